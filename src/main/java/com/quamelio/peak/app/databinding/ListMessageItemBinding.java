/*
 * Binds the list_message_item layout, holding a RelativeLayout root and one TextViewWithFont
 * child. inflate builds the view and passes it to bind, which finds the child or throws naming its
 * ID.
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

public final class ListMessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewWithFont listMessageItemTextview;

  private ListMessageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewWithFont listMessageItemTextview) {
    this.rootView = rootView;
    this.listMessageItemTextview = listMessageItemTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout parameters; the view is attached below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMessageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The found view is cast to TextViewWithFont through the local's type, so a view with this
      // ID of another class throws ClassCastException.
      TextViewWithFont listMessageItemTextview = ViewBindings.findChildViewById(rootView, R.id.list_message_item_textview);
      if (listMessageItemTextview == null) {
        id = R.id.list_message_item_textview;
        break missingId;
      }
      // The root must be a RelativeLayout for this cast to succeed.
      return new ListMessageItemBinding((RelativeLayout) rootView, listMessageItemTextview);
    }
    // The integer ID becomes a name such as package:id/list_message_item_textview for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
