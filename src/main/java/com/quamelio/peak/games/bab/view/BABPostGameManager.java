/*
 * Builds and animates the end-of-game results screen on the game node. The screen has a continue
 * button, two robots, header labels with a found/total score, and a scrollable list of every
 * solution that marks the ones the user found. The robots, all-solutions list and user-solutions
 * set must be set before setupGraphic, because setup reads them at once. setupGraphic runs its
 * steps in a fixed order: the button comes first because robots and table are placed from its
 * height, and the labels come before the table because the scroll pane's height depends on the
 * second label's Y. Every actor starts off-screen or invisible, and startAnimation brings it in;
 * releasing the button finishes the game scene.
 */
package com.quamelio.peak.games.bab.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.GameColours;
import com.quamelio.peak.common.games.view.widget.ColoredActor;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButton;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonGroup;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonGroupFactory;
import com.quamelio.peak.common.games.view.widget.bottombutton.event.BottomButtonTouchListener;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.bab.R;
import com.quamelio.peak.games.bab.asset.BABAssetManager;
import com.quamelio.peak.games.bab.sprites.BABDefinitionCell;
import com.quamelio.peak.games.bab.sprites.BABRobot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class BABPostGameManager {
    private ScalableLabel firstRowLabel;
    private ScalableLabel secondRowLabel;
    private ScalableLabel scoreLabel;
    private BottomButtonGroup buttonGroup;
    private ColoredActor tableBackground;
    private ScrollPane scrollPane;
    private List<BABRobot> robots;
    private BABGameNode gameNode;
    private ArrayList<String> allSolutions;
    private Set<String> userSolutions;
    private BABAssetManager assetManager;
    /**
     * Ratio of the node's asset scale to the DP screen scale; it multiplies every label font size
     * and is passed to each definition cell.
     */
    private float fontScale;
    private static final float TEXT_TOP_MARGIN = 20f;
    private static final float SECOND_ROW_TOP_MARGIN = 3f;
    private static final float TABLE_V_MARGIN = 10f;

    private static final float BUTTON_HEIGHT = 55f;
    private static final float BUTTON_OUTLINE = 5f;

    private static final float START_ANIM_TIME = 0.6f;
    private static final float DEFINITION_ANIM_TIME = 0.25f;
    private static final float DEFINITION_ANIM_WAIT = 3f;

    public BABPostGameManager(BABGameNode gameNode) {
        this(gameNode, gameNode.getAssetManager());
    }

    public BABPostGameManager(BABGameNode gameNode, BABAssetManager assetManager) {
        this.gameNode = gameNode;
        this.assetManager = assetManager;
        this.fontScale = gameNode.screenAssetScale() / DPUtil.screenScale();
    }

    /**
     * Order matters: robots and table read buttonGroup's height, the table reads secondRowLabel's
     * Y, and setZIndex and startAnimation need every actor to exist.
     */
    void setupGraphic() {
        setupButtons();
        setupRobots();
        setupLabels();
        setupTableView();
        setZIndex();
        startAnimation();

    }

    private void setupButtons(){
        String continueText = ResUtils.getStringResource(assetManager.getContext(), R.string.continue_button);

        buttonGroup = BottomButtonGroupFactory.buildSingleButton(assetManager, continueText, DPUtil.screenScaleFor(gameNode.getHeight()));
        buttonGroup.setScaledSizeWithWidth(gameNode.getWidth());
        // Starts the button fully below the bottom edge (y = -height); startAnimation slides it up
        // to the bottom padding.
        buttonGroup.setPosition(buttonGroup.getX(), -buttonGroup.getHeight());
        gameNode.addActor(buttonGroup);

        buttonGroup.setClickListener(new BottomButtonTouchListener() {
            @Override
            public void touchDown(BottomButton button) {
                super.touchDown(button);
            }

            @Override
            public void touchUp(BottomButton button) {
                super.touchUp(button);

                // Acts on touch-up rather than touch-down, so the game ends only when the press is
                // released.
                gameNode.getGameScene().finishGame();

            }
        });

    }

    private void setupRobots(){

        // Needs at least two robots: index 0 is placed on the left and index 1 on the right; a
        // shorter list throws here.
        BABRobot leftRobot = robots.get(0);
        BABRobot rightRobot = robots.get(1);

        gameNode.addActor(leftRobot);
        gameNode.addActor(rightRobot);

        // Robots stand on top of the button area; startAnimation recomputes the same Y so their
        // final moves keep this height.
        float robotY = buttonGroup.getHeight() + gameNode.getViewPadding().bottom;

        // Both robots start just outside the screen edges, left and right.
        leftRobot.setPosition(-leftRobot.getWidth(), robotY);
        rightRobot.setPosition(gameNode.getWidth(), robotY);

    }

    private void setupLabels(){

        String firstRowString = assetManager.getContext().getString(R.string.you_found);
        firstRowLabel = createLabel(firstRowString, Color.WHITE, 26, SHRGeneralAssetManager.GOTHAM_BOOK_FONT_FILE);
        // Centred horizontally and hung below the HUD plus the top margin, offset by half the
        // label's scaled height.
        firstRowLabel.setPosition((gameNode.getWidth() - firstRowLabel.getWidth()) / 2f, gameNode.getHeight() - gameNode.getGameScene().getHUDHeight() - DPUtil.dp2px(TEXT_TOP_MARGIN) - firstRowLabel.getHeight() * firstRowLabel.getFontScaleY() / 2f) ;

        // E.g. 5 found of 12 gives "5/12"; Locale.ENGLISH keeps the digits ASCII whatever the
        // device locale.
        String scoreString = String.format(Locale.ENGLISH, "%d/%d", userSolutions.size(), allSolutions.size());
        scoreLabel = createLabel(scoreString, GameColours.peakTextGreen(), 42, SHRGeneralAssetManager.GOTHAM_BOOK_FONT_FILE);
        scoreLabel.setPosition((gameNode.getWidth() - scoreLabel.getWidth()) / 2f, firstRowLabel.getY() - scoreLabel.getHeight()) ;

        String secondRowString = assetManager.getContext().getString(R.string.possible_words);
        secondRowLabel = createLabel(secondRowString, Color.WHITE, 23, SHRGeneralAssetManager.GOTHAM_BOOK_FONT_FILE);
        secondRowLabel.setPosition((gameNode.getWidth() - secondRowLabel.getWidth()) / 2f, scoreLabel.getY() - secondRowLabel.getHeight() - DPUtil.dp2px(SECOND_ROW_TOP_MARGIN)) ;

    }

    private void setupTableView(){

        Table table = new Table();
        // Used only to measure one row's height and never added to the table; e.g. 12 words × 40px
        // rows gives a 480px table.
        BABDefinitionCell testCell = new BABDefinitionCell(assetManager, "TEST CELL", false, fontScale);

        table.setSize(gameNode.getWidth() * 0.5f, allSolutions.size() * testCell.getPrefHeight());
        table.left();

        // Alphabetical first, then longest words on top (the sort is stable)
        Collections.sort(allSolutions);
        // Reorders the list passed to setAllSolutions in place. E.g. [cat, ant, bird] becomes
        // [ant, bird, cat] alphabetically, then [bird, ant, cat] by length.
        Collections.sort(allSolutions, (a, b) -> Integer.compare(b.length(), a.length()));

        for(String word : allSolutions){
            // A cell is marked found only if the exact string is in userSolutions; user words
            // absent from allSolutions get no row.
            BABDefinitionCell cell = new BABDefinitionCell(assetManager, word, userSolutions.contains(word), fontScale);
            cell.setSize(gameNode.getWidth() * 0.5f, cell.getPrefHeight());

            table.add(cell);
            table.row();
        }

        scrollPane = new ScrollPane(table);

        float tableY = buttonGroup.getHeight() + DPUtil.dp2px(TABLE_V_MARGIN) + gameNode.getViewPadding().bottom;
        // The pane's top ends at secondRowLabel.getY() minus four margins, because its height
        // subtracts this offset rather than tableY.
        float tableVOffset = tableY + DPUtil.dp2px(TABLE_V_MARGIN) * 4f;

        scrollPane.setSize(gameNode.getWidth() * 0.5f, secondRowLabel.getY() - tableVOffset);
        // Half the node's width starting at a quarter, so the list is centred horizontally.
        scrollPane.setPosition(gameNode.getWidth() * 0.25f, tableY);
        gameNode.addActor(scrollPane);

        // Separate actor with the pane's bounds; setZIndex keeps it just beneath the pane.
        tableBackground = new ColoredActor(GameColours.peakBackgroundBlack());
        tableBackground.setSize(scrollPane.getWidth(), scrollPane.getHeight());
        tableBackground.setPosition(scrollPane.getX(), scrollPane.getY());
        gameNode.addActor(tableBackground);

        // Initial scroll is one row plus the leftover fraction of a row that doesn't fit, minus
        // half a row. E.g. pane 310, row 40: 310 % 40 = 30, 30 − 20 = 10, so scrollY = 50. With
        // pane 290: 10 − 20 = −10, so scrollY = 30.
        float offScreenCellOffset = scrollPane.getHeight() % testCell.getPrefHeight();
        offScreenCellOffset -= testCell.getPrefHeight() / 2f;

        scrollPane.setScrollY(testCell.getPrefHeight() + offScreenCellOffset);

    }

    private ScalableLabel createLabel(String string, Color colour, float fontSize, String font){

        // E.g. size 26 with fontScale 1.5 gives 39; the same multiplier both selects the font and
        // scales the style.
        float fontMultiplier = fontSize * fontScale;

        BitmapFont bmf = assetManager.getFont(font, fontMultiplier);
        ScalableLabelStyle labelStyle = new ScalableLabelStyle(bmf, colour, fontMultiplier);
        ScalableLabel label = new ScalableLabel(string, labelStyle);
        // Adds the label to the node itself, so setupLabels doesn't add it again.
        gameNode.addActor(label);
        label.setAlignment(Align.center, Align.center);

        return label;

    }

    private void setZIndex(){

        // Robots sit lowest, then the button, then the table background and pane; labels keep
        // their insertion order.
        robots.get(0).setZIndex(0);
        robots.get(1).setZIndex(1);

        buttonGroup.setZIndex(3);

        tableBackground.setZIndex(4);
        scrollPane.setZIndex(5);

    }

    private void startAnimation(){

        // Staggers the entrance: labels start at once, the table at 0.2s, and the button and
        // robots at 0.4s; each fade or move lasts 0.2s (0.6 / 3).
        float delay = 0.2f;

        float robotY = buttonGroup.getHeight() + gameNode.getViewPadding().bottom;

        // fadeOut(0) makes the label invisible instantly so fadeIn starts from zero alpha.
        firstRowLabel.addAction(sequence(fadeOut(0), fadeIn(START_ANIM_TIME / 3f)));
        secondRowLabel.addAction(sequence(fadeOut(0), fadeIn(START_ANIM_TIME / 3f)));
        scoreLabel.addAction(sequence(fadeOut(0), fadeIn(START_ANIM_TIME / 3f)));
        // The score grows from half to full size while it fades in.
        scoreLabel.setScale(0.5f);
        scoreLabel.addAction(scaleTo(1, 1, START_ANIM_TIME / 3f));
        tableBackground.addAction(sequence(fadeOut(0), delay(delay), fadeIn(START_ANIM_TIME / 3f)));
        scrollPane.addAction(sequence(fadeOut(0), delay(delay), fadeIn(START_ANIM_TIME / 3f)));
        buttonGroup.addAction(sequence(delay(delay * 2f), moveTo(0, gameNode.getViewPadding().bottom, START_ANIM_TIME / 3f)));
        // Each robot ends half on-screen: the left at x = −width/2, the right at nodeWidth −
        // width/2.
        robots.get(0).addAction(sequence(delay(delay * 2f), moveTo(-robots.get(0).getWidth() / 2f, robotY, START_ANIM_TIME / 3f)));
        robots.get(1).addAction(sequence(delay(delay * 2f), moveTo(gameNode.getWidth() - robots.get(1).getWidth() / 2f, robotY, START_ANIM_TIME / 3f)));

    }

    /**
     * These setters store the caller's references; all three must be called before setupGraphic.
     */
    public void setRobots(List<BABRobot> robots) {
        this.robots = robots;
    }

    public void setAllSolutions(ArrayList<String> allSolutions) {
        this.allSolutions = allSolutions;
    }

    public void setUserSolutions(Set<String> userSolutions) {
        this.userSolutions = userSolutions;
    }

}
