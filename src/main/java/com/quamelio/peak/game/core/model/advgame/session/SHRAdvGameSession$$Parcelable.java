/*
 * Flattens an SHRAdvGameSession into an Android Parcel and rebuilds it. Parceler's
 * IdentityCollection ensures that a session reached twice in one object graph is written once and
 * restored as the same instance. write and read must handle the same fields in the same order. The
 * nested game goes through SHRAdvGame$$Parcelable with the same identity map.
 */
package com.quamelio.peak.game.core.model.advgame.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.quamelio.peak.game.core.model.advgame.SHRAdvGame$$Parcelable;
import com.quamelio.peak.game.core.model.game.session.SHRGameSessionStatus;

import app.shared.session.source.GameSessionSource;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRAdvGameSession$$Parcelable implements Parcelable, ParcelWrapper<SHRAdvGameSession> {
    public SHRAdvGameSession sHRAdvGameSession$$0;
    /**
     * Android calls createFromParcel to restore the wrapper, and each restore starts with a fresh
     * identity map.
     */
    public static final Parcelable.Creator<SHRAdvGameSession$$Parcelable> CREATOR = new Parcelable.Creator<SHRAdvGameSession$$Parcelable>() {
        @Override
        public SHRAdvGameSession$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new SHRAdvGameSession$$Parcelable(SHRAdvGameSession$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public SHRAdvGameSession$$Parcelable[] newArray(int size) {
            return new SHRAdvGameSession$$Parcelable[size];
        }
    };

    public SHRAdvGameSession$$Parcelable(SHRAdvGameSession session$$2) {
        this.sHRAdvGameSession$$0 = session$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.sHRAdvGameSession$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(SHRAdvGameSession session$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an object not yet seen. An object already seen is written as its key
        // alone, and read returns the stored instance for that key.
        int identity$$0 = identityMap$$0.getKey(session$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // Fields are written in this order: status, gameId, gameUUID, pauseTime, source,
            // difficultyLevel, then the game. Enums travel as their name, or as null. Streak,
            // counts, stopTime, referenceTime, gameScoring and the module manager are not written.
            parcel$$1.writeInt(identityMap$$0.put(session$$1));
            SHRGameSessionStatus status$$0 = session$$1.getStatus();
            parcel$$1.writeString(status$$0 == null ? null : status$$0.name());
            parcel$$1.writeString(session$$1.getGameId());
            parcel$$1.writeString(session$$1.getGameUUID());
            parcel$$1.writeLong(session$$1.getPauseTime());
            GameSessionSource source$$0 = session$$1.getSource();
            parcel$$1.writeString(source$$0 == null ? null : source$$0.name());
            parcel$$1.writeInt(session$$1.getDifficultyLevel());
            SHRAdvGame$$Parcelable.write(session$$1.getGame(), parcel$$1, flags$$0, identityMap$$0);
        }
    }

    public static SHRAdvGameSession read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        String string;
        int identity$$1 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved id means this session is still being built further up the stack, so the
            // data refers to itself before construction finished.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SHRAdvGameSession) identityMap$$1.get(identity$$1);
        }
        int identity$$2 = identityMap$$1.reserve();
        String str$$0 = parcel$$2.readString();
        SHRGameSessionStatus status$$1 = str$$0 == null ? null : Enum.valueOf(SHRGameSessionStatus.class, str$$0);
        String string$$0 = parcel$$2.readString();
        String uUID$$0 = parcel$$2.readString();
        // This is the value written as pauseTime, and it goes into the constructor's pauseTime
        // parameter.
        long resumeTime$$0 = parcel$$2.readLong();
        String str2$$0 = parcel$$2.readString();
        if (str2$$0 != null) {
            string = str2$$0;
        } else {
            string = null;
        }
        // Java evaluates arguments left to right, so readInt takes difficultyLevel after the
        // source string, matching the order in write.
        SHRAdvGameSession session$$3 = new SHRAdvGameSession(status$$1, string$$0, uUID$$0, resumeTime$$0, string == null ? null : (GameSessionSource) Enum.valueOf(GameSessionSource.class, string), parcel$$2.readInt());
        // The session is registered under the reserved id before the game is read. A reference
        // back to this session inside the game then resolves to it instead of hitting the loop
        // check.
        identityMap$$1.put(identity$$2, session$$3);
        session$$3.setGame(SHRAdvGame$$Parcelable.read(parcel$$2, identityMap$$1));
        identityMap$$1.put(identity$$1, session$$3);
        return session$$3;
    }

    @Override
    public SHRAdvGameSession getParcel() {
        return this.sHRAdvGameSession$$0;
    }
}
