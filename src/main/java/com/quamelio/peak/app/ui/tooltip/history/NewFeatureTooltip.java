/*
 * A full-screen dialog with a transparent background that spotlights a circle and dismisses itself
 * on any touch of the overlay. Target dimensions come from the arguments, either as a raw int
 * array or as a NewFeatureTooltipViewDimensions bundle; when extract returns null, the array is
 * used. After the first layout, a circular reveal runs, and then the children of the background
 * layout fade in after a delay. The spotlight is re-centred on the floating action menu's icon
 * after overlay layout changes and configuration changes. Dismissal and cancel both notify an
 * optional listener.
 */
package com.quamelio.peak.app.ui.tooltip.history;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.quamelio.peak.app.R;
import com.quamelio.peak.common.android.util.layout.TabletLayout;
import com.github.clans.fab.FloatingActionMenu;

public class NewFeatureTooltip extends DialogFragment {

  private static final String VIEW_DIMENS_KEY = "viewDims";

  /**
   * Milliseconds, used both as the fade-in duration and as the delay before the fade starts, so
   * the buttons begin 300 ms after the reveal ends and finish 300 ms later.
   */
  private static final int DELAY = 300;

  private static final int REVEAL_DURATION = 200;

  private LinearLayout backgroundLinearLayout;

  private CircleOverlayView circleOverlayView;

  /**
   * Filled only by the int-array factory path; index 0 is the width and index 1 the height, as
   * animateView reads them.
   */
  private int[] viewDimensionsArray;

  /**
   * Non-null takes priority over the array in both onViewCreated and animateView.
   */
  private NewFeatureTooltipViewDimensions viewDimensions;

  private OnNewFeatureDialogDismissListener dismissListener;

  private int viewIndex = 0;

  public NewFeatureTooltip() {
  }

  /**
   * The array needs at least two entries, because animateView reads indices 0 and 1 whenever no
   * dimensions object is extracted.
   */
  public static NewFeatureTooltip newInstance(int[] viewDimens) {
    NewFeatureTooltip circleTooltip = new NewFeatureTooltip();
    circleTooltip.setStyle(DialogFragment.STYLE_NORMAL,
      android.R.style.Theme_NoTitleBar_Fullscreen);

    Bundle data = new Bundle();
    data.putIntArray(VIEW_DIMENS_KEY, viewDimens);
    circleTooltip.setArguments(data);
    return circleTooltip;
  }

  /**
   * The object's own bundle becomes the arguments, and onCreateView rebuilds it with extract.
   */
  public static NewFeatureTooltip newInstance(NewFeatureTooltipViewDimensions viewDimensions) {
    NewFeatureTooltip circleTooltip = new NewFeatureTooltip();
    circleTooltip.setStyle(DialogFragment.STYLE_NORMAL,
            android.R.style.Theme_NoTitleBar_Fullscreen);
    circleTooltip.setArguments(viewDimensions.toBundle());
    return circleTooltip;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Without this, the dialog's default window background would cover the content behind the
    // overlay.
    if (getDialog().getWindow() != null) {
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    // Both forms are read every time; whichever one is set decides the path taken later.
    viewDimensionsArray = getArguments().getIntArray(VIEW_DIMENS_KEY);
    viewDimensions = NewFeatureTooltipViewDimensions.extract(getArguments());
    return inflater.inflate(R.layout.circle_tooltip_dialog_layout, container, false);
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    backgroundLinearLayout = (LinearLayout) view.findViewById(R.id.background_linearLayout);
    circleOverlayView = (CircleOverlayView) view.findViewById(R.id.circle_overlay_linearLayout);
    if (viewDimensions == null) {
      circleOverlayView.setViewDims(viewDimensionsArray);
    } else {
      circleOverlayView.setViewDimensions(viewDimensions);
    }
    // Posting defers the refresh until the layout pass ends, so the target's size and screen
    // position are final when they are measured.
    circleOverlayView.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) ->
      v.post(this::refreshSpotlight)
    );

    //Dismiss the dialog when the overlay is touched
    circleOverlayView.setOnTouchListener((v, event) -> {
      dismiss();
      return true;
    });

