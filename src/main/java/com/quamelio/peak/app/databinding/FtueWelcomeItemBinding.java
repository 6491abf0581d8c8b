/*
 * Wraps a welcome screen item layout with an image, title, subtitle, body container and a start
 * button inside its own container. Both inflate overloads build the layout and hand the root to
 * bind, which resolves all six views in a fixed order and throws with the first missing id's
 * resource name. The root must be a RelativeLayout, since bind casts it after every lookup
 * succeeds.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class FtueWelcomeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every field here, it is non-null and final and refers to the same view for the binding's
   * lifetime.
   */
  @NonNull
  public final ImageView ftueWelcomeImageView;

  @NonNull
  public final TextViewWithFont ftueWelcomeSubtitleTextView;

  @NonNull
  public final TextViewWithFont ftueWelcomeTitleTextView;

  @NonNull
  public final LinearLayout welcomeItemBodyLinearlayout;

  @NonNull
  public final ButtonWithFont welcomeStartButton;

  /**
   * The start button's container is exposed apart from the button, so callers can change the
   * container and the button independently.
   */
  @NonNull
  public final LinearLayout welcomeStartLinearLayout;

  /**
   * The constructor is private, so every instance comes from bind and has all six views resolved.
   */
  private FtueWelcomeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ftueWelcomeImageView,
      @NonNull TextViewWithFont ftueWelcomeSubtitleTextView,
      @NonNull TextViewWithFont ftueWelcomeTitleTextView,
      @NonNull LinearLayout welcomeItemBodyLinearlayout, @NonNull ButtonWithFont welcomeStartButton,
      @NonNull LinearLayout welcomeStartLinearLayout) {
    this.rootView = rootView;
    this.ftueWelcomeImageView = ftueWelcomeImageView;
    this.ftueWelcomeSubtitleTextView = ftueWelcomeSubtitleTextView;
    this.ftueWelcomeTitleTextView = ftueWelcomeTitleTextView;
    this.welcomeItemBodyLinearlayout = welcomeItemBodyLinearlayout;
    this.welcomeStartButton = welcomeStartButton;
    this.welcomeStartLinearLayout = welcomeStartLinearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueWelcomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtueWelcomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout parameters, while false keeps the
    // layout's own root as the return value; attaching is left to the check below.
    View root = inflater.inflate(R.layout.ftue_welcome_item, parent, false);
    // If attachToParent is true with a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtueWelcomeItemBinding bind(@NonNull View rootView) {
    int id;
    // id sits outside the labeled block so that after a break it still names the lookup that
    // failed.
    missingId: {
      // The subtitle is looked up before the title; if both are missing, the subtitle's id is the
      // one reported.
      id = R.id.ftue_welcome_image_view;
      ImageView ftueWelcomeImageView = ViewBindings.findChildViewById(rootView, id);
      if (ftueWelcomeImageView == null) {
        break missingId;
      }

      id = R.id.ftue_welcome_subtitle_text_view;
      TextViewWithFont ftueWelcomeSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ftueWelcomeSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.ftue_welcome_title_text_view;
      TextViewWithFont ftueWelcomeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ftueWelcomeTitleTextView == null) {
        break missingId;
      }

      id = R.id.welcome_item_body_linearlayout;
      LinearLayout welcomeItemBodyLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (welcomeItemBodyLinearlayout == null) {
        break missingId;
      }

      id = R.id.welcome_start_button;
      ButtonWithFont welcomeStartButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeStartButton == null) {
        break missingId;
      }

      id = R.id.welcome_start_linear_layout;
      LinearLayout welcomeStartLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (welcomeStartLinearLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup succeeds, so a wrong root type
      // surfaces as a ClassCastException rather than a missing-view error.
      return new FtueWelcomeItemBinding((RelativeLayout) rootView, ftueWelcomeImageView,
          ftueWelcomeSubtitleTextView, ftueWelcomeTitleTextView, welcomeItemBodyLinearlayout,
          welcomeStartButton, welcomeStartLinearLayout);
    }
    // getResourceName gives the readable form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
