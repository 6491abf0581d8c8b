/*
 * Shows the end-of-game results screen and drives its animations. onCreate restores the session
 * and event list from the extras written by createIntent, then swaps in the factory's game so
 * later lookups use it. It builds a RewardSummary and a card list from the first rank-up event and
 * from beaten friend challenges, then colours and sizes the views from the game's category. The
 * fields gameSession, rewardSummary and cardItems are shared state that hasNoRewards,
 * playTrophyAnimation, scheduleNextStep and playExitAnimation read later, so those methods rely on
 * onCreate having found a session. Zero-length fade-outs hide the labels first, the trophy phases
 * and delayed tasks follow, and the continue and replay buttons end the screen.
 */
package com.quamelio.peak.app.ui.gamerewards;

import a30.s_2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.event.SHRGameEvent;
import com.quamelio.peak.app.model.event.SHRGameEventGoal;
import com.quamelio.peak.app.model.event.SHRGameEventHighScore;
import com.quamelio.peak.app.model.event.SHRGameEventRankUp;
import com.quamelio.peak.app.model.gamerewards.SHRGameRewardsFactory;
import com.quamelio.peak.app.model.social.SHRSocialChallenge;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.session.SHRBaseGameSession;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.view.game.IGameController;
import com.quamelio.peak.ui.components.typeface.CustomTypefaceSpan;

import counters.CounterUpdateListener;

import debug.DevSettings;

import dispatch.FeedDispatcher;

import fonts.TypefaceProvider;

import g10.b_2;

import gameplay.GamePlaySource;

import games.GameService;

import io.codetail.widget.RevealFrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import l10.n_2;

import rewards.RewardCard;
import rewards.RewardSummary;

import rewardscards.RewardCardsAdapter;

import rewardsui.ExitAnimatorListener;
import rewardsui.IntroAnimationListener;
import rewardsui.ScoreColourEvaluator;

import scorecard.ScoreRecord;

import tasks.DelayedCallback;
import tasks.DelayedTask;

import toolbar.ToolbarHelper;

import user.UserService;

/**
 * Shows the score, bonus, trophy and reward cards at the end of a game session.
 */
