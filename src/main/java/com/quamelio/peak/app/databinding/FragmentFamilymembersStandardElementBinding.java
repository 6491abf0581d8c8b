/*
 * Binds the fragment_familymembers_standard_element layout, a RelativeLayout with an email label,
 * a name label, an icon TextView and an overflow ImageView. bind looks up all four children by ID
 * in declaration order and builds the binding only when each one is present. The inflate overloads
 * simply inflate the layout first and then call bind.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class FragmentFamilymembersStandardElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewWithFont familyMemberEmail;

  /**
   * Typed as a plain TextView, unlike the two font-aware labels.
   */
  @NonNull
  public final TextView familyMemberIcon;

  @NonNull
  public final TextViewWithFont familyMemberName;

  @NonNull
  public final ImageView overflowMenu;

  private FragmentFamilymembersStandardElementBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewWithFont familyMemberEmail, @NonNull TextView familyMemberIcon,
      @NonNull TextViewWithFont familyMemberName, @NonNull ImageView overflowMenu) {
    this.rootView = rootView;
    this.familyMemberEmail = familyMemberEmail;
    this.familyMemberIcon = familyMemberIcon;
    this.familyMemberName = familyMemberName;
    this.overflowMenu = overflowMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilymembersStandardElementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form that uses no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilymembersStandardElementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by an explicit addView below rather than by the inflater, so true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_familymembers_standard_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilymembersStandardElementBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the exception path after this block, and the later lookups
    // are then skipped.
    missingId: {
      id = R.id.family_member_email;
      TextViewWithFont familyMemberEmail = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberEmail == null) {
        break missingId;
      }

      id = R.id.family_member_icon;
      TextView familyMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberIcon == null) {
        break missingId;
      }

      id = R.id.family_member_name;
      TextViewWithFont familyMemberName = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberName == null) {
        break missingId;
      }

      id = R.id.overflow_menu;
      ImageView overflowMenu = ViewBindings.findChildViewById(rootView, id);
      if (overflowMenu == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new FragmentFamilymembersStandardElementBinding((RelativeLayout) rootView,
          familyMemberEmail, familyMemberIcon, familyMemberName, overflowMenu);
    }
    // For example, if only overflow_menu is missing, the first three lookups succeed, id ends as
    // R.id.overflow_menu, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
