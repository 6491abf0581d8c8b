/*
 * Holds what a screen needs to show a workout plan: text, icon and button resource ids, a colour
 * prefix and a colour, and the session's activity counts, duration and locked state.
 * SHRWorkoutViewInfoFactory fills it through setters, and views such as the error dialog read it.
 * Two getters derive values from the stored fields. Equality compares most of the fields, so two
 * instances built from the same plan and session state compare equal.
 */
package com.quamelio.peak.app.ui.workoutselection.view;

import java.util.Locale;
import java.util.Objects;

public class SHRWorkoutViewInfo {
    private String planId;
    private String name;
    private String description;
    private String shortDescription;
    private int duration;
    private int nbOfActivities;
    private int nbOfCompletedActivities;
    private int nbOfUnlockedActivities;
    private boolean locked;
    /**
     * Drawable resource ids; 0 means none was found or set.
     */
    private int iconResId;
    private int smallIconResId;
    private int buttonBackgroundResId;
    /**
     * Name fragment, read from the plan config's color entry, that is used to build drawable and
     * gradient names.
     */
    private String colorPrefix;
    private int color;


    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Formats with Locale.ENGLISH so the digits stay ASCII on any device, and appends an
     * apostrophe; for example, 15 becomes "15'".
     */
    public String getFormattedDuration() {
        return String.format(Locale.ENGLISH, "%d'", duration);
    }

    public int getNbOfActivities() {
        return nbOfActivities;
    }

    public void setNbOfActivities(int nbOfActivities) {
        this.nbOfActivities = nbOfActivities;
    }

    public int getNbOfCompletedActivities() {
        return nbOfCompletedActivities;
    }

    public void setNbOfCompletedActivities(int nbOfCompletedActivities) {
        this.nbOfCompletedActivities = nbOfCompletedActivities;
    }

    public int getNbOfUnlockedActivities() {
        return nbOfUnlockedActivities;
    }

    public void setNbOfUnlockedActivities(int nbOfUnlockedActivities) {
        this.nbOfUnlockedActivities = nbOfUnlockedActivities;
    }

    /**
     * Finished means the completed count equals the unlocked count, and the total is ignored. For
     * example, 5 activities with 3 unlocked and 3 completed counts as finished, and so does a new
     * instance where both counts are 0.
     */
    public boolean isFinished() {
        return nbOfUnlockedActivities == nbOfCompletedActivities;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getSmallIconResId() {
        return smallIconResId;
    }

    public void setSmallIconResId(int smallIconResId) {
        this.smallIconResId = smallIconResId;
    }

    public int getButtonBackgroundResId() {
        return buttonBackgroundResId;
    }

    public void setButtonBackgroundResId(int buttonBackgroundResId) {
        this.buttonBackgroundResId = buttonBackgroundResId;
    }

    public String getColorPrefix() {
        return colorPrefix;
    }

    public void setColorPrefix(String colorPrefix) {
        this.colorPrefix = colorPrefix;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /**
     * Equality leaves out shortDescription and smallIconResId, so two instances that differ only
     * in those fields are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SHRWorkoutViewInfo)) return false;
        SHRWorkoutViewInfo that = (SHRWorkoutViewInfo) o;
        return getDuration() == that.getDuration() &&
                getNbOfActivities() == that.getNbOfActivities() &&
                getNbOfCompletedActivities() == that.getNbOfCompletedActivities() &&
                getNbOfUnlockedActivities() == that.getNbOfUnlockedActivities() &&
                isLocked() == that.isLocked() &&
                getIconResId() == that.getIconResId() &&
                getButtonBackgroundResId() == that.getButtonBackgroundResId() &&
                getColor() == that.getColor() &&
                Objects.equals(getPlanId(), that.getPlanId()) &&
                Objects.equals(getName(), that.getName()) &&
                Objects.equals(getDescription(), that.getDescription()) &&
                Objects.equals(getColorPrefix(), that.getColorPrefix());
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, which keeps equal instances at equal
        // hash codes.
        return Objects.hash(getPlanId(), getName(), getDescription(), getDuration(), getNbOfActivities(), getNbOfCompletedActivities(), getNbOfUnlockedActivities(), isLocked(), getIconResId(), getButtonBackgroundResId(), getColorPrefix(), getColor());
    }
}
