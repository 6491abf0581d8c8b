/*
 * Callback for child fragments to report a back press with a skill identifier.
 */
package com.quamelio.peak.app.ui.gameloop.advtraining;

public interface IChildrenFragmentsListener {

    void onBackPressed(String gameSkillID);

}
