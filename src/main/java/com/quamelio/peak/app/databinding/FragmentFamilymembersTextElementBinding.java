/*
 * Binds the fragment_familymembers_text_element layout, a LinearLayout wrapping a single message
 * label. The inflate overloads produce the tree, and bind resolves the label by ID and throws when
 * it is absent.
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

public final class FragmentFamilymembersTextElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont familymembersMessageTextview;

  private FragmentFamilymembersTextElementBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont familymembersMessageTextview) {
    this.rootView = rootView;
    this.familymembersMessageTextview = familymembersMessageTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilymembersTextElementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root is standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilymembersTextElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; passing true for attachToParent needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_familymembers_text_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilymembersTextElementBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block's break leads straight to the error path when the
    // label is missing.
    missingId: {
      id = R.id.familymembers_message_textview;
      TextViewWithFont familymembersMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (familymembersMessageTextview == null) {
        break missingId;
      }

      return new FragmentFamilymembersTextElementBinding((LinearLayout) rootView,
          familymembersMessageTextview);
    }
    // id can only be familymembers_message_textview here, so that name ends up in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
