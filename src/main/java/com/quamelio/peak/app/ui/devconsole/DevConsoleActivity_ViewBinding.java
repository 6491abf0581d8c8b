/*
 * Binds the toolbar view of a DevConsoleActivity from a source view when constructed, and keeps
 * the activity as target until unbind drops that reference.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;

import d.a.a_2;

public class DevConsoleActivity_ViewBinding implements Unbinder {
  public DevConsoleActivity target;

  public DevConsoleActivity_ViewBinding(DevConsoleActivity target, View source) {
    this.target = target;

    target.toolbar = a_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    this.target = null;
  }
}
