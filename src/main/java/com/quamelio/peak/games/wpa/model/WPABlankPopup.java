/*
 * A modal panel for choosing a letter: a full-screen background with a black square on top and one
 * preplaced tile for each key of the letter dictionary except "*". The constructor sorts the
 * letters case-insensitively and lays them out in five rows relative to the popup; the row sizes
 * depend on the letter count. On the first showPopup the tiles are moved by the popup's position
 * and added straight to the stage, so they are not children of this actor. After that, show and
 * hide only change their alpha and touchability. The popup starts transparent and never takes
 * touches itself.
 */
package com.quamelio.peak.games.wpa.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.games.wpa.asset.WPAAssetManager;
import com.quamelio.peak.games.wpa.model.WPAGridSprite.WPAGridGroup;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;

public class WPABlankPopup extends Actor {
    private static final String kWPABlank = "*";
    private TextureRegion bgTexture;
    /**
     * True until the first showPopup, which is the only call that moves the tiles and adds them to
     * the stage.
     */
    public boolean firstShow;
    /**
     * Tiles in sorted letter order; index i matches the i passed to each tile's constructor.
     */
    public ArrayList<WPAGridGroup> letters;
    private NSDictionary letterDictionary;
    /**
     * Mirrors the last showPopup or hidePopup call; the alpha is zero until the first show.
     */
    public boolean isVisible;
    private SHRBaseAssetManager assetManager;
    private TextureRegion texture;

    public WPABlankPopup(NSDictionary lettersDict, SHRBaseAssetManager assetManager, float size) {
        this.assetManager = assetManager;
        setTouchable(Touchable.disabled);
        setColor(1.0f, 1.0f, 1.0f, 0.0f);
        setSize(size, size);
        // A black square the size of the popup; the Texture copies the pixmap's pixels, so the
        // pixmap can be disposed straight away.
        Pixmap pixmap = new Pixmap((int) size, (int) size, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.BLACK);
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        // The WPA atlas must already be loaded in the asset manager before the popup is built.
        TextureAtlas atlas = assetManager.get(WPAAssetManager.WPA_TEXTURE_ATLAS, TextureAtlas.class);
        this.texture = new TextureRegion(texture);
        this.bgTexture = atlas.findRegion("WPAGridBackground");
        this.letterDictionary = lettersDict;
        this.firstShow = true;
        populateLetters();
    }

    private void populateLetters() {
        ArrayList<String> letterKeys = new ArrayList<>();
        for (String letter : this.letterDictionary.allKeys()) {
            if (!letter.equals("*")) {
                letterKeys.add(letter);
            }
        }
        // Case-insensitive sorting keeps upper- and lower-case keys in alphabetical order
        // together.
        Collections.sort(letterKeys, String.CASE_INSENSITIVE_ORDER);
        int totalNumber = letterKeys.size();

        // Rows are filled from row 4 down; the special rows hold a different number of tiles
        int numCols;
        int specialNumCols;
        int specialRow1 = 2;
        int specialRow2;
        // A row whose row value is r holds r+1 tiles (see the wrap below). For 21 letters:
        // 4+4+5+4+4 from the top row down; 24: 5+5+4+5+5; 27: 5+6+5+6+5, with rows 3 and 1
        // special; any other count: 5+5+6+5+5, which places 26 tiles.
        switch (totalNumber) {
            case 21:
                numCols = 3;
                specialNumCols = 4;
                specialRow2 = 2;
                break;
            case 24:
                numCols = 4;
                specialNumCols = 3;
                specialRow2 = 2;
                break;
            case 27:
                numCols = 4;
                specialNumCols = 5;
                specialRow1 = 1;
                specialRow2 = 3;
                break;
            default:
                numCols = 4;
                specialNumCols = 5;
                specialRow2 = 2;
                break;
        }
        // The widest row holds six tiles, so six tile widths span the whole popup.
        float tileSize = getWidth() / 6.0f;
        float borderSize = DPUtil.dp2px(3.0f);
        // Centres a row of numCols+1 tiles; with a width of 600 and numCols 3, (600 - 4*100)/2 =
        // 100.
        float xOffset = (getWidth() - ((numCols + 1) * tileSize)) / 2.0f;
        float specialXOffset = (getWidth() - ((specialNumCols + 1) * tileSize)) / 2.0f;
        // Centres the five rows vertically.
        float yOffset = (getHeight() - (5.0f * tileSize)) / 2.0f;
        this.letters = new ArrayList<>();
        int x = 0;
        int y = 4;
        for (int i = 0; i < letterKeys.size(); i++) {
            WPAGridGroup gridSquare = new WPAGridGroup(this.assetManager, letterKeys.get(i), 1, i, tileSize - (2.0f * borderSize));
            gridSquare.makeLetterPreplaced();
            this.letters.add(gridSquare);
            int rowLength = numCols;
            float offset = xOffset;
            if (y == specialRow1 || y == specialRow2) {
                rowLength = specialNumCols;
                offset = specialXOffset;
            }
            // Positions are local to the popup, inset by the border on the left and bottom;
            // showPopup later adds the popup's own position.
            gridSquare.setPosition((x * tileSize) + offset + borderSize, (y * tileSize) + yOffset + borderSize);
            // Shrinks letters by the same factor as the tile: with a tileSize of 100 and a border
            // of 6, (88/2)/(100/2) = 0.88.
            gridSquare.scaleLetters(((tileSize - (2.0f * borderSize)) / 2.0f) / (tileSize / 2.0f));
            x++;
            // x wraps only after passing rowLength, so each row takes rowLength+1 tiles before y
            // moves down one row.
            if (x > rowLength) {
                y--;
                x = 0;
            }
        }
    }

    public void showPopup() {
        // Lifts the popup above its siblings so that the black square covers them.
        setZIndex(1000);
        this.isVisible = true;
        setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // Tiles are offset and added to the stage once only; doing it again would add the offset
        // twice. Moving the popup after this does not move the tiles.
        if (this.firstShow) {
            this.firstShow = false;
            for (WPAGridGroup gridSquare : this.letters) {
                gridSquare.setPosition(gridSquare.getX() + getX(), gridSquare.getY() + getY());
                getStage().addActor(gridSquare);
            }
            return;
        }
        // Later shows only bring back tiles that hidePopup faded out and made untouchable.
        for (WPAGridGroup gridSquare : this.letters) {
            gridSquare.changeGroupAlpha(1.0f);
            gridSquare.setTouchable(Touchable.enabled);
        }
    }

    public void hidePopup() {
        this.isVisible = false;
        setColor(1.0f, 1.0f, 1.0f, 0.0f);
        for (WPAGridGroup gridSquare : this.letters) {
            gridSquare.changeGroupAlpha(0.0f);
            gridSquare.setTouchable(Touchable.disabled);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch holds pending draws, so it is ended to flush them before the GL blend state
        // changes, then begun again.
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(770, 771);
        batch.begin();
        batch.setColor(1.0f, 1.0f, 1.0f, getColor().a);
        // The background is stretched to the whole screen from the origin, not only the popup's
        // area.
        batch.draw(this.bgTexture, 0.0f, 0.0f, getOriginX(), getOriginY(), Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), getScaleX(), getScaleY(), getRotation());
        // Both draws use the actor's own alpha, not multiplied by parentAlpha.
        batch.draw(this.texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        // Restores the batch colour so later actors are not drawn with this popup's alpha.
        batch.setColor(1.0f, 1.0f, 1.0f, parentAlpha);
        batch.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();
    }
}
