/*
 * Contract a goal uses for its single condition: parse from a dictionary, finish setup, judge a
 * finished session, decide whether it suits a game, and supply display texts.
 */
package com.quamelio.peak.app.model.goal.condition;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;

public interface SHRCondition extends SHRDictionaryDataType{

    void setUpExtraData();

    boolean isConditionSuccess(SHRGameSession gameSession);

    boolean canBeSelected(SHRGame game);

    String getTitleString(Context context);

    String getDoneString(Context context);
}
