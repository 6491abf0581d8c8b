/*
 * Works out the wizard's stats, equipped loot names and artifact bonuses from the shared
 * WIZDataModel and writes changes back through WIZModuleManager.saveUserData. Stats are stored as
 * floats in stats_dictionary, keyed by each WIZModuleFightStat value, and updateStats and
 * updateLoot add to the stored numbers instead of replacing them. Artifact bonuses come from
 * collected_items: a section is complete when exactly ten collected names end in its 1-based
 * section number, and each complete section adds its WIZArtifactValues entry to the modifier for
 * its type. A single instance is created lazily and bound to WIZModuleManager.getInstance(null).
 */
package com.quamelio.peak.games.wiz.dashboard.model;

import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.wiz.dashboard.model.loot.WIZLootDTO;
import com.quamelio.peak.games.wiz.model.fight.WIZModuleFightStat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WIZModuleWizardManager {
    private static final String TAG = "WIZModuleWizardManager";
    private static WIZModuleWizardManager instance;
    private WIZModuleManager moduleManager;

    /**
     * The exact number of collected artifacts a section needs for its bonus; a section with more
     * or fewer matching names does not count.
     */
    private static final int WIZArtifactGroupSize = 10;
    /**
     * Bonus for each section 0 to 5 and the stat type it applies to; types 0, 1 and 2 match
     * WIZ_ENUM_Attack, WIZ_ENUM_Spell and WIZ_ENUM_Luck below.
     */
    private float[] WIZArtifactValues = new float[]{5, 10, 5, 10, 5, 0.5f};
    private int[] WIZArtifactTypes = new int[]{0, 1, 0, 1, 0, 2};

    private static final int WIZ_ENUM_Attack = 0;
    private static final int WIZ_ENUM_Spell = 1;
    private static final int WIZ_ENUM_Luck = 2;

    public static WIZModuleWizardManager getInstance() {
        if(instance == null) {
            instance = new WIZModuleWizardManager();
        }
        return instance;
    }

    private WIZModuleWizardManager() {
        // The WIZModuleManager is looked up once here and kept for the lifetime of this singleton.
        moduleManager = WIZModuleManager.getInstance(null);
    }

    public boolean modifierActiveForSection(int section) {
        HashMap<String, WIZDataModel.CollectibleItem> rewardDict = moduleManager.getDataModel().collected_items;
        List<String> sectionList = new ArrayList<String>();
        for(String name : rewardDict.keySet()) {
            String valid = validString(name, section);
            if(valid != null) {
                sectionList.add(valid);
            }
        }
        // Exactly ten matching names make the section active.
        boolean valid = sectionList.size() == WIZArtifactGroupSize;
        return valid;
    }

    public void updateStats(HashMap<WIZModuleFightStat, Integer> stats) {
        WIZDataModel data = moduleManager.getDataModel();
        WIZDataModel.WIZDictionary wizDict = data.wizard_dictionary;
        HashMap<String, Float> wizardDict = wizDict.stats_dictionary;

        // Each entry is added to the current stored value, so passing Attack 3 against a stored
        // 12.0 stores 15.0; the stat key must already exist because valueForStat unboxes the
        // stored Float.
        for(WIZModuleFightStat stat : stats.keySet()) {

            int value = stats.get(stat);
            if(stat != null) {
                float calcValue = valueForStat(stat) + value;
                wizardDict.put(stat.value, calcValue);
                PeakLog.verbose(TAG, null, "Update Stat: " + stat.name() + " Value: " + calcValue);
            }
        }

        wizDict.stats_dictionary = wizardDict;
        data.wizard_dictionary = wizDict;
        moduleManager.saveUserData(data);
    }

    public void updateLoot(WIZLootDTO loot) {
        WIZDataModel data = moduleManager.getDataModel();
        WIZDataModel.WIZDictionary wizDict = data.wizard_dictionary;
        HashMap<String, Float> wizardDict = wizDict.stats_dictionary;
        HashMap<String, String> lootDict = wizDict.loot_dictionary;

        // All three stats must already be present in stats_dictionary, because each get is unboxed
        // to float before the loot bonus is added.
        float attack = wizardDict.get(WIZModuleFightStat.WIZModuleFightStatAttack.value);
        wizardDict.put(WIZModuleFightStat.WIZModuleFightStatAttack.value, (attack + (float)loot.attackValue));
        float spell = wizardDict.get(WIZModuleFightStat.WIZModuleFightStatSpell.value);
        wizardDict.put(WIZModuleFightStat.WIZModuleFightStatSpell.value, (spell + (float)loot.spellValue));
        float luck = wizardDict.get(WIZModuleFightStat.WIZModuleFightStatLuck.value);
        wizardDict.put(WIZModuleFightStat.WIZModuleFightStatLuck.value, (luck + loot.luckValue));

        // Only apparel, spell and weapon loot change equipped slots, storing the name and image
        // under the WIZModuleManager keys; other loot types only add stats.
        switch (loot.lootType) {
            case WIZLootTypeApparel:
                updateApparel(loot, lootDict);
                break;
            case WIZLootTypeSpell:
                lootDict.put(WIZModuleManager.kWIZLootSpellName, loot.lootName);
                lootDict.put(WIZModuleManager.kWIZLootSpellImage, loot.lootImageName);
                break;
            case WIZLootTypeWeapon:
                lootDict.put(WIZModuleManager.kWIZLootStaffName, loot.lootName);
                lootDict.put(WIZModuleManager.kWIZLootStaffImage, loot.lootImageName);
                break;
            default:
                break;
        }
        PeakLog.verbose(TAG, null, "Accept data: " + wizardDict);

        wizDict.stats_dictionary = wizardDict;
        wizDict.loot_dictionary = lootDict;
        data.wizard_dictionary = wizDict;
        moduleManager.saveUserData(data);
    }

    /**
     * Writes into the caller's lootDict, which updateLoot then stores back and saves; an unknown
     * apparel type leaves it unchanged.
     */
    private void updateApparel(WIZLootDTO loot, HashMap<String,String> lootDict) {
        switch (loot.apparelType) {
            case WIZRandomObjectTypeBoots:
                lootDict.put(WIZModuleManager.kWIZLootBootsName, loot.lootName);
                lootDict.put(WIZModuleManager.kWIZLootBootsImage, loot.lootImageName);
                break;
            case WIZRandomObjectTypeHats:
                lootDict.put(WIZModuleManager.kWIZLootHatName, loot.lootName);
                lootDict.put(WIZModuleManager.kWIZLootHatImage, loot.lootImageName);
                break;
            case WIZRandomObjectTypeRobes:
                lootDict.put(WIZModuleManager.kWIZLootRobeName, loot.lootName);
                lootDict.put(WIZModuleManager.kWIZLootRobeImage, loot.lootImageName);
                break;
            default:
                break;
        }
    }

    public float getAttackValue() {
        return valueForStat(WIZModuleFightStat.WIZModuleFightStatAttack);
    }

    public float getSpellValue() {
        return valueForStat(WIZModuleFightStat.WIZModuleFightStatSpell);
    }

    public float getLuckValue() {
        return valueForStat(WIZModuleFightStat.WIZModuleFightStatLuck);
    }

    public float getArtifactAttackModifier() {
        return modifierForType(WIZ_ENUM_Attack);
    }

    public float getArtifactSpellModifier() {
        return modifierForType(WIZ_ENUM_Spell);
    }

    public float getArtifactLuckModifier() {
        return modifierForType(WIZ_ENUM_Luck);
    }

    private float valueForStat(WIZModuleFightStat stat) {
        WIZDataModel data = moduleManager.getDataModel();
        HashMap<String, Float> wizardDict = data.wizard_dictionary.stats_dictionary;
        // Because of unboxing, a stat with no stored value throws instead of returning zero.
        return wizardDict.get(stat.value);
    }

    public HashMap<String, String> lootNames() {
        WIZDataModel data = moduleManager.getDataModel();
        HashMap<String, String> lootDict = data.wizard_dictionary.loot_dictionary;
        // Returns the data model's map itself, not a copy.
        return lootDict;
    }

    /**
     * Sums the bonuses of complete sections whose type matches. For attack, sections 0, 2 and 4
     * give 5 each, so two complete attack sections give 10.0; luck has only section 5, worth 0.5.
     */
    private float modifierForType(int type) {
        HashMap<String, WIZDataModel.CollectibleItem> rewardDict = moduleManager.getDataModel().collected_items;
        float value = 0.0f;
        int[] types = WIZArtifactTypes;
        float[] values = WIZArtifactValues;

        for(int i = 0; i < types.length; i++) {
            int t = types[i];
            if(t == type) {

                List<String> sectionList = new ArrayList<String>();
                for(String name : rewardDict.keySet()) {
                    String valid = validString(name, i);
                    if(valid != null) {
                        sectionList.add(valid);
                    }
                }

                boolean valid = sectionList.size() == WIZArtifactGroupSize;
                if(valid) {
                    float val = values[i];
                    value += val;
                }
            }
        }
        return value;
    }

    // The last two characters of an artifact name hold its 1-based section number
    private String validString(String name, int section) {
        // Names must be at least two characters long and end in two digits; otherwise substring or
        // Integer.valueOf throws and the whole lookup fails.
        String sectionString = name.substring(name.length() - 2);
        int number = Integer.valueOf(sectionString);
        boolean valid = (section+1) == number;
        if(valid) {
            return name;
        }
        return null;
    }
}
