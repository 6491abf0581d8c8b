/*
 * Connects the view fields of SHRLockedFeatureDialogActivity to the views in its layout and clears
 * them again. The constructor finds each view by id under the source view and casts it to the
 * field's type. unbind nulls every field and drops the target, so it works only once per binding.
 */
package com.quamelio.peak.app.ui.billing.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRLockedFeatureDialogActivity_ViewBinding implements Unbinder {
  public SHRLockedFeatureDialogActivity target;

  public SHRLockedFeatureDialogActivity_ViewBinding(SHRLockedFeatureDialogActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the quoted field in its message. The layout therefore has to contain every id listed here.
    target.rootLinearLayout = Utils.findRequiredViewAsType(source, R.id.locked_feature_dialog_root_linearlayout, "field 'rootLinearLayout'", LinearLayout.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.locked_feature_dialog_background_imageview, "field 'backgroundImageView'", ImageView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.locked_feature_dialog_icon_imageview, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.locked_feature_dialog_title_textview, "field 'titleTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.locked_feature_dialog_desc_textview, "field 'descTextView'", TextView.class);
    target.mainButton = Utils.findRequiredViewAsType(source, R.id.locked_feature_dialog_main_button, "field 'mainButton'", Button.class);
    target.secondaryButton = Utils.findRequiredViewAsType(source, R.id.locked_feature_dialog_secondary_button, "field 'secondaryButton'", Button.class);
  }

  @Override
  public void unbind() {
    SHRLockedFeatureDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind hit the exception above.
    this.target = null;

    target.rootLinearLayout = null;
    target.backgroundImageView = null;
    target.iconImageView = null;
    target.titleTextView = null;
    target.descTextView = null;
    target.mainButton = null;
    target.secondaryButton = null;
  }
}
