/*
 * Holds a mutable width w and height h that can be copied, set, or parsed from a "w,h" string.
 */
package com.quamelio.peak.common.games.utils.view;

public class Size {

    public float w;
    public float h;

    public Size(float w, float h) {
        this.w = w;
        this.h = h;
    }

    public Size(Size size) {
        this.w = size.w;
        this.h = size.h;
    }

    public Size(String size) {
        String[] fields = size.replaceAll("[\\[\\]{}() ]", "").split(",");
        this.w = Float.valueOf(fields[0]);
        this.h = Float.valueOf(fields[1]);
    }

    public void set(float w, float h) {
        this.w = w;
        this.h = h;
    }

    public void set(Size size) {
        this.w = size.w;
        this.h = size.h;
    }

    /**
     * Puts "x" between the values, as in "2.0x3.0", so this text is not in the comma form that the
     * String constructor reads.
     */
    public String toString() {
        return "" + w + "x" + h + "";
    }

    public String formattedString() {
        return "{" + w + ", " + h + "}";
    }
}
