/*
 * Connects an SHRDialogActivity to the views in its layout and later releases them. The
 * constructor looks up each required view by id under a source view and stores it in a field of
 * the activity. unbind() clears that link and sets every one of those fields to null.
 */
package com.quamelio.peak.app.ui.general.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRDialogActivity_ViewBinding implements Unbinder {
  private SHRDialogActivity target;

  /**
   * With no source given, the lookup runs under the window's decor view, so the activity's content
   * view must already be set when this is called.
   */
  public SHRDialogActivity_ViewBinding(SHRDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SHRDialogActivity_ViewBinding(SHRDialogActivity target, View source) {
    this.target = target;

    // Each lookup is required and checks the type, so a missing id or a view of a different class
    // fails here, naming the field.
    target.dialogRootScrollView = Utils.findRequiredViewAsType(source, R.id.dialog_root_scroll_view, "field 'dialogRootScrollView'", ScrollView.class);
    target.iconBackgroundView = Utils.findRequiredView(source, R.id.activity_dialog_icon_background_view, "field 'iconBackgroundView'");
    target.iconForegroundImageView = Utils.findRequiredViewAsType(source, R.id.activity_dialog_icon_foreground_imageview, "field 'iconForegroundImageView'", ImageView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.activity_dialog_icon_imageview, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.activity_dialog_title_textview, "field 'titleTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.activity_dialog_desc_textview, "field 'descTextView'", TextView.class);
    target.mainButton = Utils.findRequiredViewAsType(source, R.id.activity_dialog_main_button, "field 'mainButton'", Button.class);
    target.secondaryButton = Utils.findRequiredViewAsType(source, R.id.activity_dialog_secondary_button, "field 'secondaryButton'", Button.class);
  }

  @Override
  public void unbind() {
    SHRDialogActivity target = this.target;
    // The target is cleared before the fields are, so a second unbind() call throws instead of
    // failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogRootScrollView = null;
    target.iconBackgroundView = null;
    target.iconForegroundImageView = null;
    target.iconImageView = null;
    target.titleTextView = null;
    target.descTextView = null;
    target.mainButton = null;
    target.secondaryButton = null;
  }
}
