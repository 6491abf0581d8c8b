/*
 * A libGDX Stage that the play area of a game builds on. It holds the scene, an asset manager and
 * a random source, and sizes content from DPUtil ratios. It creates a bottom button group once, on
 * first request, and that group starts hidden. Lifecycle and pause hooks are empty here for
 * subclasses to override. Shake helpers queue short timed moves and end with one back to the start
 * position. Small helpers compute dot products, lengths and distances on Point.
 */
package com.quamelio.peak.common.games.view.game.node;

import android.graphics.Rect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.quamelio.peak.common.games.model.game.flow.IAdvGameFlowController;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameLifecycleListener;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonGroup;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonGroupFactory;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonValue;

public abstract class SHRBaseGameNode<T extends SHRBaseGameScene> extends Stage implements IStage, IGameNode, SHRGameLifecycleListener, IAdvGameFlowController {
    protected SHRBaseAssetManager assetManager;
    protected BottomButtonGroup buttonGroup;
    protected T gameScene;
    /**
     * Root position captured at construction; shake always returns the root here, undoing any
     * later move of the root.
     */
    private Point screenPoint;
    protected SHRDefaultRandom random;

    /**
     * Leaves gameScene, random and screenPoint unset; only the constructors taking a scene
     * initialise them.
     */
    public SHRBaseGameNode() {
    }

    public SHRBaseGameNode(T gameScene) {
        this(gameScene, new ScreenViewport());
    }

    public SHRBaseGameNode(T gameScene, Viewport viewport) {
        super(viewport);
        this.gameScene = gameScene;
        Group root = getRoot();
        this.screenPoint = new Point(root.getX(), root.getY());
        this.random = new SHRDefaultRandom();
    }

    public T getGameScene() {
        return this.gameScene;
    }

    public void setGameScene(T gameScene) {
        this.gameScene = gameScene;
    }

    public SHRBaseAssetManager getAssetManager() {
        return this.assetManager;
    }

    public void setAssetManager(SHRBaseAssetManager assetManager) {
        this.assetManager = assetManager;
    }

    public int getRatioWidth() {
        // Uses the stage size when both sides are positive, else the whole screen, e.g. stage 1200
        // x 1920 gives 1080.
        if (getWidth() > 0.0f && getHeight() > 0.0f) {
            return DPUtil.screenWidthRatioFor(getWidth(), getHeight());
        }
        return DPUtil.getScreenWidthRatio();
    }

    public Rect getViewPadding() {
        return this.gameScene.getWindowPadding();
    }

    public void handlePopupClick(int button) {
    }

    public SHRDefaultRandom getRandom() {
        return this.random;
    }

    @Override
    public void preStartGame() {
    }

    @Override
    public void willFinishGame() {
    }

    @Override
    public void preFinishGame() {
    }

    @Override
    public void postFinishGame() {
    }

    @Override
    public void postStartGame() {
    }

    protected void initializeButtons() {
        initializeButtons(BottomButtonGroupFactory.BottomButtonType.YES_NO);
    }

    protected int buttonScreenScale() {
        // Uncached and based on stage height, e.g. height 1920 at density 2 gives 1.
        return DPUtil.screenScaleFor(getHeight());
    }

    public float screenAssetScale() {
        // Takes the larger of the cached screen scale and width over 360 dp, e.g. width 1080 at
        // density 2 gives max(1, 1.5) = 1.5.
        float s = getWidth() / DPUtil.dp2px(360.0f);
        return Math.max(DPUtil.screenScale(), s);
    }

    protected void initializeButtons(BottomButtonGroupFactory.BottomButtonType buttonType) {
        // Builds the group only once; later calls with another type are ignored while buttonGroup
        // is set.
        if (this.buttonGroup == null) {
            // Uses the scene's asset manager, not this node's assetManager field.
            SHRBaseAssetManager am = this.gameScene.getAssetManager();
            int bts = buttonScreenScale();
            switch (buttonType) {
                case TRUE_FALSE:
                    this.buttonGroup = BottomButtonGroupFactory.buildTrueFalseButtons(am, bts);
                    break;
                case YES_NO_PARTLY:
                    this.buttonGroup = BottomButtonGroupFactory.buildYesNoPartlyButtons(am, bts);
                    break;
                // YES_NO and any other type fall through to the yes/no buttons.
                default:
                    this.buttonGroup = BottomButtonGroupFactory.buildYesNoButtons(am, bts);
                    break;
            }
            // Sized to the stage width and hidden before being added, so it stays invisible until
            // displayButtons(true).
            this.buttonGroup.setScaledSizeWithWidth(getWidth());
            displayButtons(false);
            addActor(this.buttonGroup);
        }
    }

