/*
 * Contract for loading a game's textures, fonts, particles, sounds, resources and dictionary, and
 * for clearing the dictionary.
 */
package com.quamelio.peak.common.games.utils.asset;

public interface SHRAssetLoadingManager {
    void loadTextures();

    void loadFonts();

    void loadParticles();

    void loadSounds();

    void loadResources();

    void loadDictionary();

    void clearDictionary();
}
