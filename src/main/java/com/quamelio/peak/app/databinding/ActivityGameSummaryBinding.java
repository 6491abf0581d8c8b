/*
 * View-binding holder for activity_game_summary that finds every required child view once and
 * keeps typed references to them. inflate creates the hierarchy and passes it to bind. bind looks
 * up each id under the root in a fixed order and either returns a fully populated instance or
 * throws on the first id not found. The root also serves as gameSummaryRootConstraintlayout, so
 * that field and rootView refer to the same ConstraintLayout.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ActivityGameSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot; the caller adds this view to the screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View gameSummaryActionBar;

  @NonNull
  public final RecyclerView gameSummaryContentRecyclerview;

  @NonNull
  public final ButtonWithFont gameSummaryContinueButton;

  @NonNull
  public final View gameSummaryCtaBackground;

  @NonNull
  public final View gameSummaryCtaTopSpacer;

  @NonNull
  public final ButtonWithFont gameSummaryReplayButton;

  /**
   * The same object as rootView, not a separately looked-up child.
   */
  @NonNull
  public final ConstraintLayout gameSummaryRootConstraintlayout;

  @NonNull
  public final TextViewWithFont gameSummaryVideoDisclaimerTextview;

  /**
   * Private, so only bind creates instances, and it does so only after every lookup has succeeded.
   */
  private ActivityGameSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View gameSummaryActionBar, @NonNull RecyclerView gameSummaryContentRecyclerview,
      @NonNull ButtonWithFont gameSummaryContinueButton, @NonNull View gameSummaryCtaBackground,
      @NonNull View gameSummaryCtaTopSpacer, @NonNull ButtonWithFont gameSummaryReplayButton,
      @NonNull ConstraintLayout gameSummaryRootConstraintlayout,
      @NonNull TextViewWithFont gameSummaryVideoDisclaimerTextview) {
    this.rootView = rootView;
    this.gameSummaryActionBar = gameSummaryActionBar;
    this.gameSummaryContentRecyclerview = gameSummaryContentRecyclerview;
    this.gameSummaryContinueButton = gameSummaryContinueButton;
    this.gameSummaryCtaBackground = gameSummaryCtaBackground;
    this.gameSummaryCtaTopSpacer = gameSummaryCtaTopSpacer;
    this.gameSummaryReplayButton = gameSummaryReplayButton;
    this.gameSummaryRootConstraintlayout = gameSummaryRootConstraintlayout;
    this.gameSummaryVideoDisclaimerTextview = gameSummaryVideoDisclaimerTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root rather than the parent,
    // which bind needs; the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_game_summary, parent, false);
    // Attaching is done by hand after inflation, so the behaviour matches attachToParent while
    // root still points at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A labeled block: any break jumps past the return to the throw, with id still holding the
    // resource id of the lookup that failed.
    missingId: {
      // The lookup order decides which id is reported: if both the action bar and the replay
      // button are missing, the action bar's id is the one named.
      id = R.id.game_summary_action_bar;
      // findChildViewById searches under rootView; a null result means the inflated layout has no
      // view with this id.
      View gameSummaryActionBar = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryActionBar == null) {
        break missingId;
      }

      id = R.id.game_summary_content_recyclerview;
      RecyclerView gameSummaryContentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryContentRecyclerview == null) {
        break missingId;
      }

      id = R.id.game_summary_continue_button;
      ButtonWithFont gameSummaryContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryContinueButton == null) {
        break missingId;
      }

      id = R.id.game_summary_cta_background;
      View gameSummaryCtaBackground = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryCtaBackground == null) {
        break missingId;
      }

      id = R.id.game_summary_cta_top_spacer;
      View gameSummaryCtaTopSpacer = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryCtaTopSpacer == null) {
        break missingId;
      }

      id = R.id.game_summary_replay_button;
      ButtonWithFont gameSummaryReplayButton = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryReplayButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException instead of the missing-view error.
      ConstraintLayout gameSummaryRootConstraintlayout = (ConstraintLayout) rootView;

      id = R.id.game_summary_video_disclaimer_textview;
      TextViewWithFont gameSummaryVideoDisclaimerTextview = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryVideoDisclaimerTextview == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ActivityGameSummaryBinding((ConstraintLayout) rootView, gameSummaryActionBar,
          gameSummaryContentRecyclerview, gameSummaryContinueButton, gameSummaryCtaBackground,
          gameSummaryCtaTopSpacer, gameSummaryReplayButton, gameSummaryRootConstraintlayout,
          gameSummaryVideoDisclaimerTextview);
    }
    // getResourceName formats the id as package:type/entry, which gives a readable name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing layout view is reported as a NullPointerException carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
