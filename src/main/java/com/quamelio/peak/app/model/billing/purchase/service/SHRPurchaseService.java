/*
 * Caches the billing module responses that the DAO loads and saves, and answers lookups on them by
 * module name. The first findResponse call loads the list, or loadResponses loads it directly, and
 * setResponses replaces it and writes it back at once. getActiveSubscriptionDuration reads the
 * main module's response and turns its subscription sku id into a number of months.
 */
package com.quamelio.peak.app.model.billing.purchase.service;

import android.util.Log;

import com.quamelio.billing.message.response.BillingModuleResponse;
import com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry;
import com.quamelio.peak.app.model.billing.purchase.dao.SHRPurchaseDAO;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRPurchaseService
{
    /**
     * Null until the first findResponse or loadResponses call. After that it is never null unless
     * setResponses is given null.
     */
    public List<BillingModuleResponse> responses;

    @Inject
    public ProductFamilyRegistry familyFactory;

    public SHRPurchaseDAO purchaseDAO;



    @Inject
    public SHRPurchaseService(SHRPurchaseDAO purchaseDAO)
    {
        this.purchaseDAO = purchaseDAO;
    }

    /**
     * Returns the first entry whose name equals the argument exactly, or null. Null entries and
     * entries with a null or empty name are skipped, so an empty name never matches.
     */
    public BillingModuleResponse findResponse(String name)
    {
        // Lazy load.
        if (responses == null)
        {
            responses = loadResponses();
        }

        for (BillingModuleResponse response : responses)
        {
            if (response != null && response.name != null && !response.name.isEmpty() && response.name.equals(name))
            {
                return response;
            }
        }

        return null;
    }

    public BillingModuleResponse getPeakFamilyAddOnResponse()
    {
        return findResponse("com.quamelio.module.peak.PeakFamilyAddOnModule");
    }

    public BillingModuleResponse getPeakModuleResponse()
    {
        return findResponse("com.quamelio.module.peak.PeakModule");
    }

    public List<BillingModuleResponse> loadResponses()
    {
        responses = purchaseDAO.load();
        // An empty list instead of null keeps the loop in findResponse from throwing and stops it
        // from reloading on every lookup.
        if (responses == null) responses = new ArrayList<>();
        return responses;
    }

    public void saveResponses()
    {
        purchaseDAO.save(responses);
    }


    public boolean hasResponse(String name)
    {
        return findResponse(name) != null;
    }

    /**
     * Maps the sku id by substring: an id containing "twelvemonths" gives 12, "onemonth" gives 1
     * and "lifetime" gives 1200. A missing response, a missing subscription, a null id or no
     * matching key gives 0.
     */
    public int getActiveSubscriptionDuration()
    {
        BillingModuleResponse peakModuleResponse = getPeakModuleResponse();

        if (peakModuleResponse != null)
        {
            if (peakModuleResponse.subscription != null && peakModuleResponse.subscription.sku.id != null)
            {
                Map<String, Integer> map = new HashMap<>();
                map.put("onemonth", 1);
                map.put("twelvemonths", 12);
                map.put("lifetime", 1200);

                for(String key : map.keySet())
                {
                    if(peakModuleResponse.subscription.sku.id.contains(key))
                        return map.get(key);
                }
            }
        }
        else
        {
            // Only a missing module response is logged; a response without a subscription falls
            // through to 0 silently.
            Crashlytics.log(Log.ERROR, "SHRPurchaseService", "Tried to query active subscription but none was found");
        }

        return 0;
    }

    /**
     * Replaces the cached list and persists it immediately, so the cache and the DAO hold the same
     * list afterwards.
     */
    public void setResponses(List<BillingModuleResponse> responses)
    {
        this.responses = responses;
        saveResponses();
    }




}
