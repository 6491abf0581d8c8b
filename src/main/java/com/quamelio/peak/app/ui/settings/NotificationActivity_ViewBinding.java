/*
 * Fills the activity's content frame and toolbar fields from the view tree at construction and
 * nulls them on unbind. After unbind the binding cannot be used again.
 */
package com.quamelio.peak.app.ui.settings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the content frame and the toolbar of NotificationActivity.
 */
public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    // The frame's id comes from the shared components module's R class and the toolbar's from the
    // app's R class, so both are fully qualified.
    target.contentFrameLayout = Utils.findRequiredViewAsType(source, com.quamelio.peak.ui.components.R.id.activity_content_framelayout, "field 'contentFrameLayout'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.quamelio.peak.app.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // Unbinding twice throws, because the target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentFrameLayout = null;
    target.toolbar = null;
  }
}
