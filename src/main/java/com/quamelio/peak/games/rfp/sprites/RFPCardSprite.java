/*
 * Draws one card as a scene2d actor: an inactive face until selected, then a randomly themed
 * background showing the man and the woman with their face overlays. The constructor fetches
 * atlases already loaded by RFPAssetManager and sizes the actor to the inactive region.
 * configureWithCard then picks a theme and resolves the regions from the card, and setSelected
 * switches draw between the two looks.
 */
package com.quamelio.peak.games.rfp.sprites;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.games.rfp.R;
import com.quamelio.peak.games.rfp.asset.RFPAssetManager;
import com.quamelio.peak.games.rfp.model.RFPCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RFPCardSprite extends Actor {

    private static final String CITY = "City";
    private static final String BEACH = "Beach";
    private static final String HILL = "Hills";
    private static final String MOUNTAIN = "Mountain";
    private Map<String, TextureAtlas> availableAssetsAtlases;
    private TextureRegion backgroundTexture;
    private TextureRegion firstTexture;
    private TextureRegion firstTextureOverlay;
    private TextureRegion secondTexture;
    private TextureRegion secondTextureOverlay;
    private TextureRegion inactiveTexture;

    private SHRRandom randomGenerator;
    private boolean selected;
    private boolean smallTextures;

    /**
     * Layout fractions of the card size. Figures sit 7% of the height above the bottom, are 36% of
     * the width wide, and are centred at 30% and 70% of the width. Each face overlay is centred at
     * FACE_VERTICAL_OFFSET_PERC of its figure's height.
     */
    private static final float TEXTURE_Y_MARGIN = 0.07f;

    private static final float FACE_VERTICAL_OFFSET_PERC = 0.5442765f;

    private static final float LEFT_TEXTURE_X_PERC = 0.3f;
    private static final float RIGHT_TEXTURE_X_PERC = 0.7f;
    private static final float TEXTURE_WIDTH_PERC = 0.36f;
    private static final float HALF_PERC = 0.5f;

    public RFPCardSprite(RFPAssetManager assetManager, boolean smallTextures) {
        this(assetManager, smallTextures, new SHRDefaultRandom());
    }

    public RFPCardSprite(RFPAssetManager assetManager, boolean smallTextures, SHRRandom random) {


        // The atlases must already be loaded by the asset manager. The actor's size comes from the
        // inactive region, so both looks share one size.
        TextureAtlas atlas = assetManager.get(RFPAssetManager.RFP_INACTIVE_ASSETS, TextureAtlas.class);
        inactiveTexture = atlas.findRegion(smallTextures ? RFPAssetManager.RFP_BACKGROUND_SMALL : RFPAssetManager.RFP_BACKGROUND);
        setSize(inactiveTexture.getRegionWidth(), inactiveTexture.getRegionHeight());

        randomGenerator = random;
        this.smallTextures = smallTextures;

        // This suffix must match the one used by RFPAssetManager.loadTextures, or the formatted
        // paths name atlases that were never loaded.
        String pack = ResUtils.getStringResource(assetManager.getContext(), R.string.rfp_asset_suffix);

        availableAssetsAtlases = new HashMap<>();
        availableAssetsAtlases.put(CITY, assetManager.get(String.format(RFPAssetManager.RFP_CITY_ASSETS, pack), TextureAtlas.class));
        availableAssetsAtlases.put(BEACH, assetManager.get(String.format(RFPAssetManager.RFP_BEACH_ASSETS, pack), TextureAtlas.class));
        availableAssetsAtlases.put(HILL, assetManager.get(String.format(RFPAssetManager.RFP_HILL_ASSETS, pack), TextureAtlas.class));
        availableAssetsAtlases.put(MOUNTAIN, assetManager.get(String.format(RFPAssetManager.RFP_MOUNTAIN_ASSETS, pack), TextureAtlas.class));
    }

    @Override
    public void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);
        // The inactive look is also drawn until configureWithCard has run, because
        // backgroundTexture is still null before then.
        if (selected && backgroundTexture != null) {
            // Draw background
            batch.draw(backgroundTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

            // Figure height keeps the base region's aspect ratio. For a card 400 wide, each figure
            // is 144 wide, with left edges at x+48 and x+208, so they are centred at x+120 and
            // x+280.
            float textureWidth = TEXTURE_WIDTH_PERC * getWidth();
            float textureHeight = textureWidth * firstTexture.getRegionHeight() / firstTexture.getRegionWidth();

            float firstTextureX = getX() - textureWidth / 2f + LEFT_TEXTURE_X_PERC * getWidth();
            float secondTextureX = getX() - textureWidth / 2f + RIGHT_TEXTURE_X_PERC * getWidth();
            float textureY = getY() + TEXTURE_Y_MARGIN * getHeight();

            // Draw boy/girl
            batch.draw(firstTexture, firstTextureX, textureY, getOriginX(), getOriginY(), textureWidth, textureHeight, getScaleX(), getScaleY(), getRotation());
            if (firstTextureOverlay != null) {
                // The overlay is scaled by the same factor as its figure, keeps its own aspect
                // ratio, and is centred horizontally on the figure.
                float faceWidth = textureWidth * firstTextureOverlay.getRegionWidth() / firstTexture.getRegionWidth();
                float faceHeight = faceWidth * firstTextureOverlay.getRegionHeight() / firstTextureOverlay.getRegionWidth();
                batch.draw(firstTextureOverlay, firstTextureX + textureWidth * HALF_PERC - faceWidth * HALF_PERC, textureY + textureHeight * FACE_VERTICAL_OFFSET_PERC - faceHeight * HALF_PERC, getOriginX(), getOriginY(), faceWidth, faceHeight, getScaleX(), getScaleY(), getRotation());
            }

            batch.draw(secondTexture, secondTextureX, textureY, getOriginX(), getOriginY(), textureWidth, textureHeight, getScaleX(), getScaleY(), getRotation());
            if (secondTextureOverlay != null) {
                float faceWidth = textureWidth * secondTextureOverlay.getRegionWidth() / secondTexture.getRegionWidth();
                float faceHeight = faceWidth * secondTextureOverlay.getRegionHeight() / secondTextureOverlay.getRegionWidth();
                batch.draw(secondTextureOverlay, secondTextureX + textureWidth * HALF_PERC - faceWidth * HALF_PERC, textureY + textureHeight * FACE_VERTICAL_OFFSET_PERC - faceHeight * HALF_PERC, getOriginX(), getOriginY(), faceWidth, faceHeight, getScaleX(), getScaleY(), getRotation());
            }
        } else {
            batch.draw(inactiveTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }
    }

    public float getIntrinsicHeight() {
        return inactiveTexture.getRegionHeight();
    }

    public float getIntrinsicWidth() {
        return inactiveTexture.getRegionWidth();
    }

    public void configureWithCard(RFPCard card) {

        // Copies the key set into a list so it can be indexed with a random number from 0 to 3.
        // The list follows HashMap order, so the chosen theme depends on both that order and the
        // random draw.
        String key = new ArrayList<>(availableAssetsAtlases.keySet()).get(randomGenerator.nextInt(availableAssetsAtlases.keySet().size()));
        TextureAtlas atlas = availableAssetsAtlases.get(key);

        // For example, the Beach theme with small textures looks up REFBeachBackgroundSmallShadow.
        backgroundTexture = atlas.findRegion("REF" + key + "Background" + (smallTextures ? "Small" : "") + "Shadow");

        // Both figures use region number 1 as the base. Each overlay uses the number derived from
        // that person's happy and glasses state.
        TextureRegion textureA = getTextureRegion(atlas, key, true, "1");
        TextureRegion textureB = getTextureRegion(atlas, key, false, "1");

        TextureRegion textureOverlayA = getTextureRegion(atlas, key, true, cardToTextureNumber(card, true));
        TextureRegion textureOverlayB = getTextureRegion(atlas, key, false, cardToTextureNumber(card, false));

        // The A regions belong to the man, so manFirst puts him in the left slot and the woman on
        // the right; otherwise they swap.
        firstTexture = card.isManFirst() ? textureA : textureB;
        firstTextureOverlay = card.isManFirst() ? textureOverlayA : textureOverlayB;
        secondTexture = card.isManFirst() ? textureB : textureA;
        secondTextureOverlay = card.isManFirst() ? textureOverlayB : textureOverlayA;
    }

    private TextureRegion getTextureRegion(TextureAtlas atlas, String key, boolean isBoy, String withNumber) {
        // A null number gives a null region, which draw treats as no overlay.
        if (withNumber != null) {
            return atlas.findRegion("REF" + key + (isBoy ? "Boy" : "Girl") + withNumber);
        }
        return null;
    }

    private String cardToTextureNumber(RFPCard card, boolean isBoy) {
        int happy;
        int glasses;

        if (isBoy) {
            happy = toInt(card.isManHappy());
            glasses = toInt(card.isManGlasses());
        } else {
            happy = toInt(card.isWomanHappy());
            glasses = toInt(card.isWomanGlasses());
        }

        // Packs the state into 0 to 3, with happy as bit 0 and glasses as bit 1. Sad with glasses
        // gives 0 + 2 = 2, which selects region 3. Happy with glasses gives 3, which returns null,
        // so no overlay is drawn.
        switch (happy + (glasses << 1)) {
            case 0: // Sad no glasses
                return "4";
            case 1: // Happy no glasses
                return "2";
            case 2: // Sad with glasses
                return "3";
            default:
                return null;
        }
    }

    private int toInt(boolean a) {
        return a ? 1 : 0;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
