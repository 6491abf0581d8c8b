/*
 * Lazily created singleton that builds random names for dungeons, spells, equipment objects and
 * junk from word lists loaded once through WIZNamesDictionary. Each public name method except
 * randomJunkName asks moduleManager.randomInt(2) to choose one of two templates. The chosen
 * template shuffles its lists in place, takes their first entries and fills an English-locale
 * String.format pattern. The Context passed to getInstance only matters on the first call, when
 * the word lists are read.
 */
package com.quamelio.peak.games.wiz.dashboard.model.loot;

import android.content.Context;

import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class WIZLootNameGenerator {
    // Private
    private static WIZLootNameGenerator instance = null;
    private WIZModuleManager moduleManager;

    //private Names Dictionary Files
    private WIZNamesDictionary.DataDungeon dataDungeon;
    private WIZNamesDictionary.DataSpell dataSpells;
    private WIZNamesDictionary.DataObjects dataStaff;
    private WIZNamesDictionary.DataObjects dataHats;
    private WIZNamesDictionary.DataObjects dataRobes;
    private WIZNamesDictionary.DataObjects dataBoots;
    private List<String> junkArray;

    // Life cycle
    private WIZLootNameGenerator(Context context) {
        moduleManager = WIZModuleManager.getInstance(null);

        // Every word list is fetched once here and kept for the life of the singleton; the name
        // methods below read only these fields.
        WIZNamesDictionary dataDict = new WIZNamesDictionary(context);
        dataDungeon = dataDict.getDataDungeon();
        dataSpells = dataDict.getDataSpell();
        dataStaff = dataDict.getDataStaff();
        dataHats = dataDict.getDataHat();
        dataRobes = dataDict.getDataRobe();
        dataBoots = dataDict.getDataBoots();
        junkArray = dataDict.getJunk();

    }

    /**
     * Later calls return the existing instance and ignore the context argument, so the first
     * caller must pass one that WIZNamesDictionary can load from.
     */
    public static WIZLootNameGenerator getInstance(Context context) {
        // Return the instance
        if (instance == null) {
            instance = new WIZLootNameGenerator(context);
        }
        return instance;
    }

    // Dungeon
    public String randomDungeonName() {
        // A result of 1 gives the "Dungeon of the Adjective Noun" form; any other result gives
        // "The Adjective Dungeon".
        int randomValue = moduleManager.randomInt(2);

        if (randomValue == 1) {
            return typeOneDungeonName();
        } else {
            return typeTwoDungeonName();
        }
    }

    private String typeOneDungeonName() {
        List<String> dungeonNoun = dataDungeon.getDungeonNouns();
        List<String> nouns = dataDungeon.getNouns();
        List<String> adjectives = dataDungeon.getAdjective();

        // Shuffling and then reading index 0 picks a random entry from each list; an empty list
        // makes get(0) throw IndexOutOfBoundsException.
        Collections.shuffle(dungeonNoun);
        Collections.shuffle(nouns);
        Collections.shuffle(adjectives);

        // Example: entries "Halls", "Silent" and "Flame" give "Halls of the Silent Flame".
        return String.format(Locale.ENGLISH,
                "%s of the %s %s",
                dungeonNoun.get(0),
                adjectives.get(0),
                nouns.get(0));
    }

    private String typeTwoDungeonName() {
        List<String> dungeonNoun = dataDungeon.getDungeonNouns();
        List<String> adjectives = dataDungeon.getAdjective();

        Collections.shuffle(dungeonNoun);
        Collections.shuffle(adjectives);

        return String.format(Locale.ENGLISH,
                "The %s %s",
                adjectives.get(0),
                dungeonNoun.get(0));
    }

    // Spells
    public String randomSpell() {

        // A result of 1 pairs spell nouns 1 with spell nouns 2; otherwise spell nouns 3 is paired
        // with spell nouns 2.
        int randomValue = moduleManager.randomInt(2);

        if (randomValue == 1) {
            return typeOneSpellName();
        } else {
            return typeTwoSpellName();
        }
    }

    private String typeOneSpellName() {
        List<String> nouns1 = dataSpells.getSpellNouns1();
        List<String> nouns2 = dataSpells.getSpellNouns2();

        Collections.shuffle(nouns1);
        Collections.shuffle(nouns2);

        return String.format(Locale.ENGLISH,
                "%s of %s",
                nouns1.get(0),
                nouns2.get(0));
    }

    private String typeTwoSpellName() {
        List<String> nouns2 = dataSpells.getSpellNouns2();
        List<String> nouns3 = dataSpells.getSpellNouns3();

        Collections.shuffle(nouns2);
        Collections.shuffle(nouns3);

        // Nouns3 leads and nouns2 follows, so spell nouns 2 always supplies the word after "of" in
        // both templates.
        return String.format(Locale.ENGLISH,
                "%s of %s",
                nouns3.get(0),
                nouns2.get(0));
    }

    // Random Objects //
    public String randomObjectName(WIZRandomObjectType type) {
        // Both lookups switch on the same type, so the object nouns and the plain nouns always
        // come from the same dictionary.
        WIZNamesDictionary.DataObjects objectsData = dictionaryForObject(type);
        List<String> nouns = nounsForType(type);

        // A result of 1 gives "Noun ObjectNoun"; any other result gives "ObjectNoun of Noun".
        int randomValue = moduleManager.randomInt(2);
        List<String> objectNouns = objectsData.getObjNouns();

        if (randomValue == 1) {
            return typeOneObjectNoun(nouns, objectNouns);
        } else {
            return typeTwoObjectNoun(objectNouns, nouns);
        }
    }

    private WIZNamesDictionary.DataObjects dictionaryForObject(WIZRandomObjectType type) {
        // Switching on a null type throws NullPointerException.
        switch (type) {
            case WIZRandomObjectTypeBoots:
                return dataBoots;
            case WIZRandomObjectTypeRobes:
                return dataRobes;
            case WIZRandomObjectTypeHats:
                return dataHats;
            case WIZRandomObjectTypeStaff:
            // Staff and every other value, including WIZRandomObjectTypeNone, fall through to the
            // staff dictionary.
            default:
                return dataStaff;
        }
    }

    private List<String> nounsForType(WIZRandomObjectType type) {
        switch (type) {
            case WIZRandomObjectTypeBoots:
                return dataBoots.getNouns();
            case WIZRandomObjectTypeRobes:
                return dataRobes.getNouns();
            case WIZRandomObjectTypeHats:
                return dataHats.getNouns();
            case WIZRandomObjectTypeStaff:
            default:
                return dataStaff.getNouns();
        }
    }

    /**
     * The parameter order is the reverse of typeTwoObjectNoun's, and the calls in randomObjectName
     * pass their arguments to match each order.
     */
    private String typeOneObjectNoun(List<String> nouns, List<String> objectNouns) {

        Collections.shuffle(nouns);
        Collections.shuffle(objectNouns);

       return String.format(Locale.ENGLISH,
               "%s %s",
               nouns.get(0),
               objectNouns.get(0));
    }

    private String typeTwoObjectNoun(List<String> objectNouns, List<String> nouns) {
        Collections.shuffle(objectNouns);
        Collections.shuffle(nouns);

        return String.format(Locale.ENGLISH,
                "%s of %s",
                objectNouns.get(0),
                nouns.get(0));

    }

    // Junk Items //
    public String randomJunkName() {
        // Picks a random junk name by shuffling the list in place; an empty list throws
        // IndexOutOfBoundsException.
        Collections.shuffle(junkArray);

        return junkArray.get(0);
    }
}
