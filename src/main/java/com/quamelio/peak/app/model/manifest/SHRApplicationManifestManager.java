/*
 * Fetches the app manifest from the manifest server for the signed-in user and reports the outcome
 * to a ManifestRequestListener. The constructor builds a Retrofit client once, with a Jackson
 * converter and a logging interceptor. requestManifestConfig assembles headers from the user,
 * locale and device, reads the query text from a raw resource, builds a JSON variables string and
 * runs the call synchronously. A manifest in the response body goes to onManifestRequestSucceeded.
 * A missing body or manifest, or an I/O failure, goes to onManifestRequestFailed.
 */
package com.quamelio.peak.app.model.manifest;

import android.content.Context;
import android.os.Build;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.manifest.message.SHRManifestDataResult;
import com.quamelio.peak.app.model.manifest.message.SHRManifestErrors;
import com.quamelio.peak.app.model.manifest.service.lowerlayer.ManifestRequestListener;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.rpc.api.ManifestServerApi;
import com.quamelio.peak.common.android.util.location.LocationUtils;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.data.extensions.RetrofitBuilderKt;
import com.quamelio.peak.domain.billing.model.PaymentProviderQuery;
import com.quamelio.peak.domain.user.model.User;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

import toothpick.Lazy;

public class SHRApplicationManifestManager implements IApplicationManifestManager {

    private static final String TAG = "AppManifestManager";
    private static final String MANIFEST_QUERY_PROVIDER_ID_PARAM = "providerid";

    /**
     * Injected after the constructor returns and resolved lazily on the first get(), so it is read
     * only inside requestManifestConfig and never during construction.
     */
    @Inject
    protected Lazy<IUserService> userService;

    /**
     * Created once in the constructor and reused for every request.
     */
    private final ManifestServerApi manifestServerApi;

    /**
     * The logging interceptor is added to the builder before build(), so it becomes part of the
     * client that every ManifestServerApi call uses.
     */
    @Inject
    public SHRApplicationManifestManager() {

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .baseUrl("https://manifest.example/")
            .addConverterFactory(JacksonConverterFactory.create());
        
        RetrofitBuilderKt.addLoggingInterceptor(retrofitBuilder);

        Retrofit retrofit = retrofitBuilder.build();

        manifestServerApi = retrofit.create(ManifestServerApi.class);
    }

    @Override
    public void requestManifestConfig(Context context, final ManifestRequestListener manifestServiceListener) {

        User user = userService.get().getUser();

        // Without a user, or with a null or empty BBUid, nothing is sent and neither listener
        // callback runs.
        if (user != null && (user.getBBUid() != null && !user.getBBUid().isEmpty())) {

            SHRManifestHeaders headers = buildManifestRequestsHeaders(user);

            // Arguments must follow the parameter order of ManifestServerApi.fetchManifestConfig.
            // The query text comes from R.raw.manifest_query and is null if reading it failed.
            Call<SHRManifestDataResult> call = manifestServerApi.fetchManifestConfig(headers.platform, headers.appId, headers.bbuid, headers.country, headers.language, headers.platformDevice, headers.platformVer, loadManifestConfigQuery(context, R.raw.manifest_query), buildVariablesQueryParameter());

            try {
                // execute() runs the HTTP call synchronously on the calling thread and throws
                // IOException on network failure, which the catch below turns into a failure
                // callback.
                Response<SHRManifestDataResult> response = call.execute();

                if (response != null) {
                    if (response.errorBody() != null) {
                        PeakLog.error(TAG, null, response.errorBody().toString());
                    }

                    // Retrofit leaves body() null for non-2xx responses, which leads to the
                    // failure branch below.
                    SHRManifestDataResult dataResult = response.body();


                    if (dataResult != null) {

                        // Server-reported errors are only logged; they do not fail the request by
                        // themselves, so a result carrying both errors and a manifest still
                        // reaches onManifestRequestSucceeded.
                        if (dataResult.errors != null) {
                            for (SHRManifestErrors error : dataResult.errors) {
                                PeakLog.error(TAG, null, "Error = " + error.toString());
                            }

                            PeakLog.error(TAG, new Throwable("Manifest query error"), String.format("manifest Errors = %d, %s", dataResult.errors.size(), user.getBBUid()));
                        }

                        PeakLog.debug(TAG, null, "Manifest received: " + dataResult.data);

                        // Failure is reported whenever data or its manifest is missing, even when
                        // no errors were listed.
                        if (dataResult.data == null || dataResult.data.manifest == null) {
                            manifestServiceListener.onManifestRequestFailed();
                        } else {
                            manifestServiceListener.onManifestRequestSucceeded(dataResult.data.manifest);
                        }

                    } else {
                        PeakLog.debug(TAG, null, "Manifest query error");
                        manifestServiceListener.onManifestRequestFailed();
                    }
                }
            } catch (IOException e) {
                PeakLog.error(TAG, e, "Manifest query error");
                manifestServiceListener.onManifestRequestFailed();
            }
        }
    }

    /**
     * Combines the user's BBUid and the fixed platform "android" with the app id, country,
     * language, device type "phone" and the numeric SDK level. The app id keeps only the text
     * before the first hyphen of the version literal, and that literal has no hyphen, so it passes
     * through whole.
     */
    private SHRManifestHeaders buildManifestRequestsHeaders(User user) {
        return new SHRManifestHeaders.ManifestHeadersBuilder(user.getBBUid(), "android")
                .setAppId("4.32.2".split("-")[0])
                .setCountry(retrieveCountry())
                .setLanguage(LocationUtils.getDefaultLocale().getLanguage())
                .setPlatformDevice("phone")
                .setPlatformVer(String.valueOf(Build.VERSION.SDK_INT))
                .build();
    }

    /**
     * Prefers the default locale's country and falls back to the system locale's country when that
     * is empty, for example when the default locale carries only a language.
     */
    private String retrieveCountry() {

        String country = LocationUtils.getDefaultLocale().getCountry();

        if (country == null || country.isEmpty()) {
            country = LocationUtils.getSystemLocale().getCountry();
        }

        return country;
    }

    /**
     * Reads the whole raw resource as UTF-8 text, and try-with-resources closes both reader and
     * stream. Any IOException is printed and the method then returns null.
     */
    private String loadManifestConfigQuery(Context context, int resourceId) {
        String resJSON = null;
        try {
            try (InputStream is = context.getResources().openRawResource(resourceId);
                 InputStreamReader reader = new InputStreamReader(is, "UTF-8")) {
                resJSON = CharStreams.toString(reader);
            }

            PeakLog.debug(TAG, null, resJSON);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resJSON;
    }

    /**
     * Produces a JSON object with the single key providerid, mapped to an array of the Google and
     * PayPal provider ids in that order, shaped like {"providerid":["<google id>","<paypal id>"]}.
     */
    private String buildVariablesQueryParameter() {

        final Map<String, List<String>> params = new HashMap<>();

        List<String> paymentProviderIds = Arrays.asList(PaymentProviderQuery.GOOGLE.getId(), PaymentProviderQuery.PAYPAL.getId());
        params.put(MANIFEST_QUERY_PROVIDER_ID_PARAM, paymentProviderIds);
        return new JSONObject(params).toString();
    }

}
