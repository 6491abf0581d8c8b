package com.quamelio.peak.common.games.view.widget;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.R;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.game.SHRRatioObject;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.label.FontSizeUtils;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;

import java.util.List;

public class SymbolPanel extends Group {
    private SHRRandom generator = new SHRDefaultRandom();

    //Customization properties (that can be set using the builder)
    private boolean hideTarget;
    private float displayInterval;
    private List<TextureRegion> displayTextures;
    private List<TextureRegion> targetTextures;
    private SHRRatioObject symbolsRatio;

    private SHRGeneralAssetManager assetManager;

    private Runnable correctSymbolCompletionHandler;
    private Runnable incorrectSymbolCompletionHandler;
    private Runnable changedSymbolCompletionHandler;

    //The actors needed to show the different pictures
    private TexturedActor displayActor;
    private TexturedActor targetActor;
    private TexturedActor targetContainer;
    private ScalableLabel label;
    private Group targetGroup;

    //The values displayed, the player will have to compare if they match (if the target is not hidden)
    private int displayValue;
    private int targetValue;

    //Some properties
    private static final float DEFAULT_DISPLAY_INTERVAL = 3.0f;

    /**
     * This constructor will set up the default group, and will position the
     * sub actors correctly. It will also call the setupSymbols() method so that
     * the game can be ran.
     * @param builder the builder that has already built some of the properties
     */
    private SymbolPanel(final Builder builder) {
        hideTarget = builder.hideTarget;
        displayInterval = builder.displayInterval;
        displayTextures = builder.displayTextures;
        targetTextures = builder.targetTextures;
        symbolsRatio = builder.symbolsRatio;
        assetManager = builder.assetManager;
        correctSymbolCompletionHandler = builder.correctSymbolCompletionHandler;
        incorrectSymbolCompletionHandler = builder.incorrectSymbolCompletionHandler;
        changedSymbolCompletionHandler = builder.changedSymbolCompletionHandler;

        setupSymbols();
    }

