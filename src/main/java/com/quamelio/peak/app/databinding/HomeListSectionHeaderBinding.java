/*
 * Binds the home_list_section_header layout: a RelativeLayout root with one required title text
 * view. Both inflate overloads end in bind. bind finds the title among the root's descendants and
 * builds the binding, or throws naming the missing ID, so a binding that exists always has both
 * views.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class HomeListSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewWithFont listSectionHeaderTitleTextview;

  private HomeListSectionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewWithFont listSectionHeaderTitleTextview) {
    this.rootView = rootView;
    this.listSectionHeaderTitleTextview = listSectionHeaderTitleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by a manual addView after inflation, and that call throws if it
    // is true while the parent is null.
    View root = inflater.inflate(R.layout.home_list_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListSectionHeaderBinding bind(@NonNull View rootView) {
    // The lookup does not consider the root itself, so the title must be a descendant of the
    // RelativeLayout.
    TextViewWithFont listSectionHeaderTitleTextview = ViewBindings.findChildViewById(rootView, R.id.list_section_header_title_textview);
    if (listSectionHeaderTitleTextview == null) {
      // The numeric ID is resolved to its resource name so the exception says which view was
      // absent.
      String missingId = rootView.getResources().getResourceName(R.id.list_section_header_title_textview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to RelativeLayout, so a layout with a different root type throws
    // ClassCastException.
    return new HomeListSectionHeaderBinding((RelativeLayout) rootView,
        listSectionHeaderTitleTextview);
  }
}
