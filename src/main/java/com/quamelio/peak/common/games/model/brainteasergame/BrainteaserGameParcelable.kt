/*
 * Writes a BrainteaserGame to an Android Parcel and reads it back for Parceler. An
 * IdentityCollection makes a game met twice in one parcel get written once and read back as the
 * same object. write and read must stay in lockstep: an int key, then identifier, name, a category
 * count and that many category strings. Only these three fields travel; the other fields come back
 * with their initial values.
 */
package com.quamelio.peak.common.games.model.brainteasergame

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `BrainteaserGame$$Parcelable`(private val brainteaserGame: BrainteaserGame) : Parcelable, ParcelWrapper<BrainteaserGame> {

    override fun getParcel(): BrainteaserGame {
        return brainteaserGame
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(brainteaserGame, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`BrainteaserGame$$Parcelable`> = object : Parcelable.Creator<`BrainteaserGame$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `BrainteaserGame$$Parcelable` {
                return `BrainteaserGame$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`BrainteaserGame$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }


        @JvmStatic
        fun write(game: BrainteaserGame, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // A key of -1 means this game has not been written yet in this parcel; otherwise only
            // its existing key is written, and the reader resolves it from its own collection.
            val existing = identity.getKey(game)
            if (existing != -1) {
                parcel.writeInt(existing)
            } else {
                val key = identity.put(game)
                parcel.writeInt(key)
                parcel.writeString(game.identifier)
                parcel.writeString(game.name)
                if (game.categories == null) {
                    // A count of -1 marks a null list so read can tell it apart from an empty one,
                    // which writes 0.
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(game.categories.size)
                    game.categories.forEach { it -> parcel.writeString(it) }
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): BrainteaserGame {
            val id = parcel.readInt()
            // A known key is either a finished game to reuse or a reserved slot still being built;
            // reaching a reserved one means the game refers back to itself during construction.
            if (identity.containsKey(id)) {
                if (identity.isReserved(id))
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                return identity.get(id) as BrainteaserGame
            }
            // Reserving a key before construction lets a nested read of the same key detect the
            // loop above.
            val entityKey = identity.reserve()
            // The identifier must be non-null here; a null string read back fails the !! check.
            val game = BrainteaserGame(parcel.readString()!!)
            identity.put(entityKey, game)
            game.name = parcel.readString()
            val categoryCount = parcel.readInt()
            // A negative count restores null; otherwise exactly that many strings are read, so a
            // count of 2 consumes the next two strings.
            game.categories = if (categoryCount < 0) null else {
                val categories = ArrayList<String?>(categoryCount)
                for (i in 0..categoryCount - 1) {
                    val item = parcel.readString()
                    categories.add(item)
                }
                categories
            }
            // Registers the game under the key written in the parcel, so later back-references
            // with that key return this instance.
            identity.put(id, game)
            return game
        }
    }
}
