/*
 * Parses game responses that were fetched elsewhere and handed in at construction; load makes no
 * request and passes the same list to the parser on every call.
 */
package com.quamelio.peak.app.model.statistic.loader;

import android.content.Context;

import com.quamelio.game.message.response.GetGamesResponse;
import com.quamelio.peak.app.model.statistic.parser.PBSAPIParser;

import java.util.List;

public class PBSAPILoader extends StatisticLoader<PBSAPIParser> {

    private List<GetGamesResponse> responses;

    public PBSAPILoader(Context context, PBSAPIParser parser, List<GetGamesResponse> responses) {
        super(context, parser);

        this.responses = responses;
    }

    @Override
    protected void load() {
        parser.parse(responses);
    }
}
