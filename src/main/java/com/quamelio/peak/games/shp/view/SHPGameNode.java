/*
 * Runs one shape-removal puzzle as a scene2d group: startGame builds the target preview, tooltip
 * and board once, then each round turns a round config into an SHPProblem, draws its target tiles
 * and drops coloured shape actors onto the board. A touch anywhere on a shape is hit-tested in
 * stage coordinates against every shape's rects; the hit shape is removed from the problem, the
 * rest slide to their new cells, and the round either goes on or ends as solved or ruined. Ending
 * a round reports session data and schedules the next round after 0.3s. The pixel metrics unit,
 * boardMargin and shapeMargin are shared by positioning and hit-testing and must stay consistent.
 * startGame must run before any round, since it creates the random source, groups and lists those
 * methods use.
 */
package com.quamelio.peak.games.shp.view;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Rect;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.shp.asset.SHPAssetManager;
import com.quamelio.peak.games.shp.model.SHPAnalytics;
import com.quamelio.peak.games.shp.model.SHPBoardNode;
import com.quamelio.peak.games.shp.model.SHPProblem;
import com.quamelio.peak.games.shp.model.SHPShapeNode;
import com.quamelio.peak.games.shp.model.SHPShapePosition;
import com.quamelio.peak.games.shp.model.SHPToolTip;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * Textures made by imageColoured belong to this node and are disposed when the target groups are
 * rebuilt; atlas regions and sounds come from the asset manager.
 */
public class SHPGameNode extends SHRGameNode {
    private static final float kSHPGameNodeBoardBackgroundMargin = 16f;
    private static final float kSHPGameNodeHUDBuffer = 32f;
    /**
     * Shape speed in board units per second: a duration is pixel distance divided by unit and then
     * by this value, so at 1 a two-unit move takes 2s.
     */
    private static final float kSHPGameNodeShapeSpeed = 1f;
    /**
     * Fraction of one unit subtracted as shapeMargin when placing shape images.
     */
    private static final float kSHPGameNodeImageMargin = 0.11320755f;
    /**
     * Fraction of the reference region width that maps to one board unit in showBoard's image
     * scale.
     */
    private static final float kSHPGameNodeImageBaseUnit = 0.8113208f;
    /**
     * Actor names used with findActor to get back the anchor images after groups are cleared.
     */
    private static final String kSHPGameNodeBoardName = "board";
    private static final String kSHPGameNodeNewTargetName = "new_target";
    private static final String kSHPGameNodeTargetName = "target";

    private static final String TAG = "SHPGameNode";

    private SHPProblem problem;
    private SHPAnalytics analytics;

    /**
     * Pixel size of one board cell, recomputed each round from boardDimensions and the problem's
     * board width.
     */
    private float unit;
    /**
     * Usable board width in pixels, the board width minus a margin on each side; set once in
     * initBoard.
     */
    private float boardDimensions;
    private float boardMargin;
    private float shapeMargin;
    /**
     * Index returned by the scene for the current round; passed back when the round is timed and
     * finished.
     */
    private int runningRoundIndex;
    /**
     * Pixel widths derived from getRatioWidth in startGame and rounded to the nearest integer.
     */
    private int gridWidth, targetWidth, tipWidth;
    private int navBarPadding;
    /**
     * Atlas path for the current round's colour; atlasForColour keeps the previous value if the
     * colour matches no branch.
     */
    private String colourAtlasType;

    private Random rand;

    private ArrayList<SHPShapeNode> shapeNodes;
    private ArrayList<Image> targetNodes;

    /**
     * Board size of the last shown problem; a change triggers the slide-out and slide-in of the
     * board.
     */
    private Size previousBoardSize;

    private Group boardGroup;
    private SHPBoardNode mainBoard;
    private Group targetGroup, newTargetGroup;
    /**
     * Stage coordinates of the latest touch, where the particle effect appears after a shape is
     * removed.
     */
    private Point touchPoint;

    /**
     * One shared effect instance given to every ParticleActor this node creates.
     */
    private ParticleEffect emitter;

    public SHPGameNode() {
    }

    /**
     * Builds a game-specific asset manager from the scene's context, loading config, package
     * resolver and game identifier.
     */
    public SHPGameNode(SHRGameScene parentScene) {
        super(parentScene);

        assetManager = new SHPAssetManager(parentScene.getContext(),
                parentScene.getAssetsLoadingConfig(),
                parentScene.getAssetPackageResolver(),
                parentScene.getGameSession().getGame().getIdentifier());
    }

