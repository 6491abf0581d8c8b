/*
 * Wraps playing a sound in a scene2d action, so a sound can sit as one step inside an action
 * sequence and play when that step runs.
 */
package com.quamelio.peak.games.wpr.utils;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;

@Deprecated
public class WPRGameUtils {

    public static Action soundAction(final Sound sound) {
        return Actions.run(
                () -> SHRGameScene.playSound(sound)
        );
    }

}
