/*
 * Gives the upsell product-list screen typed access to its family-plans header, product
 * RecyclerView, toolbar and restore-purchases text. Callers either inflate the layout here,
 * optionally into a parent, or pass an existing root to bind. bind resolves each child by ID in a
 * fixed order and throws on the first one it cannot find. Because of that, a returned binding
 * never holds a null view.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class FragmentUpsellProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView familyPlansHeader;

  @NonNull
  public final RecyclerView rvProductList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRestorePurchases;

  /**
   * Only bind reaches this constructor, after all four lookups have succeeded.
   */
  private FragmentUpsellProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView familyPlansHeader, @NonNull RecyclerView rvProductList,
      @NonNull Toolbar toolbar, @NonNull TextView tvRestorePurchases) {
    this.rootView = rootView;
    this.familyPlansHeader = familyPlansHeader;
    this.rvProductList = rvProductList;
    this.toolbar = toolbar;
    this.tvRestorePurchases = tvRestorePurchases;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpsellProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent, which suits callers that attach the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpsellProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added by hand only when asked,
    // and true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_upsell_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpsellProductListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run header, list, toolbar, restore text. If the list and toolbar are both missing,
    // only rv_product_list is reported, because the break happens before the toolbar's id is
    // assigned.
    missingId: {
      id = R.id.family_plans_header;
      TextView familyPlansHeader = ViewBindings.findChildViewById(rootView, id);
      if (familyPlansHeader == null) {
        break missingId;
      }

      id = R.id.rv_product_list;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself, so
      // a match on the root's own ID is never returned.
      RecyclerView rvProductList = ViewBindings.findChildViewById(rootView, id);
      if (rvProductList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_restore_purchases;
      TextView tvRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchases == null) {
        break missingId;
      }

      return new FragmentUpsellProductListBinding((ConstraintLayout) rootView, familyPlansHeader,
          rvProductList, toolbar, tvRestorePurchases);
    }
    // getResourceName turns the failing id into a readable name for the message. The exception is
    // a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
