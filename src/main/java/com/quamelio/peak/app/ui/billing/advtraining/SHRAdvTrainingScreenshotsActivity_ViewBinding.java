/*
 * Binds the activity's toolbar and screenshot RecyclerView fields to views found by id, searching
 * either the window's decor view or a given root, and clears them again on unbind.
 */
package com.quamelio.peak.app.ui.billing.advtraining;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRAdvTrainingScreenshotsActivity_ViewBinding implements Unbinder {
  private SHRAdvTrainingScreenshotsActivity target;

  public SHRAdvTrainingScreenshotsActivity_ViewBinding(SHRAdvTrainingScreenshotsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SHRAdvTrainingScreenshotsActivity_ViewBinding(SHRAdvTrainingScreenshotsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type; the
    // quoted field name is used in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.adv_training_screenshots_toolbar, "field 'toolbar'", Toolbar.class);
    target.screenshotsRecyclerView = Utils.findRequiredViewAsType(source, R.id.adv_training_screenshots_recyclerview, "field 'screenshotsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SHRAdvTrainingScreenshotsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.screenshotsRecyclerView = null;
  }
}
