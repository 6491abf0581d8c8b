/*
 * Shows which of the user's Facebook friends can be challenged, or a prompt to connect Facebook
 * when the friend data isn't ready. onCreate and onUserResponse both check
 * socialService.isFacebookFriendsReady and then call either loadFriends or showConnectPrompt.
 * loadFriends passes this activity to the service as the listener, and onFriendsLoaded sorts and
 * displays whatever list comes back. The connect button either turns on social features first or
 * starts a Facebook login through startChallengeConnect, and Android's login result is passed on
 * to the service's CallbackManager in onActivityResult.
 */
package com.quamelio.peak.app.ui.social;

import compat.ColorResources;
import util.ErrorMessages;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import errors.FacebookError;

import butterknife.BindView;

import com.quamelio.game.message.response.SharperUserResponse;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.social.SHRFriend;
import com.quamelio.peak.app.model.social.SocialService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.util.annotations.Nullable;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.facebook.CallbackManager;

import connect.SHRExternalConnectSource;

import listeners.ConnectionListener;
import listeners.FriendSelectionListener;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import sorting.FriendSorter;

import toolbar.ToolbarHelper;

import events.SocialEventListener;

import common.Dialogs;
import common.FriendsListHost;

import comparison.ComparisonCallback;
import comparison.ComparisonListener;

import adapters.FriendsAdapter;

