/*
 * Runs one game screen on Android as a libGDX application. It keeps separate Stages for the
 * background, the game node, the HUD and overlays such as the pause panel and popups, keeps their
 * viewports matched to the surface, and decides whether input reaches the game node. The
 * constructor takes shared services from a Toothpick scope and reads the frame duration. create()
 * needs gameNode and gameSession to be set already, because it takes the asset manager from the
 * game node and preloads the background. resize() refits every stage, moves the HUD once assets
 * are loaded, and rebuilds any visible pause panel or popup from stored ratios. Subclasses supply
 * exit, restart, the pause behaviour and the pause-panel listeners.
 */
package com.quamelio.peak.common.games.view.game.scene;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.quamelio.peak.common.games.R;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.game.session.SHRBaseGameSession;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Rect;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.game.IGameSceneLauncher;
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode;
import com.quamelio.peak.common.games.view.hud.SHRGameHUD;
import com.quamelio.peak.common.games.view.hud.SHRPausePanel;
import com.quamelio.peak.common.games.view.widget.ColoredActor;
import com.quamelio.peak.common.games.view.widget.FlashObject;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonValue;
import com.quamelio.peak.common.games.view.widget.gamePopup.GamePopup;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import toothpick.Scope;
import toothpick.Toothpick;

/**
 * T is the session type returned by getGameSession and passed to the launcher; everything it
 * exposes comes from SHRBaseGameSession.
 */
public abstract class SHRBaseGameScene<T extends SHRBaseGameSession<?>> extends ApplicationAdapter {
    public static final float HUD_TOPBAR_HEIGHT_DP = 36;
    /**
     * Static and reassigned by every constructor, so the static sound helpers below use the
     * manager from the most recently constructed scene and need at least one scene to have been
     * constructed.
     */
    protected static SHRSoundManager soundManager;
    private static final String TAG = "Lifecycle";
    /**
     * Starts as Idle and resumeGame sets it to Playing; pause(), pauseIfNotFocused() and resize()
     * branch on whether it is Playing or Paused.
     */
    protected SHRGameSceneStatus status;
    protected Context context;
    protected SHRBaseAssetManager assetManager;
    protected Stage backgroundNode;
    protected Actor backgroundImage;
    protected Stage animationNode;
    protected Stage hudNode;
    protected SHRGameHUD hud;
    protected SHRBaseGameNode gameNode;
    protected Class<?> nodeClass;
    protected GamePopup popup;

    /**
     * Popup size as a fraction of the animation stage, stored with the other popup arguments so
     * resize() can rebuild the popup at the new stage size; a width ratio of 0 means there is
     * nothing to rebuild.
     */
    private float popupWidthRatio;
    private float popupHeightRatio;
    /**
     * Only one of popupColours and popupBgColor is set at a time, because each showPopup overload
     * clears the other; resize() picks the constructor by checking popupColours first.
     */
    private Map<String, Color> popupColours;
    private Color popupBgColor;
    private TextureRegion popupTexture;
    private Map<String, String> popupStrings;
    private Runnable popupSequence;

    /**
     * When true, pause() returns at once and skips both the animated pause and super.pause().
     */
    private boolean suppressPause;
    protected SHRPausePanel pausePanel;
    protected T gameSession;
    protected Rect windowVisibleDisplayFrame;
    protected FlashObject flashObject;
    /**
     * Starts true; showHUD() clears it. resize() restores the HUD root alpha only while this is
     * false and the status is Playing.
     */
    protected boolean HUDHidden = true;
    protected boolean gameNodeHidden = false;
    protected boolean dev = false;
    protected boolean assetsLoaded = false;
    protected boolean configLoaded = false;
    protected boolean loadingStarted = false;
    protected boolean launcherJustHidden = false;

    protected boolean hasFocus;
    protected String customText;
    protected InputMultiplexer inputMultiplexer;
    /**
     * Checked by the key, touch and button forwarding methods; isUserInteractionEnabled() reports
     * multiplexer membership instead of reading this flag.
     */
    protected boolean userInteractionEnabled;

    /**
     * This list contains all the game ids that don't support edge to edge.
     * Those games are treated differently in width and height calculations in terms of padding
     */
    private final List<String> nonEdgeToEdgeGameIds = Arrays.asList("MON", "MONH", "TRU", "WPA", "PIX", "WOF", "GRO", "EDF");
    /**
     * For these ids the HUD sits one bar height below the top instead of two, and buildHUD pads it
     * differently.
     */
    private final List<String> gameIDsForNonEdgeToEdgeForPausePanel = Arrays.asList("TRU", "PIX");
    /**
     * For these ids, setSystemWindowInsets ignores insets on API 30 and later.
     */
    private final List<String> keyboardImeId = Arrays.asList("GRO");
    protected IGameSceneLauncher<T> launcher;
    private IAssetLoadingConfig assetsLoadingConfig;
    private IAssetPackageResolver assetPackageResolver;
    /**
     * Seconds per animation frame, taken from the first entry of the frame_length resource array;
     * 0.04 is used when that entry is undefined.
     */
    protected float frameDuration;