    /**
     * for the 'game' to run properly, we set up multiple actors that'll be
     * modified, as well as the the constraints of this group
     * once this is done, we start the looping of the game immediately
     */
    private void setupSymbols() {
        if (null != symbolsRatio) {
            //Check if everything is the same size
            if (symbolsRatio.size() != targetTextures.size() || symbolsRatio.size() != displayTextures.size() || targetTextures.size() != displayTextures.size()) {
                throw new AssertionError("Amount of symbols ratio, display textures or target textures are not the same");
            }
        }
        // displayValue starts at -1 so nextSymbol can return any index, 0 included, for the
        // target. The display pick below also sees -1, so the first displayed symbol may already
        // equal the target.
        displayValue = -1;
        targetValue = nextSymbol();
        displayValue = nextSymbol();

        // Only children receive touches, and targetGroup is disabled, so the display actor is the
        // sole tap target.
        setTouchable(Touchable.childrenOnly);

        //Display actor that shows the current value
        displayActor = new TexturedActor(displayTextures.get(displayValue));
        displayActor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                touchedDown();
                return true;
            }
        });
        addActor(displayActor);

        //Target group for showing result
        targetGroup = new Group();
        targetGroup.setTouchable(Touchable.disabled);
        addActor(targetGroup);

        //Targetcontainer
        targetContainer = new TexturedActor(assetManager.get("drawable/GUISharedResources2.atlas/GUISharedResources2.atlas", TextureAtlas.class).findRegion("FLPHintContainer"));
        // Zero size until updatePanel lays out the target group.
        targetContainer.setSize(0f, 0f);
        targetGroup.addActor(targetContainer);

        targetActor = new TexturedActor(targetTextures.get(targetValue));
        targetGroup.addActor(targetActor);

        BitmapFont bitmapFont = assetManager.getFont(SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE, 1f);
        // Transparent placeholder style; updatePanel replaces it with a sized white font once the
        // panel has a width.
        ScalableLabelStyle fontStyle = new ScalableLabelStyle(bitmapFont, Color.CLEAR, 1f);
        label = new ScalableLabel("", fontStyle);
        label.setWrap(true);
        label.setAlignment(Align.center);
        targetGroup.addActor(label);

        // The first symbol stays for one interval before the loop starts, and the loop's first
        // step then swaps it.
        displayActor.addAction(Actions.sequence(Actions.delay(displayInterval), loop()));
    }

    /**
     * The 'handler' for touchdown action on the display symbol.
     * This method contains the feedback whether or not the player
     * pressed at the correct time.
     * After the action is performed, the loop will be restarted.
     */
    private void touchedDown() {
        // Blocks further taps until the feedback sequence re-enables touch.
        displayActor.setTouchable(Touchable.disabled);
        // Stops the running loop so displayValue cannot change between the tap and the comparison
        // below.
        displayActor.clearActions();
        if (targetValue == displayValue) {
            SHRGameScene.playSound(assetManager.get("audio/GUICorrect.wav", Sound.class));
            displayActor.setTextureRegion(assetManager.get("drawable/GUISharedResources.atlas/pack.atlas", TextureAtlas.class).findRegion("GUITickmark"));
            if (hideTarget) {
                // Nothing in this class adds the target group back, so it stays hidden for the
                // rest of the panel's life.
                targetGroup.remove();
            }
            //If we have a correct symbol completion, process this
            if (null != correctSymbolCompletionHandler) {
                this.displayActor.addAction(Actions.run(correctSymbolCompletionHandler));
            }
        } else {
            SHRGameScene.playSound(assetManager.get("audio/GUIWrong.wav", Sound.class));
            displayActor.setTextureRegion(assetManager.get("drawable/GUISharedResources.atlas/pack.atlas", TextureAtlas.class).findRegion("GUIRedCross"));
            //If we have an incorrect symbol completion, process this
            if (null != incorrectSymbolCompletionHandler) {
                this.displayActor.addAction(Actions.run(incorrectSymbolCompletionHandler));
            }
        }
        // Runs alongside any handler action added above, so that handler fires on the next act
        // rather than after the delay. After 0.75 seconds touch is restored and loop() restarts,
        // and its first step replaces the tick or cross with a new symbol.
        displayActor.addAction(Actions.sequence(Actions.delay(0.75f), Actions.touchable(Touchable.enabled), loop()));
    }

    /**
     * Lays out the children from the panel width. For width 1000 (height 300), the display is
     * 300x300 at x 700, the target group 700x300, padding 15, and the target 270x270 at x 345,
     * leaving 315 for the label. Reached through sizeChanged, so it relies on setupSymbols having
     * created every actor first.
     */
    private void updatePanel() {
        displayActor.setSize(getWidth() * 0.3f, getWidth() * 0.3f);
        displayActor.setPosition(getWidth() - displayActor.getWidth(), (getHeight() - displayActor.getHeight()) / 2);

        targetGroup.setSize(getWidth() * 0.7f, getWidth() * 0.3f);
        targetGroup.setPosition(0, (getHeight() - targetGroup.getHeight()) / 2);

        targetContainer.setSize(targetGroup.getWidth(), targetGroup.getHeight());
        targetContainer.setPosition(0, 0);

        float padding = targetGroup.getHeight() * 0.05f;
        targetActor.setSize(targetGroup.getHeight() - (padding * 2), targetGroup.getHeight() - (padding * 2));
        targetActor.setPosition(targetGroup.getWidth() * 0.9f - targetActor.getWidth() - padding, (targetGroup.getHeight() - targetActor.getHeight()) / 2);

        float availableWidth = targetGroup.getWidth() * 0.9f - targetActor.getWidth() - padding * 3f;
        String labelText = ResUtils.getStringResource(assetManager.getContext(), R.string.tap_for_bonus_label);

        // Font size is computed for the label text within availableWidth and the target's height,
        // with 26 as the cap.
        float fontSize = new FontSizeUtils.Builder(assetManager)
                .text(labelText)
                .containerSize(availableWidth, targetActor.getHeight())
                .fontName(SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE)
                .maxFontSize(26)
                .calculate();

        //Creating the font based on the calculated font size
        BitmapFont bitmapFont = assetManager.getFont(SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE, fontSize);
        ScalableLabelStyle fontStyle = new ScalableLabelStyle(bitmapFont, Color.WHITE, fontSize);

        label.setWidth(availableWidth);
        label.setText(labelText);
        label.setStyle(fontStyle);
        label.setPosition(padding, (targetGroup.getHeight() - label.getHeight()) / 2);
    }

    /*
     * Endlessly changes the displayed symbol, waiting the display interval after each change
     */
    private RepeatAction loop() {
        RunnableAction changeValue = Actions.run(() -> {
            displayValue = nextSymbol();
            displayActor.setTextureRegion(displayTextures.get(displayValue));
        });

        DelayAction delay = Actions.delay(displayInterval);

        // The changed handler and displayInterval are read when the loop is built.
        // setCompletionHandlers and setDisplayInterval therefore reach the loop only from the next
        // tap onward, while the correct and incorrect handlers are read at tap time.
        Runnable safeChangedSymbolCompletionHandler = changedSymbolCompletionHandler == null ? () -> {} : changedSymbolCompletionHandler;
        //Repeat the looping
        return Actions.forever(Actions.sequence(changeValue, delay, Actions.run(safeChangedSymbolCompletionHandler)));
    }

    /**
     * Redraws until the result differs from displayValue, so two displayed symbols in a row never
     * repeat. If only one value can come out once a symbol is shown, this never returns.
     */
    private int nextSymbol() {
        int returnValue;
        do {
            if (null != symbolsRatio) {
                returnValue = symbolsRatio.returnRandomValue();
            }
            else {
                returnValue = generator.nextInt(displayTextures.size());
            }
        } while (returnValue == displayValue); //Return a new symbol, as long as the symbol is different than the one already previously used
        return returnValue;
    }

    /*
     * Keeps the panel's height at 0.3 times its width
     */
    @Override
    public void setWidth(float width) {
        super.setSize(width, width * 0.3f);
    }

    /*
     * Keeps the panel's height at 0.3 times its width
     */
    @Override
    public void setHeight(float height) {
        super.setSize(height / 0.3f, height);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // Every resize lays the children out again.
        updatePanel();
    }

    public void setHideTarget(boolean hideTarget) {
        this.hideTarget = hideTarget;
    }

    public boolean isHideTarget() { return hideTarget; }

    public void setDisplayInterval(float displayInterval) { this.displayInterval = displayInterval; }

    public float getDisplayInterval() { return displayInterval; }

    public int getTargetValue() { return targetValue; }

    public int getDisplayValue() { return displayValue; }

    /**
     * Overrides the symbol completion handlers after initial creation
     *
     * @param correctSymbolCompletionHandler   The runnable to be executed after displaying the correct symbol animation
     * @param incorrectSymbolCompletionHandler The runnable to be executed after displaying the incorrect symbol animation
     * @param changedSymbolCompletionHandler   The runnable to be executed after changing the display symbol
     */
    public void setCompletionHandlers(Runnable correctSymbolCompletionHandler, Runnable incorrectSymbolCompletionHandler, Runnable changedSymbolCompletionHandler) {
        this.correctSymbolCompletionHandler = correctSymbolCompletionHandler;
        this.incorrectSymbolCompletionHandler = incorrectSymbolCompletionHandler;
        this.changedSymbolCompletionHandler = changedSymbolCompletionHandler;
    }

    /**
     * Builder with optional and mandatory parameters.
     */
    public static class Builder {
        //Optional parameters - initialized to default values
        private boolean hideTarget = false;
        private float displayInterval = DEFAULT_DISPLAY_INTERVAL;
        private SHRRatioObject symbolsRatio = null;
        private Runnable correctSymbolCompletionHandler = null;
        private Runnable incorrectSymbolCompletionHandler = null;
        private Runnable changedSymbolCompletionHandler = null;
        private List<TextureRegion> displayTextures;
        private List<TextureRegion> targetTextures;
        private SHRGeneralAssetManager assetManager;

        public Builder(List<TextureRegion> displayTextures, List<TextureRegion> targetTextures, SHRGeneralAssetManager assetManager) {
            this.displayTextures = displayTextures;
            this.targetTextures = targetTextures;
            this.assetManager = assetManager;
        }

        public Builder hideTarget(boolean hideTarget) {
            this.hideTarget = hideTarget;
            return this;
        }

        public Builder displayInterval(float displayInterval) {
            this.displayInterval = displayInterval;
            return this;
        }

        /**
         * Sets receivers for completion events in the symbol panel's life cycle
         *
         * @param correctSymbolCompletionHandler   The runnable to be executed after displaying the correct symbol animation
         * @param incorrectSymbolCompletionHandler The runnable to be executed after displaying the incorrect symbol animation
         * @param changedSymbolCompletionHandler   The runnable to be executed after changing the display symbol
         */
        public Builder completionHandlers(Runnable correctSymbolCompletionHandler, Runnable incorrectSymbolCompletionHandler, Runnable changedSymbolCompletionHandler) {
            this.correctSymbolCompletionHandler = correctSymbolCompletionHandler;
            this.incorrectSymbolCompletionHandler = incorrectSymbolCompletionHandler;
            this.changedSymbolCompletionHandler = changedSymbolCompletionHandler;
            return this;
        }

        public Builder symbolsRatio(SHRRatioObject symbolsRatio) {
            this.symbolsRatio = symbolsRatio;
            return this;
        }

        public SymbolPanel build() {
            return new SymbolPanel(this);
        }
    }
}
