/*
 * Anything that can name itself by a screen id, which the shown and hidden events copy.
 */
package com.quamelio.peak.app.navigation.screen;

public interface IScreen {

    String getScreenId();
}
