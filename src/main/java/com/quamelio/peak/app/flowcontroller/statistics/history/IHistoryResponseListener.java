package com.quamelio.peak.app.flowcontroller.statistics.history;

import com.quamelio.game.message.response.GetGamesResponse;

import java.util.List;

/**
 * IHistoryResponseListener
 * <p/>
 * Defines listener behaviour to be implemented for receiving games history responses
 */
public interface IHistoryResponseListener
{
    /**
     * Will be triggered when history data from backend has been fetched. Implementors will handle here UI updating and processing accordingly.
     *
     * @param _games - List of games that have been processed.
     */
    public void onHistoryResponseSuccess(List<GetGamesResponse> _games);

    /**
     * Will be triggered when history data for today following last played game have been fetched successfully.
     *
     * @param _newGames - List of games that have been processed.
     */
    public void onTodayHistoryResponseSuccess(List<GetGamesResponse> _newGames);

    /**
     * Will be triggered once the paginated history requests have finished.
     */
    public void onPaginatedRequestsFinished();

    /**
     * Will be triggered once history has failed to be fetched from the API
     */
    public void onHistoryResponseFailed();
}
