// Stand-in for the iText 7 class of the same name (iText is not used here): an event of a type.
package com.itextpdf.kernel.events;

public class Event {
    private final String type;

    protected Event(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
