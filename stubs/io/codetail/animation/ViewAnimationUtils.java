// Stand-in for CircularReveal's io.codetail.animation.ViewAnimationUtils (the library is not
// served): the platform's circular reveal does the work on every API level the app supports.
package io.codetail.animation;

import android.animation.Animator;
import android.view.View;

public final class ViewAnimationUtils {

  private ViewAnimationUtils() {
  }

  public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius,
      float endRadius) {
    return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius,
        endRadius);
  }
}
