/*
 * Extends the libGDX AssetManager so that every load, lookup and unload is routed either to
 * itself, using the primary resolver, or to a secondary AssetManager whose file names carry an
 * asset-package prefix. The constructors chain into the last one, which runs init (typeface map,
 * FreeType loaders, font flags read from resources) before creating the secondary manager. Texture
 * atlases are queued from a quality-specific drawable folder with fallbacks, and may be split into
 * numbered parts. Fonts are registered per GameTypeface and queued as one BitmapFont per pixel
 * size, and getFont returns the exact or the closest loaded size. It also keeps lazily created
 * dictionary and letters helpers.
 */
package com.quamelio.peak.common.games.utils.asset;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.quamelio.peak.common.games.R;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.dictionary.SHRDictionaryPackageHelper;
import com.quamelio.peak.common.games.model.game.problem.SHRGameLettersHelper;
import com.quamelio.peak.common.games.utils.asset.font.GameTypeface;
import com.quamelio.peak.common.games.utils.asset.font.SHRFontLoadingManager;
import com.quamelio.peak.common.games.utils.view.FontUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SHRBaseAssetManager extends AssetManager implements SHRAssetLoadingManager, SHRFontLoadingManager {

    /**
     * Base folder name; loadAtlasesWithName appends "-" plus the assets_quality string resource to
     * it to form the quality-specific folder.
     */
    private static final String DRAWABLE_FOLDER = "drawable";

    /**
     * Registered typefaces keyed by font file path; loadFont fills it and getFont reads it.
     */
    protected Map<String, GameTypeface> availableTypefaces;
    private SHRDictionaryPackageHelper dictionaryHelper;
    private SHRGameLettersHelper lettersHelper;

    public static final String MATHS_CHARS = "0123456789+-=/*×÷";
    public static final String NUMERIC_CHARS = "0123456789";

    private Context context;
    private boolean incrementalFontLoader;
    private boolean mipMapFiltersForFonts;
    private IAssetLoadingConfig assetsLoadingConfig;
    private IAssetPackageResolver assetPackageResolver;
    /**
     * Holds the assets whose prefixed path exists under its own resolver; load, get, isLoaded and
     * unload check it before the primary manager.
     */
    private AssetManager secondaryAssetManager;

    /**
     * Package id plus a trailing "/", prepended to unprefixed file names whenever the secondary
     * manager or resolver is used.
     */
    protected String assetPackagePath;

    public SHRBaseAssetManager(Context context, IAssetLoadingConfig config, IAssetPackageResolver assetPackageResolver, String assetBundleName) {
        // Takes the primary resolver from the config for this context, then continues with the
        // config's secondary resolver.
        this(context, config.getFileHandleResolver(context), config, assetPackageResolver, assetBundleName);
    }

    public SHRBaseAssetManager(Context context, FileHandleResolver fileHandleResolver, IAssetLoadingConfig assetsLoadingConfig, IAssetPackageResolver assetPackageResolver, String assetBundleName) {
        this(context, fileHandleResolver, assetsLoadingConfig.getSecondaryFileHandleResolver(), assetsLoadingConfig, assetPackageResolver, assetBundleName);
    }

    public SHRBaseAssetManager(Context context, FileHandleResolver fileHandleResolver, FileHandleResolver secondaryFileHandleResolver, IAssetLoadingConfig assetsLoadingConfig, IAssetPackageResolver assetPackageResolver, String assetBundleName) {

        super(fileHandleResolver);

        this.context = context;
        this.assetsLoadingConfig = assetsLoadingConfig;
        this.assetPackageResolver = assetPackageResolver;

        // init runs while secondaryAssetManager is still null, so init and setLoaders must not
        // call the overridden load, get, isLoaded or update, all of which dereference it.
        init();
        initSecondaryAssetManager(secondaryFileHandleResolver, assetBundleName);
    }

    protected void initSecondaryAssetManager(FileHandleResolver fileHandleResolver, String assetBundleName) {

        this.secondaryAssetManager = new AssetManager(fileHandleResolver);
        // With a package id of, for example, "pack", a file "drawable/ui.atlas" is looked up in
        // the secondary resolver as "pack/drawable/ui.atlas".
        String assPath = assetPackageResolver.getAssetPackageId(assetBundleName);
        this.assetPackagePath = assPath + "/";

    }

    protected void init(){
        this.availableTypefaces = new HashMap<String, GameTypeface>();
        setLoaders();
    }

    protected void setLoaders() {

        // The font loaders use their own InternalFileHandleResolver, whatever primary resolver was
        // passed to the constructor.
        InternalFileHandleResolver fileHandleResolver = new InternalFileHandleResolver();

        Log.d("SHRBaseAssetManager", "Loading assets from internal loader");

        setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(fileHandleResolver));
        // BitmapFont files ending in either .ttf or .otf are generated through FreeType rather
        // than read as bitmap font files.
        setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(fileHandleResolver));
        setLoader(BitmapFont.class, ".otf", new FreetypeFontLoader(fileHandleResolver));

        // These two resource flags become the defaults used by the no-argument
        // getDefaultFontLoaderParameter.
        this.incrementalFontLoader = context.getResources().getBoolean(R.bool.incremental_font_loader);
        this.mipMapFiltersForFonts = context.getResources().getBoolean(R.bool.mipmap_filters_for_fonts);

    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Calls the four loading hooks in a fixed order: textures, fonts, sounds, then particles.
     */
    public void loadResources() {
        loadTextures();
        loadFonts();
        loadSounds();
        loadParticles();
    }

    /**
     * Empty by default, so loadResources does nothing for particles unless a subclass overrides
     * this.
     */
    @Override
    public void loadParticles() {

    }

    /**
     * Only the first name decides the folder used for every name. With quality "hd" and first name
     * "ui": if neither "drawable-hd/ui.atlas" nor "drawable-hd/ui.0.atlas" exists in the primary
     * resolver, the base "drawable" pair is tried there; if one of those exists, "drawable" is
     * used. Otherwise "drawable-hd" is kept only when the prefixed pair exists in the secondary
     * resolver, else "drawable". The returned folder is the prefix to pass to getAtlasWithName; an
     * empty array of names returns null and queues nothing.
     */
    protected String loadAtlasesWithName(String... names) {

        if( names.length == 0 ) {
            return null;
        }

        String path = DRAWABLE_FOLDER + "-" + this.getContext().getResources().getString(R.string.assets_quality);

        Log.d("DEBUG","Assets folder for this device: "+path);

        String subpath = "/" + names[0];
        String file1 =  subpath + ".atlas";
        String file2 =  subpath + ".0.atlas";

        FileHandleResolver internalFileHandleResolver = getFileHandleResolver();

        if (!pathExists(path + file1, internalFileHandleResolver) && !pathExists(path + file2, internalFileHandleResolver)) {
            if (!pathExists(DRAWABLE_FOLDER + file1, internalFileHandleResolver) && !pathExists(DRAWABLE_FOLDER + file2, internalFileHandleResolver))  {
                FileHandleResolver externalFileHandleResolver = getSecondaryFileHandleResolver();
                if (!pathExists(assetPackagePath + path + file1, externalFileHandleResolver) && !pathExists(assetPackagePath + path + file2, externalFileHandleResolver)) {
                    path = DRAWABLE_FOLDER;
                }
            } else {
                path = DRAWABLE_FOLDER;
            }
        }

        for( String name : names ) {
            // An unsplit atlas wins; otherwise parts name.0, name.1, ... are queued until the
            // first missing index. A name with neither form queues nothing.
            if( !loadResourcesWithName(path, name) ) {
                int i = 0;
                while( loadResourcesWithName(path, name + "." + Integer.toString(i)) ) {
                    i++;
                }
            }
        }

        return path;
    }

    /**
     * Returns the atlas with the given name from the given folder, or its numbered parts if it was split.
     */
    public TextureAtlas[] getAtlasWithName(String name, String prefix) {

        // A found unsplit atlas means numbered parts are never checked; otherwise parts are
        // collected from index 0 up to the first gap, giving an empty array if part 0 is missing.
        // Found atlases must already be loaded, because get fails on assets that are not loaded.
        List<TextureAtlas> atlases = new ArrayList<TextureAtlas>();

        TextureAtlas atlas = getResourcesWithName(prefix, name);

        if( atlas == null ) {
            int i = 0;
            while( true ) {
                atlas = getResourcesWithName(prefix, name + "." + Integer.toString(i++));

                if( atlas != null ) {
                    atlases.add(atlas);
                }

                if( atlas == null ) {
                    break;
                }
            }
        } else {
            atlases.add(atlas);
        }

        return atlases.toArray(new TextureAtlas[0]);
    }

    private boolean pathExists(String path, FileHandleResolver fileHandleResolver) {
        FileHandle handle = fileHandleResolver.resolve(path);
        // A null handle counts as a missing file.
        if (handle != null) {
            return handle.exists();
        }
        return false;
    }

    private TextureAtlas getResourcesWithName(String path, String name) {

        String atlasPath = path + "/" + name + ".atlas";

        FileHandleResolver fileHandleResolver = getFileHandleResolver();
        FileHandleResolver secondaryFileHandleResolver = getSecondaryFileHandleResolver();

        // Existence is checked in both resolvers, and the overridden get then returns the copy
        // from whichever manager has it loaded.
        if (pathExists(atlasPath, fileHandleResolver) || pathExists(assetPackagePath + atlasPath, secondaryFileHandleResolver)) {
            Log.d("DEBUG", "Loading Texture:" + atlasPath);
            return get(atlasPath, TextureAtlas.class);
        } else {
            return null;
        }
    }

    private boolean loadResourcesWithName(String path, String name) {

        String atlasPath = path + "/" + name + ".atlas";

        FileHandleResolver fileHandleResolver = getFileHandleResolver();
        FileHandleResolver secondaryFileHandleResolver = getSecondaryFileHandleResolver();

        // Queues through the overridden load, which sends the file to the secondary manager
        // whenever the prefixed path exists there, even if the primary resolver also has it.
        if (pathExists(atlasPath, fileHandleResolver) || pathExists(assetPackagePath + atlasPath, secondaryFileHandleResolver)) {
            Log.d("DEBUG", "Loading Texture:" + atlasPath);
            load(atlasPath, TextureAtlas.class);

            return true;
        } else {
            return false;
        }
    }

    public synchronized void dispose() {
        Log.d("Lifecycle", "Disposing an asset manager");
        // The listener is detached from both managers before either is disposed; the secondary
        // manager is then disposed before this one.
        setErrorListener(null);

        if (secondaryAssetManager != null) {
            secondaryAssetManager.setErrorListener(null);
            secondaryAssetManager.dispose();
        }
        super.dispose();
    }

    /**
     * Loads the dictionary package for the configured language code
     */
    public void loadDictionary() {
        // The dictionary package name is the fixed prefix followed by the language_code string
        // resource.
        String packageName = "com.peak.packages.dictionaries." + context.getResources().getString(R.string.language_code);
        dictionaryHelper = new SHRDictionaryPackageHelper(context, packageName, null);
    }

    /**
     * Closes the dictionary helper, if any
     */
    public void clearDictionary() {
        if( dictionaryHelper != null ) {
            try {
                // An IllegalArgumentException from close is swallowed, and the field keeps its
                // reference, so a later getDictionaryHelper returns the closed instance rather
                // than reloading.
                dictionaryHelper.close();
            } catch (IllegalArgumentException e) {

            }
        }
    }

    public SHRDictionaryPackageHelper getDictionaryHelper() {
        // Loads the dictionary lazily on the first call.
        if( dictionaryHelper == null ) {
            this.loadDictionary();
        }
        return dictionaryHelper;
    }

    /**
     * Drops the cached instance of SHRGameLettersHelper
     */
    public void clearLettersHelper() {
        lettersHelper = null;
    }

    public SHRGameLettersHelper getLettersHelper(String language) {
        // The language is only used on the first call; later calls return the cached helper
        // whatever language they pass, until clearLettersHelper drops it.
        if( lettersHelper == null ) {
            lettersHelper = new SHRGameLettersHelper(context, language);
        }
        return lettersHelper;
    }

    /**
     * Overrides {@link AssetManager#clear} to also close the dictionary
     */
    @Override
    public synchronized void clear() {
        // Closes the dictionary before super.clear; super.clear only clears this manager's own
        // assets, not the secondary manager's.
        this.clearDictionary();
        super.clear();
    }

    public GameTypeface getCachedGameTypeface(String typefacePath) {
        GameTypeface typeface;
        // A typeface that is not yet registered is returned as a new instance without being added
        // to the map; loadFont registers it.
        if (availableTypefaces != null && availableTypefaces.containsKey(typefacePath)) {
            typeface = availableTypefaces.get(typefacePath);
        } else {
            typeface = new GameTypeface(typefacePath);
        }
        return typeface;
    }

    @Override
    public void loadFont(String fontFilePath, float... fontSizes) {
        GameTypeface typeface = getCachedGameTypeface(fontFilePath);
        // Both path-based overloads resolve the path to a typeface first, so an already-registered
        // typeface is reused.
        loadFont(typeface, fontSizes);
    }

    @Override
    public void loadFont(String fontFilePath, FreetypeFontLoader.FreeTypeFontLoaderParameter fontParameters) {
        GameTypeface typeface = getCachedGameTypeface(fontFilePath);
        loadFont(typeface, fontParameters);
    }


    @Override
    public void loadFont(GameTypeface gameTypeface, float... fontSizesInDPs) {

        // Each size becomes a separate BitmapFont load with its own default parameters; sizes 16
        // and 24 dp queue two fonts with pixel sizes from FontUtils.fontSizeFromDP.
        for (float fontSizeInDPs : fontSizesInDPs) {
            FreetypeFontLoader.FreeTypeFontLoaderParameter fontParameters = getDefaultFontLoaderParameter();

            fontParameters.fontFileName = gameTypeface.fontFilePath;
            fontParameters.fontParameters.size = FontUtils.fontSizeFromDP(fontSizeInDPs);

            loadFont(gameTypeface, fontParameters);
        }

    }

    @Override
    public void loadFont(GameTypeface gameTypeface, FreetypeFontLoader.FreeTypeFontLoaderParameter loaderParameters) {
        // Recreates the map if it is null, so loading fonts still works when init was not run.
        if (availableTypefaces == null) {
            availableTypefaces = new HashMap<String, GameTypeface>();
        }

        // The first typeface registered for a path is kept; a later instance with the same path is
        // ignored, and the stored one builds the asset key.
        if (!availableTypefaces.containsKey(gameTypeface.fontFilePath)) {
            availableTypefaces.put(gameTypeface.fontFilePath, gameTypeface);
        }

        // A missing or empty font file name is filled from the typeface, so callers may pass
        // parameters without it.
        if (loaderParameters.fontFileName == null || loaderParameters.fontFileName.isEmpty()) {
            loaderParameters.fontFileName = gameTypeface.fontFilePath;
        }

        // The asset key depends on the pixel size, so each size of one typeface is a distinct
        // asset, routed by the overridden load.
        String fontFileKey = availableTypefaces.get(gameTypeface.fontFilePath).buildOutputFilename(loaderParameters.fontParameters.size);
        load(fontFileKey, BitmapFont.class, loaderParameters);
    }

    public FreetypeFontLoader.FreeTypeFontLoaderParameter getDefaultFontLoaderParameter() {
        return getDefaultFontLoaderParameter(incrementalFontLoader, mipMapFiltersForFonts, null);
    }

    public FreetypeFontLoader.FreeTypeFontLoaderParameter getDefaultFontLoaderParameter(boolean incredimental, boolean mipmapFilters, String characters) {

        FreetypeFontLoader.FreeTypeFontLoaderParameter loaderParameter = new FreetypeFontLoader.FreeTypeFontLoaderParameter();

        // With mipmap filters on, mipmaps are generated and used for minification, with linear
        // magnification.
        if (mipmapFilters) {
            loaderParameter.fontParameters.minFilter = Texture.TextureFilter.MipMapLinearLinear;
            loaderParameter.fontParameters.magFilter = Texture.TextureFilter.Linear;
            loaderParameter.fontParameters.genMipMaps = true;
        }

        loaderParameter.fontParameters.incremental = incredimental;

        // Given characters are used when non-empty, or when incremental even if empty. Otherwise,
        // when not incremental, "œŒ" is appended to the parameter's default character set; with
        // null characters and incremental on, the default set is left untouched. The no-argument
        // overload always passes null characters.
        if (characters != null && (characters.length() > 0 || incredimental)) {
            loaderParameter.fontParameters.characters = characters;
        } else {
            if (!incredimental) {
                loaderParameter.fontParameters.characters += "œŒ";
            }
        }

        return loaderParameter;

    }

    public BitmapFont getFont(String fontFilePath, float fontSizeInDps) {
        BitmapFont fontToReturn;

        // Lookups use the same dp-to-pixel conversion as loadFont, so a font loaded at 16 dp is
        // found by asking for 16 dp.
        int size = FontUtils.fontSizeFromDP(fontSizeInDps);

        // Returns null when no font with this path has been registered.
        if (availableTypefaces != null && availableTypefaces.containsKey(fontFilePath)) {
            GameTypeface typeface = availableTypefaces.get(fontFilePath);

            if (typeface.availableFontSizes.indexOfKey(size) >= 0) {
                fontToReturn = get(typeface.availableFontSizes.get(size), BitmapFont.class);
            } else {

                int currentSize = Integer.MAX_VALUE;

                // Pick the loaded size closest to the requested one
                for (int index = 0; index < typeface.availableFontSizes.size(); index++) {
                    int loadedSize = typeface.availableFontSizes.keyAt(index);
                    // Requesting 30 with sizes 24 and 40 loaded: 24 replaces the initial
                    // MAX_VALUE, then 40 (distance 10) does not beat 24 (distance 6), so 24 is
                    // returned. On a tie the size seen first is kept.
                    if (Math.abs(size-currentSize)>Math.abs(size-loadedSize)) {
                        currentSize = loadedSize;
                    }
                }

                fontToReturn = get(typeface.availableFontSizes.get(currentSize), BitmapFont.class);
            }
        } else {
            fontToReturn = null;
        }
        return fontToReturn;
    }

    @Override
    public synchronized boolean update() {
        // Because of short-circuiting, the secondary manager only advances once the primary
        // reports done; true means both have finished.
        return super.update() && secondaryAssetManager.update();
    }

    @Override
    public boolean update(int millis) {
        // Each call can spend up to millis on the primary manager and then up to millis on the
        // secondary one.
        return super.update(millis) && secondaryAssetManager.update(millis);
    }

    @Override
    public void finishLoading() {
        // Blocks until the primary queue is done, then until the secondary queue is done.
        super.finishLoading();
        if (secondaryAssetManager != null) {
            secondaryAssetManager.finishLoading();
        }
    }

    @Override
    public synchronized boolean isLoaded(String fileName) {
        // Callers pass unprefixed names; the prefix is added only for the secondary check.
        return super.isLoaded(fileName) || secondaryAssetManager.isLoaded(assetPackagePath + fileName);
    }

    @Override
    public synchronized boolean isLoaded(String fileName, Class type) {
        return super.isLoaded(fileName, type) || secondaryAssetManager.isLoaded(assetPackagePath + fileName, type);
    }

    @Override
    public synchronized void unload(String fileName) {

        // Routes by file existence in the secondary resolver, the same rule load uses, so an asset
        // is unloaded from the manager it was queued in.
        if (pathExists(assetPackagePath + fileName, getSecondaryFileHandleResolver())) {
            secondaryAssetManager.unload(assetPackagePath + fileName);
        } else {
            super.unload(fileName);
        }
    }

    @Override
    public synchronized <T> void load(String fileName, Class<T> type) {
        // Existence of the prefixed path in the secondary resolver decides the manager; otherwise
        // the unprefixed name goes to the primary manager.
        if (pathExists(assetPackagePath + fileName, getSecondaryFileHandleResolver())) {
            secondaryAssetManager.load(assetPackagePath + fileName, type);
        } else {
            super.load(fileName, type);
        }
    }

    @Override
    public synchronized <T> void load(String fileName, Class<T> type, AssetLoaderParameters<T> parameter) {
        if (pathExists(assetPackagePath + fileName, getSecondaryFileHandleResolver())) {
            secondaryAssetManager.load(assetPackagePath + fileName, type, parameter);
        } else {
            super.load(fileName, type, parameter);
        }
    }

    @Override
    public synchronized void load(AssetDescriptor desc) {
        if (pathExists(assetPackagePath + desc.fileName, getSecondaryFileHandleResolver())) {
            // The descriptor is rebuilt with the prefixed name, keeping its type and parameters.
            secondaryAssetManager.load(new AssetDescriptor(assetPackagePath + desc.fileName, desc.type, desc.params));
        } else {
            super.load(desc);
        }

    }

    @Override
    public synchronized <T> T get(String fileName) {
        // Checks the secondary manager first, so an asset loaded in both is returned from the
        // secondary manager.
        if (secondaryAssetManager.isLoaded(assetPackagePath + fileName)) {
            return secondaryAssetManager.get(assetPackagePath + fileName);
        }
        return super.get(fileName);
    }

    @Override
    public synchronized <T> T get(String fileName, Class<T> type) {
        if (secondaryAssetManager.isLoaded(assetPackagePath + fileName)) {
            return secondaryAssetManager.get(assetPackagePath + fileName, type);
        }
        return super.get(fileName, type);
    }

    @Override
    public synchronized <T> T get(AssetDescriptor<T> assetDescriptor) {
        // Unlike the name-only overloads, this check also requires a matching type.
        if (secondaryAssetManager.isLoaded(assetPackagePath + assetDescriptor.fileName, assetDescriptor.type)) {
            return secondaryAssetManager.get(new AssetDescriptor<T>(assetPackagePath + assetDescriptor.fileName, assetDescriptor.type));
        }
        return super.get(assetDescriptor);
    }

    @Override
    public synchronized void setErrorListener(AssetErrorListener listener) {
        // Both managers report errors to the same listener.
        super.setErrorListener(listener);
        secondaryAssetManager.setErrorListener(listener);
    }

    private FileHandleResolver getSecondaryFileHandleResolver() {
        return secondaryAssetManager.getFileHandleResolver();
    }

    public IAssetPackageResolver getAssetPackageResolver() {
        return assetPackageResolver;
    }

    public IAssetLoadingConfig getAssetsLoadingConfig() {
        return assetsLoadingConfig;
    }
}
