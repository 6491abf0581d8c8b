/*
 * Binds the views of the layout resource dev_rate_us_activity to typed, non-null fields, so
 * callers can reach each button, the text input, the status text and the toolbar without looking
 * them up by id. Both inflate overloads end in bind. bind looks up twenty-one child ids in a fixed
 * order and builds an instance through the private constructor only when every lookup succeeds. If
 * any lookup returns null, bind throws a NullPointerException naming the resource of the first
 * such id, so a layout missing one of these ids fails at binding time rather than on first use of
 * the field.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class DevRateUsActivityBinding implements ViewBinding {
  /**
   * The root of the bound hierarchy: the same object that bind received, cast to LinearLayout, and
   * the value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only EditText here, so it is the one field whose text the user can type into; every other
   * child except the status text and the toolbar is a Button.
   */
  @NonNull
  public final EditText devRateUsBlockWindowInput;

  @NonNull
  public final Button devRateUsBlockWindowResetButton;

  @NonNull
  public final Button devRateUsBlockWindowSetButton;

  @NonNull
  public final Button devRateUsRefreshButton;

  @NonNull
  public final Button devRateUsResetBadMomentsButton;

  @NonNull
  public final Button devRateUsResetCooldownButton;

  @NonNull
  public final Button devRateUsResetLifetimeCountButton;

  @NonNull
  public final Button devRateUsResetPostActionCooldownButton;

  @NonNull
  public final Button devRateUsResetSessionsButton;

  @NonNull
  public final Button devRateUsSetSessionsToMinButton;

  @NonNull
  public final Button devRateUsSimulateAdImpression;

  @NonNull
  public final Button devRateUsSimulateNegativePbs;

  @NonNull
  public final Button devRateUsSimulateRankDown;

  /**
   * The single TextView field, looked up between the simulate buttons and the trigger buttons, in
   * the same order as the fields.
   */
  @NonNull
  public final TextView devRateUsStatusText;

  @NonNull
  public final Button devRateUsTriggerAssessmentResults;

  @NonNull
  public final Button devRateUsTriggerPbsHigh;

  @NonNull
  public final Button devRateUsTriggerRankUp;

  @NonNull
  public final Button devRateUsTriggerRegistration;

  @NonNull
  public final Button devRateUsTriggerStreak7;

  @NonNull
  public final Button devRateUsTriggerWorkoutComplete;

  /**
   * Typed as plain View, so using anything beyond View methods needs a cast; bind accepts any view
   * that carries this id.
   */
  @NonNull
  public final View devToolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores the references and does no lookup of its own.
   */
  private DevRateUsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText devRateUsBlockWindowInput, @NonNull Button devRateUsBlockWindowResetButton,
      @NonNull Button devRateUsBlockWindowSetButton, @NonNull Button devRateUsRefreshButton,
      @NonNull Button devRateUsResetBadMomentsButton,
      @NonNull Button devRateUsResetCooldownButton,
      @NonNull Button devRateUsResetLifetimeCountButton,
      @NonNull Button devRateUsResetPostActionCooldownButton,
      @NonNull Button devRateUsResetSessionsButton,
      @NonNull Button devRateUsSetSessionsToMinButton,
      @NonNull Button devRateUsSimulateAdImpression,
      @NonNull Button devRateUsSimulateNegativePbs, @NonNull Button devRateUsSimulateRankDown,
      @NonNull TextView devRateUsStatusText,
      @NonNull Button devRateUsTriggerAssessmentResults,
      @NonNull Button devRateUsTriggerPbsHigh, @NonNull Button devRateUsTriggerRankUp,
      @NonNull Button devRateUsTriggerRegistration, @NonNull Button devRateUsTriggerStreak7,
      @NonNull Button devRateUsTriggerWorkoutComplete, @NonNull View devToolbar) {
    this.rootView = rootView;
    this.devRateUsBlockWindowInput = devRateUsBlockWindowInput;
    this.devRateUsBlockWindowResetButton = devRateUsBlockWindowResetButton;
    this.devRateUsBlockWindowSetButton = devRateUsBlockWindowSetButton;
    this.devRateUsRefreshButton = devRateUsRefreshButton;
    this.devRateUsResetBadMomentsButton = devRateUsResetBadMomentsButton;
    this.devRateUsResetCooldownButton = devRateUsResetCooldownButton;
    this.devRateUsResetLifetimeCountButton = devRateUsResetLifetimeCountButton;
    this.devRateUsResetPostActionCooldownButton = devRateUsResetPostActionCooldownButton;
    this.devRateUsResetSessionsButton = devRateUsResetSessionsButton;
    this.devRateUsSetSessionsToMinButton = devRateUsSetSessionsToMinButton;
    this.devRateUsSimulateAdImpression = devRateUsSimulateAdImpression;
    this.devRateUsSimulateNegativePbs = devRateUsSimulateNegativePbs;
    this.devRateUsSimulateRankDown = devRateUsSimulateRankDown;
    this.devRateUsStatusText = devRateUsStatusText;
    this.devRateUsTriggerAssessmentResults = devRateUsTriggerAssessmentResults;
    this.devRateUsTriggerPbsHigh = devRateUsTriggerPbsHigh;
    this.devRateUsTriggerRankUp = devRateUsTriggerRankUp;
    this.devRateUsTriggerRegistration = devRateUsTriggerRegistration;
    this.devRateUsTriggerStreak7 = devRateUsTriggerStreak7;
    this.devRateUsTriggerWorkoutComplete = devRateUsTriggerWorkoutComplete;
    this.devToolbar = devToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, which lets code written against the ViewBinding
    // interface attach or inspect the whole hierarchy.
    return rootView;
  }

  @NonNull
  public static DevRateUsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes from the XML are not turned into
    // LayoutParams until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevRateUsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested: with true,
    // LayoutInflater would return the parent rather than the layout root, and bind must receive
    // the layout root. The parent is still passed so that the root gets LayoutParams that suit it.
    View root = inflater.inflate(R.layout.dev_rate_us_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here;
    // the view is added before bind runs, so a missing id still throws after the root is already
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Assigns id before every lookup, so that at any break id holds exactly the id that failed.
   * findChildViewById is generic, so if a view with a listed id has the wrong class, the
   * ClassCastException surfaces at that local's assignment rather than inside the lookup.
   */
  @NonNull
  public static DevRateUsActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block gives every failure a single exit: the return inside it is reached only
    // when all lookups succeed, so the code after the block runs only on failure.
    missingId: {
      // The lookup order decides which id is reported. If both this input and the toolbar are
      // missing, the block exits here and the message names dev_rate_us_block_window_input, not
      // dev_toolbar.
      id = R.id.dev_rate_us_block_window_input;
      EditText devRateUsBlockWindowInput = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsBlockWindowInput == null) {
        break missingId;
      }

      id = R.id.dev_rate_us_block_window_reset_button;
      Button devRateUsBlockWindowResetButton = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsBlockWindowResetButton == null) {
        break missingId;
      }

      id = R.id.dev_rate_us_block_window_set_button;
      Button devRateUsBlockWindowSetButton = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsBlockWindowSetButton == null) {
        break missingId;
      }

      id = R.id.dev_rate_us_refresh_button;
      Button devRateUsRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsRefreshButton == null) {
        break missingId;
      }

      id = R.id.dev_rate_us_reset_bad_moments_button;
      Button devRateUsResetBadMomentsButton = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsResetBadMomentsButton == null) {
        break missingId;
      }

      id = R.id.dev_rate_us_reset_cooldown_button;
      Button devRateUsResetCooldownButton = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsResetCooldownButton == null) {
        break missingId;
      }

      id = R.id.dev_rate_us_reset_lifetime_count_button;
      Button devRateUsResetLifetimeCountButton = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsResetLifetimeCountButton == null) {
        break missingId;
      }

      id = R.id.dev_rate_us_reset_post_action_cooldown_button;
      Button devRateUsResetPostActionCooldownButton = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsResetPostActionCooldownButton == null) {
        break missingId;
      }

      id = R.id.dev_rate_us_reset_sessions_button;
      Button devRateUsResetSessionsButton = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsResetSessionsButton == null) {
        break missingId;
      }

      id = R.id.dev_rate_us_set_sessions_to_min_button;
      Button devRateUsSetSessionsToMinButton = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsSetSessionsToMinButton == null) {
        break missingId;
      }

      id = R.id.dev_rate_us_simulate_ad_impression;
      Button devRateUsSimulateAdImpression = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsSimulateAdImpression == null) {
        break missingId;
      }

      id = R.id.dev_rate_us_simulate_negative_pbs;
      Button devRateUsSimulateNegativePbs = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsSimulateNegativePbs == null) {
        break missingId;
      }

      id = R.id.dev_rate_us_simulate_rank_down;
      Button devRateUsSimulateRankDown = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsSimulateRankDown == null) {
        break missingId;
      }

      // Reordering these lookups changes nothing in a successful bind; it only changes which id is
      // reported first when several are missing.
      id = R.id.dev_rate_us_status_text;
      TextView devRateUsStatusText = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsStatusText == null) {
        break missingId;
      }

      id = R.id.dev_rate_us_trigger_assessment_results;
      Button devRateUsTriggerAssessmentResults = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsTriggerAssessmentResults == null) {
        break missingId;
      }

      id = R.id.dev_rate_us_trigger_pbs_high;
      Button devRateUsTriggerPbsHigh = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsTriggerPbsHigh == null) {
        break missingId;
      }

      id = R.id.dev_rate_us_trigger_rank_up;
      Button devRateUsTriggerRankUp = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsTriggerRankUp == null) {
        break missingId;
      }

      id = R.id.dev_rate_us_trigger_registration;
      Button devRateUsTriggerRegistration = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsTriggerRegistration == null) {
        break missingId;
      }

      id = R.id.dev_rate_us_trigger_streak_7;
      Button devRateUsTriggerStreak7 = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsTriggerStreak7 == null) {
        break missingId;
      }

      id = R.id.dev_rate_us_trigger_workout_complete;
      Button devRateUsTriggerWorkoutComplete = ViewBindings.findChildViewById(rootView, id);
      if (devRateUsTriggerWorkoutComplete == null) {
        break missingId;
      }

      // This is the last check. The local is typed as View, so any view type carrying this id
      // passes.
      id = R.id.dev_toolbar;
      View devToolbar = ViewBindings.findChildViewById(rootView, id);
      if (devToolbar == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned non-null. The cast of rootView happens
      // here, after the lookups, so a root that is not a LinearLayout throws ClassCastException
      // only when every child was found.
      return new DevRateUsActivityBinding((LinearLayout) rootView, devRateUsBlockWindowInput,
          devRateUsBlockWindowResetButton, devRateUsBlockWindowSetButton, devRateUsRefreshButton,
          devRateUsResetBadMomentsButton, devRateUsResetCooldownButton,
          devRateUsResetLifetimeCountButton, devRateUsResetPostActionCooldownButton,
          devRateUsResetSessionsButton, devRateUsSetSessionsToMinButton,
          devRateUsSimulateAdImpression, devRateUsSimulateNegativePbs, devRateUsSimulateRankDown,
          devRateUsStatusText, devRateUsTriggerAssessmentResults, devRateUsTriggerPbsHigh,
          devRateUsTriggerRankUp, devRateUsTriggerRegistration, devRateUsTriggerStreak7,
          devRateUsTriggerWorkoutComplete, devToolbar);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns that
    // integer into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // concat needs a non-null argument, which getResourceName either supplies or replaces by
    // throwing its own not-found exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
