/*
 * Binds the card_game_launch layout, a CardView root with a gradient background, an image, four
 * text views, a Button call to action, four Guidelines and a parentGroup view. Its child set
 * resembles CardFeaturedGameBinding's, but with different guideline IDs and the extra parentGroup.
 * inflate builds the tree and passes its root to bind. bind looks up the twelve child IDs in order
 * and either returns a fully filled binding or throws naming the first missing view.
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

public final class CardGameLaunchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View backgroundGradientView;

  @NonNull
  public final Button cta;

  /**
   * Not a child: it is the root CardView itself, reached by a cast in bind.
   */
  @NonNull
  public final CardView featureGameParent;

  /**
   * Guidelines are only referenced here; this class never reads or changes their position.
   */
  @NonNull
  public final Guideline guidelineH72;

  @NonNull
  public final Guideline guidelineH80;

  @NonNull
  public final Guideline guidelineV50;

  @NonNull
  public final Guideline guidelineV70;

  @NonNull
  public final AppCompatTextView heading;

  @NonNull
  public final ImageView image;

  /**
   * Typed as a plain View, so callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View parentGroup;

  @NonNull
  public final AppCompatTextView subheading;

  @NonNull
  public final AppCompatTextView tag;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so every binding comes from bind with all fourteen references non-null.
   */
  private CardGameLaunchBinding(@NonNull CardView rootView,
      @NonNull View backgroundGradientView, @NonNull Button cta, @NonNull CardView featureGameParent,
      @NonNull Guideline guidelineH72, @NonNull Guideline guidelineH80,
      @NonNull Guideline guidelineV50, @NonNull Guideline guidelineV70,
      @NonNull AppCompatTextView heading, @NonNull ImageView image, @NonNull View parentGroup,
      @NonNull AppCompatTextView subheading, @NonNull AppCompatTextView tag,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.backgroundGradientView = backgroundGradientView;
    this.cta = cta;
    this.featureGameParent = featureGameParent;
    this.guidelineH72 = guidelineH72;
    this.guidelineH80 = guidelineH80;
    this.guidelineV50 = guidelineV50;
    this.guidelineV70 = guidelineV70;
    this.heading = heading;
    this.image = image;
    this.parentGroup = parentGroup;
    this.subheading = subheading;
    this.tag = tag;
    this.title = title;
  }

  /**
   * The root CardView; add or remove it to move the whole card, since the fields are its
   * descendants.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGameLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // The card is inflated with no parent, so it is left unattached and the caller must add
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardGameLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so it returns the card root itself. The parent is still
    // used to build layout params.
    View root = inflater.inflate(R.layout.card_game_launch, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardGameLaunchBinding bind(@NonNull View rootView) {
    // Tracks the ID in progress, so the error path knows which lookup failed.
    int id;
    // Lookups run in declaration order, and the first null breaks out to the error path. Later IDs
    // are then never checked, so only the first absent view is reported.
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

      // The cast runs after the background and cta lookups, so a non-CardView root raises
      // ClassCastException only once both of those are found.
      CardView featureGameParent = (CardView) rootView;

      id = R.id.guideline_h_72;
      Guideline guidelineH72 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH72 == null) {
        break missingId;
      }

      id = R.id.guideline_h_80;
      Guideline guidelineH80 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH80 == null) {
        break missingId;
      }

      id = R.id.guideline_v_50;
      Guideline guidelineV50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV50 == null) {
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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.parent_group;
      // Looked up among the root's children like the others, so parentGroup is never the root
      // itself.
      View parentGroup = ViewBindings.findChildViewById(rootView, id);
      if (parentGroup == null) {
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

      // The root is cast again for rootView; it is the same object already stored in
      // featureGameParent.
      return new CardGameLaunchBinding((CardView) rootView, backgroundGradientView, cta,
          featureGameParent, guidelineH72, guidelineH80, guidelineV50, guidelineV70, heading, image,
          parentGroup, subheading, tag, title);
    }
    // Example: if every view up to image is found but parentGroup is missing, id holds
    // R.id.parent_group, and the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