    /**
     * Order matters: the widths must be set before the init methods that size actors from them,
     * navBarPadding before initBoard, and rand before startNextRound, whose board build picks a
     * random colour.
     */
    public void startGame() {
        loadParticleEffect();

        rand = new Random();

        navBarPadding = getViewPadding().bottom;
        previousBoardSize = new Size(0, 0);

        // Adding 0.5 before the int cast rounds to nearest; with a ratio width of 1000, gridWidth
        // and tipWidth are 290 and targetWidth is 380.
        gridWidth = (int) (0.29f * getRatioWidth() + 0.5);
        targetWidth = (int) (0.38f * getRatioWidth() + 0.5);
        tipWidth = (int) (0.29f * getRatioWidth() + 0.5);

        initTarget();
        initToolTip();
        initBoard();

        startNextRound();
    }

    /**
     * Does nothing once the scene reports the game finished, so the delayed call from finishRound
     * stops the loop.
     */
    public void startNextRound() {
        if (gameScene.isGameFinished()) {
            return;
        }

        runningRoundIndex = gameScene.startNewRound();

        NSDictionary roundConfig = gameScene.configurationForRound(runningRoundIndex);
        SHPProblem problem = new SHPProblem();
        problem.fromConfig(roundConfig);
        startWithProblem(problem);
    }

    /**
     * The cast throws ClassCastException for any problem that is not an SHPProblem; analytics
     * start fresh for each problem.
     */
    public void startWithProblem(SHRGameProblem problem) {
        this.problem = (SHPProblem) problem;
        this.analytics = new SHPAnalytics();

        showTarget();
        showBoard();
    }

    private void initTarget() {
        float targetBackgroundWidth = targetWidth;
        // Horizontal inset that centres the ratio-width content area; with a width of 1200 and a
        // ratio width of 1000 it is 100.
        float leftMargin = (getWidth() - getRatioWidth()) / 2;
        Image targetBackground = imageColoured(ColourUtils.colorInRGB(0,0,0,0.4f), new Size(targetBackgroundWidth, targetBackgroundWidth));
        // Pins the translucent target background to the top-left of the content area, below the
        // HUD buffer.
        targetBackground.setPosition(leftMargin + DPUtil.dp2px(kSHPGameNodeBoardBackgroundMargin), getHeight() - targetBackground.getPrefHeight() - DPUtil.dp2px(kSHPGameNodeBoardBackgroundMargin) - DPUtil.dp2px(kSHPGameNodeHUDBuffer));
        addActor(targetBackground);

        float centeringOffset = (targetBackground.getImageWidth() - gridWidth) / 2;
        float initialX = targetBackground.getX() + targetBackground.getPrefWidth() / 2;
        float initialY = targetBackground.getY() + targetBackground.getPrefHeight() / 2;

        // The target group starts 50dp higher and is slid down by this amount over 0.25s.
        float verticalDisplacement = DPUtil.dp2px(50f);

        // create the group for the new target (lined paper) and add it to the main group
        newTargetGroup = new Group();
        // Fully transparent anchor that grid lines are positioned from; its name lets showTarget
        // find and keep it.
        Image newTargetBackground = imageColoured(ColourUtils.colorInRGB(0,0,0,0f), new Size(gridWidth, gridWidth));
        newTargetBackground.setPosition(initialX + centeringOffset, initialY + centeringOffset);
        newTargetBackground.setName(kSHPGameNodeNewTargetName);
        newTargetGroup.addActor(newTargetBackground);
        addActor(newTargetGroup);

        // create the group for the target (colored tiles) and add it to the main group
        targetGroup = new Group();
        Image targetBackgroundPaper = imageColoured(ColourUtils.colorInRGB(0,0,0,0f), new Size(gridWidth, gridWidth));
        // Same anchor position as the lined paper but raised, so the moveBy below lands the tiles
        // exactly over the grid.
        targetBackgroundPaper.setPosition(initialX + centeringOffset, initialY + centeringOffset + verticalDisplacement);
        targetBackgroundPaper.setName(kSHPGameNodeTargetName);
        targetGroup.addActor(targetBackgroundPaper);
        addActor(targetGroup);

        targetGroup.addAction(Actions.moveBy(0, -verticalDisplacement, 0.25f));

        // create target nodes array
        targetNodes = new ArrayList<>();
    }