    // A one-shot listener that removes itself first, so the reveal runs on the first layout only,
    // when the overlay already has a width and height.
    view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        animateView(circleOverlayView);
      }
    });
  }

  private void animateView(View circleOverlayView) {
    Display display = getActivity().getWindowManager().getDefaultDisplay();
    // The larger display side is the final reveal radius; on a 1080x1920 display the circle grows
    // to a radius of 1920.
    int displaySize = Math.max(display.getWidth(), display.getHeight());

    AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
    fadeIn.setDuration(DELAY);
    fadeIn.setInterpolator(new DecelerateInterpolator());

    int viewWidth;
    int viewHeight;

    if (viewDimensions == null) {
      viewWidth = viewDimensionsArray[0];
      viewHeight = viewDimensionsArray[1];
    } else {
      viewWidth = viewDimensions.getWidth();
      viewHeight = viewDimensions.getHeight();
    }

    // The centre is measured back from the overlay's bottom-right corner by the target size; a
    // 1080x1920 overlay with a 150x150 target centres the reveal at (930, 1770).
    Animator revealUpAnimation = ViewAnimationUtils.createCircularReveal(
      circleOverlayView,
      circleOverlayView.getWidth() - viewWidth,
      circleOverlayView.getHeight() - viewHeight,
      0,
      displaySize
    );

    revealUpAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    revealUpAnimation.setDuration(REVEAL_DURATION);
    revealUpAnimation.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
        // No implementation necessary
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        // The buttons fade in only after the reveal completes.
        animateButtonsIn(fadeIn);
      }

      @Override
      public void onAnimationCancel(Animator animator) {
        // No implementation necessary
      }

      @Override
      public void onAnimationRepeat(Animator animator) {
        // No implementation necessary
      }
    });
    revealUpAnimation.start();
  }

  private void animateButtonsIn(final AlphaAnimation fadeIn) {
    Handler fadeInHandler = new Handler();
    fadeInHandler.postDelayed(() -> {
        // Every child is made visible and shares the same animation instance, so all of them fade
        // together.
        for (int i = 0; i < backgroundLinearLayout.getChildCount(); i++) {
          backgroundLinearLayout.getChildAt(i).setVisibility(View.VISIBLE);
          backgroundLinearLayout.getChildAt(i).startAnimation(fadeIn);
        }
    }, DELAY);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Applied here because the dialog window exists by onStart; the helper returns early
    // otherwise.
    constrainForTabletLandscape();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    constrainForTabletLandscape();
    if (circleOverlayView != null) {
      // Posted so the spotlight is recomputed after the new configuration has been laid out.
      circleOverlayView.post(this::refreshSpotlight);
    }
  }

  private void constrainForTabletLandscape() {
    // Covers the period before the dialog is created and the period after the fragment has left
    // its activity.
    if (getDialog() == null || getDialog().getWindow() == null || getActivity() == null) {
      return;
    }

    boolean constrainWidthForLandscapeTablet = TabletLayout.isConstrainedLandscape(getActivity());
    // Full width by default, or the width TabletLayout reports for a constrained landscape tablet;
    // the height stays full in both cases.
    int width = RelativeLayout.LayoutParams.MATCH_PARENT;
    if (constrainWidthForLandscapeTablet) {
      width = TabletLayout.contentWidthPx(getActivity());
    }
    getDialog().getWindow().setLayout(width, RelativeLayout.LayoutParams.MATCH_PARENT);
  }

  private void refreshSpotlight() {
    if (circleOverlayView == null) {
      return;
    }
    View targetView = resolveTargetView();
    // A zero width means the target has not been laid out yet, so the current spotlight is kept.
    if (targetView == null || targetView.getWidth() == 0) {
      return;
    }
    int[] location = new int[2];
    targetView.getLocationOnScreen(location);
    int[] overlayOrigin = new int[2];
    circleOverlayView.getLocationOnScreen(overlayOrigin);
    // The target centre is converted to overlay coordinates; a 100x80 icon at screen (900, 1700)
    // with the overlay at (0, 60) gives cx = 950 and cy = 1680.
    float cx = (location[0] + ((float) targetView.getWidth()) / 2) - overlayOrigin[0];
    float cy = (location[1] + ((float) targetView.getHeight()) / 2) - overlayOrigin[1];
    circleOverlayView.updateViewDimensions(new NewFeatureTooltipViewDimensions(
      targetView.getHeight(), targetView.getWidth(), cx, cy));
  }

  /**
   * Returns null when there is no activity, when the view is missing, or when the view is not a
   * FloatingActionMenu.
   */
  private View resolveTargetView() {
    if (getActivity() == null) {
      return null;
    }
    View fab = getActivity().findViewById(R.id.floating_action_menu);
    if (fab instanceof FloatingActionMenu) {
      return ((FloatingActionMenu) fab).getMenuIconView();
    }
    return null;
  }

  /**
   * The listener runs after the base dismissal, both for touches on the overlay and for direct
   * calls.
   */
  @Override
  public void dismiss() {
    super.dismiss();
    if (dismissListener != null) {
      dismissListener.toggleMenuAfterDismiss();
    }
  }

  /**
   * Cancelling takes this path, so the listener is notified here as well.
   */
  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    if (dismissListener != null) {
      dismissListener.toggleMenuAfterDismiss();
    }
  }

  /**
   * Not saved in the arguments, so it must be set again if the fragment is recreated; while it is
   * unset, nothing is notified.
   */
  public void setDismissListener(OnNewFeatureDialogDismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }
}
