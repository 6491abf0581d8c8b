/*
 * Binds a science list item: an icon ImageView and a TextViewWithFont label inside a
 * RelativeLayout root. Inflation and binding follow one path. Bind looks up the icon, then the
 * label, and throws with the resource name of the first absent view.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ScienceListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView scienceIconImageview;

  @NonNull
  public final TextViewWithFont scienceItemTextview;

  /**
   * Private; instances come only from bind, which passes views it has already checked are
   * non-null.
   */
  private ScienceListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView scienceIconImageview, @NonNull TextViewWithFont scienceItemTextview) {
    this.rootView = rootView;
    this.scienceIconImageview = scienceIconImageview;
    this.scienceItemTextview = scienceItemTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScienceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScienceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens through addView, so the returned
    // binding always wraps the item root.
    View root = inflater.inflate(R.layout.science_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScienceListItemBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so after a break it names the missing view for the message
    // below.
    missingId: {
      id = R.id.science_icon_imageview;
      ImageView scienceIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (scienceIconImageview == null) {
        break missingId;
      }

      id = R.id.science_item_textview;
      TextViewWithFont scienceItemTextview = ViewBindings.findChildViewById(rootView, id);
      if (scienceItemTextview == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ScienceListItemBinding((RelativeLayout) rootView, scienceIconImageview,
          scienceItemTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
