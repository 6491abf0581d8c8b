/*
 * Wraps the simple spinner item layout, a LinearLayout root with one text view. inflate creates it
 * and bind resolves the text view, throwing with the resource name if it is absent.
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

public final class FtueSpinnerSimpleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont ftueSpinnerItemTextView;

  private FtueSpinnerSimpleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont ftueSpinnerItemTextView) {
    this.rootView = rootView;
    this.ftueSpinnerItemTextView = ftueSpinnerItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueSpinnerSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller attaches the root and sets its
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtueSpinnerSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attaching happens below when asked, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.ftue_spinner_simple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtueSpinnerSimpleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is also the one the age spinner item binding looks up, so both bindings expose a
      // text view under the same field name.
      id = R.id.ftue_spinner_item_text_view;
      TextViewWithFont ftueSpinnerItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (ftueSpinnerItemTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException.
      return new FtueSpinnerSimpleItemBinding((LinearLayout) rootView,
          ftueSpinnerItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
