/*
 * Installs a toolbar as the activity's action bar and sets its up-arrow and home-button flags,
 * which both default to off.
 */
package com.quamelio.peak.ui.components.util.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

fun AppCompatActivity.setupToolbar(
		toolbar: Toolbar,
		homeAsUp: Boolean = false,
		homeButtonEnabled: Boolean = false
) {
	this.setSupportActionBar(toolbar)

	supportActionBar?.setDisplayHomeAsUpEnabled(homeAsUp)

	supportActionBar?.setHomeButtonEnabled(homeButtonEnabled)
}
