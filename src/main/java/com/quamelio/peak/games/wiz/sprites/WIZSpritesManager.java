/*
 * Builds and animates the libGDX scene for one memory-and-fight round. It sets up the background
 * and the dungeon with both fighters, lays cards out on two rings and flips them one by one to
 * reveal their symbols. It then shows a central card that the player drags onto a box, and
 * afterwards replays every placement as a tick or a cross before handing control back to the game
 * node for the fight. The game node drives the phases: setupGraphic first, because it sets center,
 * dungeonNode and fightModel, then buildBoxesScene, startRevealPhase, repeated startRecallPhase
 * and centralSymbolPlaced calls, startResultPhase and cleanRound. The flipCount and symbolCount
 * counters, currentSymbolBox, phaseLabel and answerMarkers carry state from one phase to the next.
 * Timing is built from delayed scene2d actions, so most methods return before their visual effect
 * has finished.
 */
package com.quamelio.peak.games.wiz.sprites;

import android.content.Context;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.wiz.R;
import com.quamelio.peak.games.wiz.asset.WIZAssetManager;
import com.quamelio.peak.games.wiz.dashboard.model.WIZGameEndStatus;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManager;
import com.quamelio.peak.games.wiz.dashboard.model.map.WIZModuleMapManager;
import com.quamelio.peak.games.wiz.model.WIZProblem;
import com.quamelio.peak.games.wiz.model.WIZSymbolModel;
import com.quamelio.peak.games.wiz.model.fight.WIZFightModel;
import com.quamelio.peak.games.wiz.model.fighter.WIZFighterType;
import com.quamelio.peak.games.wiz.model.fighter.WIZPlayerDTO;
import com.quamelio.peak.games.wiz.view.WIZDungeonNode;
import com.quamelio.peak.games.wiz.view.WIZFighterNode;
import com.quamelio.peak.games.wiz.view.WIZGameNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

/**
 * Holds the view state for one WIZGameNode and is called from that node's phase methods. Most
 * layout code reads center and dungeonNode, which are only assigned in setupGraphic, so no other
 * public method is ready for use before setupGraphic has run.
 */
public class WIZSpritesManager {
    /**
     * Built in setupGraphic from the wizard manager's stats and the problem's symbol count, and
     * replaced each time setupGraphic runs.
     */
    private WIZFightModel fightModel;
    /**
     * The enlarged front-facing card shown at center during recall. startRecallPhase removes the
     * previous one before it builds the next, and cleanRound removes the last one.
     */
    private WIZBox currentSymbolBox;
    private WIZDungeonNode dungeonNode;
    /**
     * Holds only the tick actors for correctly placed symbols, which markResult adds.
     * displayResult takes each entry out again when its tick flies to the player fighter. Red
     * crosses are never stored here.
     */
    private ArrayList<TexturedActor> answerMarkers;

    /**
     * Centre of the card area: horizontally in the middle of the node, vertically halfway through
     * the space below the dungeon, then raised by 3.3% of the node height. It is null until
     * setupGraphic runs.
     */
    private Point center;
    /**
     * Number of central symbols shown so far in the recall phase. The result phase treats it as
     * the number of correct placements needed. startRevealPhase and cleanRound reset it to 0.
     */
    private int symbolCount = 0;
    /**
     * Index of the next box to flip in the reveal phase. It only advances once a card has turned
     * face down again, which chains each flip after the previous one.
     */
    private int flipCount = 0;

    /**
     * Card back and front regions, looked up once in the constructor and shared by every card
     * actor this class creates.
     */
    private TextureRegion backTexture, frontTexture;

    /**
     * The four atlases, fetched from the asset manager in the constructor: general assets,
     * dungeons, player and enemy poses, and card symbols.
     */
    private TextureAtlas wizAtlas,wizDungeons,wizPlayers, wizSymbols;

    /**
     * The phase label at the bottom of the screen. updatePhaseLabel removes the old label before
     * it creates a new one, which keeps at most one on stage, and startResultPhase removes it at
     * the end of its sequence.
     */
    private Label phaseLabel;

    private WIZAssetManager assetManager;
    private WIZGameNode gameNode;

    /**
     * Seconds given to the central card's move back to center. The same value is the delay before
     * the optional state-change runnable in moveCentralBoxToItsInitialPosition.
     */
    private static final float MOVE_TO_INITIAL_POSITION_ANIMATION_DURATION = 0.2f;

    /**
     * Upward offset in dp, converted with DPUtil, that keeps an uncentred dragged card just above
     * the touch point.
     */
    private static final float FINGER_Y_OFFSET = 5f;

    private static final String TAG = "WIZSpritesManager";

    /**
     * Popup names handed to the game scene's showPopup when the game ends: one for success, the
     * next for failure.
     */
    private static final String SUCCESS_POPUP_FRAGMENT_NAME = "SuccessPopupFragment";
    private static final String FAILURE_POPUP_FRAGMENT_NAME = "FailurePopupFragment";

    /**
     * Takes the asset manager from the game node itself, so both references come from the same
     * source.
     */
    public WIZSpritesManager(WIZGameNode gameNode) {
        this(gameNode, gameNode.getAssetManager());
    }

    /**
     * Fetches the atlases and card regions straight away, so the game node's asset manager must
     * already hold them when this runs.
     */
    private WIZSpritesManager(WIZGameNode gameNode, WIZAssetManager assetManager) {
        super();

        this.gameNode = gameNode;
        this.assetManager = assetManager;
        this.answerMarkers = new ArrayList<>();
        
        this.wizAtlas = assetManager.get("drawable/WIZAssets/WIZAssets.atlas", TextureAtlas.class);
        this.wizDungeons = assetManager.get("drawable/WIZDungeons/WIZDungeons.atlas", TextureAtlas.class);
        this.wizPlayers = assetManager.get("drawable/WIZPlayers/WIZPlayers.atlas", TextureAtlas.class);
        this.wizSymbols = assetManager.get("drawable/WIZSymbols/WIZSymbols.atlas", TextureAtlas.class);

        this.frontTexture = wizAtlas.findRegion("WIZCardFront");
        this.backTexture = wizAtlas.findRegion("WIZCardBack");
    }

    /**
     * The background is added first so that it draws under the dungeon. center is computed last
     * because it reads the dungeon node height set by setupDungeon. Each wizard stat is copied
     * into a fresh DTO together with its artifact modifier before the fight model is built.
     */
    public void setupGraphic(WIZProblem problem) {
        setupBackground();
        WIZPlayerDTO playerDTO = new WIZPlayerDTO();
        playerDTO.setAttackValue(this.gameNode.getWizardManager().getAttackValue());
        playerDTO.setSpellValue(this.gameNode.getWizardManager().getSpellValue());
        playerDTO.setLuckValue(this.gameNode.getWizardManager().getLuckValue());
        playerDTO.setArtifactAttackIncrement(this.gameNode.getWizardManager().getArtifactAttackModifier());
        playerDTO.setArtifactSpellIncrement(this.gameNode.getWizardManager().getArtifactSpellModifier());
        playerDTO.setArtifactLuckIncrement(this.gameNode.getWizardManager().getArtifactLuckModifier());
        this.fightModel = new WIZFightModel(playerDTO, problem.getNumberSymbols()); //create the fight model
        setupDungeon(fightModel);
        // Worked example: a 1080x1920 node with a 960-high dungeon gives x = 540 and y = (1920 -
        // 960) / 2 + 1920 * 0.033 = 480 + 63.36 = 543.36.
        this.center = new Point(this.gameNode.getWidth() / 2, ((this.gameNode.getHeight() - this.dungeonNode.getHeight()) / 2) + (this.gameNode.getHeight() * 0.033f));
    }

    /**
     * Chooses the singular hint string only when the count is exactly 1, so 0 or 3 use the plural
     * string. The count fills the format placeholder, and the result replaces the scene's custom
     * text.
     */
    private void updateHUDText(WIZProblem problem) {
        final int numberSymbols = problem.getNumberSymbols();
        String text;
        if (numberSymbols == 1) {
            text = String.format(assetManager.getContext().getResources().getString(R.string.wiz_hud_objective_hint_singular), numberSymbols);
        } else {
            text = String.format(assetManager.getContext().getResources().getString(R.string.wiz_hud_objective_hint_plural), numberSymbols);
        }
        this.gameNode.getGameScene().setCustomText(text, false);
    }

    /**
     * Scales the background to fit inside the node: it takes the smaller of the width and height
     * ratios, so the image never overflows either axis, and it is anchored at the bottom-left, so
     * any gap is left at the top or right.
     */
    private void setupBackground() {
        TexturedActor background = new TexturedActor(this.wizAtlas.findRegion("WIZBackground"));
        double bgpScale;

        // Worked example: a 540x1200 region in a 1080x1920 node gives a width ratio of 2.0 and a
        // height ratio of 1.6. The 1.6 wins, and the background becomes 864x1920.
        bgpScale = (double) this.gameNode.getWidth() / background.getTextureRegion().getRegionWidth();
        double tmpH = (double) this.gameNode.getHeight() / background.getTextureRegion().getRegionHeight();
        // The empty branch keeps the width ratio when it is the smaller one. Otherwise the height
        // ratio replaces it.
        if (bgpScale < tmpH) {
        } else {
            bgpScale = tmpH;
        }

        background.setWidth((float) ((double) background.getTextureRegion().getRegionWidth() * bgpScale));
        background.setHeight((float) ((double) background.getTextureRegion().getRegionHeight() * bgpScale));
        background.setPosition(0, 0);

        this.gameNode.addActor(background);
    }

