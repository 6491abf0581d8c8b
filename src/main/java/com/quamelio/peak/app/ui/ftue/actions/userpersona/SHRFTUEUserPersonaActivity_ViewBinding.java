/*
 * Binds the user persona activity's single toolbar field by ID and nulls it again in unbind(),
 * which throws if called a second time.
 */
package com.quamelio.peak.app.ui.ftue.actions.userpersona;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class SHRFTUEUserPersonaActivity_ViewBinding implements Unbinder {
    private SHRFTUEUserPersonaActivity target;

    public SHRFTUEUserPersonaActivity_ViewBinding(SHRFTUEUserPersonaActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.ftue_user_persona_toolbar, "field 'toolbar'", Toolbar.class);
    }

  @Override
  public void unbind() {
    SHRFTUEUserPersonaActivity target = this.target;
    // After this check passes the binding no longer holds the activity, and the activity's toolbar
    // becomes null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
  }
}
