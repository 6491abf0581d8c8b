/*
 * Describes one onboarding step by its id and string resources, and records in shared preferences
 * whether the user has seen it. stepSeen stores true under the step's id, and hasStepBeenSeen
 * reads that key back with false as the default. Subclasses override the act and repeat hooks,
 * which return false here.
 */
package com.quamelio.peak.app.model.onboarding;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SHROnboardingStep {
    protected String id;
    protected int messageResId;
    /**
     * Set to 0 by the two-argument constructor.
     */
    protected int buttonStringResId;

    public SHROnboardingStep(String id, int messageResId) {
        this(id, messageResId, 0);
    }

    public SHROnboardingStep(String id, int messageResId, int buttonStringResId) {
        this.id = id;
        this.messageResId = messageResId;
        this.buttonStringResId = buttonStringResId;
    }

    public String getId() {
        return id;
    }

    public int getMessageResId() {
        return messageResId;
    }

    public int getButtonStringResId() {
        return buttonStringResId;
    }

    public boolean actOnOverlay() {
        return false;
    }

    public boolean actOnTarget() {
        return false;
    }

    public boolean canBeRepeated(Context context) { return false; }

    /**
     * apply updates memory at once and writes to disk in the background, so later reads see true
     * right away.
     */
    public void stepSeen(Context context) {
        getPreferencesEditor(context).putBoolean(id, true).apply();
    }

    public boolean hasStepBeenSeen(Context context) {
        return getPreferences(context).getBoolean(id, false);
    }

    /**
     * All steps share one preferences file, so two steps with the same id share one seen flag.
     */
    protected static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SHROnboardingController.PREFS_NAME, Context.MODE_PRIVATE);
    }

    protected static SharedPreferences.Editor getPreferencesEditor(Context context) {
        return getPreferences(context).edit();
    }
}
