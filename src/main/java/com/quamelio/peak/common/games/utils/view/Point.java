/*
 * A mutable x and y pair, built from numbers, another Point, a Vector2 or text. toString writes
 * parentheses and formattedString writes braces; the string constructor strips either form.
 */
package com.quamelio.peak.common.games.utils.view;

import com.badlogic.gdx.math.Vector2;

/**
 * A position in stage units; the pair that Size is for extents. Parses the same "{x, y}" text that
 * formattedString writes.
 */
public class Point {

    public float x;
    public float y;

    public Point() {
    }

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Point(Point point) {
        this.x = point.x;
        this.y = point.y;
    }

    public Point(Vector2 vector) {
        this.x = vector.x;
        this.y = vector.y;
    }

    public Point(String point) {
        // Strips square, curly and round brackets and spaces, then splits on commas: "{1.5, 2}"
        // becomes "1.5,2", so x is 1.5 and y is 2. Fewer than two fields throws
        // ArrayIndexOutOfBoundsException; a non-number throws NumberFormatException.
        String[] fields = point.replaceAll("[\\[\\]{}() ]", "").split(",");
        this.x = Float.valueOf(fields[0]);
        this.y = Float.valueOf(fields[1]);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void set(Point point) {
        this.x = point.x;
        this.y = point.y;
    }

    public String toString() {
        // Parentheses are stripped by the string constructor, so this text can also be parsed
        // back.
        return "(" + x + ", " + y + ")";
    }

    public String formattedString() {
        return "{" + x + ", " + y + "}";
    }
}
