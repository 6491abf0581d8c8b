/*
 * Press and release callbacks typed to the actor that raised them.
 */
package com.quamelio.peak.common.games.view.widget.buttonsgroup;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface GameButtonListener<T extends Actor> {

    void touchDown(T actor);
    void touchUp(T actor);

}
