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

/**
 * A view binding class for the layout file {@code dev_abtest_variant_row.xml}.
 *
 * <p>Using this ViewBinding eliminates the need to manually look up views by ID.
 */
public final class DevAbtestVariantRowBinding implements ViewBinding {
  /**
   * Binds dev_abtest_variant_row. devAbtestVariantRootLinearlayout and rootView are the same
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView devAbtestVariantCurrentImageview;

  @NonNull
  public final TextViewWithFont devAbtestVariantNameTextview;

  /**
   * This is not looked up. It is set from rootView, so it can never be missing.
   */
  @NonNull
  public final LinearLayout devAbtestVariantRootLinearlayout;

  private DevAbtestVariantRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView devAbtestVariantCurrentImageview,
      @NonNull TextViewWithFont devAbtestVariantNameTextview,
      @NonNull LinearLayout devAbtestVariantRootLinearlayout) {
    this.rootView = rootView;
    this.devAbtestVariantCurrentImageview = devAbtestVariantCurrentImageview;
    this.devAbtestVariantNameTextview = devAbtestVariantNameTextview;
    this.devAbtestVariantRootLinearlayout = devAbtestVariantRootLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static DevAbtestVariantRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is {@code true} and
   * {@code parent} is {@code null}.
   */
  @NonNull
  public static DevAbtestVariantRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dev_abtest_variant_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link DevAbtestVariantRowBinding}.
   *
   * @throws NullPointerException if {@code rootView} is {@code null} or a required view is missing.
   */
  @NonNull
  public static DevAbtestVariantRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Both child lookups come before the root cast. A missing child is therefore reported by name
    // before the root's type is ever checked.
    missingId: {
      id = R.id.dev_abtest_variant_current_imageview;
      // This view must be an ImageView. A different class under this ID throws ClassCastException.
      ImageView devAbtestVariantCurrentImageview = ViewBindings.findChildViewById(rootView, id);
      if (devAbtestVariantCurrentImageview == null) {
        break missingId;
      }

      id = R.id.dev_abtest_variant_name_textview;
      TextViewWithFont devAbtestVariantNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (devAbtestVariantNameTextview == null) {
        break missingId;
      }

      // There is no break after this, since rootView was already used for both lookups and is not
      // null here.
      LinearLayout devAbtestVariantRootLinearlayout = (LinearLayout) rootView;

      // The same rootView is cast twice, once for the root field and once above. Both casts fail
      // together if it is not a LinearLayout.
      return new DevAbtestVariantRowBinding((LinearLayout) rootView,
          devAbtestVariantCurrentImageview, devAbtestVariantNameTextview,
          devAbtestVariantRootLinearlayout);
    }
    // Here id is one of the two child IDs, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
