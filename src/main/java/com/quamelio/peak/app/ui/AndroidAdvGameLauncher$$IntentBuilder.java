/*
 * Builds the explicit Intent that starts AndroidAdvGameLauncher. The constructor targets the
 * activity, and gameSession stores the wrapped session in a Bundler. Only the StartBuilder it
 * returns offers build, so the session must be set before an Intent exists.
 */
package com.quamelio.peak.app.ui;

import android.content.Context;
import android.content.Intent;

import com.quamelio.peak.common.games.model.advgame.session.SHRAdvGameSession;
import com.f2prateek.dart.henson.Bundler;

import org.parceler.Parcels;

public class AndroidAdvGameLauncher$$IntentBuilder {
  public Intent intent;

  public Bundler bundler = Bundler.create();

  public AndroidAdvGameLauncher$$IntentBuilder(Context context) {
    intent = new Intent(context, AndroidAdvGameLauncher.class);
  }

  public AndroidAdvGameLauncher$$IntentBuilder.StartBuilder gameSession(SHRAdvGameSession gameSession) {
    bundler.put("gameSession", Parcels.wrap(gameSession));
    return new AndroidAdvGameLauncher$$IntentBuilder.StartBuilder();
  }

  public class StartBuilder {
    public Intent build() {
      // StartBuilder is an inner class, so this copies the outer builder's bundler contents into
      // the outer intent's extras.
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
