/*
 * Registers the GRO game's texture atlases, sounds and leaf particle effect with the shared asset
 * manager, and builds the lists of atlas region names and sound paths the game draws from. A
 * static initializer fills those name lists once when the class is first initialized, so they are
 * ready before any instance exists and before loadSounds walks the growing-sound paths. The load
 * methods only queue files by path and type. findRegion and getKeyboardTextureAtlas then fetch the
 * loaded atlases by the same path constants.
 */
package com.quamelio.peak.games.gro.asset;

import android.content.Context;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GROAssetManager extends SHRGeneralAssetManager {

    public static final String kGROWordContainer = "GROWordContainer";
    public static final String kGROTreeShadow = "GROTreeShadow";
    public static final String kGROBackground = "GROBackground";
    public static final String kGROBushes = "GROBushesExtended";


    public static final String kGROCorrectWordSound = "audio/WALCorrectWord.wav";
    public static final String kGROIncorrectWordSound = "audio/WALIncorrectWord.wav";
    public static final String kGROFlowerAppearSound = "audio/GROFlowerAppear.wav";
    public static List<String> GROPlantGrowingSounds;

    /**
     * Tells apart the two region names each flower has, the inner and the outer layer, which
     * GROTreeFlowers maps from this type.
     */
    public enum GROFlowerType {

        GROFlowerInner(0),
        GROFlowerOuter(1);


        public int id;

        GROFlowerType(int id) {
            this.id = id;
        }

        /**
         * Linear search over the constants; an id with no match, such as 2, yields null rather
         * than an exception.
         */
        public static GROFlowerType getById(int id) {
            for (GROFlowerType e : values()) {
                if (e.id == id) return e;
            }
            return null;
        }
    }

    public static final String kGROLeafParticle = "particles/GROParticle.p";

    public static final String kGROAssets = "drawable/GROAssets.atlas";
    public static final String kGROKeyboardAssets = "drawable/GROKeyboardAssets.atlas";
    public static final String kGROBackgroundAsset = "drawable/GROBackground.atlas";
    public static final String kGROBushesAsset = "drawable/GROBushes.atlas";



    public static final int kGROLeafCount = 6;
    public static List<String> GROLeafs;

    public static final int kGROBranchCount = 10;
    public static List<String> GROTreeBranches;

    public static final int kGROTrunkCount = 21;
    public static List<String> GROTreeTrunks;

    public static final int kGROFlowerCount = 3;
    public static List<Map<GROFlowerType, String>> GROTreeFlowers;

    /**
     * Runs once at class initialization, so the public static lists are filled before any caller
     * reads them.
     */
    static
    {
        loadFileNames();
    }

    public GROAssetManager(Context context, IAssetLoadingConfig config, IAssetPackageResolver packageResolver, String gameIdentifier) {
        super(context, config, packageResolver, gameIdentifier);
    }

    @Override
    public void loadFonts() {
    }

    @Override
    public void loadTextures() {
        load(kGROAssets, TextureAtlas.class);
        load(kGROKeyboardAssets, TextureAtlas.class);
        load(kGROBackgroundAsset, TextureAtlas.class);
        load(kGROBushesAsset, TextureAtlas.class);

    }

    @Override
    public void loadSounds() {
        load(kGROCorrectWordSound, Sound.class);
        load(kGROIncorrectWordSound, Sound.class);
        load(kGROFlowerAppearSound, Sound.class);
        // Loads every path built in loadFileNames, so adding entries there adds sounds here with
        // no other change.
        for (int i = 0; i < GROPlantGrowingSounds.size(); i++) {
            load(GROPlantGrowingSounds.get(i), Sound.class);
        }
    }

    @Override
    public void loadParticles() {
        // Calls the parent first so its shared particles stay queued alongside the leaf effect.
        super.loadParticles();
        load(kGROLeafParticle, ParticleEffect.class);
    }

    /**
     * Builds names from zero-padded counters with Locale.ENGLISH so the digits stay ASCII on any
     * device locale; for example i = 3 gives "audio/GRO_plant_growing_03.wav" and
     * "GROTreeBranch03".
     */
    private static void loadFileNames()
    {

        GROPlantGrowingSounds = new ArrayList<String>();
        for (int i = 1 ; i <= 3 ; i++){
            GROPlantGrowingSounds.add(String.format(Locale.ENGLISH, "audio/GRO_plant_growing_%02d.wav", i));
        }

        GROLeafs = new ArrayList<String>();
        for(int i = 1; i <= 6; i++)
        {
            GROLeafs.add(String.format(Locale.ENGLISH, "GROLeaf1-%d", i));
        }
        // The second leaf series starts at 3, so it appends GROLeaf2-3 through GROLeaf2-6 after
        // the six GROLeaf1 names.
        for(int i = 3; i <= 6; i++)
        {
            GROLeafs.add(String.format(Locale.ENGLISH, "GROLeaf2-%d", i));
        }


        GROTreeBranches = new ArrayList<String>();
        for(int i = 1; i <= 10; i++)
        {
            GROTreeBranches.add(String.format(Locale.ENGLISH, "GROTreeBranch%02d", i));
        }

        GROTreeTrunks = new ArrayList<String>();
        for(int i = 1; i <= 21; i++)
        {
            GROTreeTrunks.add(String.format(Locale.ENGLISH, "GROTreeTrunk%02d", i));
        }

        GROTreeFlowers = new ArrayList<Map<GROFlowerType, String>>();
        // Each list entry is a new map holding both layers of one flower; index 0 maps inner to
        // "GROTreeFlower01In" and outer to "GROTreeFlower01Out".
        for(int i = 1; i <= 3; i++)
        {
            GROTreeFlowers.add(new HashMap<GROFlowerType, String>());
            GROTreeFlowers.get(GROTreeFlowers.size()-1).put(GROFlowerType.GROFlowerInner, String.format(Locale.ENGLISH, "GROTreeFlower%02dIn", i));
            GROTreeFlowers.get(GROTreeFlowers.size()-1).put(GROFlowerType.GROFlowerOuter, String.format(Locale.ENGLISH, "GROTreeFlower%02dOut", i));
        }
    }

    /**
     * Searches only the main GROAssets atlas, so regions kept in the keyboard, background or
     * bushes atlases are not found through this method.
     */
    public TextureAtlas.AtlasRegion findRegion(String regionName) { return get(kGROAssets, TextureAtlas.class).findRegion(regionName); }
    public TextureAtlas getKeyboardTextureAtlas() {
        return get(kGROKeyboardAssets, TextureAtlas.class);
    }

}
