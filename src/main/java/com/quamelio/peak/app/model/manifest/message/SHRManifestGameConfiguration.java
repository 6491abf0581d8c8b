/*
 * Describes one game in the manifest and converts it to a flat map. Jackson builds it through the
 * annotated ten-argument constructor, which stores the lists it is given as they are. The
 * no-argument constructor instead starts rank, skills and category as empty lists for code that
 * fills them through the add methods. toMap exposes the same field values under lowercased key
 * names.
 */
package com.quamelio.peak.app.model.manifest.message;

import com.quamelio.peak.common.games.model.game.endcondition.SHREndCondition;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRank;
import com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystem;
import com.quamelio.peak.common.games.model.game.status.SHRGameStatusType;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SHRManifestGameConfiguration {

    /**
     * Used only by toMap; JSON binding relies on the constructor annotations instead.
     */
    private static final String kManifestGameIdKey = "id";
    private static final String KManifestGameNameKey = "name";
    private static final String kManifestGameRankKey = "rank";
    private static final String kManifestGameSkillsKey = "skills";
    private static final String kManifestGameEndConditionKey = "endCondition";
    private static final String kManifestGameScoringSystemKey = "scoringSystem";
    private static final String kManifestGameCategoryKey = "category";
    private static final String kManifestGameWeightKey = "weight";
    private static final String kManifestGameStatusKey = "status";
    private static final String kManifestGameVisibilityKey = "visibility";

    public String id;
    public String name;
    public List<SHRGameRank> rank;
    public List<String> skills;
    public SHREndCondition endCondition;
    public SHRScoreSystem scoringSystem;
    public List<String> category;
    public int weight;
    public SHRGameStatusType status;
    public boolean visible;

    public SHRManifestGameConfiguration() {
        rank = new ArrayList<>();
        skills = new ArrayList<>();
        category = new ArrayList<>();
    }

    /**
     * Missing JSON keys give null for the objects and lists, 0 for weight and false for visible,
     * since the primitive parameters cannot hold null. The JSON key "visibility" feeds the visible
     * field.
     */
    @JsonCreator
    public SHRManifestGameConfiguration(@JsonProperty(value = "id") String id,
                                        @JsonProperty(value = "name") String name,
                                        @JsonProperty(value = "rank") List<SHRGameRank> rank,
                                        @JsonProperty(value = "skills") List<String> skills,
                                        @JsonProperty(value = "endCondition") SHREndCondition endCondition,
                                        @JsonProperty(value = "scoringSystem") SHRScoreSystem scoringSystem,
                                        @JsonProperty(value = "category") List<String> category,
                                        @JsonProperty(value = "weight") int weight,
                                        @JsonProperty(value = "status") SHRGameStatusType status,
                                        @JsonProperty(value = "visibility") boolean visible) {
        this.rank = new ArrayList<>();
        this.id = id;
        this.name = name;
        this.rank = rank;
        this.skills = skills;
        this.endCondition = endCondition;
        this.scoringSystem = scoringSystem;
        this.category = category;
        this.weight = weight;
        this.status = status;
        this.visible = visible;
    }

    /**
     * Each add method appends to the list currently held, so it needs that list to be non-null; an
     * instance built by Jackson from JSON without the matching key holds null and the call throws
     * NullPointerException.
     */
    public void addRankToRanksList(SHRGameRank rank) {
        this.rank.add(rank);
    }

    public void addSkillToSkillsList(String skill) {
        this.skills.add(skill);
    }

    public void addCategoryToCategoriesList(String category) {
        this.category.add(category);
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public SHRGameStatusType getStatus() {
        return status;
    }

    public void setStatus(SHRGameStatusType status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getSkills() {
        return skills;
    }

    public void setSkills(List<String> skills) {
        this.skills = skills;
    }

    public SHREndCondition getEndCondition() {
        return endCondition;
    }

    public void setEndCondition(SHREndCondition endCondition) {
        this.endCondition = endCondition;
    }

    public SHRScoreSystem getScoringSystem() {
        return scoringSystem;
    }

    public void setScoringSystem(SHRScoreSystem scoringSystem) {
        this.scoringSystem = scoringSystem;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Returns the live list, so changes made by the caller alter this object; the list setters
     * likewise store the given reference.
     */
    public List<SHRGameRank> getRank() {
        return rank;
    }

    public void setRank(List<SHRGameRank> rank) {
        this.rank = rank;
    }

    public List<String> getCategory() {
        return category;
    }

    public void setCategory(List<String> category) {
        this.category = category;
    }

    /**
     * Keys are the constants lowercased, so "endCondition" becomes "endcondition", "scoringSystem"
     * becomes "scoringsystem", and the visible flag sits under "visibility". Weight and visible
     * are boxed to Integer and Boolean, and lists are stored as references.
     */
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();

        map.put(kManifestGameIdKey.toLowerCase(Locale.ENGLISH), id);
        map.put(KManifestGameNameKey.toLowerCase(Locale.ENGLISH), name);
        map.put(kManifestGameRankKey.toLowerCase(Locale.ENGLISH), rank);
        map.put(kManifestGameSkillsKey.toLowerCase(Locale.ENGLISH), skills);
        map.put(kManifestGameEndConditionKey.toLowerCase(Locale.ENGLISH), endCondition);
        map.put(kManifestGameScoringSystemKey.toLowerCase(Locale.ENGLISH), scoringSystem);
        map.put(kManifestGameCategoryKey.toLowerCase(Locale.ENGLISH), category);
        map.put(kManifestGameWeightKey.toLowerCase(Locale.ENGLISH), weight);
        map.put(kManifestGameStatusKey.toLowerCase(Locale.ENGLISH), status);
        map.put(kManifestGameVisibilityKey.toLowerCase(Locale.ENGLISH), visible);

        return map;
    }

    @Override
    public String toString() {
        // Only id is quoted; the other values print through their own toString, and null fields
        // print as "null".
        return "SHRManifestGameConfiguration{" +
                "id='" + id + '\'' +
                ", name=" + name +
                ", rank=" + rank +
                ", skills=" + skills +
                ", endCondition=" + endCondition +
                ", scoringSystem=" + scoringSystem +
                ", category=" + category +
                ", weight=" + weight +
                ", status=" + status +
                ", visible=" + visible +
                '}';
    }
}
