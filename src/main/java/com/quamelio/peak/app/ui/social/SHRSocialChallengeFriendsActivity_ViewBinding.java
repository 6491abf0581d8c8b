/*
 * Sets the activity's nine view fields from a root view. ViewFinder.findViewAsType looks up each
 * field by its layout ID, and the field's quoted name and expected widget class are passed along
 * with the ID. Any activity method that uses these widgets, such as loadFriends or
 * showConnectPrompt, needs this constructor to have run first, or those fields are still null.
 */
package com.quamelio.peak.app.ui.social;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;

import binding.ViewFinder;

public class SHRSocialChallengeFriendsActivity_ViewBinding
        implements Unbinder {

    /**
     * Each lookup is made against the source view passed in, so that view must already contain the
     * activity_social_challenge_friends layout with all nine IDs.
     */
    public SHRSocialChallengeFriendsActivity_ViewBinding( SHRSocialChallengeFriendsActivity target, View source ) {
        target.actionBar = ( Toolbar ) ViewFinder.findViewAsType( source,
                R.id.social_challenge_friends_action_bar, "field 'actionBar'", Toolbar.class );
        target.progressBar = ( ProgressBar ) ViewFinder.findViewAsType( source,
                R.id.social_challenge_loading_progressbar, "field 'progressBar'", ProgressBar.class );
        target.friendsListLinearLayout = ( LinearLayout ) ViewFinder.findViewAsType( source,
                R.id.social_challenge_friends_list_linearlayout, "field 'friendsListLinearLayout'", LinearLayout.class );
        target.friendsListHeaderTextView = ( TextView ) ViewFinder.findViewAsType( source,
                R.id.list_section_header_title_textview, "field 'friendsListHeaderTextView'", TextView.class );
        target.friendsListRecyclerView = ( RecyclerView ) ViewFinder.findViewAsType( source,
                R.id.social_challenge_friends_list_recyclerview, "field 'friendsListRecyclerView'", RecyclerView.class );
        target.fbConnectScrollView = ( ScrollView ) ViewFinder.findViewAsType( source,
                R.id.social_challenge_fb_connect_scrollview, "field 'fbConnectScrollView'", ScrollView.class );
        target.fbConnectTitle = ( TextView ) ViewFinder.findViewAsType( source, R.id.fb_connect_title_textview,
                "field 'fbConnectTitle'", TextView.class );
        target.fbConnectDesc = ( TextView ) ViewFinder.findViewAsType( source, R.id.fb_connect_desc_textview,
                "field 'fbConnectDesc'", TextView.class );
        target.fbConnectButton = ( Button ) ViewFinder.findViewAsType( source,
                R.id.fb_connect_button,
                "field 'fbConnectButton'", Button.class );
    }

    /**
     * Does nothing, so the activity's fields keep pointing at the views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
