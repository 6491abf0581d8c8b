/*
 * Holds one game's definition, loaded from a property-list dictionary. fromDictionary fills in the
 * name, colours, categories, skills, numbered ranks, attribute flags, weight, status, visibility
 * and theme colour, and merge overlays another game's values onto this one. Attribute strings are
 * translated through attributesMapping into an EnumSet that the boolean predicates query through
 * checkAttribute. The config is loaded lazily from the injected SHRGameFactory and cached, and
 * normalizeScore depends on it. Resource ids for the config, tutorial video and tutorial data are
 * built from the lower-cased identifier inside the game's package.
 */
package com.quamelio.peak.common.games.model.game;

import android.content.Context;

import com.quamelio.peak.common.games.R;
import com.quamelio.peak.common.games.exception.SHRGameConfigException;
import com.quamelio.peak.common.games.model.game.attribute.SHRGameAttribute;
import com.quamelio.peak.common.games.model.game.config.SHRGameConfig;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRank;
import com.quamelio.peak.common.games.model.game.scorenormalisation.ISHRGameScoreNormalisation;
import com.quamelio.peak.common.games.model.game.tutorial.SHRGameTutorial;
import com.quamelio.peak.common.games.model.rule.filter.SHRFilter;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.log.PeakLog;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.NSString;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

import toothpick.Toothpick;

import static java.util.Locale.ENGLISH;

/**
 * Only the fields written by SHRGame$$Parcelable survive parcelling. config, attributes and
 * bgColor are not among them, so an unparcelled game loads its config again lazily and reports no
 * attributes.
 */
@Parcel(Parcel.Serialization.BEAN)
public class SHRGame extends SHRBaseGame implements SHRDictionaryDataType {

    /**
     * Multiplier that normalizeScore applies to the normalisation value. For example, 0.4567
     * becomes round(456.7) = 457.
     */
    public static final int kSHRGamesScalingFactor = 1000;
    private static final String TAG = "SHRGame";
    private static final String kSHRGameAttributesKey = "Attributes";
    private static final String kSHRGameRankKey = "Rank";
    private static final String kSHRGameSkillsKey = "Skills";
    private static final String kGameAttributesWordKey = "word";
    private static final String kGameAttributesProOnlyKey = "pro";
    private static final String kGameAttributesNewKey = "new";
    private static final String kGameAttributesDevKey = "dev";
    private static final String kGameAttributesHtmlTutorialKey = "html";
    private static final String kGameAttributesNoScoresKey = "no_scores";
    private static final String kGameAttributesSeasonalKey = "seasonal";
    private static final String kGameAttributesNoTutorialKey = "no_tutorial";
    private static final String kGameAttributesManagesDifficulty = "manages_difficulty";
    private static final String kGameAttributesLottieTutorialKey = "lottieTutorial";
    private static final String kGameAttributesExcludeFromWorkoutKey = "noworkout";
    private static final String kGameAttributesAlwaysReplayableKey = "alwaysreplayable";
    private static final String kGameAttributesAlwaysUnlockedKey = "alwaysUnlocked";
    /**
     * Maps attribute strings from the plist to enum values. fromDictionary ignores any string
     * missing from this map.
     */
    private static final Map<String, SHRGameAttribute> attributesMapping;
    private static final double kSHRGamesPointsScalingFactor = 0.1D;
    private static final String kSHRGameComingSoonKey = "coming";
    private static final String kSHRGameNewKey = "isNew";
    private static final String kSHRProOnlyKey = "proOnly";
    private static final String kSHRGameDevKey = "dev";
    private static final String kSHRGameWeightKey = "weight";
    private static final String kSHRGameStatusKey = "status";
    private static final String kSHRGameVisibilityKey = "visibility";
    private static final String kSHRGameFreezingDifficultyKey = "freezingDifficulty";
    private static final String kSHRGameThemeColor = "themeColor";

    private List<String> skills;
    private List<SHRGameRank> ranks;
    private SHRGameConfig config;
    private boolean visible;
    private String themeColor;
    private int weight;
    private Map<String, SHRFilter> filters;
    private String status;
    /**
     * Stays null until the first addAttribute, and checkAttribute and checkAttributes treat null
     * as having no attributes.
     */
    private EnumSet<SHRGameAttribute> attributes;

