/*
 * Single-callback contract for reacting to a locale change, given its event.
 */
package com.quamelio.peak.app.flowcontroller.language;

public interface ILocaleChangedListener {
	
	public void handleLocaleChanged(OnLocaleChangedEvent event);
	
}
