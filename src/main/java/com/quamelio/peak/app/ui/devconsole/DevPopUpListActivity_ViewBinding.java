/*
 * Binds the popup list RecyclerView of DevPopUpListActivity by resource id under a root view, and
 * nulls it on unbind.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class DevPopUpListActivity_ViewBinding implements Unbinder {
  private DevPopUpListActivity target;

  public DevPopUpListActivity_ViewBinding(DevPopUpListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevPopUpListActivity_ViewBinding(DevPopUpListActivity target, View source) {
    this.target = target;

    // A required lookup: if the layout lacks this id, construction throws rather than leaving the
    // field null.
    target.popupListRecyclerView = Utils.findRequiredViewAsType(source, R.id.dev_popup_list_recycler_view, "field 'popupListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DevPopUpListActivity target = this.target;
    // Blocks a second unbind; the target is cleared first, so the check trips on any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popupListRecyclerView = null;
  }
}
