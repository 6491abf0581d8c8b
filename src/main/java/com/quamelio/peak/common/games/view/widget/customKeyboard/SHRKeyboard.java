/*
 * Builds a scene2d keyboard group from atlas textures: a full-width enter key at the bottom, three
 * rows of letter keys stacked above it, and a backspace key at the right of the lowest letter row.
 * One scale factor, taken from the enter texture and the keyboard width, sizes every key. The
 * letter grid is spaced so its longest row spans the enter key's width. Touches on keys, or on an
 * underlay that catches touches missing every key, become the four Runnable callbacks. A letter is
 * stored in letterPressed before keyPress runs, so the callback reads it through getLetterPressed.
 */
package com.quamelio.peak.common.games.view.widget.customKeyboard;

import android.util.Log;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.widget.ColoredActor;
import com.quamelio.peak.common.games.view.widget.ScalableTextButton;

import java.util.ArrayList;
import java.util.List;

public class SHRKeyboard extends Group {

    /**
     * Fraction of a key's scaled height added as bottom padding to its label, applied to the enter
     * key and every letter key but not to the backspace key.
     */
    private static final float KEY_SHADOW_OFFSET = 0.08695652f;

    protected SHRGeneralAssetManager assetManager;

    private Runnable submitKeyPress;

    private Runnable backspaceKeyPress;

    private Runnable backspaceKeyLongPress;

    private Runnable keyPress;

    /**
     * Clear, non-touchable actor that only gives the group its full keyboardSize extent.
     */
    private ColoredActor keyboardArea;

    private ColoredActor keyboardBackground;

    /**
     * Plain actor covering the key area and kept behind every key; its listener handles touches
     * that no key claims.
     */
    private Actor keyboardUnderlay;

    private TextureAtlas keyboardTextureAtlas;

    private SHRKey enterKey;

    private SHRKey backspaceKey;

    private List<SHRKey> keyboardKeys;

    /**
     * Set by the letter listeners and by getNearestLetterKey just before keyPress runs; null until
     * the first letter press.
     */
    private String letterPressed;

    /**
     * Horizontal gap between letter keys, derived in setupKeyGrid; half of it also widens the
     * backspace hit zone in findNearestKey.
     */
    private float interKeyPadding;

    /**
     * Ratio of the target enter width to the enter texture width; every key is multiplied by it,
     * so keys keep their texture proportions.
     */
    private float keyboardKeyScaleFactor;

    private float keyboardWidth;

    private SHRKeyboardSetup keyboardSetup;

