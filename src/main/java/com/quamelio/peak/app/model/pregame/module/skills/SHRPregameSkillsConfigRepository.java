/*
 * Loads the pregame skill definitions from the raw JSON resource peak_pregame_skills into a map
 * keyed by each object's id, and answers lookups from that map. Every public method locks the
 * instance and calls loadIfNeeded first, so the resource is read lazily on first use. reload
 * clears the map to force a fresh read. Lookups return null rather than an empty result when
 * nothing is loaded.
 */
package com.quamelio.peak.app.model.pregame.module.skills;

import android.content.Context;
import android.content.res.Resources;

import com.quamelio.peak.app.model.language.LocaleContextWrapper;
import com.quamelio.peak.common.games.utils.files.SHRJSONResourceReader;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class SHRPregameSkillsConfigRepository {

    static final String SKILL_CONFIG_ICON = "icon";
    static final String SKILL_CONFIG_NAME = "name";
    private static final String SKILL_CONFIG_ID = "id";

    private final Context context;

    private Map<String, JSONObject> skillsConfig;

    @Inject
    public SHRPregameSkillsConfigRepository(Context context) {
        // The application context is taken so the singleton keeps no shorter-lived context.
        this.context = LocaleContextWrapper.wrap(context.getApplicationContext());
    }

    public JSONObject getConfig(String skillKey) {
        synchronized (SHRPregameSkillsConfigRepository.this) {
            loadIfNeeded();
            return skillsConfig != null && skillsConfig.containsKey(skillKey)
                    ? skillsConfig.get(skillKey) : null;
        }
    }

    public Set<Map.Entry<String, JSONObject>> getAllConfigs() {
        synchronized (SHRPregameSkillsConfigRepository.this) {
            loadIfNeeded();
            // Returns the map's own entry view, not a copy, so a later reload empties what callers
            // already hold; getAllSkills returns the key view in the same way.
            return skillsConfig == null || skillsConfig.isEmpty() ? null : skillsConfig.entrySet();
        }
    }

    public Set<String> getAllSkills() {
        synchronized (SHRPregameSkillsConfigRepository.this) {
            loadIfNeeded();
            return skillsConfig == null || skillsConfig.isEmpty() ? null : skillsConfig.keySet();
        }
    }

    private void loadIfNeeded() {
        synchronized (SHRPregameSkillsConfigRepository.this) {
            if (skillsConfig == null) {
                skillsConfig = new HashMap<>();
            }
            // The load runs whenever the map is empty, so a missing resource, or a parse failure
            // before the first entry, makes every later call try again.
            if (skillsConfig.isEmpty()) {
                Resources resources = this.context.getResources();

                String packageName = context.getPackageName();
                // getIdentifier returns 0 when no raw resource of that name exists, and loading is
                // then skipped.
                int id = resources.getIdentifier("peak_pregame_skills", "raw", packageName);

                if (id != 0) {
                    try {
                        JSONArray jsonArray = new JSONArray(SHRJSONResourceReader.toString(resources, id));
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String skillKey = jsonObject.getString(SKILL_CONFIG_ID);
                            // A repeated id overwrites the earlier object; a JSONException partway
                            // through keeps the entries already stored.
                            skillsConfig.put(skillKey, jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void reload() {
        synchronized (SHRPregameSkillsConfigRepository.this) {
            if (skillsConfig != null) {
                skillsConfig.clear();
            }
            loadIfNeeded();
        }
    }
}
