/*
 * Lays answer buttons out in equal-width slots over a rounded background image and forwards their
 * touches to one BottomButtonListener. Either constructor loads the background first, which also
 * fixes the group's starting size. It then adds the buttons as children and gives each a touch
 * listener. That listener calls the click listener without a null check, so setClickListener must
 * run before any touch or triggerButton call. triggerButton fakes a tap on the buttons that hold a
 * given value.
 */
package com.quamelio.peak.common.games.view.widget.bottombutton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.SnapshotArray;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.view.widget.bottombutton.event.BottomButtonListener;

import java.util.ArrayList;
import java.util.List;

public class BottomButtonGroup extends HorizontalGroup {

    private BottomButtonListener clickListener;

    private TextureRegion backgroundTexture;

    private List<BottomButton> buttons;

    public BottomButtonGroup(SHRBaseAssetManager assetManager,
                             BottomButton... items){

        initBackground(assetManager);

        buttons = new ArrayList<BottomButton>();

        for(BottomButton item : items){

            buttons.add(item);
            addActor(item);
        }

        initListeners();
    }

    public BottomButtonGroup(SHRBaseAssetManager assetManager,
                             List<BottomButton> items){

        initBackground(assetManager);

        // The caller's list is kept itself, not copied, so later edits to it change what
        // triggerButton searches but not the child actors.
        buttons = items;

        for(BottomButton item : items){

            addActor(item);
        }

        initListeners();
    }

    private void initBackground(SHRBaseAssetManager assetManager){

        // Screen height over width. For example, 1080 wide by 1920 tall gives about 1.78, which is
        // above 1.6, so the first atlas path is used.
        float verticalRatio = (float) Gdx.graphics.getHeight() / (float) Gdx.graphics.getWidth();

        String atlasPath;

        if (verticalRatio > 1.6f) {

            atlasPath = "drawable/GUISharedResources3.atlas/GUISharedResources3.atlas";
        } else {

            atlasPath = "drawable/GUISharedResources4.atlas/GUISharedResources4.atlas";
        }

        TextureAtlas textureAtlas = assetManager.get(atlasPath, TextureAtlas.class);

        backgroundTexture = new TextureRegion(textureAtlas.findRegion("GUIRoundedButtonFullBlue"));

        // The starting size is the region's pixel size, and both setScaledSize methods take their
        // aspect ratio from it.
        setSize(backgroundTexture.getRegionWidth(), backgroundTexture.getRegionHeight());
    }

    private void initListeners(){

        for(final BottomButton button : buttons) {

            button.addListener(new InputListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    clickListener.touchDown((BottomButton)event.getTarget());

                    // Returning true claims the touch, which is what lets this listener also
                    // receive the matching touchUp.
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    clickListener.touchUp((BottomButton)event.getTarget());
                }
            });
        }
    }

    @Override
    public void layout() {

        SnapshotArray<Actor> childrens = getChildren();
        float spacing = getSpace();
        // Width left for the children after the padding and the gaps between them. For example,
        // width 600, three children, spacing 10 and no padding give 580, so each child is about
        // 193.3 wide.
        float groupWidth = getWidth() - (childrens.size - 1) * spacing - getPadLeft() - getPadRight();
        int alignment = getAlign();
        boolean reverse = getReverse();
        // Every child is given the full inner height.
        float startY = getHeight() - getPadTop() - getPadBottom();

        float startX = getPadLeft();
        if (reverse) {
            // In reverse the start sits one spacing past the right edge, because each child
            // subtracts its width plus the spacing before it is placed.
            startX = getWidth() - getPadRight() + spacing;
        }

        for (int i = 0, n = childrens.size; i < n; i++) {
            Actor child = childrens.get(i);
            float width = groupWidth / childrens.size;
            // Despite its name this is the child's y position. Both alignment branches add zero,
            // so it always equals the bottom padding.
            float x = getPadBottom();
            if ((alignment & Align.top) != 0) {
                x += startY - startY;
            } else if ((alignment & Align.bottom) == 0) {
                x += (startY - startY) / 2;
            }
            if (reverse) {
                startX -= width + spacing;
            }
            child.setBounds(startX, x, width, startY);
            if (!reverse) {
                startX += width + spacing;
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        if(backgroundTexture != null) {

            // The batch is ended so blending can be set just for the background, then the batch is
            // begun again.
            batch.end();

            Gdx.gl.glEnable(GL20.GL_BLEND);

            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

            batch.begin();

            // Tints the background with the group's color and fades it by the parent alpha.
            batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);

            batch.draw(backgroundTexture, getX(), getY(), getWidth(), getHeight());

            // Resets the batch color so the group's tint does not carry over to the buttons drawn
            // next.
            batch.setColor(1, 1, 1, parentAlpha);

            batch.end();

            Gdx.gl.glDisable(GL20.GL_BLEND);

            batch.begin();
        }

        // Children are drawn after the background, so the buttons appear on top of it.
        super.draw(batch, parentAlpha);
    }

    /**
     * Keeps the aspect ratio. For example, a 400x100 group set to width 200 gets ratio 0.5 and
     * height 50. If the current width is zero, the float division gives an infinite or NaN height.
     */
    public void setScaledSizeWithWidth(float width){

        float ratio = width / getWidth();

        setSize(width, getHeight() * ratio);
    }

    public void setScaledSizeWithHeight(float height){

        float ratio = height / getHeight();

        setSize(getWidth() * ratio, height);
    }

    public BottomButtonListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(BottomButtonListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Compares by identity with each button's value and fires touchDown and then touchUp at every
     * match. Actor.fire makes the button the event target, so the listeners' cast and the click
     * listener see the same order as a real tap. If nothing matches, nothing happens.
     */
    public void triggerButton(BottomButtonValue triggerValue){

        for(BottomButton button : buttons){

            if(triggerValue == button.getValue()){

                InputEvent touchDown = new InputEvent();
                touchDown.setType(InputEvent.Type.touchDown);

                InputEvent touchUp = new InputEvent();
                touchUp.setType(InputEvent.Type.touchUp);

                button.fire(touchDown);
                button.fire(touchUp);
            }
        }
    }
}