    /**
     * The method-level T here is a separate type variable from the class's session type and only
     * constrains the context argument.
     */
    public <T extends Context> SHRBaseGameScene(T context) {
        this.context = context;
        this.status = SHRGameSceneStatus.SHRGameSceneStatusIdle;
        // The scope is keyed on the application context, not the activity, so every scene created
        // in the same app looks up the same scope.
        final Scope scope = Toothpick.openScope(this.context.getApplicationContext());
        assetsLoadingConfig = scope.getInstance(IAssetLoadingConfig.class);
        assetPackageResolver = scope.getInstance(IAssetPackageResolver.class);
        soundManager = scope.getInstance(SHRSoundManager.class);

        // The TypedArray must be recycled after reading, which is why the value is copied into a
        // field first.
        android.content.res.TypedArray frameLengths = this.context.getResources().obtainTypedArray(R.array.frame_length);
        frameDuration = frameLengths.getFloat(0, 0.04f);
        frameLengths.recycle();
    }

    /**
     * Requires gameNode and gameSession to be set; the asset manager taken from gameNode replaces
     * any one given through setAssetManager.
     */
    @Override
    public void create() {
        super.create();
        assetManager = gameNode.getAssetManager();
        hudNode = new Stage(new ScreenViewport());
        animationNode = new Stage(new ScreenViewport());
        // Preloading resources
        assetManager.load("drawable/SHRLoadingSign.png", Texture.class);
        assetManager.load(gameSession.getGame().getBackgroundFileName(), Texture.class);
        assetManager.finishLoading();

        assetManager.loadResources();

        // A FillViewport keeps the aspect ratio and crops any overflow, so the background covers
        // the whole surface. Its world width follows the game node and its height follows the
        // surface.
        backgroundNode = new Stage(new FillViewport(gameNode.getWidth(), Gdx.graphics.getHeight()));
        backgroundImage = new TexturedActor(new TextureRegion(assetManager.get(gameSession.getGame().getBackgroundFileName(), Texture.class)));
        backgroundImage.setSize(backgroundNode.getWidth(), backgroundNode.getHeight());
        backgroundNode.addActor(backgroundImage);
    }

    /**
     * Viewports are updated first, then the HUD is placed and the top gap applied, then the
     * overlays are rebuilt from the new animation stage size; the overlays read that size, so they
     * must come last.
     */
    @Override
    public void resize(final int width, final int height) {
        // The two-argument update does not re-centre the camera, unlike the animation and HUD
        // stages below.
        if (backgroundNode != null)
            backgroundNode.getViewport().update(width, height);

        if (animationNode != null)
            animationNode.getViewport().update(width, height, true);

        if (gameNode != null) {
            fitViewportToSurface(gameNode.getViewport(), width, height);
        }

        // The HUD is positioned only after assets are loaded, because hud is built later and
        // depends on them.
        if (assetsLoaded && hudNode != null) {
            hudNode.getViewport().update(width, height, true);
            if (hud != null) {
                float hudHeightPx = DPUtil.dp2px(HUD_TOPBAR_HEIGHT_DP);
                // If dp2px gives 108 px for the 36 dp bar and the height is 2000, listed games put
                // the HUD at y=1892 and the others at y=1784, which leaves one bar height free
                // above it.
                float hudYPx = gameIDsForNonEdgeToEdgeForPausePanel.contains(gameSession.getGame().getIdentifier())
                        ? height - hudHeightPx
                        : height - hudHeightPx * 2;
                hud.repositionForResize(new Point(0, hudYPx), new Size(width, hudHeightPx));
                // An animated hideHUD fades the HUD root to alpha 0, so the alpha is set back to
                // fully opaque here while play is running and the HUD is meant to be visible.
                if (status == SHRGameSceneStatus.SHRGameSceneStatusPlaying && !HUDHidden) {
                    hudNode.getRoot().getColor().a = 1f;
                }
            }
        }

        // Edge-to-edge games get the top gap last, which overrides the screen bounds the viewport
        // updates above just set.
        if (!nonEdgeToEdgeGameIds.contains(gameSession.getGame().getIdentifier())) {
            applyTopGapToAllViewports(width, height);
        }

        // The panel is rebuilt only while it is attached and the game is Paused; buildPausePanel
        // disposes the old panel and adds the listeners again.
        if (pausePanel != null && pausePanel.hasParent() && animationNode != null
                && status == SHRGameSceneStatus.SHRGameSceneStatusPaused) {
            buildPausePanel(animationNode);
        }
        // Example: a 600x400 popup shown on a 1200x2000 stage stores ratios 0.5 and 0.2. After a
        // resize to 1600x2400 it is rebuilt at 800x480, centred at (800,1200).
        if (popup != null && popup.hasParent() && animationNode != null && popupWidthRatio > 0) {
            float w = animationNode.getWidth();
            float h = animationNode.getHeight();
            float popW = w * popupWidthRatio;
            float popH = h * popupHeightRatio;
            popup.remove();
            Point worldPos = new Point(w / 2, h / 2);
            if (popupColours != null) {
                popup = new GamePopup(this, assetManager, worldPos, popW, popH, popupColours, popupStrings,
                        popupTexture, popupSequence);
            } else {
                popup = new GamePopup(this, assetManager, worldPos, popW, popH, popupBgColor, popupStrings,
                        popupTexture, popupSequence);
            }
            animationNode.addActor(popup);
        }
    }

