/*
 * Loads the brainteaser games from a property-list resource into an in-memory list and serves
 * lookups from it by identifier. loadBrainteaserGames must run before the lookup methods return
 * anything, since the list starts empty.
 */
package com.quamelio.peak.common.games.model.brainteasergame.factory

import android.content.Context

import com.quamelio.peak.common.games.model.brainteasergame.BrainteaserGame
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser
import com.dd.plist.NSArray
import com.dd.plist.NSDictionary

import javax.inject.Inject

class BrainteaserGameFactory
@Inject
constructor(private val context: Context) {

    private val brainteasers: MutableList<BrainteaserGame> = mutableListOf()

    fun loadBrainteaserGames(brainteaserPlist: Int) {
        synchronized(this) {
            // If parsing gives null, the previous list is kept; a parsed array clears and rebuilds
            // the list, skipping entries that are not dictionaries.
            val list = SHRPropertyListParser.parsePList(context, brainteaserPlist) as NSArray?
            list?.let {
                val objects = it.array
                brainteasers.clear()
                objects.forEach { dictionary ->
                    if (dictionary is NSDictionary) {
                        val btGame = BrainteaserGame()
                        btGame.fromDictionary(context, dictionary)
                        brainteasers.add(btGame)
                    }
                }
            }
        }
    }

    fun brainteaserFromIdentifier(identifier: String): BrainteaserGame? {
        // Returns the first match, so with duplicate identifiers the later entries are never
        // returned.
        return brainteasers.firstOrNull { it.identifier == identifier }
    }

    // Hands out the backing list itself, so a later load changes what callers already hold.
    fun allBrainteaserGames(): List<BrainteaserGame> = brainteasers


}
