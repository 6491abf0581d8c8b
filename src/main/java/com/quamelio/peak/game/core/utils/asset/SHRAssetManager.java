/*
 * Acts as a composite asset manager that forwards each loading, update, disposal and clear call to
 * its child managers in array order. Lookups differ in which child wins: fonts and the dictionary
 * helper come from the first child that returns one, while get takes the last child reporting the
 * asset loaded. The children array must be set, through the varargs constructor or setChildren,
 * before any of these calls, since each one iterates it directly.
 */
package com.quamelio.peak.game.core.utils.asset;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.quamelio.peak.game.core.model.asset.databases.SHRDictionaryHelper;

public class SHRAssetManager extends SHRBaseAssetManager {

    private SHRBaseAssetManager[] children;

    public SHRAssetManager() {
    }

    public SHRAssetManager(SHRBaseAssetManager... children) {
        this.children = children;
    }

    @Override
    public void loadResources() {
        for (SHRBaseAssetManager assetManager : children) {
            assetManager.loadResources();
        }
    }

    @Override
    public void loadTextures() {
        for (SHRBaseAssetManager assetManager : children) {
            assetManager.loadTextures();
        }
    }

    @Override
    public void loadFonts() {
        for (SHRBaseAssetManager assetManager : children) {
            assetManager.loadFonts();
        }
    }

    @Override
    public void loadSounds() {
        for (SHRBaseAssetManager assetManager : children) {
            assetManager.loadSounds();
        }
    }

    @Override
    public SHRDictionaryHelper getDictionaryHelper() {
        // Returns the first non-null helper in child order, or null when no child has one.
        SHRDictionaryHelper dictionaryHelper = null;
        for (SHRBaseAssetManager manager : children) {
            dictionaryHelper = manager.getDictionaryHelper();
            if (dictionaryHelper != null) {
                return dictionaryHelper;
            }
        }
        return dictionaryHelper;
    }

    @Override
    public synchronized boolean update() {
        boolean done = true ;
        for (SHRBaseAssetManager assetManager : children) {
            // The non-short-circuit &= keeps calling update on every child even after one reports
            // unfinished work. The result is true only when all children are done, and it is true
            // for an empty array.
            done &= assetManager.update();
        }
        return done;
    }

    @Override
    public void finishLoading() {
        long now = System.currentTimeMillis();

        // Each child's finishLoading runs to completion before the next one starts.
        for (SHRBaseAssetManager assetManager : children) {
            assetManager.finishLoading();
        }

        long after = System.currentTimeMillis();
        new StringBuilder("loading ended @ ").append(after).append(" / took : ")
                .append(after - now).append(" ms");
    }

    @Override
    public synchronized <T> T get(final String fileName, Class<T> type) {
        T asset = null;
        for (SHRBaseAssetManager manager: children) {
            // The loop does not stop at a match, so when several children hold the same file, the
            // last one's asset is returned.
            if (manager.isLoaded(fileName, type)) {
                asset = manager.get(fileName, type);
            }
        }
        if (asset == null)
            throw new GdxRuntimeException("Asset not loaded: " + fileName);
        return asset;
    }

    @Override
    public BitmapFont getFont(final String resourceName, final float fontSize) {
        BitmapFont bitmapFont = null;
        for (SHRBaseAssetManager manager : children) {
            // The first child returning a non-null font wins; if none does, the exception names
            // the resource and size.
            bitmapFont = manager.getFont(resourceName, fontSize);
            if (bitmapFont != null) {
                return bitmapFont;
            }
        }
        throw new GdxRuntimeException("Font not loaded: " + resourceName + " for size : " + fontSize);
    }

    @Override
    public synchronized void dispose() {
        int i = 1;
        for (SHRBaseAssetManager assetManager : children) {
            new StringBuilder("Disposing child ").append(i).append(" of ").append(children.length);
            assetManager.dispose();
            i++;
        }
        // Children are disposed before this manager's own state.
        super.dispose();
    }

    @Override
    public synchronized void clear() {
        for (SHRBaseAssetManager assetManager : children) {
            assetManager.clear();
        }

        // Same order as dispose: children first, then this manager.
        super.clear();
    }

    public SHRBaseAssetManager[] getChildren() {
        return children;
    }

    public void setChildren(SHRBaseAssetManager... children) {
        this.children = children;
    }
}