    public void setSuppressPause(boolean suppressPause) {
        this.suppressPause = suppressPause;
    }

    /**
     * pauseGameAnimated is empty here, so what pausing does is up to subclasses; it runs only
     * while Playing.
     */
    @Override
    public void pause () {
        if (suppressPause) {
            return;
        }
        if (SHRGameSceneStatus.SHRGameSceneStatusPlaying == status) {
            pauseGameAnimated(false);
        }
        super.pause();
    };

    /**
     * The pause variants are empty hooks for subclasses to override.
     */
    public void pauseGameNoMenu(){
    }

    public void pauseGameWithMenu(){
    }

    public void pauseGameForLoading() {
    }

    public abstract void exitGame();

    /**
     * The HUD and game node are shown before the status becomes Playing. Clearing the animation
     * stage removes the pause panel and any popup actor, so isPopupShown() returns false
     * afterwards even though the popup field is kept.
     */
    public void resumeGame() {
        showHUD();
        showGameNode();
        status = SHRGameSceneStatus.SHRGameSceneStatusPlaying;
        animationNode.clear();
        if (gameNode != null)
        {
            gameNode.gameResumed();
        }
    }

    public abstract void restartGame();

    public boolean canRestartGame(){
        return false;
    }

    public boolean canAlwaysRestartGame(){
        return false;
    }

    /**
     * Both restart checks delegate to the launcher, which must be set; restartUnlockable is true
     * only when restart is not locked and the launcher allows unlocking.
     */
    public boolean restartLocked(){
        return launcher.restartLocked();
    }

    public boolean restartUnlockable(){
        return !launcher.restartLocked() && launcher.restartUnlockable();
    }

    public void pauseGameAnimated(boolean inPositiveTest){
    }

    /**
     * Uses the current graphics size; does nothing for games listed as not edge to edge.
     */
    public void setSceneTopGapPx() {
        if (!nonEdgeToEdgeGameIds.contains(gameSession.getGame().getIdentifier())) {
            int width = Gdx.graphics.getWidth();
            int height = Gdx.graphics.getHeight();
            applyTopGapToAllViewports(width, height);
        }
    }

    /**
     * The gap is twice the HUD bar height, rounded and floored at 0. For example, height 2000 with
     * a 108 px bar gives 216 and a gap of 1784, so the game viewport gets the screen rectangle
     * 0,0,width,1784 while the background and HUD keep the full surface. hudNode must exist
     * because its width is read before the null checks.
     */
    private void applyTopGapToAllViewports(int width, int height) {
        Size hudSizeWorld = new Size(hudNode.getWidth(), DPUtil.dp2px(HUD_TOPBAR_HEIGHT_DP));
        int hudHeightPx = Math.round(hudSizeWorld.h * 2);
        int topGap = Math.max(0, height - hudHeightPx);

        if (backgroundNode != null) {
            backgroundNode.getViewport().setScreenBounds(0, 0, width, height);
        }
        if (hudNode != null) {
            hudNode.getViewport().setScreenBounds(0, 0, width, height);
        }
        if (gameNode != null) {
            letterboxOrStretch(gameNode.getViewport(), width, topGap);
        }
    }

    /**
     * Returns early while the surface has no size. Otherwise it re-centres the animation and game
     * cameras on the full surface before applying the top gap.
     */
    protected void alignWorldsWithSurface() {
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (animationNode != null) {
            animationNode.getViewport().update(width, height, true);
        }
        if (gameNode != null) {
            gameNode.getViewport().update(width, height, true);
        }
        if (!nonEdgeToEdgeGameIds.contains(gameSession.getGame().getIdentifier())) {
            applyTopGapToAllViewports(width, height);
        }
    }

