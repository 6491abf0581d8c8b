/*
 * Wraps a single list item for a dev popup: a ConstraintLayout root holding one font-aware text
 * view. Inflation delegates to bind. bind finds that text view by ID and either builds the binding
 * or throws a NullPointerException naming the missing ID.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ItemDevPopupListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewWithFont tvDevPopupListItem;

  private ItemDevPopupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewWithFont tvDevPopupListItem) {
    this.rootView = rootView;
    this.tvDevPopupListItem = tvDevPopupListItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevPopupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root is returned detached and without layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevPopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The branch below attaches instead and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_dev_popup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevPopupListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup records its ID so that a missing view can be reported by name.
      id = R.id.tv_dev_popup_list_item;
      TextViewWithFont tvDevPopupListItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDevPopupListItem == null) {
        break missingId;
      }

      return new ItemDevPopupListBinding((ConstraintLayout) rootView, tvDevPopupListItem);
    }
    // Only reached when the single lookup fails, so the name is always that of
    // tv_dev_popup_list_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
