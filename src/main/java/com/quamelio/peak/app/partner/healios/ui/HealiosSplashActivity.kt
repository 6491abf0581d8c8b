/*
 * A minimal splash screen for the partner flow that shows its layout and closes itself when the OK
 * button is tapped.
 */
package com.quamelio.peak.app.partner.healios.ui

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.quamelio.peak.app.R

class HealiosSplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activiy_healios_splash)
        findViewById<Button>(R.id.healios_splash_ok_button).setOnClickListener { finish() }
    }
}
