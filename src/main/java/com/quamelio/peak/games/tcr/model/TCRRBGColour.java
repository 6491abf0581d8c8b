/*
 * Stores a colour given as 0 to 255 components as 0 to 1 floats; for example, 237 becomes about
 * 0.929.
 */
package com.quamelio.peak.games.tcr.model;

public class TCRRBGColour {

    public float r;
    public float g;
    public float b;

    public TCRRBGColour(float R, float G, float B)
    {
        this.r = (R / 255);
        this.g = (G / 255);
        this.b = (B / 255);
    }
}
