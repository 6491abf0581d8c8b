/*
 * Wraps the simple_list_item_1_switch layout and exposes its RelativeLayout root, a Switch and a
 * TextView. inflate loads the layout and delegates to bind, which resolves both children and
 * throws a NullPointerException naming the first missing ID.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class SimpleListItem1SwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch switchInputMethod;

  @NonNull
  public final TextView text1;

  private SimpleListItem1SwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch switchInputMethod, @NonNull TextView text1) {
    this.rootView = rootView;
    this.switchInputMethod = switchInputMethod;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListItem1SwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListItem1SwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters; the view is added to it
    // afterwards, and only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_list_item_1_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListItem1SwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Both IDs come from android.R rather than the app's R, so this lookup succeeds only if the
      // layout declares its children with the platform IDs switchInputMethod and text1.
      id = android.R.id.switchInputMethod;
      Switch switchInputMethod = ViewBindings.findChildViewById(rootView, id);
      if (switchInputMethod == null) {
        break missingId;
      }

      // This is checked second, so if both children are absent the message names switchInputMethod
      // only.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new SimpleListItem1SwitchBinding((RelativeLayout) rootView, switchInputMethod, text1);
    }
    // getResourceName gives the name in package:type/entry form, so the exception shows which
    // layout entry was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
