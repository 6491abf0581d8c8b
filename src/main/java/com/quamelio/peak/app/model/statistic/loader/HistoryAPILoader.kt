/*
 * Issues game history requests for a list of time intervals, or a single request for today when no
 * intervals are given, and counts the replies. load resets the finished counter and records how
 * many replies to expect. Each success callback passes the responses to the parser before any
 * notification, so parsing happens even without a listener. The optional listener, set only
 * through the secondary constructor, receives each reply until the last one, which it gets as
 * onPaginatedRequestsFinished instead of its own callback.
 */
package com.quamelio.peak.app.model.statistic.loader

import android.content.Context

import com.quamelio.game.message.response.GetGamesResponse
import com.quamelio.peak.app.flowcontroller.statistics.history.IHistoryResponseListener
import com.quamelio.peak.app.model.statistic.parser.HistoryAPIParser
import com.quamelio.peak.app.model.time.SHRTimeInterval
import com.quamelio.peak.app.rpc.stats.SHRStatsRequestManager

import javax.inject.Inject
import javax.inject.Singleton

import toothpick.ProvidesSingletonInScope

/**
 * The History API Loader loads data from the game history API and hands each response to its parser.
 */
@Singleton
@ProvidesSingletonInScope
class HistoryAPILoader
@Inject
internal constructor(
    context: Context,
    requestManager: SHRStatsRequestManager,
    parser: HistoryAPIParser
) : IntervalStatisticLoader<HistoryAPIParser>(context, parser), IHistoryResponseListener {

    // Counts replies since the last load, failures included, and is compared against nbOfRequests
    // to find the last reply.
    private var nbOfFinishedRequests: Int = 0

    // The expected reply count: one per interval, or 1 for the today request.
    private var nbOfRequests: Int = 0

    private var requestManager: SHRStatsRequestManager? = requestManager

    // Notified of each finished request, and once all paginated requests have finished
    private var historyResponseListener: IHistoryResponseListener? = null

    constructor(context: Context,
                requestManager: SHRStatsRequestManager,
                parser: HistoryAPIParser,
                historyResponseListener: IHistoryResponseListener?) : this(context, requestManager, parser) {
        this.historyResponseListener = historyResponseListener
    }

    // Must run before the callbacks arrive, because it resets the counter they compare against.
    // Example with a listener: three intervals set nbOfRequests to 3, so replies one and two are
    // forwarded as onHistoryResponseSuccess and the third only as onPaginatedRequestsFinished.
    override fun load(list: List<SHRTimeInterval>?) {
        nbOfFinishedRequests = 0

        // If there are intervals
        if (list != null && !list.isEmpty()) {
            nbOfRequests = list.size
            requestManager?.getPBSHistory(this, list)
        } else {
            // Fetch today's games
            nbOfRequests = 1
            requestManager?.getTodayPBSHistory(this)
        }
    }

    override fun onHistoryResponseSuccess(gamesResponses: List<GetGamesResponse>) {
        nbOfFinishedRequests++
        (parser as HistoryAPIParser).parse(gamesResponses)

        historyResponseListener?.let {
            // Uses >=, so any reply beyond the expected count also reports completion.
            if (nbOfFinishedRequests >= nbOfRequests) {
                historyResponseListener?.onPaginatedRequestsFinished()
            } else {
                historyResponseListener?.onHistoryResponseSuccess(gamesResponses)
            }
        }
    }

    // Failures count toward completion, so a failed interval does not hold back the final
    // notification, and nothing is parsed.
    override fun onHistoryResponseFailed() {
        nbOfFinishedRequests++
        historyResponseListener?.let {
            if (nbOfFinishedRequests >= nbOfRequests) {
                historyResponseListener?.onPaginatedRequestsFinished()
            } else {
                historyResponseListener?.onHistoryResponseFailed()
            }
        }
    }

    override fun onTodayHistoryResponseSuccess(gamesResponses: List<GetGamesResponse>) {
        nbOfFinishedRequests++
        (parser as HistoryAPIParser).parse(gamesResponses)
        historyResponseListener?.let {
            if (nbOfFinishedRequests >= nbOfRequests) {
                historyResponseListener?.onPaginatedRequestsFinished()
            } else {
                historyResponseListener?.onTodayHistoryResponseSuccess(gamesResponses)
            }
        }
    }

    // Relays completion straight to the listener without touching the counters.
    override fun onPaginatedRequestsFinished() {
        historyResponseListener?.onPaginatedRequestsFinished()
    }
}