    public SHRKeyboard(final SHRGeneralAssetManager assetManager, TextureAtlas textureAtlas, Vector2 keyboardSize, Color keyboardBackgroundColor, Runnable submitKeyPress, Runnable backspaceKeyPress, Runnable backspaceKeyLongPress, Runnable keyPress) {
        super();
        this.assetManager = assetManager;
        this.keyboardWidth = keyboardSize.x;
        this.submitKeyPress = submitKeyPress;
        this.backspaceKeyPress = backspaceKeyPress;
        this.backspaceKeyLongPress = backspaceKeyLongPress;
        this.keyPress = keyPress;
        this.keyboardTextureAtlas = textureAtlas;

        keyboardArea = new ColoredActor(Color.CLEAR);
        keyboardArea.setTouchable(Touchable.disabled);
        keyboardArea.setSize(keyboardSize.x, keyboardSize.y);
        addActor(keyboardArea);
        keyboardBackground = new ColoredActor(keyboardBackgroundColor);
        keyboardBackground.setTouchable(Touchable.disabled);
        addActor(keyboardBackground);

        // Must exist before the enter key is built, since it supplies the submit label and the row
        // strings that setupKeyGrid uses.
        keyboardSetup = new SHRKeyboardSetup(assetManager);

        //setup submit key
        TextureRegion submitKeyTexture = getKeyTexture(SHRKeyboardConstants.enterKey);
        // The scale factor comes from the enter texture before any key is sized, because all later
        // keys reuse it.
        keyboardKeyScaleFactor = defineKeyScaleFactor(submitKeyTexture);
        ScalableTextButton.ScalableTextButtonStyle submitKeyStyle = setKeyStyle(submitKeyTexture, SHRGeneralAssetManager.GOTHAM_BOLD_FONT_FILE);
        enterKey = new SHRKey(keyboardSetup.submitText, submitKeyStyle);
        float submitKeyShadowSize = KEY_SHADOW_OFFSET;
        // Padding uses the unscaled height times the scale, which equals the scaled height times
        // the offset, so it is set before setSize.
        enterKey.padBottom(enterKey.getHeight() * keyboardKeyScaleFactor * submitKeyShadowSize);
        enterKey.setSize(enterKey.getWidth() * keyboardKeyScaleFactor, enterKey.getHeight() * keyboardKeyScaleFactor);
        // Centred horizontally and resting on the bottom padding; with a width of 960 in a
        // 1000-wide keyboard it starts at x = 20.
        enterKey.setPosition(keyboardWidth / 2 - enterKey.getWidth() / 2, SHRKeyboardConstants.KEYBOARD_BOTTOM_PADDING);
        addActor(enterKey);

        //setup backspace key
        TextureRegion backspaceKeyTexture = getKeyTexture(SHRKeyboardConstants.backspaceKey);
        ScalableTextButton.ScalableTextButtonStyle backspaceKeyStyle = setKeyStyle(backspaceKeyTexture);
        backspaceKey = new SHRKey("", backspaceKeyStyle);
        backspaceKey.setSize(backspaceKey.getWidth() * keyboardKeyScaleFactor, backspaceKey.getHeight() * keyboardKeyScaleFactor);
        // Right-aligned inside the side padding, at the same y as the lowest letter row, which
        // setupKeyGrid starts just above the enter key.
        backspaceKey.setPosition(keyboardWidth - backspaceKey.getWidth() - SHRKeyboardConstants.KEYBOARD_SIDE_PADDING, SHRKeyboardConstants.KEYBOARD_BOTTOM_PADDING + enterKey.getHeight() + SHRKeyboardConstants.KEY_ROWS_VERTICAL_PADDING);
        addActor(backspaceKey);

        // The grid reads enterKey's size and position, and the listeners need the keys and the
        // underlay, so these two calls stay after the enter and backspace setup and in this order.
        setupKeyGrid();
        setupKeyboardListeners();
    }

