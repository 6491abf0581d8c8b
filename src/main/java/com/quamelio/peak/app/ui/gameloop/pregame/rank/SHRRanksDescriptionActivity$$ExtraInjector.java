/*
 * Fills the activity's required gameSession field by looking up that key in the source through the
 * finder.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.rank;

import android.os.Parcelable;

import com.quamelio.peak.common.games.model.game.session.SHRGameSession;

import e.j.a.e_2;

import p.e.B;

/**
 * Class for injecting {@code SHRRanksDescriptionActivity}.
 */
public class SHRRanksDescriptionActivity$$ExtraInjector {
  public static void inject(e_2.a_2 finder, SHRRanksDescriptionActivity target, Object source) {
    Object value;

    value = finder.a(source, "gameSession");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'gameSession' for field 'gameSession' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // A non-Parcelable value, or a B.a result that is not an SHRGameSession, throws
    // ClassCastException here.
    target.gameSession = (SHRGameSession) B.a((Parcelable) value);
  }
}
