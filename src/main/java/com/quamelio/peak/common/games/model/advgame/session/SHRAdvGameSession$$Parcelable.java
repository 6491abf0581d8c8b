/*
 * Flattens an SHRAdvGameSession into an Android Parcel and rebuilds it. It uses org.parceler's
 * IdentityCollection, so an object met twice in one graph is written once and later referenced by
 * its integer key. writeToParcel and CREATOR each start a fresh map. write and read are static and
 * take the map, so the nested SHRAdvGame$$Parcelable calls continue with the same map.
 */
package com.quamelio.peak.common.games.model.advgame.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.quamelio.peak.common.games.model.advgame.SHRAdvGame$$Parcelable;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionStatus;

import net.lorlanor.peakalytics.enums.SHRModuleSource;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRAdvGameSession$$Parcelable
    implements Parcelable, ParcelWrapper<SHRAdvGameSession>
{

    private SHRAdvGameSession session$$0;
    public static final Parcelable.Creator<SHRAdvGameSession$$Parcelable> CREATOR = new Parcelable.Creator<SHRAdvGameSession$$Parcelable>() {


        public SHRAdvGameSession$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new SHRAdvGameSession$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public SHRAdvGameSession$$Parcelable[] newArray(int size) {
            return new SHRAdvGameSession$$Parcelable[size] ;
        }

    }
    ;

    public SHRAdvGameSession$$Parcelable(SHRAdvGameSession session$$2) {
            session$$0 = session$$2;
    }

    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(session$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(SHRAdvGameSession session$$1, Parcel parcel$$4, int flags , IdentityCollection identityMap$$1) {
            int identity$$1 = identityMap$$1 .getKey(session$$1);

            // A session already in the map is written as its key alone, and read returns the same
            // instance for it.
            if (identity$$1 != -1) {
                parcel$$4 .writeInt(identity$$1);
            } else {
                // Field order here is the wire format: read consumes status, gameId, gameUUID,
                // pauseTime, source, difficultyLevel, then the game, so any change must be made on
                // both sides. Null enums are written as null strings. Timing, streak, answer
                // count, scoring and module manager are not written, so a rebuilt session holds
                // their defaults.
                parcel$$4 .writeInt(identityMap$$1 .put(session$$1));
                SHRGameSessionStatus value$$9 = session$$1 .getStatus();

                parcel$$4 .writeString(value$$9 == null?null:value$$9 .name());
                parcel$$4 .writeString(session$$1 .getGameId());
                parcel$$4 .writeString(session$$1 .getGameUUID());
                parcel$$4 .writeLong(session$$1 .getPauseTime());
                SHRModuleSource value$$10 = session$$1 .getSource();

                parcel$$4 .writeString(value$$10 == null?null:value$$10 .name());
                parcel$$4 .writeInt(session$$1 .getDifficultyLevel());
                SHRAdvGame$$Parcelable.write(session$$1 .getGame(), parcel$$4, flags, identityMap$$1);
            }

    }

    public SHRAdvGameSession getParcel() {
            return session$$0;
    }

    public static SHRAdvGameSession read(Parcel parcel$$5, IdentityCollection identityMap$$2) {
            int identity$$2 = parcel$$5 .readInt();

            // A key that is present but only reserved belongs to a session still being built
            // further up the stack, so there is no instance to return and reading stops.
            if (identityMap$$2 .containsKey(identity$$2)) {
                if (identityMap$$2 .isReserved(identity$$2)) {
                    throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
                }

                return (SHRAdvGameSession) identityMap$$2 .get(identity$$2);
            }

            // The slot is reserved before the constructor runs, so a cycle back to this key is
            // detected instead of recursing.
            int key$$32 = identityMap$$2 .reserve();
            String statusName$$1 = parcel$$5 .readString();
            // Enum.valueOf throws IllegalArgumentException if the stored name no longer matches a
            // constant.
            SHRGameSessionStatus status$$13 = statusName$$1 == null?null:Enum.valueOf(SHRGameSessionStatus.class, statusName$$1);
            String gameId$$6 = parcel$$5 .readString();
            String gameUUID$$6 = parcel$$5 .readString();
            long pauseTime$$3 = parcel$$5 .readLong();
            String sourceName$$1 = parcel$$5 .readString();
            SHRModuleSource source$$5 = sourceName$$1 == null?null:Enum.valueOf(SHRModuleSource.class, sourceName$$1);
            int difficultyLevel$$2 = parcel$$5 .readInt();

            SHRAdvGameSession advGameSession;
            advGameSession = new SHRAdvGameSession(status$$13, gameId$$6, gameUUID$$6, pauseTime$$3, source$$5, difficultyLevel$$2);
            // The session is registered under the reserved key before the game is read, so a
            // reference from the game back to this session resolves to this instance.
            identityMap$$2 .put(key$$32, advGameSession);
            advGameSession.setGame(SHRAdvGame$$Parcelable.read(parcel$$5, identityMap$$2));
            // The session is also stored under the identity read from the parcel, which later
            // back-references use.
            identityMap$$2 .put(identity$$2, advGameSession);
            SHRAdvGameSession session$$3 = advGameSession;

            return session$$3;
    }

    public int describeContents() {
            return 0;
    }
}
