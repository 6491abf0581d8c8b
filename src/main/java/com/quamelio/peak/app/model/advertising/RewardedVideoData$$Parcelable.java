/*
 * Flattens a RewardedVideoData into an Android Parcel and rebuilds it from one. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and hand off to the static write and read. Those
 * two walk the fields in one fixed order and pass the nested game session, with the same identity
 * map, to SHRGameSession$$Parcelable. The constructor wraps an existing object, and getParcel
 * hands it back.
 */
package com.quamelio.peak.app.model.advertising;

import android.os.Parcel;
import android.os.Parcelable;

import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RewardedVideoData$$Parcelable implements Parcelable, ParcelWrapper<RewardedVideoData> {
    private RewardedVideoData rewardedVideoData;

    /**
     * Each rebuild starts with a new IdentityCollection, so no identity entries carry over from
     * earlier parcels.
     */
    public static final Parcelable.Creator<RewardedVideoData$$Parcelable> CREATOR = new Parcelable.Creator<RewardedVideoData$$Parcelable>() {
        public RewardedVideoData$$Parcelable createFromParcel(Parcel input) {
            return new RewardedVideoData$$Parcelable(RewardedVideoData$$Parcelable.read(input, new IdentityCollection()));
        }

        public RewardedVideoData$$Parcelable[] newArray(int size) {
            return new RewardedVideoData$$Parcelable[size];
        }
    };

    public RewardedVideoData$$Parcelable(RewardedVideoData rewardedVideoData) {
        this.rewardedVideoData = rewardedVideoData;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        RewardedVideoData$$Parcelable.write(this.rewardedVideoData, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes five strings, then rewardValue, the position array, showReward, the two int codes,
     * the game session, workoutPlanId and the flow flag. read() consumes them in exactly this
     * order, so adding or reordering a field here needs the same change there, or every later
     * value is misread.
     */
    public static void write(RewardedVideoData data, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.b(data);
        // When the result is not -1, only that int is written and no field data follows it.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.a(data));
            parcel.writeString(data.playSource);
            parcel.writeString(data.gameSource);
            parcel.writeString(data.billingSource);
            parcel.writeString(data.gameName);
            parcel.writeString(data.colourPrefix);
            parcel.writeInt(data.rewardValue);
            // A count of -1 marks a null array, while an empty array writes 0 and no elements, so
            // read() can tell the two apart; for {3, 7} the parcel gets 2, 3, 7.
            if (data.targetViewPosition == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(data.targetViewPosition.length);
                int[] positions = data.targetViewPosition;
                int length = positions.length;
                for (int index = 0; index < length; index++) {
                    parcel.writeInt(positions[index]);
                }
            }
            parcel.writeInt(data.showReward ? 1 : 0);
            parcel.writeInt(data.clickedButtonValue);
            parcel.writeInt(data.rewardUnlockSourceValue);
            // The session is written with the same identityMap, so its entries are kept in the
            // same map as this object's.
            SHRGameSession$$Parcelable.write(data.gameSession, parcel, flags, identityMap);
            parcel.writeString(data.workoutPlanId);
            parcel.writeInt(data.isTwoFreeGamesWorkoutFlow ? 1 : 0);
        }
    }

    public static RewardedVideoData read(Parcel parcel, IdentityCollection identityMap) {
        int[] targetViewPosition;
        int identity = parcel.readInt();
        // In this branch no field data follows the int: the method either throws or returns what
        // identityMap.c gives for that identity.
        if (identityMap.a(identity)) {
            if (identityMap.b(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RewardedVideoData) identityMap.c(identity);
        }
        int token = identityMap.a(IdentityCollection.a);
        String playSource = parcel.readString();
        String gameSource = parcel.readString();
        String billingSource = parcel.readString();
        String gameName = parcel.readString();
        String colourPrefix = parcel.readString();
        int rewardValue = parcel.readInt();
        int positionCount = parcel.readInt();
        // Any negative count, not only -1, yields null.
        if (positionCount < 0) {
            targetViewPosition = null;
        } else {
            targetViewPosition = new int[positionCount];
            for (int index = 0; index < positionCount; index++) {
                targetViewPosition[index] = parcel.readInt();
            }
        }
        // Only 1 reads as true, matching the 1 or 0 that write() emits.
        boolean showReward = parcel.readInt() == 1;
        int clickedButtonValue = parcel.readInt();
        int rewardUnlockSourceValue = parcel.readInt();
        SHRGameSession gameSession = SHRGameSession$$Parcelable.read(parcel, identityMap);
        String workoutPlanId = parcel.readString();
        boolean isTwoFreeGamesWorkoutFlow = parcel.readInt() == 1;
        // The constructor needs every field, so the object exists only after the whole record,
        // nested session included, has been read, and only then is it stored in identityMap.
        RewardedVideoData data = new RewardedVideoData(playSource, gameSource, billingSource, gameName, colourPrefix, rewardValue, targetViewPosition, showReward, clickedButtonValue, rewardUnlockSourceValue, gameSession, workoutPlanId, isTwoFreeGamesWorkoutFlow);
        identityMap.a(token, data);
        identityMap.a(identity, data);
        return data;
    }

    public int describeContents() {
        return 0;
    }

    public RewardedVideoData getParcel() {
        return this.rewardedVideoData;
    }
}
