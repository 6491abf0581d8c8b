package com.quamelio.peak.games.bag.model.BAGTag;

/**
 * Public, mutable holder pairing a slot's y position with its index.
 */
public class BAGTagPoint
{

    /**
     * y position.
     */
    public float y;

    /**
     * Index of point.
     */
    public int idx;

    /**
     * Default constructor.
     *
     * @param y   y
     * @param idx Index of point.
     */
    public BAGTagPoint(float y, int idx)
    {
        this.y = y;
        this.idx = idx;
    }
}
