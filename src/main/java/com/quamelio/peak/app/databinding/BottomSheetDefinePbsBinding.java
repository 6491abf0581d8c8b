/*
 * Binds bottom_sheet_define_pbs to a holder for its ConstraintLayout root and eight children: a
 * close button, an image, two divider views and four text views. inflate creates the tree from the
 * layout resource and passes its root to bind. bind resolves each child by id in declaration order
 * and constructs the holder only after all eight are found. A missing child ends binding with a
 * NullPointerException naming that child's resource.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class BottomSheetDefinePbsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnPbsClose;

  @NonNull
  public final ImageView ivPbs;

  /**
   * Both dividers are held as plain View, so the lookup accepts any view class for them.
   */
  @NonNull
  public final View pbsContentDivider;

  @NonNull
  public final View pbsTitleDivider;

  @NonNull
  public final TextView tvPbsCalculationDescription;

  @NonNull
  public final TextView tvPbsCalculationTitle;

  @NonNull
  public final TextView tvPbsDescriptionTitle;

  @NonNull
  public final TextView tvPbsTitle;

  private BottomSheetDefinePbsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnPbsClose, @NonNull ImageView ivPbs,
      @NonNull View pbsContentDivider, @NonNull View pbsTitleDivider,
      @NonNull TextView tvPbsCalculationDescription, @NonNull TextView tvPbsCalculationTitle,
      @NonNull TextView tvPbsDescriptionTitle, @NonNull TextView tvPbsTitle) {
    this.rootView = rootView;
    this.btnPbsClose = btnPbsClose;
    this.ivPbs = ivPbs;
    this.pbsContentDivider = pbsContentDivider;
    this.pbsTitleDivider = pbsTitleDivider;
    this.tvPbsCalculationDescription = tvPbsCalculationDescription;
    this.tvPbsCalculationTitle = tvPbsCalculationTitle;
    this.tvPbsDescriptionTitle = tvPbsDescriptionTitle;
    this.tvPbsTitle = tvPbsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDefinePbsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from the root's layout attributes; the
    // three-argument form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDefinePbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the sheet root. Had the inflater attached it,
    // the parent would be returned and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.bottom_sheet_define_pbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDefinePbsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // id is overwritten before every lookup, so after a break it holds the id that failed. For
    // example, if only tv_pbs_title is missing, all seven earlier lookups succeed and the message
    // names tv_pbs_title.
    missingId: {
      id = R.id.btn_pbs_close;
      ImageButton btnPbsClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPbsClose == null) {
        break missingId;
      }

      id = R.id.iv_pbs;
      ImageView ivPbs = ViewBindings.findChildViewById(rootView, id);
      if (ivPbs == null) {
        break missingId;
      }

      id = R.id.pbs_content_divider;
      View pbsContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (pbsContentDivider == null) {
        break missingId;
      }

      id = R.id.pbs_title_divider;
      View pbsTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (pbsTitleDivider == null) {
        break missingId;
      }

      id = R.id.tv_pbs_calculation_description;
      TextView tvPbsCalculationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPbsCalculationDescription == null) {
        break missingId;
      }

      id = R.id.tv_pbs_calculation_title;
      TextView tvPbsCalculationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPbsCalculationTitle == null) {
        break missingId;
      }

      id = R.id.tv_pbs_description_title;
      TextView tvPbsDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPbsDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_pbs_title;
      TextView tvPbsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPbsTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what makes the NonNull
      // annotations on the fields hold.
      return new BottomSheetDefinePbsBinding((ConstraintLayout) rootView, btnPbsClose, ivPbs,
          pbsContentDivider, pbsTitleDivider, tvPbsCalculationDescription, tvPbsCalculationTitle,
          tvPbsDescriptionTitle, tvPbsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
