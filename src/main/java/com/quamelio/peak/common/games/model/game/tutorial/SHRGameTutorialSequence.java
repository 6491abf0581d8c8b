/*
 * Builds the ordered subtitle list from a tutorial plist's "sequence" array and finds which item
 * covers a given playback time. Each item's times are already divided by the tutorial speed when
 * it is built, so lookups can compare raw play times directly.
 */
package com.quamelio.peak.common.games.model.game.tutorial;

import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

import java.util.ArrayList;
import java.util.List;

public class SHRGameTutorialSequence {
    private List<SHRGameTutorialSequenceItem> sequenceItems;
    private static final String kSequenceArray = "sequence";

    public SHRGameTutorialSequence(SHRGame game, NSDictionary dictionary, float speed) {
        super();

        // initialize
        this.sequenceItems = new ArrayList<>();

        // parse subtitle items
        NSArray items = SHRPropertyListParser.arrayFromDictionary(dictionary, kSequenceArray);

        for (int i = 0; i < items.count(); i++) {
            NSObject item = items.objectAtIndex(i);

            // Entries that are not dictionaries are skipped silently, so the list can be shorter
            // than the array.
            if (item instanceof NSDictionary) {
                this.sequenceItems.add(new SHRGameTutorialSequenceItem(game, (NSDictionary) item, speed));
            }
        }
    }

    public List<SHRGameTutorialSequenceItem> getSequenceItems() {
        return sequenceItems;
    }

    /**
     * @param playTime time of video
     * @return {@link SHRGameTutorialSequenceItem}
     */
    public SHRGameTutorialSequenceItem getCurrentSequenceItem(int playTime) {
        for (SHRGameTutorialSequenceItem item : sequenceItems) {
            // Both bounds are exclusive: for start 1000 and end 3000, times 1000 and 3000 give
            // null and 2000 gives the item. If items overlap, the first one in list order wins.
            if (playTime > item.getStart() && playTime < item.getEnd()) {
                return item;
            }
        }
        return null;
    }
}
