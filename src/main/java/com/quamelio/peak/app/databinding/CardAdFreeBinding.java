/*
 * Binds the card_ad_free layout, whose root is a CardView, to typed references for its child
 * views, so callers need no ID lookups of their own. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each required child in turn and constructs the binding
 * only when every one is present. It can also be called directly on a card inflated elsewhere. The
 * binding holds only final references, so it describes one view tree and does not change after
 * construction.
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

/**
 * Holds the views of one inflated card; every public field points into the tree under rootView.
 */
public final class CardAdFreeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers see the root as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView adFreeExperienceCardCaption;

  @NonNull
  public final Guideline adFreeExperienceCardCaptionEndBorder;

  @NonNull
  public final AppCompatTextView adFreeExperienceCardMainCta;

  @NonNull
  public final ImageView adFreeExperienceCardMainCtaArrow;

  @NonNull
  public final AppCompatTextView adFreeExperienceCardSubtitle;

  @NonNull
  public final View cardAdFreeExperienceDaysBackground;

  @NonNull
  public final AppCompatTextView cardAdFreeExperienceDaysTitle;

  @NonNull
  public final AppCompatTextView cardAdFreeExperienceDaysValue;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline endsInCaptionEndBorder;

  @NonNull
  public final Guideline guidelineH70;

  /**
   * This is the same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final CardView nextDayWorkoutCard;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling here.
   */
  private CardAdFreeBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView adFreeExperienceCardCaption,
      @NonNull Guideline adFreeExperienceCardCaptionEndBorder,
      @NonNull AppCompatTextView adFreeExperienceCardMainCta,
      @NonNull ImageView adFreeExperienceCardMainCtaArrow,
      @NonNull AppCompatTextView adFreeExperienceCardSubtitle,
      @NonNull View cardAdFreeExperienceDaysBackground,
      @NonNull AppCompatTextView cardAdFreeExperienceDaysTitle,
      @NonNull AppCompatTextView cardAdFreeExperienceDaysValue,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline endsInCaptionEndBorder,
      @NonNull Guideline guidelineH70, @NonNull CardView nextDayWorkoutCard) {
    this.rootView = rootView;
    this.adFreeExperienceCardCaption = adFreeExperienceCardCaption;
    this.adFreeExperienceCardCaptionEndBorder = adFreeExperienceCardCaptionEndBorder;
    this.adFreeExperienceCardMainCta = adFreeExperienceCardMainCta;
    this.adFreeExperienceCardMainCtaArrow = adFreeExperienceCardMainCtaArrow;
    this.adFreeExperienceCardSubtitle = adFreeExperienceCardSubtitle;
    this.cardAdFreeExperienceDaysBackground = cardAdFreeExperienceDaysBackground;
    this.cardAdFreeExperienceDaysTitle = cardAdFreeExperienceDaysTitle;
    this.cardAdFreeExperienceDaysValue = cardAdFreeExperienceDaysValue;
    this.constraintLayout = constraintLayout;
    this.endsInCaptionEndBorder = endsInCaptionEndBorder;
    this.guidelineH70 = guidelineH70;
    this.nextDayWorkoutCard = nextDayWorkoutCard;
  }

  /**
   * Returns the CardView that every field hangs from; add or remove this view, not a field, to
   * move the whole card.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container-specific layout params are generated and the card is returned
    // unattached, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater, because then it would return the parent
    // rather than the card root. Passing parent still lets the inflater build matching layout
    // params, and the root is attached by hand below when asked.
    View root = inflater.inflate(R.layout.card_ad_free, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdFreeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that after a break it still names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below. Reaching the
    // return inside means all eleven ID lookups succeeded.
    missingId: {
      id = R.id.ad_free_experience_card_caption;
      // findChildViewById searches only within rootView's children, so a view from another card in
      // the same screen is never picked up.
      AppCompatTextView adFreeExperienceCardCaption = ViewBindings.findChildViewById(rootView, id);
      if (adFreeExperienceCardCaption == null) {
        break missingId;
      }

      id = R.id.ad_free_experience_card_caption_end_border;
      Guideline adFreeExperienceCardCaptionEndBorder = ViewBindings.findChildViewById(rootView, id);
      if (adFreeExperienceCardCaptionEndBorder == null) {
        break missingId;
      }

      id = R.id.ad_free_experience_card_main_cta;
      AppCompatTextView adFreeExperienceCardMainCta = ViewBindings.findChildViewById(rootView, id);
      if (adFreeExperienceCardMainCta == null) {
        break missingId;
      }

      id = R.id.ad_free_experience_card_main_cta_arrow;
      ImageView adFreeExperienceCardMainCtaArrow = ViewBindings.findChildViewById(rootView, id);
      if (adFreeExperienceCardMainCtaArrow == null) {
        break missingId;
      }

      id = R.id.ad_free_experience_card_subtitle;
      AppCompatTextView adFreeExperienceCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (adFreeExperienceCardSubtitle == null) {
        break missingId;
      }

      id = R.id.card_ad_free_experience_days_background;
      View cardAdFreeExperienceDaysBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardAdFreeExperienceDaysBackground == null) {
        break missingId;
      }

      id = R.id.card_ad_free_experience_days_title;
      AppCompatTextView cardAdFreeExperienceDaysTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardAdFreeExperienceDaysTitle == null) {
        break missingId;
      }

      id = R.id.card_ad_free_experience_days_value;
      AppCompatTextView cardAdFreeExperienceDaysValue = ViewBindings.findChildViewById(rootView, id);
      if (cardAdFreeExperienceDaysValue == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ends_in_caption_end_border;
      Guideline endsInCaptionEndBorder = ViewBindings.findChildViewById(rootView, id);
      if (endsInCaptionEndBorder == null) {
        break missingId;
      }

      id = R.id.guideline_h_70;
      Guideline guidelineH70 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH70 == null) {
        break missingId;
      }

      // The card has no lookup of its own; the cast throws ClassCastException if bind is given a
      // view that is not a CardView.
      CardView nextDayWorkoutCard = (CardView) rootView;

      return new CardAdFreeBinding((CardView) rootView, adFreeExperienceCardCaption,
          adFreeExperienceCardCaptionEndBorder, adFreeExperienceCardMainCta,
          adFreeExperienceCardMainCtaArrow, adFreeExperienceCardSubtitle,
          cardAdFreeExperienceDaysBackground, cardAdFreeExperienceDaysTitle,
          cardAdFreeExperienceDaysValue, constraintLayout, endsInCaptionEndBorder, guidelineH70,
          nextDayWorkoutCard);
    }
    // Example: if the caption and its end border are found but the main CTA is not, id still holds
    // R.id.ad_free_experience_card_main_cta. getResourceName then turns it into the full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, at bind time, naming the first absent ID in lookup order, rather
    // than surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
