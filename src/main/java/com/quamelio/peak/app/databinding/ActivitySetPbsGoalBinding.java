/*
 * Gives typed access to R.layout.activity_set_pbs_goal: a bottom LinearLayout, a RecyclerView, a
 * coach message, a confirm button, a CardView and a toolbar. The root ConstraintLayout is also
 * exposed as goalLayout. The inflate overloads build the tree and pass its root to bind. bind
 * first takes the root by cast, then finds five children by id in a fixed order and passes them to
 * the private constructor. The first id not found ends bind with a NullPointerException that names
 * it.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ActivitySetPbsGoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private root. Both come from the one rootView argument, with no lookup.
   */
  @NonNull
  public final ConstraintLayout goalLayout;

  @NonNull
  public final LinearLayout setPbsGoalBottomLayout;

  @NonNull
  public final RecyclerView setPbsGoalCategoriesRecyclerView;

  @NonNull
  public final TextViewWithFont setPbsGoalCoachMessage;

  @NonNull
  public final ButtonWithFont setPbsGoalConfirmChangesButton;

  @NonNull
  public final CardView setPbsGoalPbsCard;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances. The argument order must match the final call in bind.
   */
  private ActivitySetPbsGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout goalLayout, @NonNull LinearLayout setPbsGoalBottomLayout,
      @NonNull RecyclerView setPbsGoalCategoriesRecyclerView,
      @NonNull TextViewWithFont setPbsGoalCoachMessage,
      @NonNull ButtonWithFont setPbsGoalConfirmChangesButton, @NonNull CardView setPbsGoalPbsCard,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.goalLayout = goalLayout;
    this.setPbsGoalBottomLayout = setPbsGoalBottomLayout;
    this.setPbsGoalCategoriesRecyclerView = setPbsGoalCategoriesRecyclerView;
    this.setPbsGoalCoachMessage = setPbsGoalCoachMessage;
    this.setPbsGoalConfirmChangesButton = setPbsGoalConfirmChangesButton;
    this.setPbsGoalPbsCard = setPbsGoalPbsCard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root's layout_* attributes have nothing to resolve
   * against and the root stays detached.
   */
  @NonNull
  public static ActivitySetPbsGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPbsGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the ConstraintLayout root is returned for bind. The parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_set_pbs_goal, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPbsGoalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails at once
      // with ClassCastException. id is still unassigned here, but it is read only after a break,
      // and every break follows an assignment.
      ConstraintLayout goalLayout = (ConstraintLayout) rootView;

      id = R.id.set_pbs_goal_bottom_layout;
      LinearLayout setPbsGoalBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (setPbsGoalBottomLayout == null) {
        break missingId;
      }

      // For example, if this id is missing, only the bottom layout lookup has succeeded, and the
      // message names set_pbs_goal_categories_recycler_view.
      id = R.id.set_pbs_goal_categories_recycler_view;
      // bind only locates the RecyclerView and configures nothing on it.
      RecyclerView setPbsGoalCategoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (setPbsGoalCategoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.set_pbs_goal_coach_message;
      TextViewWithFont setPbsGoalCoachMessage = ViewBindings.findChildViewById(rootView, id);
      if (setPbsGoalCoachMessage == null) {
        break missingId;
      }

      id = R.id.set_pbs_goal_confirm_changes_button;
      ButtonWithFont setPbsGoalConfirmChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (setPbsGoalConfirmChangesButton == null) {
        break missingId;
      }

      id = R.id.set_pbs_goal_pbs_card;
      CardView setPbsGoalPbsCard = ViewBindings.findChildViewById(rootView, id);
      if (setPbsGoalPbsCard == null) {
        break missingId;
      }

      // This id name is also used in ActivityResetProgressBinding. The search runs only under this
      // root.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again here. The private root and goalLayout hold the same object.
      return new ActivitySetPbsGoalBinding((ConstraintLayout) rootView, goalLayout,
          setPbsGoalBottomLayout, setPbsGoalCategoriesRecyclerView, setPbsGoalCoachMessage,
          setPbsGoalConfirmChangesButton, setPbsGoalPbsCard, toolbar);
    }
    // Turns the failing id into its resource name for the message. An unknown id raises
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the @NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
