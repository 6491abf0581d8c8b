/*
 * Mirrors one EDFMine model as a scene-graph group: each updateMine call reads the model's state
 * and shows, hides or animates the node to match. When the model is armed and the node is hidden,
 * armMine places a tooltip in the game node and plays an arm animation. While the node stays armed
 * and visible, it keeps the animation sized, may start a removal animation, and refreshes the
 * tooltip score. For collision and unused states, the node reports to the game node and then
 * writes a new state back into the model, so the next call does not repeat the report unless the
 * model sets that state again. Animation completion handlers hand drawing back to the inherited
 * static texture field.
 */
package com.quamelio.peak.games.edf.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.AnimatedActor;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.edf.asset.EDFAssetManager;
import com.quamelio.peak.games.edf.model.EDFMine;
import com.quamelio.peak.games.edf.shared.EDFMaths;

public class EDFMineNode extends EDFObjectNode implements EDFPercentageNode {

    private EDFMine modelMine;
    /**
     * Non-null only while an arm or removal animation plays; both completion handlers reset it to
     * null, which lets checkForRemoveAnimation start.
     */
    private AnimatedActor animationActor;
    /**
     * Created lazily by getTooltipNode and reset to null by removeTooltips, so the next arming
     * builds fresh tooltip actors.
     */
    private TexturedActor tooltipNode;
    private ScalableLabel tooltipLabelNode;

    public EDFMineNode(EDFMine modelMine, EDFAssetManager assetManager, EDFGameNode gameNode) {
        super(assetManager, gameNode);
        this.modelMine = modelMine;
    }

    public void updateMine() {
        switch (modelMine.state) {
            case EDFMineStateIdle:
                // The guard skips tooltip removal when no tooltip was ever placed.
                setVisible(false);
                if (tooltipNode != null)
                    removeTooltips();
                break;
            case EDFMineStateArmed:
                // A hidden node in the armed state has just been armed, or has finished its
                // removal animation; the visibility check keeps armMine from running again on
                // every call.
                if (!isVisible()) {
                    armMine();
                } else {
                    if (animationActor != null) {
                        // Re-applying the size keeps a running animation matched to getSize, which
                        // follows the game node's current dimensions.
                        animationActor.setSize(getSize().w, getSize().h);
                    }
                    checkForRemoveAnimation();
                    // The cast truncates the score, so a display score of 12.9 shows as "12".
                    getTooltipLabelNode().setText(Integer.toString((int) modelMine.getDisplayScore()));
                }
                break;
            case EDFMineStateWentUnused:
                // Resetting to idle means the next call takes the idle branch, which hides the
                // node and removes its tooltips.
                modelMine.state = EDFMine.EDFMineState.EDFMineStateIdle;
                gameNode.mineWasUnused();
                break;
            case EDFMineStateCollidingWithMeteor:
                gameNode.mineUsedSuccessfully(modelMine);
                // Going back to armed stops the success from being reported again on the next
                // update.
                modelMine.state = EDFMine.EDFMineState.EDFMineStateArmed;
                break;
            case EDFMineStateCollidingWithWrongMeteor:
                gameNode.wrongMeteorDestroyed();
                modelMine.state = EDFMine.EDFMineState.EDFMineStateArmed;
                break;
        }
    }

    private void armMine() {
        // The tooltip is placed before the node becomes visible, so it appears together with the
        // arm animation.
        placeTooltipAtAngle(modelMine.angle);
        setVisible(true);
        // Each frame lasts 0.03 s, so a 20-frame sequence runs for about 0.6 s; the true argument
        // picks the texture set used for arming, and false picks the one used for removal.
        final Animation armAnimation = new Animation<>(0.03f, gameAssetManager.getMineAnimationTextures(true));
        armAnimation.setPlayMode(Animation.PlayMode.NORMAL);
        animationActor = new AnimatedActor(armAnimation);
        animationActor.setPosition(0, 0);
        animationActor.setSize(getSize().w, getSize().h);
        // NORMAL play mode runs the animation once, and the actor then detaches itself, so the
        // handler below runs once for each animation.
        animationActor.removeOnCompletion();
        animationActor.setCompletionHandler(new Runnable() {
            @Override
            public void run() {
                animationActor = null;
                // After arming, the static mine region is drawn by EDFObjectNode.draw in place of
                // the finished animation.
                texture = gameAssetManager.getTextureWithName("EDFMine");
            }
        });
        addActor(animationActor);
    }

    private void checkForRemoveAnimation() {
        // Runs only when no animation is active, so removal never overlaps arming; setting
        // animationActor right away stops it from starting twice.
        if (animationActor == null && modelMine.shouldStartRemoveAnimation()) {
            final Animation removeAnimation = new Animation<>(0.03f, gameAssetManager.getMineAnimationTextures(false));
            removeAnimation.setPlayMode(Animation.PlayMode.NORMAL);
            animationActor = new AnimatedActor(removeAnimation);
            animationActor.setPosition(0, 0);
            animationActor.setSize(getSize().w, getSize().h);
            animationActor.removeOnCompletion();
            animationActor.setCompletionHandler(new Runnable() {
                @Override
                public void run() {
                    animationActor = null;
                    texture = null;
                    // Once hidden, an update that still sees the armed state goes back through
                    // armMine.
                    setVisible(false);

                }
            });
            addActor(animationActor);
            // Clearing the texture stops the static mine image from drawing under the removal
            // frames.
            texture = null;
        }
    }

