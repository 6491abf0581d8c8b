/*
 * The constructor sizes the node from its layout, subscribes to the line-completed event, builds
 * one label per clue and sets the colour from the line status. The static calculateFontSize
 * derives a font size from the node size and the widest clue; construction does not call it and
 * instead takes the font size as a parameter.
 */
package com.quamelio.peak.games.pix.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.event.SHREventObserver;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.ColoredActor;
import com.quamelio.peak.common.games.view.widget.label.FontSizeUtils;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.games.pix.asset.PIXAssetManager;
import com.quamelio.peak.games.pix.config.PIXGameColours;
import com.quamelio.peak.games.pix.model.PIXLineStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Node which represents a set of numbers either for a row or a column grid of the PIX game.
 * It handles the spatial position of different numbers and resizing so that they fit in its predefined space.
 * It also handles appearance which changes when the line status is completed.
 */
public class PIXClueNode extends ColoredActor implements SHREventObserver
{
    /**
     * Horizontal nodes are 2.2 times as wide as they are high, and vertical ones 2.2 times as high
     * as they are wide.
     */
    public static final float PIX_CLUE_NODE_RATIO = 2.2f;
    private static final String PIX_PROTOTYPE_TEXT = "0";
    private static final String CUSTOM_FONT_NAME = "font/sf-square-head-bold.ttf";

    public enum PIXClueNodeLayout
    {
        PIXClueNodeLayoutHorizontal(0),
        PIXClueNodeLayoutVertical(1);


        public int id;

        private PIXClueNodeLayout(int id)
        {
            this.id = id;
        }


        /**
         * Linear search; returns null for an id with no match.
         */
        public static PIXClueNodeLayout getById(int id)
        {

            for (PIXClueNodeLayout e : values())
            {
                if (e.id == id)
                {
                    return e;
                }
            }
            return null;
        }

    }

    private PIXAssetManager assetManager;
    private PIXLineStatus lineStatus;
    private SHREventDispatcher dispatcher;

    public PIXClueNode(List<Integer> clues, float clueNodeSize, float preferredFontSize,PIXLineStatus lineStatus, PIXClueNodeLayout clueNodeLayout,int lineIndex,PIXAssetManager assetManager,SHREventDispatcher dispatcher)
    {
        super(PIXGameColours.PIX_CLUE_BACKGROUND_COLOUR);
        this.assetManager = assetManager;
        this.dispatcher = dispatcher;

        // clueNodeSize 40 gives 88x40 for a row and 40x88 for a column.
        setSize(clueNodeLayout == PIXClueNodeLayout.PIXClueNodeLayoutHorizontal ? clueNodeSize*PIX_CLUE_NODE_RATIO : clueNodeSize,
                clueNodeLayout == PIXClueNodeLayout.PIXClueNodeLayoutHorizontal ? clueNodeSize : clueNodeSize*PIX_CLUE_NODE_RATIO);
        this.lineStatus = lineStatus;

        setName((clueNodeLayout == PIXClueNodeLayout.PIXClueNodeLayoutHorizontal ? "PIX_ID_CLUE_ROW" : "PIX_ID_CLUE_COLUMN")+"_"+lineIndex);
        registerToEvents();
        // Runs after setSize because label positions come from the node's width and height.
        setupClueTextNodes(clues,preferredFontSize,clueNodeLayout);
        setAppearance(lineStatus.isCompleted());
    }

    public static float calculateFontSize(float clueNodeSize, int numberOfDigitsInLargestClue,PIXAssetManager assetManager)
    {
        float internalMargin = 0.05f*clueNodeSize;
        // Cell side is the smaller of half the short side, less half a margin, and the long side,
        // less margins, split per digit; for size 40 and two digits, margin 2 gives min(19.5,
        // 41.5) = 19.5.
        float cellSize = Math.min((clueNodeSize-internalMargin/2.f)*0.5f,(clueNodeSize*PIX_CLUE_NODE_RATIO-2*internalMargin-internalMargin*(numberOfDigitsInLargestClue-1)/2.f)/numberOfDigitsInLargestClue);

        float fontSize = new FontSizeUtils.Builder(assetManager).text(PIX_PROTOTYPE_TEXT).containerSize(cellSize,cellSize).fontName(CUSTOM_FONT_NAME).calculate();

        return fontSize;
    }

