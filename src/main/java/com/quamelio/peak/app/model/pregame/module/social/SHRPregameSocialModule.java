/*
 * Pregame card comparing the player with friends on a leaderboard. It holds observable footer
 * fields and an observable leaderboard list that the layout binds to, plus an item binding that
 * picks a header or row layout for each element. displaySocialModuleFooter chooses one footer
 * message by priority from the login state and two error flags. orderedChallengeList sorts rows by
 * score and writes rank labels, and orderLeaderBoardList cuts a full board down to six visible
 * rows around the current user. The header icon, tint and title colour depend on whether the
 * current user has registered.
 */
package com.quamelio.peak.app.model.pregame.module.social;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.pregame.module.SHRBasePregameModule;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.domain.user.model.User;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class SHRPregameSocialModule extends SHRBasePregameModule {

    private static final String TAG = "SHRPregameSocialModule";
    /**
     * Number of rows in the visible leaderboard window, whichever branch of orderLeaderBoardList
     * builds it.
     */
    private static final int LEADER_BOARD_MAX_N_USERS = 6;

    private final ObservableBoolean shouldShowErrorFooter = new ObservableBoolean();
    private final ObservableInt footerImageResId = new ObservableInt();
    private final ObservableField<String> footerTitle = new ObservableField<>();
    private final ObservableField<String> footerDesc = new ObservableField<>();
    /**
     * Set by orderLeaderBoardList when the user sits below the top rows, so the row binding can
     * mark the break between the top three and the user's block.
     */
    private boolean shouldShowSeparator;
    private final OnItemBind<SHRSocialModuleLeaderBoardBaseElement> leaderBoardItemBinding = new OnItemBind<SHRSocialModuleLeaderBoardBaseElement>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, SHRSocialModuleLeaderBoardBaseElement item) {
            // Only friend elements get the item layout; any other element, such as the header row
            // built in addLeaderBoardHeader, gets the header layout.
            int layoutId = R.layout.pregame_leaderboard_header;
            if (item instanceof SHRSocialModuleLeaderBoardFriendElement) {
                layoutId = R.layout.pregame_leaderboard_item;
            }

            // Every row also receives the header colour plus the current user's name and fb uid;
            // the separator extra is true only at position 4, and only when shouldShowSeparator
            // was set.
            itemBinding.clearExtras().set(5, layoutId)
                    .bindExtra(1, headerColor)
                    .bindExtra(13, userService.getUser().getName())
                    .bindExtra(3, userService.getUser().getFbUid())
                    .bindExtra(10, shouldShowSeparator && position == 4);
        }
    };
    private boolean socialDisabledAndNoFriends = false;
    private boolean connectionOrNetworkError = false;
    private IGameService gameService;
    private IUserService userService;

    private ObservableArrayList<SHRSocialModuleLeaderBoardBaseElement> socialLeaderBoardList = new ObservableArrayList<>();
    private int headerColor;

    public SHRPregameSocialModule(Context context, SHRGameSession gameSession, IGameService gameService, IUserService user, int headerColor) {
        super(context, gameSession);
        this.gameService = gameService;
        this.userService = user;
        this.headerColor = headerColor;
        this.layoutId = R.layout.pregame_social_module;

        gameSession.getWorkoutPlanId();
    }

    private void displaySocialModuleFooter() {

        Boolean isUserLoggedIn = userService.getUser().hasRegistered();

        // The error footer is shown when any of the three conditions holds; the branches below
        // pick its content in priority order: guest login first, then social disabled, then
        // network error.
        shouldShowErrorFooter.set(socialDisabledAndNoFriends || connectionOrNetworkError || !isUserLoggedIn);

        if (!isUserLoggedIn) {
            footerImageResId.set(R.drawable.locked_comparison_illustration);
            footerTitle.set(ResUtils.getStringResource(context, R.string.guest_login_social_pre_game_card_title));
            footerDesc.set(ResUtils.getStringResource(context, R.string.guest_login_social_pre_game_card_description));

            return;
        }

        if (socialDisabledAndNoFriends) {
            footerImageResId.set(R.drawable.social_train_with_friends_illustration);
            footerTitle.set(ResUtils.getStringResource(context, R.string.social_challenge_pregame_connect_title));
            footerDesc.set(ResUtils.getStringResource(context, R.string.social_challenge_pregame_connect_desc));

            return;
        }

        if (connectionOrNetworkError) {
            footerImageResId.set(R.drawable.connection_error_illustration);
            footerTitle.set(ResUtils.getStringResource(context, R.string.pregame_social_card_footer_nw_error_title));
            footerDesc.set(ResUtils.getStringResource(context, R.string.pregame_social_card_footer_nw_error_subtitle));

            return;
        }
    }

    @Override
    public boolean shouldShow() {
        return shouldShow;
    }

    private ObservableArrayList<SHRSocialModuleLeaderBoardBaseElement> orderLeaderBoardList(ObservableArrayList<SHRSocialModuleLeaderBoardBaseElement> fullLeaderBoard) {

        // Stays 0 when the user's fb id is not found, which leads into the top-of-list branch.
        int userIndex = 0;
        for (SHRSocialModuleLeaderBoardBaseElement user : fullLeaderBoard) {

            // Matching ignores case, and elements without an fb id are skipped.
            if (null != user.getFbID() && user.getFbID().equalsIgnoreCase(userService.getUser().getFbUid())) {
                userIndex = fullLeaderBoard.indexOf(user);
                break;
            }
        }

        ObservableArrayList<SHRSocialModuleLeaderBoardBaseElement> viewportLeaderBoard = new ObservableArrayList<SHRSocialModuleLeaderBoardBaseElement>();

        //If the user is within the top of the list we just fill from the top
        if (userIndex < 6) {
            // Takes at most six rows: a board of 4 gives 4 rows, and a board of 10 gives rows 0 to
            // 5.
            int maxIndex = fullLeaderBoard.size() < 6 ? fullLeaderBoard.size() : LEADER_BOARD_MAX_N_USERS;

            for (int i = 0; i < maxIndex; i++) {
                viewportLeaderBoard.add(fullLeaderBoard.get(i));
            }

        } else { //Show the top three, then the user and the two players above them
            shouldShowSeparator = true;

            for (int i = 0; i < 3; i++) {
                viewportLeaderBoard.add(fullLeaderBoard.get(i));
            }

            // For userIndex 9 this adds rows 7, 8 and 9 after rows 0 to 2, so the window has six
            // rows with the user last.
            for (int j = userIndex - 2; j <= userIndex; j++) {
                viewportLeaderBoard.add(fullLeaderBoard.get(j));
            }

        }

        return viewportLeaderBoard;
    }

    private void orderedChallengeList(List<SHRSocialModuleLeaderBoardBaseElement> challengeList) {
        // Orders by descending numeric score; an element whose score does not parse as an integer
        // is placed after the other, and the left element is checked first.
        Collections.sort(challengeList, new Comparator<SHRSocialModuleLeaderBoardBaseElement>() {
            @Override
            public int compare(SHRSocialModuleLeaderBoardBaseElement e1, SHRSocialModuleLeaderBoardBaseElement e2) {
                Integer score1 = parseScore(e1.getScore());
                if (score1 == null) {
                    return 1;
                }
                Integer score2 = parseScore(e2.getScore());
                if (score2 == null) {
                    return -1;
                }

                // Example: scores 120 and 95 give 95 - 120 = -25, so 120 sorts first.
                return score2.intValue() - score1.intValue();
            }
        });

        //Rank
        int rank = 1;
        for (SHRSocialModuleLeaderBoardBaseElement user : challengeList) {
            // Ranks follow list order after sorting, start at 1 and are formatted through the rank
            // value string, so tied scores still get distinct ranks.
            user.setRank(String.format(context.getString(R.string.pregame_social_card_column_rank_value), String.valueOf(rank)));
            ++rank;
        }
    }

    private Integer parseScore(String string) {
        try {
            // Yields null for null or non-numeric text, because parseInt throws
            // NumberFormatException for both; the comparator treats null as lowest.
            return Integer.parseInt(string);
        } catch (NumberFormatException nfe) {
            return null;
        }
    }

    private void addLeaderBoardHeader() {

        // Inserted at index 0 so the column labels come before every row; this element is not a
        // friend element, so the binding gives it the header layout.
        this.socialLeaderBoardList.add(0, new SHRSocialModuleLeaderBoardBaseElement(
                ResUtils.getStringResource(context, R.string.pregame_social_card_column_rank_label),
                ResUtils.getStringResource(context, R.string.pregame_social_card_column_name_label),
                ResUtils.getStringResource(context, R.string.pregame_social_card_column_score_label)
        ));
    }

    public void reloadContent() {
        resetLeaderBoardList();
    }

    private void resetLeaderBoardList() {
        // A non-empty list is cleared and replaced by a new instance, so getSocialLeaderBoardList
        // returns a different object afterwards; an empty list is kept as it is.
        if (socialLeaderBoardList != null && !socialLeaderBoardList.isEmpty()) {
            socialLeaderBoardList.clear();
            socialLeaderBoardList = null;
        }
        if (socialLeaderBoardList == null) {
            this.socialLeaderBoardList = new ObservableArrayList<>();
        }
    }

    private String getUserName(User user) {
        StringBuilder builder = new StringBuilder();
        // Yields the first and last name separated by a space, or the first name alone when the
        // last name is null, or the localised "you" text whenever the first name is null.
        if (user.getFirstName() != null) {
            builder.append(user.getFirstName());
            if (user.getLastName() != null) {
                builder.append(" ");
                builder.append(user.getLastName());
            }
        } else {
            String you = ResUtils.getStringResource(context, R.string.brainmap_you);
            builder.append(you);
        }
        return builder.toString();
    }

    public int getHeaderIcon() {
        if (userService.getUser().hasRegistered()) {
            return R.drawable.social_icon;
        }
        return R.drawable.pre_game_card_warning_icon;
    }

    public int getHeaderIconTint() {
        if (userService.getUser().hasRegistered()) {
            return headerColor;
        }
        return 0;
    }

    public int getTitleColor() {
        if (userService.getUser().hasRegistered()) {
            return headerColor;
        }

        // Unregistered users get the default grey title instead of the header colour.
        return ContextCompat.getColor(context, R.color.grey_default);
    }

    public boolean getHasUserRegistered() {
        return userService.getUser().hasRegistered();
    }

    public ObservableArrayList<SHRSocialModuleLeaderBoardBaseElement> getSocialLeaderBoardList() {
        return socialLeaderBoardList;
    }

    public OnItemBind<SHRSocialModuleLeaderBoardBaseElement> getLeaderBoardItemBinding() {
        return leaderBoardItemBinding;
    }

    public ObservableInt getFooterImageResId() {
        return footerImageResId;
    }

    public ObservableField<String> getFooterTitle() {
        return footerTitle;
    }

    public ObservableField<String> getFooterDesc() {
        return footerDesc;
    }

    public ObservableBoolean getShouldShowErrorFooter() {
        return shouldShowErrorFooter;
    }
}
