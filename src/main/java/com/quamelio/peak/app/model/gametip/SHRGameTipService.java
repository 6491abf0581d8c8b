/*
 * Loads game tips from a raw property-list resource on first use and answers per-game tip queries
 * from the resulting repository.
 */
package com.quamelio.peak.app.model.gametip;

import android.content.Context;

import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSArray;

import java.util.List;

import javax.inject.Singleton;

@Singleton
public class SHRGameTipService {

    private SHRGameTipRepository gameTipRepository;

    public List<SHRGameTip> getAllTipsForGame(Context context, String gameID) {

        // A missing or empty repository triggers a new parse on every call.
        if (gameTipRepository == null || !gameTipRepository.isLoaded()) {

            this.load(context);
        }

        return this.gameTipRepository.findAllTipsByGameIdentifier(gameID);
    }

    public void load(Context context) {
        // The raw resource is looked up by name; the parsed root is cast to NSArray, so it must be
        // an array.
        int gameTipsPlistRawId = context.getResources().getIdentifier("shrgametips", "raw", context.getPackageName());
        NSArray gameTipsArray = (NSArray) SHRPropertyListParser.parsePList(context, gameTipsPlistRawId);

        this.gameTipRepository = new SHRGameTipRepository(gameTipsArray);
    }

}
