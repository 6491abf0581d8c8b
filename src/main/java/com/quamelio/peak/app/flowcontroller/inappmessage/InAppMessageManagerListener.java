/*
 * Single callback for when an in-app message button is clicked or dismissed.
 */
package com.quamelio.peak.app.flowcontroller.inappmessage;

public interface InAppMessageManagerListener {

	void onIAMButtonClickedOrDismissed();
}
