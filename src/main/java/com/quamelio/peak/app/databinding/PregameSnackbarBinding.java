/*
 * Holds direct references to the three views of the pregame snackbar layout, without data binding.
 * inflate creates the layout, and bind looks up each required view below the root and fails at
 * once if one is absent. The root must be a ConstraintLayout, since bind casts it.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class PregameSnackbarBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView snackbarCardView;

  @NonNull
  public final ImageView snackbarInfoImageView;

  @NonNull
  public final TextView snackbarMessageTextView;

  private PregameSnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView snackbarCardView, @NonNull ImageView snackbarInfoImageView,
      @NonNull TextView snackbarMessageTextView) {
    this.rootView = rootView;
    this.snackbarCardView = snackbarCardView;
    this.snackbarInfoImageView = snackbarInfoImageView;
    this.snackbarMessageTextView = snackbarMessageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PregameSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PregameSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root its layout params, while attaching is done
    // separately with addView so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.pregame_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PregameSnackbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the block leaves id naming
    // the first view that was not found.
    missingId: {
      id = R.id.snackbar_card_view;
      CardView snackbarCardView = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCardView == null) {
        break missingId;
      }

      id = R.id.snackbar_info_image_view;
      ImageView snackbarInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (snackbarInfoImageView == null) {
        break missingId;
      }

      id = R.id.snackbar_message_text_view;
      TextView snackbarMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (snackbarMessageTextView == null) {
        break missingId;
      }

      return new PregameSnackbarBinding((ConstraintLayout) rootView, snackbarCardView,
          snackbarInfoImageView, snackbarMessageTextView);
    }
    // getResourceName turns the id into its package:type/name form for the message; for example,
    // if only the info image is missing, the message names snackbar_info_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
