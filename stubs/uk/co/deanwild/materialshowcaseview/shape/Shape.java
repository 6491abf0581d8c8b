package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import uk.co.deanwild.materialshowcaseview.target.Target;

/**
 * Stand-in for MaterialShowcaseView (uk.co.deanwild), which no registry serves: the hole that a
 * showcase cuts around its target, drawn centred on (x, y).
 */
public interface Shape {

    void draw(Canvas canvas, Paint paint, int x, int y);

    void updateTarget(Target target);

    int getTotalRadius();

    void setPadding(int padding);

    int getWidth();

    int getHeight();
}