    /**
     * Each call creates a new Texture that the caller must dispose; the pixmap is disposed at once
     * because its pixels have already been uploaded into the texture.
     */
    private Image imageColoured(Color color, Size size) {
        Pixmap pixmap = new Pixmap((int)size.w, (int)size.h, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return new Image(texture);
    }

    /**
     * Disposes the texture behind every Image child except keep, and only for region drawables;
     * called before clearChildren so the kept anchor can be re-added with a live texture.
     */
    private void disposeChildTextures(Group group, Actor keep) {
        for (Actor child : group.getChildren()) {
            if (child != keep && child instanceof Image && ((Image) child).getDrawable() instanceof TextureRegionDrawable) {
                ((TextureRegionDrawable) ((Image) child).getDrawable()).getRegion().getTexture().dispose();
            }
        }
    }

    /**
     * Mirrors the target background: right-aligned in the content area at the same top offset.
     */
    private void initToolTip() {
        float leftMargin = (getWidth() - getRatioWidth()) / 2;
        SHPToolTip toolTip = new SHPToolTip(assetManager, tipWidth, tooltipFontScale());
        toolTip.setPosition((leftMargin + getRatioWidth() - toolTip.getWidth() - DPUtil.dp2px(kSHPGameNodeBoardBackgroundMargin)), getHeight() - toolTip.getHeight() - DPUtil.dp2px(kSHPGameNodeBoardBackgroundMargin) - DPUtil.dp2px(kSHPGameNodeHUDBuffer));
        addActor(toolTip);
    }

    /**
     * Portrait devices whose smallest width is at least 600dp use screenAssetScale; all other
     * devices use DPUtil.screenScale.
     */
    private float tooltipFontScale() {
        Resources resources = assetManager.getContext().getResources();
        Configuration config = resources.getConfiguration();

        if(config.smallestScreenWidthDp >= 600 && !(config.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            return screenAssetScale();
        } else {
            return DPUtil.screenScale();
        }
    }

    /**
     * The board is a square as wide as the content area minus two background margins, lifted above
     * the navigation bar padding.
     */
    private void initBoard() {
        boardGroup = new Group();
        float leftMargin = (getWidth() - getRatioWidth()) / 2;

        float boardSize = getRatioWidth() - 2 * DPUtil.dp2px(kSHPGameNodeBoardBackgroundMargin);
        mainBoard = new SHPBoardNode(assetManager, new Size(boardSize, boardSize));
        mainBoard.setPosition(leftMargin + DPUtil.dp2px(kSHPGameNodeBoardBackgroundMargin), DPUtil.dp2px(kSHPGameNodeBoardBackgroundMargin) + navBarPadding);
        mainBoard.setName(kSHPGameNodeBoardName);
        // Starts transparent; the first showBoard takes the board-move path because
        // previousBoardSize starts at 0×0, and that sequence fades the board in.
        mainBoard.setColor(1,1,1,0);
        addActor(mainBoard);
        addActor(boardGroup);

        // For a board 900px wide the margin is about 47.8 and boardDimensions about 804.5.
        boardMargin = mainBoard.getWidth() * 0.05308219f;
        boardDimensions = mainBoard.getWidth() - 2 * boardMargin;

        PeakLog.debug(TAG, null, "SHP board dimension: "+ boardDimensions +" margin: "+ boardMargin);
        shapeNodes = new ArrayList<SHPShapeNode>();
    }

    private void showTarget() {
        float contentTileSize = gridWidth;
        // Grid line spacing per cell rounded to nearest; gridWidth 290 with a 5-wide target gives
        // 58.
        int padding = (int) (contentTileSize / problem.target.size.w + 0.5f);

        // Old grid lines are disposed and removed, keeping only the anchor they are placed from.
        Image targetBackgroundPaper = (Image) newTargetGroup.findActor(kSHPGameNodeNewTargetName);
        disposeChildTextures(newTargetGroup, targetBackgroundPaper);
        newTargetGroup.clearChildren();
        newTargetGroup.addActor(targetBackgroundPaper);

        // The inclusive bound draws w+1 lines each way, closing the outer edges; lines are 2px
        // thick and shifted by 1px to centre on each boundary, and 2px longer than the grid to
        // cover the corners.
        for (int i = 0; i <= problem.target.size.w; ++i) {
            float paperPadding = contentTileSize + 2;
            float borderThickness = 2;

            Image w = imageColoured(ColourUtils.colorInRGB(255,255,255,0.12f), new Size(paperPadding, borderThickness));
            w.setPosition(targetBackgroundPaper.getX() - 1, targetBackgroundPaper.getY() + padding * i - 1);
            newTargetGroup.addActor(w);

            Image h = imageColoured(ColourUtils.colorInRGB(255,255,255,0.12f), new Size(borderThickness, paperPadding));
            h.setPosition(targetBackgroundPaper.getX() + padding * i - 1, targetBackgroundPaper.getY() - 1);
            newTargetGroup.addActor(h);
        }

        // draw target tiles
        int tileDimension = (int) (gridWidth / problem.target.size.w);
        Image targetBackground = (Image) targetGroup.findActor(kSHPGameNodeTargetName);
        targetNodes.clear();
        disposeChildTextures(targetGroup, targetBackground);
        targetGroup.clearChildren();
        targetGroup.addActor(targetBackground);

        // Target tile coordinates are 1-based, so tile (1,1) sits on the anchor's origin.
        for (Point t : problem.target.tiles) {
            Image tile = imageColoured(ColourUtils.colorInRGB(94,196,217), new Size(tileDimension, tileDimension));
            tile.setPosition(targetBackground.getX() + (t.x  - 1) * tileDimension, targetBackground.getY() + (t.y  - 1) * tileDimension);
            targetGroup.addActor(tile);
            targetNodes.add(tile);
        }
    }

    /**
     * Rebuilds the board's shapes for the current problem; the first round animates faster and
     * without delay.
     */
    private void showBoard() {
        // show board
        boolean didMoveBoard = false;
        float duration = 0.25f;
        float delay = 0.25f;

        if (runningRoundIndex == 0) {
            duration = 0.1f;
            delay = 0f;
        }

        // Slides the board off to the left, hides it, jumps it one screen width past its start,
        // shows it and slides it back; with width 1080 and x at 40 it goes to -1040, then 1120,
        // then back to 40.
        if (problem.board.size.w != previousBoardSize.w || problem.board.size.h != previousBoardSize.h) {
            didMoveBoard = true;
            previousBoardSize = problem.board.size;
            Point originalPosition = new Point(mainBoard.getX(), mainBoard.getY());
            MoveToAction moveIn = Actions.moveTo(originalPosition.x, originalPosition.y, duration, Interpolation.exp5In);
            float screenWidth = getWidth();
            mainBoard.addAction(Actions.sequence(Actions.moveBy(-screenWidth, 0, delay, Interpolation.exp5In), Actions.fadeOut(0), Actions.moveBy(2 * screenWidth, 0, 0, Interpolation.exp5In), Actions.fadeIn(0), moveIn));
        }

        // Drops last round's shape actors and their list entries before new ones are made.
        boardGroup.clear();
        shapeNodes.clear();

        PeakLog.debug(TAG, null, "SHP board position: "+ mainBoard.getX() +","+ mainBoard.getY());

        // With boardDimensions 804.5 and a 6-wide board, 134.1 plus 0.5 is ceiled to 135.
        unit = (float) Math.ceil(boardDimensions / problem.board.size.w + 0.5f);
        TextureAtlas colourAtlas = assetManager.get("drawable/SHPAssets/SHPBlue.atlas", TextureAtlas.class);

        // assuming blue shape sizes match all shape sizes
        TextureRegion blueShape = colourAtlas.findRegion("SHPShapeBlue10");

        // Chosen so a region of width regionWidth × base unit draws exactly one unit wide.
        float imageScale = unit / (blueShape.getRegionWidth() * kSHPGameNodeImageBaseUnit);
        shapeMargin = kSHPGameNodeImageMargin * unit;

        PeakLog.debug(TAG, null, "SHP show board unit: "+ unit +" scale: "+ imageScale +" margin "+ shapeMargin);
        // One random colour per round; all four names randomColour can return are matched by
        // atlasForColour.
        String colour = randomColour();
        atlasForColour(colour);

        Iterator<SHPShapePosition> itr = problem.board.positionedShapes.iterator();
        while (itr.hasNext()) {
            SHPShapePosition shapePosition = itr.next();

            // Region names combine the colour with the shape's base shape, so every colour atlas
            // is expected to hold the same base shapes.
            String shapeImageName = "SHPShape" + colour + shapePosition.shape.baseShape;
            PeakLog.debug(TAG, null, "\n\nSHP shape: " + shapeImageName);
            TextureAtlas shapeAtlas = assetManager.get(colourAtlasType, TextureAtlas.class);
            TextureRegion shapeImage = shapeAtlas.findRegion(shapeImageName);

            float shapeWidth = shapeImage.getRegionWidth() * imageScale;
            float shapeHeight = shapeImage.getRegionHeight() * imageScale;

            SHPShapeNode shapeNode = new SHPShapeNode(shapeImage, shapeWidth, shapeHeight);
            addShapeListener(shapeNode);
            // Touch is off while a shape falls and is enabled by the last action in its sequence.
            shapeNode.setTouchable(Touchable.disabled);
            shapeNode.setColor(1,1,1,0);

            Point position = new Point(mainBoard.getX(), mainBoard.getY());
            Point finalPosition = positionForShape(shapePosition, position);

            PeakLog.debug(TAG, null, "SHP finalPosition: "+ finalPosition.x +" , "+ finalPosition.y);

            shapeNode.setRotation(shapePosition.shape.rotation);
            // Each shape starts above its cell by (row × 0.25 + 1) units, so higher rows fall
            // further; row 4 starts 2 units up.
            Point initialPos = new Point(finalPosition.x, finalPosition.y + (shapePosition.position.y * 0.25f + 1) * unit);
            shapeNode.setPosition(initialPos.x, initialPos.y);

            shapeNode.shapePosition = shapePosition;
            shapeNodes.add(shapeNode);
            boardGroup.addActor(shapeNode);

            float moveDistance = distanceBetweenPoints(finalPosition, initialPos);
            // With speed 1 a shape starting 2 units up falls for 2s.
            float moveDuration = moveDistance / unit / kSHPGameNodeShapeSpeed;

            // Drops wait longer when the board is also sliding in, so shapes fall after the board
            // arrives.
            shapeNode.addAction(Actions.sequence(
                    Actions.delay(didMoveBoard ? 0.35f : 0.2f),
                    Actions.run(()->SHRBaseGameScene.playSound(randomDropSound())),
                    Actions.parallel(
                            Actions.moveTo(finalPosition.x, finalPosition.y, moveDuration, Interpolation.exp5In),
                            Actions.fadeIn(moveDuration)
                    ),
                    Actions.run(()->shapeNode.setTouchable(Touchable.enabled))
            ));
        }

        // addActor on a group that is already a child moves it to the end of the draw order, so
        // shapes draw above the board.
        addActor(boardGroup);
    }

    /**
     * Hit-testing uses the stage point over all shapes, not the actor that received the event;
     * InputListener's default touchDown returns false, so no later events for this touch come
     * here.
     */
    private void addShapeListener(SHPShapeNode shapeNode) {
        shapeNode.addListener(new InputListener() {
              @Override
              public boolean touchDown(InputEvent event, float eventX, float eventY, int pointer, int button) {
                  Point position =  new Point(event.getStageX(), event.getStageY());
                  touchPoint = position;
                  shapeNodeAtPoint(position);
                  return super.touchDown(event, eventX, eventY, pointer, button);
              }
          });
    }

    /**
     * Maps a colour name, ignoring case, to its atlas path; other names leave colourAtlasType
     * unchanged.
     */
    private void atlasForColour(String colour) {
        if (colour.equalsIgnoreCase("Purple")) {
            colourAtlasType = "drawable/SHPAssets/SHPPurple.atlas";
        } else if (colour.equalsIgnoreCase("Green")) {
            colourAtlasType = "drawable/SHPAssets/SHPGreen.atlas";
        } else if (colour.equalsIgnoreCase("Blue")) {
            colourAtlasType = "drawable/SHPAssets/SHPBlue.atlas";
        } else if (colour.equalsIgnoreCase("Yellow")) {
            colourAtlasType = "drawable/SHPAssets/SHPYellow.atlas";
        }
    }

    /**
     * Cells are 1-based: (cell − 1) × unit plus boardMargin minus shapeMargin gives the offset
     * from the board origin; the correction then shifts x left and y up by half the shape's
     * extent.
     */
    private Point positionForShape(SHPShapePosition shapePosition, Point relativePosition) {
        Point unadjustedPoint = new Point((shapePosition.position.x - 1) * unit + boardMargin - shapeMargin + relativePosition.x, (shapePosition.position.y - 1) * unit + boardMargin - shapeMargin + relativePosition.y);

        Point correction = deltaPositionForShape(shapePosition);
        Point adjustedPoint = new Point(unadjustedPoint.x - correction.x, unadjustedPoint.y + correction.y);

        return adjustedPoint;
    }

    /**
     * Half the shape's width and height in units, converted to pixels.
     */
    private Point deltaPositionForShape(SHPShapePosition shapePosition) {
        Point deltaPosition = new Point(unit / 2 * shapePosition.shape.width, unit / 2 * shapePosition.shape.height);
        return deltaPosition;
    }

    /**
     * Euclidean distance; the Vector2 only holds the deltas.
     */
    private float distanceBetweenPoints(Point p1, Point p2) {
        Vector2 delta = new Vector2(p2.x - p1.x, p2.y - p1.y);
        float distance = (float) Math.sqrt(delta.x * delta.x + (delta.y * delta.y));
        return distance;
    }

    /**
     * Shapes are checked in list order and the first rect that strictly contains the point wins,
     * so edge points miss; the correction is applied with opposite signs to the placement
     * correction.
     */
    private void shapeNodeAtPoint(Point touchPoint) {
        PeakLog.debug(TAG, null, "SHP touch position: "+ touchPoint.x +","+ touchPoint.y);

        boolean removedShape = false;
        Iterator<SHPShapeNode> itr = shapeNodes.iterator();
        while (itr.hasNext()) {
            SHPShapeNode shapeNode = itr.next();
            SHPShapePosition shapePosition = shapeNode.shapePosition;
            Iterator<Rect> rectItr = shapePosition.shape.rects.iterator();
            while (rectItr.hasNext()) {
                Rect rect = rectItr.next();

                Point correction = deltaPositionForShape(shapePosition);
                // Rect bounds are truncated to int, so hits can be off by up to a pixel.
                Rect scaledRect = new Rect((int)(shapeNode.getX() + correction.x + boardMargin - shapeMargin / 2 + rect.x * unit),
                        (int)(shapeNode.getY() - correction.y + boardMargin - shapeMargin / 2 + rect.y * unit),
                        (int)(rect.w * unit),
                        (int)(rect.h * unit));

                // Breaking out of both loops right after didTouchShape matters, because it removes
                // the node from shapeNodes and further iteration would fail.
                if (touchPoint.x > scaledRect.x && touchPoint.x < scaledRect.x + scaledRect.w && touchPoint.y > scaledRect.y && touchPoint.y < scaledRect.y + scaledRect.h) {
                    analytics.logTouchOnShape(shapePosition.shape, touchPoint, gameScene.timeSinceRoundStarted(runningRoundIndex));
                    PeakLog.debug(TAG, null, "SHP shape touched "+ shapePosition.shape.type);
                    didTouchShape(shapeNode);
                    removedShape = true;
                    break;
                }
            }

            if (removedShape) {
                break;
            }
        }
    }

    /**
     * The touched actor shrinks and fades for 0.2s before removing itself, while the model and the
     * other shapes update at once.
     */
    private void didTouchShape(SHPShapeNode touchNode) {
        ScaleToAction shrink = Actions.scaleTo(0.1f, 0.1f, 0.2f);
        AlphaAction fadeOut = Actions.fadeOut(0.2f);
        RemoveActorAction remove = Actions.removeActor();
        touchNode.addAction(Actions.sequence(Actions.parallel(shrink, fadeOut), remove));

        SHPShapePosition touchShapePosition = touchNode.shapePosition;
        PeakLog.debug(TAG, null, "SHP shape position mask "+ touchShapePosition.mask);

        // moveShapes recomputes each destination from the shapes' positions, so it runs after the
        // problem has dropped the shape.
        problem.removeShape(touchShapePosition);
        shapeNodes.remove(touchNode);
        moveShapes();

        // Three outcomes: unsolved but still solvable continues; solved or unsolvable ends the
        // round.
        if (!problem.isSolved && problem.isSolvable) {
            ParticleActor particleActor = new ParticleActor(emitter);
            particleActor.removeOnCompletion();
            particleActor.setPosition(touchPoint.x, touchPoint.y);
            addActor(particleActor);
            PeakLog.debug(TAG, null, "SHP good shape removed - please continue");
            SHRBaseGameScene.playSound(assetManager.get("audio/SHPCorrectShape.wav", Sound.class));
        } else {
            // Locks the board so no more shapes can be removed once the round is decided.
            Iterator<SHPShapeNode> enumerator = shapeNodes.iterator();
            while (enumerator.hasNext()) {
                SHPShapeNode shapeNode = enumerator.next();
                shapeNode.setTouchable(Touchable.disabled);
            }

            if (problem.isSolved) {
                PeakLog.debug(TAG, null, "SHP problem solved");
                gameScene.flashBackgroundBlue(0);
                SHRBaseGameScene.playSound(assetManager.get("audio/SHPCorrectShape.wav", Sound.class));

                ParticleActor particleActor = new ParticleActor(emitter);
                particleActor.removeOnCompletion();
                particleActor.setPosition(touchPoint.x, touchPoint.y);
                addActor(particleActor);

                // Flashes the target cells on the board, waits 0.5s, then reports success.
                addAction(Actions.sequence(
                        Actions.run(() -> {
                            showTargetOnBoard();
                            SHRBaseGameScene.playSound(assetManager.get("audio/SHPCompleteRound.wav", Sound.class));
                        }),
                        Actions.delay(0.5f),
                        Actions.run(() -> finishRound(true))));
            } else {
                gameScene.flashBackgroundRed(0);
                SHRBaseGameScene.playSound(assetManager.get("audio/SHPBlockLands.wav", Sound.class));
                PeakLog.debug(TAG, null, "SHP problem ruined");
                // A ruined round finishes at once, without the target overlay.
                finishRound(false);
            }
        }
    }

    /**
     * Animates only the shapes whose destination is more than 0.001px away, each with a drop sound
     * and a distance-based duration.
     */
    private void moveShapes() {
        float longestDuration = 0;
        Iterator<SHPShapeNode> enumerator = shapeNodes.iterator();
        while (enumerator.hasNext()) {
            SHPShapeNode shapeNode = enumerator.next();

            SHPShapePosition shapePosition = shapeNode.shapePosition;
            Point destination = positionForShape(shapePosition, new Point(mainBoard.getX(), mainBoard.getY()));

            PeakLog.debug(TAG, null, "SHP move shape to: "+ destination.formattedString());

            float distance = distanceBetweenPoints(destination, new Point(shapeNode.getX(), shapeNode.getY()));
            PeakLog.debug(TAG, null, "SHP move shape distance: "+ distance);

            if (distance > 0.001) {
                // A shape moving 1.5 units at speed 1 takes 1.5s.
                float duration = distance / unit / kSHPGameNodeShapeSpeed;
                PeakLog.debug(TAG, null, "SHP move shape duration: "+ duration);
                SHRBaseGameScene.playSound(randomDropSound());
                shapeNode.addAction(Actions.sequence(Actions.moveTo(destination.x, destination.y, duration, Interpolation.exp5In)));

                if (duration > longestDuration) {
                    longestDuration = duration;
                }
            }
        }
    }

    /**
     * Reports the attempt with stat 1 for solved and 0 for failed, plus problem and analytics
     * maps, anchored at the node's centre; the next round starts 0.3s later.
     */
    private void finishRound(boolean stat) {
        PeakLog.debug(TAG, null, "SHP finish round");

        SHRGameSessionCustomData sessionData = new SHRGameSessionCustomData();
        sessionData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
        sessionData.setProblem(problem.toMap());
        sessionData.setStat(stat ? 1 : 0);
        sessionData.setCustomAnalytics(analytics.toMap());

        PeakLog.debug(TAG, null, "SHP analytics " + sessionData.getCustomAnalytics());

        gameScene.finishRound(runningRoundIndex, stat, sessionData, new Point(getWidth() / 2, getHeight() / 2));
        addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(this::startNextRound)));
    }

