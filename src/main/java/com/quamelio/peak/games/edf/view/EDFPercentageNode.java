package com.quamelio.peak.games.edf.view;

import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;

/**
 * Lets callers read a node's geometry as Point and Size values and set its position.
 */
public interface EDFPercentageNode {

    public Point getPosition();

    public Size getSize();

    public void setPosition(float x, float y);

}
