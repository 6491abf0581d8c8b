package com.quamelio.peak.app.model.statistic.parser;

import com.quamelio.game.message.response.GetGamesResponse;

import java.util.List;

/**
 * Receives the game responses that the PBS API loader was constructed with.
 */
public interface PBSAPIParser extends Parser {
    void parse(List<GetGamesResponse> responses);
}
