/*
 * Wraps an SHRAdvGame so it can pass through an Android Parcel, writing and reading it field by
 * field through Parceler's IdentityCollection. write and read must keep the same order: identity
 * key, identifier, colour, name, then the category count and the category strings. Only those
 * values travel, so other SHRAdvGame fields such as the purchase IDs come back at their defaults.
 * The shared IdentityCollection means an object seen twice in one parcel is written once and read
 * back as the same instance.
 */
package com.quamelio.peak.common.games.model.advgame;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRAdvGame$$Parcelable implements Parcelable, ParcelWrapper<SHRAdvGame> {

    private SHRAdvGame game;

    public SHRAdvGame$$Parcelable(SHRAdvGame object) {
        game = object;
    }

    public static final Parcelable.Creator<SHRAdvGame$$Parcelable> CREATOR = new Parcelable.Creator<SHRAdvGame$$Parcelable>() {
        public SHRAdvGame$$Parcelable createFromParcel(Parcel parcel) {
            return new SHRAdvGame$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SHRAdvGame$$Parcelable[] newArray(int size) {
            return new SHRAdvGame$$Parcelable[size];
        }
    };

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel out, int flags) {
        write(game, out, flags, new IdentityCollection());
    }

    public static void write(SHRAdvGame object, Parcel parcel, int flags, IdentityCollection collection) {
        // getKey returns -1 for an object not yet written. Otherwise only its existing key goes
        // into the parcel, and read resolves that key to the instance it already rebuilt.
        int identity = collection.getKey(object);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(collection.put(object));
            parcel.writeString(object.getIdentifier());
            parcel.writeInt(object.getColor());
            parcel.writeString(object.getName());
            // -1 marks a null list so read can tell it from an empty one: null writes -1, an empty
            // list writes 0, and ["a","b"] writes 2 followed by "a" and "b".
            if (object.getCategories() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(object.getCategories().size());
                for (String param : object.getCategories()) {
                    parcel.writeString(param);
                }
            }
        }
    }

    public SHRAdvGame getParcel() {
        return game;
    }

    public static SHRAdvGame read(Parcel parcel, IdentityCollection collection) {
        int identity = parcel.readInt();
        if (collection.containsKey(identity)) {
            if (collection.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (SHRAdvGame) collection.get(identity);
        }

        // A slot is reserved before the object is built and filled straight after construction.
        // The instance is then also stored under the parcel's identity key, so later references to
        // that key return the same object.
        int reserved = collection.reserve();
        SHRAdvGame new_game = new SHRAdvGame(parcel.readString());
        collection.put(reserved, new_game);
        new_game.setColor(parcel.readInt());
        new_game.setName(parcel.readString());
        ArrayList<String> categories;
        int categories_Size = parcel.readInt();
        if (categories_Size < 0) {
            categories = null;
        } else {
            categories = new ArrayList<String>(categories_Size);
            for(int i=0; i<categories_Size; i++) {
                categories.add(parcel.readString());
            }
        }
        new_game.setCategories(categories);
        collection.put(identity, new_game);
        return new_game;
    }
}
