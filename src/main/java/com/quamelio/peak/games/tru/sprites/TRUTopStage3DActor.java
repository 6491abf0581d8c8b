/*
 * Shows the top copies of objects from a wide camera in front of the stage and animates each one
 * as it arrives and leaves. Adding drops the model from its raised height to the floor over one
 * second, then squashes and stretches it until it settles at MODEL_SCALE, while its shadow grows
 * in. Removing squashes the model and lifts it to height 50, shrinks the shadow, then takes both
 * off the stage. Step timings are in fifteenths of a second via getTiming.
 */
package com.quamelio.peak.games.tru.sprites;

import com.quamelio.peak.common.games.scene3d.Action3D;
import com.quamelio.peak.common.games.scene3d.Actor3D;
import com.quamelio.peak.common.games.scene3d.actions.Actions3D;
import com.quamelio.peak.common.games.scene3d.actions.ScaleToAction;
import com.quamelio.peak.games.tru.model.TRUConstants;
import com.quamelio.peak.games.tru.model.TRUObject;

public class TRUTopStage3DActor extends TRUStage3DActor {

    public TRUTopStage3DActor() {
        this.getCamera().setFieldOfView(45);
        this.getCamera().position.set(0, 3, 20);
        this.getCamera().lookAt(0, 5, 0);
    }

    @Override
    public void addObject(TRUObject object) {
        this.addActor(object.getTopActor());
        this.addActor(object.getTopShadowActor());
        animateActorDown(object);
    }

    @Override
    public void removeObject(TRUObject object) {
        animateActorUp(object);
    }

    private void animateActorDown(TRUObject object) {
        Actor3D actor = object.getTopActor();
        Actor3D shadow = object.getTopShadowActor();

        // Captures x and z before the action starts, so the drop changes only the height.
        float x = actor.getX();
        float z = actor.getZ();

        float duration = 1;

        actor.addAction(Actions3D.sequence(
                Actions3D.moveTo(x, 0, z, duration),
                animateActor(1.35f, 0.65f, 0, 1),
                animateActor(0.7f, 1.3f, 1, 3),
                animateActor(1f, 1f, 3, 5)));

        // The shadow grows from zero x and z scale over the same second in which the model falls.
        shadow.addAction(Actions3D.scaleTo(TRUConstants.MODEL_SCALE, 1, TRUConstants.MODEL_SCALE, duration));
    }


    private void animateActorUp(TRUObject object) {
        Actor3D actor = object.getTopActor();
        Actor3D shadow = object.getTopShadowActor();

        actor.addAction(Actions3D.sequence(
                animateActor(1.26f, 0.74f, 1, 4),
                animateActor(0.82f, 1.18f, 5, 7),
                Actions3D.parallel(
                        Actions3D.moveTo(actor.getX(), 50, actor.getZ(), getTiming(7 - 3)),
                        animateActor(0.6f, 1.4f, 7, 11)),
                Actions3D.removeActor(actor)));

        // The shadow waits 4/15 s, then shrinks over 4/15 s and is removed. It finishes at 8/15 s,
        // one fifteenth before the model's 3/15 + 2/15 + 4/15 = 9/15 s sequence ends.
        shadow.addAction(Actions3D.delay(getTiming(4), Actions3D.sequence(
                Actions3D.scaleTo(0, 1, 0, getTiming(7 - 3)),
                Actions3D.removeActor(shadow))));
    }

    /**
     * The x factor scales both x and z and the y factor scales y, each times MODEL_SCALE, over
     * (toPosition - fromPosition) / 15 s. For example, 1.35 and 0.65 from 0 to 1 target 2.025,
     * 0.975 and 2.025 in 1/15 s.
     */
    private Action3D animateActor(float xOffset, float yOffset, int fromPosition, int toPosition) {
        ScaleToAction scale = new ScaleToAction();
        scale.setScale(xOffset * TRUConstants.MODEL_SCALE, yOffset * TRUConstants.MODEL_SCALE, xOffset * TRUConstants.MODEL_SCALE);
        scale.setDuration(getTiming(toPosition - fromPosition));
        return scale;
    }

    public static float getTiming(int timerValue) {
        return (float) timerValue / 15f;
    }
}
