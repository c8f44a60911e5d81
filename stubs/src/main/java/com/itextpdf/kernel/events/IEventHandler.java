// Stand-in for the iText 7 interface of the same name (iText is not used here).
package com.itextpdf.kernel.events;

public interface IEventHandler {

    void handleEvent(Event event);
}
