/*
 * Shows the pre-game instruction popup, the instruction hint and the cards of a round on the game
 * node, using regions from the atlas the asset manager has already loaded. The constructor fixes
 * the atlas and the screen centre once, and every card sprite is built from them. The hint is
 * created by displayHint and later retitled by setInstructions, so the two must run in that order.
 * Each new card replaces the previous one: the old sprite grows and is removed while the new one
 * is added after a short delay.
 */
package com.quamelio.peak.games.tun.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.games.tun.R;
import com.quamelio.peak.games.tun.asset.TUNAssetManager;
import com.quamelio.peak.games.tun.model.TUNCard;
import com.quamelio.peak.games.tun.model.sprites.TUNCardSprite;

import java.util.HashMap;
import java.util.Map;

public class TUNSpritesManager
{
    private TUNGameNode gameNode;

    private TextureAtlas atlas;

    private TUNAssetManager assetManager;

    private ScalableHint hint;

    /**
     * The card currently on screen; newCard reads it to animate the previous card away before
     * replacing it.
     */
    private TUNCardSprite displayedCard;

    /**
     * Computed once: x is half the node width and y is half the height plus the bottom view
     * padding, so a 1080×1920 node with 100 padding gives (540, 1060).
     */
    private Point center;

    private static final float POPUP_HEIGHT_RATIO = 0.6f;

    private static final String INSTRUCTIONS_2_BACK = "TUNInstructions2Back";

    private static final String INSTRUCTIONS_N_BACK = "TUNInstructionsNBack";

    private static final float POPUP_WIDTH_RATIO = 0.94f;

    private static final String POPUP_STRINGS_TITLE_KEY = "title";

    private static final String POPUP_STRINGS_SUBTITLE_KEY = "subtitle";

    private static final String POPUP_STRINGS_BUTTON_KEY = "buttonText";

    private static final float HINT_WIDTH_RATIO = .8f;

    private static final float NODE_WIDTH_RATIO = .7f;

    private static final float CARD_DISAPPEARANCE_ANIMATION_TIME = .2f;

    private static final float CARD_EXPANDING_ANIMATION_SAFETY_COEFF = 2.0f;

    private static final float NEW_ROUND_TIME_INTERVAL = .2f;

    public TUNSpritesManager(TUNGameNode gameNode, TUNAssetManager assetManager)
    {
        this.gameNode = gameNode;
        this.assetManager = assetManager;
        atlas = assetManager.get("drawable/TUNAssets.atlas", TextureAtlas.class);
        center = new Point(gameNode.getWidth() / 2,
                gameNode.getHeight() / 2 + gameNode.getViewPadding().bottom);
    }

    public void displayPreGamePopupNode(int currentBack)
    {
        popupNode(currentBack);
    }

    private void popupNode(int currentBack)
    {
        float width = gameNode.getWidth() * POPUP_WIDTH_RATIO;
        float height = (gameNode.getHeight() * POPUP_HEIGHT_RATIO);
        Color filter = new Color(0.0f, 0.0f, 0.0f, 0.4f);
        Map<String, String> popupStrings = getStringsForPregamePopup();
        // Back numbers up to 2 get the 2-back instruction image and anything higher the N-back
        // one, so 1 and 2 share an image and 3 uses the other.
        String drawableResource =
                currentBack <= 2 ? INSTRUCTIONS_2_BACK : INSTRUCTIONS_N_BACK;
        TextureAtlas.AtlasRegion image = atlas.findRegion(drawableResource);

        // Runs when the popup button is used: it disables user interaction and then starts the
        // game.
        Runnable onNoButton = () -> {
            gameNode.getGameScene().disableUserInteraction();
            gameNode.startGame();
        };

        gameNode.getGameScene().showPopup(width, height, filter, popupStrings,
                image, onNoButton);
    }

