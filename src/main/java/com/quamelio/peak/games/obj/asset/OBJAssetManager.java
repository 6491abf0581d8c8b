/*
 * Supplies the assets for this game: it queues a texture atlas, one sound and a particle effect,
 * and builds several lookups lazily on first use. Those lookups are the item records parsed from a
 * property list, per-image textures made from SVG assets, sound-playing actions, and flash
 * settings. All caches are plain fields with no locking. getRandomColour and checkColourUsed share
 * a per-shape record of handed-out colours, so each returned colour is marked used for that shape.
 */
package com.quamelio.peak.games.obj.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.FlashObject;
import com.quamelio.peak.games.obj.R;
import com.quamelio.peak.games.obj.model.OBJColour;
import com.quamelio.peak.games.obj.model.OBJConstants;
import com.quamelio.peak.games.obj.sprites.TextureUtils;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OBJAssetManager extends SHRGeneralAssetManager {

    /**
     * One map per entry of the plist's "items" array, built by loadItemList on the first getData
     * call and null until then.
     */
    private Map<String, String>[] items;
    private Map<String, TextureRegion> shapeTextures;
    private Map<String, Sound> audioMap;
    private SHRRandom generator;
    /**
     * Keyed by shape string, these lists only grow because nothing here removes colours.
     */
    private Map<String, List<String>> usedShapeColours;
    private FlashObject.FlashObjectDTO blueFlashDTO;
    private FlashObject.FlashObjectDTO redFlashDTO;

    public OBJAssetManager(Context context, IAssetLoadingConfig config, IAssetPackageResolver assetPackageResolver, String assetPackagePath) {
	    super(context, config, assetPackageResolver, assetPackagePath);
    }

    public OBJAssetManager(Context context, FileHandleResolver resolver, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver assetPackageResolver,
		                       String assetPackagePath) {
	    super(context, resolver, assetLoadingConfig, assetPackageResolver, assetPackagePath);
    }

	@Override
	public void loadFonts() {
		// Overridden as a no-op, so this manager queues no fonts itself.
		return;
	}

    private void loadItemList() {
        // An empty dictionary raises AssertionError. The casts below expect "items" to be an array
        // of dictionaries with string keys and values, and other content fails with
        // ClassCastException.
        NSDictionary dict = (NSDictionary) SHRPropertyListParser.parsePList(getContext(), R.raw.objitemlist);
        if (dict.isEmpty()) {
            throw new AssertionError();
        }
        Object[] itemArray = (Object[]) dict.get("items").toJavaObject();
        items = new Map[itemArray.length];
        for (int i = 0; i < itemArray.length; i++) {
            Map<String, String> itemMap = new HashMap<>();
            Map<Object, Object> dictMap = (Map) itemArray[i];
            for (Object key : dictMap.keySet()) {
                itemMap.put((String) key, (String) dictMap.get(key));
            }
            items[i] = itemMap;
        }
    }

	@Override
	public void loadTextures() {
		load("drawable/OBJAssets.atlas", TextureAtlas.class);
	}

	@Override
	public void loadSounds() {
		load("audio/sfx_wordFresh_tileAppear02.wav", Sound.class);
	}

	@Override
	public void loadParticles() {
		// The superclass particles are queued first, then WhiteExplode is added.
		super.loadParticles();
		load("particles/WhiteExplode.p", ParticleEffect.class);
	}

    /**
     * Linear search over the parsed items, matching on the "name" key with an "OBJitem" prefix, so
     * an argument of "7" matches the name "OBJitem7". An item without "name" throws
     * NullPointerException, and no match throws AssertionError. The stored map itself is returned,
     * so a caller's edits change later lookups.
     */
    public Map<String, String> getData(String imageFilename) {
        if (items == null) {
            loadItemList();
        }
        for (Map<String, String> i : items) {
            if (i.get("name").equals("OBJitem" + imageFilename)) {
                return i;
            }
        }
        throw new AssertionError("shape not found");
    }

    /**
     * Each image string is converted from SVG at most once, and later calls return the same
     * TextureRegion.
     */
    public TextureRegion getShapeTexture(String image) {
        if (shapeTextures == null) {
            shapeTextures = new HashMap<>();
        }
        if (shapeTextures.containsKey(image)) {
            return shapeTextures.get(image);
        } else {
            TextureRegion createdTexture = TextureUtils.createTextureFromSVGAsset(image, assetPackagePath, getContext());
            shapeTextures.put(image, createdTexture);
            return createdTexture;
        }
    }

	/**
	 * The map is filled on the first call through get(), so all three sounds must already be
	 * loaded by then. An unknown name is not detected here, only when the returned action runs.
	 */
	public Action getSoundAction(final String soundName) {
		if (audioMap == null) {
			audioMap = new HashMap<>();
			audioMap.put("audio/sfx_wordFresh_tileAppear02.wav", get("audio/sfx_wordFresh_tileAppear02.wav", Sound.class));
			audioMap.put("audio/GUICorrect.wav", get("audio/GUICorrect.wav", Sound.class));
			audioMap.put("audio/GUIWrong.wav", get("audio/GUIWrong.wav", Sound.class));
		}

		return Actions.run(() -> {
			Sound soundToPlay = audioMap.get(soundName);
			if (soundToPlay == null) {
				throw new AssertionError();
			}
			SHRGameScene.playSound(soundToPlay);
		});
	}

    /**
     * Draws until checkColourUsed reports the colour as new for this shape. For example, if
     * "circle" already got colour A, a draw of A is retried and a draw of B is returned and
     * recorded.
     */
    public String getRandomColour(String shapeString) {
        String colour;
        do {
            colour = getRandomColour();
        } while (checkColourUsed(shapeString, colour));
        return colour;
    }

    private String getRandomColour() {
        if (generator == null) {
            generator = new SHRDefaultRandom();
        }
        // Picks an entry of OBJConstants.allColours by an index drawn with the array length as
        // bound, using one generator created on first use.
        return OBJConstants.allColours[generator.nextInt(OBJConstants.allColours.length)];
    }

    public FlashObject.FlashObjectDTO getBlueFlashDTO() {
        if (blueFlashDTO == null) {
            // Created once and shared by every caller. The red variant differs only in colour and
            // in its second value, 0.6 instead of 0.3.
            blueFlashDTO = new FlashObject.FlashObjectDTO(OBJColour.objFlashBlue, 0.3f, 0.0f, 0.1f, 0.67f);
        }
        return blueFlashDTO;
    }

    public FlashObject.FlashObjectDTO getRedFlashDTO() {
        if (redFlashDTO == null) {
            redFlashDTO = new FlashObject.FlashObjectDTO(OBJColour.objFlashRed, 0.6f, 0.0f, 0.1f, 0.67f);
        }
        return redFlashDTO;
    }

    /**
     * Checking and marking happen together. It returns true only for a colour already recorded,
     * and otherwise it records the colour and returns false, so calling it changes state.
     */
    private boolean checkColourUsed(String shapeString, String colour) {
        if (usedShapeColours == null) {
            usedShapeColours = new HashMap<>();
        }
        List<String> usedColours = usedShapeColours.get(shapeString);
        if (usedColours != null) {
            if (usedColours.contains(colour)) {
                return true;
            } else {
                usedColours.add(colour);
                return false;
            }
        } else {
            usedColours = new ArrayList<>();
            usedColours.add(colour);
            usedShapeColours.put(shapeString, usedColours);
            return false;
        }
    }
}
