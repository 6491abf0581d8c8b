/*
 * Generates random loot rewards and tracks how many games were played today, which decides when an
 * artifact is awarded. A lazily created singleton loads two property lists: weighted ratios that
 * drive every random pick, and a map from artifact image names to saved item names. generateLoot
 * picks a loot category, then a category builder fills a WIZLootDTO with name, image suffix and
 * stats; acceptLoot hands the chosen DTO to the wizard manager and saves non-daily artifacts.
 * finishedGame records a game in the module manager's data model, and the third game of the day
 * completes the session and saves a new artifact. checkIfPlayedToday lowers difficulty at most
 * once per day when no games were played.
 */
package com.quamelio.peak.games.wiz.dashboard.model.loot;

import android.content.Context;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.games.wiz.R;
import com.quamelio.peak.games.wiz.dashboard.model.WIZDataModel;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManager;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManagerArtifactState;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleWizardManager;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class WIZModuleLootManager {
	/**
	 * Ascending difficulty thresholds; unlockedPages counts how far the current difficulty reaches
	 * into this array, and that count caps the artifact page.
	 */
	public static final int[] WIZLockedValues = new int[] {0, 3, 6, 12, 16, 20};
	public static final int[] WIZLockedStreaks = new int[] {0, 3, 4, 6, 8, 10};
	/**
	 * Keys into the ratio property list: "ratio" holds weights and "values" holds the entries
	 * those weights select.
	 */
	private static final String kWIZLootKeyRatios = "ratio";
	private static final String kWIZLootKeyValues = "values";
	private static final String kWIZLootKeyRatioLoot = "wiz_ratio_loot";
	private static final String kWIZLootKeyRatioWeapons = "wiz_ratio_weapons";
	private static final String kWIZLootKeyRatioApparel = "wiz_ratio_apparel";
	private static final String kWIZLootKeyRatioApparelStats = "wiz_ratio_apparel_stat_type";
	private static final String kWIZLootKeyRatioSpells = "wiz_ratio_spells";
	private static final int WIZShinyPercentage = 25;
	/**
	 * Static so that validateString can read it without an instance; it stays null until the first
	 * instance is constructed.
	 */
	private static NSDictionary artifactsDictionary;
	private WIZModuleManager moduleManager;
	private WIZModuleWizardManager wizardManager;
	private final String TAG = "WIZModuleLootManager";
	private WIZLootNameGenerator lootNameGenerator;
	private NSDictionary ratioDictionary;
	private static WIZModuleLootManager instance;
	private Context context;

	private WIZModuleLootManager(Context context) {
		this.context = context;
		moduleManager = WIZModuleManager.getInstance(null);
		wizardManager = WIZModuleWizardManager.getInstance();
		lootNameGenerator = WIZLootNameGenerator.getInstance(context);
		ratioDictionary = (NSDictionary)SHRPropertyListParser.parsePList(context, R.raw.wizlootratios);
		artifactsDictionary = (NSDictionary)SHRPropertyListParser.parsePList(context, R.raw.wizlootartifactsmapping);
	}

	/**
	 * Returns null if no instance exists yet and context is null; once created, later context
	 * arguments are ignored.
	 */
	public static WIZModuleLootManager getInstance(Context context) {
		if(instance == null && context != null) {
			instance = new WIZModuleLootManager(context);
		}
		return instance;
	}

	/**
	 * Returns the mapped value for an exact key match, or the input unchanged when the mapping is
	 * not loaded, is empty, or lacks the key.
	 */
	public static String validateString(String artifactName){
		String valString = artifactName;
		if(artifactsDictionary != null){
			if (!artifactsDictionary.isEmpty()){
				//get the array of keys
				for (String key : artifactsDictionary.keySet()) {
					if  (key.equals(artifactName)) {
						valString = String.valueOf(artifactsDictionary.get(key));
					}
				}
			}
		}
		return valString;
	}

	/**
	 * Returns the index of the first threshold above the current difficulty, or 6 when none is.
	 * Example: difficulty 7 passes 0, 3 and 6, stops at 12, and gives 3 pages.
	 */
	private int unlockedPages(){
		int pages = WIZLockedValues.length;
		for (int i = 0; i < WIZLockedValues.length; i++) {
			if (WIZLockedValues[i] > moduleManager.getUserManager().currentDifficulty()){
				pages = i;
				break;
			}
		}
		return pages;
	}

	public WIZLootDTO generateLoot(){
		WIZLootDTO lootDTO;
		// Weighted pick of the loot category from the wiz_ratio_loot entry.
		WIZLootType type = WIZLootType.getWIZLootType(new BBRatioObject((NSArray)ratioDictionary.get(kWIZLootKeyRatioLoot)).returnRandomValue());
		PeakLog.verbose(TAG, null, "Loot type: " + type.name());
		// If junk, first condition. If dont have junk, make a different random type
		if(type == WIZLootType.WIZLootTypeJunk && !moduleManager.canGiveJunk()){
			if (moduleManager.randomInt(2) == 1){
				type = WIZLootType.WIZLootTypeApparel;
			}
			else {
				type = WIZLootType.WIZLootTypeSpell;
			}
		}
		switch (type) {
			case WIZLootTypeArtifact:
				lootDTO = randomArtifact();
				break;
			case WIZLootTypeWeapon:
				lootDTO = randomWeapon();
				break;
			case WIZLootTypeApparel:
				lootDTO = randomApparel();
				break;
			case WIZLootTypeSpell:
				lootDTO = randomSpell();
				break;
			// Junk and any other category not listed above fall through to randomJunk.
			default:
				lootDTO = randomJunk();
				break;
		}
		PeakLog.verbose(TAG, null, "DTO: " + stringForDTO(lootDTO) + " " + lootDTO.lootName + " AV: " + lootDTO.attackValue + " SV: " + lootDTO.spellValue + " LV: " + lootDTO.luckValue) ;
		return lootDTO;
	}

	/**
	 * A null dto is ignored; every accepted loot goes to the wizard manager, and only artifacts
	 * not flagged as daily are also saved as items.
	 */
	public void acceptLoot(WIZLootDTO dto){
		PeakLog.verbose(TAG, null, "Accept loot");
		if(dto != null){
			PeakLog.verbose(TAG, null, "Loot type: " + dto.lootType + " (" + dto.apparelType + ") name: " + dto.lootName);
			wizardManager.updateLoot(dto);
			if(dto.lootType == WIZLootType.WIZLootTypeArtifact){
				if (!dto.dailyArtifact){ // if its not a daily generated artifact
					PeakLog.verbose(TAG, null, "Loot - Save artifact!!");
					// Saves under the mapped name for the image, with a fresh shiny roll rather
					// than dto.isShiny.
					moduleManager.saveItem(String.valueOf(artifactsDictionary.get(dto.lootImageName)), randomShiny());
				}
			}
		}
	}

	/**
	 * Readable category label used only in the log line of generateLoot.
	 */
	private String stringForDTO(WIZLootDTO dto){
		switch (dto.lootType) {
			case WIZLootTypeArtifact:
				return "Artifact";
			case WIZLootTypeWeapon:
				return "Staff";
			case WIZLootTypeApparel:
				switch (dto.apparelType) {
					case WIZRandomObjectTypeRobes:
						return "Robe";
					case WIZRandomObjectTypeBoots:
						return "Boots";
					case WIZRandomObjectTypeHats:
						return "Hats";
					default:
						return "None";
				}
			case WIZLootTypeSpell:
				return "Spell";
			case WIZLootTypeJunk:
				return "Junk";
		}
		return "None";
	}

	/**
	 * Both saves use the same shiny roll, so the item record and the new-artifact record agree.
	 */
	private void generateArtifact(){
		WIZLootDTO artifact = randomArtifact();
		boolean shiny = randomShiny();
		moduleManager.saveItem(String.valueOf(artifactsDictionary.get(artifact.lootImageName)), shiny);
		moduleManager.saveNewArtifact(artifact.lootImageName, shiny);
	}

	/**
	 * True for draws below 25, roughly one in four.
	 */
	private boolean randomShiny(){
		return WIZModuleManager.randomIntInRange(0, 100) < WIZShinyPercentage;
	}

	private WIZLootDTO randomArtifact(){
		String resourceName;
		long artifact = WIZModuleManager.randomIntInRange(1, 10);
		// The page can only go up to the number of pages the current difficulty has unlocked.
		long artifactPage = WIZModuleManager.randomIntInRange(1, unlockedPages());

		// Example: page 2, artifact 7 gives "wizlootartifact0207"; lastArtifactCollected later
		// reads the page back from the two digits before the last two.
		resourceName = String.format(Locale.ENGLISH, "wizlootartifact%02d%02d", artifactPage, artifact);
		PeakLog.verbose(TAG, null, "generated artifact resource name: " + resourceName);
		WIZLootDTO dto = new WIZLootDTO();
		dto.lootType = WIZLootType.WIZLootTypeArtifact;
		dto.lootImageName = resourceName;
		String artifactName = ResUtils.getStringResource(R.string.class, context, String.format(Locale.ENGLISH, "wiz_artifact_title_%d", artifactPage));
		// Prefixes the "new" label and drops the last character of the page title.
		dto.lootName = String.format(Locale.ENGLISH, "%s %s", context.getString(R.string.wiz_loot_new), artifactName.subSequence(0, artifactName.length() - 1));
		return dto;
	}

	private WIZLootDTO randomWeapon() {
		// Weighted pick whose result becomes the staff's attack value directly.
		int randomStat = new BBRatioObject((NSArray)ratioDictionary.get(kWIZLootKeyRatioWeapons)).returnRandomValue();
		PeakLog.verbose(TAG, null, "Weapon random stat: " + randomStat + "; ratio: " + ratioDictionary.get(kWIZLootKeyRatioWeapons));

		WIZLootDTO dto = new WIZLootDTO();
		dto.lootType = WIZLootType.WIZLootTypeWeapon;
		dto.attackValue = randomStat;
		dto.lootName = lootNameGenerator.randomObjectName(WIZRandomObjectType.WIZRandomObjectTypeStaff);
		dto.lootImageName = randomNumberForType(dto);
		PeakLog.verbose(TAG, null, "generated weapon name: " + dto.lootName + "/ resource name: " + dto.lootImageName);
		return dto;
	}

	private WIZLootDTO randomApparel() {
		int type = new BBRatioObject((NSArray)ratioDictionary.get(kWIZLootKeyRatioApparel)).returnRandomValue();
		// A ratio result of 0 means any apparel kind, chosen uniformly from 1 to 3.
		if (type == 0)
			type = WIZModuleManager.randomIntInRange(1, 3);
		WIZRandomObjectType objectType = WIZRandomObjectType.getWIZRandomObjectType(type);
		PeakLog.verbose(TAG, null, "Apparel random stat: " + objectType  + "ratio: " + ratioDictionary.get(kWIZLootKeyRatioApparel));

		WIZLootDTO dto = new WIZLootDTO();
		dto.lootType = WIZLootType.WIZLootTypeApparel;
		dto.lootName = lootNameGenerator.randomObjectName(objectType);
		dto.apparelType = objectType;
		// The image suffix is chosen before the stats, and apparelStatsForDTO then overwrites
		// attack, spell and luck.
		dto.lootImageName = randomNumberForType(dto);
		apparelStatsForDTO(dto);

		PeakLog.verbose(TAG, null, "generated apparel name: " + dto.lootName + "/ resource name: " + dto.lootImageName);
		return dto;
	}

	private WIZLootDTO randomSpell() {
		int randomStat = new BBRatioObject((NSArray)ratioDictionary.get(kWIZLootKeyRatioSpells)).returnRandomValue();
		PeakLog.verbose(TAG, null, "Spell random stat: " + randomStat + "; ratio " + ratioDictionary.get(kWIZLootKeyRatioSpells));

		WIZLootDTO dto = new WIZLootDTO();
		dto.lootType = WIZLootType.WIZLootTypeSpell;
		dto.spellValue = randomStat;
		dto.lootName = lootNameGenerator.randomSpell();
		dto.lootImageName = randomNumberForType(dto);
		PeakLog.verbose(TAG, null, "generated spell name: " + dto.lootName + "/ resource name: " + dto.lootImageName);
		return dto;
	}

	/**
	 * Builds a two-digit image suffix from the numbers 1 to 5: after the removal, the rest are
	 * shuffled and the first is formatted, so 3 becomes "03".
	 */
	private String randomNumberForType(WIZLootDTO dto) {
		int num = dto.lootType.value;
		List<Integer> numbers = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5));
		numbers.remove(num);
		Collections.shuffle(numbers);
		return String.format(Locale.ENGLISH, "%02d", numbers.get(0));
	}

	/**
	 * Two-level weighted pick: the stat-type ratio selects the key of a second ratio entry, and
	 * that entry's ratio selects a comma-separated stat string.
	 */
	private void apparelStatsForDTO(WIZLootDTO dto) {
		NSDictionary statsDictionary = (NSDictionary)ratioDictionary.get(kWIZLootKeyRatioApparelStats);
		int ratioIndex = new BBRatioObject((NSArray)statsDictionary.get(kWIZLootKeyRatios)).returnRandomValue();

		// The weighted result is used as an index into the parallel "values" array, so both arrays
		// must be the same length.
		String ratioKey = String.valueOf(((NSArray)statsDictionary.get(kWIZLootKeyValues)).getArray()[ratioIndex]);
		NSDictionary valuesDictionary = (NSDictionary)ratioDictionary.get(ratioKey);

		int ratioStat = new BBRatioObject((NSArray)valuesDictionary.get(kWIZLootKeyRatios)).returnRandomValue();
		String statsStrings = String.valueOf(((NSArray)valuesDictionary.get(kWIZLootKeyValues)).getArray()[ratioStat]);

		// The string must hold attack, spell and luck in that order; for example "2,1,0.5" gives
		// attack 2, spell 1 and luck 0.5.
		String[] stats = statsStrings.split(",");
		dto.attackValue = Integer.parseInt(stats[0]);
		dto.spellValue = Integer.parseInt(stats[1]);
		dto.luckValue = Float.parseFloat(stats[2]);
	}

	private WIZLootDTO randomJunk(){
		WIZLootDTO dto = new WIZLootDTO();
		dto.lootType = WIZLootType.WIZLootTypeJunk;
		dto.lootName = lootNameGenerator.randomJunkName();
		// Junk uses its generated name as its image name.
		dto.lootImageName = dto.lootName;
		PeakLog.verbose(TAG, null, "generated junk name: " + dto.lootName + "/ resource name: " + dto.lootImageName);
		return dto;
	}

	public void finishedGame(){
		HashMap<String, Integer> map = new HashMap<>();

		// Each game is stored as a one-entry map holding today's day id.
		int day = TimeUtils.getTodayId();
		map.put(WIZModuleManager.kWIZGameTimestamp, day);

		List<HashMap<String,Integer>> gameData = gameSavedDataArray();
		gameData.add(map);
		moduleManager.saveGameData(gameData);
		PeakLog.verbose(TAG, null, "Finished Game: " + map);

		// Check if finished the session
		if (numberOfGamesPlayedToday() == 3){
			moduleManager.eventDailySessionComplete();
			generateArtifact();
		}
	}

	public void artifactDisplayed(){
		moduleManager.artifactDisplayed();
	}

	/**
	 * Has side effects: it may reset the daily artifact state, and it saves the game list with all
	 * entries not dated today removed.
	 */
	public int numberOfGamesPlayedToday(){
		List<HashMap<String,Integer>> gameData = gameSavedDataArray();
		int today = TimeUtils.getTodayId();
		long lastReset = lastMaskReset();
		String message = "Games played ref: " + today + "; last reset: " + lastReset;
		PeakLog.verbose(TAG, null, message);
		// The first call on a new day resets the daily artifact record.
		if(lastReset < today) { // new day
			moduleManager.newLastArtifactReset();
		}
		int count = 0;
		// Stale maps are collected first and removed after the loop, because removing from
		// gameData while iterating it would throw ConcurrentModificationException.
		List<HashMap<String,Integer>> toRemove = new ArrayList<>();
		for(HashMap<String,Integer> map : gameData){
			// Each value is compared with today, so a one-entry map counts once or is marked for
			// removal.
			for(Integer i : map.values()){
				if (i == today)
					count ++;
				else
					toRemove.add(map);
			}
		}
		for (HashMap<String,Integer> map : toRemove){
			gameData.remove(map);
		}
		moduleManager.saveGameData(gameData);
		return count;
	}

	/**
	 * Calls numberOfGamesPlayedToday first, so stale games are pruned and the artifact reset runs
	 * before the check.
	 */
	public void checkIfPlayedToday() {
		int playedToday = numberOfGamesPlayedToday();
		int lastDiffCheck = lastDifficultyChange();
		int today = TimeUtils.getTodayId();
		PeakLog.verbose(TAG, null, "Played today? games: " + playedToday + "; today (" + today + ") last check: " + lastDiffCheck);
		// not played today, last modification was not applied today
		if(playedToday == 0 && lastDiffCheck < today) {
			int diff = moduleManager.getUserManager().currentDifficulty() - 2;
			// Difficulty is floored at zero; for example 1 minus 2 gives -1, which is saved as 0.
			if(diff < 0) diff = 0;
			moduleManager.saveDifficulty(diff);
			moduleManager.saveDifficultyUpdateCheck(today);
			PeakLog.verbose(TAG, null, "Decreased difficulty");
		}
	}

	public boolean artifactGenerated(){
		return moduleManager.getDataModel().mask_dictionary.mask_state == WIZModuleManagerArtifactState.WIZModuleManagerArtifactStateGenerated;
	}

	private long lastMaskReset(){
		return moduleManager.getDataModel().mask_dictionary.last_mask_reset;
	}

	private int lastDifficultyChange(){
		return moduleManager.getDataModel().check_if_diff_changed_today;
	}

	/**
	 * Rebuilds a DTO for the last saved mask, including its saved shiny flag.
	 */
	public WIZLootDTO lastArtifactCollected(){
		WIZDataModel.MaskDataDictionary maskInfo = moduleManager.getDataModel().mask_dictionary;
		PeakLog.verbose(TAG, null, "artifact collected");
		WIZLootDTO dto = new WIZLootDTO();
		dto.lootImageName = maskInfo.last_mask;
		dto.isShiny = maskInfo.last_mask_shiny;
		dto.lootType = WIZLootType.WIZLootTypeArtifact;
		// Reads the page from the name, for example "wizlootartifact0207" gives "02", which is
		// page 2 and title key wiz_artifact_title_2.
		int id = Integer.valueOf(dto.lootImageName.substring(dto.lootImageName.length() - 4, dto.lootImageName.length() - 2));
		dto.lootName = ResUtils.getStringResource(R.string.class, context, String.format(Locale.ENGLISH, "wiz_artifact_title_%d", id));
		return dto;
	}

	public  int numberOfGamesDisplayedToday(){
		return moduleManager.getDataModel().mask_dictionary.number_games_displayed;
	}

	/**
	 * Returns the data model's game list, which finishedGame appends to before saving.
	 */
	private List<HashMap<String,Integer>> gameSavedDataArray(){
		return moduleManager.getDataModel().mask_dictionary.game_data;
	}
}
