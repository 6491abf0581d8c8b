/*
 * Binds the profile item include layout by inflating it straight into a caller-supplied parent and
 * then binding against that parent. Unlike bindings with their own root, there is no inflater-only
 * overload: a parent is required, and that parent becomes the binding's root. bind looks up the
 * icon, subtitle and title by id under the given view and throws a NullPointerException naming the
 * first one that is missing.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ProfileItemIncludeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView profileItemIconImageview;

  @NonNull
  public final TextViewWithFont profileItemSubtitleTextview;

  @NonNull
  public final TextViewWithFont profileItemTitleTextview;

  private ProfileItemIncludeBinding(@NonNull View rootView,
      @NonNull ImageView profileItemIconImageview,
      @NonNull TextViewWithFont profileItemSubtitleTextview,
      @NonNull TextViewWithFont profileItemTitleTextview) {
    this.rootView = rootView;
    this.profileItemIconImageview = profileItemIconImageview;
    this.profileItemSubtitleTextview = profileItemSubtitleTextview;
    this.profileItemTitleTextview = profileItemTitleTextview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is mandatory because the layout's views are added to it directly and later looked up
   * beneath it.
   */
  @NonNull
  public static ProfileItemIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent right
    // away, so no separate addView step follows.
    inflater.inflate(R.layout.profile_item_include, parent);
    // Binding against parent rather than the returned view means the children are found wherever
    // inflation placed them under parent, and getRoot later returns parent.
    return bind(parent);
  }

  @NonNull
  public static ProfileItemIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_item_icon_imageview;
      ImageView profileItemIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (profileItemIconImageview == null) {
        break missingId;
      }

      id = R.id.profile_item_subtitle_textview;
      TextViewWithFont profileItemSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (profileItemSubtitleTextview == null) {
        break missingId;
      }

      id = R.id.profile_item_title_textview;
      TextViewWithFont profileItemTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (profileItemTitleTextview == null) {
        break missingId;
      }

      // No cast is applied, so any View works as the root as long as the three children are found
      // under it.
      return new ProfileItemIncludeBinding(rootView, profileItemIconImageview,
          profileItemSubtitleTextview, profileItemTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