    /**
     * Creates one key per character in the order rowThree, rowTwo, rowOne, so keyboardKeys indexes
     * line up with the row sublist getters and rowThree sits lowest. All keys share one style and
     * take their spacing from the first key.
     */
    private void setupKeyGrid() {
        TextureRegion defaultKeyTexture = getKeyTexture(SHRKeyboardConstants.defaultKey);
        ScalableTextButton.ScalableTextButtonStyle defaultKeyStyle = setKeyStyle(defaultKeyTexture, SHRGeneralAssetManager.GOTHAM_MEDIUM_FONT_FILE);
        keyboardKeys = new ArrayList<SHRKey>();
        SHRKey key;
        // Duplicate characters each get their own key; an empty combined string leaves
        // keyboardKeys empty, and the get(0) below then throws.
        for (char c : (keyboardSetup.rowThree + keyboardSetup.rowTwo + keyboardSetup.rowOne).toCharArray()) {
            key = new SHRKey(String.valueOf(c), defaultKeyStyle);
            float keyShadowSize = KEY_SHADOW_OFFSET;
            key.padBottom(key.getHeight() * keyboardKeyScaleFactor * keyShadowSize);
            key.setSize(key.getWidth() * keyboardKeyScaleFactor, key.getHeight() * keyboardKeyScaleFactor);
            keyboardKeys.add(key);
            addActor(key);
        }

        Vector2 keyMargins = new Vector2(keyboardKeys.get(0).getWidth(), keyboardKeys.get(0).getHeight());
        float keyYPos = SHRKeyboardConstants.KEYBOARD_BOTTOM_PADDING + enterKey.getHeight() + SHRKeyboardConstants.KEY_ROWS_VERTICAL_PADDING;
        int keyCapRows = getLongestKeyboardRow();
        float totalKeysWidth = keyMargins.x * keyCapRows;
        // Spreads the longest row across the enter key's width: with an enter width of 960, key
        // width 80 and a longest row of 10, the gap is (960 - 800) / 9 ≈ 17.78. A longest row of
        // one key makes the divisor zero.
        interKeyPadding = (enterKey.getWidth() - totalKeysWidth) / (keyCapRows - 1);
        int[] rowKeyCapsCount = new int[]{keyboardSetup.rowThree.length(), keyboardSetup.rowTwo.length(), keyboardSetup.rowOne.length()};
        // Centres shorter rows by shifting them half the pitch of the missing keys: a 7-key row
        // under a 10-key maximum starts at 3 × 97.78 / 2 + 20 ≈ 166.67.
        float xPos = (keyCapRows - rowKeyCapsCount[0]) * (keyMargins.x + interKeyPadding) / 2 + SHRKeyboardConstants.KEYBOARD_SIDE_PADDING;
        int currentRow = 0;
        for (int i = 0; i < keyboardKeys.size(); i++) {
            keyboardKeys.get(i).setPosition(xPos, keyYPos);
            xPos += (keyMargins.x + interKeyPadding);
            // The last key of rowThree and the last key of rowTwo each end a row: y moves up by
            // one key height plus row padding, and x is re-centred for the next row's key count.
            if (i == rowKeyCapsCount[0] - 1 || i == rowKeyCapsCount[0] + rowKeyCapsCount[1] - 1) {
                keyYPos += (keyMargins.y + SHRKeyboardConstants.KEY_ROWS_VERTICAL_PADDING);
                currentRow ++;
                xPos = (keyCapRows - rowKeyCapsCount[currentRow]) * (keyMargins.x + interKeyPadding) / 2 + SHRKeyboardConstants.KEYBOARD_SIDE_PADDING;
            }
        }

        keyboardBackground.setSize(keyboardWidth, getKeyboardHeight());
        keyboardBackground.setZIndex(0);

        keyboardUnderlay = new Actor();
        keyboardUnderlay.setSize(keyboardWidth, getKeyboardHeight());
        keyboardUnderlay.setPosition(0, 0);
        addActor(keyboardUnderlay);
        // Moving the underlay to index 0 puts it below everything else. scene2d hit-tests children
        // from the top down, so keys get a touch first and the underlay only receives touches that
        // miss them. The background and the area are non-touchable, so neither blocks a touch.
        keyboardUnderlay.setZIndex(0);
    }