    private Map<String, String> getStringsForPregamePopup()
    {
        Map<String, String> map = new HashMap<>();

        // The popup texts take their back number from the current problem, not from the
        // currentBack argument that picks the image. The title is two lines and the subtitle
        // three, and only their second lines are formatted with that number.
        String title = assetManager.getContext().getResources()
                .getString(R.string.pregame_title_1) + "\n" + assetManager.getContext().getResources()
                .getString(R.string.pregame_title_2, gameNode.getCurrentProblem().getBackNumber());

        String subtitle = assetManager.getContext().getResources()
                .getString(R.string.pregame_subtitle_1) + "\n" + assetManager.getContext()
                .getResources().getString(R.string.pregame_subtitle_2, gameNode.getCurrentProblem()
                        .getBackNumber()) + "\n" + assetManager.getContext().getResources()
                .getString(R.string.pregame_subtitle_3);

        String button = assetManager.getContext().getResources()
                .getString(R.string.pregame_button);

        map.put(POPUP_STRINGS_TITLE_KEY, title);
        map.put(POPUP_STRINGS_SUBTITLE_KEY, subtitle);
        map.put(POPUP_STRINGS_BUTTON_KEY, button);

        return map;
    }

    public void displayHint()
    {
        String instructions =
                assetManager.getContext().getResources().getString(R.string.tun_memorize);

        ScalableHint.HintStyle style = ScalableHint.HintStyle.Instruction2Lines;
        style.fontSize = 24f;

        hint = new ScalableHint(gameNode.getGameScene().getAssetManager(), instructions + "\n",
                style);
        hint.setLabelText(instructions);
        hint.setWidth((int) (gameNode.getWidth() * HINT_WIDTH_RATIO));
        // Centred horizontally; vertically centred on the midpoint between the button group's
        // height and (half height minus 0.4 × width), raised by the bottom padding. With width
        // 1000, height 1800 and button group 200, that gives (200 + 500) / 2 = 350 before the
        // offsets.
        hint.setPosition(
                gameNode.getWidth() / 2 - hint.getWidth() / 2,
                ((gameNode.getButtonGroupHeight() + (gameNode.getHeight() / 2 - gameNode.getWidth()
                        * 0.4f)) / 2) - hint.getHeight() / 2 + gameNode
                        .getViewPadding().bottom);
        // The hint is reached through getHint, and it is attached to the node only after the
        // new-round delay.
        hint.setVisible(false);

        gameNode.addAction(Actions
                .sequence(Actions.delay(NEW_ROUND_TIME_INTERVAL), Actions.run(() -> gameNode
                        .addActor(hint))));
    }

    public void setInstructions()
    {
        String instructions =
                assetManager.getContext().getResources().getString(R.string.tun_instruction_part1) +
                "\n" + assetManager.getContext().getResources()
                        .getString(R.string.tun_instruction_part2,
                                gameNode.getCurrentProblem().getBackNumber());
        // Requires displayHint to have run first, since hint is null until then.
        hint.setLabelText(instructions);
    }

    public void displayCard(TUNCard card)
    {
        newCard(card);
    }

    private void newCard(TUNCard card)
    {
        // Nothing is animated when the stored card is not among the node's actors, as on the first
        // call when displayedCard is still null.
        if (gameNode.getActors().contains(displayedCard, true) == true)
        {
            // The factor makes the old card taller than the node before it is removed. A node 1600
            // high and a card 400 high give 1600 / 400 + 2 = 6.
            float scale =
                    gameNode.getHeight() / this.displayedCard.getHeight() +
                            CARD_EXPANDING_ANIMATION_SAFETY_COEFF;
            displayedCard.addAction(Actions.sequence(Actions.scaleTo(scale, scale,
                    CARD_DISAPPEARANCE_ANIMATION_TIME), Actions.removeActor()));
        }

        displayedCard = newCardSprite(card);
        // The delay equals the disappearance time, so the new card is added about when the old one
        // finishes growing. displayedCard already points to the new sprite before it is on stage.
        gameNode.addAction(Actions
                .sequence(Actions.delay(NEW_ROUND_TIME_INTERVAL), Actions.run(() -> gameNode
                        .addActor(displayedCard))));
    }

    private TUNCardSprite newCardSprite(TUNCard card)
    {
        // Cards are 70% of the node width and are centred on the shared centre point.
        float cardWidth = gameNode.getWidth() * NODE_WIDTH_RATIO;
        return new TUNCardSprite(card, atlas, center, cardWidth);
    }

    public ScalableHint getHint()
    {
        return hint;
    }
}
