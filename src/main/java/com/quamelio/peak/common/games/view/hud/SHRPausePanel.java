/*
 * Builds and draws the in-game pause menu as a scene2d table: a title, then resume, help, an
 * optional restart, exit, and a row with a sound label and toggle. The constructor reads flags
 * from the game scene to choose the restart button variant and whether a restart-status line
 * appears. It then grows the panel to fit its rows and centres it vertically on the screen.
 * Callers attach click behaviour afterwards through the add...Listener methods; the panel itself
 * only wires the sound toggle back to the scene. draw paints a half-transparent black rectangle
 * behind the content, and dispose frees the shape renderer, the toggle and both skins.
 */
package com.quamelio.peak.common.games.view.hud;

import android.content.res.Resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.quamelio.peak.common.games.R;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ScalableTextButton;
import com.quamelio.peak.common.games.view.widget.ScalableTextButtonWithBadge;
import com.quamelio.peak.common.games.view.widget.ScalableTextButtonWithIcon;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.label.FontSizeUtils;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.common.games.view.widget.togglebutton.ToggleButton;
import com.quamelio.peak.common.games.view.widget.togglebutton.ToggleListener;
import com.quamelio.peak.common.util.log.PeakLog;

/**
 * T is bounded by SHRBaseGameScene so the panel can query the scene's restart, sound and dev flags
 * and reach its asset manager.
 */
public class SHRPausePanel<T extends SHRBaseGameScene> extends Table implements Disposable {
    private static final String TAG = "SHRPausePanel";

    private static final Color PAUSE_PANEL_TITLE_COLOR = new Color(0.98f, 0.80f, 0.0f, 1);
    private static final Color PAUSE_PANEL_RESUME_LABEL_COLOR = new Color(0, 0.42f, 0.85f, 1);
    private static final Color PAUSE_PANEL_LABEL_COLOR = new Color(0.4f, 0.4f, 0.4f, 1);
    /**
     * The sound and restart label colours are white at 60% alpha, so they read as dimmed text over
     * the dark background that draw paints.
     */
    private static final Color PAUSE_PANEL_SOUND_LABEL_COLOR = new Color(1, 1, 1, 0.6f);
    private static final Color PAUSE_PANEL_RESTART_LABEL_COLOR = new Color(1, 1, 1, 0.6f);

    /**
     * Spacings are converted from dp to pixels once, when the class loads. DEFAULT_SPACING minus
     * the two restart-label spacings gives the icon size and label height used by the
     * restart-status row.
     */
    private static final float DEFAULT_SPACING = DPUtil.dp2px(24);
    private static final float SPACING_ABOVE_RESTART_UNLOCKABLE_LABEL = DPUtil.dp2px(2);
    private static final float SPACING_BELOW_RESTART_UNLOCKABLE_LABEL = DPUtil.dp2px(10);

    private ScalableTextButton resumeButton;
    private ScalableTextButton helpButton;
    private ScalableTextButton restartButton;
    private ScalableTextButton exitButton;
    private ScalableTextButton skipButton;
    private ScalableTextButton inputScoreButton;
    private T gameScene;
    /**
     * Created lazily and possibly still null if creation failed; draw then skips the background.
     */
    private ShapeRenderer renderer;
    private ToggleButton toggleButton;
    /**
     * Created for every scene so draw can always call it, but only filled with buttons for dev
     * SHRGameScene instances.
     */
    private Table debugTable;
    /**
     * Both skins own generated textures and are released in dispose.
     */
    private Skin skin;
    private Skin debugSkin;

