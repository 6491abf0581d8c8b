package com.quamelio.peak.app.model.statistic.parser;

import com.quamelio.game.message.response.GetGamesResponse;

import java.util.List;

/**
 * Parses a list of game responses; an instance is injected by the history loader's factory.
 */
public interface HistoryAPIParser extends Parser {

    void parse(List <GetGamesResponse> responses);
}