    static {
        attributesMapping = new HashMap<>();
        attributesMapping.put(kGameAttributesWordKey, SHRGameAttribute.WORD_GAME);
        attributesMapping.put(kGameAttributesProOnlyKey, SHRGameAttribute.PRO_ONLY);
        attributesMapping.put(kGameAttributesNewKey, SHRGameAttribute.NEW_GAME);
        attributesMapping.put(kGameAttributesDevKey, SHRGameAttribute.DEV);
        attributesMapping.put(kGameAttributesHtmlTutorialKey, SHRGameAttribute.HTML_TUTORIAL);
        attributesMapping.put(kGameAttributesNoScoresKey, SHRGameAttribute.NO_SCORES);
        attributesMapping.put(kGameAttributesSeasonalKey, SHRGameAttribute.SEASONAL);
        attributesMapping.put(kGameAttributesNoTutorialKey, SHRGameAttribute.NO_TUTORIAL);
        attributesMapping.put(kGameAttributesManagesDifficulty, SHRGameAttribute.MANAGES_OWN_DIFFICULTY);
        attributesMapping.put(kGameAttributesLottieTutorialKey, SHRGameAttribute.LOTTIE_TUTORIAL);
        attributesMapping.put(kGameAttributesExcludeFromWorkoutKey, SHRGameAttribute.EXCLUDE_FROM_WORKOUT);
        attributesMapping.put(kGameAttributesAlwaysReplayableKey, SHRGameAttribute.ALWAYS_REPLAYABLE);
        attributesMapping.put(kGameAttributesAlwaysUnlockedKey, SHRGameAttribute.ALWAYS_UNLOCKED);
    }

    public SHRGame() {
    }

