/*
 * Flattens an SHRGame into an Android Parcel and rebuilds it from one, using Parceler's
 * IdentityCollection so that an object already handled is referenced by an integer key instead of
 * being copied again. write and read walk the same fixed field order: identifier, skills,
 * visibility, ranks, theme colour, weight, filters, status, name, categories. They must stay in
 * step, because a Parcel carries no field names. Ranks and filters are handed to their own wrapper
 * classes along with the same IdentityCollection, and each top-level write or unparcel starts with
 * a fresh collection.
 */
package com.quamelio.peak.common.games.model.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.quamelio.peak.common.games.model.game.rank.SHRGameRank;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRank$$Parcelable;
import com.quamelio.peak.common.games.model.rule.filter.SHRFilter;
import com.quamelio.peak.common.games.model.rule.filter.SHRFilter$$Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRGame$$Parcelable implements Parcelable, ParcelWrapper<SHRGame> {

    /**
     * Android calls this to rebuild the wrapper. Each unparcel begins with an empty identity
     * table, so identity keys only resolve within the one parcel that writeToParcel produced.
     */
    public static final Parcelable.Creator<SHRGame$$Parcelable> CREATOR = new Parcelable.Creator<SHRGame$$Parcelable>() {
        @Override
        public SHRGame$$Parcelable createFromParcel(Parcel parcel) {
            return new SHRGame$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SHRGame$$Parcelable[] newArray(int size) {
            return new SHRGame$$Parcelable[size];
        }
    };
    private SHRGame game;

    public SHRGame$$Parcelable(SHRGame game) {
        this.game = game;
    }

    /**
     * The identity key always comes first. If game was already written through this collection,
     * only its key is emitted and read hands back the cached instance. Otherwise put assigns a new
     * key and every field follows in the order read expects.
     */
    public static void write(SHRGame game, Parcel parcel, int flags, IdentityCollection identitycollection) {
        int identity = identitycollection.getKey(game);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identitycollection.put(game));
            parcel.writeString(game.getIdentifier());
            // A null collection is written as size -1 so that read can restore null rather than an
            // empty list. An empty list writes 0.
            if(game.getSkills() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(game.getSkills().size());
                String skill;
                // The element is written in the loop's update clause, after the body has fetched
                // it, so each skill is written once in iteration order.
                for(Iterator iterator = game.getSkills().iterator(); iterator.hasNext(); parcel.writeString(skill)) {
                    skill = (String)iterator.next();
                }

            }
            // Booleans travel as int 1 or 0, and read treats only 1 as true.
            parcel.writeInt(game.isVisible() ? 1 : 0);
            if(game.getRanks() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(game.getRanks().size());
                List list = game.getRanks();
                SHRGameRank shrgamerank;
                // Ranks share this flags value and identitycollection, so a rank object reachable
                // twice in the graph is written in full only once.
                for(Iterator iterator1 = list.iterator(); iterator1.hasNext(); SHRGameRank$$Parcelable.write(shrgamerank, parcel, flags, identitycollection)) {
                    shrgamerank = (SHRGameRank)iterator1.next();
                }
            }
            parcel.writeString(game.getThemeColor());
            parcel.writeInt(game.getWeight());
            if(game.getFilters() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(game.getFilters().size());
                Map map = game.getFilters();
                // Each entry is written as its key string followed by the filter. The order
                // follows this map's iteration, and read puts the entries into a HashMap, so entry
                // order is not kept.
                for(Iterator iterator2 = map.entrySet().iterator(); iterator2.hasNext();) {
                    java.util.Map.Entry entry = (java.util.Map.Entry)iterator2.next();
                    parcel.writeString((String)entry.getKey());
                    SHRFilter$$Parcelable.write((SHRFilter)entry.getValue(), parcel, flags, identitycollection);
                }
            }
            parcel.writeString(game.getStatus());
            parcel.writeString(game.getName());
            if(game.getCategories() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(game.getCategories().size());
                String category;
                for(Iterator iterator3 = game.getCategories().iterator(); iterator3.hasNext(); parcel.writeString(category)) {
                    category = (String)iterator3.next();
                }

            }
        }
    }

    /**
     * Reads the key that write emitted. A known key returns the existing instance. A key that is
     * reserved but not yet filled means this object is still being built further up the stack,
     * which is an instance loop, so reading stops with an exception.
     */
    public static SHRGame read(Parcel parcel, IdentityCollection identitycollection) {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity)) {
            if(identitycollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SHRGame)identitycollection.get(identity);
        }
        // The slot is reserved before construction and filled right after it, so that nested reads
        // of ranks or filters that point back at this game get this instance instead of recursing.
        int reservation = identitycollection.reserve();
        // The identifier is read first, matching write, and goes to the @ParcelConstructor; every
        // other field arrives through setters.
        SHRGame game = new SHRGame(parcel.readString());
        identitycollection.put(reservation, game);
        int skillsSize = parcel.readInt();
        ArrayList skills;
        int skillIndex;
        // A negative size restores null, while a size of 0 gives an empty list.
        if(skillsSize < 0) {
            skills = null;
        } else {
            skills = new ArrayList(skillsSize);
            for(skillIndex = 0; skillIndex < skillsSize; skillIndex++) {
                skills.add(parcel.readString());
            }

        }
        game.setSkills(skills);
        int filtersSize;
        boolean visible;
        int ranksSize;
        ArrayList ranks;
        int rankIndex;
        if(parcel.readInt() == 1) {
            visible = true;
        } else {
            visible = false;
        }
        game.setVisible(visible);
        ranksSize = parcel.readInt();
        if(ranksSize < 0) {
            ranks = null;
        } else {
            ranks = new ArrayList(ranksSize);
            for(rankIndex = 0; rankIndex < ranksSize; rankIndex++) {
                ranks.add(SHRGameRank$$Parcelable.read(parcel, identitycollection));
            }

        }
        game.setRanks(ranks);
        game.setThemeColor(parcel.readString());
        game.setWeight(parcel.readInt());
        filtersSize = parcel.readInt();
        HashMap filters;
        int filterIndex;
        if(filtersSize < 0) {
            filters = null;
        } else {
            // The map is presized from the entry count, so filling it with filtersSize entries
            // needs no growth.
            filters = new HashMap(MapsUtil.initialHashMapCapacity(filtersSize));
            for(filterIndex = 0; filterIndex < filtersSize; filterIndex++) {
                String key = parcel.readString();
                SHRFilter filter = SHRFilter$$Parcelable.read(parcel, identitycollection);
                filters.put(key, filter);
            }

        }
        game.setFilters(filters);
        game.setStatus(parcel.readString());
        game.setName(parcel.readString());
        int categoriesSize = parcel.readInt();
        ArrayList categories;
        int categoryIndex;
        if(categoriesSize < 0) {
            categories = null;
        } else {
            categories = new ArrayList(categoriesSize);
            for(categoryIndex = 0; categoryIndex < categoriesSize; categoryIndex++) {
                categories.add(parcel.readString());
            }

        }
        game.setCategories(categories);
        // The finished game is also stored under the key read from the parcel, so later references
        // to that key in the same parcel resolve to it.
        identitycollection.put(identity, game);
        return game;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Starts a new identity table for each top-level write and passes flags down to the nested
     * rank and filter writers.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(game, parcel, flags, new IdentityCollection());
    }

    public SHRGame getParcel() {
        return game;
    }
}
