/*
 * Connects DevAnalyticsDebuggerActivity's event-count text and events list to views in a source
 * layout through Butter Knife; binding fails straight away if either id is missing or has the
 * wrong view type. unbind nulls both fields and the stored target.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class DevAnalyticsDebuggerActivity_ViewBinding implements Unbinder {
  public DevAnalyticsDebuggerActivity target;

  public DevAnalyticsDebuggerActivity_ViewBinding(DevAnalyticsDebuggerActivity target,
      View source) {
    this.target = target;

    target.eventsCountTextview = Utils.findRequiredViewAsType(source, R.id.dev_analytics_debugger_events_count_textview, "field 'eventsCountTextview'", TextView.class);
    target.eventsRecyclerView = Utils.findRequiredViewAsType(source, R.id.dev_analytics_debugger_events_recyclerview, "field 'eventsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DevAnalyticsDebuggerActivity target = this.target;
    // The first unbind clears the stored target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventsCountTextview = null;
    target.eventsRecyclerView = null;
  }
}
