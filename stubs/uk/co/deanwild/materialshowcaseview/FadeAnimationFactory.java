package uk.co.deanwild.materialshowcaseview;

import android.view.View;

/**
 * Stand-in for MaterialShowcaseView (uk.co.deanwild), which no registry serves: fades a showcase
 * out when it is dismissed.
 */
public class FadeAnimationFactory {

    private static final long DURATION = 300;

    public void fadeOut(View view, Runnable end) {
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(end).start();
    }
}
