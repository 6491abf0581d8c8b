/*
 * Plain model of a workout plan: a dotted id, an optional set of behaviour flags and the rule
 * configuration the registry builds for it.
 */
package com.quamelio.peak.app.model.workout.plan;

import com.quamelio.peak.app.model.workout.plan.rules.SHRWorkoutPlanConfig;

import java.util.EnumSet;

public class SHRWorkoutPlan {

    private String id;
    private EnumSet<SHRWorkoutPlanAttribute> attributes;
    private SHRWorkoutPlanConfig workoutPlanConfig;

    public SHRWorkoutPlan(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdWithoutPackage() {
        // For example "a.b.focus" gives "focus"; an id with no dot, or a null id, is returned as
        // is.
        if(this.id != null && this.id.contains(".")){
            return this.id.substring(this.id.lastIndexOf(".") + 1);
        }

        return this.id;
    }

    public String getIdWithoutPackageAndExtra(){
        // Strips a 'd' followed by a number with no leading zero, plus an optional 'limited' right
        // after it, so "focusd3limited" becomes "focus".
        return getIdWithoutPackage().replaceAll("d([1-9]|([1-9][0-9]+))(limited)?", "");
    }

    public EnumSet<SHRWorkoutPlanAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(EnumSet<SHRWorkoutPlanAttribute> attributes) {
        this.attributes = attributes;
    }

    public void addAttribute(SHRWorkoutPlanAttribute attribute){
        // EnumSet needs its element type, so the set is first created from the given value rather
        // than as an empty set.
        if(this.attributes == null){
            this.attributes = EnumSet.of(attribute);
            return;
        }
        this.attributes.add(attribute);
    }

    public boolean checkAttribute(SHRWorkoutPlanAttribute attribute){
        return this.attributes != null && this.attributes.contains(attribute);
    }

    public SHRWorkoutPlanConfig getWorkoutPlanConfig() {
        return workoutPlanConfig;
    }

    public void setWorkoutPlanConfig(SHRWorkoutPlanConfig workoutPlanConfig) {
        this.workoutPlanConfig = workoutPlanConfig;
    }
}