    /**
     * Fades out the remaining shapes and overlays one unit-sized block per target cell, placed
     * with boardMargin but no shapeMargin so blocks align with board cells.
     */
    private void showTargetOnBoard() {
        Iterator<SHPShapeNode> enumerator = shapeNodes.iterator();
        while (enumerator.hasNext()) {
            SHPShapeNode shapeNode = enumerator.next();
            shapeNode.addAction(Actions.fadeOut(0.15f, Interpolation.pow2In));
        }

        for (Point t: problem.target.tiles) {
            float tileSize = unit;

            Pixmap pixmap = new Pixmap((int) tileSize, (int) tileSize, Pixmap.Format.RGBA8888);
            pixmap.setColor(ColourUtils.colorInRGB(94, 196, 217));
            pixmap.fill();
            Texture blockTexture = new Texture(pixmap);
            pixmap.dispose();
            TextureRegion shapeImage = new TextureRegion(blockTexture);
            Image block = new Image(shapeImage);

            block.setColor(1, 1, 1, 0);
            block.setTouchable(Touchable.disabled);
            block.setPosition(mainBoard.getX() + (t.x - 1) * unit + boardMargin, mainBoard.getY() + (t.y - 1) * unit + boardMargin);
            addActor(block);

            AlphaAction moveIn = Actions.fadeIn(0.15f, Interpolation.exp5In);
            AlphaAction moveOut = Actions.fadeOut(0.1f, Interpolation.exp5In);

            // Each block fades in, holds, fades out, then removes itself and disposes its own
            // texture, about 0.5s in all.
            block.addAction(Actions.sequence(moveIn, Actions.delay(0.25f), moveOut, Actions.run(() -> {
                block.remove();
                blockTexture.dispose();
            })));
        }
    }