    protected void displayButtons(boolean display) {
        BottomButtonGroup bottomButtonGroup = this.buttonGroup;
        // Does nothing before initializeButtons has created the group; getButtonGroupHeight
        // returns 0 and touchButton does nothing in the same case.
        if (bottomButtonGroup != null) {
            bottomButtonGroup.setVisible(display);
        }
    }

    public float getButtonGroupHeight() {
        BottomButtonGroup bottomButtonGroup = this.buttonGroup;
        if (bottomButtonGroup == null) {
            return 0.0f;
        }
        return bottomButtonGroup.getHeight();
    }

    public void touchButton(BottomButtonValue buttonValue) {
        BottomButtonGroup bottomButtonGroup = this.buttonGroup;
        if (bottomButtonGroup != null) {
            bottomButtonGroup.triggerButton(buttonValue);
        }
    }

    public float sT(float s, float c, float pixels) {
        // Divides s by the product c * pixels, e.g. s 10, c 2, pixels 5 gives 1; a zero product
        // yields Infinity or NaN under float division.
        return s / (c * pixels);
    }

    public float jmpDot(Point v1, Point v2) {
        return (v1.x * v2.x) + (v1.y * v2.y);
    }

    public float jmpLengthSQ(Point v) {
        return jmpDot(v, v);
    }

    public float jmpLength(Point v) {
        return (float) Math.sqrt(jmpLengthSQ(v));
    }

    public Point jmpSub(Point v1, Point v2) {
        return new Point(v1.x - v2.x, v1.y - v2.y);
    }

    public float jmpDistance(Point v1, Point v2) {
        // Allocates a new Point on each call through jmpSub.
        return jmpLength(jmpSub(v1, v2));
    }

    /**
     * Each step is its own sequence with a delay growing by 0.02 s, so the steps run one after
     * another. Offsets are taken from the root's position when scheduling, not from the previous
     * step. The offset is the random value minus half the max, using integer division, e.g. xMax
     * 10 subtracts 5. The final move back to screenPoint starts after shakeTimes * 0.02 s.
     */
    public void shake(int shakeTimes, int xMax, int yMax, boolean vibrate) {
        Group root = getRoot();
        if (vibrate) {
            SHRBaseGameScene.vibrate(300);
        }
        float time = 0.0f;
        for (int i = 0; i < shakeTimes; i++) {
            root.addAction(Actions.sequence(Actions.delay(time), Actions.moveTo(root.getX() + this.random.nextIntInRange(0, xMax) - xMax / 2, root.getY() + this.random.nextIntInRange(1, yMax) - yMax / 2, 0.02f)));
            time += 0.02f;
        }
        root.addAction(Actions.sequence(Actions.delay(time), Actions.moveTo(this.screenPoint.x, this.screenPoint.y, 0.02f)));
    }

    /**
     * Returns the actor to its position at call time. An axis whose max is 0 or less is left
     * unchanged. Each call creates its own random source.
     */
    public static void shake(Actor actor, int shakeTimes, int xMax, int yMax, boolean vibrate) {
        Point screenPoint = new Point(actor.getX(), actor.getY());
        float delay = 0.0f;
        if (vibrate) {
            SHRBaseGameScene.vibrate(300);
        }
        SHRRandom rand = new SHRDefaultRandom();
        for (int i = 0; i < shakeTimes; i++) {
            float tX = actor.getX();
            if (xMax > 0) {
                tX = (actor.getX() + rand.nextIntInRange(0, xMax)) - (xMax / 2);
            }
            float tY = actor.getY();
            if (yMax > 0) {
                tY = (actor.getY() + rand.nextIntInRange(1, yMax)) - (yMax / 2);
            }
            actor.addAction(Actions.sequence(Actions.delay(delay), Actions.moveTo(tX, tY, 0.02f)));
            delay += 0.02f;
        }
        actor.addAction(Actions.sequence(Actions.delay(delay), Actions.moveTo(screenPoint.x, screenPoint.y, 0.02f)));
    }

    @Override
    public void gamePaused() {
    }

    @Override
    public void gameResumed() {
    }
}