    /**
     * Updates the given viewport to match the surface dimensions.
     */
    private void fitViewportToSurface(Viewport viewport, int width, int surfaceHeight) {
        if (viewport == null) {
            return;
        }
        if (!assetsLoaded) {
            viewport.update(width, surfaceHeight, true);
            return;
        }
        letterboxOrStretch(viewport, width, surfaceHeight);
    }

    /**
     * Sets the viewport's screen bounds when its world dimensions are known.
     * If the world dimensions are unavailable, falls back to viewport.update.
     */
    private void letterboxOrStretch(Viewport viewport, int width, int height) {
        float worldW = viewport.getWorldWidth();
        float worldH = viewport.getWorldHeight();
        if (worldW <= 0 || worldH <= 0) {
            viewport.update(width, height, true);
            return;
        }
        viewport.setScreenBounds(0, 0, width, height);
    }

    /**
     * The restart-disclaimer queries are final and pass straight to the launcher, so subclasses
     * cannot change them.
     */
    public final boolean shouldShowRestartDisclaimer() {
        return launcher.shouldShowRestartDisclaimer();
    }

    public final boolean isUnlimitedRestartsEnabled() {
        return launcher.isUnlimitedRestartsEnabled();
    }

    public final int shouldShowNoRestartLeft() {
        return launcher.shouldShowNoRestartLeft();
    }

    public final String getRestartType() {
        return launcher.getRestartType();
    }

    /**
     * The input processors are cleared first so no events reach stages while they are being
     * disposed. The asset manager is disposed after every stage, including the background whose
     * texture comes from it.
     */
    @Override
    public void dispose() {
        if (inputMultiplexer != null) {
            Log.d(TAG,"Clearing input multiplexer");
            inputMultiplexer.clear();
        }
        Log.d(TAG, "Starting disposing stages");
        if (pausePanel != null) {
            Log.d(TAG, "Start disposing pause menu");
            pausePanel.clear();
            pausePanel.dispose();

            Log.d(TAG, "Finished disposing pause menu");
        }
        if (animationNode != null) {
            animationNode.clear();
            animationNode.dispose();
        }
        if (hudNode != null) {
            hudNode.clear();
            hudNode.dispose();
        }
        if (backgroundNode != null) {
            backgroundNode.clear();
            backgroundNode.dispose();
        }
        if (gameNode != null) {
            gameNode.clear();
            gameNode.dispose();
        }

        Log.d(TAG,"Finished disposing stages");

        if (assetManager != null) {
            Log.d(TAG,"Starting disposing assetManager");
            assetManager.dispose();
            Log.d(TAG,"Finished disposing assetManager");

        }

        Log.d(TAG,"Starting super.dispose()");
        super.dispose();
        Log.d(TAG,"Finished super.dispose()");
        Log.d(TAG,"Finished disposing scene");

    }

    /**
     * Needs hudNode and gameSession. hasPrevious puts a separator only between two indicators,
     * never before the first one. Timer and rounds are exclusive and the timer wins. Example:
     * round timer, rounds and score enabled, streak and timer off, gives round timer, separator,
     * rounds, separator, score.
     */
    public void buildHUD() {
        Size hudSize = new Size(hudNode.getWidth(), DPUtil.dp2px(HUD_TOPBAR_HEIGHT_DP));
        Point hudPosition = gameIDsForNonEdgeToEdgeForPausePanel.contains(gameSession.getGame().getIdentifier())
                ? new Point(0, hudNode.getHeight() - hudSize.h)
                : new Point(0, hudNode.getHeight() - hudSize.h * 2);
        hud = new SHRGameHUD(this, hudPosition, hudSize);
        hud.buildPauseButton();
        hud.buildSpacer();
        hud.buildCustomText();
        boolean hasPrevious = false;
        if (gameSession.shouldDisplayStreak()) {
            hud.buildStreakIndicator();
            hasPrevious = true;
        }
        if (gameSession.shouldDisplayRoundTimer()) {
            if (hasPrevious) {
                hud.buildSeparator();
            }
            hud.buildRoundTimerIndicator();
            hasPrevious = true;
        }
        if (gameSession.shouldDisplayTimer()) {
            if (hasPrevious) {
                hud.buildSeparator();
            }
            hud.buildTimerIndicator();
            hasPrevious = true;
        } else if (gameSession.shouldDisplayRounds()) {
            if (hasPrevious) {
                hud.buildSeparator();
            }
            hud.buildRoundsIndicator();
            hasPrevious = true;
        }
        if (gameSession.shouldDisplayScore()) {
            if (hasPrevious) {
                hud.buildSeparator();
            }
            hud.buildScoreIndicator();
        }
        if (gameIDsForNonEdgeToEdgeForPausePanel.contains(gameSession.getGame().getIdentifier())) {
            hud.padRight(SHRGameHUD.HUD_PADDING * 3);
            hud.padLeft(SHRGameHUD.HUD_PADDING * 2);
        } else {
            hud.padRight(SHRGameHUD.HUD_PADDING * 1.5f);
        }
        hud.finalizeRightCluster();
        hudNode.addActor(hud);
    }

