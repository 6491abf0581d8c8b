/*
 * Binds the next-day workout card layout to typed references for its hours, minutes and seconds
 * tiles, caption, subtitle, call-to-action text and arrow, guidelines and inner ConstraintLayout.
 * Both inflate overloads build the tree from card_next_day_workout and hand its root to bind. bind
 * looks up each required child by id and passes every result to the private constructor, so an
 * instance exists only when all lookups succeeded. The references are final and set once; no other
 * state is kept. A missing child ends bind with a NullPointerException naming the first absent id,
 * and a root that is not a CardView fails the cast with a ClassCastException.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class CardNextDayWorkoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed CardView because bind casts the view it is given; getRoot
   * returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View cardNextWorkoutHoursBackground;

  @NonNull
  public final AppCompatTextView cardNextWorkoutHoursTitle;

  @NonNull
  public final AppCompatTextView cardNextWorkoutHoursValue;

  @NonNull
  public final View cardNextWorkoutMinutesBackground;

  @NonNull
  public final AppCompatTextView cardNextWorkoutMinutesTitle;

  @NonNull
  public final AppCompatTextView cardNextWorkoutMinutesValue;

  @NonNull
  public final View cardNextWorkoutSecondsBackground;

  @NonNull
  public final AppCompatTextView cardNextWorkoutSecondsTitle;

  @NonNull
  public final AppCompatTextView cardNextWorkoutSecondsValue;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline guidelineH70;

  @NonNull
  public final ImageView nextDayCardMainCtaArrow;

  /**
   * Same object as rootView: bind takes it by casting the root instead of searching children, so
   * it has no id lookup and cannot trigger the missing-view error.
   */
  @NonNull
  public final CardView nextDayWorkoutCard;

  @NonNull
  public final AppCompatTextView nextDayWorkoutCardCaption;

  @NonNull
  public final Guideline nextDayWorkoutCardCaptionEndBorder;

  @NonNull
  public final AppCompatTextView nextDayWorkoutCardMainCta;

  @NonNull
  public final AppCompatTextView nextDayWorkoutCardSubtitle;

  private CardNextDayWorkoutBinding(@NonNull CardView rootView,
      @NonNull View cardNextWorkoutHoursBackground,
      @NonNull AppCompatTextView cardNextWorkoutHoursTitle,
      @NonNull AppCompatTextView cardNextWorkoutHoursValue,
      @NonNull View cardNextWorkoutMinutesBackground,
      @NonNull AppCompatTextView cardNextWorkoutMinutesTitle,
      @NonNull AppCompatTextView cardNextWorkoutMinutesValue,
      @NonNull View cardNextWorkoutSecondsBackground,
      @NonNull AppCompatTextView cardNextWorkoutSecondsTitle,
      @NonNull AppCompatTextView cardNextWorkoutSecondsValue,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guidelineH70,
      @NonNull ImageView nextDayCardMainCtaArrow, @NonNull CardView nextDayWorkoutCard,
      @NonNull AppCompatTextView nextDayWorkoutCardCaption,
      @NonNull Guideline nextDayWorkoutCardCaptionEndBorder,
      @NonNull AppCompatTextView nextDayWorkoutCardMainCta,
      @NonNull AppCompatTextView nextDayWorkoutCardSubtitle) {
    this.rootView = rootView;
    this.cardNextWorkoutHoursBackground = cardNextWorkoutHoursBackground;
    this.cardNextWorkoutHoursTitle = cardNextWorkoutHoursTitle;
    this.cardNextWorkoutHoursValue = cardNextWorkoutHoursValue;
    this.cardNextWorkoutMinutesBackground = cardNextWorkoutMinutesBackground;
    this.cardNextWorkoutMinutesTitle = cardNextWorkoutMinutesTitle;
    this.cardNextWorkoutMinutesValue = cardNextWorkoutMinutesValue;
    this.cardNextWorkoutSecondsBackground = cardNextWorkoutSecondsBackground;
    this.cardNextWorkoutSecondsTitle = cardNextWorkoutSecondsTitle;
    this.cardNextWorkoutSecondsValue = cardNextWorkoutSecondsValue;
    this.constraintLayout = constraintLayout;
    this.guidelineH70 = guidelineH70;
    this.nextDayCardMainCtaArrow = nextDayCardMainCtaArrow;
    this.nextDayWorkoutCard = nextDayWorkoutCard;
    this.nextDayWorkoutCardCaption = nextDayWorkoutCardCaption;
    this.nextDayWorkoutCardCaptionEndBorder = nextDayWorkoutCardCaptionEndBorder;
    this.nextDayWorkoutCardMainCta = nextDayWorkoutCardMainCta;
    this.nextDayWorkoutCardSubtitle = nextDayWorkoutCardSubtitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout params;
   * the caller places getRoot() in a container itself.
   */
  @NonNull
  public static CardNextDayWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so parent supplies the root's layout params. The
   * root joins parent only through the addView below, and attachToParent true with a null parent
   * throws NullPointerException there.
   */
  @NonNull
  public static CardNextDayWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_next_day_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, but lookups search only under the new root, never the
    // rest of parent, so same-id views already in parent are not picked up.
    return bind(root);
  }

  /**
   * Accepts any already inflated root; it only looks views up and does not change the tree.
   */
  @NonNull
  public static CardNextDayWorkoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out to the code after it, with id still holding the id
    // that failed. A full pass returns from inside, so the throw below runs only on a miss.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so with hours background and
      // hours title both absent only the background's id is reported.
      id = R.id.card_next_workout_hours_background;
      View cardNextWorkoutHoursBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutHoursBackground == null) {
        break missingId;
      }

      id = R.id.card_next_workout_hours_title;
      AppCompatTextView cardNextWorkoutHoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutHoursTitle == null) {
        break missingId;
      }

      id = R.id.card_next_workout_hours_value;
      AppCompatTextView cardNextWorkoutHoursValue = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutHoursValue == null) {
        break missingId;
      }

      id = R.id.card_next_workout_minutes_background;
      View cardNextWorkoutMinutesBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutMinutesBackground == null) {
        break missingId;
      }

      id = R.id.card_next_workout_minutes_title;
      AppCompatTextView cardNextWorkoutMinutesTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutMinutesTitle == null) {
        break missingId;
      }

      id = R.id.card_next_workout_minutes_value;
      AppCompatTextView cardNextWorkoutMinutesValue = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutMinutesValue == null) {
        break missingId;
      }

      id = R.id.card_next_workout_seconds_background;
      View cardNextWorkoutSecondsBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutSecondsBackground == null) {
        break missingId;
      }

      id = R.id.card_next_workout_seconds_title;
      AppCompatTextView cardNextWorkoutSecondsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutSecondsTitle == null) {
        break missingId;
      }

      id = R.id.card_next_workout_seconds_value;
      AppCompatTextView cardNextWorkoutSecondsValue = ViewBindings.findChildViewById(rootView, id);
      if (cardNextWorkoutSecondsValue == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.guideline_h_70;
      Guideline guidelineH70 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH70 == null) {
        break missingId;
      }

      id = R.id.next_day_card_main_cta_arrow;
      ImageView nextDayCardMainCtaArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextDayCardMainCtaArrow == null) {
        break missingId;
      }

      // No lookup or null check here: the card is the root itself, cast to CardView. id still
      // holds the arrow's id, but the next lookup overwrites it before any break can use it.
      CardView nextDayWorkoutCard = (CardView) rootView;

      id = R.id.next_day_workout_card_caption;
      AppCompatTextView nextDayWorkoutCardCaption = ViewBindings.findChildViewById(rootView, id);
      if (nextDayWorkoutCardCaption == null) {
        break missingId;
      }

      id = R.id.next_day_workout_card_caption_end_border;
      Guideline nextDayWorkoutCardCaptionEndBorder = ViewBindings.findChildViewById(rootView, id);
      if (nextDayWorkoutCardCaptionEndBorder == null) {
        break missingId;
      }

      id = R.id.next_day_workout_card_main_cta;
      AppCompatTextView nextDayWorkoutCardMainCta = ViewBindings.findChildViewById(rootView, id);
      if (nextDayWorkoutCardMainCta == null) {
        break missingId;
      }

      id = R.id.next_day_workout_card_subtitle;
      AppCompatTextView nextDayWorkoutCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (nextDayWorkoutCardSubtitle == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside the card, so getRoot() and
      // nextDayWorkoutCard refer to one CardView.
      return new CardNextDayWorkoutBinding((CardView) rootView, cardNextWorkoutHoursBackground,
          cardNextWorkoutHoursTitle, cardNextWorkoutHoursValue, cardNextWorkoutMinutesBackground,
          cardNextWorkoutMinutesTitle, cardNextWorkoutMinutesValue, cardNextWorkoutSecondsBackground,
          cardNextWorkoutSecondsTitle, cardNextWorkoutSecondsValue, constraintLayout, guidelineH70,
          nextDayCardMainCtaArrow, nextDayWorkoutCard, nextDayWorkoutCardCaption,
          nextDayWorkoutCardCaptionEndBorder, nextDayWorkoutCardMainCta, nextDayWorkoutCardSubtitle);
    }
    // getResourceName turns the int id into its full package:type/entry name; for example, a
    // missing caption yields a name ending in id/next_day_workout_card_caption.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding; the message is the fixed prefix followed by
    // that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
