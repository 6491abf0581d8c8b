package example.branch

// Stand-in for Branch's link service (the Branch SDK's API server, which is not rebuilt). It runs on
// 127.0.0.1 (the JDK's HttpServer) and answers the SDK's calls under the key that it issues: a session
// opens (v1/install, v1/open), a link is made from the posted link data (v1/url), and a link's address
// answers the data that it was made with. start() sets the settings that PeakApplication reads:
// branch.network (BranchLinkNetwork below, the SDK's network layer, sending its calls here) and branch.key.

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.branch.referral.BranchError
import io.branch.referral.network.BranchRemoteInterface
import io.branch.referral.network.BranchRemoteInterface.BranchRemoteException
import io.branch.referral.network.BranchRemoteInterface.BranchResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class BranchLinkStandIn {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val key = "key_live_" + token()
    private val links = ConcurrentHashMap<String, String>()
    private lateinit var url: String

    /** Starts the service and sets the settings that point Branch at it; returns its URL. */
    fun start(): String {
        server.createContext("/") { exchange -> answer(exchange) }
        server.start()
        url = "http://127.0.0.1:${server.address.port}/"
        System.setProperty(URL_PROPERTY, url)
        System.setProperty(KEY_PROPERTY, key)
        System.setProperty(NETWORK_PROPERTY, BranchLinkNetwork::class.java.name)
        return url
    }

    fun shutdown() {
        listOf(URL_PROPERTY, KEY_PROPERTY, NETWORK_PROPERTY).forEach { System.clearProperty(it) }
        server.stop(0)
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val request = if (body.isBlank()) JSONObject() else JSONObject(body)
        val link = links[path]
        val (code, reply) = when {
            exchange.requestMethod == "GET" && link != null -> 200 to link
            request.optString("branch_key") != key -> 400 to JSONObject().put("error", "unknown branch_key").toString()
            path == "v1/install" || path == "v1/open" -> token().let { identity ->
                200 to JSONObject().put("session_id", token()).put("identity_id", identity).put("link", url + identity)
                    .put("device_fingerprint_id", token()).put("data", "{}").toString()
            }
            path == "v1/url" -> {
                val id = token().take(12)
                links[id] = request.toString()
                200 to JSONObject().put("url", url + id).toString()
            }
            else -> 200 to "{}"
        }
        val bytes = reply.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun token() = UUID.randomUUID().toString().replace("-", "")

    companion object {
        const val URL_PROPERTY = "branch.api.url"
        const val KEY_PROPERTY = "branch.key"
        const val NETWORK_PROPERTY = "branch.network"
    }
}

/** Branch's network layer for the link service at branch.api.url (the SDK's own layer speaks HTTPS to Branch only). */
class BranchLinkNetwork : BranchRemoteInterface() {

    private val client = OkHttpClient()
    private val url = System.getProperty(BranchLinkStandIn.URL_PROPERTY)!!

    override fun doRestfulGet(request: String) = call(Request.Builder().url(at(request)).build())

    override fun doRestfulPost(request: String, payload: JSONObject) =
        call(Request.Builder().url(at(request)).post(payload.toString().toRequestBody("application/json".toMediaType())).build())

    private fun at(request: String) = request.replaceFirst(Regex("^https?://[^/]+/"), url)

    private fun call(request: Request): BranchResponse = try {
        client.newCall(request).execute().use { BranchResponse(it.body!!.string(), it.code) }
    } catch (e: IOException) {
        throw BranchRemoteException(BranchError.ERR_BRANCH_NO_CONNECTIVITY)
    }
}
