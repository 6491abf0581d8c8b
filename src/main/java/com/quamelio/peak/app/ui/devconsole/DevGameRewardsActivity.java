package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.ui.gamerewards.SHRGameRewardsActivity;

/**
 * DevGameRewardsActivity
 * {@code SHRGameRewardsActivity} used for developer purposes
 */
public class DevGameRewardsActivity extends SHRGameRewardsActivity {
}
