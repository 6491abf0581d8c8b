/*
 * Binds the list_section_header layout, holding its LinearLayout root and a TextViewWithFont
 * title. Both inflate overloads finish in bind, which looks up the title below the root and builds
 * the holder, or throws when it is absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ListSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont listSectionHeaderTitleTextview;

  private ListSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont listSectionHeaderTitleTextview) {
    this.rootView = rootView;
    this.listSectionHeaderTitleTextview = listSectionHeaderTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from the parent here; the addView step below attaches the view
    // and throws a NullPointerException if the parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.list_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches only the root's descendants, and the local's type casts the result, so
      // a wrong view class throws ClassCastException.
      TextViewWithFont listSectionHeaderTitleTextview = ViewBindings.findChildViewById(rootView, R.id.list_section_header_title_textview);
      if (listSectionHeaderTitleTextview == null) {
        id = R.id.list_section_header_title_textview;
        break missingId;
      }
      // A top-level view other than LinearLayout makes this cast fail.
      return new ListSectionHeaderBinding((LinearLayout) rootView,
          listSectionHeaderTitleTextview);
    }
    // Reports the title's resource name, such as package:id/list_section_header_title_textview, in
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
