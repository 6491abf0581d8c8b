/*
 * Shows a target droplet with its value label, and animates what the model reports: a short pulse
 * on a wrong collision, or a ripple that grows and fades once collection starts.
 * updateObjectExistence reads the DODTarget flags and adds these actions, which scene2d then runs
 * on this node. The label is drawn by hand after the droplet, so it sits on top, and it is dropped
 * when the ripple begins.
 */
package com.quamelio.peak.games.dod.view;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.dod.asset.DODAssetManager;
import com.quamelio.peak.games.dod.model.DODObject;
import com.quamelio.peak.games.dod.model.DODTarget;

public class DODTargetNode extends DODObjectNode {
    private boolean animatingWrong = false;
    /**
     * Set when the collection ripple is first queued, so later updates do not queue it again.
     */
    private Action collectionAction;

    private ScalableLabel valueLabel;

    public DODTargetNode(DODObject object, DODAssetManager gameAssetManager, DODGameNode gameNode) {
        super(object, gameAssetManager, gameNode);
        texture = gameAssetManager.getTextureWithName("DODDroplet");

        Point position = getPosition();
        Size size = getSize();

        BitmapFont font = gameNode.getAssetManager().getFont(SHRGeneralAssetManager.GOTHAM_MEDIUM_FONT_FILE, DPUtil.screenScale() * 20);
        valueLabel = new ScalableLabel(object.value, new ScalableLabelStyle(font, Color.WHITE, DPUtil.screenScale() * 20));
        
        // Centres the label on the droplet using the position and size at construction time. The
        // label is not a child and is never repositioned afterwards.
        valueLabel.setPosition(
	        position.x - valueLabel.getPrefWidth() * .5f + size.w * .5f,
	        position.y - valueLabel.getHeight() * .5f + size.h * .5f
        );
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (valueLabel != null) {
            valueLabel.draw(batch, parentAlpha);
        }
    }
    
    /**
     * Safe to call on every update: both animations are guarded against being started twice.
     */
    public void updateObjectExistence() {
        // While collecting, visibility is not refreshed from inPlay, so the ripple stays shown
        // until its fade ends.
        if (!(((DODTarget) modelObject).animatingCollection)) {
        	boolean hasWrongCollision = ((DODTarget) modelObject).hasWrongCollision;
	        if (hasWrongCollision) {
		        animateWrongTarget();
	        }
	        super.updateObjectExistence();
    	} else {
	        if (collectionAction == null) {
		        collectionAction = sequence(
		        		new ParallelAction(run(new Runnable() {
					        @Override
					        public void run() {
						        valueLabel = null;
						        texture = gameAssetManager.getTextureWithName("DODRippleBlue");
					        }
				        }), scaleTo(0.5f, 0.5f)),
				        new ParallelAction(scaleTo(4.4f, 4.4f, .7f), fadeOut(.7f))
		        );
		        addAction(collectionAction);
	        }
        }
    }
    
    private void animateWrongTarget() {
        // The flag stops repeated wrong-collision updates from stacking pulses. The last step
        // clears it after 0.6 seconds of scaling to 1.2 at half alpha and back.
        if (!animatingWrong) {
        	animatingWrong = true;
		    Action wrongTargetAction = sequence(new ParallelAction(scaleTo(1.2f, 1.2f, .3f), alpha(0.5f, .3f)),
				    new ParallelAction(scaleTo(1.0f, 1.0f, .3f), alpha(1.0f, .3f)),
				    run(new Runnable() {
				    	@Override
				    	public void run() {
						    animatingWrong = false;
				    	}
				    }));
		    addAction(wrongTargetAction);
        }
    }
}
