/*
 * Decides whether onboarding steps should appear, shows a step as a MaterialShowcaseView over a
 * target view, and tracks the one currently on screen. Every known step is registered once in the
 * constructor. shouldShowStep and canStepOccur read per-step flags and a debug visibility flag
 * from one SharedPreferences file. displayOnboardingStep builds the showcase, stores it with the
 * step id in currentlyDisplayedView and currentStepId, and reports shown and dismissed ids to an
 * optional overlay listener. A request made while a showcase is tracked waits for it, and in
 * constrained landscape the showcase is narrowed to the content column with its target shifted to
 * match.
 */
package com.quamelio.peak.app.model.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.devconsole.DevMode;
import com.quamelio.peak.app.model.onboarding.step.GuestLoginOnBoardingStepAssessment;
import com.quamelio.peak.app.model.onboarding.step.GuestLoginOnBoardingStepAssessmentPro;
import com.quamelio.peak.app.model.onboarding.step.GuestLoginOnboardingStepProgress;
import com.quamelio.peak.app.model.onboarding.step.GuestLoginOnboardingStepWorkouts;
import com.quamelio.peak.app.model.onboarding.step.HomeOnboardingStepWorkoutGameSwitch;
import com.quamelio.peak.app.model.onboarding.step.HomeTooltipGamesList;
import com.quamelio.peak.app.model.onboarding.step.HomeTooltipHeader;
import com.quamelio.peak.app.model.onboarding.step.HomeTooltipHeaderPBS;
import com.quamelio.peak.app.model.onboarding.step.HomeTooltipHeaderStreak;
import com.quamelio.peak.app.model.onboarding.step.PreGameFavoritesTooltip;
import com.quamelio.peak.app.model.onboarding.step.RewardingVideoOnboardingAllGamesList;
import com.quamelio.peak.app.model.onboarding.step.RewardingVideoOnboardingReplay;
import com.quamelio.peak.app.model.onboarding.step.WSFTUEStepIntro;
import com.quamelio.peak.app.model.onboarding.step.WSFTUEStepStartWorkout;
import com.quamelio.peak.app.model.onboarding.step.WSOnboardingStepGamesList;
import com.quamelio.peak.app.model.onboarding.step.WSOnboardingStepIntro;
import com.quamelio.peak.app.model.onboarding.step.WSOnboardingStepStartWorkout;
import com.quamelio.peak.app.model.onboarding.step.WSOnboardingStepWorkoutProgress;
import com.quamelio.peak.app.model.onboarding.step.WSOnboardingStepWorkoutsList;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.ui.onboarding.SHROnboardingStepShowcaseListener;
import com.quamelio.peak.app.ui.onboarding.SHROnboardingStepTarget;
import com.quamelio.peak.app.ui.onboarding.mask.SHROnboardingRoundedRectShape;
import com.quamelio.peak.common.android.util.layout.TabletLayout;
import com.quamelio.peak.common.games.utils.ResUtils;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import uk.co.deanwild.materialshowcaseview.FadeAnimationFactory;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.target.Target;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

/**
 * One instance per injection scope holds the display state, so every caller in that scope sees the
 * same tracked showcase and step id.
 */
@Singleton
public class SHROnboardingController {

    /**
     * Debug flag that hides every step when false while DevMode is on. It reads as true when
     * absent.
     */
    private static final String ONBOARDING_STEP_VISIBILITY_KEY = "show_onboarding_step";
    /**
     * Name of the preferences file that holds both the debug flag and one boolean per step id.
     */
    public static final String PREFS_NAME = "ftue_onboarding_step";

    /**
     * Cached by getPreferences with whichever context arrives first; later calls reuse it.
     */
    private SharedPreferences preferences;
    private SHROnboardingOverlayListener overlayListener;
    /**
     * Id of the step whose showcase is tracked, or null. It is set when a showcase is shown and
     * cleared on every dismissal path.
     */
    private String currentStepId;

    /**
     * The single tracked showcase, or null when none is tracked.
     */
    private MaterialShowcaseView currentlyDisplayedView;

    private Context context;
    private IUserService userService;

    /**
     * Registration order matters only to getStep, which returns the first matching id.
     */
    private ArrayList<SHROnboardingStep> onboardingSteps;

