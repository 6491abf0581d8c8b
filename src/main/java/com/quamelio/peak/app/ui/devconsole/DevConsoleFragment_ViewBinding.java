/*
 * Connects DevConsoleFragment's seven view fields to the views with matching ids under a given
 * root, and clears them again on unbind. The constructor does all lookups at once and throws if
 * any view is missing or of the wrong type. unbind nulls both the stored target and each field. A
 * second call throws, because the target is already null. The date controls are not handled here;
 * the fragment finds them itself.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class DevConsoleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as cleared.
   */
  private DevConsoleFragment target;

  @UiThread
  public DevConsoleFragment_ViewBinding(DevConsoleFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field when the id is absent from source or the
    // view is not a LinearLayout. The same holds for each lookup below.
    target.headerLinearLayout = Utils.findRequiredViewAsType(source, R.id.developer_console_info_header_linearlayout, "field 'headerLinearLayout'", LinearLayout.class);
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.developer_console_activity_version_textview, "field 'versionTextView'", TextView.class);
    target.serverEnvTextView = Utils.findRequiredViewAsType(source, R.id.developer_console_activity_server_env_textview, "field 'serverEnvTextView'", TextView.class);
    target.configurationTextView = Utils.findRequiredViewAsType(source, R.id.developer_console_activity_configuration_textview, "field 'configurationTextView'", TextView.class);
    target.bbuidTextView = Utils.findRequiredViewAsType(source, R.id.developer_console_activity_bbuid_textview, "field 'bbuidTextView'", TextView.class);
    target.menuListView = Utils.findRequiredViewAsType(source, R.id.developer_console_menu_listview, "field 'menuListView'", ListView.class);
    target.searchAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.developer_console_search_autocomplete, "field 'searchAutoCompleteTextView'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    DevConsoleFragment target = this.target;
    // Guards against a second unbind. The target is cleared before its fields, so the guard trips
    // on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding on to views of a layout that is
    // gone.
    target.headerLinearLayout = null;
    target.versionTextView = null;
    target.serverEnvTextView = null;
    target.configurationTextView = null;
    target.bbuidTextView = null;
    target.menuListView = null;
    target.searchAutoCompleteTextView = null;
  }
}
