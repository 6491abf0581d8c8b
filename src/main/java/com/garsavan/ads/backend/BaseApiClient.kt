/*
 * Gives each backend client a Ktor HttpClient on the Android engine. Its JSON bodies are written
 * and read by a Gson-backed converter registered through ContentNegotiation. Subclasses set
 * contentType on their requests and report caught exceptions through handleApiException.
 */
package com.garsavan.ads.backend

import com.garsavan.ads.util.GarsavanLogger
import com.google.gson.Gson
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.http.withCharset
import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.toByteArray
import java.nio.charset.Charset

/** The HTTP client that the SDK's backend clients share: JSON bodies, written and read with Gson. */
abstract class BaseApiClient {

    protected val contentType: ContentType = ContentType.Application.Json

    /**
     * An instance property, so each subclass object builds its own HttpClient.
     */
    protected val client = HttpClient(Android) {
        install(ContentNegotiation) {
            register(ContentType.Application.Json, GsonConverter())
        }
    }

    /**
     * Only logs a warning with the message and stack trace; the caller decides what result to
     * return.
     */
    protected fun handleApiException(e: Exception, tag: String) {
        GarsavanLogger.warn(tag, "Request failed: ${e.message}", e)
    }

    /**
     * A default Gson instance, so JSON keys map to field names as they stand.
     */
    private class GsonConverter(private val gson: Gson = Gson()) : ContentConverter {
        override suspend fun serialize(
            contentType: ContentType,
            charset: Charset,
            typeInfo: TypeInfo,
            value: Any?
        ): OutgoingContent = TextContent(gson.toJson(value), contentType.withCharset(charset))

        /**
         * Reads the whole body into memory, decodes it with the given charset, then lets Gson
         * build an instance of the class in typeInfo.
         */
        override suspend fun deserialize(charset: Charset, typeInfo: TypeInfo, content: ByteReadChannel): Any? =
            gson.fromJson(String(content.toByteArray(), charset), typeInfo.type.java)
    }
}
