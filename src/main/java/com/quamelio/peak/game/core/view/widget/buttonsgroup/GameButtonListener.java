/*
 * Touch callbacks; GameButton passes itself as the argument.
 */
package com.quamelio.peak.game.core.view.widget.buttonsgroup;

import e.e.a.j.a.Actor;

public interface GameButtonListener<T extends Actor> {


    public void touchDown(T gameButton);
    public void touchUp(T gameButton);

}
