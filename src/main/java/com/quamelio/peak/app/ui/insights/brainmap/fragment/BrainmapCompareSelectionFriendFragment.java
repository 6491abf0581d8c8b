/*
 * Shows the friends part of the brain map comparison selection by switching between a loading bar,
 * a friends RecyclerView and an fb connect panel inside a ScrollView. User-detail callbacks drive
 * the switch: success shows the list, and failure shows an error dialog chosen by the error's
 * message id. The panel's text views are reused to show a no-friends notice. The view fields are
 * set by BrainmapCompareSelectionFriendFragment_ViewBinding and the two services by the member
 * injector.
 */
package com.quamelio.peak.app.ui.insights.brainmap.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quamelio.game.message.response.SharperUserResponse;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.OnUserDetails;
import com.quamelio.peak.app.model.exception.identity.SHRIdentityException;
import com.quamelio.peak.app.model.statistic.IStatisticsService;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog;
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment;

import javax.inject.Inject;

public class BrainmapCompareSelectionFriendFragment extends SHRBaseFragment implements View.OnClickListener, OnUserDetails, PopUpDialog.Listener {

    private static final String TAG = "SelectionFriendFragment";

    @Inject
    IUserService userService;

    @Inject
    IStatisticsService statisticsService;

    /**
     * The view fields below are null until bound and again after unbind, so the display helpers
     * may only run while the view exists.
     */
    @BindView(R.id.brainmap_compare_selection_friends_list_recyclerview)
    RecyclerView friendsListRecyclerView;

    @BindView(R.id.brainmap_compare_selection_friends_loading_progressbar)
    ProgressBar friendsListLoadingProgressBar;

    @BindView(R.id.brainmap_compare_selection_friends_fb_connect_scrollview)
    ScrollView fbConnectScrollView;

    @BindView(R.id.fb_connect_button)
    Button fbConnectButton;

    @BindView(R.id.fb_connect_disclaimer_textview)
    TextView fbConnectDisclaimerTextView;

    @BindView(R.id.fb_connect_title_textview)
    TextView fbConnectTitle;

    @BindView(R.id.fb_connect_subtitle_textview)
    TextView fbConnectSubtitleTextView;

    public static BrainmapCompareSelectionFriendFragment newInstance() {
        BrainmapCompareSelectionFriendFragment fragment = new BrainmapCompareSelectionFriendFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must hold all seven ids bound in
        // BrainmapCompareSelectionFriendFragment_ViewBinding, because each lookup there is
        // required.
        return inflater.inflate(R.layout.insights_brainmap_compare_selection_friends_fragment, container, false);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean automaticScreenEvents() {
        return false;
    }

    /**
     * List state: the progress bar and connect panel are hidden, and only the RecyclerView shows.
     */
    private void displayFriendsList() {
        hideProgressBar();
        friendsListRecyclerView.setVisibility(View.VISIBLE);

        fbConnectScrollView.setVisibility(View.GONE);
    }

    private void hideFriendsList() {
        friendsListRecyclerView.setVisibility(View.GONE);
    }

    private void showProgressBar() {
        friendsListLoadingProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        friendsListLoadingProgressBar.setVisibility(View.GONE);
    }

    /**
     * Hides the connect panel and shows the progress bar; the list's visibility is left as it was.
     */
    private void startFacebookConnectFlow() {
        fbConnectScrollView.setVisibility(View.GONE);
        showProgressBar();
    }

    /**
     * Turns the connect panel into a no-friends notice by replacing its title and subtitle text
     * and hiding the button and disclaimer. It then shows the panel and hides the list and
     * progress bar. No method in this class restores the original texts or the hidden button and
     * disclaimer.
     */
    private void displayNoFriendsView() {
        fbConnectTitle.setText(R.string.social_no_friends_title);
        fbConnectTitle.setVisibility(View.VISIBLE);
        fbConnectButton.setVisibility(View.GONE);
        fbConnectDisclaimerTextView.setVisibility(View.GONE);
        fbConnectSubtitleTextView.setText(R.string.social_no_friends_subtitle);

        hideProgressBar();
        fbConnectScrollView.setVisibility(View.VISIBLE);
        friendsListRecyclerView.setVisibility(View.GONE);
    }

    // OnUserDetails implementation

    @Override
    public void onUserDetailsSuccess(SharperUserResponse userDetails, String userServerId) {
        // A successful user-details reply switches straight to the list state.
        displayFriendsList();
    }

    @Override
    public void onUserDetailsFailed(int errorMessage) {
        // Wraps the bare message id in an SHRIdentityException so both failure paths share the
        // dialog choice below.
        onUserDetailsFailed(new SHRIdentityException(errorMessage));
    }

    @Override
    public void onUserDetailsFailed(SHRIdentityException exception) {
        // An identifier of 0 shows the generic login-error dialog and returns early. Any other
        // value is handed to showFbErrorMessage as the message to show. Both calls use
        // getActivity(), which returns null once the fragment is detached.
        int errorMessage = exception.code.errorMessageIdentifier;
        if (errorMessage == 0) {
            PopUpDialogHelper.showFbLoginErrorMessage(getActivity());
            return;
        }

        PopUpDialogHelper.showFbErrorMessage(getActivity(), errorMessage);
    }

    @Override
    public void onPopUpDialogClickMainButton(String tag, Intent intent) {
        // tag must be non-null, since a switch on a null String throws NullPointerException. Tags
        // other than the single case fall through with no effect.
        switch (tag) {
            case "facebookLoginError": {

                break;
            }
        }
    }

    @Override
    public void onPopUpDialogClickAlternativeButton(String tag, Intent intent) {
        switch (tag) {
            case "facebookLoginError": {

                break;
            }
        }
    }
}
