/*
 * Builds the end-of-round summary panel: a continue button attached to the parent game node, a
 * centred total-score heading with its sum, and one card per scored entry placed in one of three
 * columns, with any supplied tree actors standing above the cards. The constructor reads the
 * parent's asset manager and bottom padding and fills the column x positions. It then calls
 * populateLabels before buildTrees, because the cards set gradientNodePosY, the baseline from
 * which the trees and the parent's bushes are placed. Each entry of scoreData is a map read
 * through the three public keys, and releasing the button ends the game through the parent's
 * scene.
 */
package com.quamelio.peak.games.gro.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButton;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonGroup;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonGroupFactory;
import com.quamelio.peak.common.games.view.widget.bottombutton.event.BottomButtonTouchListener;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.games.gro.R;
import com.quamelio.peak.games.gro.view.GROGameNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GROPostGameNode extends Group {
    /**
     * Map keys expected in each entry of scoreData: a list of per-word result maps, a tree actor,
     * and the stem text shown on that entry's card.
     */
    public static final String kGROEndScoreData = "scoreData";
    public static final String kGROEndTreeData = "treeData";
    public static final String kGROEndStemData = "stemData";
    private static final String TAG = "GROPostGameNode";
    private List<Map<String, Object>> allWords;
    private GROGameNode gameNode;
    private BottomButtonGroup buttonGroup;
    /**
     * Centre x of each column, and entry i of scoreData uses index i.
     */
    private List<Float> xPositions;
    private int navBarPadding;
    /**
     * Top edge of the cards placed by populateLabels; it stays 0 if no entry has score data, so
     * buildTrees then places trees from the bottom.
     */
    private float gradientNodePosY;
    private SHRBaseAssetManager assetManager;

    public GROPostGameNode (List<Map<String, Object>> scoreData, Size size, GROGameNode gameNodeParent) {
        super();

        this.gameNode = gameNodeParent;
        this.assetManager = this.gameNode.getAssetManager();
        this.navBarPadding = this.gameNode.getViewPadding().bottom;
        // The group itself takes no touches while its children can, so the panel does not block
        // taps meant for what lies under it.
        this.setTouchable(Touchable.childrenOnly);
        this.setSize(size.w, size.h);
        this.allWords = scoreData;

        this.buttonGroup = BottomButtonGroupFactory.buildSingleButton(this.assetManager,
                ResUtils.getStringResource(this.assetManager.getContext(), R.string.gro_continue_button),
                DPUtil.screenScaleFor(this.gameNode.getHeight()));
        this.buttonGroup.setScaledSizeWithWidth(this.gameNode.getWidth());
        this.buttonGroup.setPosition(this.buttonGroup.getX(),this.gameNode.getViewPadding().bottom);
        // The button is added to the parent game node rather than to this group, so it sits at the
        // parent's bottom padding in the parent's coordinates.
        this.gameNode.addActor(this.buttonGroup);

        this.buttonGroup.setClickListener(new BottomButtonTouchListener() {
            @Override
            public void touchDown (BottomButton button) {
                super.touchDown(button);
            }

            @Override
            public void touchUp (BottomButton button) {
                super.touchUp(button);
                // Releasing the button ends the game through the parent's scene; touchDown only
                // keeps the default behaviour.
                gameNode.getGameScene().finishGame();
            }
        });

        // For a width of 1000 the three columns centre at 200, 500 and 800.
        this.xPositions = new ArrayList<Float>();
        this.xPositions.add(this.getWidth() * 0.2f);
        this.xPositions.add(this.getWidth() * 0.5f);
        this.xPositions.add(this.getWidth() * 0.8f);

        this.populateLabels();
        this.buildTrees();
    }

    private void buildTrees() {
        // The outer columns stand higher than the middle one: at a height of 1000 the offsets are
        // 40, 10 and 40.
        float[] treeYOffset = {this.getHeight() * 0.04f,
                this.getHeight() * 0.01f,
                this.getHeight() * 0.04f};

        // counter advances for every entry, even one without a tree, so each tree keeps the column
        // of its own entry.
        int counter = 0;
        for (Map<String, Object> eachWord : this.allWords) {

            GROTreeNode tree = (GROTreeNode)eachWord.get(GROPostGameNode.kGROEndTreeData);
            if (tree != null) {
                float xPos =  this.xPositions.get(counter);
                // Trees stand 80 units above the top of the cards, plus the column's offset.
                float yPos =  this.gradientNodePosY + 80 + treeYOffset[counter];
                tree.setPosition(xPos - (tree.getWidth() / 2), yPos);

                this.addActor(tree);
                // The outer trees (indexes 0 and 2) are darkened and get z index 2, placing them
                // behind the middle tree at 5.
                if (counter % 2 == 0) {
                    tree.darkenTree();
                    tree.setZIndex(2);
                } else {
                    tree.setZIndex(5);
                }
            }
            counter++;
        }
    }

    private void populateLabels() {

        // handles score calculation
        List<Map<String, Object>> resultsData = new ArrayList<Map<String, Object>>();
        // scoreSum totals every counted part across all entries for the heading, while score and
        // numWords are reset for each entry.
        int scoreSum = 0;
        // Starting at -1 and incrementing before the type check keeps futureIndex equal to the
        // position of eachWord in allWords, even for skipped entries.
        int futureIndex = -1;
        for (Map<String, Object> eachWord : this.allWords) {
            futureIndex++;
            // Entries whose score data is missing or not a List get no card, but their column
            // index is still used up.
            if (!(eachWord.get(GROPostGameNode.kGROEndScoreData) instanceof List)) {
                continue;
            }
            List<Map<String, Object>> eachWordData = (List<Map<String, Object>>)eachWord.get(GROPostGameNode.kGROEndScoreData);
            int score = 0;
            int numWords = 0;
            for (Map<String, Object> eachWordBit : eachWordData) {
                // A part counts only if "v" is Boolean true and "s" is an Integer; for example,
                // parts {v:true,s:5}, {v:false,s:3} and {v:true,s:4} give a score of 9 from 2
                // words.
                if (eachWordBit.get("v") instanceof Boolean && (Boolean)eachWordBit.get("v") == true) {
                    if (eachWordBit.get("s") instanceof Integer) {
                        int subScore = (Integer)eachWordBit.get("s");
                        scoreSum += subScore;
                        score += subScore;
                        numWords++;
                    }
                }
            }

            Map<String, Object> wordResults = new HashMap<String, Object>();
            // futureIndex points back at the same map as eachWord, so the stem comes from this
            // entry.
            Object stem = this.allWords.get(futureIndex).get(GROPostGameNode.kGROEndStemData);

            wordResults.put("stem", stem);
            wordResults.put("score", score);
            wordResults.put("words", numWords);
            // column keeps the original entry index, so the card lines up with that entry's tree
            // in buildTrees.
            wordResults.put("column", futureIndex);
            resultsData.add(wordResults);
        }

        ScalableLabel scoreDescLabel = new ScalableLabel.Builder(this.assetManager)
                .text(ResUtils.getStringResource(this.assetManager.getContext(), R.string.gro_total_score))
                .labelSize(0, this.getHeight() * 0.04f).fontColor(Color.WHITE).fontName(SHRGeneralAssetManager.GOTHAM_BOOK_FONT_FILE).build();

        // The heading is centred and sits below the HUD by 1.3 of its own height, and the score
        // under it drops by 1.2 of its own height.
        scoreDescLabel.setPosition((this.getWidth() - scoreDescLabel.getWidth()) / 2,
                this.getHeight() - this.gameNode.getGameScene().getHUDHeight() - scoreDescLabel.getHeight() * 1.3f );
        this.addActor(scoreDescLabel);

        ScalableLabel scoreLabel = new ScalableLabel.Builder(this.assetManager)
                .text(String.valueOf(scoreSum))
                .labelSize(0, this.getHeight() * 0.05f).fontColor(ColourUtils.colorInRGB(250, 203, 0)).fontName(SHRGeneralAssetManager.GOTHAM_MEDIUM_FONT_FILE).build();
        scoreLabel.setPosition((this.getWidth() - scoreLabel.getWidth()) / 2, scoreDescLabel.getY() - scoreLabel.getHeight() * 1.2f);
        this.addActor(scoreLabel);

        int labelCounter = 0;
        for (Map<String, Object> eachResult : resultsData) {
            // Both card sides come from the width: at a width of 1000 each card is 260 wide and
            // 240 high, and its bottom sits 72 units above the button and navigation padding.
            float labelHeight = this.getWidth() * 0.24f;
            float labelWidth = this.getWidth() * 0.26f;
            TexturedActor textedActor = new TexturedActor();
            textedActor.setSize(labelWidth, labelHeight);
            textedActor.setPosition((this.xPositions.get((Integer) eachResult.get("column")) - textedActor.getWidth() / 2), this.buttonGroup.getHeight() + this.navBarPadding + textedActor.getHeight() * 0.3f);
            this.addActor(textedActor);

            Size contentSize = new Size(textedActor.getWidth(), textedActor.getHeight());

            ScalableLabel wordLabel = this.label((String) eachResult.get("stem"), contentSize);
            // The stem is centred in the upper half of the card, and the count and points label is
            // centred in the lower half.
            wordLabel.setPosition((textedActor.getWidth() - wordLabel.getWidth()) / 2,
                    (textedActor.getHeight() / 2) + ((textedActor.getHeight() / 2) - wordLabel.getHeight()) / 2);
            textedActor.addActor(wordLabel);

            ScalableLabel pointLabel = this.label((Integer) eachResult.get("score"), (Integer)eachResult.get("words"), contentSize);
            pointLabel.setAlignment(Align.center);
            pointLabel.setPosition((textedActor.getWidth() - pointLabel.getWidth()) / 2, ((textedActor.getHeight() / 2) - pointLabel.getHeight()) / 2);

            textedActor.addActor(pointLabel);
            labelCounter++;

            // Every card gets the same y, so after the loop this holds their shared top edge.
            this.gradientNodePosY = textedActor.getY() + textedActor.getHeight();
        }
        // The bushes slide for 0.3 seconds until their top ends 80 units above the card tops, the
        // same baseline the trees use.
        this.gameNode.getBushes().addAction(Actions.moveTo(this.gameNode.getBushes().getX(),
                this.gradientNodePosY - this.gameNode.getBushes().getHeight() + 80, 0.3f));
    }

        private ScalableLabel label (Integer points, Integer words, Size size) {

        String description;
        // Any count other than 1, including 0, takes the plural string.
        if (words != 1) {
            description = ResUtils.getStringResource(this.assetManager.getContext(), R.string.gro_word_plural);
        } else {
            description = ResUtils.getStringResource(this.assetManager.getContext(), R.string.gro_word_singular);
        }

        StringBuilder content = new StringBuilder();
        // Two lines: the word count with its noun, then the points string formatted with the
        // score.
        content.append(String.valueOf(words))
                .append(" ").append(description).append('\n')
                .append(ResUtils.getStringResource(this.assetManager.getContext(), R.string.gro_points, points));

        // The text wraps within 90% of the card width and is limited to 40% of its height.
        return new ScalableLabel.Builder(this.assetManager)
                .text(content.toString())
                .wrapped()
                .labelSize(size.w * 0.9f, size.h * 0.4f).fontColor(ColourUtils.colorInRGB(180, 206, 202)).fontName(SHRGeneralAssetManager.GOTHAM_BOOK_FONT_FILE).build();
    }

    private ScalableLabel label (String wordString, Size size) {
        // A hyphen is appended to the stem before it is shown.
        wordString = wordString + "-";
        return new ScalableLabel.Builder(this.assetManager)
                .text(wordString)
                .labelSize(size.w * 0.9f, size.h * 0.3f).fontColor(Color.WHITE).fontName(SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE).build();
    }
}
