package com.quamelio.peak.app.ui.gameloop.pregame.rank;

import android.content.Context;
import android.content.Intent;

import com.quamelio.peak.common.games.model.game.session.SHRGameSession;

import e.j.a.a.a_2;

import p.e.B;

/**
 * Builder to construct an intent.
 */
public class SHRRanksDescriptionActivity$$IntentBuilder {
  /**
   * One intent per builder. It is created in the constructor, and build() adds the bundled extras
   * to it.
   */
  public Intent intent;

  public a_2 bundler = a_2.a();

  public SHRRanksDescriptionActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, SHRRanksDescriptionActivity.class);
  }

  /**
   * Builder to construct an intent.
   */
  public class IntentBuildStep {

    /**
     * @return Constructed {@link android.content.Intent} with extras into provided builder.
     */
    public Intent build() {
      // Calling build() again adds the same extras to the same Intent instance rather than making
      // a new one.
      intent.putExtras(bundler.b());
      return intent;
    }
  }

  /**
   * The only way to reach build(), so every built intent carries a gameSession under the key the
   * extra injector reads.
   */
  public IntentBuildStep gameSession(SHRGameSession value) {
    bundler.a("gameSession", B.a(value));
    return new  IntentBuildStep();
  }
}
