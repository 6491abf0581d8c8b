/*
 * Abstract base for game models, holding an identifier, display name, categories, background
 * colour and an optional locker. The @Parcel annotation routes Parceler serialization through the
 * nested SHRBaseGameConverter. The converter writes the instance as a nested Parcelable from
 * Parcels.wrap and reads it back with Parcels.unwrap. The resource and dictionary-key constants
 * are protected for subclasses; only the background ones are used here.
 */
package com.quamelio.peak.common.games.model.game;

import com.quamelio.peak.common.games.model.game.locker.ILocker;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConverter;
import org.parceler.Parcels;

@Parcel(converter = SHRBaseGame.SHRBaseGameConverter.class)
public abstract class SHRBaseGame {

    protected static final String gameBackgroundPath = "drawable/background/";
    protected static final String gameBackgroundResourcePrefix = "GUIBackground";
    protected static final String gameBackgroundResourceExtension = ".png";
    protected static final String gameIdentifierResourcesPrefix = "game_name_";

    protected static final String kSHRGameIdentifierKey = "id";
    protected static final String kSHRGameCategoryKey = "Category";
    protected static final String kSHRGameConfigBgColorKey = "bgColor";

    protected String identifier;
    protected String name;
    protected List<String> categories;
    protected String bgColor;
    protected ILocker locker;

    public SHRBaseGame() {
    }

    public SHRBaseGame(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Builds the path of the background drawable matching this game's background colour
     *
     * @return the background file path, including the png extension
     */
    public String getBackgroundFileName() {
        // For example, bgColor "Blue" gives "drawable/background/GUIBackgroundBlue.png"; a null
        // bgColor is concatenated as the text "null".
        return gameBackgroundPath + gameBackgroundResourcePrefix + bgColor + gameBackgroundResourceExtension;
    }

    public void setLocker(ILocker locker) {
        this.locker = locker;
    }

    public boolean isLocked() {
        // A game without a locker counts as unlocked.
        return locker != null && locker.isLocked();
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public static class SHRBaseGameConverter implements ParcelConverter<SHRBaseGame> {
        @Override
        public void toParcel(SHRBaseGame input, android.os.Parcel parcel) {
            parcel.writeParcelable(Parcels.wrap(input), 0);
        }

        @Override
        public SHRBaseGame fromParcel(android.os.Parcel parcel) {
            // The nested Parcelable is loaded with SHRBaseGame's class loader, and the result must
            // match what toParcel wrote.
            return Parcels.unwrap(parcel.readParcelable(SHRBaseGame.class.getClassLoader()));
        }
    }
}