    /**
     * Creates a table of a given size
     *
     * @param width
     * @param height
     */
    public SHRPausePanel(T gameScene, float x, float y, float width, float height) {

        // Bounds must be set first, because the padding, button texture size and toggle size below
        // are all derived from getWidth and getHeight.
        setBounds(x, y, width, height);
        align(Align.center);

        // Padding of 13.75% on each side leaves 72.5% of the width for content, which matches the
        // button texture width. For example, width 800 gives 110 px padding per side and 580 px of
        // content.
        padLeft(getWidth() * 0.1375f).padRight(getWidth() * 0.1375f);

        this.gameScene = gameScene;
        initializeRenderer();

        debugTable = new Table();

        Resources resources = gameScene.getAssetManager().getContext().getResources();


        // One font, sized at 30 times the screen scale, is reused for the title, the buttons and
        // the sound label; each style scales its output separately.
        BitmapFont titleFont = gameScene.getAssetManager().getFont(SHRGeneralAssetManager.PAUSE_PANEL_FONT, 30 * DPUtil.screenScale());
        BitmapFont otherFont = titleFont;

        ScalableLabel titleLabel = new ScalableLabel(resources.getString(R.string.pause_panel_title), new ScalableLabelStyle(titleFont, PAUSE_PANEL_TITLE_COLOR, 15 * DPUtil.screenScale()));

        add(titleLabel).colspan(2);

        skin = new Skin();
        // The cast truncates. A 800x600 panel gives a 580x78 texture for the button background.
        int buttonWidth = (int) (getWidth() * 0.725f);
        int buttonHeight = (int) (getHeight() * 0.13f);
        Pixmap pixmap = new Pixmap(buttonWidth, buttonHeight, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        skin.add("white", new Texture(pixmap));
        // The pixel data has been copied into the texture, so the pixmap can be released right
        // away.
        pixmap.dispose();

        // Every state draws the same white background except disabled, which is tinted to 70%
        // alpha; only a disabled button looks different.
        Color upColor = Color.WHITE;
        Color downColor = Color.WHITE;
        Color checkedColor = Color.WHITE;
        Color overColor = Color.WHITE;
        Color disabledColor = new Color(1, 1, 1, 0.7f);

        ScalableTextButton.ScalableTextButtonStyle textButtonStyleResume = new ScalableTextButton.ScalableTextButtonStyle();
        textButtonStyleResume.up = skin.newDrawable("white", upColor);
        textButtonStyleResume.down = skin.newDrawable("white", downColor);
        textButtonStyleResume.checked = skin.newDrawable("white", checkedColor);
        textButtonStyleResume.over = skin.newDrawable("white", overColor);
        textButtonStyleResume.disabled = skin.newDrawable("white", disabledColor);
        textButtonStyleResume.font = otherFont;
        textButtonStyleResume.outputSize = 15 * DPUtil.screenScale();
        textButtonStyleResume.fontColor = PAUSE_PANEL_RESUME_LABEL_COLOR;

        // This is a separate style object with the same drawables and font as
        // textButtonStyleResume, so later colour changes leave the resume button alone.
        ScalableTextButton.ScalableTextButtonStyle buttonStyleTextAccent = new ScalableTextButton.ScalableTextButtonStyle();
        buttonStyleTextAccent.up = textButtonStyleResume.up;
        buttonStyleTextAccent.down = textButtonStyleResume.down;
        buttonStyleTextAccent.checked = textButtonStyleResume.checked;
        buttonStyleTextAccent.over = textButtonStyleResume.over;
        buttonStyleTextAccent.disabled = textButtonStyleResume.disabled;
        buttonStyleTextAccent.font = textButtonStyleResume.font;
        buttonStyleTextAccent.outputSize = textButtonStyleResume.outputSize;
        buttonStyleTextAccent.fontColor = textButtonStyleResume.fontColor;

        resumeButton = new ScalableTextButton(resources.getString(R.string.pause_panel_resume_button), textButtonStyleResume);
        // row() starts a new table row, and space sets the gap between it and its neighbours.
        row().space(DEFAULT_SPACING);
        add(resumeButton).colspan(2);

        // Help, restart and exit all share this one style object, so any later change to it
        // affects all three buttons.
        buttonStyleTextAccent.fontColor = PAUSE_PANEL_LABEL_COLOR;
        helpButton = new ScalableTextButton(resources.getString(R.string.pause_panel_help_button), buttonStyleTextAccent);
        row().space(DEFAULT_SPACING);
        add(helpButton).colspan(2);

        // CHECK FOR FEATURE FLAGS
        boolean alwaysRestartGameAvailable = gameScene.canAlwaysRestartGame();
        boolean restartUnlockable = (alwaysRestartGameAvailable || gameScene.restartUnlockable()) ? true : false;
        String restartType = gameScene.getRestartType();
        // Despite its name, this returns a count; a value above zero turns on the restart-status
        // line.
        int restartLockedCount = gameScene.shouldShowNoRestartLeft();
        // When restarts are always available, both the disclaimer and the no-restart-left line are
        // suppressed.
        boolean showDisclaimer = !(alwaysRestartGameAvailable) && gameScene.shouldShowRestartDisclaimer();
        boolean showNoRestartLeft = !(alwaysRestartGameAvailable) && restartLockedCount > 0;
        // END CHECK

        if (gameScene.canRestartGame()) {
            String restartString = resources.getString(R.string.pause_panel_restart_button);
            // Cases: if restart is locked, a disabled badge button is shown. If it is unlocked and
            // always available, a plain button is shown. If neither holds, an icon button is shown
            // unless the status line is on and the type is not "locked", in which case the button
            // is plain.
            if (!gameScene.restartLocked()) {
                if (!alwaysRestartGameAvailable && (!(showNoRestartLeft) || restartType.equals("locked"))) {
                    // Without unlimited restarts, the restart button carries the lock icon
                    restartButton = new ScalableTextButtonWithIcon(restartString,
                            buttonStyleTextAccent,
                            gameScene.getAssetManager().get("drawable/lock_icon.png", Texture.class),
                            60, 30);
                } else {
                    restartButton = new ScalableTextButton(restartString, buttonStyleTextAccent);
                }
            } else {
                restartButton = new ScalableTextButtonWithBadge(restartString, resources.getString(R.string.pro_badge_text), buttonStyleTextAccent);
                restartButton.setDisabled(true);
            }

            // With no status line and nothing unlockable, the gap is uniform. Otherwise the gap
            // below shrinks to the small above-label spacing, so the status row sits close under
            // the button.
            if (!(showNoRestartLeft) && !restartUnlockable) {
                row().space(DEFAULT_SPACING);
            } else {
                row().spaceTop(DEFAULT_SPACING).spaceBottom(SPACING_ABOVE_RESTART_UNLOCKABLE_LABEL);
            }

            add(restartButton).colspan(2);

            // Show additional items related to restart only when there are no restart left
            if (showNoRestartLeft) {
                // The full panel width, not the padded content width, is passed as the width for
                // fitting the label font.
                addRestartUnlockableItem(width);
            }
        }

        exitButton = new ScalableTextButton(resources.getString(R.string.pause_panel_exit_button), buttonStyleTextAccent);
        // The exit row gets the default gap unless all three flags hold, in which case its top gap
        // matches the spacing below the status label. This check does not depend on
        // canRestartGame.
        if (!restartUnlockable || !showDisclaimer || !showNoRestartLeft) {
            row().space(DEFAULT_SPACING);
        } else {
            row().spaceTop(SPACING_BELOW_RESTART_UNLOCKABLE_LABEL).spaceBottom(DEFAULT_SPACING);
        }

        add(exitButton).colspan(2);

        ScalableLabel soundLabel = new ScalableLabel(resources.getString(R.string.pause_panel_sound_label), new ScalableLabelStyle(otherFont, PAUSE_PANEL_SOUND_LABEL_COLOR, 15 * DPUtil.screenScale()));

        // The toggle starts in the scene's current sound state.
        toggleButton = new ToggleButton(gameScene.isSoundActivated());
        toggleButton.addListener(new ToggleListener() {
            @Override
            public void onToggle(ToggleButton button, boolean activate) {
                // The scene's sound setting is changed only here; the activated and unactivated
                // callbacks do nothing.
                gameScene.setSoundActivated(activate);
            }

            @Override
            public void onActivated(ToggleButton button) {
            }

            @Override
            public void onUnactivated(ToggleButton button) {
            }
        });

        row().space(DEFAULT_SPACING);

        // The toggle is one fifth of the panel width and half as tall as it is wide, for example
        // 160x80 for an 800 px panel.
        toggleButton.setWidth(width / 5f);
        toggleButton.setHeight(toggleButton.getWidth() / 2f);
        // expandX on the label pushes the toggle to the right edge of the row.
        add(soundLabel).expandX().align(Align.left);
        add(toggleButton).align(Align.right);

        // The panel never shrinks below the requested height; it only grows to the preferred
        // content height plus two default spacings. For example, a requested 600 with a preferred
        // 650 and 48 px spacing gives 746.
        setHeight(Math.max(height, getPrefHeight() + (DEFAULT_SPACING * 2)));
        // This replaces the y passed in with vertical centring on the full screen height; x is
        // left as given.
        setY((Gdx.graphics.getHeight() - getHeight()) / 2);
        // The debug buttons are built last, because their sizes use the final panel height.
        BuildDebugButtons();
    }

    /**
     * Paints four corner circles plus a vertical and a horizontal bar, which together cover a
     * rounded rectangle. It then copies every non-transparent pixel into a second pixmap and
     * returns it; the caller owns the result and must dispose it. The radius is expected to be at
     * most half the width and height, so the bars have non-negative sizes.
     */
    public static Pixmap createRoundedRectangle(
            int width,
            int height,
            int radius,
            Color color
    ) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        Pixmap roundedPixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);