    /**
     * Some steps receive the User returned by getUser() at construction time, while others receive
     * the service itself.
     */
    @Inject
    public SHROnboardingController(Context context, IUserService userService) {
        this.context = context;
        this.userService = userService;
        onboardingSteps = new ArrayList<>();
        onboardingSteps.add(new HomeOnboardingStepWorkoutGameSwitch(userService.getUser()));
        onboardingSteps.add(new WSFTUEStepIntro(userService.getUser()));
        onboardingSteps.add(new WSFTUEStepStartWorkout());
        onboardingSteps.add(new WSOnboardingStepIntro());
        onboardingSteps.add(new WSOnboardingStepWorkoutProgress());
        onboardingSteps.add(new WSOnboardingStepStartWorkout(userService));
        onboardingSteps.add(new WSOnboardingStepGamesList());
        onboardingSteps.add(new WSOnboardingStepWorkoutsList());

        onboardingSteps.add(new RewardingVideoOnboardingReplay());
        onboardingSteps.add(new RewardingVideoOnboardingAllGamesList(userService));

        onboardingSteps.add(new GuestLoginOnBoardingStepAssessment());
        onboardingSteps.add(new GuestLoginOnBoardingStepAssessmentPro());
        onboardingSteps.add(new GuestLoginOnboardingStepProgress());
        onboardingSteps.add(new GuestLoginOnboardingStepWorkouts());

        onboardingSteps.add(new HomeTooltipGamesList());
        onboardingSteps.add(new HomeTooltipHeader());
        onboardingSteps.add(new HomeTooltipHeaderPBS());
        onboardingSteps.add(new HomeTooltipHeaderStreak());

        onboardingSteps.add(new PreGameFavoritesTooltip());
    }

    /**
     * With DevMode on and the debug flag toggled to false, every step is refused. With DevMode
     * off, the flag is not consulted.
     */
    public boolean shouldShowStep(Context context, SHROnboardingStep step) {

        if (DevMode.isEnabled(context) && !getPreferences(context).getBoolean(ONBOARDING_STEP_VISIBILITY_KEY, true)) {
            return false;
        }
        return canStepOccur(context, step);
    }

    public boolean canStepOccur(Context context, SHROnboardingStep step) {

        // A step may occur when no true value is stored under its id (an absent value reads as
        // false), or whenever the step reports that it can be repeated.
        return getPreferences(context).getBoolean(step.getId(), false) == false || step.canBeRepeated(context);
    }

    /**
     * Case-insensitive linear search that returns null when no registered step matches.
     */
    public SHROnboardingStep getStep(String stepId) {
        for (SHROnboardingStep step : onboardingSteps) {
            if (step.getId().equalsIgnoreCase(stepId)) {
                return step;
            }
        }

        return null;
    }

    /**
     * Only one showcase is tracked at a time. If one exists, this request is parked as a showcase
     * listener on it; when that view reports being displayed, it is removed from the window and
     * cleared, and the request runs again from the top.
     */
    public void displayOnboardingStep(Activity activity, SHROnboardingStepTarget target, SHROnboardingStepListener listener) {
        if (currentlyDisplayedView != null) {
            currentlyDisplayedView.addShowcaseListener(new SHROnboardingStepShowcaseListener(this, null, null) {
                @Override
                public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
                    super.onShowcaseDisplayed(showcaseView);
                    currentlyDisplayedView.removeFromWindow();
                    currentlyDisplayedView = null;
                    displayOnboardingStep(activity, target, listener);
                }
            });
            return;
        }

        final SHROnboardingStep step = target.getStep();

