/*
 * Builds the Intent that starts DevGameRewardsActivity in steps. gameSession must be called first
 * and returns a GameEventsStep, from which game events may be added and build called. Both values
 * pass through B.a before going into the one shared bundler.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.content.Context;
import android.content.Intent;

import com.quamelio.peak.app.model.event.SHRGameEvent;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;

import java.util.List;

import e.j.a.a.a_2;

import p.e.B;

public class DevGameRewardsActivity$$IntentBuilder {
  public a_2 bundler = a_2.a();

  public Intent intent;

  public DevGameRewardsActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, DevGameRewardsActivity.class);
  }

  public GameEventsStep gameSession(SHRGameSession gameSession) {
    bundler.a("gameSession", B.a(gameSession));
    return new GameEventsStep();
  }

  public class GameEventsStep {

    public GameEventsStep putGameEvents(List<SHRGameEvent> gameEvents) {
      bundler.a("gameEvents", B.a(gameEvents));
      return this;
    }

    public Intent build() {
      intent.putExtras(bundler.b());
      return intent;
    }
  }
}
