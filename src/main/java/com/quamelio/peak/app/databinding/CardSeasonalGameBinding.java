/*
 * Binds the card_seasonal_game layout to typed, final fields so callers can reach its views
 * without repeated lookups. Both inflate overloads inflate that layout and end in bind, and bind
 * can also be called on a root the caller inflated. bind resolves each child by id and either
 * builds the binding with every view found or throws a NullPointerException naming the first id it
 * could not find, so a returned binding never holds a null view.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class CardSeasonalGameBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final Button cta;

  /**
   * Refers to the same CardView as rootView; bind takes it from the root by a cast rather than by
   * a child lookup.
   */
  @NonNull
  public final CardView featureGameParent;

  @NonNull
  public final Guideline guidelineV40;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView subheading;

  @NonNull
  public final AppCompatTextView tag;

  @NonNull
  public final TextView title;

  private CardSeasonalGameBinding(@NonNull CardView rootView, @NonNull ImageView backgroundImage,
      @NonNull Button cta, @NonNull CardView featureGameParent, @NonNull Guideline guidelineV40,
      @NonNull TextView heading, @NonNull TextView subheading, @NonNull AppCompatTextView tag,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.cta = cta;
    this.featureGameParent = featureGameParent;
    this.guidelineV40 = guidelineV40;
    this.heading = heading;
    this.subheading = subheading;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSeasonalGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the card gets no layout params from a parent and is left detached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSeasonalGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the call returns the layout's own root rather than the parent;
    // attaching, when asked, is done by the addView below. With attachToParent true and a null
    // parent, addView throws.
    View root = inflater.inflate(R.layout.card_seasonal_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSeasonalGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching, so a break leaves id holding the first
    // view not found. Lookups run in this order, so if heading and title are both absent the error
    // names heading.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.cta;
      Button cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      // If background_image or cta is missing, the block exits before this cast; otherwise a root
      // that is not a CardView throws ClassCastException here instead of the missing-view error.
      CardView featureGameParent = (CardView) rootView;

      id = R.id.guideline_v_40;
      Guideline guidelineV40 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV40 == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      id = R.id.tag;
      AppCompatTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CardSeasonalGameBinding((CardView) rootView, backgroundImage, cta,
          featureGameParent, guidelineV40, heading, subheading, tag, title);
    }
    // Reached only through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
