/*
 * Lets an SHRFilter travel in an Android Parcel. The fields go in a fixed order: identity int,
 * strategy, then the whitelist and the blacklist, each as a size followed by strings. One
 * IdentityCollection per pass lets a filter already seen be written as just its identity and read
 * back as the same object, so read must consume the fields in exactly the order write emits them.
 */
package com.quamelio.peak.common.games.model.rule.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRFilter$$Parcelable implements Parcelable, ParcelWrapper<SHRFilter> {
    private SHRFilter filter;
    public static final Parcelable.Creator<SHRFilter$$Parcelable> CREATOR = new Creator<SHRFilter$$Parcelable>() {
                @Override
				public SHRFilter$$Parcelable createFromParcel(Parcel parcel) {
                    return new SHRFilter$$Parcelable(read(parcel, new IdentityCollection()));
                }

                @Override
				public SHRFilter$$Parcelable[] newArray(int size) {
                    return new SHRFilter$$Parcelable[size];
                }
            };
    public SHRFilter$$Parcelable (SHRFilter filter) {
        this.filter = filter;
    }

    @Override
	public void writeToParcel(Parcel parcel, int flags) {
        write(filter, parcel, flags, new IdentityCollection());
    }

    public static void write(SHRFilter filter, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key of -1 means the filter has not been written yet in this pass. Otherwise only its
        // earlier identity is written and no fields follow.
        int identity = identityMap.getKey(filter);
        if (identity != -1) {
            // Caution for circular dependencies
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(filter));
            parcel.writeString(filter.getStrategy());
            // A null list is written as size -1 so that read restores null rather than an empty
            // list. An empty list is written as size 0.
            if (filter.getWhiteList() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(filter.getWhiteList().size());
                for (String string : filter.getWhiteList()) {
                    parcel.writeString(string);
                }
            }
            if (filter.getBlackList() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(filter.getBlackList().size());
                for (String string : filter.getBlackList()) {
                    parcel.writeString(string);
                }
            }
        }
    }

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
	public SHRFilter getParcel() {
        return filter;
    }

    public static SHRFilter read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity means this filter is still being built further up the stack.
            // Returning it would hand out an unfinished object.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SHRFilter) identityMap.get(identity);
        }
        // The slot is reserved before any field is read, so a nested reference back to this filter
        // is caught as a loop by the check above.
        int reservation = identityMap.reserve();
        String strategy = parcel.readString();
        int ws = parcel.readInt();
        List<String> whiteList;
        if (ws < 0) {
            whiteList = null;
        } else {
            whiteList = new ArrayList<String>(ws);
            for (int i = 0; i < ws; i++) {
                String string = parcel.readString();
                whiteList.add(string);
            }
        }
        int bs = parcel.readInt();
        List<String> blackList;
        if (bs < 0) {
            blackList = null;
        } else {
            blackList = new ArrayList<String>(bs);
            for (int i = 0; i < bs; i++) {
                String string = parcel.readString();
                blackList.add(string);
            }
        }
        SHRFilter shrFilter = new SHRFilter(strategy, whiteList, blackList);
        identityMap.put(reservation, shrFilter);
        // Both the reservation and the written identity point to the new filter. Later references
        // to that identity then return this same instance.
        identityMap.put(identity, shrFilter);
        return shrFilter;
    }

}
