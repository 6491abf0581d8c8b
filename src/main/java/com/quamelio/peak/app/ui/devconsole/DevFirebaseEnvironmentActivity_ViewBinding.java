/*
 * Looks up two checkboxes and three buttons for DevFirebaseEnvironmentActivity under a root view
 * and stores them in the activity's fields. unbind nulls those five fields again. The binding
 * holds the activity in target from construction until unbind, which can succeed only once.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class DevFirebaseEnvironmentActivity_ViewBinding implements Unbinder {
  private DevFirebaseEnvironmentActivity target;

  /**
   * Takes the root from the window's decor view, so the content view must already be set or all
   * five fields come out null.
   */
  public DevFirebaseEnvironmentActivity_ViewBinding(DevFirebaseEnvironmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevFirebaseEnvironmentActivity_ViewBinding(DevFirebaseEnvironmentActivity target,
      View source) {
    this.target = target;

    // If an id is missing from the layout, the field is left null rather than an exception being
    // thrown. The activity must allow for either checkbox or any button being absent.
    target.useQAEnvironment = Utils.findOptionalViewAsType(source, R.id.firebase_qa_environment_checkbox, "field 'useQAEnvironment'", AppCompatCheckBox.class);
    target.useStagingEnvironment = Utils.findOptionalViewAsType(source, R.id.firebase_staging_environment_checkbox, "field 'useStagingEnvironment'", AppCompatCheckBox.class);
    target.saveRestart = Utils.findOptionalViewAsType(source, R.id.developer_update_firebase_environment, "field 'saveRestart'", Button.class);
    target.reloadConfig = Utils.findOptionalViewAsType(source, R.id.developer_fetch_remote_config, "field 'reloadConfig'", Button.class);
    target.setupConfig = Utils.findOptionalViewAsType(source, R.id.developer_setup_remote_config, "field 'setupConfig'", Button.class);
  }

  @Override
  public void unbind() {
    DevFirebaseEnvironmentActivity target = this.target;
    // A repeated unbind fails here because the line below cleared target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.useQAEnvironment = null;
    target.useStagingEnvironment = null;
    target.saveRestart = null;
    target.reloadConfig = null;
    target.setupConfig = null;
  }
}
