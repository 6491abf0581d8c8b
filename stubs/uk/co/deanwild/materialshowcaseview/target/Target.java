package uk.co.deanwild.materialshowcaseview.target;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Stand-in for MaterialShowcaseView (uk.co.deanwild), which no registry serves: what a showcase
 * highlights, as a centre point and window bounds.
 */
public interface Target {

    Point getPoint();

    Rect getBounds();
}