    /**
     * Texture map for the player's fighter node. The keys are the names WIZFighterNode reads.
     * Unlike the enemy map, it includes a spell pose, and both maps share the fireball and the
     * four bubble frames.
     */
    private HashMap<String, AtlasRegion> textureDictionaryForWizard() {
        HashMap<String, AtlasRegion> textureDictionary = new HashMap<>();
        textureDictionary.put("idle_texture", this.wizPlayers.findRegion("WIZWizardIdle"));
        textureDictionary.put("attack_texture", this.wizPlayers.findRegion("WIZWizardAttack"));
        textureDictionary.put("hit_texture", this.wizPlayers.findRegion("WIZWizardHit"));
        textureDictionary.put("spell_texture", this.wizPlayers.findRegion("WIZWizardSpell"));
        textureDictionary.put("fireball_texture", this.wizPlayers.findRegion("WIZFireball"));
        textureDictionary.put("BonusBubbleLoopPopAnim0", this.wizPlayers.findRegion("BonusBubbleLoopPopAnim0"));
        textureDictionary.put("BonusBubbleLoopPopAnim1", this.wizPlayers.findRegion("BonusBubbleLoopPopAnim1"));
        textureDictionary.put("BonusBubbleLoopPopAnim2", this.wizPlayers.findRegion("BonusBubbleLoopPopAnim2"));
        textureDictionary.put("BonusBubbleLoopPopAnim3", this.wizPlayers.findRegion("BonusBubbleLoopPopAnim3"));
        return textureDictionary;
    }

    /**
     * One index, drawn by randomIntInRange(1, 5), is used for all three enemy poses, so idle,
     * attack and hit come from the same variant. Locale.ENGLISH with %02d gives two ASCII digits
     * whatever the device locale, so index 3 yields "WIZEnemy03Idle".
     */
    private HashMap<String, AtlasRegion> textureDictionaryForFighter(String fighterName) {
        int index = WIZModuleManager.randomIntInRange(1, 5);
        HashMap<String, AtlasRegion> textureDictionary = new HashMap<>();
        textureDictionary.put("idle_texture", this.wizPlayers.findRegion(String.format(Locale.ENGLISH, "%s%02dIdle", fighterName, index)));
        textureDictionary.put("attack_texture", this.wizPlayers.findRegion(String.format(Locale.ENGLISH, "%s%02dAttack", fighterName, index)));
        textureDictionary.put("hit_texture", this.wizPlayers.findRegion(String.format(Locale.ENGLISH, "%s%02dHit", fighterName, index)));
        textureDictionary.put("fireball_texture", this.wizPlayers.findRegion("WIZFireball"));
        textureDictionary.put("BonusBubbleLoopPopAnim0", this.wizPlayers.findRegion("BonusBubbleLoopPopAnim0"));
        textureDictionary.put("BonusBubbleLoopPopAnim1", this.wizPlayers.findRegion("BonusBubbleLoopPopAnim1"));
        textureDictionary.put("BonusBubbleLoopPopAnim2", this.wizPlayers.findRegion("BonusBubbleLoopPopAnim2"));
        textureDictionary.put("BonusBubbleLoopPopAnim3", this.wizPlayers.findRegion("BonusBubbleLoopPopAnim3"));
        return textureDictionary;
    }

    /**
     * Builds the dungeon backdrop with the same fit-inside scaling as the background, then the two
     * fighters and the shadow. dungeonScale is also passed to setupFighters, so the fighters scale
     * with the dungeon art.
     */
    private void setupDungeon(WIZFightModel fightModel) {
        float dungeonWidth, dungeonHeight;
        double dungeonScale;

        //BACKGROUND
        TextureAtlas.AtlasRegion backgroundTextureRegion = this.wizDungeons.findRegion(String.format(Locale.ENGLISH, "WIZDungeon%02d", WIZModuleMapManager.getInstance().currentDungeon()));
        // Fit-inside scale: the smaller of width ratio and height ratio, kept by the empty branch
        // below or replaced by the height ratio.
        dungeonScale = (double) this.gameNode.getWidth() / backgroundTextureRegion.getRegionWidth();
        double tmpH = (double) this.gameNode.getHeight() / backgroundTextureRegion.getRegionHeight();
        if (dungeonScale < tmpH) {
        } else {
            dungeonScale = tmpH;
        }
        dungeonWidth = (float) ((double) backgroundTextureRegion.getRegionWidth() * dungeonScale);
        dungeonHeight = (float) ((double) backgroundTextureRegion.getRegionHeight() * dungeonScale);

        //PLAYER FIGHTER
        WIZFighterNode playerFighterNode = new WIZFighterNode(this.assetManager, this.textureDictionaryForWizard());
        playerFighterNode.fighterType = WIZFighterType.WIZFighterTypePlayer;
        // Both health bars start from the fight model's current health points, so they match the
        // model at the start of the round.
        playerFighterNode.setHealthBarValue(fightModel.getPlayer().getHealthPoints());
        //ENEMY FIGHTER
        WIZFighterNode opponentFighterNode = new WIZFighterNode(this.assetManager, this.textureDictionaryForFighter("WIZEnemy"));
        opponentFighterNode.fighterType = WIZFighterType.WIZFighterTypeOpponent;
        opponentFighterNode.setHealthBarValue(fightModel.getOpponent().getHealthPoints());

        //CREATE THE DICTIONARY
        HashMap<String, WIZFighterNode> fightersDictionary = new HashMap<>();
        fightersDictionary.put("player", playerFighterNode);
        fightersDictionary.put("opponent", opponentFighterNode);


        //BOTTOM BACKGROUND
        this.dungeonNode = new WIZDungeonNode(this.assetManager, backgroundTextureRegion, dungeonWidth, dungeonHeight);
        this.dungeonNode.setWidth(dungeonWidth);
        this.dungeonNode.setHeight(dungeonHeight);
        // Centres the dungeon horizontally and puts it flush with the top of the node, since
        // scene2d's y axis points up. For a 1080x1920 node and a 1080x960 dungeon this is (0,
        // 960). The origin is given the same values as the position.
        this.dungeonNode.setOrigin((this.gameNode.getWidth() / 2) - (this.dungeonNode.getWidth() / 2), (this.gameNode.getHeight()) - (this.dungeonNode.getHeight()));
        this.dungeonNode.setPosition((this.gameNode.getWidth() / 2) - (this.dungeonNode.getWidth() / 2), (this.gameNode.getHeight()) - (this.dungeonNode.getHeight()));
        this.dungeonNode.setupFighters(fightersDictionary, dungeonScale);

        //SHADOW
        TextureRegion shadowTextureRegion = this.wizDungeons.findRegion("WIZDungeonShadow");
        TexturedActor shadow = new TexturedActor(shadowTextureRegion);
        shadow.setWidth(this.dungeonNode.getWidth());
        shadow.setHeight((float) ((double) shadowTextureRegion.getRegionHeight() * dungeonScale));
        shadow.setOrigin(0, (this.gameNode.getHeight() - shadow.getHeight()));
        shadow.setPosition(0, (this.gameNode.getHeight() - shadow.getHeight()));

        // The shadow is added before the dungeon, so the dungeon draws on top of it.
        this.gameNode.addActor(shadow);
        this.gameNode.addActor(this.dungeonNode);
    }


    /**
     * Fills the caller's box and symbol lists, then lays the cards out and plays their entry.
     * Layout and animation are skipped when the problem has no boxes.
     */
    public void buildBoxesScene(WIZProblem problem, ArrayList<WIZBox> boxes, ArrayList<WIZSymbol> symbols) {
        updateHUDText(problem);
        ArrayList<WIZBox> myBoxes = this.makeBoxes(problem, boxes, symbols);
        if (!myBoxes.isEmpty()) {
            this.positionBoxInCircle(myBoxes, problem.getNumberBoxesInner(), problem.getNumberBoxesOuter());
            this.displayBoxesWithAnimation(myBoxes);
        }
    }

    /**
     * Creates getNumberBoxes cards at 20% of the node width, face down, hidden and stacked at
     * center. The first getNumberSymbols cards get a symbol that shares their index. Both lists
     * are shuffled afterwards, so list order no longer matches creation order, though each box
     * keeps its creation index. The returned list is the same list that was passed in.
     */
    private ArrayList<WIZBox> makeBoxes(WIZProblem problem, ArrayList<WIZBox> box, ArrayList<WIZSymbol> symbols) {
        for (int i = 0; i < problem.getNumberBoxes(); i++) {
            TexturedActor backTexturedActor = this.resizedBackFrontCardActor(this.getBackTexture(), 0.2f);
            TexturedActor frontTexturedActor = this.resizedBackFrontCardActor(this.getFrontTexture(), 0.2f);

            WIZBox newBox = new WIZBox(backTexturedActor, frontTexturedActor, i);
            newBox.setSide(WIZBox.Side.Back);
            newBox.setWidth(backTexturedActor.getWidth());
            newBox.setHeight(backTexturedActor.getHeight());
            newBox.setOrigin(newBox.getWidth() / 2, newBox.getHeight() / 2);
            newBox.setPosition(this.center.x - newBox.getWidth() / 2, this.center.y - newBox.getHeight() / 2);
            newBox.setVisible(false);

            // Worked example: 6 boxes and 3 symbols give symbols to the boxes created at indices
            // 0, 1 and 2. The other three stay empty.
            if (i < problem.getNumberSymbols()) {
                WIZSymbol symbol = new WIZSymbol(this.randomSymbolWithAtlas(), i);
                symbol.setWidth(newBox.getWidth());
                symbol.setHeight(newBox.getHeight());
                // The symbol is the same size as its box, so this offset and the origin below both
                // work out to 0.
                symbol.setPosition((newBox.getWidth() / 2) - (symbol.getWidth() / 2), (newBox.getHeight() / 2) - (symbol.getHeight() / 2));
                symbol.setOrigin((newBox.getWidth() / 2) - (symbol.getWidth() / 2), (newBox.getHeight() / 2) - (symbol.getHeight() / 2));
                symbol.setVisible(false);
                // Symbols are only attached as children later, in positionBox, so here they are
                // just sized, hidden and recorded in both lists.
                symbol.applySymbolData();

                newBox.setSymbol(symbol);
                symbols.add(symbol);
            }
            box.add(newBox);
        }

        Collections.shuffle(box);
        Collections.shuffle(symbols);

        return box;
    }

