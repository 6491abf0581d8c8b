package example.backend

// Stand-in for the app's backend servers (the game server, ratings, favourites, billing, feed,
// assessments, manifest, dynamic screens and analytics hosts under *.example), which are not
// rebuilt. It runs on 127.0.0.1 (the JDK's HttpServer), and start() points the app's base URLs at
// it through the system property that data.extensions.RetrofitBuilderKt reads. Each answer is
// computed from the request and what earlier requests stored: a registered user logs in, ratings
// and posted games come back. Answers are OperationResult JSON: {"response": {...,"class": NAME},
// "metaResponse": {"code": 0}}; billing answers unpaid. A call that it doesn't serve is answered
// 404, with an ErrorResponse as its body.

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class BackendStandIn {

    private class Reply(val body: String, val type: String = "application/json", val status: Int = 200)

    private val mapper = ObjectMapper()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val users = ConcurrentHashMap<String, MutableMap<String, Any?>>()
    private val sessions = ConcurrentHashMap<String, String>()
    private val passwords = ConcurrentHashMap<String, String>()
    private val codes = ConcurrentHashMap<String, String>()
    private val ratings = ConcurrentHashMap<String, MutableMap<String, Int>>()
    private val favourites = ConcurrentHashMap<String, Any?>()
    private val games = ConcurrentHashMap<String, MutableList<Any?>>()
    private val played = ConcurrentHashMap<String, MutableList<Map<String, Any?>>>()
    private val points = ConcurrentHashMap<String, MutableList<Map<String, Any?>>>()
    private val modules = ConcurrentHashMap<String, MutableMap<String, Map<String, Any?>>>()
    private val reports = ConcurrentHashMap<String, MutableList<Map<String, Any?>>>()
    private val referralCodes = ConcurrentHashMap<String, String>()

    /** Starts the server and points the base URLs at it; returns its URL. */
    fun start(): String {
        server.createContext("/") { exchange -> answer(exchange) }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        System.setProperty(PROPERTY, url)
        return url
    }

    fun shutdown() {
        System.clearProperty(PROPERTY)
        server.stop(0)
    }

    private fun answer(exchange: HttpExchange) {
        val reply = try {
            dispatch(exchange)
        } catch (e: RuntimeException) {
            fail(ERROR_REQUEST)
        }
        val bytes = reply.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.path.trim('/').split('/').filter { it.isNotEmpty() }
        val query = exchange.requestURI.rawQuery?.let { parseForm(it) } ?: emptyMap()
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val form = if (exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) parseForm(body) else emptyMap()
        val params = query + form
        val method = exchange.requestMethod
        val session = params["session"]
        val bbuid = session?.let { sessions[it] }
        val route = path.joinToString("/")
        return when {
            route.endsWith("identity/register/anonymous") -> ok(user(newUser()))
            route.endsWith("identity/link/email") || route.endsWith("otp/verify/register") -> register(bbuid, params)
            route.endsWith("identity/login/email") || route.endsWith("identity/login/email/reset") || route.endsWith("otp/verify/login") -> login(params)
            // A code or a new password goes to an e-mail that an account holds; no mail leaves here.
            route.endsWith("otp/send") || route.endsWith("otp/resend") -> ok(text(params["email"].orEmpty()))
            route.endsWith("1/user/password") -> if (passwords.containsKey(params["email"])) ok(text(params["email"]!!)) else fail(ERROR_EMAIL_LINK)
            // An e-mail that no account holds is answered as an error: the app reads that as free.
            route.endsWith("identity/search/email") -> if (passwords.containsKey(params["email"])) ok(mapOf("class" to "SearchEmailResponse")) else fail(ERROR_CREDENTIALS)
            route.endsWith("identity/delete") -> bbuid?.let { users.remove(it); ok(text("deleted")) } ?: fail(ERROR_SESSION)
            // Resetting progress drops the games that the user posted and answers the user.
            route.endsWith("identity/reset") -> bbuid?.let { games.remove(it); played.remove(it); ok(user(users.getValue(it))) } ?: fail(ERROR_SESSION)
            route.startsWith("rating/1/") -> rating(method, path, params, body)
            route.endsWith("v1/favourites") -> favourites(method, bbuid, body)
            bbuid == null && session != null -> fail(ERROR_SESSION)
            route.endsWith("1/user") || route.endsWith("1/user/ftue") || route.endsWith("1/user/source") -> updateUser(bbuid, params)
            route.endsWith("1/games") -> postGames(bbuid, params)
            route.endsWith("2/games") -> ok(mapOf("class" to "StatResponse", "scores" to scoreCards(bbuid, params["startdayid"]?.toInt(), params["enddayid"]?.toInt())))
            route.endsWith("1/users/games") -> ok(mapOf("class" to "ListGetGamesResponse", "games" to games[bbuid].orEmpty()))
            route.endsWith("2/games/compare") -> compare(bbuid, params["group"])
            route.endsWith("1/activity") -> activity(bbuid)
            // A game's insights: its plays, best first (no metrics of a play are reckoned here).
            path.getOrNull(path.size - 2) == "insight" -> ok(mapOf("class" to "InsightsResponse", "insights" to played[bbuid].orEmpty()
                .filter { (it["typeId"] as String).equals(path.last(), true) }.sortedByDescending { (it["score"] as Number).toInt() }
                .map { mapOf("timestamp" to it["timestamp"], "score" to it["score"], "rank" to it["rank"], "metrics" to emptyList<Any>()) }))
            path.getOrNull(path.size - 2) == "module" -> module(bbuid, path.last(), params)
            route.endsWith("1/analytics") || route.endsWith("1/analytics/login") -> ok(text(mapper.readTree(body).size().toString()))
            // Billing answers unpaid, so no user holds a family plan: a family of no members, and adding or removing one
            // is refused (the app's billing error 99006).
            route.endsWith("billing/2/user/family") -> if (method == "GET") ok(mapOf("class" to "FamilyMembersResponse", "familyMemberType" to "none",
                "members" to emptyList<Any>())) else fail(ERROR_PERMISSION, "You dont have permissions to do this operation")
            route.startsWith("billing/2/user") -> ok(mapOf("class" to "UserModuleBillingResponse", "bbuid" to bbuid, "modules" to emptyList<Any>(), "pro" to 0))
            // The user's referral code, the same at each ask; redeeming a code (a transaction) stays refused.
            route.endsWith("redeem/2/redeemcode") -> ok(mapOf("class" to "RedeemCodeResponse", "code" to referralCodes.getOrPut(bbuid) { token().take(8) },
                "length" to REFERRAL_DAYS, "limit" to REFERRAL_LIMIT))
            route.startsWith("billing/2/transaction") || route.startsWith("redeem/") -> fail(ERROR_PAYMENT)
            route == "manifest" -> manifest(params["variables"])
            route.startsWith("feed/") -> ok(mapOf("class" to "FeedResponse", "cards" to emptyList<Any>()))
            // It holds no dynamic screens: none listed, and each variant that a sync asks for is not found.
            route.endsWith("dynamic-screens/variants/sync") -> ok(mapOf("notFound" to
                (mapper.readValue(params["query"], Map::class.java)["variants"] as List<Map<String, Any?>>).map { it["variantName"] }))
            route.contains("dynamic-screens") -> ok(mapOf("screenNames" to emptyList<Any>(), "variants" to emptyList<Any>()))
            route.startsWith("api/assessments/") && method == "POST" -> report(path[2], params)
            route.startsWith("api/assessments") -> assessments(params, exchange.requestURI.rawQuery.orEmpty())
            route.startsWith("assessments/") -> page(path)
            else -> fail(ERROR_REQUEST, "No such call: $method /$route", 404)
        }
    }

    /**
     * The manifest's GraphQL answer: for each payment provider that the query's variables name and
     * the store sells through, each module on sale (the Peak Pro module "BRA", the advanced game WIZ)
     * with its families of plans, the first one its standard family.
     */
    private fun manifest(variables: String?): Reply {
        val providers = variables?.let { mapper.readValue(it, Map::class.java)["providerid"] as? List<*> }.orEmpty()
        val skus = providers.filter { it == "google_play" }.map { provider ->
            mapOf("providerid" to provider, "modules" to MODULES.map { (module, families) -> mapOf(
                "module" to module, "variation" to "default", "defaultReference" to families.keys.first(),
                "SKUFamily" to families.map { (reference, family) -> mapOf("reference" to reference, "discount" to family.first,
                    "skus" to family.second.map { (id, days, basePlan) -> mapOf("id" to id, "days" to days, "base_plan_id" to basePlan) }) })
            })
        }
        return Reply(mapper.writeValueAsString(mapOf("data" to mapOf("manifest" to mapOf(
            "variationId" to "default", "status" to true, "games" to emptyList<Any>(), "bundles" to emptyList<Any>(),
            "skus" to skus, "modules" to emptyList<Any>()
        )))))
    }

    private fun newUser(email: String? = null): MutableMap<String, Any?> {
        val bbuid = token()
        val user = mutableMapOf<String, Any?>(
            "bbuid" to bbuid, "session" to session(bbuid),
            "email" to email, "isNew" to 1, "pro" to 0, "serverTime" to System.currentTimeMillis()
        )
        users[user["bbuid"] as String] = user
        sessions[user["session"] as String] = user["bbuid"] as String
        return user
    }

    private fun token() = UUID.randomUUID().toString().replace("-", "")

    /** A session reads as TOKEN-BBUID.TIME: the app takes the user's bbuid from it. */
    private fun session(bbuid: String) = "${token()}-$bbuid.${System.currentTimeMillis()}"

    private fun register(bbuid: String?, params: Map<String, String?>): Reply {
        val email = params["email"] ?: return fail(ERROR_CREDENTIALS)
        if (passwords.containsKey(email)) return fail(ERROR_EMAIL_TAKEN)
        val user = bbuid?.let { users[it] } ?: newUser()
        user["email"] = email
        passwords[email] = params["password"] ?: params["otp"].orEmpty()
        params["otp"]?.let { codes[email] = it }
        return ok(user(user))
    }

    private fun login(params: Map<String, String?>): Reply {
        val email = params["email"]
        val user = users.values.firstOrNull { it["email"] == email }
        // A log-in that resets the password (the password flow in region CN) sends the old one and keeps the new one.
        if (user == null || (params["otp"]?.let { codes[email] != it } ?: (passwords[email] != (params["password"] ?: params["oldPassword"])))) return fail(ERROR_CREDENTIALS)
        params["newPassword"]?.let { passwords[email!!] = it }
        val session = session(user["bbuid"] as String)
        sessions[session] = user["bbuid"] as String
        user["session"] = session
        user["isNew"] = 0
        return ok(user(user))
    }

    private fun updateUser(bbuid: String?, params: Map<String, String?>): Reply {
        val user = users[bbuid] ?: return fail(ERROR_SESSION)
        params["request"]?.let { user.putAll(mapper.readValue(it, Map::class.java) as Map<String, Any?>) }
        // The user details request names some fields otherwise than the user that is answered, and
        // sends as true/false the flags that the user answers as 1/0.
        mapOf("name" to "firstname", "lastName" to "lastname", "DoB" to "dob").forEach { (asked, answered) ->
            user[asked]?.let { user[answered] = it }
        }
        user.replaceAll { _, value -> if (value is Boolean) (if (value) 1 else 0) else value }
        params.filterKeys { it != "request" && it != "session" }.forEach { (k, v) -> user[k] = v }
        return ok(user(user))
    }

    private fun postGames(bbuid: String?, params: Map<String, String?>): Reply {
        val user = users[bbuid] ?: return fail(ERROR_SESSION)
        params["request"]?.let {
            val request = mapper.readValue(it, Map::class.java) as Map<String, Any?>
            games.getOrPut(bbuid!!) { mutableListOf() }.add(request)
            // Each played game of the queue (its audit change names the game) counts towards that
            // game's score card of its day, and each change of points towards the day's activity.
            (request["changes"] as? List<Map<String, Any?>>).orEmpty().forEach { c ->
                if (c["typeId"] != null) played.getOrPut(bbuid) { mutableListOf() }.add(c)
                if (c["pts"] != null) points.getOrPut(bbuid) { mutableListOf() }.add(c)
            }
        }
        user["lastSaveTime"] = System.currentTimeMillis()
        return ok(user(user) + ("stats" to userScoreCards(bbuid)) + ("categories" to categoryScores(bbuid)))
    }

    /**
     * The user's PBS of each area that a played game trains (its categories in the games' catalogue, shrgames.plist, which
     * the server shares with the app), and the overall BPI ("BPI"): the mean of the PBS of the games played in it, as the
     * app reckons it offline (SHRPPIService).
     */
    private fun categoryScores(bbuid: String?): List<Map<String, Any?>> {
        val pbsByGame = played[bbuid].orEmpty().groupBy { (it["typeId"] as String).uppercase() }.mapValues { (_, plays) -> pbs(plays) }.filterValues { it > 0 }
        val areas = pbsByGame.flatMap { (game, pbs) -> CATALOGUE[game].orEmpty().map { it to pbs } } +
            pbsByGame.filterKeys { "BPI" !in CATALOGUE[it].orEmpty() }.values.map { "BPI" to it }
        return areas.groupBy({ it.first }, { it.second }).map { (area, values) ->
            mapOf("type" to area, "scores" to listOf(mapOf("pbs" to values.sum() / values.size, "bpi" to values.sum() / values.size)))
        }
    }

    /**
     * The user's score card of each game played, as a signed-in app merges it: attempts, best score,
     * the PBS, the last play's rank and stat, and the best and the last five records.
     */
    private fun userScoreCards(bbuid: String?): List<Map<String, Any?>> =
        played[bbuid].orEmpty().groupBy { it["typeId"] as String }.map { (game, plays) ->
            val last = plays.last()
            val records = plays.map { mapOf("score" to (it["score"] as Number).toInt(), "timestamp" to (it["timestamp"] as Number).toLong()) }
            mapOf("type" to game, "scores" to listOf(mapOf("dayId" to dayId((last["timestamp"] as Number).toLong()), "att" to plays.size,
                "score" to records.maxOf { it["score"] as Int }, "pbs" to pbs(plays), "bpi" to pbs(plays), "rank" to last["rank"], "st" to last["stat"],
                "blscore" to records.sortedByDescending { it["score"] as Int }.take(5), "lscore" to records.takeLast(5))))
        }

    /** One GetGamesResponse a game: a score card a day between the given day ids, from the games played. */
    private fun scoreCards(bbuid: String?, startDay: Int?, endDay: Int?): List<Map<String, Any?>> =
        played[bbuid].orEmpty().groupBy { it["typeId"] as String }.map { (game, plays) ->
            val days = plays.groupBy { dayId((it["timestamp"] as Number).toLong()) }
                .filterKeys { (startDay == null || it >= startDay) && (endDay == null || it <= endDay) }
            mapOf("type" to game, "scores" to days.toSortedMap().map { (day, p) ->
                val pbs = pbs(plays.filter { dayId((it["timestamp"] as Number).toLong()) <= day })
                mapOf("dayId" to day, "att" to p.size, "score" to p.maxOf { (it["score"] as Number).toInt() },
                    "pbs" to pbs, "bpi" to pbs,
                    "rank" to (p.last()["rank"] as Number).toInt(), "st" to (p.last()["stat"] as Number).toInt())
            })
        }.filter { (it["scores"] as List<*>).isNotEmpty() }

    /**
     * A game's PBS after the given plays: the best normalised score (the game's own scale of 0 to 1000, which the app
     * sends as nscore) that it was played to.
     */
    private fun pbs(plays: List<Map<String, Any?>>) = plays.maxOf { (it["nscore"] as Number).toInt() }

    /**
     * The user's percentile in each area among the users of the asked age group (by birth year, as the app groups ages,
     * no birth date counting as its first group): the share of those with a PBS there whose PBS is at most the user's.
     */
    private fun compare(bbuid: String?, group: String?): Reply {
        val peers = users.values.filter { ageGroup(it["dob"] as? String) == group }.map { pbsByArea(it["bbuid"] as String) }
        return ok(mapOf("class" to "CompareResponse", "stats" to pbsByArea(bbuid).mapNotNull { (area, pbs) ->
            peers.mapNotNull { it[area] }.takeIf { it.isNotEmpty() }?.let { scores -> mapOf("name" to area, "percentile" to 100 * scores.count { it <= pbs } / scores.size) }
        }))
    }

    /** The age group of a birth date (MM/dd/yyyy): A under 20, then one a decade to G at 70. */
    private fun ageGroup(dob: String?) =
        "ABCDEFG"[((dob?.let { java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - it.takeLast(4).toInt() } ?: 0) / 10 - 1).coerceIn(0, 6)].toString()

    private fun pbsByArea(bbuid: String?) = categoryScores(bbuid).associate { it["type"] to ((it["scores"] as List<Map<String, Any?>>)[0]["pbs"] as Int) }

    /**
     * The user's activity: the points of each day that the posted queues scored, the days whose points reached the day's
     * target, and the runs of such days in a row (the app ends a run whose last day is past).
     */
    private fun activity(bbuid: String?): Reply {
        val days = points[bbuid].orEmpty().groupBy { dayId((it["timestamp"] as Number).toLong()) }.toSortedMap()
            .mapValues { (_, p) -> p.sumOf { (it["pts"] as Number).toInt() } to p.maxOf { (it["target"] as Number).toInt() } }
        val achieved = days.filterValues { (pts, target) -> pts >= target }.keys
        val runs = achieved.fold(mutableListOf<MutableList<Int>>()) { r, day -> r.apply { if (lastOrNull()?.last() == day - 1) last().add(day) else add(mutableListOf(day)) } }
        return ok(mapOf("class" to "ActivityResponse", "activeDays" to days.map { (day, p) -> mapOf("day" to day, "pts" to p.first) },
            "dayTargetAchieved" to achieved.map { mapOf("id" to it) }, "currentStreak" to (runs.lastOrNull()?.size ?: 0), "longestStreak" to (runs.maxOfOrNull { it.size } ?: 0)))
    }

    /**
     * An advanced game's data (its module) is synced: the newer of the posted and the stored is kept. An app that holds
     * none yet (it posts an empty one) gets the kept one back, which it takes as its own; a post of the app's own data is
     * acknowledged, as answering it with that data would let a late answer undo the app's newer data.
     */
    private fun module(bbuid: String?, id: String, params: Map<String, String?>): Reply {
        if (users[bbuid] == null) return fail(ERROR_SESSION)
        val posted = mapper.readValue(params["request"], Map::class.java) as Map<String, Any?>
        val kept = modules.getOrPut(bbuid!!) { ConcurrentHashMap() }.merge(id, posted) { stored, new ->
            if ((new["last_update"] as Number).toLong() >= (stored["last_update"] as Number).toLong()) new else stored }!!
        return if ((posted["last_update"] as Number).toLong() == 0L && kept !== posted) ok(kept + ("class" to "ModuleResponse")) else ok(text(id))
    }

    /** The day of a time, as the app counts days: whole days since the epoch in local time. */
    private fun dayId(timestamp: Long) = ((timestamp + TimeZone.getDefault().rawOffset) / 86_400_000L).toInt()

    private fun rating(method: String?, path: List<String>, params: Map<String, String?>, body: String): Reply {
        val bbuid = path[2]
        val stored = ratings.getOrPut(bbuid) { ConcurrentHashMap() }
        val gameId = path.getOrNull(4)
        if (method == "POST") {
            if (gameId != null) stored[gameId] = params["rating"]!!.toInt()
            else (mapper.readValue(body, List::class.java) as List<Map<String, Any?>>).forEach { stored[it["gameId"] as String] = (it["rating"] as Number).toInt() }
        }
        val list = stored.filterKeys { gameId == null || it == gameId }.map { (g, r) -> mapOf("bbuid" to bbuid, "gameId" to g, "rating" to r) }
        return ok(if (gameId != null) mapOf("class" to "RatingResponse", "rating" to list.firstOrNull()) else mapOf("class" to "RatingResponse", "ratings" to list))
    }

    private fun favourites(method: String?, bbuid: String?, body: String): Reply {
        val key = bbuid ?: "anonymous"
        if (method == "PUT" && body.isNotEmpty()) favourites[key] = mapper.readValue(body, Any::class.java)
        return ok(mapOf("class" to "FavouritesResponse", "favourites" to (favourites[key] ?: emptyList<Any>())))
    }

    /** The assessments a user can take, each with the reports that its finished tests posted. */
    private fun assessments(params: Map<String, String?>, query: String): Reply {
        val user = reports[userKey(params)].orEmpty()
        return ok(mapOf("class" to "AssessmentsResponse", "assessments" to ASSESSMENTS.map { type ->
            mapOf("type" to type, "url" to "${System.getProperty(PROPERTY)}assessments/$type?$query", "reports" to user.filter { it["type"] == type })
        }))
    }

    /** A finished test posts its score; the report is kept for the user and its id answered. */
    private fun report(type: String, params: Map<String, String?>): Reply {
        val score = params["score"]?.toDoubleOrNull() ?: return fail(ERROR_REQUEST)
        val id = token()
        reports.getOrPut(userKey(params)) { java.util.concurrent.CopyOnWriteArrayList() }.add(mapOf(
            "type" to type, "reportId" to id, "score" to score, "status" to "completed", "source" to (params["source"] ?: "APP"),
            "updatedAt" to System.currentTimeMillis().toDouble(), "url" to "${System.getProperty(PROPERTY)}assessments/$type/reports/$id"
        ))
        return ok(text(id))
    }

    /** The test page (a score to send, then the app's bridge opens the report) and a report's page. */
    private fun page(path: List<String>): Reply {
        val report = reports.values.flatten().firstOrNull { it["reportId"] == path.getOrNull(3) }
        val html = if (report != null) "<h1>${path[1]}</h1><p>Score: ${report["score"]}</p>" else
            "<h1>${path[1]}</h1><input id=s type=number value=100><button onclick=\"fetch('/api/assessments/${path[1]}'+location.search+'&score='+s.value," +
                "{method:'POST'}).then(r=>r.json()).then(j=>AssessmentsAppBridge.openReport(j.response.text))\">Finish</button><script>AssessmentsAppBridge.loadComplete()</script>"
        return Reply("<html><body>$html</body></html>", "text/html")
    }

    private fun userKey(params: Map<String, String?>) = params["sessionToken"].orEmpty().let { sessions[it] ?: it }

    private fun user(user: Map<String, Any?>) = user + ("class" to "SharperUserResponse")

    private fun text(text: String) = mapOf("class" to "DefaultResponse", "text" to text)

    private fun ok(response: Any?) =
        Reply(mapper.writeValueAsString(mapOf("response" to response, "metaResponse" to mapOf("code" to 0))))

    private fun fail(code: Int, error: String? = null, status: Int = 200) =
        Reply(mapper.writeValueAsString(mapOf("response" to mapOf("class" to "ErrorResponse", "error" to error), "metaResponse" to mapOf("code" to code))), status = status)

    private fun parseForm(body: String): Map<String, String> = body.split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    companion object {
        /** Each game's areas, from the games' catalogue. */
        private val CATALOGUE: Map<String, List<String>> by lazy {
            (com.dd.plist.PropertyListParser.parse(java.io.File("src/main/res/raw/shrgames.plist")) as com.dd.plist.NSArray).array
                .map { it as com.dd.plist.NSDictionary }.associate { game ->
                    game["id"].toString().uppercase() to (game["Category"] as com.dd.plist.NSArray).array.map { it.toString() }
                }
        }
        /** The setting that data.extensions.RetrofitBuilderKt reads (BACKEND_URL_PROPERTY). */
        const val PROPERTY = "peak.backend.url"
        // The plans on sale: sku (named as the app names its skus: plan, then duration after the last
        // dot), days, and a subscription's base plan in the store.
        const val STANDARD_FAMILY = "synaptic_new_user_fallback_plans"
        val PLANS = listOf(Triple("sub.pro.onemonth", 30, "monthly"), Triple("sub.pro.twelvemonths", 365, "yearly"),
            Triple("pro.lifetime", 36525, null))
        // The advanced game WIZ (its module and families as shradvgames.plist names them): a module
        // bought once, at its full price or, in the discounted family, at the family's discount.
        val MODULES = mapOf("BRA" to mapOf(STANDARD_FAMILY to (0 to PLANS)),
            "WIZ" to mapOf("wizard_standard_plans" to (0 to listOf(Triple("module.wizard.lifetime", 36525, null))),
                "wizard_discounted_plans" to (40 to listOf(Triple("module.wizard.discounted.lifetime", 36525, null)))))
        val ASSESSMENTS = listOf("generaliqtest", "iqtest", "burnout", "attentioncontrol", "cognitivetest")
        // The codes of the app's SHRLoginException.LoginErrorCode.
        const val ERROR_REQUEST = 10001
        const val ERROR_CREDENTIALS = 20003
        const val ERROR_EMAIL_TAKEN = 20005
        const val ERROR_EMAIL_LINK = 20006
        const val ERROR_SESSION = 20007
        const val ERROR_PAYMENT = 10000
        // The app's BillingErrorCode for an operation that the user may not do.
        const val ERROR_PERMISSION = 99006
        // A referral code's offer: the days of Pro that it gives a friend, and how many friends may use it.
        const val REFERRAL_DAYS = 7
        const val REFERRAL_LIMIT = 5
    }
}
