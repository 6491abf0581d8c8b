/*
 * Builds the Intent that starts DevConsoleApptimizeShowcaseActivity. It has no setters, so build
 * only copies whatever the bundler holds into the Intent's extras.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.content.Context;
import android.content.Intent;

import e.j.a.a.a_2;

public class DevConsoleApptimizeShowcaseActivity$$IntentBuilder {
  public a_2 bundler = a_2.a();

  public Intent intent;

  public DevConsoleApptimizeShowcaseActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, DevConsoleApptimizeShowcaseActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.b());
    return intent;
  }
}
