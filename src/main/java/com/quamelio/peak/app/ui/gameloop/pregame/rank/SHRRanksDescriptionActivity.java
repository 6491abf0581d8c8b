/*
 * Shows one game's rank levels before play. onCreate reads a game session from the launching
 * intent and swaps in the factory's game for the same identifier. It then tints the toolbar by the
 * game's category and turns each rank into a RankItem with an icon and a name. Only the rank
 * matching the player's current level also gets a description with its threshold. Pressing back
 * posts RanksClosedEvent and then finishes.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.rank;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bus.EventDispatcher;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRank;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.utils.ResUtils;

import decorations.DividerItemDecoration;

import events.RanksClosedEvent;

import games.GameService;

import id.RankAdapter;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import parcel.ParcelUnwrapper;

import ranks.RankItem;

import resources.ColorResources;

import toolbars.ToolbarHelper;

public class SHRRanksDescriptionActivity extends SHRBaseActivity {
    @Inject
    public GameService gameService;

    @Inject
    public SHRGameFactory gameFactory;

    @Inject
    public SHRGameColorHelper gameColorHelper;
    public SHRGameSession gameSession;
    public RecyclerView recyclerView;
    public Toolbar toolbar;

    @Override
    public void onBackPressed() {
        // The event is posted before finish, so listeners learn that the screen is closing.
        EventDispatcher.getDefault().post(new RanksClosedEvent());
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session arrives wrapped as a Parcelable under the "gameSession" extra. When
        // unwrapping yields null, the rest of onCreate is skipped and no layout is set.
        this.gameSession = (SHRGameSession) ParcelUnwrapper.unwrap(getIntent().getExtras().getParcelable("gameSession"));
        if (this.gameSession != null) {
            // Replaces the session's game with the factory's object for the same identifier, so
            // the ranks and category read below come from that object.
            this.gameSession.setGame(this.gameFactory.gameForIdentifier(this.gameSession.getGame().getIdentifier()));
            String gameCategoryId = this.gameSession.getGame().getCategoryId();
            setContentView(R.layout.activity_pregame_ranks);
            this.recyclerView = (RecyclerView) findViewById(R.id.ranks_recyclerView);
            this.toolbar = (Toolbar) findViewById(R.id.include_pregame_ranks_actionbar);
            ToolbarHelper.setUp(this, this.toolbar, getString(R.string.gamerank_view_header_title), this.gameColorHelper.getColorForCategory(gameCategoryId), true);
            ArrayList<RankItem> rankItems = new ArrayList<>();
            // The player's current level in this game, which is compared with each position's
            // level in the loop below.
            SHRGameRankLevel gameRankLevel = this.gameService.getRankLevel(this.gameSession.getGame());
            // Counts positions from 1 and advances for every rank, including those skipped for
            // lacking an icon, so keys such as "gamerank_3" stay tied to the rank's place in the
            // list.
            int rankNum = 1;
            for (SHRGameRank rank : ((SHRGame) this.gameSession.getGame()).getRanks()) {
                SHRGameRankLevel currentRank = SHRGameRankLevel.getGameRankLevel(rankNum);
                String platimum_original_text = currentRank.name();
                // The drawable is named after the part of the level name that follows its last "k"
                int rankDrawableDescriptionIdentifier = getResources().getIdentifier(platimum_original_text.substring(platimum_original_text.lastIndexOf("k") + 1).toLowerCase(Locale.ENGLISH) + "_rank", "drawable", getPackageName());
                Object[] formatArgs;
                // Resources.getIdentifier returns 0 when no matching drawable exists, and such
                // ranks are left out of the list.
                if (rankDrawableDescriptionIdentifier > 0) {
                    String name = ResUtils.getStringResource(this, "gamerank_" + rankNum);
                    RankItem rankItem = new RankItem(rankDrawableDescriptionIdentifier, name);
                    // Only the item whose level equals the player's current level, and whose rank
                    // is non-null, gets a description; every other item keeps RankItem's default.
                    if (!(currentRank != gameRankLevel || rank == null)) {
                        int rankThreshold;
                        // The first rank shows its upper threshold and later ranks show their
                        // lower one. For example, at position 3 with a down value of 120,
                        // "gamerank_3_desc" is formatted with 120.
                        if (rankNum == 1) {
                            rankThreshold = rank.getUp();
                        } else {
                            rankThreshold = rank.getDown();
                        }
                        // Position 6 fills both format arguments with the rank name instead of a
                        // threshold.
                        if (rankNum == 6) {
                            formatArgs = new Object[2];
                            formatArgs[0] = name;
                            formatArgs[1] = name;
                            platimum_original_text = ResUtils.getStringResource(getPackageName(), "gamerank_" + rankNum + "_desc", this, formatArgs);
                        } else {
                            formatArgs = new Object[1];
                            formatArgs[0] = Integer.valueOf(rankThreshold);
                            platimum_original_text = ResUtils.getStringResource(getPackageName(), "gamerank_" + rankNum + "_desc", this, formatArgs);
                        }
                        // platimum_original_text now holds the formatted description, no longer
                        // the level name.
                        rankItem.description = platimum_original_text;
                    }
                    rankItems.add(rankItem);
                }
                rankNum++;
            }
            RankAdapter rankAdapter = new RankAdapter(rankItems);
            // Orientation 1 is RecyclerView's vertical layout, and the list is not reversed.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            Object colorToken = ColorResources.token;
            // Rows are separated by a dashed drawable drawn in a color resolved from resources.
            this.recyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.dashed_weave_gray, ColorResources.ColorResolver.resolve(this, R.color.dark_grey_ftue_workoutsummary)));
            this.recyclerView.setAdapter(rankAdapter);
        }
    }
}