    /**
     * Builds one card symbol as a stack of layers. Each layer gets an atlas region chosen by
     * randomIntInRange(1, 36) and formatted with two digits, plus a colour and rotation drawn by
     * the current problem.
     */
    private ArrayList<WIZSymbolModel> randomSymbolWithAtlas() {
        ArrayList<WIZSymbolModel> newSymbol = new ArrayList<>();
        int index;

        // The bound randomIntInRange(2, 3) is drawn again at every loop test, so each pass
        // compares i against a fresh value.
        for (int i = 0; i < WIZModuleManager.randomIntInRange(2, 3); i ++) {
            index = WIZModuleManager.randomIntInRange(1, 36);
            TextureAtlas.AtlasRegion symbolRegion = this.wizSymbols.findRegion(String.format(Locale.ENGLISH, "WIZCardSymbol%02d@2x", index));
            WIZSymbolModel symbol = new WIZSymbolModel();
            symbol.setTextureName(String.format(Locale.ENGLISH, "WIZCardSymbol%02d@2x", index));
            symbol.setTextureRegion(symbolRegion);
            symbol.setColor(this.gameNode.getProblem().randomColor());
            symbol.setRotation(this.gameNode.getProblem().randomRotation());
            newSymbol.add(symbol);
        }

        return newSymbol;
    }

    /**
     * The first numberOfInnerBoxes boxes go on the inner ring and the rest on an outer ring with a
     * radius of 30% of the width. The inner radius is 10% of the width when the outer ring has
     * exactly 4 boxes, and 20% otherwise. Angles are spaced evenly from 0 within each ring. The
     * list needs at least inner plus outer entries.
     */
    private void positionBoxInCircle(ArrayList<WIZBox> boxes, int numberOfInnerBoxes, int numberOfOuterBoxes) {
        double angleDivider;
        float startRadius;
        for (int i = 0; i < (numberOfInnerBoxes + numberOfOuterBoxes); i++) {
            if (i < numberOfInnerBoxes) {
                if (numberOfOuterBoxes == 4) {
                    startRadius = this.gameNode.getWidth() * 0.1f;
                } else {
                    startRadius = this.gameNode.getWidth() * 0.2f;
                }
                angleDivider = i;
                // Worked example: 4 inner boxes at width 1080 give an inner radius of 108 and
                // angles 0, π/2, π and 3π/2. The outer ring's angles restart at 0, using the index
                // minus the inner count.
                angleDivider *= (2.0f * Math.PI) / numberOfInnerBoxes;
            }  else {
                startRadius = this.gameNode.getWidth() * 0.3f;
                angleDivider = i - numberOfInnerBoxes;
                angleDivider *= (2.0f * Math.PI) / numberOfOuterBoxes;
            }
            this.positionBox(boxes, i, startRadius, (float) angleDivider);
        }
    }

    /**
     * Stores the radius and angle on the box, which animateBoxes and spiralBoxesOutWithRemoval
     * read back later, and places the box centred on its ring point. The vertical base is halfway
     * through the space below the dungeon, without center's 3.3% lift, and the spiral later
     * repositions the box relative to center.
     */
    private void positionBox(ArrayList<WIZBox> boxes, int i, float startRadius, float startAngle) {
        WIZBox box = boxes.get(i);

        box.setStartRadius(startRadius);
        box.setEndAngle(startAngle);
        box.setScale(1.0f);

        // Adding π/2 moves angle 0 to the top of the ring. With radius 108 and angle 0, cos gives
        // 0 and sin gives 1, so the box sits straight above the base point at x = width / 2.
        float x = (float) (this.gameNode.getWidth() / 2 + startRadius * Math.cos(startAngle + (Math.PI / 2)));
        float y = (float) ((this.gameNode.getHeight() - this.dungeonNode.getHeight()) / 2 + startRadius * Math.sin(startAngle + (Math.PI / 2)));

        box.setPosition(x - box.getWidth() / 2, y - box.getHeight() / 2);

        this.gameNode.addActor(box);
        // Only the boxes that received a symbol in makeBoxes get it as a child, so the symbol
        // moves with its card.
        if (box.getSymbol() != null) {
            box.addActor(box.getSymbol());
        }
    }