    /**
     * Each touchDown returns true, so its listener keeps receiving that pointer's later events.
     */
    private void setupKeyboardListeners() {
        getEnterKey().addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                submitKeyPress.run();
                return true;
            }
        });

        getBackspaceKey().addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                backspaceKeyPress.run();
                return true;
            }
        });

        // The backspace key carries both listeners. touchDown fires backspaceKeyPress at once, and
        // if the finger is held for 0.5 s within a 20-unit tap square, the gesture listener also
        // fires backspaceKeyLongPress.
        getBackspaceKey().addListener(new ActorGestureListener(SHRKeyboardConstants.KEYBOARD_SIDE_PADDING, 0.4f, 0.5f, 0.15f) {
            @Override
            public boolean longPress(Actor actor, float x, float y) {
                backspaceKeyLongPress.run();
                return super.longPress(actor, x, y);
            }
        });

        for (final SHRKey key : getKeyboardKeys()) {
            key.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Stored before keyPress runs so the callback sees this key's character.
                    letterPressed = key.getChar();
                    keyPress.run();
                    return true;
                }
            });
        }

        keyboardUnderlay.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Underlay coordinates equal group coordinates, since the underlay sits at 0,0.
                findNearestKey(x, y);
                return true;
            }
        });

    }

    // Maps a touch that missed every key to the key in the row it fell into
    public void findNearestKey(float x, float y) {
        // Splits the keyboard into horizontal bands from the bottom: the enter key plus 15 units,
        // then one band per letter row, each a key height plus row padding. The touch goes to the
        // nearest key within its band. With bottom padding 40, enter height 100 and key height 80,
        // the bands end at 155, 265, 375 and 510, the keyboard height.
        Vector2 dragCoordinates = new Vector2(x, y);
        float backspacePadding = interKeyPadding / 2;
        // Touches above the keyboard's height do nothing.
        if (y > getKeyboardHeight()) {
            return;
        }
        float submitMaxY = getEnterKey().getY() + getEnterKey().getHeight() + 15;
        // Anything in the lowest band counts as a submit, including touches to the left or right
        // of the enter key.
        if (y <= submitMaxY) {
            submitKeyPress.run();
            return;
        }
        // Each row band is the letter key height plus the row padding.
        float rowThreeMaxY = submitMaxY + keyboardKeys.get(0).getHeight() + SHRKeyboardConstants.KEY_ROWS_VERTICAL_PADDING;
        if (y > submitMaxY && y <= rowThreeMaxY) {
            // In the lowest letter band, touches at or right of the backspace key's left edge,
            // less half a key gap, go to backspace instead of a letter.
            if (x >= (backspaceKey.getX() - backspacePadding)) {
                backspaceKeyPress.run();
                return;
            }
            getNearestLetterKey(getKeysRowThree(), dragCoordinates);
            return;
        }
        float rowTwoMaxY = rowThreeMaxY + keyboardKeys.get(0).getHeight() + SHRKeyboardConstants.KEY_ROWS_VERTICAL_PADDING;
        if (y > rowThreeMaxY && y <= rowTwoMaxY) {
            getNearestLetterKey(getKeysRowTwo(), dragCoordinates);
            return;
        }
        if (y > rowTwoMaxY && y <= getKeyboardHeight()) {
            getNearestLetterKey(getKeysRowOne(), dragCoordinates);
            return;
        }
    }

    /**
     * Euclidean distance between two points, computed in double precision.
     */
    double distance(Vector2 p1, Vector2 p2) {
        return Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));
    }

    /**
     * Scans the given row for the key whose centre is closest to the touch and reports it like a
     * letter press; nothing is returned. On an empty row, the first key of the whole keyboard is
     * reported. Ties keep the earlier key, since only a strictly smaller distance replaces it.
     */
    public void getNearestLetterKey(List<SHRKey> keyCaps, Vector2 dragCoordinates) {
        SHRKey closest = getKeyboardKeys().get(0);
        float minDistance = 1000000;
        for (SHRKey key : keyCaps) {
            float dist = (float) distance(dragCoordinates, new Vector2(key.getX() + key.getWidth() / 2, key.getY() + key.getHeight() / 2));
            if (dist < minDistance) {
                minDistance = dist;
                closest = key;
            }
        }
        letterPressed = closest.getChar();
        keyPress.run();
    }

    public float getKeyboardHeight() {
        // Sum of the bottom padding, the enter height, three rows of key height plus row padding,
        // and the top padding, for example 40 + 100 + 3 × (80 + 30) + 40 = 510. It needs enterKey
        // and at least one letter key.
        return SHRKeyboardConstants.KEYBOARD_BOTTOM_PADDING + enterKey.getHeight() + (SHRKeyboardConstants.KEY_ROWS_VERTICAL_PADDING + keyboardKeys.get(0).getHeight()) * 3 + SHRKeyboardConstants.KEYBOARD_TOP_PADDING;
    }

    private float defineKeyScaleFactor(TextureRegion keyTexture) {
        // Scales the enter texture to the keyboard width minus both side paddings: a 1000-wide
        // keyboard and a 480-pixel texture give 960 / 480 = 2.
        float originalSubmitKeySize = keyTexture.getRegionWidth();
        float targetKeySize = keyboardWidth - SHRKeyboardConstants.KEYBOARD_SIDE_PADDING * 2;
        return targetKeySize / originalSubmitKeySize;
    }

    private TextureRegion getKeyTexture(String keyType) {
        // Returns a copy of the first atlas region, in atlas order, whose name contains keyType as
        // a case-sensitive substring; when none matches, it logs an error and returns null.
        for (TextureAtlas.AtlasRegion ar : keyboardTextureAtlas.getRegions()) {
            if (ar.name.contains(keyType)) {
                return new TextureRegion(keyboardTextureAtlas.findRegion(ar.name));
            }
        }
        Log.e("ERROR ", "ERROR - a keyboard region is incorrectly named in atlas!");
        return null;
    }

    private ScalableTextButton.ScalableTextButtonStyle setKeyStyle(TextureRegion keyTextureRegion) {
        // Style for a key with no label font: the region is tinted white for up, checked and over,
        // and light gray while pressed; each call builds its own Skin.
        Skin tmpSkin = new Skin();
        tmpSkin.add("default", keyTextureRegion);
        ScalableTextButton.ScalableTextButtonStyle tmpButtonStyle = new ScalableTextButton.ScalableTextButtonStyle();
        tmpButtonStyle.up = tmpSkin.newDrawable("default", Color.WHITE);
        tmpButtonStyle.down = tmpSkin.newDrawable("default", Color.LIGHT_GRAY);
        tmpButtonStyle.checked = tmpSkin.newDrawable("default", Color.WHITE);
        tmpButtonStyle.over = tmpSkin.newDrawable("default", Color.WHITE);
        return tmpButtonStyle;
    }

    private ScalableTextButton.ScalableTextButtonStyle setKeyStyle(TextureRegion keyTextureRegion, String gothamFont) {
        Skin tmpSkin = new Skin();
        tmpSkin.add("default", keyTextureRegion);
        ScalableTextButton.ScalableTextButtonStyle tmpButtonStyle = new ScalableTextButton.ScalableTextButtonStyle();
        tmpButtonStyle.up = tmpSkin.newDrawable("default", Color.WHITE);
        tmpButtonStyle.down = tmpSkin.newDrawable("default", Color.LIGHT_GRAY);
        tmpButtonStyle.checked = tmpSkin.newDrawable("default", Color.WHITE);
        tmpButtonStyle.over = tmpSkin.newDrawable("default", Color.WHITE);
        // This variant also loads a font at 22 units times the screen scale and uses the same
        // value as outputSize.
        tmpButtonStyle.font = assetManager.getFont(gothamFont, (DPUtil.screenScale() * 22f));
        tmpButtonStyle.outputSize = (DPUtil.screenScale() * 22f);
        return tmpButtonStyle;
    }

    private int getLongestKeyboardRow() {
        // Largest length among the three row strings, or zero when all are empty.
        int[] rows = new int[]{keyboardSetup.rowOne.length(), keyboardSetup.rowTwo.length(), keyboardSetup.rowThree.length()};
        int maxValue = 0;
        for (int i = 0; i < 3; i++) {
            if (rows[i] > maxValue) {
                maxValue = rows[i];
            }
        }
        return maxValue;

    }

    public String getLetterPressed() {
        return letterPressed;
    }

    public List<SHRKey> getKeyboardKeys() {
        return keyboardKeys;
    }

    public List<SHRKey> getKeysRowOne() {
        // The row getters return subList views on keyboardKeys, split in the same rowThree,
        // rowTwo, rowOne order as setupKeyGrid, so rowOne is the top row.
        return keyboardKeys.subList(keyboardSetup.rowThree.length() + keyboardSetup.rowTwo.length(), keyboardKeys.size());
    }

    public List<SHRKey> getKeysRowTwo() {
        return keyboardKeys.subList(keyboardSetup.rowThree.length(), keyboardSetup.rowTwo.length() + keyboardSetup.rowThree.length());
    }

    public List<SHRKey> getKeysRowThree() {
        return keyboardKeys.subList(0, keyboardSetup.rowThree.length());
    }

    public SHRKey getEnterKey() {
        return enterKey;
    }

    public SHRKey getBackspaceKey() {
        return backspaceKey;
    }

}
