package com.quamelio.peak.app.model.abtesting.provider;

import android.content.Context;

import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.domain.abtesting.model.IAbTestExperiment;

import java.util.List;
import java.util.Map;

/**
 * Interface representing an A/B testing provider.
 * An ABTestingProvider is a service (bundle) that will be able to track an A/B testing
 * running in a specific internal or external provider.
 */
public interface IABTestingProvider<T extends IAbTestExperiment> {

    /**
     * Adds an experiment to the provider. The provider will keep track of the livecycle and status.
     *
     * @param _experiment The experiment to add
     */
    void addExperiment(T _experiment);

    /**
     * Runs the given experiment.
     *
     * @param _context      The activity requesting the run
     * @param _experiment   The experiment to run
     */
    void runExperiment(Context _context, T _experiment);

    /**
     * SIMPLE GETTER Returns the abtest experiment with the specified experiment name, null otherwise.
     *
     * @param _experimentName
     * @return
     */
    public IAbTestExperiment getExperiment(String _experimentName);

    /**
     * Sends the assignment analytics event to the analytics service
     *
     * @param _experimentId         the id of the experiment
     * @param _enrolledVariantName  the name of the enrolled variant
     */
    public void sendAssignmentEvent(String _experimentId, String _enrolledVariantName);

    /**
     * Sends the execution analytics event to the analytics service
     *
     * @param _experimentId         the id of the experiment
     * @param _enrolledVariantName  the name of the enrolled variant
     * @param _expectedVariantName  the name of the expected variant
     */
    public void sendExecutionEvent(String _experimentId, String _enrolledVariantName, String _expectedVariantName);

    /**
     * Returns the forced variants.
     *
     * @param _context              Application or Activity context
     * @return                      Map containing experimentName-selectedVariant pairs.
     */
    public Map<String, String> getForcedVariants(Context _context);

    /**
     * Sets up local (forced) versions of the ab test experiments. If a provider requires custom forced behaviours,
     * there is no need to override this function. Just expose through getForcedVariants the local variants and their
     * relative AbTestExperiments.
     *
     * @param _context  The application context
     */
    void setupForcedVariants(Context _context);

    /**
     *
     * Resets all persisted A/B testing variants, allowing to start from zero.
     * @param _context              Application or Activity context
     */
    public void resetForcedVariants(Context _context);


    /**
     * Retrieve List of all ABTestExperiments available using the {@link com.quamelio.peak.app.model.abtesting.provider.IABTestingProvider} instance.
     *
     * @return  List of IAbTestExperiment
     */
    public List<T> getAllAvailableExperiments();

    /**
     * Retrieve the enrolled variant for selected experiment.
     *
     * @param _experimentName   Experiment name to fetch enrolled variant
     */
    public String getEnrolledVariantForExperiment(String _experimentName);



    /**
     * Fetches the latest valid ab testing values from a remote source to refresh locally stored AB Testing behaviour
     * values.
     *
     * Implementations requiring this behaviour to be implemented should override this method calling the necessary
     * operations.
     *
     * @param _context      The application context
     * @param _dispatcher   The dispatcher to use
     */
    public void refreshABTestExperiments(Context _context, IABTestingDispatcher _dispatcher);

    /**
     * Forces a certain variant as the enrollment variant.
     * @param _context              Application or Activity context
     * @param _experiment           The experiment which must set the variant
     * @param _forcedVariant        The forced variant
     * @return true if the force worked, false otherwise.
     */
    boolean forceVariant(Context _context, IAbTestExperiment _experiment, String _forcedVariant);

    /**
     * Determines the default name of a variant (the one used by control group).
     * @return                          the name corresponding to the control variant
     */
    String getDefaultVariantName();

    /**
     * Determines the name used when a variant is unavailable.
     * @return                          the name corresponding to the unavailable variant
     */
    String getUnavailableVariantName();

    /**
     * Applies forced variants to the given experiment, only if it exists AND we are in DEV MODE.
     * @param _context
     * @param _experiment
     */
    void applyForcedVariant(Context _context, IAbTestExperiment _experiment);

    /**
     * Returns whether or not the strategy provide support for this kind of experiment.
     *
     * @param _experiment       The experiment to check
     * @return                  true if the experiment is an instance of the class supported by this provider,
     *                          false otherwise
     */
    boolean supports(IAbTestExperiment _experiment);
}
