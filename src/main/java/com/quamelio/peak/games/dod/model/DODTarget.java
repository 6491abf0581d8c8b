package com.quamelio.peak.games.dod.model;

import com.quamelio.peak.common.games.utils.view.Size;

public class DODTarget extends DODObject {

    public boolean animatingCollection;
    public boolean hasWrongCollision;

    public DODTarget() {
        this.setBaseIPhoneSize(new Size(48, 48));
        this.animatingCollection = false;
        this.hasWrongCollision = false;//check to see if target has wrongly collided with an enemy
    }

    @Override
    float speed() {
        // Zero speed keeps targets still under normal movement; only addSomeMovement moves them.
        return 0f;
    }

}
