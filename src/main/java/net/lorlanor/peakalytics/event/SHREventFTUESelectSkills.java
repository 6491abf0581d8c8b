/*
 * Carries seven integer skill values plus a source string under the name "pk_ftue_select_skills"
 * to Snowplow, Apptimize, Firebase and Amplitude. The constructor stores all eight values
 * unchanged. The Amplitude, Firebase and Snowplow property methods each build an independent
 * HashMap with the same eight keys, so those three channels get identical payloads. Apptimize
 * receives only the name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventFTUESelectSkills implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent {

    /**
     * The seven int fields are never checked, so any int, including zero or negatives, passes
     * straight through; each is boxed to Integer when put into a map.
     */
    private int language;
    private int memory;
    private int mental_agility;
    private int emotion;
    private int coordination;
    private int focus;
    private int problem_solving;
    /**
     * Stored as given; a null source becomes a null map value, which HashMap permits, rather than
     * an error.
     */
    private String source;

    /**
     * Parameter order differs from the put order in the maps: new SHREventFTUESelectSkills(1, 2,
     * 3, 4, 5, 6, 7, "s") yields language=1, memory=2, mental_agility=3, emotion=4,
     * coordination=5, focus=6, problem_solving=7, source="s".
     */
    public SHREventFTUESelectSkills(int language, int memory, int mental_agility, int emotion, int coordination, int focus, int problem_solving, String source) {
        this.language = language;
        this.memory = memory;
        this.mental_agility = mental_agility;
        this.emotion = emotion;
        this.coordination = coordination;
        this.focus = focus;
        this.problem_solving = problem_solving;
        this.source = source;
    }

    @Override
    public String getAmplitudeName() {
        return "pk_ftue_select_skills";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // The put order has no effect on the result, because HashMap does not keep insertion
        // order.
        Map<String, Object> object = new HashMap<>();

        object.put("memory", memory);
        object.put("emotion", emotion);
        object.put("problem_solving", problem_solving);
        object.put("focus", focus);
        object.put("language", language);
        object.put("source", source);
        object.put("mental_agility", mental_agility);
        object.put("coordination", coordination);
        return object;
    }

    @Override
    public String getApptimizeName() {
        return "pk_ftue_select_skills";
    }

    @Override
    public String getFirebaseName() {
        return "pk_ftue_select_skills";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> object = new HashMap<>();

        object.put("memory", memory);
        object.put("emotion", emotion);
        object.put("problem_solving", problem_solving);
        object.put("focus", focus);
        object.put("language", language);
        object.put("source", source);
        object.put("mental_agility", mental_agility);
        object.put("coordination", coordination);
        return object;
    }

    @Override
    public String getName() {
        return "pk_ftue_select_skills";
    }

    @Override
    public String getSnowplowName() {
        return "pk_ftue_select_skills";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> object = new HashMap<>();

        object.put("memory", memory);
        object.put("emotion", emotion);
        object.put("problem_solving", problem_solving);
        object.put("focus", focus);
        object.put("language", language);
        object.put("source", source);
        object.put("mental_agility", mental_agility);
        object.put("coordination", coordination);
        return object;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

}
