package com.quamelio.peak.common.games.model.rule.filter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * A filter that determines a rule based on a whitelist and a blacklist.
 *
 */
@Parcel(Parcel.Serialization.BEAN)
public class SHRFilter {

    public static final String STRATEGY_ALLOW = "allow";
    public static final String STRATEGY_FORBID = "forbid";

    /**
     * This annotation is kept only in source and checks nothing at runtime. The expected values
     * are STRATEGY_ALLOW and STRATEGY_FORBID.
     */
    @SHRFilterStrategy
    private String strategy;
    private List<String> whiteList;
    private List<String> blackList;

    @ParcelConstructor
    public SHRFilter(@SHRFilterStrategy String strategy,
                     List<String> whiteList,
                     List<String> blackList) {
        this.strategy = strategy;
        this.whiteList = whiteList;
        this.blackList = blackList;
    }


    /**
     * Evaluates the filter to determine if the currentValue is allowed or forbidden.
     * @param currentValue the value that the filter is supposed to allow or not.
     * @param defaultValues the values to apply the filter to.
     * @return true if the value is allowed, false otherwise.
     */
    public boolean evaluate(String currentValue, List<String> defaultValues) {
        List<String> allowedValues = new ArrayList<>();

        boolean allowMode = strategy.equals(STRATEGY_ALLOW);
        // Forbid mode needs a non-empty whitelist. Forbid without one, or any other strategy
        // string, leaves nothing allowed, so evaluate returns false.
        boolean forbidMode = strategy.equals(STRATEGY_FORBID) && (whiteList != null && !whiteList.isEmpty());

        // Allow takes the whitelist, or the defaults when it is absent or empty, minus the
        // blacklist. E.g. defaults [en, fr, de] with blacklist [de]: "fr" passes, "de" fails.
        if(allowMode) {
            if(whiteList != null && !whiteList.isEmpty()) {
                allowedValues.addAll(whiteList);
            } else {
                allowedValues.addAll(defaultValues);
            }
            if(blackList != null) {
                allowedValues.removeAll(blackList);
            }
        }

        //forbid values that are not whitelisted
        if(forbidMode) {
            // Forbid keeps only defaults that are also whitelisted, and the blacklist is ignored.
            // E.g. defaults [en, fr] with whitelist [fr, es]: only "fr" passes.
            allowedValues.addAll(defaultValues);
            allowedValues.retainAll(whiteList);
        }

        return allowedValues.contains(currentValue);
    }


    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public List<String> getWhiteList() {
        return whiteList;
    }

    public void setWhiteList(List<String> whiteList) {
        this.whiteList = whiteList;
    }

    public List<String> getBlackList() {
        return blackList;
    }

    public void setBlackList(List<String> blackList) {
        this.blackList = blackList;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SHRFilterStrategy {}
}
