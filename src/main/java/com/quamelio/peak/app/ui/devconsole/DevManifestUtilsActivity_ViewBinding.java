/*
 * Binds the three manifest buttons of DevManifestUtilsActivity by resource id and clears them in
 * unbind. Lookups are optional, so any button absent from the layout leaves its field null, and
 * code using these fields has to allow for that.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class DevManifestUtilsActivity_ViewBinding implements Unbinder {
  private DevManifestUtilsActivity target;

  public DevManifestUtilsActivity_ViewBinding(DevManifestUtilsActivity target) {
    // Roots the lookups at the window decor view, which holds the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public DevManifestUtilsActivity_ViewBinding(DevManifestUtilsActivity target, View source) {
    this.target = target;

    target.btnRefreshManifest = Utils.findOptionalViewAsType(source, R.id.dev_button_soft_refresh_manifest, "field 'btnRefreshManifest'", Button.class);
    target.btnLoadDefaultManifest = Utils.findOptionalViewAsType(source, R.id.dev_button_load_default_manifest, "field 'btnLoadDefaultManifest'", Button.class);
    target.btnDeleteCachedManifestRefresh = Utils.findOptionalViewAsType(source, R.id.dev_button_delete_cached_manifest_refresh, "field 'btnDeleteCachedManifestRefresh'", Button.class);
  }

  @Override
  public void unbind() {
    DevManifestUtilsActivity target = this.target;
    // Throws on a repeat call; the target is nulled first, so every later unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRefreshManifest = null;
    target.btnLoadDefaultManifest = null;
    target.btnDeleteCachedManifestRefresh = null;
  }
}