        pixmap.setColor(color);

        // --- 4 góc tròn
        pixmap.fillCircle(radius, radius, radius);
        // The minus one keeps the circle inside the last pixel column. For width 200 and radius
        // 30, the centre x is 169, so the circle reaches column 199.
        pixmap.fillCircle(width - radius - 1, radius, radius);
        pixmap.fillCircle(radius, height - radius - 1, radius);
        pixmap.fillCircle(width - radius - 1, height - radius - 1, radius);

        // --- 2 hình chữ nhật ngang và dọc
        pixmap.fillRectangle(radius, 0, width - 2 * radius, height);     // vertical bar
        pixmap.fillRectangle(0, radius, width, height - 2 * radius);     // horizontal bar


        roundedPixmap.setColor(color);
        // Reads every pixel once, so the cost grows with width times height.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // getPixel returns the RGBA8888 value, and 0 is fully transparent black, which is
                // pixels the shapes did not touch.
                if (pixmap.getPixel(x, y) != 0) {
                    roundedPixmap.drawPixel(x, y);
                }
            }
        }
        pixmap.dispose();
        return roundedPixmap;
    }

    /**
     * Call after construction; only dev scenes add the debug table to the given stage.
     */
    public void RegisterDebugButtons(Stage stage) {
        if (gameScene.isDev())
            stage.addActor(debugTable);
    }

    /**
     * Returns the debug table's preferred height plus two button heights for a dev SHRGameScene,
     * and 0 otherwise; the constructor does not use the result.
     */
    private float BuildDebugButtons() {
        if (gameScene instanceof SHRGameScene) {
            if (gameScene.isDev()) {
                Resources resources = gameScene.getAssetManager().getContext().getResources();
                BitmapFont titleFont = gameScene.getAssetManager().getFont(SHRGeneralAssetManager.PAUSE_PANEL_FONT, 30 * DPUtil.screenScale());
                BitmapFont otherFont = titleFont;
                Skin skin = new Skin();
                // Debug buttons use a lime rounded texture of 40% of the panel width and 10% of
                // its height, with a fixed corner radius of 30.
                int buttonWidth = (int) (getWidth() * 0.4f);
                int buttonHeight = (int) (getHeight() * 0.1f);

                Pixmap pixmap = createRoundedRectangle(buttonWidth, buttonHeight, 30, Color.LIME);
                skin.add("white", new Texture(pixmap));
                pixmap.dispose();
                // The local skin shadows the field; storing it in debugSkin lets dispose release
                // its texture.
                debugSkin = skin;

                Color upColor = Color.WHITE;
                Color downColor = Color.WHITE;
                Color checkedColor = Color.WHITE;
                Color overColor = Color.WHITE;
                Color disabledColor = new Color(1, 1, 1, 0.7f);

                ScalableTextButton.ScalableTextButtonStyle textButtonStyle = new ScalableTextButton.ScalableTextButtonStyle();
                textButtonStyle.up = skin.newDrawable("white", upColor);
                textButtonStyle.down = skin.newDrawable("white", downColor);
                textButtonStyle.checked = skin.newDrawable("white", checkedColor);
                textButtonStyle.over = skin.newDrawable("white", overColor);
                textButtonStyle.disabled = skin.newDrawable("white", disabledColor);
                textButtonStyle.font = otherFont;
                textButtonStyle.outputSize = 15 * DPUtil.screenScale();
                textButtonStyle.fontColor = PAUSE_PANEL_RESUME_LABEL_COLOR;
                float spacing = DPUtil.dp2px(5);

                skipButton = new ScalableTextButton(resources.getString(R.string.pause_panel_skip_button), textButtonStyle);
                skipButton.setWidth(getWidth() / 5f);
                debugTable.add(skipButton).spaceRight(spacing);

                // This label is a literal, not a string resource.
                inputScoreButton = new ScalableTextButton("INPUT SCORE", textButtonStyle);
                debugTable.add(inputScoreButton).colspan(2);
                // The debug table is not a child of this panel, so draw renders it at these
                // coordinates as they stand.
                debugTable.setX(getWidth() * 0.5f);
                debugTable.setY(buttonHeight);
                return debugTable.getPrefHeight() + (buttonHeight * 2);
            }
        }
        return 0;

    }

    /**
     * Adds the label describing the remaining or unlockable restarts, with a play icon next to it.
     */
    private void addRestartUnlockableItem(float width) {
        Resources resources = gameScene.getAssetManager().getContext().getResources();
        // This is the same leftover height as in the constructor's row spacing, used here both for
        // the icon size and as the label's container height.
        float spacing = DEFAULT_SPACING - SPACING_ABOVE_RESTART_UNLOCKABLE_LABEL - SPACING_BELOW_RESTART_UNLOCKABLE_LABEL;

        // Create adjacent table for the icon and the label
        Table restartUnlockableTable = new Table();

        String messageText = "";
        Integer restartLocked = gameScene.shouldShowNoRestartLeft();
        String restartType = gameScene.getRestartType();
        boolean unlimitedRestartsEnabled = gameScene.isUnlimitedRestartsEnabled();
        // Message choice: "locked" gives the no-restart-left text. With unlimited restarts, only
        // "adwatch" gives the unlockable text. Otherwise a count of 1 gives the one-remaining text
        // formatted with that count, "adwatch" gives the unlockable text, and any other type gives
        // an empty message.
        if (restartType.equals("locked")) {
            messageText = resources.getString(R.string.restart_norestartleft_text);
        } else if (unlimitedRestartsEnabled) {
            if (restartType.equals("adwatch"))
                messageText = resources.getString(R.string.restart_unlockable_text);
            else messageText = "";
        } else {
            if (restartLocked == 1) {
                messageText = resources.getString(R.string.restart_one_remains_free_restart_left_text, restartLocked);
            } else if (restartType.equals("adwatch")) {
                messageText = resources.getString(R.string.restart_unlockable_text);
            } else messageText = "";
        }

        // The play icon is added when there is a message or the type is not "locked", but never
        // for type "unlocked". For example, "adwatch" shows the icon and "unlocked" does not.
        if (!messageText.isEmpty() || !restartType.equals("locked")) {
            Texture lockIcon = gameScene.getAssetManager().get("drawable/play_icon.png", Texture.class);
            if (lockIcon != null) {
                if (!restartType.equals("unlocked")) {
                    TexturedActor lockImage = new TexturedActor(new TextureRegion(lockIcon));
                    lockImage.setSize(spacing, spacing);
                    restartUnlockableTable.add(lockImage).spaceRight(DPUtil.dp2px(3));
                }
            }
        }

        // Define settings for the label
        float fontSize = new FontSizeUtils.Builder(gameScene.getAssetManager())
                .text(messageText)
                .containerSize(width, spacing)
                .fontName(SHRGeneralAssetManager.GOTHAM_MEDIUM_FONT_FILE)
                .calculate();

        BitmapFont font = gameScene.getAssetManager().getFont(SHRGeneralAssetManager.GOTHAM_MEDIUM_FONT_FILE, fontSize);
        ScalableLabelStyle labelStyle = new ScalableLabelStyle(font, PAUSE_PANEL_RESTART_LABEL_COLOR, fontSize);

        ScalableLabel restartUnlockableLabel = new ScalableLabel(messageText, labelStyle);
        restartUnlockableTable.add(restartUnlockableLabel);

        row().spaceTop(SPACING_ABOVE_RESTART_UNLOCKABLE_LABEL).spaceBottom(SPACING_BELOW_RESTART_UNLOCKABLE_LABEL);
        add(restartUnlockableTable).colspan(2);
    }

    /**
     * Adds a row holding only the play icon.
     */
    private void addRestartUnlockableButton(float width) {
        Resources resources = gameScene.getAssetManager().getContext().getResources();
        float spacing = DEFAULT_SPACING - SPACING_ABOVE_RESTART_UNLOCKABLE_LABEL - SPACING_BELOW_RESTART_UNLOCKABLE_LABEL;

        // Create adjacent table for the icon
        Table restartUnlockableTable = new Table();
        Texture lockIcon = gameScene.getAssetManager().get("drawable/play_icon.png", Texture.class);
        if (lockIcon != null) {
            TexturedActor lockImage = new TexturedActor(new TextureRegion(lockIcon));
            lockImage.setSize(spacing, spacing);
            restartUnlockableTable.add(lockImage).spaceRight(DPUtil.dp2px(3));
        }

        row().spaceTop(SPACING_ABOVE_RESTART_UNLOCKABLE_LABEL).spaceBottom(SPACING_BELOW_RESTART_UNLOCKABLE_LABEL);
        add(restartUnlockableTable).colspan(2);
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The sprite batch is ended so the ShapeRenderer can draw, then restarted before the
        // table's children are drawn.
        batch.end();

        // Blending must be on for the 0.5 alpha of the background to darken what lies behind it
        // instead of painting solid black.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // Draw background
        initializeRenderer();
        if (renderer != null) {
            renderer.begin(ShapeRenderer.ShapeType.Filled);
            renderer.setColor(0, 0, 0, 0.5f);
            renderer.rect(getX(), getY(), getWidth(), getHeight());
            renderer.end();
        }
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();

        super.draw(batch, parentAlpha);
        // The debug table is drawn after the panel's content, so it appears on top, and it is
        // drawn even when empty.
        debugTable.draw(batch, parentAlpha);
    }

    @Override
    public void dispose() {
        PeakLog.debug(TAG, null, "Disposing pause panel");
        // The skins release their textures here, and the sound toggle its renderer. The renderer is
        // nulled so a later draw can recreate it.
        disposeRenderer();
        // toggleButton is always created in the constructor, so it needs no null check, unlike the
        // debug skin.
        toggleButton.dispose();
        if (skin != null) skin.dispose();
        if (debugSkin != null) debugSkin.dispose();
    }

    /**
     * Resume, help and exit always exist after construction, so their listener methods need no
     * guard.
     */
    public void addResumeButtonListener(ClickListener listener) {
        resumeButton.addListener(listener);
    }

    public void addHelpButtonListener(ClickListener listener) {
        helpButton.addListener(listener);
    }

    public void addRestartButtonListener(ClickListener listener) {
        // restartButton is only created when the scene allows restarts, and this check stops a
        // listener from being added to a null button.
        if (gameScene.canRestartGame() && restartButton != null)
            restartButton.addListener(listener);
    }

    public void addExitButtonListener(ClickListener listener) {
        exitButton.addListener(listener);
    }

    public void addSkipButtonListener(ClickListener listener) {
        // Skip and input-score buttons exist only for dev SHRGameScene instances; for any other
        // scene the listener is silently dropped.
        if (skipButton != null && gameScene.isDev())
            skipButton.addListener(listener);
    }

    public void addInputScoreButtonListener(ClickListener listener) {
        if (inputScoreButton != null && gameScene.isDev())
            inputScoreButton.addListener(listener);
    }

    private void initializeRenderer() {
        if (renderer == null) {
            // A failed creation is logged and leaves renderer null, so the next draw tries again
            // and skips the background until creation succeeds.
            try {
                renderer = new ShapeRenderer();
            } catch (Exception e) {
                PeakLog.error(TAG, null, "Failed to initialize ShapeRenderer", e);
            }
        }
    }

    private void disposeRenderer() {
        if (renderer != null) {
            renderer.dispose();
            // Nulling the field is what lets initializeRenderer build a fresh renderer on a later
            // draw.
            renderer = null;
        }
    }
}
