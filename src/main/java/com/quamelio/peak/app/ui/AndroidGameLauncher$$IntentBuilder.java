/*
 * Builds the explicit Intent that starts AndroidGameLauncher. gameSession wraps the session into a
 * Bundler and returns the StartBuilder, the only type with build, so the session is always set
 * before an Intent is made.
 */
package com.quamelio.peak.app.ui;

import android.content.Context;
import android.content.Intent;

import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.f2prateek.dart.henson.Bundler;

import org.parceler.Parcels;

public class AndroidGameLauncher$$IntentBuilder {
  public Intent intent;

  public Bundler bundler = Bundler.create();

  public AndroidGameLauncher$$IntentBuilder(Context context) {
    intent = new Intent(context, AndroidGameLauncher.class);
  }

  public AndroidGameLauncher$$IntentBuilder.StartBuilder gameSession(SHRGameSession gameSession) {
    bundler.put("gameSession", Parcels.wrap(gameSession));
    return new AndroidGameLauncher$$IntentBuilder.StartBuilder();
  }

  public class StartBuilder {
    public Intent build() {
      // The inner StartBuilder shares the outer intent and bundler and copies the bundled extras
      // into the intent.
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
