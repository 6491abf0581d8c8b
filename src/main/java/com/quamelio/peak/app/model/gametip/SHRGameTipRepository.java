/*
 * Keeps in memory the tips parsed from a property-list array and looks them up case-insensitively,
 * either by tip id or by game id.
 */
package com.quamelio.peak.app.model.gametip;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.List;

public class SHRGameTipRepository {

    private static final String TAG = "SHRGameTipRepository";

    private List<SHRGameTip> gameTips = new ArrayList<>();

    /**
     * Entries that are not dictionaries are skipped, so the tip count can be smaller than the
     * array size.
     */
    public SHRGameTipRepository(NSArray dataArray) {

        for (NSObject arrayObject : dataArray.getArray()) {

            if (arrayObject instanceof NSDictionary) {
                NSDictionary topicDictionary = (NSDictionary) arrayObject;
                SHRGameTip gamesTip = new SHRGameTip();
                gamesTip.fromDictionary(topicDictionary);

                this.gameTips.add(gamesTip);
            }
        }
    }

    /**
     * Scans the whole list, so when ids repeat the last match wins; returns null when nothing
     * matches. The identifier must not be null.
     */
    public SHRGameTip findGameTipByIdentifier(String identifier) {

        SHRGameTip foundTip = null;
        for (SHRGameTip gameTip : this.gameTips) {

            if (identifier.equalsIgnoreCase(gameTip.getId())) {
                foundTip = gameTip;
            }
        }

        return foundTip;
    }

    public List<SHRGameTip> findAllTipsByGameIdentifier(final String identifier) {

        return new ArrayList<>(Collections2.filter(this.gameTips, gameTip -> {

            return identifier.equalsIgnoreCase(gameTip.getGameId());
        }));
    }

    /**
     * An empty repository counts as not loaded, so the service parses the file again on the next
     * request.
     */
    public boolean isLoaded() {

        return (this.gameTips != null && !this.gameTips.isEmpty());
    }
}
