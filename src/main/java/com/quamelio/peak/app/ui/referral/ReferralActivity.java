/*
 * Screen that hosts ReferralFragment in a single content frame and titles its toolbar by whether
 * the current user is premium. The fragment is placed in onCreate. The toolbar title is set in
 * onResume, so it is recomputed every time the activity comes back to the foreground.
 */
package com.quamelio.peak.app.ui.referral;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils;

import javax.inject.Inject;

public class ReferralActivity extends SHRBaseActivity {

  /**
   * Set by ReferralActivity__MemberInjector and read in onResume to choose the title.
   */
  @Inject
  IUserService userService;

  @BindView(R.id.toolbar)
  protected Toolbar toolbar;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The inflated layout must contain activity_content_framelayout, the container that the
    // fragment transaction below targets.
    setContentView(com.quamelio.peak.ui.components.R.layout.activity_label_left);
    FragmentManager fragmentManager = getSupportFragmentManager();
    ReferralFragment referralFragment = ReferralFragment.newInstance();
    // replace is used rather than add, so whenever onCreate runs again a new fragment instance
    // takes the container's place.
    fragmentManager.beginTransaction()
        .replace(com.quamelio.peak.ui.components.R.id.activity_content_framelayout, referralFragment)
        .commit();
  }

  @Override protected void onResume() {
    super.onResume();

    int titleID;
    // Premium users get the pro share title, and all other users get the plain share title.
    if (userService.getUser().isPremium()) {
      titleID = R.string.home_drawer_menu_share_pro;
    } else {
      titleID = R.string.home_drawer_menu_share;
    }

    initActionBar(toolbar, R.color.peak_blue_default, getString(titleID), true);

    ActionBarUtils.setNoElevation(toolbar);
  }
}