        // A refused step shows nothing and changes no state.
        if (shouldShowStep(activity, step)) {

            MaterialShowcaseView.Builder showcaseBuilder = new MaterialShowcaseView.Builder(activity);
            showcaseBuilder.setTarget(target.getTargetView());

            // default is written first but still only catches shapes other than NONE, RECT and
            // ROUNDED_RECT, and those get a circle.
            switch (target.getShape()) {
                default:
                    showcaseBuilder.withCircleShape();
                    break;
                case NONE:
                    showcaseBuilder.withoutShape();
                    break;
                case RECT:
                    showcaseBuilder.withRectangleShape();
                    break;
                case ROUNDED_RECT:
                    // The rounded rectangle takes its corner radius from a dimension resource,
                    // converted to whole pixels.
                    int radius = activity.getResources()
                            .getDimensionPixelSize(R.dimen.onboarding_rounded_rect_radius_default);
                    showcaseBuilder.setShape(new SHROnboardingRoundedRectShape(target.getTargetView(), radius));
                    break;
            }

            showcaseBuilder.setShapePadding(target.getShapePadding());
            // Content text is set only when a user exists. It uses the gender variant of the
            // step's message and fills in the first name.
            if (userService.getUser() != null) {
                showcaseBuilder.setContentText(ResUtils.getGenderStringResource(activity, userService
                        .getUserGender(), step.getMessageResId(), userService.getUser().getFirstName()));
            }
            // A resource id of 0 means the step has no dismiss button text.
            if (step.getButtonStringResId() != 0) {
                showcaseBuilder.setDismissText(step.getButtonStringResId());
            }
            // actOnTarget both lets touches reach the target and makes such a touch dismiss the
            // showcase, while actOnOverlay controls dismissal by touching elsewhere.
            showcaseBuilder.setDismissOnTargetTouch(step.actOnTarget());
            showcaseBuilder.setTargetTouchable(step.actOnTarget());
            showcaseBuilder.setDismissOnTouch(step.actOnOverlay());
            showcaseBuilder.setListener(new SHROnboardingStepShowcaseListener(this, step, listener));

            currentlyDisplayedView = showcaseBuilder.show();

            // The setup below runs only when show() returned a view.
            if (currentlyDisplayedView != null) {
                final View targetView = target.getTargetView();
                // Captured so the detach handler dismisses this exact showcase even after
                // currentlyDisplayedView has moved on to another.
                final MaterialShowcaseView shownView = currentlyDisplayedView;

                targetView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // Nothing to do here.
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // One-shot: the listener unregisters itself, then posts the dismissal so
                        // it runs after the current detach pass.
                        v.removeOnAttachStateChangeListener(this);
                        shownView.post(() -> dismissShowcase(shownView));
                    }
                });
                currentlyDisplayedView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    // The first layout, from width 0 to 1080, is skipped. A later change from 1080
                    // to 1920 wide reapplies the constraint, while a move that keeps both sizes
                    // does not.
                    int oldWidth = oldRight - oldLeft;
                    int oldHeight = oldBottom - oldTop;
                    int newWidth = right - left;
                    int newHeight = bottom - top;

                    if (oldWidth > 0 /* *Not* the initial layout. */
                            && (oldWidth != newWidth || oldHeight != newHeight) /* not just a translation. */) {
                        view.post(() -> applyTabletShowcaseConstraint(activity, targetView));
                    }
                });

                // currentStepId is recorded even without a listener, so a listener set later can
                // replay this step.
                if (step != null) {
                    currentStepId = step.getId();
                    if (overlayListener != null) {
                        overlayListener.onOverlayShown(currentStepId);
                    }
                }
                currentlyDisplayedView.setAnimationFactory(new FadeAnimationFactory());

                // In constrained landscape the showcase is limited to the content column
                // (`TabletLayout.contentWidthPx`). Deferred with post() so the showcase view
                // has been laid out first.
                currentlyDisplayedView.post(() -> applyTabletShowcaseConstraint(activity, targetView));
            }
        }
    }

    /**
     * Always removes the given view from the window. The tracked state and the dismissed callback
     * change only if that view is still the current showcase, so a stale view from an earlier step
     * cannot clear a newer one.
     */
    private void dismissShowcase(MaterialShowcaseView showcaseView) {
        if (showcaseView == null) {
            return;
        }
        showcaseView.removeFromWindow();

        if (currentlyDisplayedView == showcaseView) {
            currentlyDisplayedView = null;
            if (overlayListener != null && currentStepId != null) {
                overlayListener.onOverlayDismissed(currentStepId);
            }
            currentStepId = null;
        }
    }

    /**
     * In constrained landscape (see {@link TabletLayout#isConstrainedLandscape}), narrows the showcase
     * to {@link TabletLayout#contentWidthPx}, centers it horizontally and installs a
     * {@link ShiftedViewTarget} shifted by the horizontal margin. Otherwise restores a
     * {@code MATCH_PARENT} width and a plain {@link ViewTarget}.
     * <p>
     * Does nothing when there is no showcase, the target is null or detached from the window, or the
     * showcase's layout params are not {@link FrameLayout.LayoutParams}.
     */
    private void applyTabletShowcaseConstraint(Activity activity, View targetView) {
        if (currentlyDisplayedView == null) {
            return;
        }
        if (targetView == null || !targetView.isAttachedToWindow()) {
            return;
        }
        final android.view.ViewGroup.LayoutParams __rawShowcaseLp = currentlyDisplayedView.getLayoutParams();
        if (!(__rawShowcaseLp instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams showcaseLp = (FrameLayout.LayoutParams) __rawShowcaseLp;
        if (TabletLayout.isConstrainedLandscape(activity)) {
            int contentW = TabletLayout.contentWidthPx(activity);
            showcaseLp.width = contentW;
            showcaseLp.gravity = Gravity.CENTER_HORIZONTAL;
            // The params are set again after mutation so the new width and gravity take effect.
            currentlyDisplayedView.setLayoutParams(showcaseLp);
            int xShift = TabletLayout.horizontalMarginPx(activity);
            // Since the showcase no longer starts at the window's left edge, its target reports
            // window bounds shifted by xShift. The else branch restores an unshifted ViewTarget,
            // so leaving constrained landscape undoes this.
            currentlyDisplayedView.setTarget(new ShiftedViewTarget(targetView, xShift));
        } else {
            showcaseLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            showcaseLp.gravity = Gravity.NO_GRAVITY;
            currentlyDisplayedView.setLayoutParams(showcaseLp);
            currentlyDisplayedView.setTarget(new ViewTarget(targetView));
        }
    }

    /**
     * {@link Target} implementation that returns the wrapped view's window bounds translated by
     * {@code -xShift}, with the point at the center of those shifted bounds.
     */
    private static final class ShiftedViewTarget implements Target {

        private final View view;
        private final int xShift;

        ShiftedViewTarget(View view, int xShift) {
            this.view = view;
            this.xShift = xShift;
        }

        @Override
        public Point getPoint() {
            // Holds the already shifted bounds from getBounds, so the point is their center after
            // the shift.
            Rect unshifted = getBounds();
            return new Point(unshifted.centerX(), unshifted.centerY());
        }

        @Override
        public Rect getBounds() {
            // Bounds are recomputed on each call, so they follow the view's current position. With
            // xShift 200 and a 200-pixel-wide view at window x 500, the bounds span x 300 to 500
            // and getPoint returns x 400.
            int[] coords = new int[2];
            view.getLocationInWindow(coords);
            int x = coords[0];
            int y = coords[1];
            Rect raw = new Rect(x, y, x + view.getWidth(), y + view.getHeight());
            raw.offset(-xShift, 0);
            return raw;
        }
    }

    /**
     * Drops the tracked showcase without hiding or removing it, and reports the dismissal of the
     * current id when a listener is set. The step then records that it was seen.
     */
    public void onOnboardingStepSeen(Context context, SHROnboardingStep step) {
        if (currentlyDisplayedView != null) {
            currentlyDisplayedView = null;
        }
        if (overlayListener != null && currentStepId != null) {
            overlayListener.onOverlayDismissed(currentStepId);
        }
        currentStepId = null;
        step.stepSeen(context);
    }

    /**
     * Returns true after hiding a tracked showcase and clearing the state, or false when nothing
     * was tracked.
     */
    public boolean dismissCurrentOnboardingStep() {
        if (currentlyDisplayedView != null) {
            currentlyDisplayedView.hide();
            currentlyDisplayedView = null;
            if (overlayListener != null && currentStepId != null) {
                overlayListener.onOverlayDismissed(currentStepId);
            }
            currentStepId = null;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passing null stops further notifications but leaves the tracked state in place.
     */
    public void setOverlayListener(SHROnboardingOverlayListener overlayListener) {
        this.overlayListener = overlayListener;
        if (overlayListener != null && currentStepId != null) {
            overlayListener.onOverlayShown(currentStepId);
        }
    }

    // Onboarding step visibility debug method
    public boolean changeOnboardingStepVisibility(Context context) {

        // The flag reads as true when absent, so the first toggle stores and returns false.
        // apply() writes to disk asynchronously, but the cached preferences see the new value at
        // once.
        boolean value = !getPreferences(context).getBoolean(ONBOARDING_STEP_VISIBILITY_KEY, true);
        SharedPreferences.Editor editor = getPreferencesEditor(context);
        editor.putBoolean(ONBOARDING_STEP_VISIBILITY_KEY, value);
        editor.apply();
        return value;
    }

    public boolean isOnboardingStepVisible(Context context) {
        return getPreferences(context).getBoolean(ONBOARDING_STEP_VISIBILITY_KEY, true);
    }

    public void clearAll() {
        // Uses the constructor's context and clears the whole file, so every step becomes eligible
        // again and the debug flag returns to its default of true.
        getPreferences(context).edit().clear().apply();
    }

    /**
     * The context argument matters only on the first call, which creates the cached instance.
     */
    private SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        return preferences;
    }

    private SharedPreferences.Editor getPreferencesEditor(Context context) {
        return getPreferences(context).edit();
    }
}