public class SHRSocialChallengeFriendsActivity extends SHRBaseActivity
        implements View.OnClickListener, SocialEventListener, ConnectionListener, FriendsListHost.FriendsListener, FriendSelectionListener,
        ComparisonCallback {

    public static final int DEFAULT_FLAG = 0x00000000;

    @BindView(R.id.social_challenge_friends_action_bar)
    public Toolbar actionBar;
    @BindView(R.id.social_challenge_loading_progressbar)
    public ProgressBar progressBar;
    @BindView(R.id.social_challenge_friends_list_linearlayout)
    public LinearLayout friendsListLinearLayout;
    @BindView(R.id.list_section_header_title_textview)
    public TextView friendsListHeaderTextView;
    @BindView(R.id.social_challenge_friends_list_recyclerview)
    public RecyclerView friendsListRecyclerView;

    @BindView(R.id.social_challenge_fb_connect_scrollview)
    public ScrollView fbConnectScrollView;
    @BindView(R.id.fb_connect_title_textview)
    public TextView fbConnectTitle;
    @BindView(R.id.fb_connect_desc_textview)
    public TextView fbConnectDesc;
    @BindView(R.id.fb_connect_button)
    public Button fbConnectButton;

    /**
     * onCreate and the click path read this field, so it must be injected before onCreate runs.
     */
    @Inject
    public SocialService socialService;

    /**
     * Set in onCreate before showConnectPrompt first runs; the connect button uses it as its text
     * colour, so it must be resolved before the prompt is shown.
     */
    public int accentColor;

    @Override
    public void onFriendsLoaded( @Nullable List<SHRFriend> friends ) {
        // A null list changes nothing here, so the progress bar stays visible and the list stays
        // hidden. An empty list is shown as an empty list.
        if ( friends != null ) {
            // Sorts the caller's list in place, so that list is reordered too; an unmodifiable
            // list would make Collections.sort throw UnsupportedOperationException.
            Collections.sort( friends, FriendSorter.COMPARATOR );

            FriendsAdapter adapter = new FriendsAdapter( friends, socialService, this, 2 );
            // 1 is LinearLayoutManager.VERTICAL, and false means the order is not reversed, so the
            // sorted first friend is at the top.
            friendsListRecyclerView.setLayoutManager( new LinearLayoutManager( this, 1, false ) );
            friendsListRecyclerView.setAdapter( adapter );
            // The progress bar is hidden only once the adapter is attached, so the spinner shows
            // until rows can be drawn.
            progressBar.setVisibility( View.GONE );

            friendsListHeaderTextView.setText( R.string.social_challenge_friends_playing );
            friendsListLinearLayout.setVisibility( View.VISIBLE );
        }
    }

    @Override
    public void showFacebookError( int error ) {
        FacebookError facebookError = new FacebookError( error );
        // The prompt comes back first, so the user can retry the connection after dismissing the
        // dialog.
        showConnectPrompt();
        int messageId = ErrorMessages.messageFor( facebookError.type );
        // A message ID of 0 counts as "no specific message", so the generic Facebook login error
        // is shown instead; any other value is used as the string resource.
        if ( messageId == 0 ) {
            Dialogs.showMessage( this, R.string.popup_facebook_login_error_message );
        }
        else {
            Dialogs.showMessage( this, messageId );
        }
    }

    @Override
    public void onFacebookConnectComplete() {
    }

    @Override
    public void onUserResponse( SharperUserResponse sharperUserResponse, String tag ) {
        // The response and tag are ignored; only the service's readiness decides, using the same
        // branch as onCreate.
        if ( socialService.isFacebookFriendsReady() ) {
            loadFriends();
        }
        else {
            showConnectPrompt();
        }
    }

    @Override
    public void onFacebookEvent( String event, Intent data ) {
        switch ( event ) {
            case "facebookLoginError":
                break;
        }
    }

    @Override
    public void onSocialEvent( String externalService, Intent data ) {
        switch ( externalService ) {
            case "facebookLoginError":
                break;
        }
    }

    @Override
    public void onFriendSelected( SHRFriend friend ) {
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void onDataCleared() {
    }

    @Override
    public void onFriendInvited( SHRFriend friend ) {
    }

    /**
     * Sets every text, the button background, the accent text colour and the click listener each
     * time it runs, so calling it again is harmless; it does not hide the progress bar or the
     * friends list.
     */
    public final void showConnectPrompt() {
        // set up the UI
        fbConnectTitle.setText( R.string.social_challenge_connect_details1 );
        fbConnectDesc.setText( R.string.social_challenge_connect_details2 );
        fbConnectDesc.setVisibility( View.VISIBLE );

        // The white drawable is loaded from this activity's resources each time and replaces any
        // background the button had.
        Drawable correctDrawable = getDrawable( R.drawable.white_button );
        fbConnectButton.setBackground( correctDrawable );
        fbConnectButton.setTextColor( accentColor );
        fbConnectButton.setText( R.string.social_challenge_connect_button );
        // This activity becomes the click handler, and onClick acts only when the view's ID
        // matches this button.
        fbConnectButton.setOnClickListener( this );
        fbConnectScrollView.setVisibility( View.VISIBLE );
    }

    /**
     * Hides both the list and the prompt, so only the progress bar shows until onFriendsLoaded
     * gets a list.
     */
    public final void loadFriends() {
        // reset the UI
        friendsListLinearLayout.setVisibility( View.GONE );
        // Hiding the prompt here means it and the list stay hidden while loading runs; only the
        // progress bar is visible.
        fbConnectScrollView.setVisibility( View.GONE );
        progressBar.setVisibility( View.VISIBLE );

        // load FB friends for the user
        socialService.loadFacebookFriends( this, "SHRSocialChallengeFriendsActivity" );
    }

    /**
     * Swaps the prompt for the progress bar while the Facebook login runs, asking for
     * SocialService.FRIENDS_PERMISSIONS. If showFacebookError is called later, it shows the prompt
     * again.
     */
    public final void startChallengeConnect() {
        // reset UI
        fbConnectScrollView.setVisibility( View.GONE );
        progressBar.setVisibility( View.VISIBLE );

        // connect to FB
        socialService.loginToFacebook( this, SHRExternalConnectSource.SHRExternalConnectSourceChallenges, null,
                SocialService.FRIENDS_PERMISSIONS );
    }

    @Override
    public void onConnectNeeded() {
        showConnectPrompt();
    }

    @Override
    public void showFriendCompareError() {
        Dialogs.showMessage( this, R.string.brainmap_compare_friend_error_message );
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // The result is passed to the service's callback manager only when one exists; otherwise
        // only the superclass sees it.
        CallbackManager callbackManager = socialService.callbackManager;
        if ( callbackManager != null ) {
            callbackManager.onActivityResult( requestCode, resultCode, data );
        }
    }

    @Override
    public void onClick( View v ) {
        // we only use this for the connect button
        if ( v.getId() == fbConnectButton.getId() ) {
            // When social features are off, this branch only turns them on, with a
            // ComparisonListener wrapping this activity; the login is not started on this click.
            if ( !socialService.isSocialEnabled() ) {
                socialService.setSocialEnabled( true, 1, new ComparisonListener( this ),
                        "SHRSocialChallengeFriendsActivity" );
            }
            else {
                startChallengeConnect();
            }
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_social_challenge_friends );

        Object lock = ColorResources.lock;
        // Resolved before the toolbar and the connect prompt are set up, because both use the
        // accent colour.
        accentColor = ColorResources.ColorResolver.getColor( this, R.color.peak_blue_default );
        String toolbarTitle = ResUtils.getStringResource( this, R.string.social_challenge_connect_header, new Object[0] );
        ToolbarHelper.setUpToolbar( this, actionBar, toolbarTitle, accentColor, true );
        ToolbarHelper.styleToolbar( this, actionBar );

        // The first screen depends on the service's state at creation: either the friends load
        // right away or the connect prompt is shown.
        if ( socialService.isFacebookFriendsReady() ) {
            loadFriends();
        }
        else {
            showConnectPrompt();
        }
    }
}
