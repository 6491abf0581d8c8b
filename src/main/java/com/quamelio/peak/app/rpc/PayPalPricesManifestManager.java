/*
 * Fetches the PayPal product price list over HTTP with Retrofit and Jackson. The constructor
 * builds the Retrofit service once. Each fetchPrices call then creates a fresh call, logs a
 * Crashlytics breadcrumb and enqueues the request. The asynchronous result goes to a
 * PricesRetrofitCallback that wraps the caller's PricesCallback.
 */
package com.quamelio.peak.app.rpc;

import android.util.Log;

import com.quamelio.peak.app.model.billing.paypal.PayPalProductInfo;
import com.quamelio.peak.app.model.billing.paypal.PayPalProductsResponse;
import com.crashlytics.android.Crashlytics;

import lib.shared.app.core.network.PricesRetrofitCallback;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.http.GET;

import toothpick.ProvidesSingletonInScope;

/**
 * Fetches PayPal Prices manifest.
 */
@Singleton
@ProvidesSingletonInScope
public class PayPalPricesManifestManager {

  public PricesService pricesService;
  public static final String logTag = PayPalPricesManifestManager.class.getSimpleName();

  @Inject
  public PayPalPricesManifestManager() {
    Retrofit retrofit = new Retrofit.Builder()
      .baseUrl("https://paypal-prices.config.example/")
      .addConverterFactory(JacksonConverterFactory.create())
      .build();
    // pricesService is created here and reused by every fetchPrices call, so it is non-null once
    // construction completes.
    pricesService = retrofit.create(PricesService.class);
  }


  public void fetchPrices(PricesCallback callback) {
    Call<PayPalProductsResponse> payPalProductsResponseCall = pricesService.fetchProductsManifest();
    Crashlytics.log(Log.DEBUG, logTag, "PayPal prices request enqueued");
    payPalProductsResponseCall.enqueue(new PricesRetrofitCallback(this, callback));
  }

  public static String getLogTag() {
    return logTag;
  }

  interface PricesService {
    /**
     * The path "." resolves to the base URL itself, so the manifest is read from the service root.
     */
    @GET(".")
    Call<PayPalProductsResponse> fetchProductsManifest();
  }

  public interface PricesCallback {
    void onSuccess(List<PayPalProductInfo> products);

    void onError();
  }
}
