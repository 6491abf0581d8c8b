/*
 * Draws one HUD mine icon that dims to 40% alpha when it becomes inactive and fades back in when
 * it becomes active again. Only changes of state have an effect, and a new icon starts active.
 */
package com.quamelio.peak.games.edf.view;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.edf.asset.EDFAssetManager;

public class EDFMineHudNode extends TexturedActor {

    /**
     * Holds the Size last passed to setSize so getSize can return it; it is null until then.
     */
    private Size size;
    public boolean isActive;

    public EDFMineHudNode(EDFAssetManager _gameResourceManager) {
        super(_gameResourceManager.getTextureWithName("EDFMineUI"));

        this.isActive = true;
    }

    public void setActive(boolean _active) {
        // Setting the same state again does nothing, so EDFGameNode can call this every frame.
        if (!this.isActive && _active) {
            this.animate();
        } else if (this.isActive && !_active) {
            this.getColor().a = 0.4f;
        }

        this.isActive =_active;
    }

    public Size getSize() {
        return this.size;
    }

    public void setSize(Size _size) {
        this.size = _size;
        super.setSize(_size.w, _size.h);
    }

    private void animate() {
        // A parallel block wrapping a single fade-in, so alpha returns to 1 over 0.1 s.
        ParallelAction fadeIn = Actions.parallel(Actions.fadeIn(0.1f));

        this.addAction(Actions.sequence(fadeIn));
    }

}