    /**
     * rand.nextInt(3) picks one of the three drop sounds with equal chance.
     */
    private Sound randomDropSound() {
        int rnd = rand.nextInt(3);

        switch (rnd) {
            case 0:
                return assetManager.get("audio/sfx_puzzleBlox_drop01.wav", Sound.class);
            case 1:
                return assetManager.get("audio/sfx_puzzleBlox_drop02.wav", Sound.class);
            case 2:
                return assetManager.get("audio/sfx_puzzleBlox_drop03.wav", Sound.class);
            default:
                return assetManager.get("audio/sfx_puzzleBlox_drop01.wav", Sound.class);
        }
    }

    /**
     * rand.nextInt(4) picks one of the four colours with equal chance.
     */
    private String randomColour() {
        int rnd = rand.nextInt(4);

        switch (rnd) {
            case 0:
                return "Yellow";
            case 1:
                return "Blue";
            case 2:
                return "Green";
            case 3:
                return "Purple";
            default:
                return "Blue";
        }
    }

    // PARTICLE EFFECTS
    private void loadParticleEffect() {
        // All scaling below changes only the first emitter of this effect.
        emitter = assetManager.get("particles/SHPWhiteExplode.p", ParticleEffect.class);

        // scales based on the screen width
        float SHPParicleScaleFactor = getWidth() / 10 / 64;

        // With a screen width of 1280 the factor is 1280 / 10 / 64 = 2, so each scale range is
        // doubled from its max value.
        float xScaleHigh = emitter.getEmitters().get(0).getXScale().getHighMax();
        emitter.getEmitters().get(0).getXScale().setHigh(xScaleHigh * SHPParicleScaleFactor);

        float xScaleLow = emitter.getEmitters().get(0).getXScale().getLowMax();
        emitter.getEmitters().get(0).getXScale().setLow(xScaleLow * SHPParicleScaleFactor);

        float yScaleHigh = emitter.getEmitters().get(0).getYScale().getHighMax();
        emitter.getEmitters().get(0).getYScale().setHigh(yScaleHigh * SHPParicleScaleFactor);

        float yScaleLow = emitter.getEmitters().get(0).getYScale().getLowMax();
        emitter.getEmitters().get(0).getYScale().setLow(yScaleLow * SHPParicleScaleFactor);

        // Velocity is scaled by the same factor so the burst spreads in proportion to the screen
        // width.
        float sizeHigh = emitter.getEmitters().get(0).getVelocity().getHighMax();
        emitter.getEmitters().get(0).getVelocity().setHigh(sizeHigh * SHPParicleScaleFactor);

        float sizeLow = emitter.getEmitters().get(0).getVelocity().getLowMax();
        emitter.getEmitters().get(0).getVelocity().setLow(sizeLow * SHPParicleScaleFactor);
    }
}
