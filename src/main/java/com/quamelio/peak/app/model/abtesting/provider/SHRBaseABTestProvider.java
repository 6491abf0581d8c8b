/*
 * Base A/B test provider that keeps experiments in a map keyed by experiment name and stores
 * developer-forced variants in a private SharedPreferences file under those same names. Forcing a
 * variant writes it to the file; in developer mode, setup reads back stored entries for registered
 * experiments and forces them again, so experiments must be added before setupForcedVariants for a
 * stored choice to apply. Reset and logout wipe the file and set every registered experiment to
 * NONE. Event sending and refresh do nothing here.
 */
package com.quamelio.peak.app.model.abtesting.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.quamelio.peak.app.flowcontroller.devconsole.DevMode;
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.domain.abtesting.model.IAbTestExperiment;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SHRBaseABTestProvider<T extends IAbTestExperiment> implements IABTestingProvider<T> {

    private final static String TAG = "SHRBaseABTestProvider";

    protected final static String FORCED_VARIANTS_PREFERENCES_NAME = "forcedVariantsPreferences";

    /**
     * Created by the first addExperiment and null until then; the getters below return null, not
     * an empty result, in that case.
     */
    protected Map<String, T> availableExperiments;
    protected Context context;
    /**
     * Cached after the first lookup, so the context passed on that first call decides which
     * preferences object is kept.
     */
    private SharedPreferences forcedVariantsPreferences;

    public SHRBaseABTestProvider(Context context) {
        this.context = context;
    }

    @Override
    public void addExperiment(T experiment) {
        if (availableExperiments == null) {
            availableExperiments = new HashMap<>();
        }
        // Keyed by name, so adding a second experiment with the same name replaces the first.
        availableExperiments.put(experiment.getName(), experiment);
    }

    @Override
    public void runExperiment(Context context, T experiment) {
        experiment.run();
    }

    @Override
    public void sendAssignmentEvent(String experimentId, String variantId) {
        // no-op by default
    }

    @Override
    public void sendExecutionEvent(String experimentId, String variantId, String variantStyleName) {
        // no-op by default
    }

    @Override
    public IAbTestExperiment getExperiment(String expId) {
        if (availableExperiments == null) return null;
        return availableExperiments.get(expId);
    }

    @Override
    public void applyForcedVariant(Context context, IAbTestExperiment exp) {
        // Outside developer mode the experiment keeps whatever variant it already has.
        if (DevMode.isEnabled(context)) {
            SharedPreferences forcedVariantsPreferences = getForcedVariantsPreferences(context);
            if (forcedVariantsPreferences.contains(exp.getName())) {
                // contains was checked first, so the stored value is read; the null check stops a
                // null from replacing the current variant.
                String variantName = forcedVariantsPreferences.getString(exp.getName(), exp.getVariant());
                if (variantName != null) {
                    exp.setVariant(variantName);
                }
            }
        }
    }

    @Override
    public boolean forceVariant(Context context, IAbTestExperiment exp, String variantName) {
        // A missing experiment or variant name is reported as not forced instead of throwing.
        if (exp == null || variantName == null) {
            return false;
        }
        // Locking on the provider keeps forcing and persisting together with respect to other
        // forceVariant calls.
        synchronized (this) {
            boolean forced = exp.forceVariant(variantName);
            // Only a variant the experiment accepted is persisted; commit writes synchronously
            // before returning.
            if (forced) {
                SharedPreferences.Editor editor = getForcedVariantsPreferencesEditor(context);
                editor.putString(exp.getName(), variantName).commit();
            }
            return forced;
        }
    }

    /**
     * get SharedPreferences for the forced AB test variants
     * @param context Application context
     * @return SharedPreferences item for the forced AB test variants
     */
    protected SharedPreferences getForcedVariantsPreferences(Context context) {
        if (forcedVariantsPreferences == null) {
            forcedVariantsPreferences = context.getSharedPreferences(FORCED_VARIANTS_PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        return forcedVariantsPreferences;
    }

    /**
     * get a SharedPreferences editor for the forced AB test variants
     * @param context Application context
     * @return SharedPreferences editor for the forced AB test variants
     */
    protected SharedPreferences.Editor getForcedVariantsPreferencesEditor(Context context) {
        SharedPreferences prefs = getForcedVariantsPreferences(context);
        return prefs.edit();
    }

    /**
     * set up forced variants by reading from SharedPreferences and forcing enrollment into that variant
     * @param context Application context
     */
    @Override
    public void setupForcedVariants(Context context) {
        // A null context or developer mode being off skips setup entirely.
        if (context != null && DevMode.isEnabled(context)) {
            Map<String, String> forcedVariants = getForcedVariants(context);
            if (forcedVariants != null) {
                // Example: with stored entry A mapped to B and experiment A registered, A is
                // forced to B and its entry rewritten with the same value.
                for (String exp : forcedVariants.keySet()) {
                    String forcedVariant = forcedVariants.get(exp);
                    IAbTestExperiment exper = getExperiment(exp);
                    boolean forced = forceVariant(context, exper, forcedVariant);
                    if (forced) {
                        PeakLog.debug(TAG, null, "Forcing variant " + forcedVariants.get(exp) + " for experiment " + exp);
                    }
                }
            }
        }
    }

    @Override
    public void refreshABTestExperiments(Context context, IABTestingDispatcher testingDispatcher) {
        //default implementation, do nothing, overriding classes can implement if needed
    }

    /**
     * get forced variants currently set in SharedPreferences
     * @param context Application context
     */
    @Override
    public Map<String, String> getForcedVariants(Context context) {
        // An empty map, never null, is returned when developer mode is off or no experiment has
        // been added.
        Map<String, String> forcedVariants = new HashMap<>();
        if (DevMode.isEnabled(context)) {
            SharedPreferences forcedVariantsPreferences = getForcedVariantsPreferences(context);
            List<T> allExperiments = getAllAvailableExperiments();
            if (allExperiments != null) {
                for (T experiment : allExperiments) {
                    // Only registered experiment names are looked up, so stored entries for
                    // experiments never added are ignored.
                    if (forcedVariantsPreferences.contains(experiment.getName())) {
                        // The key was just checked, so the unavailable-variant name is only a
                        // fallback.
                        String forcedVariantName = forcedVariantsPreferences.getString(experiment.getName(), getUnavailableVariantName());
                        forcedVariants.put(experiment.getName(), forcedVariantName);
                    }
                }
            }
        }
        return forcedVariants;
    }

    /**
     * Clear up any forced variants, which includes clearing the SharedPreferences and setting experiments to the NONE variant
     * @param context Application context
     */
    @Override
    public void resetForcedVariants(Context context) {
        // Clearing runs regardless of developer mode, unlike the readers above.
        SharedPreferences.Editor forcedVariantsPreferencesEditors = getForcedVariantsPreferencesEditor(context);
        forcedVariantsPreferencesEditors.clear().commit();
        List<T> allExperiments = getAllAvailableExperiments();
        if (allExperiments != null) {
            for (T experiment : allExperiments) {
                // Every registered experiment is reset, not just those that had a stored entry.
                experiment.setVariant("NONE");
            }
        }
    }

    /**
     * Clears any forced variants on logout
     */
    public void handleLogout() {
        // Uses the context given to the constructor.
        resetForcedVariants(context);
    }

    @Override
    public List<T> getAllAvailableExperiments() {
        if (availableExperiments == null) return null;
        // Returns a new list of the map's values, so callers can change it without touching the
        // map; its order follows the HashMap and is not fixed.
        return Lists.newArrayList(availableExperiments.values());
    }

    /**
     * get variant enrolled name for an experiment
     * @param experimentName experiment name
     * @return variant enrolled for
     */
    @Override
    public String getEnrolledVariantForExperiment(String experimentName) {
        IAbTestExperiment experiment = getExperiment(experimentName);
        if (experiment != null) {
            return experiment.getVariant();
        }
        // Unknown experiment names fall back to the name from getUnavailableVariantName.
        return getUnavailableVariantName();
    }
}
