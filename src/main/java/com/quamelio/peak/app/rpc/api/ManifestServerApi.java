/*
 * Retrofit interface for the manifest configuration GET, with two overloads that send the same
 * seven client-context headers. They differ in how the query reaches the URL: one appends a
 * caller-encoded query string, the other lets Retrofit encode the query and a separate variables
 * parameter. Both deserialize the response into SHRManifestDataResult.
 */
package com.quamelio.peak.app.rpc.api;

import com.quamelio.peak.app.model.manifest.message.SHRManifestDataResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Interface to talk manifest API
 */
public interface ManifestServerApi {

	/**
	 * The query is marked encoded, so Retrofit appends it verbatim and the caller must
	 * percent-encode it first.
	 */
	@GET("manifest")
	Call<SHRManifestDataResult> fetchManifestConfig(@Header("x-app-pl") String xAppPl, @Header("x-app-id") String xAppId,
                                           @Header("x-usr-id") String xUserId, @Header("x-usr-ctr") String xUserCtr,
                                           @Header("x-lang") String xLang, @Header("x-app-pld") String xAppPdl,
                                           @Header("x-app-plv") String xAppPlv,
                                           @Query(value = "query", encoded = true) String query);

	/**
	 * Here Retrofit URL-encodes query and variables itself; a null value leaves that parameter out
	 * of the URL.
	 */
	@GET("manifest")
	Call<SHRManifestDataResult> fetchManifestConfig(@Header("x-app-pl") String xAppPl, @Header("x-app-id") String xAppId,
                                           @Header("x-usr-id") String xUserId, @Header("x-usr-ctr") String xUserCtr,
                                           @Header("x-lang") String xLang, @Header("x-app-pld") String xAppPdl,
                                           @Header("x-app-plv") String xAppPlv,
                                           @Query("query") String query,
                                           @Query("variables") String vars);
}
