/*
 * Builds the reward cards and score summary shown after a game, from the session and the list of
 * game events. createRewards adds at most one rank-up card, from the first rank-up event, then one
 * card per qualifying social challenge in the first goal event. createSummary splits the session
 * score into base and bonus and flags whether any high-score event occurred. Each card is tinted
 * with the colour the helper returns for the game identifier passed as str. The class is provided
 * as a singleton in its scope and holds only its injected collaborators.
 */
package com.quamelio.peak.app.model.gamerewards;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.event.SHRGameEvent;
import com.quamelio.peak.app.model.event.SHRGameEventGoal;
import com.quamelio.peak.app.model.event.SHRGameEventHighScore;
import com.quamelio.peak.app.model.event.SHRGameEventRankUp;
import com.quamelio.peak.app.model.social.SHRSocialChallenge;
import com.quamelio.peak.app.model.social.SHRSocialService;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.ui.components.typeface.CustomTypefaceSpan;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import core.shared.main.app.domain.abtesting.dispatch.TestingDispatcher;
import core.shared.main.app.domain.rewards.GameSummary;
import core.shared.main.app.domain.rewards.RewardCard;
import core.shared.main.app.domain.workout.session.WorkoutSessionService;
import core.shared.main.ui.assets.fonts.FontLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRGameRewardsFactory {
    public IAssetLoadingConfig assetConfig;
    public SHRGameColorHelper colorHelper;
    public WorkoutSessionService dataProvider;
    public TestingDispatcher configProvider;
    public SHRSocialService socialService;

    @Inject
    public SHRGameRewardsFactory(SHRSocialService sHRSocialService, WorkoutSessionService workoutSessionService, IAssetLoadingConfig iAssetLoadingConfig, TestingDispatcher testingDispatcher, SHRGameColorHelper sHRGameColorHelper) {
        this.socialService = sHRSocialService;
        this.dataProvider = workoutSessionService;
        this.assetConfig = iAssetLoadingConfig;
        this.configProvider = testingDispatcher;
        this.colorHelper = sHRGameColorHelper;
    }

    /**
     * Wraps the event's detailed text in a SpannableStringBuilder and pairs it with the event
     * title, a fixed drawable resource and the game colour.
     */
    public final RewardCard createRankUpReward(Context context, SHRGameEvent sHRGameEvent, String str) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sHRGameEvent.getDetailedText(context));
        return new RewardCard(sHRGameEvent.getTitle(context), spannableStringBuilder, 2131231671, this.colorHelper.colorForGame(str));
    }

    public final RewardCard createSocialChallengeReward(Context context, SHRGameSession sHRGameSession, SHRSocialChallenge sHRSocialChallenge, String str) {
        // The winning margin is the session score minus the friend's score, for example 1200 - 950
        // = 250, which is formatted into the message next to the friend's name.
        int currentScore = sHRGameSession.getCurrentScore() - sHRSocialChallenge.getFriendsScore();
        String string = String.format(context.getString(R.string.gamesummary_event_social_challenge_achieved), sHRSocialChallenge.getFriend().name, Integer.valueOf(currentScore));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        // Highlight the friend's name in the message
        spannableStringBuilder.setSpan(new CustomTypefaceSpan(FontLoader.loadTypeface(context, this.assetConfig.getAssetSource(), R.string.font_gotham_medium)), string.indexOf(sHRSocialChallenge.getFriend().name), string.indexOf(sHRSocialChallenge.getFriend().name) + sHRSocialChallenge.getFriend().name.length(), 33);
        // The card's picture comes from the social service, keyed by the friend's fbID.
        return new RewardCard(spannableStringBuilder, this.socialService.getPictureUrl(sHRSocialChallenge.getFriend().fbID), this.colorHelper.colorForGame(str));
    }

    /**
     * The rank-up card, when present, always comes first in the result. Any later rank-up or goal
     * events in the list are ignored. An event list with neither kind yields an empty list.
     */
    public List<RewardCard> createRewards(final Context context, SHRGameSession sHRGameSession, List<SHRGameEvent> list, String str) {
        List<RewardCard> arrayList = new ArrayList<>();
        List arrayList2 = new ArrayList(Collections2.filter(list, new Predicate<SHRGameEvent>() {
            public boolean apply(SHRGameEvent sHRGameEvent) {
                return sHRGameEvent instanceof SHRGameEventRankUp;
            }
        }));
        if (!arrayList2.isEmpty()) {
            SHRGameEvent sHRGameEvent = (SHRGameEvent) arrayList2.get(0);
            if (sHRGameEvent != null) {
                arrayList.add(createRankUpReward(context, sHRGameEvent, str));
            }
        }
        arrayList2 = new ArrayList(Collections2.filter(list, new Predicate<SHRGameEvent>() {
            public boolean apply(SHRGameEvent sHRGameEvent) {
                return sHRGameEvent instanceof SHRGameEventGoal;
            }
        }));
        if (!arrayList2.isEmpty()) {
            SHRGameEventGoal sHRGameEventGoal = (SHRGameEventGoal) arrayList2.get(0);
            if (sHRGameEventGoal != null) {
                for (SHRSocialChallenge sHRSocialChallenge : sHRGameEventGoal.getSocialChallenges()) {
                    // A challenge is skipped unless it is completed and has a friend with a
                    // non-null name, because that name is formatted into the message and searched
                    // for to place the font span.
                    if (sHRSocialChallenge.isCompleted() && sHRSocialChallenge.getFriend() != null && sHRSocialChallenge.getFriend().name != null) {
                        arrayList.add(createSocialChallengeReward(context, sHRGameSession, sHRSocialChallenge, str));
                    }
                }
            }
        }
        return arrayList;
    }

    public GameSummary createSummary(final Context context, SHRGameSession sHRGameSession, List<SHRGameEvent> list, String str) {
        // obj serves only as a flag: it stays null unless a high-score event is found, and a null
        // event list counts as no high score.
        Object obj = null;
        if (list != null) {
            for (SHRGameEvent sHRGameEvent : list) {
                if (sHRGameEvent instanceof SHRGameEventHighScore) {
                    obj = 1;
                    break;
                }
            }
        }
        // The base score excludes the final bonus, for example a current score of 1500 with a
        // bonus of 200 gives base 1300 and bonus 200.
        return new GameSummary(sHRGameSession.getCurrentScore() - sHRGameSession.finalBonus(context, sHRGameSession.getGame()), sHRGameSession.finalBonus(context, sHRGameSession.getGame()), obj != null, this.colorHelper.colorForGame(str));
    }
}
