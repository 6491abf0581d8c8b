/*
 * Binds the fragment_familymembers_add_element layout, a LinearLayout holding an ImageView and a
 * styled label. Inflation and binding are split: the inflate overloads create the tree, and bind
 * resolves the two children by ID and throws if either is absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class FragmentFamilymembersAddElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addMemberImageview;

  @NonNull
  public final TextViewWithFont addMemberLabelTextview;

  private FragmentFamilymembersAddElementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addMemberImageview,
      @NonNull TextViewWithFont addMemberLabelTextview) {
    this.rootView = rootView;
    this.addMemberImageview = addMemberImageview;
    this.addMemberLabelTextview = addMemberLabelTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilymembersAddElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilymembersAddElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true the root is added to parent
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_familymembers_add_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilymembersAddElementBinding bind(@NonNull View rootView) {
    // Tracks the most recent lookup, which is used to name the missing view if a break occurs.
    int id;
    missingId: {
      id = R.id.add_member_imageview;
      ImageView addMemberImageview = ViewBindings.findChildViewById(rootView, id);
      if (addMemberImageview == null) {
        break missingId;
      }

      id = R.id.add_member_label_textview;
      // Reached only when the image view was found, so a failure here reports
      // add_member_label_textview.
      TextViewWithFont addMemberLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (addMemberLabelTextview == null) {
        break missingId;
      }

      return new FragmentFamilymembersAddElementBinding((LinearLayout) rootView, addMemberImageview,
          addMemberLabelTextview);
    }
    // Resolves the numeric ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
