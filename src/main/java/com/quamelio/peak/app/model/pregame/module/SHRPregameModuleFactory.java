/*
 * Builds the ordered list of pregame modules shown for a game session. It is a root-scope
 * singleton holding the services those modules need. createPregameModules picks modules from the
 * player's current rank and from isCompetitionAvailable, and passes each module only the services
 * it uses. The competition, game stats and skills modules are always added, in that relative
 * order.
 */
package com.quamelio.peak.app.model.pregame.module;

import android.content.Context;

import app.shared.main.core.model.games.GameService2;
import app.shared.main.core.model.pregame.modules.PregameModule;
import app.shared.main.core.model.pregame.modules.competition.CompetitionPregameModule;
import app.shared.main.core.model.pregame.modules.progress.RankProgressPregameModule;
import app.shared.main.core.model.pregame.modules.skills.SkillsPregameModule;
import app.shared.main.core.model.pregame.modules.social.SocialPregameModule;
import app.shared.main.core.model.pregame.modules.stats.GameStatsPregameModule;
import app.shared.main.core.model.scores.scorecard.ScoreCardService;
import app.shared.main.core.model.testing.dispatch.TestingDispatcher;
import app.shared.main.core.model.testing.utils.TestingUtils;
import app.shared.main.core.model.user.service.UserService;

import b.k.l_2;

import com.quamelio.peak.app.model.b2b.competition.SHRCompetitionController;
import com.quamelio.peak.app.model.pregame.module.skills.SHRPregameSkillsConfigRepository;
import com.quamelio.peak.app.model.social.SHRSocialService;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRank;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRPregameModuleFactory {
    public GameService2 rankResolver;
    public UserService userManager;
    public ScoreCardService pregameBundle;
    public SHRSocialService socialService;
    public SHRPregameSkillsConfigRepository skillsConfigRepository;
    public SHRGameColorHelper colorHelper;
    public SHRCompetitionController competitionController;
    public TestingDispatcher experimentConfig;

    @Inject
    public SHRPregameModuleFactory(GameService2 rankResolver, UserService userManager, ScoreCardService pregameBundle, SHRSocialService socialService, SHRPregameSkillsConfigRepository skillsConfigRepository, SHRGameColorHelper colorHelper, SHRCompetitionController competitionController, TestingDispatcher experimentConfig) {
        this.rankResolver = rankResolver;
        this.userManager = userManager;
        this.pregameBundle = pregameBundle;
        this.socialService = socialService;
        this.skillsConfigRepository = skillsConfigRepository;
        this.colorHelper = colorHelper;
        this.competitionController = competitionController;
        this.experimentConfig = experimentConfig;
    }

    public l_2<PregameModule> createPregameModules(Context context, SHRGameSession session) {
        SHRGame game = session.getGame();
        // getCurrentRank(game).value is one-based, so it is shifted to index the game's rank list.
        // For example, rank value 1 reads index 0. A value of 0, or one beyond the list, would
        // throw.
        boolean isMaxRank = ((SHRGameRank) game.getRanks().get(this.rankResolver.getCurrentRank(game).value - 1)).isMaxRank();
        l_2<PregameModule> pregameModules = new l_2<>();
        pregameModules.add(new CompetitionPregameModule(context, session, this.competitionController));
        // The rank progress module is left out once the player holds the top rank.
        if (!isMaxRank) {
            pregameModules.add(new RankProgressPregameModule(context, session, this.rankResolver, this.pregameBundle, this.colorHelper, this.competitionController));
        }
        // Unless the experiment is active, this is always true. When it is active, the current
        // user's competition flag decides.
        if (isCompetitionAvailable()) {
            pregameModules.add(new SocialPregameModule(context, session, this.socialService, this.rankResolver, this.userManager, this.colorHelper, this.competitionController));
        }
        // Game stats and skills are appended last, so they follow any optional modules.
        pregameModules.add(new GameStatsPregameModule(context, session, this.rankResolver, this.colorHelper, this.competitionController));
        pregameModules.add(new SkillsPregameModule(context, session, this.skillsConfigRepository, this.colorHelper));
        return pregameModules;
    }

    public final boolean isCompetitionAvailable() {
        // Only an active test makes availability depend on the user, so getCurrentUser is called
        // only in that case.
        if (TestingUtils.isTestActive(this.experimentConfig)) {
            return this.userManager.getCurrentUser().isCompetitionEnabled();
        }
        return true;
    }
}
