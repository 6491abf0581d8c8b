/*
 * Lays out one label per letter in a horizontal row with a density-scaled gap between labels, and
 * records each single-space entry in blanks. letterPressed then marks the first still-unselected
 * label that shows the pressed letter, so repeated letters are marked one at a time in row order.
 */
package com.quamelio.peak.games.bag.model.BAGXray;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.List;

public class BAGXrayCityGroup extends Group
{

    private static final String TAG = BAGXrayCityGroup.class.getSimpleName();

    private List<BAGXrayCityLabel> letterLabels;
    public List<String> blanks;

    public BAGXrayCityGroup(SHRBaseAssetManager assetManager, List<String> letters)
    {

        letterLabels = new ArrayList<BAGXrayCityLabel>();
        blanks = new ArrayList<String>();

        float nextX = 0;
        float height = 0;

        for (String letter : letters)
        {

            BAGXrayCityLabel label = new BAGXrayCityLabel(assetManager, letter);
            height = label.getHeight();

            PeakLog.debug(TAG, null, "Letter " + letter + " w: " + label.getWidth() + " h: " + label.getHeight());

            // Labels are positioned by their centre, so half the width is added; with widths 10
            // and 12 at a scale of 1, the centres land at 5 and 22.
            label.setPosition(nextX+label.getWidth()/2,0);

            if(letter.contentEquals(" "))
            {
                PeakLog.debug(TAG, null, "FOUND A BLANK!!");
                blanks.add(letter);
            }

            nextX+= label.getWidth()+DPUtil.screenScale()*6.0;

            addActor(label);
            letterLabels.add(label);
        }

        // The width includes the trailing gap, and the height is the last label's height, or 0 for
        // an empty list.
        setSize(nextX, height);
    }

    public List<String> getBlanks()
    {
        return blanks;
    }

    public void letterPressed(String letter)
    {
        for (BAGXrayCityLabel label : letterLabels)
        {
            // A letter with no unselected match leaves every label unchanged.
            if(label.letter.contentEquals(letter) && !label.isSetSelected)
            {

                label.setSelected();
                break;
            }
        }
    }
}
