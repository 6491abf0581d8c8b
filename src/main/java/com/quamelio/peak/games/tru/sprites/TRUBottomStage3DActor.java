/*
 * Shows the bottom copies of the objects from a narrow camera directly above the origin, looking
 * down. set turns the camera about the Y axis by the target angle and remembers it, so reset can
 * turn it back. Two calls to set without reset leave only the last angle to undo.
 */
package com.quamelio.peak.games.tru.sprites;

import com.badlogic.gdx.math.Vector3;
import com.quamelio.peak.games.tru.model.TRUObject;

public class TRUBottomStage3DActor extends TRUStage3DActor {
    private float targetAngle;

    public TRUBottomStage3DActor() {
        this.getCamera().setFieldOfView(15);
        this.getCamera().position.set(0, 100, 0);
        this.getCamera().lookAt(0, 0, 0);
    }

    @Override
    public void set(float targetAngle) {

        this.targetAngle = targetAngle;
        this.getCamera().rotate(Vector3.Y, targetAngle);
    }

    @Override
    public void reset() {
        this.getCamera().rotate(Vector3.Y, -this.targetAngle);
    }

    @Override
    public void addObject(TRUObject object) {
        this.addActor(object.getBottomActor());
        this.addActor(object.getBottomShadowActor());
    }

    @Override
    public void removeObject(TRUObject object) {
        object.getBottomActor().remove();
        object.getBottomShadowActor().remove();
    }
}