    /**
     * SHRGame$$Parcelable.read calls this with the identifier it reads first, before it sets the
     * other fields.
     */
    @ParcelConstructor
    public SHRGame(String identifier) {
        super(identifier);
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    @Override
    public SHRGame fromDictionary(Context context, NSDictionary gameObject) {

        // The identifier is lower-cased with the ENGLISH locale here and in the resource helpers,
        // so resource names do not change with the device locale.
        identifier = SHRPropertyListParser.stringFromDictionary(gameObject, "id");
        {
            int gameName = ResUtils.getStringResourceId(
                context,
                "game_name_" + identifier.toLowerCase(ENGLISH),
                ResUtils.getGamePackageName(context, identifier)
            );
            // Zero means no string resource was found, and in that case name keeps whatever value
            // it already had.
            if (gameName != 0) {
                name = context.getString(gameName);
            }
        }

        // Falls back to the app's default background colour string when the dictionary has no
        // bgColor.
        bgColor = SHRPropertyListParser.stringFromDictionary(
            gameObject,
            "bgColor",
            context.getString(R.string.game_default_bg_color)
        );

        categories = SHRPropertyListParser.listOfTypeFromDictionary(gameObject, "Category", String.class);
        skills = SHRPropertyListParser.listOfTypeFromDictionary(gameObject, kSHRGameSkillsKey, String.class);

        // Ranks are rebuilt from scratch and numbered 1, 2, 3 in array order. Only dictionary
        // entries get a level, so an array of [dict, string, dict] gives levels 1 and 2.
        ranks = new ArrayList<>();
        int i = 1;
        for (NSObject rank : SHRPropertyListParser.arrayFromDictionary(gameObject, kSHRGameRankKey).getArray()) {
            if (rank instanceof NSDictionary == false) {
                continue;
            }
            NSDictionary rankDic = (NSDictionary) rank;
            SHRGameRank gameRank = new SHRGameRank();
            gameRank.fromDictionary(context, rankDic);
            gameRank.setLevel(i);
            ranks.add(gameRank);
            i++;
        }

        // Only string entries whose text is in attributesMapping are added. Attributes set earlier
        // stay set, because this path can only add.
        NSArray tempArray = SHRPropertyListParser.arrayFromDictionary(gameObject, kSHRGameAttributesKey);
        if (tempArray != null) {
            for (NSObject attribute : tempArray.getArray()) {
                if (attribute instanceof NSString == false) {
                    continue;
                }
                NSString attributeString = (NSString) attribute;
                if (attributesMapping.containsKey(attributeString.toString())) {
                    addAttribute(attributesMapping.get(attributeString.toString()));
                }
            }
        }

        // Defaults when a key is absent: weight 0, status "gamma", visible true, themeColor null.
        // Status is lower-cased, so "Beta" is stored as "beta".
        setWeight(SHRPropertyListParser.intFromDictionary(gameObject, kSHRGameWeightKey, 0));
        setStatus(SHRPropertyListParser.stringFromDictionary(gameObject, kSHRGameStatusKey, "gamma").toLowerCase(ENGLISH));
        setVisible(SHRPropertyListParser.booleanFromDictionary(gameObject, kSHRGameVisibilityKey, true));
        setThemeColor(SHRPropertyListParser.stringFromDictionary(gameObject, kSHRGameThemeColor, null));
        return this;
    }

    @Override
    public Map<String, Object> toMap() {
        return null;
    }

    /**
     * name, bgColor, weight, visible and themeColor are always copied from game, even when null or
     * 0. categories, config, locker, skills, ranks, filters and status are copied only when
     * non-null. Attributes are combined as a union and never removed, and lists and maps are
     * shared by reference.
     */
    public void merge(SHRGame game) {
        name = game.name;
        if (game.categories != null) {
            categories = game.categories;
        }
        bgColor = game.bgColor;
        if (game.config != null) {
            config = game.config;
        }
        if (game.locker != null) {
            locker = game.locker;
        }
        if (game.skills != null) {
            skills = game.skills;
        }
        if (game.ranks != null) {
            ranks = game.ranks;
        }
        if (game.filters != null) {
            filters = game.filters;
        }
        weight = game.weight;
        if (game.status != null) {
            status = game.status;
        }
        visible = game.visible;
        themeColor = game.themeColor;
        if (game.attributes != null) {
            for (SHRGameAttribute attribute : game.attributes) {
                addAttribute(attribute);
            }
        }
    }

    /**
     * Lower-cased names of the plist keys this class knows, plus those of the config. It reads the
     * config field directly, so the list only includes config properties once a config has been
     * loaded or set.
     */
    public List<String> listAllProperties() {
        List<String> properties = new ArrayList<>();

        properties.add("id".toLowerCase(ENGLISH));
        properties.add("bgColor".toLowerCase(ENGLISH));
        properties.add(kSHRGameDevKey.toLowerCase(ENGLISH));
        properties.add(kSHRGameNewKey.toLowerCase(ENGLISH));
        properties.add(kSHRProOnlyKey.toLowerCase(ENGLISH));
        properties.add(kSHRGameComingSoonKey.toLowerCase(ENGLISH));
        properties.add("Category".toLowerCase(ENGLISH));
        properties.add(kSHRGameSkillsKey.toLowerCase(ENGLISH));
        properties.add(kSHRGameRankKey.toLowerCase(ENGLISH));
        properties.add(kSHRGameWeightKey.toLowerCase(ENGLISH));
        properties.add(kSHRGameStatusKey.toLowerCase(ENGLISH));
        properties.add(kSHRGameVisibilityKey.toLowerCase(ENGLISH));
        properties.add(kSHRGameFreezingDifficultyKey.toLowerCase(ENGLISH));
        properties.add(kSHRGameThemeColor.toLowerCase(ENGLISH));

        if (config != null) {
            properties.addAll(config.listAllProperties());
        }

        return properties;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    /**
     * On the first call it opens the Toothpick scope of the application context, asks
     * SHRGameFactory for the game with the same identifier, takes that game's config and caches
     * it. An SHRGameConfigException is logged and null is returned, and because config stays null
     * the next call tries again.
     */
    public SHRGameConfig getConfig(Context context) {

        if (config == null) {
            try {
                SHRGameFactory gameFactory = Toothpick.openScope(context.getApplicationContext()).getInstance(SHRGameFactory.class);
                SHRGame tempGame = gameFactory.gameForIdentifier(identifier, true);
                config = tempGame.getConfig(context);
            } catch (SHRGameConfigException e) {
                PeakLog.error(TAG, e, null);
            }
        }
        return config;
    }

    public boolean hasConfig() {
        return config != null;
    }

    public void setConfig(SHRGameConfig config) {
        this.config = config;
    }

    /**
     * Never returns null. A null field is replaced by a stored empty list, so items added to the
     * returned list persist.
     */
    public List<SHRGameRank> getRanks() {
        if (ranks == null) {
            ranks = new ArrayList<>();
        }
        return ranks;
    }

    /**
     * The rank objects in the list are changed in place and the list itself is kept. Ranks that
     * already have a level keep it, so [level 5, no level] ends up as levels 5 and 2.
     */
    public void setRanks(List<SHRGameRank> ranks) {
        if (ranks != null) {
            // Ranks without a level get their 1-based position as level
            for (int i = 0; i < ranks.size(); i++) {
                if (ranks.get(i).level == null) {
                    ranks.get(i).setLevel(i + 1);
                }
            }
        }
        this.ranks = ranks;
    }

    /**
     * Takes the last rank in list order, which is the highest level when ranks come from
     * fromDictionary. It returns null when there are no ranks, including when the field is null.
     */
    public SHRGameRank getMaxRank() {
        if (getRanks().isEmpty()) {
            return null;
        } else {
            return getRanks().get(getRanks().size() - 1);
        }
    }

    public List<String> getSkills() {
        return skills;
    }

    public void setSkills(List<String> skills) {
        this.skills = skills;
    }

    /**
     * The first category is used as the game's category id. The result is null when categories was
     * never set.
     */
    public String getCategoryId() {
        return categories != null ? categories.get(0) : null;
    }

    public int describeContents() {
        return hashCode();
    }

    // resource and score

    public int normalizeScore(Context context, int score) {

        ISHRGameScoreNormalisation scoreNormalisation;

        // This may trigger lazy config loading through the factory. Without a config, or without a
        // normalisation strategy, the score normalises to 0.
        SHRGameConfig gameConfig = getConfig(context);
        scoreNormalisation = gameConfig != null ? gameConfig.getScoreNormalisation() : null;

        if (scoreNormalisation == null) {
            return 0;
        }

        // The normalisation value is scaled by 1000 and rounded half up, so 0.8125 becomes 813.
        return (int) Math.round(scoreNormalisation.normalisationForScore(context, score) * kSHRGamesScalingFactor);
    }

    // Game Info

    public boolean isDev() {
        return checkAttribute(SHRGameAttribute.DEV);
    }

    public boolean isNew() {
        return checkAttribute(SHRGameAttribute.NEW_GAME);
    }

    public boolean isProOnly() {
        return checkAttribute(SHRGameAttribute.PRO_ONLY);
    }

    public boolean isSeasonal() {
        return checkAttribute(SHRGameAttribute.SEASONAL);
    }

    /**
     * The logic is inverted: a game with no attributes at all reports a tutorial as available.
     */
    public boolean isTutorialAvailable() {
        return !checkAttribute(SHRGameAttribute.NO_TUTORIAL);
    }

    public boolean doesManageItsOwnDifficulty() {
        return checkAttribute(SHRGameAttribute.MANAGES_OWN_DIFFICULTY);
    }

    // Resources

    public int getTutorialVideoResID(Context context, boolean isSmall) {
        // The raw resource name comes from getTutorialVideoAssetName. For identifier "ABC" with
        // isSmall true, it looks up "abctutorial_small" in the game's package.
        return ResUtils.getResourceIdentifier(context,
            this.getTutorialVideoAssetName(isSmall), "raw", getGamePackageName(context));
    }

    /**
     * For identifier "ABC", this looks up the raw resource "abcconfig" in the package that
     * ResUtils picks for this game.
     */
    public int getConfigId(Context context) {
        return ResUtils.getResourceIdentifier(
            context,
            getIdentifier().toLowerCase(ENGLISH) + "config",
            "raw",
            getGamePackageName(context)
        );
    }

    public String getGamePackageName(Context context) {
        return ResUtils.getGamePackageName(context, getIdentifier());
    }

    public String getTutorialVideoAssetName(boolean isSmall) {
        String tutorialAssetName = identifier.toLowerCase(ENGLISH) + "tutorial";
        if (isSmall) {
            tutorialAssetName += "_small";
        }
        return tutorialAssetName;
    }

    public int getTutorialDataResID(Context context) {
        // For identifier "ABC", this looks up the raw resource "abctutorialdata" in the game's
        // package.
        return ResUtils.getResourceIdentifier(
            context,
            identifier.toLowerCase(ENGLISH) + "tutorialdata",
            "raw",
            this.getGamePackageName(context)
        );
    }

    public SHRGameTutorial getTutorial(Context context) {
        return new SHRGameTutorial(context, this);
    }

    // Locker

    public Map<String, SHRFilter> getFilters() {
        return filters;
    }

    public void setFilters(Map<String, SHRFilter> filters) {
        this.filters = filters;
    }

    // Attributes

    public boolean isWordGame() {
        return checkAttribute(SHRGameAttribute.WORD_GAME);
    }

    /**
     * EnumSet.of builds the set on first use, and later calls add to it. Adding a value that is
     * already present changes nothing.
     */
    private void addAttribute(SHRGameAttribute attribute) {
        if (attributes == null) {
            attributes = EnumSet.of(attribute);
        } else {
            attributes.add(attribute);
        }
    }

    public boolean checkAttribute(SHRGameAttribute attribute) {
        return attributes != null && attributes.contains(attribute);
    }

    /**
     * Every value in matchAttributes must be present. When attributes is null the result is false,
     * even for an empty match set.
     */
    public boolean checkAttributes(EnumSet<SHRGameAttribute> matchAttributes) {
        return attributes != null && attributes.containsAll(matchAttributes);
    }

    @Override
    public boolean isLocked() {
        // ALWAYS_UNLOCKED overrides whatever locking the base class applies.
        if (isAlwaysUnlocked()) {
            return false;
        }
        return super.isLocked();
    }

    public boolean isAlwaysReplayable() {
        return checkAttribute(SHRGameAttribute.ALWAYS_REPLAYABLE);
    }

    public boolean isAlwaysUnlocked() {
        return checkAttribute(SHRGameAttribute.ALWAYS_UNLOCKED);
    }
}
