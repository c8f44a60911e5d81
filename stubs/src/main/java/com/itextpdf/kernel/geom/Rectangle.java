// Stand-in for the iText 7 class of the same name (iText is not used here): a rectangle in points,
// from its lower-left corner.
package com.itextpdf.kernel.geom;

public class Rectangle {
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    public Rectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getBottom() {
        return y;
    }

    public float getTop() {
        return y + height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
