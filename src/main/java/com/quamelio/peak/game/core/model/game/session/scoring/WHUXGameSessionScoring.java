/*
 * Custom session scoring in which each round's points come straight from the custom data's stat.
 * The multiplier stays fixed, and the score is never displayed.
 */
package com.quamelio.peak.game.core.model.game.session.scoring;

import android.content.Context;

import com.quamelio.peak.game.core.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.game.core.model.game.session.SHRGameSessionRound;

public class WHUXGameSessionScoring extends SHRGameSessionScoringCustom
{

    @Override
    public void didFinishRound (Context context, SHRGameSessionRound sessionRound, boolean firstInteraction, SHRGameSessionCustomData customData)
    {
        // The stat is stored unchanged and the multiplier is always 1, so a stat of 7 gives a
        // round of 7 points at multiplier 1.
        sessionRound.setPoints(customData.getStat());
        sessionRound.setMultiplier(1);
    }

    @Override
    public boolean shouldDisplayScore ()
    {
        return false;
    }
}
