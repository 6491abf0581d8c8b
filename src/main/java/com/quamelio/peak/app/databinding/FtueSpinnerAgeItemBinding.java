/*
 * Wraps the age spinner item layout, whose root is a LinearLayout, and exposes its one text view.
 * inflate creates the layout and bind finds the text view, or throws with the missing id's
 * resource name.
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

public final class FtueSpinnerAgeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont ftueSpinnerItemTextView;

  private FtueSpinnerAgeItemBinding(@NonNull LinearLayout rootView,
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
  public static FtueSpinnerAgeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must give the root its layout
    // parameters when it adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtueSpinnerAgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens below when asked, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.ftue_spinner_age_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtueSpinnerAgeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the same id that the simple spinner item binding looks up, so either binding can
      // read a view that carries this id.
      id = R.id.ftue_spinner_item_text_view;
      TextViewWithFont ftueSpinnerItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (ftueSpinnerItemTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException.
      return new FtueSpinnerAgeItemBinding((LinearLayout) rootView, ftueSpinnerItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
