/*
 * Binds the card_featured_game layout: a CardView root with a gradient background view, an image,
 * heading, subheading, tag and title text, a Button call to action and four Guidelines. Callers
 * get an instance through inflate or bind. bind resolves the eleven child IDs in a fixed order and
 * builds the binding only if all are found. getRoot and featureGameParent return the same
 * CardView.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class CardFeaturedGameBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View backgroundGradientView;

  @NonNull
  public final Button cta;

  /**
   * Same object as rootView, obtained by a cast rather than by ID.
   */
  @NonNull
  public final CardView featureGameParent;

  /**
   * The Guidelines are exposed as plain references; nothing in this class reads or moves them.
   */
  @NonNull
  public final Guideline guidelineH60;

  @NonNull
  public final Guideline guidelineH80;

  @NonNull
  public final Guideline guidelineV40;

  @NonNull
  public final Guideline guidelineV70;

  @NonNull
  public final AppCompatTextView heading;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView subheading;

  @NonNull
  public final AppCompatTextView tag;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private CardFeaturedGameBinding(@NonNull CardView rootView,
      @NonNull View backgroundGradientView, @NonNull Button cta, @NonNull CardView featureGameParent,
      @NonNull Guideline guidelineH60, @NonNull Guideline guidelineH80,
      @NonNull Guideline guidelineV40, @NonNull Guideline guidelineV70,
      @NonNull AppCompatTextView heading, @NonNull ImageView image,
      @NonNull AppCompatTextView subheading, @NonNull AppCompatTextView tag,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.backgroundGradientView = backgroundGradientView;
    this.cta = cta;
    this.featureGameParent = featureGameParent;
    this.guidelineH60 = guidelineH60;
    this.guidelineH80 = guidelineH80;
    this.guidelineV40 = guidelineV40;
    this.guidelineV70 = guidelineV70;
    this.heading = heading;
    this.image = image;
    this.subheading = subheading;
    this.tag = tag;
    this.title = title;
  }

  /**
   * Returns the card itself, which is the view to add to or remove from a container.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFeaturedGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are generated from a container and the card is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFeaturedGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call, because attaching there would make it return
    // the parent instead of the card root.
    View root = inflater.inflate(R.layout.card_featured_game, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFeaturedGameBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the error path; falling through to the return
    // means every view was found.
    missingId: {
      id = R.id.background_gradient_view;
      View backgroundGradientView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradientView == null) {
        break missingId;
      }

      id = R.id.cta;
      Button cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      // The cast runs after the background and cta lookups. A wrong root type therefore surfaces
      // as ClassCastException only when both of those exist.
      CardView featureGameParent = (CardView) rootView;

      id = R.id.guideline_h_60;
      Guideline guidelineH60 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH60 == null) {
        break missingId;
      }

      id = R.id.guideline_h_80;
      Guideline guidelineH80 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH80 == null) {
        break missingId;
      }

      id = R.id.guideline_v_40;
      Guideline guidelineV40 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV40 == null) {
        break missingId;
      }

      id = R.id.guideline_v_70;
      Guideline guidelineV70 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV70 == null) {
        break missingId;
      }

      id = R.id.heading;
      AppCompatTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // IDs such as image and title are reused by other card layouts, but the search is limited to
      // this root's children, so only this card's views are bound.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subheading;
      AppCompatTextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      id = R.id.tag;
      AppCompatTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CardFeaturedGameBinding((CardView) rootView, backgroundGradientView, cta,
          featureGameParent, guidelineH60, guidelineH80, guidelineV40, guidelineV70, heading, image,
          subheading, tag, title);
    }
    // Example: if the background, cta, four guidelines and heading are found but image is not, id
    // holds R.id.image, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