    @Override
    public Size getSize() {
        // Multiplies the model's visual radii by the game node's size; for example, a radiusX of
        // 0.1 in an 800-wide game node gives a width of 80.
        return new Size(modelMine.getVisualRadiusX() * gameNode.getWidth(), modelMine.getVisualRadiusY() * gameNode.getHeight());
    }

    @Override
    public Point getPosition() {
        return new Point(modelMine.position.x * gameNode.getWidth(), modelMine.position.y * gameNode.getHeight());
    }

    /**
     * Picks one of four tooltip placements from the angle in radians and converts them into
     * game-node coordinates. Angles below π/2, including negative ones, take the first branch, and
     * anything at or above 3π/2 takes the last.
     */
    private void placeTooltipAtAngle(float angle) {
        final Point position = new Point();
        final Size mineSize = getSize();
        final Point labelPosition = new Point();
        // This local variable holds a region name and shadows the inherited texture field, so
        // assigning it does not change what this node draws.
        String texture;
        final Size tooltipSize = new Size(getTooltipNode().getWidth(), getTooltipNode().getHeight());
        // Example: with a 100×60 tooltip and a 40×40 mine, the offset is 30×30, and the first
        // branch puts the tooltip at (−130, −90) with the label at (−110, −63) before the mine's
        // position is added.
        final Size tooltipOffset = new Size(mineSize.w * 0.75f, mineSize.h * 0.75f);

        if (angle < Math.PI / 2.) {
            position.x = -tooltipSize.w - tooltipOffset.w;
            position.y = -tooltipSize.h - tooltipOffset.h;
            labelPosition.x = position.x + (tooltipSize.w * 0.2f);
            labelPosition.y = position.y + (tooltipSize.h * 0.45f);
            texture = "EDFMineTooltip2";
        } else if (angle < Math.PI) {
            position.x = tooltipOffset.w;
            position.y = -tooltipSize.h - tooltipOffset.h;
            labelPosition.x = position.x + (tooltipSize.w * 0.3f);
            labelPosition.y = position.y + (tooltipSize.h * 0.45f);
            texture = "EDFMineTooltip1";
        } else if (angle < (Math.PI * 3. / 2.)) {
            position.x = tooltipOffset.w;
            position.y = tooltipOffset.h;
            labelPosition.x = position.x + (tooltipSize.w * 0.3f);
            labelPosition.y = position.y + (tooltipSize.h * 0.6f);
            texture = "EDFMineTooltip4";
        } else {
            position.x = -tooltipSize.w - tooltipOffset.w;
            position.y = tooltipOffset.h;
            labelPosition.x = position.x + (tooltipSize.w * 0.2f);
            labelPosition.y = position.y + (tooltipSize.h * 0.6f);
            texture = "EDFMineTooltip3";
        }

        // The tooltip and label are added to gameNode, not to this group, so they need game-node
        // coordinates; model positions are measured from the centre, so x 0.1 in an 800-wide node
        // gives 80 + 400 = 480.
        position.x += (modelMine.position.x * gameNode.getWidth()) + (gameNode.getWidth() * 0.5f);
        position.y += (modelMine.position.y * gameNode.getHeight()) + (gameNode.getHeight() * 0.5f);
        labelPosition.x += (modelMine.position.x * gameNode.getWidth()) + (gameNode.getWidth() * 0.5f);
        labelPosition.y += (modelMine.position.y * gameNode.getHeight()) + (gameNode.getHeight() * 0.5f);

        getTooltipNode().setVisible(true);
        getTooltipNode().setTextureRegion(gameAssetManager.getTextureWithName(texture));
        getTooltipNode().setPosition(position.x, position.y);
        getTooltipLabelNode().setPosition(labelPosition.x, labelPosition.y);
        gameNode.addActor(getTooltipNode());
        gameNode.addActor(getTooltipLabelNode());
    }

    private TexturedActor getTooltipNode() {
        if (tooltipNode == null) {
            tooltipNode = new TexturedActor(gameAssetManager.getTextureWithName("EDFMineTooltip1"));
            final Size tooltipSize = EDFMaths.getSizefor(88, 52);
            // The base size from EDFMaths is scaled by the game node's dimensions and by 0.6.
            tooltipNode.setSize(tooltipSize.w * gameNode.getWidth() * .6f, tooltipSize.h * gameNode.getHeight() * .6f);
            // The half alpha is kept, and placeTooltipAtAngle replaces the initial region.
            tooltipNode.getColor().a = 0.5f;
        }
        return tooltipNode;
    }

    private ScalableLabel getTooltipLabelNode() {
        if (tooltipLabelNode == null) {
            // Font size scales with screen density, so the label stays the same physical size on
            // different displays; its text stays empty until the first armed update.
            final BitmapFont tooltipFont = gameNode.getAssetManager().getFont(SHRGeneralAssetManager.GOTHAM_MEDIUM_FONT_FILE, DPUtil.screenScale() * 20);
            tooltipLabelNode = new ScalableLabel("", new ScalableLabelStyle(tooltipFont, Color.WHITE, DPUtil.screenScale() * 20));
        }
        return tooltipLabelNode;
    }

    private void removeTooltips() {
        // Both actors are detached from the game node and nulled, and the getters then rebuild
        // them on demand.
        tooltipNode.remove();
        tooltipNode = null;
        tooltipLabelNode.remove();
        tooltipLabelNode = null;
    }

}
