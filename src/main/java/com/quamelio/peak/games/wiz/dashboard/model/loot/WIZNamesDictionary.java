/*
 * Loads a property-list resource of name fragments into word lists grouped by category: dungeon
 * words, three numbered spell word lists, staff, hat, robe and boots words, and a flat junk list.
 * The constructor parses the resource and passes its top-level map to parseDictionary. That method
 * switches on each top-level key and fills a fresh holder object for the category. The
 * package-private getters then hand those holders out. Each holder is an inner class whose
 * constructor creates empty lists, so parsing only appends, and a category whose key is never
 * parsed stays null.
 */
package com.quamelio.peak.games.wiz.dashboard.model.loot;

import android.content.Context;

import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.games.wiz.R;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class WIZNamesDictionary {


    /**
     * Top-level keys of the resource map; kWIZKeyDataNoun is also joined to a category key to
     * build sub-keys, e.g. "staff" and "nouns" give "staff_nouns".
     */
    private static final String kWIZKeyDataDungeon = "dungeon";
    private static final String kWIZKeyDataStaff = "staff";
    private static final String kWIZKeyDataAdjective = "adjective";
    private static final String kWIZKeyDataNoun = "nouns";
    private static final String kWIZKeyDataSpells = "spell";
    private static final String kWIZKeyDataHat = "hat";
    private static final String kWIZKeyDataRobe = "robe";
    private static final String kWIZKeyDataBoots = "boots";
    private static final String kWIZKeyDataJunk = "junk";

    /**
     * Each holder is null until parseDictionary reaches its key or its setter is called.
     */
    private List<String> junkArray;
    private DataDungeon dataDungeon;
    private DataSpell dataSpells;
    private DataObjects dataStaff;
    private DataObjects dataHats;
    private DataObjects dataRobes;
    private DataObjects dataBoots;


    /**
     * Reads R.raw.wiznames through the shared parser and expects the root to be a dictionary; a
     * root of any other plist type throws ClassCastException at the cast.
     */
    WIZNamesDictionary(Context context) {

        NSDictionary dictionary = (NSDictionary) SHRPropertyListParser.parsePList(context, R.raw.wiznames);
        HashMap<String, NSObject> hashMap = dictionary.getHashMap();
        parseDictionary(hashMap);
    }

    /**
     * Every recognised key replaces its field with a new holder and copies that entry's nested
     * arrays into it as strings. Values are cast to NSDictionary, or to NSArray for junk, so a
     * value of another type throws ClassCastException. A missing sub-key yields null and then a
     * NullPointerException when its array is read.
     */
    private void parseDictionary(HashMap<String, NSObject> hashMap) {

        Set<String> strings = hashMap.keySet();

        // Known keys are parsed; the first unknown key stops parsing
        for (String key : strings) {

            // Matching is exact and case-sensitive against the constant strings, so "Dungeon"
            // would fall to default.
            switch (key) {

                case kWIZKeyDataDungeon:
                    this.dataDungeon = new DataDungeon();
                    NSDictionary nsDictionaryDungeon = (NSDictionary) hashMap.get(key);
                    /// nouns
                    NSArray nouns = (NSArray) nsDictionaryDungeon.get(kWIZKeyDataNoun);
                    for (NSObject noun : nouns.getArray()) {
                        // String.valueOf stores each element's toString() text, and ArrayList.add
                        // keeps the array's order and any duplicates.
                        this.dataDungeon.getNouns().add(String.valueOf(noun));
                    }

                    /// adjective objects
                    NSArray allAdjective = (NSArray) nsDictionaryDungeon.get(kWIZKeyDataAdjective);
                    for (NSObject adjective : allAdjective.getArray()) {
                        this.dataDungeon.getAdjective().add(String.valueOf(adjective));
                    }

                    /// dungeon names
                    NSArray allDungeons = (NSArray) nsDictionaryDungeon.get(String.format(Locale.ENGLISH, "%s_%s", kWIZKeyDataDungeon, kWIZKeyDataNoun));
                    // The key read just above is formatted with Locale.ENGLISH as "dungeon_nouns";
                    // its words go to dungeonNouns, kept apart from the plain "nouns" list.
                    for (NSObject dungeon : allDungeons.getArray()) {
                        this.dataDungeon.getDungeonNouns().add(String.valueOf(dungeon));
                    }
                    // continue skips the break after the switch, so the loop moves on to the next
                    // key instead of ending.
                    continue;
                case kWIZKeyDataSpells:
                    this.dataSpells = new DataSpell();
                    NSDictionary nsDictionarySpells = (NSDictionary) hashMap.get(key);

                    /// list 1
                    NSArray prefixSpell = (NSArray) nsDictionarySpells.get(String.format(Locale.ENGLISH, "%s_%s1", kWIZKeyDataSpells, kWIZKeyDataNoun));
                    // The three sub-keys are "spell_nouns1", "spell_nouns2" and "spell_nouns3",
                    // and each fills the list with the same number.
                    for (NSObject prefix : prefixSpell.getArray()) {
                        this.dataSpells.getSpellNouns1().add(String.valueOf(prefix));
                    }

                    /// list 2
                    NSArray midfixSpell = (NSArray) nsDictionarySpells.get(String.format(Locale.ENGLISH, "%s_%s2", kWIZKeyDataSpells, kWIZKeyDataNoun));
                    for (NSObject midfix : midfixSpell.getArray()) {
                        this.dataSpells.getSpellNouns2().add(String.valueOf(midfix));
                    }

                    /// list 3
                    NSArray postfixSpell = (NSArray) nsDictionarySpells.get(String.format(Locale.ENGLISH, "%s_%s3", kWIZKeyDataSpells, kWIZKeyDataNoun));
                    for (NSObject postfix : postfixSpell.getArray()) {
                        this.dataSpells.getSpellNouns3().add(String.valueOf(postfix));
                    }


                    continue;
                case kWIZKeyDataStaff:
                    // Staff, hat, robe and boots all use DataObjects the same way:
                    // "<category>_nouns" fills objNouns and plain "nouns" fills nouns, e.g.
                    // "hat_nouns" for hats.
                    this.dataStaff = new DataObjects();
                    NSDictionary nsDictionaryStaff = (NSDictionary) hashMap.get(key);

                    /// objects
                    NSArray objNoun = (NSArray) nsDictionaryStaff.get(String.format("%s_%s", kWIZKeyDataStaff, kWIZKeyDataNoun));
                    for (NSObject adjective : objNoun.getArray()) {
                        this.dataStaff.getObjNouns().add(String.valueOf(adjective));
                    }

                    /// staff nouns
                    NSArray nounStaff = (NSArray) nsDictionaryStaff.get(kWIZKeyDataNoun);
                    for (NSObject noun : nounStaff.getArray()) {
                        this.dataStaff.getNouns().add(String.valueOf(noun));
                    }

                    continue;

                case kWIZKeyDataHat:
                    this.dataHats = new DataObjects();
                    NSDictionary nsDictionaryHat = (NSDictionary) hashMap.get(key);

                    /// objects
                    NSArray objNounHat = (NSArray) nsDictionaryHat.get(String.format("%s_%s", kWIZKeyDataHat, kWIZKeyDataNoun));
                    for (NSObject hat : objNounHat.getArray()) {
                        this.dataHats.getObjNouns().add(String.valueOf(hat));
                    }

                    /// hat nouns
                    NSArray nounHat = (NSArray) nsDictionaryHat.get(kWIZKeyDataNoun);
                    for (NSObject noun : nounHat.getArray()) {
                        this.dataHats.getNouns().add(String.valueOf(noun));
                    }

                    continue;

                case kWIZKeyDataJunk:
                    // Junk is a flat array stored directly under its top-level key rather than a
                    // nested dictionary, so the value is cast straight to NSArray.
                    this.junkArray = new ArrayList<>();
                    NSArray junk = (NSArray) hashMap.get(key);
                    for (NSObject object : junk.getArray()) {
                        this.junkArray.add(String.valueOf(object));
                    }
                    continue;

                case kWIZKeyDataRobe:
                    this.dataRobes = new DataObjects();
                    NSDictionary nsDictionaryRobe = (NSDictionary) hashMap.get(key);

                    /// objects
                    NSArray objNounRobe = (NSArray) nsDictionaryRobe.get(String.format("%s_%s", kWIZKeyDataRobe, kWIZKeyDataNoun));
                    for (NSObject robes : objNounRobe.getArray()) {
                        this.dataRobes.getObjNouns().add(String.valueOf(robes));
                    }

                    /// robes nouns
                    NSArray nounRobe = (NSArray) nsDictionaryRobe.get(kWIZKeyDataNoun);
                    for (NSObject noun : nounRobe.getArray()) {
                        this.dataRobes.getNouns().add(String.valueOf(noun));
                    }

                    continue;

                case kWIZKeyDataBoots:
                    this.dataBoots = new DataObjects();
                    NSDictionary nsDictionaryBoots = (NSDictionary) hashMap.get(key);

                    /// objects
                    NSArray objNounBoots = (NSArray) nsDictionaryBoots.get(String.format("%s_%s", kWIZKeyDataBoots, kWIZKeyDataNoun));
                    for (NSObject bootsNouns : objNounBoots.getArray()) {
                        this.dataBoots.getObjNouns().add(String.valueOf(bootsNouns));
                    }

                    /// boots nouns
                    NSArray nounBoots = (NSArray) nsDictionaryBoots.get(kWIZKeyDataNoun);
                    for (NSObject noun : nounBoots.getArray()) {
                        this.dataBoots.getNouns().add(String.valueOf(noun));
                    }

                    continue;

                default:
                    break;
            }
            break;
        }
    }

    /**
     * Getters return the field references themselves, so a caller that edits a returned list
     * changes this dictionary's data.
     */
    List<String> getJunk() {
        return junkArray;
    }

    /**
     * Setters replace the reference outright; passing null makes the matching getter return null.
     */
    public void setJunk(List<String> junkArray) {
        this.junkArray = junkArray;
    }

    DataDungeon getDataDungeon() {
        return dataDungeon;
    }

    public void setDataDungeon(DataDungeon dataDungeon) {
        this.dataDungeon = dataDungeon;
    }

    DataSpell getDataSpell() {
        return dataSpells;
    }

    public void setDataSpell(DataSpell dataSpells) {
        this.dataSpells = dataSpells;
    }

    DataObjects getDataStaff() {
        return dataStaff;
    }

    public void setDataStaff(DataObjects dataStaff) {
        this.dataStaff = dataStaff;
    }

    DataObjects getDataHat() {
        return dataHats;
    }

    public void setDataHat(DataObjects dataHats) {
        this.dataHats = dataHats;
    }

    DataObjects getDataRobe() {
        return dataRobes;
    }

    public void setDataRobe(DataObjects dataRobes) {
        this.dataRobes = dataRobes;
    }

    DataObjects getDataBoots() {
        return dataBoots;
    }

    public void setDataBoots(DataObjects dataBoots) {
        this.dataBoots = dataBoots;
    }

    /**
     * Non-static inner class, so an instance can only be created through an enclosing
     * WIZNamesDictionary.
     */
    class DataDungeon {
        private List<String> nouns;
        private List<String> adjective;
        private List<String> dungeonNouns;

        /**
         * Lists start empty rather than null so parseDictionary can append to them without checks;
         * the other holders follow the same rule.
         */
        DataDungeon() {
            this.nouns = new ArrayList<>();
            this.adjective = new ArrayList<>();
            this.dungeonNouns = new ArrayList<>();
        }

        List<String> getNouns() {
            return nouns;
        }

        void setNouns(List<String> nouns) {
            this.nouns = nouns;
        }

        List<String> getAdjective() {
            return adjective;
        }

        void setAdjective(List<String> adjective) {
            this.adjective = adjective;
        }

        List<String> getDungeonNouns() {
            return dungeonNouns;
        }

        void setDungeonNouns(List<String> dungeonNouns) {
            this.dungeonNouns = dungeonNouns;
        }

    }

    /**
     * Three ordered spell word lists, numbered to match the sub-key suffixes 1, 2 and 3.
     */
    class DataSpell {
        private List<String> spellNouns1;
        private List<String> spellNouns2;
        private List<String> spellNouns3;

        DataSpell() {
            this.spellNouns1 = new ArrayList<>();
            this.spellNouns2 = new ArrayList<>();
            this.spellNouns3 = new ArrayList<>();
        }

        List<String> getSpellNouns1() {
            return spellNouns1;
        }

        public void setSpellNouns1(List<String> spellNouns1) {
            this.spellNouns1 = spellNouns1;
        }

        List<String> getSpellNouns2() {
            return spellNouns2;
        }

        public void setSpellNouns2(List<String> spellNouns2) {
            this.spellNouns2 = spellNouns2;
        }

        List<String> getSpellNouns3() {
            return spellNouns3;
        }

        public void setSpellNouns3(List<String> spellNouns3) {
            this.spellNouns3 = spellNouns3;
        }

    }

    /**
     * Shared by staff, hats, robes and boots: objNouns comes from the "<category>_nouns" sub-key
     * and nouns from the "nouns" sub-key.
     */
    class DataObjects{
        private List<String> objNouns;
        private List<String> nouns;

        DataObjects() {
            this.objNouns = new ArrayList<>();
            this.nouns = new ArrayList<>();
        }

        public List<String> getObjNouns() {
            return objNouns;
        }

        public void setObjNouns(List<String> objNouns) {
            this.objNouns = objNouns;
        }

        List<String> getNouns() {
            return nouns;
        }

        public void setNouns(List<String> nouns) {
            this.nouns = nouns;
        }
    }
}