    /**
     * Resets both counters, then after 0.3s shows the reveal label. After 1.0s more it shuffles
     * the boxes, so the flip order is independent of the layout, and starts a chain of flips. When
     * the last flip finishes, the game node's recall phase starts.
     */
    public void startRevealPhase(final ArrayList<WIZBox> boxes, final WIZProblem problem) {
        this.setFlipCount(0);
        this.setSymbolCount(0);

        for (WIZBox b : boxes) {
            // Snaps every box back to full size in 0.05s, followed by a 1s pause on each box.
            b.addAction(Actions.sequence(
                    Actions.scaleTo(1.0f,1.0f, 0.05f),
                    Actions.delay(1.0f)
            ));
        }

        this.gameNode.addAction(
                Actions.sequence(
                        Actions.delay(0.3f),
                        Actions.run(() -> this.updatePhaseLabel(R.string.wiz_reveal_phase_label)),
                        Actions.delay(1.0f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // A one-element array gives the anonymous runnables a counter they
                                // can change, because captured locals must be effectively final.
                                final int[] index = new int[]{0};
                                if (index[0] < problem.getNumberBoxes()) {
                                    Collections.shuffle(boxes);
                                    final Runnable completerAction = new Runnable() {
                                        @Override
                                        public void run() {
                                            index[0]++;
                                            // Passing this makes the same runnable the completion
                                            // of the next flip, which forms a chain. With 3 boxes
                                            // the index reaches 3 after the third flip,
                                            // flipAnimation then finds flipCount at 3 and does
                                            // nothing, and recall starts.
                                            WIZSpritesManager.this.flipAnimation(boxes, problem.getExposureTime(), problem.getExposureGap(), this);
                                            if (index[0] == problem.getNumberBoxes()) {
                                                WIZSpritesManager.this.gameNode.startRecallPhase();
                                            }
                                        }
                                    };
                                    WIZSpritesManager.this.flipAnimation(boxes, problem.getExposureTime(), problem.getExposureGap(), completerAction);
                                }
                            }
                        })
                )
        );
    }

    private void displayBoxesWithAnimation(ArrayList<WIZBox> boxes) {
        // The appear sound plays once for the whole group, before any box becomes visible.
        Sound sound = this.assetManager.get("audio/wiz_symbols_appear.m4a", Sound.class);
        SHRGameScene.playSound(sound);

        // Staggers the entries by 0.03s per step, starting from the box count: 8 boxes appear from
        // 0.24s through 0.45s.
        int delay = boxes.size();
        for (final WIZBox b : boxes) {
            float boxDelay = delay * 0.03f;
            this.gameNode.addAction(Actions.sequence(
                    Actions.delay(boxDelay),
                    Actions.run(() -> this.animateBoxes(b))
            ));
            delay++;
        }
    }

    /**
     * Recomputes the box's ring point around center and turns its offset into an angle with atan2.
     * A reversed spiral then carries the box from radius 0.1, a quarter turn ahead, out to its
     * ring point over 0.4s while it scales to 1.
     */
    private void animateBoxes(WIZBox b) {
        float startRadius = b.getStartRadius();
        float startAngle = b.getEndAngle();

        float x = (float) (this.center.x + startRadius * Math.cos(startAngle + (Math.PI / 2)));
        float y = (float) (this.center.y + startRadius * Math.sin(startAngle + (Math.PI / 2)));
        float newX = x - this.center.x;
        float newY = y - this.center.y;

        // Worked example: a stored angle of 0 gives the offset (0, radius), so atan2 returns π/2,
        // the same direction as the ring point.
        float newAngle = (float) Math.atan2(newY, newX);
        // Played in reverse, the spiral starts at the end radius of 0.1 at angle newAngle + π/2
        // and finishes at startRadius and newAngle, which is the box's ring point.
        TemporalAction spiralAction = this.spiralActionWithStartRadius(b, b.getStartRadius(), newAngle, 0.1f, (float) (Math.PI / 2), 0.4f, true); //true to revert

        ParallelAction parallelAction = Actions.parallel(
                Actions.delay(0.4f),
                spiralAction,
                Actions.scaleTo(1.0f,1.0f, 0.3f)
        );

        // The box turns visible only when its staggered turn arrives, just before its sound and
        // spiral.
        b.setVisible(true);
        b.addAction(
                Actions.sequence(
                        Actions.run(() -> {
                            Sound sound = this.assetManager.get("audio/wiz_card_appear.wav", Sound.class);
                            SHRGameScene.playSound(sound);
                        }),
                        parallelAction
                )
        );
    }

    /**
     * Removes the previous central card, then, while shown symbols number fewer than
     * symbolsInGame, builds a new card at 24% of the width that shows a copy of the next symbol,
     * pops it in, re-enables input and adds a pulse. Once every symbol has been shown, the result
     * phase starts instead. The copy goes into symbolsToRemove for the caller.
     */
    public void startRecallPhase(ArrayList<WIZSymbol> symbolsInGame, ArrayList<WIZSymbol> symbolsToRemove) {
        if (this.currentSymbolBox != null) {
            this.currentSymbolBox.remove();
        }
        // Worked example: with 3 symbols, the calls made with symbolCount at 0, 1 and 2 each build
        // a card, and the fourth call starts the result phase.
        if (this.symbolCount < symbolsInGame.size()) {
            this.currentSymbolBox = null;
            WIZSymbol symbol = symbolsInGame.get(this.symbolCount);
            // A fresh symbol built from the same models and index, so the original stays in its
            // box.
            WIZSymbol newWIZSymbol = new WIZSymbol(symbol.getSymbolModelList(), symbol.getIndex());
            float boxScale = 0.24f;
            float boxSize = this.gameNode.getWidth() * boxScale;

            TexturedActor backTexturedActor = this.resizedBackFrontCardActor(this.getBackTexture(), boxScale);
            TexturedActor frontTexturedActor = this.resizedBackFrontCardActor(this.getFrontTexture(), boxScale);

            this.currentSymbolBox = new WIZBox(backTexturedActor, frontTexturedActor, newWIZSymbol.getIndex());
            this.currentSymbolBox.setWidth(boxSize);
            this.currentSymbolBox.setHeight(boxSize);
            this.currentSymbolBox.setPosition(this.center.x - (this.currentSymbolBox.getWidth() / 2), this.center.y - (this.currentSymbolBox.getHeight() / 2));
            this.currentSymbolBox.setOrigin(this.currentSymbolBox.getWidth() / 2, this.currentSymbolBox.getHeight() / 2);
            this.currentSymbolBox.setCentralBox(true);
            this.currentSymbolBox.setSide(WIZBox.Side.Front);
            this.currentSymbolBox.setVisible(false);

            newWIZSymbol.setWidth(boxSize);
            newWIZSymbol.setHeight(boxSize);
            // The symbol and the front actor are both 24% of the width, so this offset is 0 and
            // the symbol covers the card face.
            newWIZSymbol.setPosition((this.currentSymbolBox.getFrontActor().getWidth() / 2) - (newWIZSymbol.getWidth() / 2), (this.currentSymbolBox.getFrontActor().getHeight() / 2) - (newWIZSymbol.getHeight() / 2));
            newWIZSymbol.setOrigin((this.currentSymbolBox.getFrontActor().getWidth() / 2) - (newWIZSymbol.getWidth() / 2), (this.currentSymbolBox.getFrontActor().getHeight() / 2) - (newWIZSymbol.getHeight() / 2));
            newWIZSymbol.setVisible(false);
            // With touch disabled, scene2d hit testing skips the symbol, so the drag lands on the
            // central box itself.
            newWIZSymbol.setTouchable(Touchable.disabled);

            newWIZSymbol.applySymbolData();
            this.currentSymbolBox.setSymbol(newWIZSymbol);

            this.gameNode.addActor(this.currentSymbolBox);
            this.currentSymbolBox.addActor(newWIZSymbol);
            symbolsToRemove.add(newWIZSymbol);
            this.symbolCount++;

            // The card appears and is logged to analytics with the scene's elapsed time. It swells
            // to 1.1 in 0.25s and settles back in 0.05s, and only then is input enabled and the
            // recall label shown.
            this.currentSymbolBox.addAction(Actions.sequence(
                    Actions.run(() -> {
                        this.currentSymbolBox.setVisible(true);
                        this.gameNode.getWizAnalytics().showCenterCard(currentSymbolBox, this.gameNode.getGameScene().getElapsedGameTime());
                            }),
                    Actions.scaleTo(1.1f, 1.1f, 0.25f),
                    Actions.scaleTo(1.0f, 1.0f, 0.05f),
                    Actions.run(() -> {
                        this.gameNode.getGameScene().enableUserInteraction();
                        this.updatePhaseLabel(R.string.wiz_recall_phase_label);
                    })
            ));
            // The symbol plays the same pop as its card, so the two stay in step.
            this.currentSymbolBox.getSymbol().addAction(Actions.sequence(
                    Actions.run(() -> this.currentSymbolBox.getSymbol().setVisible(true)),
                    Actions.scaleTo(1.1f, 1.1f, 0.25f),
                    Actions.scaleTo(1.0f, 1.0f, 0.05f)
            ));


            this.addPulseAnimation();
        } else {
            this.gameNode.startResultPhase();
        }
    }

    /**
     * Every 4 seconds, pulses the central card twice by 0.1 scale (0.1s up, 0.1s down, 0.2s
     * pause), forever, until the card is removed. The base scale is read when this is called,
     * before the pop-in actions have run. With a base of 1.0 each pulse peaks at 1.1.
     */
    private void addPulseAnimation() {
        float oldXScale = this.currentSymbolBox.getScaleX();
        float newXScale = oldXScale + 0.1f;

        this.currentSymbolBox.addAction(
                Actions.forever(
                        Actions.sequence(
                                Actions.delay(4.0f),
                                Actions.repeat(2, Actions.sequence(
                                        Actions.scaleTo(newXScale, newXScale, 0.1f),
                                        Actions.scaleTo(oldXScale, oldXScale, 0.1f),
                                        Actions.delay(0.2f)
                                        )
                                )
                        )
                )
        );
    }

    /**
     * 1.- Run sequence result sequence
     * 2.- Mark all the boxes.
     * 3.- Randomize order to flip the cards, and show in the back the result of each card.
     * 4.- If the box was placed in a correct symbol, draw the symbol in the same box.
     * 5.- If all symbols were found, congratulate.
     * 6.- Start the Fight Phase
     *
     * @param boxes
     */
    public boolean startResultPhase(final ArrayList<WIZBox> boxes, final boolean correctSymbol) {
        // Blanks the phase label straight away, since resource 0 means an empty string. The 0.7s
        // delay in the same sequence does not hold back the code below, which runs immediately.
        this.gameNode.addAction(
                Actions.sequence(
                        Actions.run(() -> this.updatePhaseLabel(0)),
                        Actions.delay(0.7f)
                )
        );

        // Gets the indices of boxes that have a placed symbol, in random order, and counts the
        // correct ones. Everything is found only when that count equals the number of central
        // cards shown: with 3 shown, 3 correct gives true and 2 gives false.
        ArrayList<Integer> randomIntegers = this.randomBoxesWithObjects(boxes);
        int correctSymbolCounter = 0;
        for (int indexOfBox : randomIntegers) {
            WIZBox aBox = boxes.get(indexOfBox);
            if (aBox.isCorrectlyPlacedSymbol()) {
                correctSymbolCounter ++;
            }
        }
        final boolean allBoxesFound = (correctSymbolCounter == this.getSymbolCount());

        final int count = correctSymbolCounter;
        // Correct reveals wait 1.2s when not all symbols were found and start at once when all
        // were. The completion then waits 0.6s, plays the success animation or the fail label,
        // waits 1.2s (perfect), 0.8s (all found) or 0.9s (not all found), starts the fight with
        // the correct count and removes the phase label. The boolean returns before any of this
        // plays.
        this.displayResult(boxes, randomIntegers, (allBoxesFound ? 0.0f : 1.2f) ,() -> {
            float finalDelay;

            if (allBoxesFound) {
                if (correctSymbol) {
                    finalDelay = 1.2f;
                } else {
                    finalDelay = 0.8f;
                }
            } else {
                finalDelay = 0.9f;
            }
            this.gameNode.addAction(Actions.sequence(
                    Actions.delay(0.6f),
                    Actions.run(() -> {
                        if (allBoxesFound) {
                            this.runSuccessAnimation(boxes, correctSymbol);
                        } else {
                            // The fail label is skipped once the scene reports the round as
                            // finished.
                            if (!this.gameNode.getGameScene().isRoundFinished()) {
                                this.setupFailResultLabel();
                            }
                        }
                    }),
                    Actions.delay(finalDelay),
                    Actions.run(() -> this.gameNode.startFightPhase(count)),
                    Actions.run(() -> this.phaseLabel.remove())
                )
            );
        });
        return allBoxesFound;
    }

    /**
     * For each placed box, builds a temporary overlay card at the box's spot holding a copy of its
     * last placed symbol. The overlay is marked, flipped, flipped back and removed, and the
     * original box is hidden meanwhile. Up to five other symbols dropped on the box get the same
     * treatment as offset cards. All the per-card sequences start together, and completerAction
     * fires 1.5s after the start, however long they run.
     */
    private void displayResult(final ArrayList<WIZBox> boxes, ArrayList<Integer> randomIndexes, final float correctDelay, final Runnable completerAction) {
        final ArrayList<Action> actions = new ArrayList<>();
        int s_counter = 0;
        for (int indexOfBox : randomIndexes) {
            final WIZBox aBox = boxes.get(indexOfBox);
            // The copy shows the box's current placed symbol without moving the original actor.
            final WIZSymbol symbol = new WIZSymbol(aBox.getPlacedSymbol().getSymbolModelList(), aBox.getPlacedSymbol().getIndex());
            symbol.setWidth(aBox.getWidth());
            symbol.setHeight(aBox.getHeight());
            symbol.setPosition((aBox.getWidth() / 2) - (symbol.getWidth() / 2), (aBox.getHeight() / 2) - (symbol.getHeight() / 2));
            symbol.applySymbolData();
            symbol.setVisible(false);

            // Takes the shown symbol out of the box's list of all placed symbols, so the diagonal
            // stack below lists only the other drops. This changes the box's own list.
            if (aBox.getAllPlacedSymbols().size() != 0 && aBox.getAllPlacedSymbols().indexOf(aBox.getPlacedSymbol()) != -1) {
                aBox.getAllPlacedSymbols().remove(aBox.getAllPlacedSymbols().indexOf(aBox.getPlacedSymbol()));
            }

            // Restores full opacity on the original box's back face.
            Color backColor = aBox.getBackActor().getColor();
            backColor.a = 1.0f;
            aBox.getBackActor().setColor(backColor);

            float boxSize = 0.2f;
            TexturedActor backTexturedActor = this.resizedBackFrontCardActor(this.getBackTexture(), boxSize);
            TexturedActor frontTexturedActor = this.resizedBackFrontCardActor(this.getFrontTexture(), boxSize);

            final WIZBox box = new WIZBox(backTexturedActor, frontTexturedActor, 0);
            box.setWidth(aBox.getWidth());
            box.setHeight(aBox.getHeight());
            box.setOrigin(aBox.getWidth() / 2, aBox.getHeight() / 2);
            box.setPosition(aBox.getX(), aBox.getY());
            box.setSymbol(symbol);
            box.setCorrectlyPlacedSymbol(aBox.isCorrectlyPlacedSymbol());
            box.setSide(WIZBox.Side.Back);

            // Only correct boxes wait for correctDelay. Wrong ones reveal at once, so when not all
            // were found, crosses show at 0s and ticks at 1.2s.
            float preDelay = 0f;
            if (aBox.isCorrectlyPlacedSymbol()) {
                preDelay = correctDelay;
            }
            final Sound sound;
            if (aBox.isCorrectlyPlacedSymbol()) {
                sound = this.assetManager.get("audio/wiz_correct_round.wav", Sound.class);
            } else {
                sound = this.assetManager.get("audio/wiz_incorrect_symbol.m4a", Sound.class);
            }
            ArrayList<Action> subActions = new ArrayList<>();
            subActions.add(
                    Actions.delay(preDelay)
            );
            subActions.add(
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // The overlay joins the stage only when its reveal runs, so it is not
                            // on screen during the pre-delay.
                            WIZSpritesManager.this.gameNode.addActor(box);
                            box.setBackActor(backTexturedActor);
                            box.setFrontActor(frontTexturedActor);
                            box.addActor(symbol);

                            // The mark is added before the flip, so the tick or cross is already a
                            // child when the card turns.
                            WIZSpritesManager.this.markResult(box);

                            symbol.setVisible(true);
                            if (aBox.isCorrectlyPlacedSymbol()) {
                                WIZSpritesManager.this.addParticleActor(box);
                            }

                            box.addAction(Actions.run(() -> SHRGameScene.playSound(sound)));
                            box.flipCardWithResult();
                            // Hides the original so that only the overlay is seen at that spot.
                            aBox.setVisible(false);
                        }
                    })
            );

            subActions.add(
                    Actions.delay(0.75f)
            );
            // Starting step of the diagonal offset for extra cards: 5 for a wrong box and 0 for a
            // correct one. The first extra card on a wrong box therefore sits 25px right and 25px
            // down.
            int counter = 5;
            if (aBox.isCorrectlyPlacedSymbol()) {
                // Reported to the scene once per correct box while the actions are being built,
                // not when its reveal plays.
                this.gameNode.getGameScene().answerCorrect(true);
                // Each later correct box waits another 0.05s, in the shuffled order, and only the
                // first one plays the energy sound.
                subActions.add(Actions.delay(s_counter * 0.05f));
                s_counter++;
                if (s_counter == 1) {
                    subActions.add(Actions.run(() -> {
                        Sound soundProgresComplete = this.assetManager.get("audio/sfx_wizard_memory_card_energy.m4a", Sound.class);
                        SHRGameScene.playSound(soundProgresComplete);
                    }));
                }
                subActions.add(
                        Actions.run(() -> {
                            // The player fighter's position, converted to stage coordinates, is
                            // where the tick flies.
                            if (this.answerMarkers != null) {
                                Vector2 roundStart = this.dungeonNode.localToStageCoordinates(new Vector2(this.dungeonNode.getPlayer().getFighter().getX(), this.dungeonNode.getPlayer().getFighter().getY()));
                                // Iterates over a copy, because markers are removed from
                                // answerMarkers inside the loop, and removing from the list being
                                // iterated would throw ConcurrentModificationException.
                                for (TexturedActor aAnswerMarker : new ArrayList<>(this.answerMarkers)) {
                                    // Only this box's own tick flies from it, and only once.
                                    if (aAnswerMarker.getParent() != box) continue;
                                    aAnswerMarker.setVisible(false);
                                    TexturedActor duplA = new TexturedActor(aAnswerMarker.getTextureRegion());
                                    duplA.setWidth(aAnswerMarker.getWidth());
                                    duplA.setHeight(aAnswerMarker.getHeight());
                                    // The duplicate starts at the original box's position plus the
                                    // marker's local offset, which lines up with the tick on the
                                    // overlay card stacked on it.
                                    duplA.setPosition(aBox.getX() + aAnswerMarker.getX(), aBox.getY() + aAnswerMarker.getY());
                                    duplA.addAction(
                                            Actions.run(() -> {
                                                Sound soundProgres = this.assetManager.get("audio/sfx_wizard_memory_spell_energy.m4a", Sound.class);
                                                SHRGameScene.playSound(soundProgres);
                                            })
                                    );
                                    // Flies to the fighter in 0.25s, pauses 0.1s, fades in over
                                    // 0.05s and removes itself.
                                    duplA.addAction(
                                            Actions.sequence(
                                                    Actions.moveTo(roundStart.x, roundStart.y, 0.25f),
                                                    Actions.delay(0.1f),
                                                    Actions.fadeIn(0.05f),
                                                    Actions.removeActor()
                                            )
                                    );
                                    // The original marker leaves both the box and the list, so a
                                    // later pass cannot send it again.
                                    aAnswerMarker.remove();
                                    this.answerMarkers.remove(aAnswerMarker);
                                    this.gameNode.addActor(duplA);
                                }
                            }
                        })
                );
                subActions.add(Actions.delay(0.5f));
                counter = 0;
            }

            // Flips the overlay face down again after the wait, then 0.15s later removes it and
            // shows the original box.
            subActions.add(Actions.run(box::flipCardWithResult));
            subActions.add(Actions.delay(0.15f));
            subActions.add(
                    Actions.run(() -> {
                        box.remove();
                        aBox.setVisible(true);
                    })
            );
            subActions.add(Actions.delay(0.15f));

            actions.add(this.actionSequence(subActions));

            // the other symbols dropped on this box are shown as cards stacked diagonally
            for (int i = 0; i < aBox.getAllPlacedSymbols().size(); i++) {
                // At most five extra cards, for i from 0 to 4, are shown for each box. Any further
                // drops are left out.
                if (i > 4) {
                    break;
                } else {
                    TexturedActor backSmallBox = this.resizedBackFrontCardActor(this.getBackTexture(), boxSize);
                    TexturedActor frontSmallBox = this.resizedBackFrontCardActor(this.getFrontTexture(), boxSize);

                    WIZSymbol b_symbol = aBox.getAllPlacedSymbols().get(i);
                    final WIZSymbol newIncorrectSymbol = new WIZSymbol(b_symbol.getSymbolModelList(), b_symbol.getIndex());
                    newIncorrectSymbol.setWidth(aBox.getWidth());
                    newIncorrectSymbol.setHeight(aBox.getHeight());
                    newIncorrectSymbol.setPosition((aBox.getWidth() / 2) - (newIncorrectSymbol.getWidth() / 2), (aBox.getHeight() / 2) - (newIncorrectSymbol.getHeight() / 2));
                    newIncorrectSymbol.applySymbolData();
                    newIncorrectSymbol.setVisible(false);

                    final WIZBox smallBox = new WIZBox(backSmallBox, frontSmallBox, 0);
                    smallBox.setWidth(aBox.getWidth());
                    smallBox.setHeight(aBox.getHeight());
                    smallBox.setOrigin(aBox.getWidth() / 2, aBox.getHeight() / 2);
                    // Each extra card sits another 5px right and 5px down, so the cards fan out
                    // diagonally from the box.
                    smallBox.setPosition(aBox.getX() + ((i + counter) * 5f), aBox.getY() - ((i + counter) * 5f));
                    smallBox.setSymbol(newIncorrectSymbol);
                    smallBox.setCorrectlyPlacedSymbol(false);
                    smallBox.setSide(WIZBox.Side.Back);

                    ArrayList<Action> smallActions = new ArrayList<>();
                    // Same reveal as the main overlay, but always with a red cross and no
                    // particles, reusing the sound chosen for this box. These sequences start at
                    // time 0 alongside the main one rather than after it.
                    smallActions.add(Actions.run(() -> {
                        WIZSpritesManager.this.gameNode.addActor(smallBox);
                        smallBox.setBackActor(backSmallBox);
                        smallBox.setFrontActor(frontSmallBox);
                        smallBox.addActor(newIncorrectSymbol);

                        WIZSpritesManager.this.markResult(smallBox);

                        newIncorrectSymbol.setVisible(true);
                        smallBox.addAction(Actions.run(() -> SHRGameScene.playSound(sound)));
                        smallBox.flipCardWithResult();
                        aBox.setVisible(false);
                    }));

                    smallActions.add(Actions.delay(0.75f));
                    smallActions.add(Actions.run(smallBox::flipCardWithResult));

                    smallActions.add(Actions.delay(0.15f));
                    smallActions.add(Actions.run(() -> {
                        smallBox.remove();
                        aBox.setVisible(true);
                    }));
                    smallActions.add(Actions.delay(0.75f));

                    actions.add(this.actionSequence(smallActions));
                }
            }
        }
        // Every sequence built above starts together on the game node, and the completion timer
        // runs next to them.
        this.gameNode.addAction(this.actionParallel(actions));
        this.gameNode.addAction(
                Actions.sequence(
                        Actions.delay(1.5f),
                        Actions.run(completerAction)
                )
        );
    }

    /**
     * Wraps the list into one sequence that keeps its order. An empty list gives a sequence that
     * finishes at once.
     */
    private Action actionSequence(ArrayList<Action> actions) {
        SequenceAction sequenceAction = new SequenceAction();
        for (Action a : actions) {
            sequenceAction.addAction(a);
        }
        return sequenceAction;
    }

    /**
     * Wraps the list into one parallel action whose members all start on the same frame. An empty
     * list gives an action that finishes at once.
     */
    private Action actionParallel(ArrayList<Action> actions) {
        ParallelAction parallelAction = new ParallelAction();
        for (Action a : actions) {
            parallelAction.addAction(a);
        }
        return parallelAction;
    }

    /**
     * Collects the index of every box that has a placed symbol and shuffles them, so the result
     * reveal order is random. With no placements the list is empty.
     */
    private ArrayList<Integer> randomBoxesWithObjects(ArrayList<WIZBox> boxes) {

        ArrayList<Integer> tmpIndeces = new ArrayList<>();
        for (WIZBox b : boxes) {
            if (b.isSymbolPlaced()) {
                tmpIndeces.add(boxes.indexOf(b));
            }
        }

        Collections.shuffle(tmpIndeces);

        return tmpIndeces;
    }

    /**
     * Flips the box at flipCount: squash to zero width in 0.1s, show the front, expand, hold for
     * exposure time plus gap, squash, show the back, advance flipCount, expand, wait 0.35s, then
     * run action. With an exposure of 1.0 and a gap of 0.5, one card takes 2.25s. Calls made once
     * flipCount reaches the box count do nothing.
     */
    private void flipAnimation(ArrayList<WIZBox> boxes, double exposureTime, double exposureGap, Runnable action) {

        if (this.flipCount < boxes.size()) {
            WIZBox box = boxes.get(this.flipCount);

            // The flip sound plays on both turns, once here and once when the card turns back.
            this.cardFlipped();
            box.setSide(WIZBox.Side.Back);
            box.addAction(Actions.sequence(
                    Actions.scaleTo(0.0f, 1.0f,0.1f),
                    Actions.run(() -> {
                        box.setSide(WIZBox.Side.Front);
                    }),
                    Actions.scaleTo(1.0f, 1.0f,0.1f),
                    Actions.delay((float)(exposureTime + exposureGap)),
                    Actions.scaleTo(0.0f, 1.0f,0.1f),
                    Actions.run(() -> {
                        box.setSide(WIZBox.Side.Back);
                        this.cardFlipped();
                        // flipCount advances before action runs, so the chained call picks the
                        // next box.
                        this.flipCount++;
                    }),
                    Actions.scaleTo(1.0f, 1.0f,0.1f),
                    Actions.delay(0.35f),
                    Actions.run(action)
            ));

            if (box.getSymbol() != null) {
                // Only boxes that hold a symbol are logged, with their position, at the moment the
                // flip starts.
                this.gameNode.getWizAnalytics().revealObject(box, String.format(Locale.ENGLISH, "{%f, %f}", box.getX(), box.getY()), this.gameNode.getGameScene().getElapsedGameTime());
            }
        }
    }

    private void cardFlipped() {
        Sound sound = this.assetManager.get("audio/wiz_card_flip.wav", Sound.class);
        SHRGameScene.playSound(sound);
    }

    private void addParticleActor(WIZBox box) {
        // A new effect is built from the loaded one, so each box gets its own instance. Its scale
        // is relative to an 80px front face: a 216px face gives 2.7.
        ParticleEffect correctParticleEffect = new ParticleEffect(this.assetManager.get("particles/WIZParticle.p", ParticleEffect.class));
        ParticleActor  correctParticleActor = new ParticleActor(correctParticleEffect);
        correctParticleActor.scaleEffect(box.getFrontActor().getWidth() / 80);
        correctParticleActor.setColor(Color.WHITE);
        correctParticleActor.setPosition(box.getX() + (box.getWidth() / 2), box.getY() + (box.getHeight() / 2));
        correctParticleActor.setTouchable(Touchable.disabled);
        // The particle actor removes itself when the effect ends, so nothing here needs to clean
        // it up.
        correctParticleActor.removeOnCompletion();
        this.gameNode.addActor(correctParticleActor);
    }

    /**
     * On a drop onto a box, places the central symbol there, logs it with its correctness, plays
     * two sounds, bumps the box to 1.2 times the problem's box scale and back, and moves the
     * central card onto the box's centre, where it shrinks, hides and asks the node for the next
     * recall step. Any other drop sends the card back to center.
     */
    public void centralSymbolPlaced(WIZBox box, boolean placed) {
        if (placed && box != null) {
            box.setScale(1.0f,1.0f);
            // Restores full opacity on the target box's front face.
            Color frontColor = box.getFrontActor().getColor();
            frontColor.a = 1.0f;
            box.getFrontActor().setColor(frontColor);
            box.placeSymbol(this.getCurrentSymbolBox().getSymbol());

            this.gameNode.getWizAnalytics().placeObject(this.currentSymbolBox, box,
                    String.format(Locale.ENGLISH, "{%f, %f}", box.getX(), box.getY()), this.gameNode.getGameScene().getElapsedGameTime(),
                    box.isCorrectlyPlacedSymbol());

            // Wrapped in an action, so the release sound plays on the central card's next act
            // rather than immediately.
            this.getCurrentSymbolBox().addAction(Actions.run(() -> {
                Sound sound = this.assetManager.get("audio/wiz_symbol_release_box.m4a", Sound.class);
                SHRGameScene.playSound(sound);
            }));
            SequenceAction seqAction = Actions.sequence(
                    Actions.scaleTo(0.0f, 0.0f, 0.2f),
                    Actions.run(() -> this.getCurrentSymbolBox().setVisible(false)),
                    Actions.run(() -> this.gameNode.startRecallPhase())
            );

            // if placed on a box: play the release animation and sound and start the next Recall phase
            box.addAction(
                    Actions.parallel(
                            Actions.sequence(
                                    Actions.delay(0.15f),
                                    Actions.scaleTo(((float)this.gameNode.getProblem().getBoxScaleFactor() * 1.2f), ((float)this.gameNode.getProblem().getBoxScaleFactor() * 1.2f), 0.2f),
                                    Actions.scaleTo(1.0f, 1.0f, 0.1f)
                            ),
                            Actions.run(() -> {
                                Sound sound = this.assetManager.get("audio/wiz_release_symbol.m4a", Sound.class);
                                SHRGameScene.playSound(sound);
                            })
                    )
            );
            Point boxCenterPoint = new Point(box.getX() + box.getWidth() / 2, box.getY() + box.getHeight() / 2);
            // Centred placement puts the card on the box's centre, and the shrink-and-continue
            // sequence runs from there.
            this.moveCentralBoxAtPoint(this.getCurrentSymbolBox(), boxCenterPoint, seqAction, true);
        } else {
            // else move the central symbol to its initial position
            this.moveCentralBoxToItsInitialPosition(this.getCurrentSymbolBox(), null);
        }
    }


    /**
     * Adds a tick for a correct placement or a red cross otherwise, at 57% of the box width, just
     * to the lower right of the box. A 216px box gives a 123.12px mark at (164.16, -61.56). Only
     * ticks go into answerMarkers.
     */
    private void markResult(WIZBox box) {
        String textureName;
        if (box.isCorrectlyPlacedSymbol()) {
            textureName = "WIZGameTickmark";
        } else {
            textureName = "WIZGameRedCross";
        }
        TextureAtlas.AtlasRegion tickmark = this.wizAtlas.findRegion(textureName);

        double tickmarkScale = box.getWidth() * 0.57;
        float tickSize = (float) tickmarkScale;
        TexturedActor tick = new TexturedActor(tickmark);
        tick.setWidth(tickSize);
        tick.setHeight(tickSize);
        tick.setPosition(tickSize + tickSize / 3, (-tickSize) + (tickSize / 2));

        if (box.isCorrectlyPlacedSymbol()) {
            this.answerMarkers.add(tick);
        }
        box.addActor(tick);
    }

    /**
     * Shows a large tick at center, 20% of the width and raised by 20% of its height, blue when
     * correctSymbol is true. It pops to 1.1 in 0.1s and waits 0.4s. With correctSymbol it also
     * shrinks and heads for the player fighter, and in both cases it fades out and is removed. The
     * success label starts in parallel at once.
     */
    private void runSuccessAnimation(ArrayList<WIZBox> boxes, boolean correctSymbol) {
        TexturedActor okTickmark;

        if (correctSymbol) {
            okTickmark = new TexturedActor(this.wizAtlas.findRegion("WIZTickmarkBlue"));
        } else {
            okTickmark = new TexturedActor(this.wizAtlas.findRegion("WIZTickmark"));
        }
        okTickmark.setWidth(this.gameNode.getWidth() * 0.2f);
        okTickmark.setHeight(this.gameNode.getWidth() * 0.2f);
        okTickmark.setPosition(this.center.x - (okTickmark.getWidth() / 2), this.center.y - (okTickmark.getHeight() / 2) + (okTickmark.getHeight() * 0.2f));
        okTickmark.setOrigin(okTickmark.getWidth() / 2, okTickmark.getHeight() / 2);
        this.gameNode.addActor(okTickmark);
        Sound sound = this.assetManager.get("audio/wiz_correct_round.wav", Sound.class);
        SHRGameScene.playSound(sound);

        okTickmark.addAction(Actions.parallel(
                Actions.sequence(
                        Actions.scaleTo(1.1f, 1.1f, 0.1f),
                        Actions.delay(0.4f),
                        Actions.run(() -> {
                            if (correctSymbol) {
                                Vector2 roundStart = this.dungeonNode.localToStageCoordinates(new Vector2(this.dungeonNode.getPlayer().getFighter().getX(), this.dungeonNode.getPlayer().getFighter().getY()));
                                // The scale change is instant and the move takes 0.25s. Because
                                // the run step finishes immediately, the fade-out below plays
                                // during the move.
                                okTickmark.addAction(Actions.parallel(
                                        Actions.scaleTo(0.3f, 0.3f),
                                        Actions.moveTo(roundStart.x, roundStart.y, 0.25f)
                                ));
                            }
                        }),
                        Actions.fadeOut(0.25f),
                        Actions.removeActor()
                ),
                Actions.run(() -> this.setupSuccessResultLabel(correctSymbol))
        ));

        // Turns every box face down on the game node's next act.
        this.gameNode.addAction(Actions.sequence(
                Actions.run(() -> {
                    for (WIZBox b : boxes) {
                        b.setSide(WIZBox.Side.Back);
                    }
                })
        ));
    }

    /**
     * Picks the perfect or complete string, then lowers the label: deltaY is 19% of center.y. With
     * center.y at 543.36 that is 103.24, which centres the label at 440.12.
     */
    private void setupSuccessResultLabel(boolean correctSymbol) {
        int stringId;

        if (correctSymbol) {
            stringId = R.string.wiz_round_perfect;
        } else {
            stringId = R.string.wiz_round_complete;
        }

        float newCenter = this.center.y - (this.center.y * 0.81f);
        this.showResultLabel(stringId, newCenter, false);
    }

    /**
     * The fail label is centred exactly on center and uses the wider long-string width. The 2s
     * delay that follows holds back nothing else.
     */
    private void setupFailResultLabel() {
        Action onTextFailAction = Actions.run(() -> this.showResultLabel(R.string.wiz_round_fail, 0f, true));
        Action onDelayFailAction = Actions.delay(2f);
        this.gameNode.addAction(
                Actions.sequence(
                        onTextFailAction,
                        onDelayFailAction
                )
        );
    }

    /**
     * With a transition, each box spirals in from its ring radius towards 0.1 by a quarter turn
     * while shrinking to 0, then is removed. The boxes are staggered by 0.06s per step starting
     * from the box count. action runs after size * 0.06 + 0.5 seconds (0.98s for 8 boxes), or
     * after 0.2s without a transition, in which case the boxes stay.
     */
    public void spiralBoxesOutWithRemoval(ArrayList<WIZBox> boxes, boolean hasTransitionToDisplay, Runnable action) {
        float lastDelay;
        int delay = boxes.size();
        if (hasTransitionToDisplay) {

            for (final WIZBox b : boxes) {
                RemoveActorAction removeAction = Actions.removeActor();

                // The angle is taken from center to the box's bottom-left corner, which is what
                // getX and getY give.
                double dX = b.getX() - this.center.x;
                double dY = b.getY() - this.center.y;

                float newAngle = (float) Math.atan2(dY, dX);

                // Played forward, the spiral starts at startRadius and newAngle and ends at radius
                // 0.1 a quarter turn later.
                TemporalAction spiralAction = this.spiralActionWithStartRadius(b, b.getStartRadius(), newAngle, 0.1f, (float) (Math.PI / 2), 0.4f, false); //true to revert
                ParallelAction parallelAction = Actions.parallel(
                        spiralAction,
                        Actions.scaleTo(0.0f,0.0f, 0.33f)
                );

                b.addAction(
                        Actions.sequence(
                                Actions.delay(delay * (2 * 0.03f)),
                                parallelAction,
                                // perform the actual removal
                                removeAction
                        )
                );
            }

            // Stagger per box times the count, plus the 0.4s spiral, plus 0.1s.
            lastDelay = (float) (boxes.size() * (2.0f * 0.03f) + 0.4f + 0.1 /* 0.1 is for this extra margin */);

        } else {
            lastDelay = 0.2f;
        }

        this.gameNode.addAction(Actions.sequence(
                Actions.delay(lastDelay),
                Actions.run(action)
        ));
    }

    /**
     * Builds a square card face whose side is the node width times the fraction: 1080 * 0.2 gives
     * 216.
     */
    private TexturedActor resizedBackFrontCardActor(TextureRegion textureRegion, float boxSize) {
        TexturedActor textureActor = new TexturedActor(textureRegion);
        float size = this.gameNode.getWidth() * boxSize;
        textureActor.setWidth(size);
        textureActor.setHeight(size);

        return textureActor;
    }
    /**
     * Moves the box along a spiral around center: the angle grows linearly up to totalAngle, and
     * the radius changes linearly from startRadius to endRadius. From 324 to 0.1 over π/2 that is
     * about -206.2px per radian. Each frame the box is centred on the point. revert plays it
     * backwards through setReverse.
     */
    private TemporalAction spiralActionWithStartRadius(final WIZBox b, final float startRadius, final float startAngle, final float endRadius, final float totalAngle, float spiralDuration, boolean revert) {
        final float deltaRotation = totalAngle;
        final float deltaRadius = (endRadius - startRadius) / deltaRotation;

        TemporalAction spiralAct = new TemporalAction(spiralDuration) {
            @Override
            protected void update(float percent) {
                float currentAngle = deltaRotation * percent;
                // At percent 1 the radius is startRadius + (endRadius - startRadius), which is
                // exactly endRadius.
                float currentRadius = startRadius + (deltaRadius * currentAngle);
                Point currentPoint = pointOnCircleWithCentre(center, currentRadius, currentAngle + startAngle);

                b.setPosition(currentPoint.x - (b.getWidth() / 2), currentPoint.y - (b.getHeight() / 2));
            }
        };

        spiralAct.setReverse(revert);
        return spiralAct;
    }

    /**
     * Polar to Cartesian around centre, with the angle in radians and 0 along the positive x axis.
     */
    private Point pointOnCircleWithCentre(Point centre, float radius, float angle) {
        float x = (float) (centre.x + radius * Math.cos(angle));
        float y = (float) (centre.y + radius * Math.sin(angle));
        return new Point(x, y);
    }

    /**
     * Shows a grey rounded-rectangle result label near center, lowered by deltaY. Text longer than
     * 10 characters is split into two lines at the first space, or at (length - 1) / 2 when it has
     * none, and the character at the split is dropped: "ABCDEFGHIJKL" becomes "ABCDE" and
     * "GHIJKL". Two-line labels are 11% of the width high and 30% or 33% wide. The label is never
     * removed here.
     */
    private void showResultLabel(int labelStrResourceId, float deltaY, boolean isLongString) {
        Context context;
        String fullLabelString;

        context = this.gameNode.getAssetManager().getContext();
        fullLabelString = context.getString(labelStrResourceId);

        ScalableLabelStyle labelStyle = new ScalableLabelStyle();
        labelStyle.font = this.assetManager.getFont(WIZAssetManager.GOTHAM_LIGHT_FONT_FILE, 30);
        labelStyle.fontColor = new Color(0f, 0.36f, 0.49f, 1f);
        Sprite labelBackgroundSprite = new Sprite();
        labelBackgroundSprite.setRegion(WIZAssetManager.roundedRectTexture(new Color(0.66f, 0.66f, 0.66f, 1f), this.gameNode.getWidth() * 0.3f, this.gameNode.getWidth() * 0.07f, 15));
        labelStyle.background = new SpriteDrawable(labelBackgroundSprite);

        StringBuilder newStringBuilder = new StringBuilder();
        float labelWidth, labelHeight;
        if (fullLabelString.length() > 10) {
            int indexToSplit;
            // Any space anywhere in the text sends it to the first-space split.
            if (fullLabelString.lastIndexOf(" ") != -1) {
                indexToSplit = fullLabelString.indexOf(" ");
            } else {
                indexToSplit = (fullLabelString.length() - 1) / 2;
            }
            String firstPart = fullLabelString.substring(0, indexToSplit);
            String secondPart = fullLabelString.substring(indexToSplit + 1);
            newStringBuilder.append(firstPart);
            newStringBuilder.append("\n");
            newStringBuilder.append(secondPart);
            if (isLongString) {
                labelWidth = 0.33f * this.gameNode.getWidth();
            } else {
                labelWidth = 0.3f * this.gameNode.getWidth();
            }
            labelHeight = 0.11f * this.gameNode.getWidth();
        } else {
            newStringBuilder.append(fullLabelString);
            labelWidth = 0.3f * this.gameNode.getWidth();
            labelHeight = 0.055f * this.gameNode.getWidth();
        }

        Label successLabel = new Label(newStringBuilder, labelStyle);
        successLabel.setAlignment(Align.center);
        successLabel.setSize(labelWidth, labelHeight);
        successLabel.setPosition(this.center.x - (successLabel.getWidth() / 2), this.center.y - (successLabel.getHeight() / 2) - deltaY);
        successLabel.setFontScale(0.5f);

        this.gameNode.addActor(successLabel);

        // Starts at scale 0, jumps to 1.1 after 0.2s, settles at 1.0 after 0.5s more and fades out
        // over 0.1s.
        successLabel.addAction(
                Actions.sequence(
                        Actions.scaleTo(0.0f, 0.0f),
                        Actions.delay(0.2f),
                        Actions.scaleTo(1.1f, 1.1f),
                        Actions.delay(0.5f),
                        Actions.scaleTo(1.0f, 1.0f),
                        Actions.fadeOut(0.1f)
                )
        );
    }

    /**
     * Update the Phase Label's text.
     *
     * @param textResource The string resource to show, or 0 for an empty label
     */
    private void updatePhaseLabel(int textResource) {
        // Removing the old label first keeps only one phase label on stage at a time.
        if (this.phaseLabel != null) {
            this.phaseLabel.remove();
        }
        String labelString;
        if (textResource == 0) {
            labelString = "";
        } else {
            labelString = this.gameNode.getAssetManager().getContext().getString(textResource);
        }

        ScalableLabelStyle labelStyle = new ScalableLabelStyle();
        labelStyle.font = this.assetManager.getFont(WIZAssetManager.GOTHAM_LIGHT_FONT_FILE, 30);
        labelStyle.fontColor = Color.WHITE;

        this.phaseLabel = new Label(labelString, labelStyle);
        this.phaseLabel.setAlignment(Align.center);
        this.phaseLabel.setSize(this.gameNode.getWidth() * 0.55f, this.gameNode.getHeight() * 0.04f);
        this.phaseLabel.setPosition((this.gameNode.getWidth() / 2) - (this.phaseLabel.getWidth() / 2), this.gameNode.getHeight() * 0.01f);
        // The shrink runs from 0.55 down to 0.1 over 0.08s, then the new text and the sound come
        // in, and the grow runs back from 0.1 to 0.55. Halfway through either one, the scale is
        // 0.325.
        this.phaseLabel.setFontScale(0.1f);

        TemporalAction shrinkAction = new TemporalAction(0.08f) {
            @Override
            protected void update(float p) {
                float percent = (0.1f - 0.55f) * p;
                float fontScale = 0.55f + percent;
                WIZSpritesManager.this.phaseLabel.setFontScale(fontScale, fontScale);
            }
        };
        TemporalAction growAction = new TemporalAction(0.08f) {
            @Override
            protected void update(float p) {
                float percent = (0.55f - 0.1f) * p;
                float fontScale = 0.1f + percent;
                WIZSpritesManager.this.phaseLabel.setFontScale(fontScale, fontScale);
            }
        };

        final String newText = labelString;
        this.phaseLabel.addAction(Actions.sequence(
                shrinkAction,
                Actions.delay(0.0f),
                Actions.run(() -> {

                    Sound sound2 = this.assetManager.get("audio/wiz_phase_change.m4a", Sound.class);
                    SHRGameScene.playSound(sound2);
                    // The label already holds this text, and it is set again at the midpoint,
                    // where the font is at its smallest.
                    this.phaseLabel.setText(newText);
                }),
                growAction
        ));

        this.gameNode.addActor(this.phaseLabel);
    }

    /**
     * Removes the central card, so one must exist, resets symbolCount and clears the placed
     * symbols on each box. The lists are emptied only when all symbols were found, so after a
     * failed round the caller keeps the same cards and symbols.
     */
    public void cleanRound(boolean allBoxesFound, ArrayList<WIZBox> boxes, ArrayList<WIZSymbol> symbols) {
        this.getCurrentSymbolBox().remove();
        this.setSymbolCount(0);
        for (WIZBox b : boxes) {
            b.resetPlacedSymbol();
        }
        if (allBoxesFound) {
            boxes.clear();
            symbols.clear();
        }
    }

    /**
     * Shows a banner at 85% by 50% of the width, centred, starting at scale 0.2 and fully
     * transparent. After 0.3s it plays the result sound and grows by 1.0 to scale 1.2 with an
     * elastic curve while fading in over 0.2s. It holds for 1.1s, then fades out while the end of
     * game is handled.
     */
    public void showVictorySprite(final boolean success) {
        TexturedActor winnerNoticeBanner = new TexturedActor(this.wizAtlas.findRegion("WIZBannerVictory"));
        winnerNoticeBanner.setWidth(this.gameNode.getWidth() * 0.85f);
        winnerNoticeBanner.setHeight(this.gameNode.getWidth() * 0.5f);
        winnerNoticeBanner.setPosition((this.gameNode.getWidth() / 2) - (winnerNoticeBanner.getWidth() / 2), (this.gameNode.getHeight() / 2) - (winnerNoticeBanner.getHeight() / 2));
        Color bannerColor = winnerNoticeBanner.getColor();
        bannerColor.a = 1.0f;
        winnerNoticeBanner.setColor(bannerColor);
        winnerNoticeBanner.setScale(0.2f);

        Label.LabelStyle winnerNoticeLabelStyle = new Label.LabelStyle(this.assetManager.getFont(WIZAssetManager.BERRYROTUNDA_FONT, 25), Color.WHITE);
        int resource;
        if (success) {
            resource = R.string.wiz_game_victory;
        } else {
            resource =  R.string.wiz_game_defeated;
        }

        String currentScore = this.assetManager.getContext().getString(resource);
        Label winnerNoticeLabel = new Label(currentScore, winnerNoticeLabelStyle);
        // Placed at 57% of the banner's height, using the label's own size at creation, as a child
        // of the banner.
        winnerNoticeLabel.setPosition(winnerNoticeBanner.getWidth() / 2 - (winnerNoticeLabel.getWidth() / 2), winnerNoticeBanner.getHeight() * 0.57f - (winnerNoticeLabel.getHeight() / 2));
        winnerNoticeLabel.setAlignment(Align.center);

        winnerNoticeBanner.addAction(
                Actions.sequence(
                        Actions.fadeOut(0f),
                        Actions.delay(0.3f),
                        Actions.run(() -> {
                                    String sound;
                                    if (success) {
                                        sound = "audio/wiz_result_victory.m4a";
                                    } else {
                                        sound = "audio/wiz_result_failure.m4a";
                                    }
                                    Sound newSound = this.assetManager.get(sound, Sound.class);
                                    SHRGameScene.playSound(newSound);
                                }
                        ),
                        Actions.parallel(
                                Actions.scaleBy(1.0f, 1.0f, 0.4f, Interpolation.elasticOut),
                                Actions.fadeIn(0.2f)
                        ),
                        Actions.delay(1.1f),
                        Actions.parallel(
                                Actions.fadeOut(0.3f),
                                Actions.run(() -> {
                                    if (success) {
                                        // Only a victory records a successful game on the map
                                        // manager before the popup is scheduled.
                                        WIZModuleMapManager.getInstance().successfulGame();
                                        this.showEndGameSuccessPopup();
                                    } else {

                                        this.showEndGameFailurePopup();
                                    }
                                })
                        )
                )
        );
        this.gameNode.addActor(winnerNoticeBanner);
        winnerNoticeBanner.addActor(winnerNoticeLabel);
    }

    private void showEndGameSuccessPopup() {
        // Opens the success popup after 0.5s.
        this.gameNode.addAction(
                Actions.sequence(
                        Actions.delay(0.5f),
                        Actions.run(this::showEndGameDisplay)
                )
        );
    }

    private void showEndGameFailurePopup() {
        // Opens the failure popup after 0.5s.
        this.gameNode.addAction(
                Actions.sequence(
                        Actions.delay(0.5f),
                        Actions.run(this::showEndGameFailureDisplay)
                )
        );
    }

    private void showEndGameFailureDisplay() {
        this.gameNode.getGameScene().showPopup(FAILURE_POPUP_FRAGMENT_NAME);
    }

    private void showEndGameDisplay() {
        PeakLog.verbose(TAG, null, "show end game display");
        this.gameNode.getGameScene().showPopup(SUCCESS_POPUP_FRAGMENT_NAME);
    }

    /**
     * Handle a user interaction with either of the pop-ups.
     * @param level The user item interaction value
     */
    public void handlePopupClick(int level) {
        // Quit and success both end the game, and restart restarts it. Any other value does
        // nothing.
        if (level == WIZGameEndStatus.WIZGameEndStatusQuit.value) {
            this.gameNode.getGameScene().endGame();
        } else if (level == WIZGameEndStatus.WIZGameEndStatusRestart.value) {
            this.gameNode.getGameScene().restartGame();
        } else if (level == WIZGameEndStatus.WIZGameEndStatusSuccess.value) {
            this.gameNode.getGameScene().endGame();
        }
    }

    /* ****************************** */
    /* *** INSTANCE VARIABLES API *** */
    /* ****************************** */

    public WIZDungeonNode getDungeonNode() {
        return dungeonNode;
    }

    public WIZFightModel getFightModel() {
        return fightModel;
    }

    /**
     * startResultPhase reads this as the number of correct placements needed for a full success.
     */
    public int getSymbolCount() {
        return symbolCount;
    }

    private void setSymbolCount(int symbolCount) {
        this.symbolCount = symbolCount;
    }

    private void setFlipCount(int flipCount) {
        this.flipCount = flipCount;
    }

    public WIZBox getCurrentSymbolBox() {
        return currentSymbolBox;
    }

    private TextureRegion getBackTexture() {
        return this.backTexture;
    }

    private TextureRegion getFrontTexture() {
        return this.frontTexture;
    }

    /* ****************************** */
    /* * DRAGGABLE ACTION ANIMATIONS */
    /* ****************************** */
    public void moveCentralBoxAtPoint(Actor draggableActor, Point point, Action action, boolean shouldCenterAction) {
        // here, we must move the source actor positioning it above the drag/down point,
        // preferably centering its center with the point to the drop position
        if (shouldCenterAction) {
            // The zero-duration move and the setPosition call both put the card on the point at
            // once, and the given action then runs among the card's actions.
            draggableActor.addAction(
                    Actions.moveTo(point.x - draggableActor.getWidth() / 2, point.y - draggableActor.getHeight() / 2)
            );
            draggableActor.addAction(action);
            draggableActor.setPosition(point.x - draggableActor.getWidth() / 2, point.y - draggableActor.getHeight() / 2);
        }
        else {
            // Shifts the target up by FINGER_Y_OFFSET dp converted to pixels, so the card sits
            // just above the touch point.
            Point finalPoint = new Point(point.x, point.y + DPUtil.dp2px(FINGER_Y_OFFSET));
            // here, we must move the source actor positioning it above the drag/down point,
            // preferably centering its center with the point + an offset
            draggableActor.addAction(
                    Actions.moveTo(finalPoint.x - draggableActor.getWidth() / 2, finalPoint.y - draggableActor.getHeight() / 2)
            );
            draggableActor.addAction(action);
            draggableActor.setPosition(finalPoint.x - draggableActor.getWidth() / 2, finalPoint.y - draggableActor.getHeight() / 2);
        }
    }

    /**
     * Puts the card back at center and resets its scale to 1 at once. When a state-change runnable
     * is given, it runs on the game node after the move duration. The target is computed from
     * currentSymbolBox's size, which is the card passed in by centralSymbolPlaced.
     */
    private void moveCentralBoxToItsInitialPosition(Actor draggableActor, Runnable stateChangeAction) {
        // Worked example: center (540, 543.36) and a 259.2px card (24% of 1080) give (410.4,
        // 413.76).
        Point initialCenterPosition = new Point(this.center.x - this.currentSymbolBox.getWidth() / 2, this.center.y - this.currentSymbolBox.getHeight() / 2);

        draggableActor.addAction(Actions.moveTo(initialCenterPosition.x, initialCenterPosition.y, MOVE_TO_INITIAL_POSITION_ANIMATION_DURATION));
        draggableActor.setPosition(initialCenterPosition.x, initialCenterPosition.y);
        draggableActor.addAction(Actions.scaleTo(1.0f, 1.0f));
        if (stateChangeAction != null) {
            this.gameNode.addAction(
                    Actions.sequence(
                            Actions.delay(MOVE_TO_INITIAL_POSITION_ANIMATION_DURATION),
                            Actions.run(stateChangeAction)
                    )
            );
        }
    }
}
