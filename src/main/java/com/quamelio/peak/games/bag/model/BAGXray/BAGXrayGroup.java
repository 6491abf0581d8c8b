/*
 * Builds the x-ray view of a bag from a top part and a bottom part, both centred on the group's
 * origin, and scatters letter actors over it. displayLetters centres each letter on a slot taken
 * from a shuffled pool of eight grid points built from the group's size, and removeLetters takes
 * the tracked letters off again. displayLetters must run first, because the tracked list starts
 * out null.
 */
package com.quamelio.peak.games.bag.model.BAGXray;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BAGXrayGroup extends Group
{

    public List<BAGXrayLetter> letters;
    private List<Point> letterPositions;

    public BAGXrayGroup(SHRBaseAssetManager assetManager, int currentBagIndex, Point bottomClipOrigin, Point topClipOrigin, Size clipSize, float screenSize)
    {
        letterPositions = new ArrayList<Point>();

        BAGXrayBagBottom bagBottom = new BAGXrayBagBottom(assetManager, currentBagIndex, bottomClipOrigin, screenSize);
        bagBottom.setPosition(-bagBottom.getWidth() / 2, -bagBottom.getHeight() / 2);

        BAGXrayBagTop bagTop = new BAGXrayBagTop(assetManager, currentBagIndex, topClipOrigin, clipSize);
        bagTop.setPosition(-bagTop.getWidth() / 2, -bagTop.getHeight() / 2);

        // The group takes the top part's size, and randomPosition later uses this size to build
        // the slot grid.
        setSize(bagTop.getWidth(),bagTop.getHeight());
        addActor(bagTop);
        // The bottom part is added after the top, so it is drawn over it.
        addActor(bagBottom);
    }

    public void displayLetters(List<BAGXrayLetter> letters)
    {
        // A fresh list replaces the tracked one, so letters from an earlier call stay on the group
        // unless removeLetters ran first.
        this.letters = new ArrayList<BAGXrayLetter>();
        Iterator<BAGXrayLetter> lettersIterator = letters.iterator();
        BAGXrayLetter thisLetter;
        while (lettersIterator.hasNext())
        {
            thisLetter = lettersIterator.next();
            Point point = randomPosition();
            thisLetter.setPosition(point.x-thisLetter.getWidth()/2, point.y-thisLetter.getHeight()/2);
            this.letters.add(thisLetter);
            addActor(thisLetter);
        }
    }

    //Hands out the eight grid slots in shuffled order, refilling once all are used
    private Point randomPosition()
    {
        // Slots are computed only when the pool is empty, so a resize affects only the next
        // refill, and a ninth letter reuses a slot.
        if (letterPositions.size() == 0)
        {

            // Slots sit at quarter widths and eighth heights, shifted so that the centre is 0; for
            // a 400 by 800 group the first slot is at -100, -200.
            float columnSize = getWidth() / 4;
            float rowSize = getHeight()/8;
            float groupCenterX = getWidth() / 2;
            float groupCenterY = getHeight() / 2;

            letterPositions.add(new Point(columnSize-groupCenterX, rowSize*2-groupCenterY));
            letterPositions.add(new Point(columnSize-groupCenterX, rowSize*4-groupCenterY));
            letterPositions.add(new Point(columnSize-groupCenterX, rowSize*6-groupCenterY));
            // The middle column uses rows 3 and 5, staggered against rows 2, 4 and 6 of the outer
            // columns.
            letterPositions.add(new Point(columnSize*2-groupCenterX, rowSize*3-groupCenterY));
            letterPositions.add(new Point(columnSize*2-groupCenterX, rowSize*5-groupCenterY));
            letterPositions.add(new Point(columnSize*3-groupCenterX, rowSize*2-groupCenterY));
            letterPositions.add(new Point(columnSize*3-groupCenterX, rowSize*4-groupCenterY));
            letterPositions.add(new Point(columnSize*3-groupCenterX, rowSize*6-groupCenterY));

            Collections.shuffle(letterPositions);
        }

        Point position = letterPositions.get(0);
        letterPositions.remove(position);
        return position;
    }

    public void removeLetters()
    {
        for(BAGXrayLetter letter : letters)
        {
            removeActor(letter);
        }

        letters.clear();
    }

}
