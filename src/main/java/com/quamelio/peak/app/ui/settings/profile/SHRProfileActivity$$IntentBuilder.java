/*
 * Builds an Intent aimed at ProfileActivity; extras collect in the Bundler and are copied into the
 * intent only when build() is called.
 */
package com.quamelio.peak.app.ui.settings.profile;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class SHRProfileActivity$$IntentBuilder {
    public Bundler bundler = Bundler.create();
    public Intent intent;

    public SHRProfileActivity$$IntentBuilder(Context context) {
        this.intent = new Intent(context, ProfileActivity.class);
    }

    public Intent build() {
        this.intent.putExtras(this.bundler.get());
        return this.intent;
    }
}
