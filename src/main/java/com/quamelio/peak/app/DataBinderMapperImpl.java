/*
 * Maps layout resource ids and view tags to the binding classes that wrap inflated views for this
 * package's 35 layouts. A layout id is first turned into a dense local index from 1 to 35. The
 * view's tag is then checked against the one tag string expected for that layout before the
 * matching binding is built. The reverse path, from a tag string back to a layout id, and the
 * lookup of binding variable names by numeric id use two nested tables. Those tables are filled
 * only when first touched. `collectDependencies` lists four further mappers from the libraries
 * this app uses.
 */
package com.quamelio.peak.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.databinding.ActivityGameScoreTrendBindingImpl;
import com.quamelio.peak.app.databinding.ActivityHtmlTutorialPlayerBindingImpl;
import com.quamelio.peak.app.databinding.ActivityLottieTutorialPlayerBindingImpl;
import com.quamelio.peak.app.databinding.ActivityPregameBindingImpl;
import com.quamelio.peak.app.databinding.ActivityPregameRanksBindingImpl;
import com.quamelio.peak.app.databinding.ActivityPregameRanksNewBindingImpl;
import com.quamelio.peak.app.databinding.ActivityTutorialPlayerBindingImpl;
import com.quamelio.peak.app.databinding.ActivityUpsellDefaultBindingImpl;
import com.quamelio.peak.app.databinding.FragmentRanksProgressionBindingImpl;
import com.quamelio.peak.app.databinding.PregameAboutToRankUpModuleBindingImpl;
import com.quamelio.peak.app.databinding.PregameBestScoreHeaderModuleBindingImpl;
import com.quamelio.peak.app.databinding.PregameChallengeModuleBindingImpl;
import com.quamelio.peak.app.databinding.PregameDecCambridgeHeaderModuleBindingImpl;
import com.quamelio.peak.app.databinding.PregameDecScienceHeaderModuleBindingImpl;
import com.quamelio.peak.app.databinding.PregameHeaderLayoutBindingImpl;
import com.quamelio.peak.app.databinding.PregameLeaderboardHeaderBindingImpl;
import com.quamelio.peak.app.databinding.PregameLeaderboardItemBindingImpl;
import com.quamelio.peak.app.databinding.PregameNewGameHeaderModuleBindingImpl;
import com.quamelio.peak.app.databinding.PregameRankHeaderModuleBindingImpl;
import com.quamelio.peak.app.databinding.PregameRatingHeaderModuleBindingImpl;
import com.quamelio.peak.app.databinding.PregameRecentScoreItemBindingImpl;
import com.quamelio.peak.app.databinding.PregameScoresModuleBindingImpl;
import com.quamelio.peak.app.databinding.PregameSeasonalCountdownModuleBindingImpl;
import com.quamelio.peak.app.databinding.PregameSeasonalHeaderModuleBindingImpl;
import com.quamelio.peak.app.databinding.PregameSeasonalModuleBindingImpl;
import com.quamelio.peak.app.databinding.PregameSkillItemBindingImpl;
import com.quamelio.peak.app.databinding.PregameSkillsModuleBindingImpl;
import com.quamelio.peak.app.databinding.PregameSocialModuleBindingImpl;
import com.quamelio.peak.app.databinding.PregameSwitchHeaderModuleBindingImpl;
import com.quamelio.peak.app.databinding.PregameTitleHeaderModuleBindingImpl;
import com.quamelio.peak.app.databinding.PregameTopScoreItemBindingImpl;
import com.quamelio.peak.app.databinding.PregameTutorialHeaderModuleBindingImpl;
import com.quamelio.peak.app.databinding.RankDescriptionItemBindingImpl;
import com.quamelio.peak.app.databinding.RankDescriptionItemNewBindingImpl;
import com.quamelio.peak.app.databinding.ToolbarLabelAlignLeftPinnedBindingLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup table here is static and filled once during class initialization; the shown methods
 * only read them afterwards, so instances hold no state of their own. Adding a layout means
 * changing four places that must agree: a new local constant, an entry in
 * `INTERNAL_LAYOUT_ID_LOOKUP`, a case in the single-view `getDataBinder`, and a tag entry in
 * `InnerLayoutIdLookup`.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes run densely from 1 to 35, one per layout, and none is 0. `getDataBinder` treats
   * 0 as "not one of ours", because `SparseIntArray.get` returns 0 for an absent key. A new
   * constant must therefore be positive and must not repeat an existing value.
   */
  private static final int LAYOUT_ACTIVITYGAMESCORETREND = 1;

  private static final int LAYOUT_ACTIVITYHTMLTUTORIALPLAYER = 2;

  private static final int LAYOUT_ACTIVITYLOTTIETUTORIALPLAYER = 3;

  private static final int LAYOUT_ACTIVITYPREGAME = 4;

  private static final int LAYOUT_ACTIVITYPREGAMERANKS = 5;

  private static final int LAYOUT_ACTIVITYPREGAMERANKSNEW = 6;

  private static final int LAYOUT_ACTIVITYTUTORIALPLAYER = 7;

  private static final int LAYOUT_ACTIVITYUPSELLDEFAULT = 8;

  private static final int LAYOUT_FRAGMENTRANKSPROGRESSION = 9;

  private static final int LAYOUT_PREGAMEABOUTTORANKUPMODULE = 10;

  private static final int LAYOUT_PREGAMEBESTSCOREHEADERMODULE = 11;

  private static final int LAYOUT_PREGAMECHALLENGEMODULE = 12;

  private static final int LAYOUT_PREGAMEDECCAMBRIDGEHEADERMODULE = 13;

  private static final int LAYOUT_PREGAMEDECSCIENCEHEADERMODULE = 14;

  private static final int LAYOUT_PREGAMEHEADERLAYOUT = 15;

  private static final int LAYOUT_PREGAMELEADERBOARDHEADER = 16;

  private static final int LAYOUT_PREGAMELEADERBOARDITEM = 17;

  private static final int LAYOUT_PREGAMENEWGAMEHEADERMODULE = 18;

  private static final int LAYOUT_PREGAMERANKHEADERMODULE = 19;

  private static final int LAYOUT_PREGAMERATINGHEADERMODULE = 20;

  private static final int LAYOUT_PREGAMERECENTSCOREITEM = 21;

  private static final int LAYOUT_PREGAMESCORESMODULE = 22;

  private static final int LAYOUT_PREGAMESEASONALCOUNTDOWNMODULE = 23;

  private static final int LAYOUT_PREGAMESEASONALHEADERMODULE = 24;

  private static final int LAYOUT_PREGAMESEASONALMODULE = 25;

  private static final int LAYOUT_PREGAMESKILLITEM = 26;

  private static final int LAYOUT_PREGAMESKILLSMODULE = 27;

  private static final int LAYOUT_PREGAMESOCIALMODULE = 28;

  private static final int LAYOUT_PREGAMESWITCHHEADERMODULE = 29;

  private static final int LAYOUT_PREGAMETITLEHEADERMODULE = 30;

  private static final int LAYOUT_PREGAMETOPSCOREITEM = 31;

  private static final int LAYOUT_PREGAMETUTORIALHEADERMODULE = 32;

  private static final int LAYOUT_RANKDESCRIPTIONITEM = 33;

  private static final int LAYOUT_RANKDESCRIPTIONITEMNEW = 34;

  private static final int LAYOUT_TOOLBARLABELALIGNLEFTPINNEDBINDINGLAYOUT = 35;

  /**
   * Translates `R.layout` resource ids, which are large and sparse, into the small local indexes
   * above so that `getDataBinder` can switch on them. The initial capacity of 35 matches the
   * number of `put` calls below, so filling the table never grows it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Each resource id is stored once. Two layouts with the same resource id would make the later
    // `put` overwrite the earlier one, and only the later layout would be found.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_score_trend, LAYOUT_ACTIVITYGAMESCORETREND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_html_tutorial_player, LAYOUT_ACTIVITYHTMLTUTORIALPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lottie_tutorial_player, LAYOUT_ACTIVITYLOTTIETUTORIALPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pregame, LAYOUT_ACTIVITYPREGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pregame_ranks, LAYOUT_ACTIVITYPREGAMERANKS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pregame_ranks_new, LAYOUT_ACTIVITYPREGAMERANKSNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tutorial_player, LAYOUT_ACTIVITYTUTORIALPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upsell_default, LAYOUT_ACTIVITYUPSELLDEFAULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranks_progression, LAYOUT_FRAGMENTRANKSPROGRESSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_about_to_rank_up_module, LAYOUT_PREGAMEABOUTTORANKUPMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_best_score_header_module, LAYOUT_PREGAMEBESTSCOREHEADERMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_challenge_module, LAYOUT_PREGAMECHALLENGEMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_dec_cambridge_header_module, LAYOUT_PREGAMEDECCAMBRIDGEHEADERMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_dec_science_header_module, LAYOUT_PREGAMEDECSCIENCEHEADERMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_header_layout, LAYOUT_PREGAMEHEADERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_leaderboard_header, LAYOUT_PREGAMELEADERBOARDHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_leaderboard_item, LAYOUT_PREGAMELEADERBOARDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_new_game_header_module, LAYOUT_PREGAMENEWGAMEHEADERMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_rank_header_module, LAYOUT_PREGAMERANKHEADERMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_rating_header_module, LAYOUT_PREGAMERATINGHEADERMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_recent_score_item, LAYOUT_PREGAMERECENTSCOREITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_scores_module, LAYOUT_PREGAMESCORESMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_seasonal_countdown_module, LAYOUT_PREGAMESEASONALCOUNTDOWNMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_seasonal_header_module, LAYOUT_PREGAMESEASONALHEADERMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_seasonal_module, LAYOUT_PREGAMESEASONALMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_skill_item, LAYOUT_PREGAMESKILLITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_skills_module, LAYOUT_PREGAMESKILLSMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_social_module, LAYOUT_PREGAMESOCIALMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_switch_header_module, LAYOUT_PREGAMESWITCHHEADERMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_title_header_module, LAYOUT_PREGAMETITLEHEADERMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_top_score_item, LAYOUT_PREGAMETOPSCOREITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pregame_tutorial_header_module, LAYOUT_PREGAMETUTORIALHEADERMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rank_description_item, LAYOUT_RANKDESCRIPTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rank_description_item_new, LAYOUT_RANKDESCRIPTIONITEMNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_label_align_left_pinned_binding_layout, LAYOUT_TOOLBARLABELALIGNLEFTPINNEDBINDINGLAYOUT);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. It returns null when
   * `layoutId` is not in `INTERNAL_LAYOUT_ID_LOOKUP`. It throws when the id is known but the
   * view's tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Ids outside this package's table come back as 0. For example, a layout owned by one of the
    // mappers from `collectDependencies` gets 0 here and falls through to the final `return null`.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only for known layouts. An unknown layout with a null tag therefore returns
    // null rather than throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag on a known layout is a hard error: a plain `RuntimeException` is thrown before
      // any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and throws `IllegalArgumentException` for
      // anything else. No case falls through to another, and no case returns null.
      switch(localizedLayoutId) {
        // For example, with `layoutId` equal to `R.layout.activity_game_score_trend`, the lookup
        // gives 1 and lands here. A tag of "layout/activity_game_score_trend_0" yields an
        // `ActivityGameScoreTrendBindingImpl`.
        case  LAYOUT_ACTIVITYGAMESCORETREND: {
          // The literal is the receiver of `equals`, so a tag of any type can be compared. A tag
          // that is not a String never matches and reaches the throw below.
          if ("layout/activity_game_score_trend_0".equals(tag)) {
            return new ActivityGameScoreTrendBindingImpl(component, view);
          }
          // The message embeds the received tag through string concatenation, which calls its
          // `toString`. For example, a view tagged "layout/activity_pregame_0" passed with the
          // `activity_game_score_trend` id fails here.
          throw new IllegalArgumentException("The tag for activity_game_score_trend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTMLTUTORIALPLAYER: {
          if ("layout/activity_html_tutorial_player_0".equals(tag)) {
            return new ActivityHtmlTutorialPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_html_tutorial_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOTTIETUTORIALPLAYER: {
          if ("layout/activity_lottie_tutorial_player_0".equals(tag)) {
            return new ActivityLottieTutorialPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lottie_tutorial_player is invalid. Received: " + tag);
        }
        // This tag string must stay identical to its key in `InnerLayoutIdLookup`. Otherwise
        // `getLayoutId` and this method disagree about the same view.
        case  LAYOUT_ACTIVITYPREGAME: {
          if ("layout/activity_pregame_0".equals(tag)) {
            return new ActivityPregameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pregame is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREGAMERANKS: {
          if ("layout/activity_pregame_ranks_0".equals(tag)) {
            return new ActivityPregameRanksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pregame_ranks is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREGAMERANKSNEW: {
          if ("layout/activity_pregame_ranks_new_0".equals(tag)) {
            return new ActivityPregameRanksNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pregame_ranks_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIALPLAYER: {
          if ("layout/activity_tutorial_player_0".equals(tag)) {
            return new ActivityTutorialPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPSELLDEFAULT: {
          if ("layout/activity_upsell_default_0".equals(tag)) {
            return new ActivityUpsellDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upsell_default is invalid. Received: " + tag);
        }
        // This is the only layout here whose resource name starts with "fragment_"; it is matched
        // the same way as the activity layouts.
        case  LAYOUT_FRAGMENTRANKSPROGRESSION: {
          if ("layout/fragment_ranks_progression_0".equals(tag)) {
            return new FragmentRanksProgressionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranks_progression is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMEABOUTTORANKUPMODULE: {
          if ("layout/pregame_about_to_rank_up_module_0".equals(tag)) {
            return new PregameAboutToRankUpModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_about_to_rank_up_module is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMEBESTSCOREHEADERMODULE: {
          if ("layout/pregame_best_score_header_module_0".equals(tag)) {
            return new PregameBestScoreHeaderModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_best_score_header_module is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMECHALLENGEMODULE: {
          if ("layout/pregame_challenge_module_0".equals(tag)) {
            return new PregameChallengeModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_challenge_module is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMEDECCAMBRIDGEHEADERMODULE: {
          if ("layout/pregame_dec_cambridge_header_module_0".equals(tag)) {
            return new PregameDecCambridgeHeaderModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_dec_cambridge_header_module is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMEDECSCIENCEHEADERMODULE: {
          if ("layout/pregame_dec_science_header_module_0".equals(tag)) {
            return new PregameDecScienceHeaderModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_dec_science_header_module is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMEHEADERLAYOUT: {
          if ("layout/pregame_header_layout_0".equals(tag)) {
            return new PregameHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMELEADERBOARDHEADER: {
          if ("layout/pregame_leaderboard_header_0".equals(tag)) {
            return new PregameLeaderboardHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_leaderboard_header is invalid. Received: " + tag);
        }
        // Several item layouts in this list, such as this one and the score and skill items, use
        // the same tag check as full screens. Each new view built from them needs its own
        // correctly tagged root.
        case  LAYOUT_PREGAMELEADERBOARDITEM: {
          if ("layout/pregame_leaderboard_item_0".equals(tag)) {
            return new PregameLeaderboardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_leaderboard_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMENEWGAMEHEADERMODULE: {
          if ("layout/pregame_new_game_header_module_0".equals(tag)) {
            return new PregameNewGameHeaderModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_new_game_header_module is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMERANKHEADERMODULE: {
          if ("layout/pregame_rank_header_module_0".equals(tag)) {
            return new PregameRankHeaderModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_rank_header_module is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMERATINGHEADERMODULE: {
          if ("layout/pregame_rating_header_module_0".equals(tag)) {
            return new PregameRatingHeaderModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_rating_header_module is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMERECENTSCOREITEM: {
          if ("layout/pregame_recent_score_item_0".equals(tag)) {
            return new PregameRecentScoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_recent_score_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMESCORESMODULE: {
          if ("layout/pregame_scores_module_0".equals(tag)) {
            return new PregameScoresModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_scores_module is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMESEASONALCOUNTDOWNMODULE: {
          if ("layout/pregame_seasonal_countdown_module_0".equals(tag)) {
            return new PregameSeasonalCountdownModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_seasonal_countdown_module is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMESEASONALHEADERMODULE: {
          if ("layout/pregame_seasonal_header_module_0".equals(tag)) {
            return new PregameSeasonalHeaderModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_seasonal_header_module is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMESEASONALMODULE: {
          if ("layout/pregame_seasonal_module_0".equals(tag)) {
            return new PregameSeasonalModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_seasonal_module is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMESKILLITEM: {
          if ("layout/pregame_skill_item_0".equals(tag)) {
            return new PregameSkillItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_skill_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMESKILLSMODULE: {
          if ("layout/pregame_skills_module_0".equals(tag)) {
            return new PregameSkillsModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_skills_module is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMESOCIALMODULE: {
          if ("layout/pregame_social_module_0".equals(tag)) {
            return new PregameSocialModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_social_module is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMESWITCHHEADERMODULE: {
          if ("layout/pregame_switch_header_module_0".equals(tag)) {
            return new PregameSwitchHeaderModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_switch_header_module is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMETITLEHEADERMODULE: {
          if ("layout/pregame_title_header_module_0".equals(tag)) {
            return new PregameTitleHeaderModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_title_header_module is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMETOPSCOREITEM: {
          if ("layout/pregame_top_score_item_0".equals(tag)) {
            return new PregameTopScoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_top_score_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PREGAMETUTORIALHEADERMODULE: {
          if ("layout/pregame_tutorial_header_module_0".equals(tag)) {
            return new PregameTutorialHeaderModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pregame_tutorial_header_module is invalid. Received: " + tag);
        }
        case  LAYOUT_RANKDESCRIPTIONITEM: {
          if ("layout/rank_description_item_0".equals(tag)) {
            return new RankDescriptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rank_description_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RANKDESCRIPTIONITEMNEW: {
          if ("layout/rank_description_item_new_0".equals(tag)) {
            return new RankDescriptionItemNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rank_description_item_new is invalid. Received: " + tag);
        }
        // This is the last local index, 35. A new layout would take 36 and needs its own case
        // added after this one.
        case  LAYOUT_TOOLBARLABELALIGNLEFTPINNEDBINDINGLAYOUT: {
          if ("layout/toolbar_label_align_left_pinned_binding_layout_0".equals(tag)) {
            return new ToolbarLabelAlignLeftPinnedBindingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_label_align_left_pinned_binding_layout is invalid. Received: " + tag);
        }
      }
    }
    // The switch above returns or throws on every index from 1 to 35. So control only reaches here
    // when the lookup gave 0.
    return null;
  }

  /**
   * Multi-root variant of `getDataBinder`. For every input it either returns null or throws. No
   * layout in this class is built from several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so `views[0]` below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same local-index test as the single-view method; ids not in the table skip straight
    // to `return null`.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined. The other roots in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // This throw mirrors the single-view method. A known layout whose first root has no tag
        // fails here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts, and for known layouts whose first root carries a tag. Neither
    // case builds a binding.
    return null;
  }

  /**
   * Reverse of the tag check in `getDataBinder`: turns a tag string such as
   * "layout/pregame_skill_item_0" back into `R.layout.pregame_skill_item`. It returns 0 for null
   * or unknown tags.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null guard keeps the null tag away from the `HashMap` lookup and gives the same 0 result
    // as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // This first access to `InnerLayoutIdLookup` triggers its static initializer. The tag table is
    // therefore built only when this method is first called.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The `Integer` is unboxed only after the null check, so an unknown tag such as
    // "layout/unknown_0" returns 0 instead of throwing `NullPointerException`.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the variable name for a numeric binding id. For example, 14 gives "viewModel" and 0
   * gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // `SparseArray.get` returns null for a missing key. Any id outside 0 to 14, such as 15 or -1,
    // makes this method return null, and that null is passed on unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns four mappers from the libraries this app depends on. A new list and new mapper
   * instances are created on every call, and the order of the `add` calls sets their order in the
   * list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 4 matches the four `add` calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.linecorp.linesdk.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the binding variable names. Because it is a nested static class, its table is
   * built only when `convertBrIdToString` first touches `sKeys`.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 15 covers ids 0 to 14, which are filled densely below with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Id 0 maps to "_all"; the other fourteen names follow in alphabetical order from id 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "color");
      sKeys.put(2, "favoriteIcon");
      sKeys.put(3, "fbID");
      sKeys.put(4, "gameName");
      sKeys.put(5, "item");
      sKeys.put(6, "obj");
      sKeys.put(7, "position");
      sKeys.put(8, "score");
      sKeys.put(9, "scorePosition");
      sKeys.put(10, "showSeparator");
      sKeys.put(11, "skill");
      sKeys.put(12, "topScore");
      sKeys.put(13, "userName");
      // The highest id is 14. A new variable name would take 15, and the capacity above would grow
      // automatically if it were not raised.
      sKeys.put(14, "viewModel");
    }
  }

  /**
   * Holder class for the tag-to-layout table used by `getLayoutId`. It is built on first access,
   * and its 35 keys must match the 35 tag literals checked in the single-view `getDataBinder`.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A capacity of 35 is the initial table size passed to `HashMap`, not a limit on entries. The
     * map grows if more keys are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Each key is "layout/" plus the resource name plus "_0", the same form as the string in
      // each switch case. For example, this entry maps "layout/activity_game_score_trend_0" to
      // `R.layout.activity_game_score_trend`.
      sKeys.put("layout/activity_game_score_trend_0", com.quamelio.peak.app.R.layout.activity_game_score_trend);
      sKeys.put("layout/activity_html_tutorial_player_0", com.quamelio.peak.app.R.layout.activity_html_tutorial_player);
      sKeys.put("layout/activity_lottie_tutorial_player_0", com.quamelio.peak.app.R.layout.activity_lottie_tutorial_player);
      sKeys.put("layout/activity_pregame_0", com.quamelio.peak.app.R.layout.activity_pregame);
      sKeys.put("layout/activity_pregame_ranks_0", com.quamelio.peak.app.R.layout.activity_pregame_ranks);
      sKeys.put("layout/activity_pregame_ranks_new_0", com.quamelio.peak.app.R.layout.activity_pregame_ranks_new);
      sKeys.put("layout/activity_tutorial_player_0", com.quamelio.peak.app.R.layout.activity_tutorial_player);
      sKeys.put("layout/activity_upsell_default_0", com.quamelio.peak.app.R.layout.activity_upsell_default);
      sKeys.put("layout/fragment_ranks_progression_0", com.quamelio.peak.app.R.layout.fragment_ranks_progression);
      sKeys.put("layout/pregame_about_to_rank_up_module_0", com.quamelio.peak.app.R.layout.pregame_about_to_rank_up_module);
      sKeys.put("layout/pregame_best_score_header_module_0", com.quamelio.peak.app.R.layout.pregame_best_score_header_module);
      sKeys.put("layout/pregame_challenge_module_0", com.quamelio.peak.app.R.layout.pregame_challenge_module);
      sKeys.put("layout/pregame_dec_cambridge_header_module_0", com.quamelio.peak.app.R.layout.pregame_dec_cambridge_header_module);
      sKeys.put("layout/pregame_dec_science_header_module_0", com.quamelio.peak.app.R.layout.pregame_dec_science_header_module);
      sKeys.put("layout/pregame_header_layout_0", com.quamelio.peak.app.R.layout.pregame_header_layout);
      sKeys.put("layout/pregame_leaderboard_header_0", com.quamelio.peak.app.R.layout.pregame_leaderboard_header);
      sKeys.put("layout/pregame_leaderboard_item_0", com.quamelio.peak.app.R.layout.pregame_leaderboard_item);
      sKeys.put("layout/pregame_new_game_header_module_0", com.quamelio.peak.app.R.layout.pregame_new_game_header_module);
      sKeys.put("layout/pregame_rank_header_module_0", com.quamelio.peak.app.R.layout.pregame_rank_header_module);
      sKeys.put("layout/pregame_rating_header_module_0", com.quamelio.peak.app.R.layout.pregame_rating_header_module);
      sKeys.put("layout/pregame_recent_score_item_0", com.quamelio.peak.app.R.layout.pregame_recent_score_item);
      sKeys.put("layout/pregame_scores_module_0", com.quamelio.peak.app.R.layout.pregame_scores_module);
      sKeys.put("layout/pregame_seasonal_countdown_module_0", com.quamelio.peak.app.R.layout.pregame_seasonal_countdown_module);
      sKeys.put("layout/pregame_seasonal_header_module_0", com.quamelio.peak.app.R.layout.pregame_seasonal_header_module);
      sKeys.put("layout/pregame_seasonal_module_0", com.quamelio.peak.app.R.layout.pregame_seasonal_module);
      sKeys.put("layout/pregame_skill_item_0", com.quamelio.peak.app.R.layout.pregame_skill_item);
      sKeys.put("layout/pregame_skills_module_0", com.quamelio.peak.app.R.layout.pregame_skills_module);
      sKeys.put("layout/pregame_social_module_0", com.quamelio.peak.app.R.layout.pregame_social_module);
      sKeys.put("layout/pregame_switch_header_module_0", com.quamelio.peak.app.R.layout.pregame_switch_header_module);
      sKeys.put("layout/pregame_title_header_module_0", com.quamelio.peak.app.R.layout.pregame_title_header_module);
      sKeys.put("layout/pregame_top_score_item_0", com.quamelio.peak.app.R.layout.pregame_top_score_item);
      sKeys.put("layout/pregame_tutorial_header_module_0", com.quamelio.peak.app.R.layout.pregame_tutorial_header_module);
      sKeys.put("layout/rank_description_item_0", com.quamelio.peak.app.R.layout.rank_description_item);
      sKeys.put("layout/rank_description_item_new_0", com.quamelio.peak.app.R.layout.rank_description_item_new);
      // The last entry pairs with local index 35. A duplicate key added after it would silently
      // replace the earlier value, because `HashMap.put` overwrites.
      sKeys.put("layout/toolbar_label_align_left_pinned_binding_layout_0", com.quamelio.peak.app.R.layout.toolbar_label_align_left_pinned_binding_layout);
    }
  }
}
