/*
 * Defines the id strings for workout groups and plans, gathers some of them into lists, and builds
 * FIXED_WORKOUT_FORMAT. That value is the text of a regular expression for ids made from the
 * recommended or random plan id plus a day number. Nothing in this object compiles that text.
 */
package com.quamelio.peak.app.model.workout

import kotlin.text.replace

object WorkoutIdConstants {
    const val FIXED_WORKOUT_DAY_ID = 1
    /**
     * This literal is part of PLAN_DAY_FORMAT, so changing it changes which ids match the
     * fixed-workout regex.
     */
    const val DAY_PREFIX = "d"
    /**
     * This literal is the optional tail of PLAN_DAY_FORMAT.
     */
    const val LIMITED_SUFFIX = "limited"

    //Workout group ids
    const val WORKOUT_GROUP_ID_FTUE = "com.quamelio.peak.workout.group.ftue"
    const val WORKOUT_GROUP_ID_FEATURED = "com.quamelio.peak.workout.group.featured"
    const val WORKOUT_GROUP_ID_CAROUSEL = "com.quamelio.peak.workout.group.carousel"
    const val WORKOUT_GROUP_ID_CURATED = "com.quamelio.peak.workout.group.curated"
    const val WORKOUT_GROUP_ID_SKILL = "com.quamelio.peak.workout.group.skill"
    const val WORKOUT_PLAN_ID_RECOMMENDED = "com.quamelio.peak.workout.special.recommended"

    //Curated Workout ids
    const val WORKOUT_PLAN_ID_CURATED = "com.quamelio.peak.workout.curated"
    const val WORKOUT_PLAN_ID_BLUEBERRY_1 = "com.quamelio.peak.workout.curated.blueberry1"
    const val WORKOUT_PLAN_ID_BLUEBERRY_2 = "com.quamelio.peak.workout.curated.blueberry2"
    const val WORKOUT_PLAN_ID_BLUEBERRY_3 = "com.quamelio.peak.workout.curated.blueberry3"
    const val WORKOUT_PLAN_ID_BLUEBERRY_4 = "com.quamelio.peak.workout.curated.blueberry4"
    const val WORKOUT_PLAN_ID_LOW_RANK = "com.quamelio.peak.workout.curated.lowrank"
    const val WORKOUT_PLAN_ID_HIGH_RANK = "com.quamelio.peak.workout.curated.highrank"
    const val WORKOUT_PLAN_ID_COFFEE_BREAK = "com.quamelio.peak.workout.curated.coffeebreak"
    const val WORKOUT_PLAN_ID_LOW_INTENSITY = "com.quamelio.peak.workout.curated.lowintensity"
    const val WORKOUT_PLAN_ID_ALL_MARATHON = "com.quamelio.peak.workout.curated.marathon"
    const val WORKOUT_PLAN_ID_HIGH_INTENSITY = "com.quamelio.peak.workout.curated.highintensity"
    const val WORKOUT_PLAN_ID_ALL_ROUNDER = "com.quamelio.peak.workout.curated.allrounder"
    const val WORKOUT_PLAN_ID_ADRENALIN_BURST = "com.quamelio.peak.workout.curated.adrenalineburst"
    const val WORKOUT_PLAN_ID_ALL_WEAKEST_CATEGORIES = "com.quamelio.peak.workout.curated.weakestcategories"

    //Specific workouts
    const val WORKOUT_PLAN_ID_FTUE = "com.quamelio.peak.workout.special.ftue"
    const val WORKOUT_PLAN_ID_RANDOM = "com.quamelio.peak.workout.special.random"
    /**
     * This is also the leading part of the FTUE, random and recommended ids.
     */
    const val WORKOUT_PLAN_ID_DAILY = "com.quamelio.peak.workout.special"

    //Skill based workouts
    const val WORKOUT_PLAN_ID_SKILL = "com.quamelio.peak.workout.skill"
    const val WORKOUT_PLAN_ID_MEMORY = "com.quamelio.peak.workout.skill.memory"
    const val WORKOUT_PLAN_ID_LANGUAGE = "com.quamelio.peak.workout.skill.language"
    const val WORKOUT_PLAN_ID_MENTAL_AGILITY = "com.quamelio.peak.workout.skill.mentalagility"
    const val WORKOUT_PLAN_ID_PROBLEM_SOLVING = "com.quamelio.peak.workout.skill.problemsolving"
    const val WORKOUT_PLAN_ID_FOCUS = "com.quamelio.peak.workout.skill.focus"

    //Most popular workouts
    val MOST_POPULAR_WORKOUT_PLAN_IDS = listOf(
        WORKOUT_PLAN_ID_PROBLEM_SOLVING,
        WORKOUT_PLAN_ID_LANGUAGE,
        WORKOUT_PLAN_ID_COFFEE_BREAK
    )

    /**
     * This list and FEATURED_WORKOUT_GROUP_IDS together hold all five group ids, and no id appears
     * in both.
     */
    val NON_FEATURED_WORKOUT_GROUP_IDS = listOf(
        WORKOUT_GROUP_ID_CURATED,
        WORKOUT_GROUP_ID_SKILL
    )
    val FEATURED_WORKOUT_GROUP_IDS = listOf(
        WORKOUT_GROUP_ID_FTUE,
        WORKOUT_GROUP_ID_FEATURED,
        WORKOUT_GROUP_ID_CAROUSEL
    )

    val BLUEBERRY_WORKOUT_PLAN_IDS = listOf(
        WORKOUT_PLAN_ID_BLUEBERRY_1,
        WORKOUT_PLAN_ID_BLUEBERRY_2,
        WORKOUT_PLAN_ID_BLUEBERRY_3,
        WORKOUT_PLAN_ID_BLUEBERRY_4
    )


    /**
     * replace turns each dot into an escaped dot, so the regex matches only a literal dot and not
     * any character. The two escaped ids become alternatives in one group.
     */
    private val featuredPlanFormat =
        "(${WORKOUT_PLAN_ID_RECOMMENDED.replace(".", "\\.", true)})|" +
                "(${WORKOUT_PLAN_ID_RANDOM.replace(".", "\\.", true)})"

    /**
     * Matches the format for the IDs of fixed (daily) workout plans:
     * the recommended or random workout plan id directly followed by the day,
     * optionally followed by the limited suffix. For example:
     * - com.quamelio.peak.workout.special.recommendedd2
     * - com.quamelio.peak.workout.special.randomd2limited
     */
    const val PLAN_DAY_FORMAT = "$DAY_PREFIX([1-9]|([1-9][0-9]+))($LIMITED_SUFFIX)?"
    /**
     * This is a val and not a const because featuredPlanFormat is computed at runtime by replace.
     * The anchors require the whole id to match. For example,
     * "com.quamelio.peak.workout.special.randomd10" matches through [1-9][0-9]+. The ids ending in
     * "d0" or "d05" fail, because the day must start with 1 to 9.
     */
    val FIXED_WORKOUT_FORMAT = "^" +
            "((${featuredPlanFormat})" +
            PLAN_DAY_FORMAT +
            ")$"
}