    private void setupClueTextNodes(List<Integer> clues,float preferredFontSize,PIXClueNodeLayout clueNodeLayout)
    {
        // Copied so the placeholder for an empty line leaves the caller's list unchanged; an empty
        // line shows a single 0.
        List<Integer> tempClues = new ArrayList<Integer>(clues);

        if(tempClues.isEmpty())
        {
            tempClues.add(0);
        }

        // Built only to measure one digit and never added; its size sets the spacing between
        // clues.
        ScalableLabel prototypeLabel = new ScalableLabel.Builder(assetManager).text(PIX_PROTOTYPE_TEXT).fontSize(preferredFontSize).fontColor(Color.CLEAR).fontName(CUSTOM_FONT_NAME).build();//keep clear

        Size prototypeSize = new Size(prototypeLabel.getWidth(),prototypeLabel.getHeight());
        float margin = getWidth()*0.05f;

        // Margin is 5% of the width, so 4.4 for an 88-wide row but 2 for a 40-wide column. Row
        // clues start at the right edge and are centred vertically, while column clues are centred
        // horizontally and start one margin above the bottom.
        float labelX = clueNodeLayout == PIXClueNodeLayout.PIXClueNodeLayoutHorizontal ? (getWidth()-margin-prototypeSize.w) : (getWidth()-prototypeSize.w)/2.f;
        float labelY = clueNodeLayout == PIXClueNodeLayout.PIXClueNodeLayoutHorizontal ? (getHeight()-prototypeSize.h)/2.f : margin;

        int len = tempClues.size()-1;
        // Walks from the last clue to the first, so the last clue sits rightmost in a row or
        // lowest in a column, keeping reading order.
        for(int i = len; i >= 0 ; i--)
        {
            // Two-digit clues get 80% of the font size rounded up, e.g. 20 becomes 16.
            float usedSize = tempClues.get(i) > 9 ? (float)Math.ceil(0.8f*preferredFontSize) : preferredFontSize;

            ScalableLabel clueNode = new ScalableLabel.Builder(assetManager).text(tempClues.get(i).toString()).fontSize(usedSize).fontColor(Color.WHITE).fontName(CUSTOM_FONT_NAME).build();
            clueNode.setName("PIX_ID_CLUE_NUMBER");
            clueNode.setAlignment(Align.center);

            clueNode.setPosition(labelX,labelY);

            if(tempClues.get(i) > 9)
            {
                // Shifts the wider label left by half its extra width to stay centred on the
                // one-digit slot; rows then scale x by 0.9, e.g. 60 becomes 54.
                float xDiff = clueNode.getWidth()-prototypeSize.w;
                clueNode.setX(clueNode.getX()-xDiff/2.f);
                if(clueNodeLayout == PIXClueNodeLayout.PIXClueNodeLayoutHorizontal)
                {
                    float factor = 0.9f;
                    clueNode.setX(clueNode.getX()*factor);
                }
            }

            addActor(clueNode);

            // Rows step left by a digit width plus a margin; columns step up by a digit height
            // plus half a margin.
            labelX += clueNodeLayout == PIXClueNodeLayout.PIXClueNodeLayoutHorizontal ? (-prototypeSize.w-margin) : 0;
            labelY += clueNodeLayout == PIXClueNodeLayout.PIXClueNodeLayoutHorizontal ? 0 : prototypeSize.h+margin/2.f;
        }

    }

    private void setAppearance(boolean isCompleted)
    {
        setColor(isCompleted ? PIXGameColours.PIX_CLUE_SELECTED_BACKGROUND_COLOUR : PIXGameColours.PIX_CLUE_BACKGROUND_COLOUR);
    }

    /**
     * Registers to event dispatcher.
     */
    @Override
    public void registerToEvents()
    {
        dispatcher.subscribe(this,"PIXEventLineStatusCompleted");


    }

    @Override
    public void notify(String event, Object sender, Map<String, Object> data)
    {
        // Only this node's own line status may change its colour.
        if (lineStatus == sender)
        {
            if(event.equals("PIXEventLineStatusCompleted"))
            {
                setAppearance(lineStatus.isCompleted());
            }

        }
    }

}
