/*
 * Binds the next-workout countdown card: a title, a dotted line, a link, and hours, minutes and
 * seconds tiles with background, title and value each, mostly as TextViewWithFont views, plus left
 * and right guidelines. inflate builds the tree from card_next_workout_countdown and passes it to
 * bind. bind casts the root, looks up each child by id in a fixed order and hands all of them to
 * the private constructor. An instance exists only after every lookup found its view; the fields
 * are final and no other state is kept.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class CardNextWorkoutCountdownBinding implements ViewBinding {
  /**
   * CardView root from bind; the same object as cardNextWorkoutCountdown.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Taken by casting the root, not by id lookup, so it never triggers the missing-view error.
   */
  @NonNull
  public final CardView cardNextWorkoutCountdown;

  @NonNull
  public final TextViewWithFont cardNextWorkoutCountdownTitle;

  @NonNull
  public final View cardNextWorkoutDottedLine;

  @NonNull
  public final View cardNextWorkoutHoursBackground;

  @NonNull
  public final TextViewWithFont cardNextWorkoutHoursTitle;

  @NonNull
  public final TextViewWithFont cardNextWorkoutHoursValue;

  @NonNull
  public final TextViewWithFont cardNextWorkoutLink;

  @NonNull
  public final View cardNextWorkoutMinutesBackground;

  @NonNull
  public final TextViewWithFont cardNextWorkoutMinutesTitle;

  @NonNull
  public final TextViewWithFont cardNextWorkoutMinutesValue;

  @NonNull
  public final View cardNextWorkoutSecondsBackground;

  @NonNull
  public final TextViewWithFont cardNextWorkoutSecondsTitle;

  @NonNull
  public final TextViewWithFont cardNextWorkoutSecondsValue;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Only bind calls this private constructor, after every lookup returned a non-null view.
   */
  private CardNextWorkoutCountdownBinding(@NonNull CardView rootView,
      @NonNull CardView cardNextWorkoutCountdown,
      @NonNull TextViewWithFont cardNextWorkoutCountdownTitle,
      @NonNull View cardNextWorkoutDottedLine,
      @NonNull View cardNextWorkoutHoursBackground,
      @NonNull TextViewWithFont cardNextWorkoutHoursTitle,
      @NonNull TextViewWithFont cardNextWorkoutHoursValue,
      @NonNull TextViewWithFont cardNextWorkoutLink,
      @NonNull View cardNextWorkoutMinutesBackground,
      @NonNull TextViewWithFont cardNextWorkoutMinutesTitle,
      @NonNull TextViewWithFont cardNextWorkoutMinutesValue,
      @NonNull View cardNextWorkoutSecondsBackground,
      @NonNull TextViewWithFont cardNextWorkoutSecondsTitle,
      @NonNull TextViewWithFont cardNextWorkoutSecondsValue, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.cardNextWorkoutCountdown = cardNextWorkoutCountdown;
    this.cardNextWorkoutCountdownTitle = cardNextWorkoutCountdownTitle;
    this.cardNextWorkoutDottedLine = cardNextWorkoutDottedLine;
    this.cardNextWorkoutHoursBackground = cardNextWorkoutHoursBackground;
    this.cardNextWorkoutHoursTitle = cardNextWorkoutHoursTitle;
    this.cardNextWorkoutHoursValue = cardNextWorkoutHoursValue;
    this.cardNextWorkoutLink = cardNextWorkoutLink;
    this.cardNextWorkoutMinutesBackground = cardNextWorkoutMinutesBackground;
    this.cardNextWorkoutMinutesTitle = cardNextWorkoutMinutesTitle;
    this.cardNextWorkoutMinutesValue = cardNextWorkoutMinutesValue;
    this.cardNextWorkoutSecondsBackground = cardNextWorkoutSecondsBackground;
    this.cardNextWorkoutSecondsTitle = cardNextWorkoutSecondsTitle;
    this.cardNextWorkoutSecondsValue = cardNextWorkoutSecondsValue;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so root layout attributes are not turned into layout params; place
   * getRoot() in a container yourself.
   */
  @NonNull
  public static CardNextWorkoutCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so parent supplies the root's layout params. The
   * root joins parent only through the addView below; attachToParent true with a null parent
   * throws NullPointerException there.
   */
  @NonNull
  public static CardNextWorkoutCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_next_workout_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only the new root's subtree, so views already in parent with the same ids are
    // not picked up.
    return bind(root);
  }

  @NonNull
  public static CardNextWorkoutCountdownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a break skips the return and falls through to the throw, with id set to the
    // lookup that failed.
    missingId: {
      // The cast comes before any id is set and outside any null check, so a root of another type
      // fails here with ClassCastException rather than with a missing-view message.
      CardView cardNextWorkoutCountdown = (CardView) rootView;

      // First child checked; if both title and link are absent, only the title id is reported,
      // since the search stops at the first miss.
      id = R.id.card_next_workout_countdown_title;
      TextViewWithFont cardNextWorkoutCountdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutCountdownTitle == null) {
        break missingId;
      }

      id = R.id.card_next_workout_dotted_line;
      View cardNextWorkoutDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutDottedLine == null) {
        break missingId;
      }

      id = R.id.card_next_workout_hours_background;
      View cardNextWorkoutHoursBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutHoursBackground == null) {
        break missingId;
      }

      id = R.id.card_next_workout_hours_title;
      TextViewWithFont cardNextWorkoutHoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutHoursTitle == null) {
        break missingId;
      }

      id = R.id.card_next_workout_hours_value;
      TextViewWithFont cardNextWorkoutHoursValue = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutHoursValue == null) {
        break missingId;
      }

      id = R.id.card_next_workout_link;
      TextViewWithFont cardNextWorkoutLink = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutLink == null) {
        break missingId;
      }

      id = R.id.card_next_workout_minutes_background;
      View cardNextWorkoutMinutesBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutMinutesBackground == null) {
        break missingId;
      }

      id = R.id.card_next_workout_minutes_title;
      TextViewWithFont cardNextWorkoutMinutesTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutMinutesTitle == null) {
        break missingId;
      }

      id = R.id.card_next_workout_minutes_value;
      TextViewWithFont cardNextWorkoutMinutesValue = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutMinutesValue == null) {
        break missingId;
      }

      id = R.id.card_next_workout_seconds_background;
      View cardNextWorkoutSecondsBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutSecondsBackground == null) {
        break missingId;
      }

      id = R.id.card_next_workout_seconds_title;
      TextViewWithFont cardNextWorkoutSecondsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutSecondsTitle == null) {
        break missingId;
      }

      id = R.id.card_next_workout_seconds_value;
      TextViewWithFont cardNextWorkoutSecondsValue = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutSecondsValue == null) {
        break missingId;
      }

      // Guidelines are required like any other child, so a layout that drops one makes bind throw
      // for its id.
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as cardNextWorkoutCountdown.
      return new CardNextWorkoutCountdownBinding((CardView) rootView, cardNextWorkoutCountdown,
          cardNextWorkoutCountdownTitle, cardNextWorkoutDottedLine,
          cardNextWorkoutHoursBackground, cardNextWorkoutHoursTitle, cardNextWorkoutHoursValue,
          cardNextWorkoutLink, cardNextWorkoutMinutesBackground, cardNextWorkoutMinutesTitle,
          cardNextWorkoutMinutesValue, cardNextWorkoutSecondsBackground, cardNextWorkoutSecondsTitle,
          cardNextWorkoutSecondsValue, leftGuideline, rightGuideline);
    }
    // Resolves the failing id to its package:type/entry name, for example one ending in
    // id/right_guideline when only the right guideline is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding; the message is the fixed prefix plus that
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
