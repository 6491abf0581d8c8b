/*
 * Lays one round's faces out in square cells on a dark backdrop sized to the space it is given,
 * and slides itself in and out. The size is first derived from the available width. If the
 * resulting height exceeds the height less two margins, the height becomes the limit instead. Each
 * cell is 20 units wide with 1-unit gaps, inset from the edges by a border.
 */
package com.quamelio.peak.games.smi.view;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.smi.asset.SMIAssetManager;
import com.quamelio.peak.games.smi.model.SMIRound;

public class SMIGridNode extends Group {

    private static final String TAG = "SMIGridNode";
    private SHRBaseAssetManager assetManager;
    private float widthAvailable;
    private float heightAvailable;

    private float faceNodeSide;
    private float border;
    private float margin;
    private SMIRound roundModel;
    private float gapDistance;
    private TextureRegion texture;
    /**
     * Package-visible so that SMIGameNode can time its own actions against the slide.
     */
    float slidingAnimationDuration = 0.3f;

    public SMIGridNode(SHRBaseAssetManager _assetManager, float _width, float _height, SMIRound _roundModel) {
        assetManager = _assetManager;
        widthAvailable = _width;
        heightAvailable = _height;
        // Margin and border both scale with the given width, even when the height ends up limiting
        // the size.
        margin = _width * 0.05f;
        border = _width * 0.04f;
        roundModel = _roundModel;

        Pixmap ourPixmap = new Pixmap(1, 1, Pixmap.Format.RGB888);
        ourPixmap.setColor(ColourUtils.colorInRGB(82, 12, 42));
        ourPixmap.fill();
        Texture gridNodeText = new Texture(ourPixmap);
        ourPixmap.dispose();
        texture = new TextureRegion(gridNodeText);

        // calculateSizes sets faceNodeSide and gapDistance as a side effect, so it must run before
        // addCards.
        calculateSizes();

        addCards();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        super.draw(batch, parentAlpha);
    }

    private void addCards() {
        for (int x = 0; x < roundModel.getGridLength(); x++) {
            for (int y = 0; y < roundModel.getGridHeight(); y++) {
                float border1 = border;
                float faceNodeSide1 = faceNodeSide;
                float gapDistance1 = gapDistance;
                SMIFaceNode cardNode = new SMIFaceNode((SMIAssetManager) assetManager, roundModel.faceAt(x, y));
                // Cells step by side plus gap from the border, with row 0 at the bottom. With
                // border 10, side 40 and gap 2, column 2 starts at x = 94.
                cardNode.setX(border1 + (faceNodeSide1 + gapDistance1) * x);
                cardNode.setY(border1 + (faceNodeSide1 + gapDistance1) * y);
                cardNode.setHeight(faceNodeSide1);
                cardNode.setWidth(faceNodeSide1);
                addActor(cardNode);
            }
        }
    }

    private void calculateSizes() {
        float calcWidth;
        float calcHeigth;
        float maxHeightAvailable = heightAvailable - margin * 2;

        //try to give as much with as there is
        calcWidth = widthAvailable;
        //calculate height based in the widthAvailable
        calcHeigth = calculateTheOtherSideFrom(widthAvailable, true);

        if (calcHeigth > maxHeightAvailable) {
            //it doesnt fit. better than we base our calculation on the height
            calcHeigth = maxHeightAvailable;
            // This second call overwrites faceNodeSide and gapDistance, so the cards follow the
            // side that was actually used.
            calcWidth = calculateTheOtherSideFrom(maxHeightAvailable, false);
        }

        setHeight(calcHeigth);
        setWidth(calcWidth);
    }

    /**
     * Given one side's length, returns the other. nCells2 counts the cells along the given side
     * and nCells1 those along the other.
     */
    private float calculateTheOtherSideFrom(float widthOrHeightAvailable, boolean widthInstedOfHeight) {
        //get how many width setions we have
        int nCells1;
        int nCells2;
        if (widthInstedOfHeight) {
            nCells1 = roundModel.getGridHeight();
        } else {
            nCells1 = roundModel.getGridLength();
        }
        if (widthInstedOfHeight) {
            nCells2 = roundModel.getGridLength();
        } else {
            nCells2 = roundModel.getGridHeight();
        }
        float availableForCards = widthOrHeightAvailable - border * 2;
        // n cells span 20n card units plus n-1 gaps, or 21n-1 units. With 415 left after the
        // borders and 4 columns, 83 units of 5 give cards of 100 and gaps of 5. Three rows then
        // need 310 plus both borders.
        float oneSectionLength = availableForCards / (nCells2 * 21 - 1);
        gapDistance = oneSectionLength;
        faceNodeSide = oneSectionLength * 20;
        float cardsSouliation = oneSectionLength * (nCells1 - 1);
        float widthOfCards = faceNodeSide * nCells1 + cardsSouliation;
        float calcWidth = widthOfCards + border * 2;
        return calcWidth;
    }

    /**
     * The backdrop texture is this node's own, so it goes with the node, also when the next round
     * removes the node before its slide-out ends.
     */
    @Override
    public boolean remove() {
        texture.getTexture().dispose();
        return super.remove();
    }

    //region -----Slides-----
    public void slideIn() {
        animateGrid(true);
    }

    public void slideOut() {
        animateGrid(false);
    }

    private void animateGrid(boolean slidingIn) {
        float recordY = getY();
        if (slidingIn) {

            // getParent is dereferenced here, so slideIn must be called after the node has been
            // added to a parent.
            PeakLog.debug(TAG, null, "parent = " + getParent().getWidth());
            PeakLog.debug(TAG, null, "self = " + getWidth());
            addAction(Actions.sequence(
                            Actions.moveTo((widthAvailable - getWidth()) * 0.5f, recordY, slidingAnimationDuration, Interpolation.circle)
                    )
            );
        } else {
            //we calculate the x based on the node's width
            float xJustOutOfScreen = -getWidth();
            addAction(Actions.sequence(
                    Actions.moveTo(xJustOutOfScreen, recordY, slidingAnimationDuration, Interpolation.circle),
                    Actions.run(() -> this.remove())
            ));
        }
    }
    //endregion
}
