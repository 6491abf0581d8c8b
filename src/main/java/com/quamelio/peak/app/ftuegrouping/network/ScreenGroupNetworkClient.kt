package com.quamelio.peak.app.ftuegrouping.network

import com.quamelio.peak.app.ftuegrouping.model.ScreenGroupVariant
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.util.log.PeakLog
import com.google.gson.Gson
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Client for fetching screen group metadata from the server.
 *
 * Fetches all group variants for the group; the client picks the one matching groupVariantName.
 * Returns Result for graceful offline/error handling.
 */
@Singleton
class ScreenGroupNetworkClient @Inject constructor(
    private val userService: IUserService
) {
    companion object {
        private const val TAG = "ScreenGroupNetwork"
    }

    private val gson = Gson()

    /**
     * Built on first use, so constructing the client makes no Retrofit setup.
     */
    private val api: ScreenGroupApi by lazy {
        Retrofit.Builder()
            .baseUrl("https://api.backend.example/sharper/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ScreenGroupApi::class.java)
    }

    /**
     * Null when there is no user or the user has no session.
     */
    private fun getSession(): String? {
        val user = userService.getUser() ?: return null
        return user.session?.session
    }

    /**
     * Fetch a single active group variant matching the given [groupVariantName].
     *
     * @param groupName Server-side screen group identifier.
     * @param groupVariantName The desired variant name (selects from groupVariants[].groupVariantName).
     * @return Result containing the matching [ScreenGroupVariant] if found, or failure.
     */
    suspend fun fetchGroupVariant(
        groupName: String,
        groupVariantName: String
    ): Result<ScreenGroupVariant> {
        val sessionId = getSession()
        if (sessionId == null) {
            return Result.failure(
                IllegalStateException("User session not available")
            )
        }
        val operation = "fetchGroupVariant($groupName/$groupVariantName)"
        return runCatchingNetwork(operation) {
            val response = api.getGroupVariants(groupName, sessionId)
            if (!response.isSuccessful()) {
                throw ScreenGroupApiException("code=${response.metaResponse?.code}")
            }
            val matched = response.response
                ?.groupVariants
                ?.firstOrNull { dto -> dto.groupVariantName == groupVariantName && dto.isActive != false }
            // A match whose screen list is null or empty maps to null, so it is reported as "not
            // found" just like a missing variant.
            matched?.let { dto -> dto.toModel(groupName) }
                ?: throw ScreenGroupApiException(
                    "Group variant $groupVariantName not found"
                )
        }
    }

    // ── Fetch screen payloads (sync) ──────────────────────────────────────────

    /**
     * Fetch updated screen payloads from the server by comparing versions.
     *
     * Query: { "variants": [ { "variantName": ..., "language": ..., "version": ..., "localizationVersion": ... } ] }
     *
     * @param requests Screens (variant name, language and optional versions) to check.
     * @return Result containing a map of screenVariantName → [ScreenPayloadDto] for updated screens.
     */
    suspend fun syncScreenPayloads(
        requests: List<ScreenPayloadRequest>
    ): Result<Map<String, ScreenPayloadDto>> {
        // Returns before the session check, so an empty request succeeds even when no user is
        // signed in.
        if (requests.isEmpty()) {
            return Result.success(emptyMap())
        }
        val sessionId = getSession()
        if (sessionId == null) {
            return Result.failure(
                IllegalStateException("User session not available")
            )
        }
        val operation = "syncScreenPayloads(${requests.size})"
        return runCatchingNetwork(operation) {
            val jsonBody = buildSyncQuery(requests)
            val response = api.syncScreenPayloads(
                sessionId,
                jsonBody
            )
            if (!response.isSuccessful()) {
                throw ScreenGroupApiException("code=${response.metaResponse?.code}")
            }
            // A successful reply without an updated map means nothing changed, not an error.
            response.response?.updated ?: emptyMap()
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun buildSyncQuery(requests: List<ScreenPayloadRequest>): String {
        // Null versions are left out of the entry, e.g. one request with no versions gives
        // {"variants":[{"variantName":"a","language":"en"}]}.
        val variants = requests.map { req ->
            buildMap<String, Any> {
                put("variantName", req.screenVariantName)
                put("language", req.language)
                req.version?.let { put("version", it) }
                req.localizationVersion?.let { put("localizationVersion", it) }
            }
        }
        val body = mapOf("variants" to variants)
        return gson.toJson(body)
    }

    /**
     * Only network, HTTP and API errors become failures; any other exception, such as a JSON parse
     * error, still propagates. Being inline lets the block call suspend functions.
     */
    private inline fun <T> runCatchingNetwork(operation: String, block: () -> T): Result<T> {
        return try {
            Result.success(block())
        } catch (e: IOException) {
            PeakLog.error(TAG, e, "$operation failed: network error")
            Result.failure(e)
        } catch (e: HttpException) {
            PeakLog.error(TAG, e, "$operation failed: http error")
            Result.failure(e)
        } catch (e: ScreenGroupApiException) {
            PeakLog.error(TAG, e, "$operation failed: api error")
            Result.failure(e)
        }
    }

    // ── Mapping ────────────────────────────────────────────────────────────────

    private fun ScreenGroupVariantDto.toModel(requestedGroupName: String): ScreenGroupVariant? {
        // groupName falls back to the requested name and version to 0 when the server omits them.
        val variants = screenVariantNames?.takeIf { it.isNotEmpty() } ?: return null
        return ScreenGroupVariant(
            groupName = groupName ?: requestedGroupName,
            groupVariantName = groupVariantName ?: "",
            screenVariantNames = variants,
            version = version ?: 0L
        )
    }
}
