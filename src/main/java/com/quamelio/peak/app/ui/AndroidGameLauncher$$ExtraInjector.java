/*
 * Fills AndroidGameLauncher.gameSession from the incoming extras under the key "gameSession", the
 * key its intent builder writes.
 */
package com.quamelio.peak.app.ui;

import android.os.Parcelable;

import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.f2prateek.dart.Dart.Finder;

import org.parceler.Parcels;

public class AndroidGameLauncher$$ExtraInjector {
  public static void inject(Finder finder, AndroidGameLauncher target, Object source) {
    Object object;
    object = finder.getExtra(source, "gameSession");
    // The extra is required: without it, IllegalStateException is thrown rather than leaving
    // gameSession null.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'gameSession' for field 'gameSession' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The stored value is a Parceler wrapper and is unwrapped to an SHRGameSession.
    target.gameSession = (SHRGameSession) Parcels.unwrap((Parcelable) object);
  }
}
