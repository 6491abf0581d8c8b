/*
 * Shows a tappable shape sized, centred, rotated and tinted from its OBJItemData, and gives touch
 * feedback with scale actions. touchDownShape schedules a delayed shrink, and touchUpShape or
 * cancelTouchShape clear anything pending and bounce the scale back to 1. animateTargetObject
 * plays a separate pulse, and getTargetName builds the name the shape is matched by for a given
 * target type.
 */
package com.quamelio.peak.games.obj.sprites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.obj.model.OBJItemData;
import com.quamelio.peak.games.obj.model.OBJTargetType;

public class OBJShapeActor extends TexturedActor {


    private OBJItemData item;


    public OBJShapeActor(OBJItemData item, TextureRegion textureRegion) {
        super(textureRegion);

        this.item = item;

        // Each side is 256 times scaleFactor, e.g. 0.5 gives 128 by 128.
        setSize(item.scaleFactor * 256, item.scaleFactor * 256);
        // Subtracting half the size centres the actor on the item position: (300, 400) at size 128
        // gives a lower-left corner of (236, 336).
        setPosition(this.item.position.x - (this.getWidth()/2), this.item.position.y - (this.getHeight()/2));
        // The factor is 180/π, turning the stored radians into the degrees scene2d uses.
        this.setRotation(this.item.rotation * 57.295776f);
        super.setColor(this.item.colour.colour());

        this.setTouchable(Touchable.enabled);
    }

    public void touchDownShape(){
        float delay = 0.13f;

        // Nothing happens for the first 0.13 s, so a quick tap never shrinks here.
        DelayAction delayAction = Actions.delay(delay, Actions.scaleTo(0.75f, 0.75f, delay));

        addAction(delayAction);
    }

    public void touchUpShape(){
        float delay = 0.13f;

        clearActions();
        SequenceAction sequenceAction;

        // A scale of exactly 1 means the release came before the delayed shrink began, so the full
        // shrink is played first; otherwise scaleTo bounces from the scale already reached.
        if(this.getScaleX() == 1f) {
            sequenceAction = Actions.sequence(Actions.scaleTo(0.75f, 0.75f, delay), Actions.scaleTo(1.15f, 1.15f, delay), Actions.scaleTo(0.93f, 0.93f, delay/1.3f), Actions.scaleTo(1f, 1f, delay/1.3f));
        } else {
            sequenceAction = Actions.sequence(Actions.scaleTo(1.15f, 1.15f, delay), Actions.scaleTo(0.93f, 0.93f, delay/1.3f), Actions.scaleTo(1f, 1f, delay/1.3f));
        }

        addAction(sequenceAction);
    }

    public void cancelTouchShape() {
        clearActions();
        // When a touch is cancelled, bring the scale back to the default 1.0f
        if(this.getScaleX() != 1f) {
            float delay = 0.13f;
            SequenceAction sequenceAction = Actions.sequence(Actions.scaleTo(1.15f, 1.15f, delay), Actions.scaleTo(0.93f, 0.93f, delay/1.3f), Actions.scaleTo(1f, 1f, delay/1.3f));
            addAction(sequenceAction);
        }
    }

    public void  animateTargetObject() {
        //PULSE
        float delay = 0.1f;
        // Lasts 1.2 s: 0.1 s down, five 0.2 s swings between 0.75 and 1.5, then 0.1 s back to 1.
        SequenceAction sequenceAction = Actions.sequence(Actions.scaleTo(0.75f, 0.75f, delay), Actions.scaleTo(1.5f, 1.5f, delay * 2f), Actions.scaleTo(0.75f, 0.75f, delay * 2f), Actions.scaleTo(1.5f, 1.5f, delay * 2f), Actions.scaleTo(0.75f, 0.75f, delay * 2f), Actions.scaleTo(1.5f, 1.5f, delay * 2f), Actions.scaleTo(1f, 1f, delay));
        addAction(sequenceAction);
    }


    public String getTargetName(OBJTargetType type) {
         switch (type) {
             case Explicit:
             case ExplicitMultiple:
                    return "OBJitem" + item.name;
             case ExplicitColour:
                    return "OBJitem" + item.name + item.colour.rawValue;
         }

         return null;
    }

    public OBJItemData getItem() {
        return item;
    }
}