    /**
     * On API 30 and later nothing is applied while the keyboard shows (IME bottom inset above 0)
     * or for the listed game ids; this path casts launcher to AndroidApplication. Otherwise pixel
     * insets are converted to HUD world units.
     */
    public void setSystemWindowInsets(int left, int top, int right, int bottom) {
        if (hud != null && hudNode != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsets windowInsets = ((AndroidApplication) launcher).getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null && (windowInsets.getInsets(WindowInsets.Type.ime()).bottom > 0
                        || keyboardImeId.contains(gameSession.getGame().getIdentifier()))) {
                    return;
                }
            }
            float worldTop = pxToWorldY(hudNode, top);
            float worldBottom = pxToWorldY(hudNode, bottom);
            float worldLeft = pxToWorldX(hudNode, left);
            float worldRight = pxToWorldX(hudNode, right);
            hud.applySafeArea(worldLeft, worldTop, worldRight, worldBottom);
        }
    }

    /**
     * Scales pixels by the ratio of world size to surface size; with the HUD's ScreenViewport at
     * unit scale that ratio is 1, so 48 px stays 48.
     */
    private float pxToWorldX(Stage stage, int px) {
        return px * (stage.getViewport().getWorldWidth() / Gdx.graphics.getWidth());
    }

    private float pxToWorldY(Stage stage, int px) {
        return px * (stage.getViewport().getWorldHeight() / Gdx.graphics.getHeight());
    }

    /**
     * Input is enabled before the flag is cleared, then the viewport is refitted to the current
     * surface.
     */
    public void showGameNode() {
        enableUserInteraction();
        gameNodeHidden = false;
        refreshGameNodeViewport();
    }

    /**
     * Forces the game node viewport to match the current surface size, then reapplies the top gap for edge to edge games.
     */
    protected void refreshGameNodeViewport() {
        // Nothing is refitted before assets load or while the surface has zero size.
        if (gameNode == null || !assetsLoaded) {
            return;
        }
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        fitViewportToSurface(gameNode.getViewport(), width, height);
        if (!nonEdgeToEdgeGameIds.contains(gameSession.getGame().getIdentifier())) {
            applyTopGapToAllViewports(width, height);
        }
    }

    protected abstract void addPausePanelListeners(Stage stage);

    /**
     * An existing panel is removed and disposed before a new one is made. The panel is centred at
     * 75% by 50% of the stage; on 1080x1920 it sits at (135,480) with size 810x960. Listeners are
     * added after it is attached.
     */
    protected void buildPausePanel(Stage stage) {
        if (pausePanel != null) {
            pausePanel.remove();
            pausePanel.dispose();
        }
        float sw = stage.getWidth();
        float sh = stage.getHeight();
        pausePanel = new SHRPausePanel(this, sw * 0.125f, sh * 0.25f, sw * 0.75f, sh * 0.5f);

        stage.addActor(pausePanel);
        addPausePanelListeners(stage);
    }

    /**
     * When animated, the flag is set only after the 0.2 s fade finishes, so until then the HUD
     * still counts as shown.
     */
    public void hideHUD(boolean animated) {
        if (animated) {
            hudNode.addAction(Actions.sequence(
                    Actions.fadeOut(0.2f),
                    Actions.run(() -> HUDHidden = true)
            ));
        } else {
            HUDHidden = true;
        }
    }

    public void showHUD() {
        HUDHidden = false;
    }

    /**
     * These HUD accessors require buildHUD to have run, since hud is dereferenced without a check.
     */
    public float getHUDHeight() {
        return hud.getHeight();
    }

    public void setHUDBackgroundColor(Color color) {
        hud.setBackgroundColor(color);
    }

    public void setPauseButtonTexture(TextureRegion textureRegion) {
        hud.getPauseButton().setDrawable(new TextureRegionDrawable(textureRegion));
    }

    public boolean isPopupShown() {
        return popup != null && popup.hasParent();
    }

    /**
     * Returns true only when the popup is attached. It runs the popup's completion handler and
     * clears every stored argument, so a later resize does not rebuild it.
     */
    public boolean dismissPopup() {
        if (isPopupShown()) {
            popup.runCompletionHandler();
            popup = null;
            popupWidthRatio = 0;
            popupHeightRatio = 0;
            popupColours = null;
            popupBgColor = null;
            popupStrings = null;
            popupTexture = null;
            popupSequence = null;
            return true;
        }
        return false;
    }

    /**
     * Any existing popup is detached first. A stage width or height of 0 stores a ratio of 0, and
     * a zero width ratio stops resize() from rebuilding the popup. The popup is centred on the
     * animation stage.
     */
    public void showPopup(float width,
                          float height,
                          Map<String, Color> colours,
                          Map<String, String> strings,
                          TextureRegion texture,
                          Runnable sequence) {
        if (popup != null) {
            popup.remove();
        }
        float sw = animationNode.getWidth();
        float sh = animationNode.getHeight();
        popupWidthRatio = sw > 0 ? width / sw : 0;
        popupHeightRatio = sh > 0 ? height / sh : 0;
        popupColours = colours;
        popupBgColor = null;
        popupStrings = strings;
        popupTexture = texture;
        popupSequence = sequence;
        popup = new GamePopup(
                this,
                assetManager,
                new Point(sw / 2, sh / 2),
                width,
                height,
                colours,
                strings,
                texture,
                sequence
        );
        animationNode.addActor(popup);
    }

    /**
     * Same flow as the map overload but with one background colour, which clears popupColours so
     * resize() rebuilds with this constructor.
     */
    public void showPopup(float width,
                          float height,
                          Color bgColour,
                          Map<String, String> strings,
                          TextureRegion texture,
                          Runnable sequence) {
        if (popup != null) {
            popup.remove();
        }
        float stageWidth = animationNode.getWidth();
        float stageHeight = animationNode.getHeight();
        popupWidthRatio = stageWidth > 0 ? width / stageWidth : 0;
        popupHeightRatio = stageHeight > 0 ? height / stageHeight : 0;
        popupColours = null;
        popupBgColor = bgColour;
        popupStrings = strings;
        popupTexture = texture;
        popupSequence = sequence;
        popup = new GamePopup(
                this,
                assetManager,
                new Point(stageWidth / 2, stageHeight / 2),
                width,
                height,
                bgColour,
                strings,
                texture,
                sequence
        );
        animationNode.addActor(popup);
    }

    /**
     * The cached Rect is reused and right/bottom are turned into width/height. For example, a
     * frame of left 0, top 80, right 1080, bottom 2280 gives (0,80,1080,2200). Returns null when
     * launcher is not an AndroidApplication.
     */
    public Rect getWindowVisibleDisplayFrame(){
        android.graphics.Rect tmpRect = new android.graphics.Rect();
        if (launcher != null && launcher instanceof AndroidApplication) {
            View view = ((AndroidApplication) launcher).getWindow().getDecorView();
            View rootView  = view.getRootView();
            rootView.getWindowVisibleDisplayFrame(tmpRect);
            if (null == this.windowVisibleDisplayFrame) {
                this.windowVisibleDisplayFrame = new Rect(tmpRect.left, tmpRect.top, Math.abs(tmpRect.right-tmpRect.left), Math.abs(tmpRect.bottom-tmpRect.top));
            } else {
                this.windowVisibleDisplayFrame.setBounds(tmpRect.left, tmpRect.top, Math.abs(tmpRect.right-tmpRect.left), Math.abs(tmpRect.bottom-tmpRect.top));
            }
            return this.windowVisibleDisplayFrame;
        } else {
            return null;
        }
    }

    /**
     * Reads the stable insets of the root view; when launcher is not an AndroidApplication the
     * result stays all zeros.
     */
    public android.graphics.Rect getWindowPadding() {
        android.graphics.Rect ret = new android.graphics.Rect(0,0,0,0);
        if (launcher != null && launcher instanceof AndroidApplication) {
            WindowInsets windowInsets = ((AndroidApplication)launcher).getWindow().getDecorView().getRootView().getRootWindowInsets();
            ret.top = windowInsets.getStableInsetTop();
            ret.bottom = windowInsets.getStableInsetBottom();
            ret.left = windowInsets.getStableInsetLeft();
            ret.right = windowInsets.getStableInsetRight();
        }
        Log.d("BGN", "window padding return (top, bottom, left, right): " + ret.top + ", " + ret.bottom + ", " + ret.left + ", " + ret.right);
        return ret;
    }

    public float getFrameDuration(){
        return frameDuration;
    }

    /**
     * Pauses only when play is running and the focus flag set through setHasFocus is false.
     */
    public void pauseIfNotFocused(){
        if (SHRGameSceneStatus.SHRGameSceneStatusPlaying == status && ! hasFocus) {
            pauseGameAnimated(false);
        }
    }

    public void hideGameNode(boolean animated) {
        hideGameNode(animated, null);
    }

    /**
     * Input is removed at once even when animated. After the 0.2 s fade the callback runs, and
     * only then is the hidden flag set.
     */
    public void hideGameNode(boolean animated, Runnable onComplete) {
        disableUserInteraction();
        if (animated) {
            // A no-op replaces a null callback so the action sequence always has something to run.
            final Runnable completion = onComplete != null ? onComplete : () -> { };
            gameNode.addAction(
                Actions.sequence(
                    Actions.fadeOut(0.2f),
                    Actions.run(completion),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            gameNodeHidden = true;
                            return true;
                        }
                    }
                )
            );
        } else {
            gameNodeHidden = true;
        }
    }

    public T getGameSession() {
        return gameSession;
    }

    public void setHasFocus(boolean focus) {
        this.hasFocus = focus;
    }

    public SHRGameSceneStatus getStatus() {
        return this.status;
    }

    public void setAssetManager(SHRBaseAssetManager assetManager) {
        this.assetManager = assetManager;
    }

    public SHRBaseAssetManager getAssetManager() {
        return assetManager;
    }

    public boolean isDev() {
        return dev;
    }

    public void setDev(boolean dev) {
        this.dev = dev;
    }

    /**
     * The identity contains check keeps the game node from being added twice; inputMultiplexer
     * must already be set.
     */
    public void enableUserInteraction() {
        if (!inputMultiplexer.getProcessors().contains(gameNode, true)) {
            inputMultiplexer.addProcessor(gameNode);
        }
        userInteractionEnabled = true;
        Log.d("AdIssues", "enableUserInteraction userInteractionEnabled  = " + userInteractionEnabled);
    }

    public void disableUserInteraction() {
        inputMultiplexer.removeProcessor(gameNode);
        userInteractionEnabled = false;
        Log.d("AdIssues", "disableUserInteraction userInteractionEnabled  = " + userInteractionEnabled);
    }

    /**
     * Reports whether the game node is in the multiplexer, which is not the same check as the
     * userInteractionEnabled flag.
     */
    public boolean isUserInteractionEnabled() {
        return inputMultiplexer.getProcessors().contains(gameNode, true);
    }

    /**
     * Each forwarder returns false without calling gameNode when the flag is off; touches are
     * passed on as the left button.
     */
    public boolean keyDown(int keycode) {
        return userInteractionEnabled && gameNode.keyDown(keycode);
    }

    public boolean keyUp(int keycode) {
        return userInteractionEnabled && gameNode.keyUp(keycode);
    }

    public boolean keyTyped(char character) {
        return userInteractionEnabled && gameNode.keyTyped(character);
    }

    public boolean touchDown(int screenX, int screenY, int pointer) {
        return userInteractionEnabled && gameNode.touchDown(screenX, screenY, pointer, Input.Buttons.LEFT);
    }

    public boolean touchUp(int screenX, int screenY, int pointer) {
        return userInteractionEnabled && gameNode.touchUp(screenX, screenY, pointer, Input.Buttons.LEFT);
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return userInteractionEnabled && gameNode.touchDragged(screenX, screenY, pointer);
    }

    public boolean mouseMoved(int screenX, int screenY) {
        return userInteractionEnabled && gameNode.mouseMoved(screenX, screenY);
    }

    public void touchButton(BottomButtonValue buttonValue) {
        if (userInteractionEnabled) {
            gameNode.touchButton(buttonValue);
        }
    }

    // region SOUND

    public boolean isSoundActivated() {
        return soundManager.isSoundActivated();
    }

    public void setSoundActivated(boolean soundActivated) {
        soundManager.setSoundActivated(soundActivated);
    }

    /**
     * Static helpers that go through the shared soundManager; the long overloads return the sound
     * instance id used by the id-based pause, resume and stop calls.
     */
    public static long playSound(Sound sound, boolean isLooping) {
        return soundManager.playGameSound(sound, isLooping);
    }

    public static long playSound(Sound sound, float volume) {
        return soundManager.playGameSound(sound, volume);
    }

    public static long playSound(Sound sound, float volume, boolean isLooping) {
        return soundManager.playGameSound(sound, volume, isLooping);
    }

    public static long playSound(Sound sound) {
        return soundManager.playGameSound(sound);
    }

    public static void resumeSound(Sound sound) {
        soundManager.resumeGameSound(sound);
    }

    public static void stopSound(Sound sound) {
        soundManager.stopGameSound(sound);
    }

    public static void pauseSound(Sound sound) {
        soundManager.pauseGameSound(sound);
    }

    public static void resumeSound(Sound sound, long id) {
        soundManager.resumeGameSound(sound, id);
    }

    public static void stopSound(Sound sound, long id) {
        soundManager.stopGameSound(sound, id);
    }

    public static void pauseSound(Sound sound, long id) {
        soundManager.pauseGameSound(sound, id);
    }

    public static void playSound(Music music, boolean shouldLoop) {
        soundManager.playGameSound(music, shouldLoop);
    }

    public static void playSound(Music music, float volume) {
        soundManager.playGameSound(music, volume);
    }

    public static void playSound(Music music, float volume, boolean shouldLoop) {
        soundManager.playGameSound(music, volume, shouldLoop);
    }

    public static void playSound(Music music) {
        soundManager.playGameSound(music);
    }

    public static void resumeSound(Music music) {
        soundManager.resumeGameSound(music);
    }

    public static void stopSound(Music music) {
        soundManager.stopGameSound(music);
    }


    public static void pauseSound(Music music) {
        soundManager.pauseGameSound(music);
    }

    /**
     * The no-argument overload passes a period of 300 to the manager.
     */
    public static void vibrate() {
        soundManager.vibrate(300);
    }

    public static void vibrate(int period) {
        soundManager.vibrate(period);
    }

    // endregion

    public Context getContext() {
        return context;
    }

    public Stage getBackgroundNode() {
        return backgroundNode;
    }

    /**
     * The existing actor is reused when it is already a TexturedActor; otherwise it is replaced.
     * Only a new actor is sized to the stage here.
     */
    public void setBackgroundImage(TextureRegion texture) {
        if (!(backgroundImage instanceof TexturedActor)) {
            backgroundImage.remove();
            backgroundImage = new TexturedActor(texture);
            backgroundImage.setSize(backgroundNode.getWidth(), backgroundNode.getHeight());
            backgroundNode.addActor(backgroundImage);
        } else {
            ((TexturedActor) backgroundImage).setTextureRegion(texture);
        }
    }

    /**
     * The image overhangs by scale on every side. For example, a 1080x1920 stage with scale 20
     * gives 1120x1960 at (-20,-20); the size and position are reapplied even when the actor is
     * reused.
     */
    public void setBackgroundImage(TextureRegion texture, float scale) {
        if (!(backgroundImage instanceof TexturedActor)) {
            backgroundImage.remove();
            backgroundImage = new TexturedActor(texture);
            backgroundNode.addActor(backgroundImage);
        } else {
            ((TexturedActor) backgroundImage).setTextureRegion(texture);
        }
        backgroundImage.setSize(backgroundNode.getWidth() + (2 * scale), backgroundNode.getHeight() + (2 * scale));
        backgroundImage.setPosition(-scale, -scale);
    }

    /**
     * Same replace-or-reuse rule as the texture overload, using ColoredActor and the actor colour.
     */
    public void setBackgroundImage(Color color) {
        if (!(backgroundImage instanceof ColoredActor)) {
            backgroundImage.remove();
            backgroundImage = new ColoredActor(color);
            backgroundImage.setSize(backgroundNode.getWidth(), backgroundNode.getHeight());
            backgroundNode.addActor(backgroundImage);
        } else {
            backgroundImage.setColor(color);
        }
    }

    /**
     * Like the scaled texture overload, the colour fill overhangs the stage by scale on each side.
     */
    public void setBackgroundImage(Color color, float scale) {
        if (!(backgroundImage instanceof ColoredActor)) {
            backgroundImage.remove();
            backgroundImage = new ColoredActor(color);
            backgroundNode.addActor(backgroundImage);
        } else {
            backgroundImage.setColor(color);
        }
        backgroundImage.setSize(backgroundNode.getWidth() + (2 * scale), backgroundNode.getHeight() + (2 * scale));
        backgroundImage.setPosition(-scale, -scale);
    }

    public Stage getHudNode() {
        return hudNode;
    }

    /**
     * The text is stored even before the HUD exists; it is pushed to the HUD only once hud is
     * built.
     */
    public void setCustomText(String text, boolean animated) {
        customText = text;
        if (hud != null) {
            hud.updateCustomText(customText, animated);
        }
    }

    public void setFontColor(Color color){
        if (hud != null) {
            hud.setFontColor(color);
        }
    }

    public void setLauncherJustHidden(boolean b) {
        this.launcherJustHidden = b;
    }

    public IAssetLoadingConfig getAssetsLoadingConfig() {
        return assetsLoadingConfig;
    }

    public IAssetPackageResolver getAssetPackageResolver() {
        return assetPackageResolver;
    }

    /**
     * Matches the message by substring against a fixed list. For example, "File not found: x.png"
     * returns true, and a null message returns false.
     */
    protected boolean isAssetRelatedException(Throwable throwable){
        String[] assetRelatedError = {"Could not open database", "Could not open DB", "File not found", "Couldn't load dependencies of asset", "Asset not loaded"};
        String message = throwable.getMessage();
        for(String s:assetRelatedError){
            if(message != null && message.contains(s)){
                return true;
            }
        }
        return false;
    }
}
