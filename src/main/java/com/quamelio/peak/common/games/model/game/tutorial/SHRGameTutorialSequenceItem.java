/*
 * Holds one subtitle entry: a lowercased string-resource key prefixed with the game identifier,
 * plus a start/end window in play time. getText resolves the key against the game's package
 * resources and passes an empty default.
 */
package com.quamelio.peak.common.games.model.game.tutorial;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.Locale;

public class SHRGameTutorialSequenceItem {
    private String key;
    private static final String kItemKey = "key";
    private int start;
    private static final String kItemStart = "start";
    private int end;
    private static final String kItemEnd = "end";

    private SHRGame game;

    public SHRGameTutorialSequenceItem(SHRGame game, String key, int start, int end) {
        super();

        this.game = game;
        this.key = (game.getIdentifier() + "_" + key).toLowerCase(Locale.ENGLISH);
        this.start = start;
        this.end = end;
    }

    public SHRGameTutorialSequenceItem(SHRGame game, NSDictionary dictionary, float speed) {
        super();

        this.game = game;

        String key = SHRPropertyListParser.stringFromDictionary(dictionary, kItemKey);
        // The English locale keeps lowercasing the same on any device, so identifier "Foo" with
        // key "Intro" always gives "foo_intro".
        this.key = (game.getIdentifier() + "_" + key).toLowerCase(Locale.ENGLISH);

        // The times are scaled by 1/speed and truncated. At speed 2.0 a plist start of 4000
        // becomes 2000, and at speed 3.0 a start of 1000 becomes 333.
        float k = 1.0f / speed;
        this.start = (int) (SHRPropertyListParser.intFromDictionary(dictionary, kItemStart, 0) * k);
        this.end = (int) (SHRPropertyListParser.intFromDictionary(dictionary, kItemEnd, 0) * k);
    }

    public String getText(Context context) {
        return ResUtils.getGameStringResource(context, key, game.getGamePackageName(context), "");
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
