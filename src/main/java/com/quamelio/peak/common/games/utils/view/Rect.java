/*
 * Holds a mutable rectangle as an origin x, y and a size w, h. It can be set from floats, from a
 * Point and a Size, or from another Rect, and it can be parsed from a string of four numbers.
 */
package com.quamelio.peak.common.games.utils.view;

import android.util.Log;

public class Rect {

    public float x, y;
    public float w, h;
    public float centerX, centerY;

    public Rect() {
        this.x = 0;
        this.y = 0;
        this.w = 0;
        this.h = 0;
    }

    public Rect(float x, float y, float w, float h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public Rect(Point position, Size size) {
        this.x = position.x;
        this.y = position.y;
        this.w = size.w;
        this.h = size.h;
    }

    public Rect(Rect rect) {
        this.x = rect.x;
        this.y = rect.y;
        this.w = rect.w;
        this.h = rect.h;
    }

    public Rect(String size) {
        // After brackets, braces, parentheses and spaces are stripped, four comma-separated
        // numbers are needed, in the order x, y, w, h; "[1, 2, 3, 4]" gives x=1, y=2, w=3, h=4.
        String[] fields = size.replaceAll("[\\[\\]{}() ]", "").split(",");
        this.x = Float.valueOf(fields[0]);
        this.y = Float.valueOf(fields[1]);
        this.w = Float.valueOf(fields[2]);
        this.h = Float.valueOf(fields[3]);
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setPosition(Point position) {
        this.x = position.x;
        this.y = position.y;
    }

    public void setSize(float w, float h) {
        this.w = w;
        this.h = h;
    }

    public void setSize(Size size) {
        this.w = size.w;
        this.h = size.h;
    }

    public void setBounds(float x, float y, float w, float h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public void setBounds(Point position, Size size) {
        this.x = position.x;
        this.y = position.y;
        this.w = size.w;
        this.h = size.h;
    }

    public void set(Rect rect) {
        this.x = rect.x;
        this.y = rect.y;
        this.w = rect.w;
        this.h = rect.h;
    }

    /**
     * Worked out from the current fields on each call; for x=10 and w=4 the result is 12.
     */
    public float centerX() {
        return x + w / 2.0f;
    }

    public float centerY() {
        return y + h / 2.0f;
    }

    /**
     * Grows this rectangle to the smallest one covering both, using the smaller origin and the
     * farther edges. For example, (0,0,2,2) joined with (1,1,3,3) gives (0,0,4,4). Each step is
     * logged at debug level.
     */
    public void union(Rect rect){
        Log.d("DEBUG","RECT union start position: "+x+","+y+" size: "+w+","+h);
        Log.d("DEBUG","RECT union additional position: "+rect.x+","+rect.y+" size: "+rect.w+","+rect.h);
        float newX = Math.min(this.x, rect.x);
        float newY = Math.min(this.y, rect.y);
        float newX2 = Math.max(this.x+this.w, rect.x+rect.w);
        float newY2 = Math.max(this.y+this.h, rect.y+rect.h);
        float newW = newX2-newX;
        float newH = newY2-newY;
        Log.d("DEBUG","RECT union final position: "+newX+","+newY+" size: "+newW+","+newH);
        this.setPosition(new Point(newX, newY));
        this.setSize(new Size(newW, newH));
    }
    
    public String formattedString() {
        return "{" + x + ", " + y + "} {" + w + ", " + h + "}";
    }
}
