/*
 * Builds the intent that opens the rewards screen as a two-step chain. gameSession must be
 * supplied first, and it returns an ExtrasBuilder that offers the optional gameEvents and build.
 * Both steps write into one shared Bundler, and build copies its bundle into the intent.
 */
package com.quamelio.peak.app.ui.gamerewards;

import android.content.Context;
import android.content.Intent;

import com.quamelio.peak.app.model.event.SHRGameEvent;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;

import dart.henson.Bundler;

import java.util.List;

import org.parceler.Parcels;

public class SHRGameRewardsActivity$$IntentBuilder
{
    public Intent intent;
    public Bundler bundler = Bundler.create();

    public SHRGameRewardsActivity$$IntentBuilder(Context context) {
        intent = new Intent(context, SHRGameRewardsActivity.class);
    }

    public SHRGameRewardsActivity$$IntentBuilder.ExtrasBuilder gameSession(SHRGameSession value) {
        bundler.put("gameSession", Parcels.wrap(value));
        return new SHRGameRewardsActivity$$IntentBuilder.ExtrasBuilder();
    }

    /**
     * This is an inner class rather than a static one, so every instance reaches the outer
     * builder's bundler and intent.
     */
    public class ExtrasBuilder {
        public SHRGameRewardsActivity$$IntentBuilder.ExtrasBuilder gameEvents(List<SHRGameEvent> value) {
            bundler.put("gameEvents", Parcels.wrap(value));
            return this;
        }

        public android.content.Intent build() {
            intent.putExtras(bundler.get());
            return intent;
        }

    }

}