public class GameRewardsActivity extends SHRBaseActivity implements View.OnClickListener, Animation.AnimationListener, View.OnLongClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Injected collaborators. onCreate and the click handlers read them directly, so they must be
     * populated before onCreate's body runs past super.onCreate.
     */
    @Inject
    public SHRGameColorHelper gameColorHelper;
    @Inject
    public IGameController gameController;
    @Inject
    public FeedDispatcher testingDispatcher;
    @Inject
    public UserService userService;
    @Inject
    public SHRGameRewardsFactory gameRewardsFactory;
    @Inject
    public SHRGameFactory gameFactory;
    @Inject
    public GameService gameService;
    @Inject
    public SHRSoundManager soundManager;
    /**
     * Views bound by id from activity_game_rewards. onCreate uses them right after setContentView,
     * so binding must be in place by then.
     */
    @BindView(R.id.bottom_banner)
    public View bottomBanner;
    @BindView(R.id.rewards_reveal_layout)
    public ConstraintLayout circularRevealLayout;
    @BindView(R.id.score_label_textview)
    public TextView scoreLabelTextView;
    @BindView(R.id.score_number_textview)
    public TextView scoreNumberTextView;
    @BindView(R.id.bonus_label_textview)
    public TextView bonusLabelTextView;
    @BindView(R.id.bonus_linearlayout)
    public LinearLayout bonusLinearLayout;
    @BindView(R.id.bonus_number_linearlayout)
    public LinearLayout bonusNumberLinearLayout;
    @BindView(R.id.bonus_number_textview)
    public TextView bonusNumberTextView;
    @BindView(R.id.continue_button)
    public Button continueButton;
    @BindView(R.id.replay_button)
    public ImageButton replayButton;
    @BindView(R.id.rewards_flares_bubbles_view)
    public SHRRewardsFlaresBubblesView flaresBubblesView;
    @BindView(R.id.body_reveal_framelayout)
    public FrameLayout rewardsBodyFrameLayout;
    @BindView(R.id.cards_recyclerview)
    public RecyclerView cardsRecyclerView;
    @BindView(R.id.best_score_label_textview)
    public TextView bestScoreLabelTextView;
    @BindView(R.id.trophy_view)
    public SHRRewardsScreenTrophyView trophyView;
    @BindView(R.id.footer_linearlayout)
    public LinearLayout footerLinearLayout;
    @BindView(R.id.reveal_framelayout)
    public RevealFrameLayout revealFrameLayout;
    /**
     * Restored in onCreate, with its game replaced by the factory's instance. It is null when the
     * extra is absent, and then onCreate sets up nothing else.
     */
    public SHRGameSession gameSession;
    /**
     * May be null when the extra is absent. The high-score, rank-up and challenge steps each
     * handle the null case.
     */
    public List<SHRGameEvent> gameEvents;
    /**
     * Only read in scheduleNextStep: while it is null or has not started, the next step may still
     * be posted.
     */
    public AnimationSet rewardsAnimationSet;
    /**
     * Assigned only when a session was restored. hasNoRewards and playTrophyAnimation dereference
     * it without a null check.
     */
    public RewardSummary rewardSummary;
    /**
     * Rank-up card first, then challenge cards, in the order they were concatenated in onCreate.
     */
    public List<RewardCard> cardItems;
    public RewardCardsAdapter cardsAdapter;

    /**
     * The two extra keys here must match the keys onCreate reads back, or onCreate finds null and
     * shows nothing.
     */
    public static Intent createIntent(Context context, SHRGameSession gameSession, List<SHRGameEvent> gameEvents) {
        Intent intent = new Intent(context, GameRewardsActivity.class);
        intent.putExtra("EXTRA_GAME_SESSION", s_2.E(gameSession));
        intent.putExtra("EXTRA_GAME_EVENTS", s_2.E(gameEvents));
        return intent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rewards);

        // The extra is read back as a Parcelable, and the result of s_2.G is cast to the session
        // type.
        Parcelable parcelableGameSession = getIntent().getParcelableExtra("EXTRA_GAME_SESSION");
        gameSession = (SHRGameSession) s_2.G(parcelableGameSession);

        Parcelable parcelableGameEvent = getIntent().getParcelableExtra("EXTRA_GAME_EVENTS");
        gameEvents = (List<SHRGameEvent>) s_2.G(parcelableGameEvent);

        // Without a session the whole setup below is skipped, leaving rewardSummary and cardItems
        // null.
        if (gameSession != null) {
            SHRBaseGameSession<SHRGame> session = gameSession;
            // Looks the game up again by identifier and stores it on the session, so every later
            // getGame call returns the factory's instance.
            SHRGame game = gameFactory.gameForIdentifier(session.getGame().getIdentifier());
            gameSession.setGame(game);
            String gameCategoryId = game.getCategoryId();

            // True as soon as any event is a high-score event. A null or empty list leaves it
            // false, which hides the trophy.
            boolean isHighScore = false;
            if (gameEvents != null && !gameEvents.isEmpty()) {
                for (SHRGameEvent event : gameEvents) {
                    if (event instanceof SHRGameEventHighScore) {
                        isHighScore = true;
                        break;
                    }
                }
            }
            // The bonus is subtracted so that score and bonus are shown separately. For example, a
            // current score of 1200 with a final bonus of 200 gives 1000 and 200.
            int scoreWithoutBonus = gameSession.getCurrentScore() - gameSession.finalBonus(this, gameSession.getGame());
            int finalBonus = gameSession.finalBonus(this, gameSession.getGame());
            int summaryColour = gameRewardsFactory.gameColorHelper.getGameColour(this, gameSession.getGame().getIdentifier(), gameCategoryId);
            rewardSummary = new RewardSummary(scoreWithoutBonus, finalBonus, isHighScore, summaryColour);

            Context context = getBaseContext();

            // Stays null when there are no events, and becomes an empty list when events exist but
            // none is a rank-up.
            List<SHRGameEvent> rankUpEvents = null;
            if (gameEvents != null) {
                rankUpEvents = new ArrayList<>();
                for (SHRGameEvent event : gameEvents) {
                    if (event instanceof SHRGameEventRankUp) {
                        rankUpEvents.add(event);
                    }
                }
            }
            // Only the first rank-up event becomes a card. With two rank-up events, the second
            // produces nothing.
            List<RewardCard> rankUpCards = new ArrayList<>();
            if (rankUpEvents != null && !rankUpEvents.isEmpty()) {
                SHRGameEvent rankUpEvent = rankUpEvents.get(0);
                SpannableStringBuilder rankUpText = new SpannableStringBuilder(rankUpEvent.getDetailedText(context));
                String rankUpTitle = rankUpEvent.getTitle(context);
                int rankUpColour = gameRewardsFactory.gameColorHelper.getGameColour(context, gameSession.getGame().getIdentifier(), gameCategoryId);
                rankUpCards.add(new RewardCard(rankUpTitle, rankUpText, R.drawable.rank_icon, rankUpColour));
            }

            // The score history is collected from the game's score card. After the n_2.A0 step it
            // is copied and reversed, and the later indexOf lookup depends on this order to pick
            // the next score.
            List<Integer> lastScores = new ArrayList<>();
            for (ScoreRecord scoreRecord : gameRewardsFactory.gameService.getScoreCard(gameSession.getGame()).lastScores) {
                lastScores.add(scoreRecord.score);
            }
            List<Integer> scores = new ArrayList<>((Collection<Integer>) n_2.A0(lastScores));
            Collections.reverse(scores);

            int currentScore = gameSession.getCurrentScore();

            // Completed challenges against a named friend whose score was beaten
            List<SHRSocialChallenge> beatenChallenges = null;
            // Null here means no events, which later yields no challenge cards. The filter
            // requires a strict win, so a friend score equal to the current score is dropped.
            if (gameEvents != null) {
                beatenChallenges = new ArrayList<>();
                for (SHRGameEvent event : gameEvents) {
                    if (event instanceof SHRGameEventGoal) {
                        List<SHRSocialChallenge> socialChallenges = ((SHRGameEventGoal) event).getSocialChallenges();
                        List<SHRSocialChallenge> matchingChallenges = new ArrayList<>();
                        for (SHRSocialChallenge challenge : socialChallenges) {
                            if (challenge.isCompleted() && challenge.getFriend() != null
                                    && challenge.getFriend().name != null && challenge.getFriendsScore() < currentScore) {
                                matchingChallenges.add(challenge);
                            }
                        }
                        beatenChallenges.addAll(matchingChallenges);
                    }
                }
            }

            // Collects every history entry equal to the reference from n_2.r0, which is the same
            // for each iteration. For example, a reference of 900 with scores [900, 700, 500]
            // gives [900], while [900, 700, 900] gives two matches and fails the single-match test
            // below.
            List<Integer> matchingScores = new ArrayList<>();
            for (Integer score : scores) {
                Integer referenceScore = (Integer) n_2.r0(scores);
                if (referenceScore != null && score.intValue() == referenceScore.intValue()) {
                    matchingScores.add(score);
                }
            }
            // With a score history, challenges are only kept when the current score alone matches the reference
            // score, and then only those whose friend score lies between the next listed score and the current one
            if (scores.size() > 1 && matchingScores.size() == 1 && currentScore == matchingScores.get(0)) {
                // Takes the entry right after the first occurrence of the current score. With
                // scores [900, 700, 500] and a current score of 900, nextScore is 700, so a friend
                // score of 800 is kept and 650 is dropped.
                int nextScore = scores.get(scores.indexOf(currentScore) + 1);
                if (beatenChallenges != null) {
                    List<SHRSocialChallenge> challengesInRange = new ArrayList<>();
                    for (SHRSocialChallenge challenge : beatenChallenges) {
                        int friendsScore = challenge.getFriendsScore();
                        if (nextScore <= friendsScore && friendsScore <= currentScore) {
                            challengesInRange.add(challenge);
                        }
                    }
                    beatenChallenges = challengesInRange;
                }
            } else if (scores.size() >= 2) {
                beatenChallenges = null;
            }

            List<RewardCard> challengeCards;
            if (beatenChallenges != null) {
                challengeCards = new ArrayList<>();
                for (SHRSocialChallenge challenge : beatenChallenges) {
                    // The margin shown on the card. For example, 1200 against a friend's 950 gives
                    // 250.
                    int scoreDifference = gameSession.getCurrentScore() - challenge.getFriendsScore();
                    String format = context.getString(R.string.gamesummary_event_social_challenge_achieved);
                    String message = String.format(format, challenge.getFriend().name, scoreDifference);
                    SpannableStringBuilder challengeText = new SpannableStringBuilder(message);
                    Typeface typeface = TypefaceProvider.get(context, R.string.font_gotham_medium);
                    CustomTypefaceSpan span = new CustomTypefaceSpan(typeface);
                    // The bold span covers the first place the friend's name occurs in the
                    // formatted message, so the format string is expected to contain the name.
                    int nameStart = message.indexOf(challenge.getFriend().name);
                    challengeText.setSpan(span, nameStart, nameStart + challenge.getFriend().name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Asks the social service for a 200 by 200 profile picture keyed by the
                    // friend's fbID.
                    String pictureUrl = gameRewardsFactory.socialService.getProfilePictureUrl(challenge.getFriend().fbID, 200, 200);
                    int challengeColour = gameRewardsFactory.gameColorHelper.getGameColour(context, gameSession.getGame().getIdentifier(), gameCategoryId);
                    challengeCards.add(new RewardCard(challengeText, pictureUrl, challengeColour));
                }
            } else {
                challengeCards = Collections.emptyList();
            }

            // Rank-up cards always precede challenge cards in the list.
            cardItems = new ArrayList<>(rankUpCards);
            cardItems.addAll(challengeCards);

            // The list is sized to show every card at 66dp each, so no scrolling is needed. For
            // example, three cards give 198dp converted to pixels with the display density. With
            // no cards, the layout height stays as inflated.
            if (!cardItems.isEmpty()) {
                int cardCount = cardItems.size();
                ((LinearLayout.LayoutParams) cardsRecyclerView.getLayoutParams()).height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        66.0F, getResources().getDisplayMetrics()) * cardCount);
            }

            // The whole bonus row is removed when the summary reports no bonus.
            if (!rewardSummary.hasBonus) {
                bonusLinearLayout.setVisibility(View.GONE);
            }

            // The trophy is tinted only for a high score. Otherwise it is removed from the layout.
            int gameColour = gameColorHelper.getGameColour(this, gameSession.getGame().getIdentifier(), gameCategoryId);
            if (!rewardSummary.isHighScore) {
                trophyView.setVisibility(View.GONE);
            } else {
                trophyView.setCategoryColour(gameColour);
            }

            flaresBubblesView.setColour(gameColour);

            // The identifier TUTX gets the xmas gradient, and every other game gets its category
            // gradient. The null check keeps equalsIgnoreCase from running on a missing
            // identifier.
            String gameIdentifier = gameSession.getGame().getIdentifier();
            ColourUtils.setThreeStopsGradientAsBackground(this,
                    gameIdentifier != null && gameIdentifier.equalsIgnoreCase("TUTX") ? "xmas" : gameColorHelper.getGradientName(gameCategoryId),
                    revealFrameLayout);

            // Replay appears only for users who can replay. The long-press score skip is
            // registered only when dev mode is on.
            if (userService.getUser().canReplay()) {
                replayButton.setVisibility(View.VISIBLE);
                replayButton.setOnClickListener(this);
                if (DevSettings.isDevModeEnabled(this)) {
                    replayButton.setOnLongClickListener(this);
                }
            } else {
                replayButton.setVisibility(View.GONE);
            }
            continueButton.setOnClickListener(this);

            // Zero means there is no background resource for this game, so the button keeps its
            // layout background.
            int continueColor = gameColorHelper.getButtonBackground(this, gameSession.getGame().getIdentifier(), gameCategoryId);
            if (continueColor != 0) {
                continueButton.setBackgroundResource(continueColor);
            }

            int bonusColor = gameColorHelper.getGameColour(this, gameSession.getGame().getIdentifier(), gameCategoryId);
            // The ripple uses the dark tint when pressed or selected and the game colour
            // otherwise. The TUTX game resolves an xmas_dark colour resource by name instead of
            // the category's dark colour.
            if (replayButton.getVisibility() == View.VISIBLE) {
                final int replayButtonBackground = gameColorHelper.getGameColour(this, gameSession.getGame().getIdentifier(), gameCategoryId);
                final View replayButton = this.replayButton;
                @ColorInt int tint;
                if (gameSession.getGame().getIdentifier() != null && gameSession.getGame().getIdentifier().equalsIgnoreCase("TUTX")) {
                    tint = a0.a_2.d_2.a(this, getResources().getIdentifier("xmas_dark", "color", getPackageName()));
                } else {
                    tint = gameColorHelper.getDarkColour(gameCategoryId);
                }
                int[][] states = {
                    new int[] {android.R.attr.state_pressed},
                    new int[] {android.R.attr.state_selected},
                    new int[] {}
                };

                int[] colors = new int[] {
                    tint,
                    tint,
                    replayButtonBackground
                };
                ColorStateList colorStateList = new ColorStateList(states, colors);
                // mutate gives this view its own drawable state, so the colour change does not
                // spread to other views that share the same background. The cast requires the
                // layout to give the button a RippleDrawable.
                RippleDrawable rippleDrawable = (RippleDrawable) replayButton.getBackground().mutate();
                rippleDrawable.setColor(colorStateList);
                rippleDrawable.setTint(replayButtonBackground);
            }

            // The bonus badge is recoloured on a mutated copy of its GradientDrawable background,
            // for the same reason as the ripple above.
            GradientDrawable drawable = (GradientDrawable) bonusNumberLinearLayout.getBackground().mutate();
            drawable.setColor(bonusColor);

            // The adapter is built with only the sound manager, and the list starts transparent
            // (see below).
            cardsAdapter = new RewardCardsAdapter(soundManager);
            cardsRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            cardsRecyclerView.setAdapter(cardsAdapter);

            // A zero-length translate with fillAfter moves the footer straight to the animation's
            // end position and keeps it there until a later animation replaces it.
            Animation translateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rewards_translate_footer_anim);
            translateAnimation.setDuration(0);
            translateAnimation.setFillAfter(true);
            footerLinearLayout.startAnimation(translateAnimation);

            // Zero-length fade-outs with fillAfter hide these labels at once. Only the last one
            // carries an IntroAnimationListener, which is handed this activity.
            scoreLabelTextView.startAnimation(createFadeOutAnimation(0, null));
            bonusLabelTextView.startAnimation(createFadeOutAnimation(0, null));
            bonusNumberLinearLayout.startAnimation(createFadeOutAnimation(0, null));
            bestScoreLabelTextView.startAnimation(createFadeOutAnimation(0, new IntroAnimationListener(this)));
            // Flares start fully visible, while the card list stays transparent until a later step
            // shows it.
            flaresBubblesView.setAlpha(1.f);
            cardsRecyclerView.setAlpha(0.f);

        }
    }

    /**
     * Animates between two ints with an accelerate-decelerate curve. ScoreColourEvaluator computes
     * each frame's value with the given colour, and CounterUpdateListener writes each value into
     * counter together with extraLabel.
     */
    public final ValueAnimator createCounterAnimator(final TextView counter, int startValue, int endValue, @ColorInt int color, long duration, final String extraLabel) {
        ValueAnimator animator = new ValueAnimator();
        animator.setObjectValues(startValue, endValue);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new CounterUpdateListener(counter, extraLabel, 1));
        animator.setEvaluator(new ScoreColourEvaluator(color));
        animator.setDuration(duration);

        return animator;
    }

    /**
     * The start offset delays the fade without shortening it. For example, 300 and 200 make it run
     * from 200ms to 500ms.
     */
    public final Animation createFadeInAnimation(int durationInMillis, int delayInMillis) {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
        fadeInAnimation.setDuration(durationInMillis);
        fadeInAnimation.setStartOffset(delayInMillis);
        fadeInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        return fadeInAnimation;
    }

    /**
     * fillAfter keeps the view hidden after the fade ends, and a duration of 0 hides it
     * immediately. The listener may be null.
     */
    public final Animation createFadeOutAnimation(int durationInMillis, Animation.AnimationListener listener) {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
        fadeInAnimation.setDuration(durationInMillis);
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setAnimationListener(listener);

        return fadeInAnimation;
    }

    /**
     * Runs endAction once the scale animation ends, if one is given. Passing null just plays the
     * animation.
     */
    public final Animation createScaleAnimation(int durationInMillis, int delayInMillis, final Runnable endAction) {
        Animation scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rewards_fade_scale_anim);
        scaleAnimation.setDuration(durationInMillis);
        scaleAnimation.setStartOffset(delayInMillis);
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (endAction != null) {
                    endAction.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        scaleAnimation.setAnimationListener(listener);

        return scaleAnimation;
    }

    /**
     * The property name is resolved by ObjectAnimator on the target's class, so the target needs a
     * matching float setter. A null interpolator keeps the default.
     */
    public final ObjectAnimator createFloatAnimator(View target, String property, float startValue, float endValue, int duration, int delay, Interpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, property, startValue, endValue);
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }

        return animator;
    }

    /**
     * Posts DelayedTask with code 4 after 400ms, but only when there is something to show and the
     * rewards set has not started. The Handler is created on the calling thread's looper, which
     * here is the UI thread.
     */
    public void scheduleNextStep() {
        if (!hasNoRewards() && (rewardsAnimationSet == null || !rewardsAnimationSet.hasStarted())) {
            Handler handler = new Handler();
            handler.postDelayed(new DelayedTask(this, 4), 400);
        }
    }

    /**
     * The isFinishing guard stops a second exit from starting while the activity is already
     * closing.
     */
    public final void playExitAnimation() {
        if (!isFinishing()) {
            String gameCategoryId = gameSession.getGame().getCategoryId();
            String gameIdentifier = gameSession.getGame().getIdentifier();
            @ColorInt int color = gameColorHelper.getGameColour(this, gameIdentifier, gameCategoryId);
            ToolbarHelper.applyColour(this, color);

            // The same 600ms is used for the three fade-outs and the reveal animator, so they
            // finish together.
            int exitAnimationDuration = 600;
            rewardsBodyFrameLayout.startAnimation(createFadeOutAnimation(exitAnimationDuration, null));
            cardsRecyclerView.startAnimation(createFadeOutAnimation(exitAnimationDuration, null));
            footerLinearLayout.startAnimation(createFadeOutAnimation(exitAnimationDuration, null));

            View exitReveal = circularRevealLayout;
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);
            // The reveal is centred on the screen, and the larger side is passed as the starting
            // size. For example, 1080 by 1920 gives a centre of (540, 960) and 1920.
            // ExitAnimatorListener receives the activity for the end of the animation.
            int x = point.x / 2;
            int y = point.y / 2;
            int startingWidth = Math.max(point.x, point.y);
            Animator exitAnimator = b_2.a(exitReveal, x, y, startingWidth, 0.f);

            exitAnimator.setDuration((int) exitAnimationDuration);
            exitAnimator.addListener(new ExitAnimatorListener(this));

            // The reveal layout is made fully opaque before the animator starts, so the shrinking
            // shape is visible.
            exitReveal.setAlpha(1.f);
            exitAnimator.start();
        }
    }

    @Override
    public void onContentReady() {
    }

    @Override
    public void onStartupComplete() {
    }

    /**
     * True only when there are no cards and no high score. It dereferences rewardSummary, so it
     * must not be called before onCreate sets it.
     */
    public final boolean hasNoRewards() {
        return ((cardItems == null || cardItems.isEmpty()) && !rewardSummary.isHighScore);
    }

    /**
     * For a high score, the three trophy phases run one after another, the second and third each
     * after a 100ms delay. With 600ms each, that is about 2000ms in total, after which
     * scheduleNextStep runs.
     */
    public final void playTrophyAnimation(int duration) {
        if (rewardSummary.isHighScore) {

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.playSequentially(createFloatAnimator(trophyView, "phase1Progress", 0.f, 1.f, duration, 0, null),
                createFloatAnimator(trophyView, "phase2Progress", 0.f, 1.f, duration, 100, null),
                createFloatAnimator(trophyView, "phase3Progress", 0.f, 1.f, duration, 100, null));

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    scheduleNextStep();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();

            // The best-score label scales alongside the trophy with no end action, and the cup
            // sound plays as the phases start.
            bestScoreLabelTextView.startAnimation(createScaleAnimation(duration, 0, null));
            soundManager.playAppSound(getApplicationContext(), R.raw.ui_rewards_screen_cup);
        } else {
            // Without a high score, the delay is twice the duration, for example 1200ms for 600.
            // DelayedCallback with code 6 is posted only when there are no rewards at all.
            float delay = (float) (duration * 2);
            if (hasNoRewards()) {
                Handler handler = new Handler();
                handler.postDelayed(new DelayedCallback(this, 6), (long) delay);
            }
        }

    }

    /**
     * Whatever animation this activity listens to starts the trophy sequence with 600ms phases
     * when it begins, and asks for the next step when it ends.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        playTrophyAnimation(600);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        scheduleNextStep();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Any handled click hides the bottom banner first. Replay re-checks canReplay because the
     * button state may be stale.
     */
    @Override
    public void onClick(View v) {
        bottomBanner.setVisibility(View.GONE);
        if (v.getId() == continueButton.getId()) {
            playExitAnimation();
        } else if (v.getId() == replayButton.getId()) {
            if (userService.getUser().canReplay()) {
                SHRGame game = gameSession.getGame();
                // The switch uses the source's ordinal position, so reordering GamePlaySource
                // constants changes which branch runs. Ordinal 0 copies the initial difficulty and
                // rank into a dev session, ordinal 8 just closes the screen, and all other sources
                // start a plain replay session.
                switch (gameSession.getSource().ordinal()) {
                    case 0:
                        SHRGameSession devGameSession = gameService.createGameSession(game);
                        devGameSession.setSource(GamePlaySource.SHRGamePlaySourceDev);
                        devGameSession.setInitialDifficulty(gameSession.getInitialDifficulty());
                        devGameSession.setInitialRank(gameSession.getInitialRank());
                        gameController.startGame(this, null, getSupportFragmentManager(), devGameSession, true);
                        break;
                    case 8:
                        finish();
                        break;
                    default:
                        SHRGameSession replayGameSession = gameService.createGameSession(game);
                        replayGameSession.setSource(GamePlaySource.SHRGamePlaySourceReplay);
                        gameController.startGame(this, null, getSupportFragmentManager(), replayGameSession, true);
                        break;
                }

            }
        }
    }

    /**
     * Registered only in dev mode. Returning true consumes the long press, so the normal replay
     * click does not also fire.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == replayButton.getId()) {
            gameController.skipGameRandomScore(this, gameSession, false);
            return true;
        }
        return false;
    }
}
