/*
 * Draws a two-state toggle: a background bar with one icon in each half, and a coloured highlight
 * block over one half that carries a copy of the current state's icon. The constructor lays out
 * every child from the node's size and a style map, so the size must be final before construction.
 * Callers set both textures and then call setHighlightTexture. switchPosition flips the state,
 * moves the block, swaps its icon and runs the optional callback; setOn calls it only when the
 * state would change.
 */
package com.quamelio.peak.games.pix.sharedResources;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quamelio.peak.common.games.utils.view.GameColours;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.ColoredActor;
import com.quamelio.peak.common.games.view.widget.TexturedActor;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SHRSwitchNode extends ColoredActor{
    /**
     * Full duration in seconds; switchPosition splits it into halves and quarters, e.g. 0.07 s for
     * the slide and 0.035 s for a colour flash.
     */
    private static final float SHRSWITCH_ANIM_TIME = 0.14f;
    private static final float SHRSWITCH_ALPHA_ON = 1f;
    private static final float SHRSWITCH_ALPHA_OFF = 0.5f;

    /**
     * Keys read by the map-based constructor; colours must be Color instances and scales Float, or
     * the casts there fail.
     */
    public static final String SHRSWITCH_NODE_BG_COLOR = "SHRSWITCH_NODE_BG_COLOR";
    public static final String SHRSWITCH_NODE_FG_COLOR = "SHRSWITCH_NODE_FG_COLOR";
    public static final String SHRSWITCH_NODE_OFF_IMAGE_SCALE = "SHRSWITCH_NODE_OFF_IMAGE_SCALE";
    public static final String SHRSWITCH_NODE_ON_IMAGE_SCALE = "SHRSWITCH_NODE_ON_IMAGE_SCALE";

    public enum SHRSwitchNodeStyle {
        SHRSwitchNodeStyleDefault
    }

    private TexturedActor offImageNode;
    private TextureRegion offStateTexture;
    private TexturedActor onImageNode;
    private TextureRegion onStateTexture;
    private TexturedActor highLightNodeImage;
    private ColoredActor highLightNode;
    private Color originalColor;
    private Runnable stateChangedCallback;

    /**
     * Starts on, so the highlight is first placed over the right half.
     */
    private boolean on = true;

    /**
     * A style without a case yields null, which the style-based constructor rejects through
     * requireNonNull.
     */
    public static Map<String, Object> configMapFromStyle(SHRSwitchNodeStyle style) {
        switch(style){
            case SHRSwitchNodeStyleDefault:
                Map<String, Object> map = new HashMap<String, Object>();
                map.put(SHRSWITCH_NODE_BG_COLOR, GameColours.peakBackgroundBlack());
                map.put(SHRSWITCH_NODE_FG_COLOR, GameColours.peakButtonBlue());
                map.put(SHRSWITCH_NODE_OFF_IMAGE_SCALE, 0.6f);
                map.put(SHRSWITCH_NODE_ON_IMAGE_SCALE, 0.6f);
                return map;
            default:
                break;
        }
        return null;
    }

    public SHRSwitchNode(Size size, SHRSwitchNodeStyle style) {
        this(size, Objects.requireNonNull(configMapFromStyle(style)));
    }

    public SHRSwitchNode(Size size, Map<String, Object> styleMap) {
        super((Color) styleMap.get(SHRSWITCH_NODE_BG_COLOR));
        setSize(size.w, size.h);
        setColor((Color) styleMap.get(SHRSWITCH_NODE_BG_COLOR));

        setupViewWithCustomStyleMap(styleMap);
    }

    private void setupViewWithCustomStyleMap(Map<String, Object> styleMap) {
        // Icon side is the floored share of the height given by the off-image scale and is used
        // for all three icons; height 40 with scale 0.6 gives 24.
        float offScale = (float) Math.floor(getHeight() * (Float) styleMap.get(SHRSWITCH_NODE_OFF_IMAGE_SCALE));
        originalColor = (Color) styleMap.get(SHRSWITCH_NODE_FG_COLOR);

        onImageNode = new TexturedActor();
        onImageNode.setSize(offScale, offScale);
        // Centres the icon in the right half: width 100 and icon 24 give floor(50 + 13) = 63, and
        // y = (40 - 24) / 2 = 8.
        onImageNode.setPosition((float) Math.floor((getWidth() / 2.f) + (((getWidth() / 2.f) - onImageNode.getWidth()) / 2.f)), (getHeight() - onImageNode.getHeight()) / 2.f);
        onImageNode.setColor(onImageNode.getColor().r, onImageNode.getColor().g, onImageNode.getColor().b, SHRSWITCH_ALPHA_OFF);
        onImageNode.setZIndex(1);
        addActor(onImageNode);

        offImageNode = new TexturedActor();
        offImageNode.setSize(offScale, offScale);
        // Centres the icon in the left half, e.g. floor((50 - 24) / 2) = 13.
        offImageNode.setPosition((float) Math.floor(((getWidth() / 2.f) - onImageNode.getWidth()) / 2.f), (getHeight() - onImageNode.getHeight()) / 2.f);
        offImageNode.setColor(offImageNode.getColor().r, offImageNode.getColor().g, offImageNode.getColor().b, SHRSWITCH_ALPHA_OFF);
        offImageNode.setZIndex(1);
        addActor(offImageNode);

        highLightNode = new ColoredActor(originalColor);
        highLightNode.setSize((float) Math.floor(getWidth() / 2.f), getHeight());
        highLightNode.setOrigin(highLightNode.getWidth() / 2.f, highLightNode.getHeight() / 2.f);
        // The 0.5 factor puts the block at half the width when on and at 0 when off;
        // switchPosition uses the same rule.
        highLightNode.setPosition(getWidth() * (isOn() ? SHRSWITCH_ALPHA_OFF : 0.f), 0);
        highLightNode.setZIndex(5);
        this.addActor(highLightNode);

        highLightNodeImage = new TexturedActor();
        highLightNodeImage.setSize(offScale, offScale);
        highLightNodeImage.setPosition((highLightNode.getWidth() - highLightNodeImage.getWidth()) / 2.f, (highLightNode.getHeight() - highLightNodeImage.getHeight()) / 2.f);
        highLightNodeImage.setZIndex(1);
        highLightNode.addActor(highLightNodeImage);
    }

    public void switchPosition(boolean animated){
        // XOR with true flips the state first, so the target position and the texture lambdas
        // below already see the new state.
        on ^= true;

        float posX = (float)Math.floor(getWidth() * (on ? SHRSWITCH_ALPHA_OFF : 0.f));
        Runnable animationEndedCallback = () -> {
            if (stateChangedCallback != null)
                stateChangedCallback.run();
        };

        if(animated){
            // Clearing running actions and resetting scale, colour and icon alpha lets a switch
            // start cleanly even if the previous animation was cut off.
            highLightNode.clearActions();
            highLightNode.setScale(1.f, 1.f);
            highLightNode.setColor(originalColor);

            highLightNodeImage.clearActions();
            highLightNodeImage.setColor(highLightNodeImage.getColor().r, highLightNodeImage.getColor().g, highLightNodeImage.getColor().b, 1.f);

            // Slide for half the duration, then squash to 0.9 x 1.05 while flashing white, then
            // return to normal size and the foreground colour.
            SequenceAction animationSequence = new SequenceAction();
            animationSequence.addAction(Actions.moveTo(posX, highLightNode.getY(), SHRSWITCH_ANIM_TIME * 0.5f));
            animationSequence.addAction(Actions.parallel(
                    Actions.scaleTo(0.9f, 1.05f, SHRSWITCH_ANIM_TIME * 0.5f),
                    Actions.color(Color.WHITE, SHRSWITCH_ANIM_TIME * 0.25f)
            ));
            animationSequence.addAction(Actions.parallel(
                    Actions.scaleTo(1.f, 1.f, SHRSWITCH_ANIM_TIME * 0.5f),
                    Actions.color(originalColor, SHRSWITCH_ANIM_TIME * 0.25f)
            ));
            // after waits for the block's other actions to finish, so the callback sees the switch
            // at rest.
            animationSequence.addAction(Actions.after(Actions.run(animationEndedCallback)));
            highLightNode.addAction(animationSequence);

            // Fades the icon out during the slide, waits, swaps to the new state's texture, then
            // fades back in, 0.14 s in total.
            highLightNodeImage.addAction(Actions.sequence(
                Actions.fadeOut(SHRSWITCH_ANIM_TIME * 0.5f),
                Actions.delay(SHRSWITCH_ANIM_TIME * 0.25f),
                Actions.run(() -> highLightNodeImage.setTextureRegion(on ? onImageNode.getTextureRegion() : offImageNode.getTextureRegion())),// we've already switched the ivar
                Actions.fadeIn(SHRSWITCH_ANIM_TIME * 0.25f)
            ));
        } else {
            // Same reset as the animated path, then the final position and icon apply at once and
            // the callback runs synchronously.
            highLightNode.clearActions();
            highLightNode.setScale(1.f, 1.f);
            highLightNode.setColor(originalColor);
            highLightNodeImage.clearActions();
            highLightNodeImage.setColor(highLightNodeImage.getColor().r, highLightNodeImage.getColor().g, highLightNodeImage.getColor().b, 1.f);
            highLightNode.setPosition(posX, 0);
            highLightNodeImage.setTextureRegion(on ? onImageNode.getTextureRegion() : offImageNode.getTextureRegion());
            animationEndedCallback.run();
        }
    }

    /**
     * No-op when the state already matches, so the callback fires only on a real change.
     */
    public void setOn(boolean on, boolean animated){
        if (this.on != on)
            switchPosition(animated);
    }
    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        if (this.on != on)
            switchPosition(false);
    }

    public TextureRegion getOffStateTexture() {
        return offStateTexture;
    }

    public void setOffStateTexture(TextureRegion offStateTexture) {
        this.offStateTexture = offStateTexture;
        // switchPosition copies the region from this icon, not from the field, into the highlight.
        offImageNode.setTextureRegion(this.offStateTexture);
    }

    public TextureRegion getOnStateTexture() {
        return onStateTexture;
    }

    public void setOnStateTexture(TextureRegion onStateTexture) {
        this.onStateTexture = onStateTexture;
        onImageNode.setTextureRegion(this.onStateTexture);
    }

    /**
     * The constructor never gives the highlight icon a texture, so this is needed once after both
     * textures are set.
     */
    public void setHighlightTexture(){
        if (isOn())
            highLightNodeImage.setTextureRegion(this.onStateTexture);
        else
            highLightNodeImage.setTextureRegion(this.offStateTexture);
    }

    public void setStateChangedCallback(Runnable stateChangedCallback) {
        this.stateChangedCallback = stateChangedCallback;
    }
}
