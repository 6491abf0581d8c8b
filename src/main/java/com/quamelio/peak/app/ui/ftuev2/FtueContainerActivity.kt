/*
 * Hosts the first-run content and prefetches the limited-popup decisions off the main thread once
 * the activity is started. When a content view exists, the prefetch waits for its posted callback
 * and a short delay; otherwise it runs immediately. The activity finishes only when the main
 * button of the "closingAppWarningDialog" popup is clicked.
 */
package com.quamelio.peak.app.ui.ftuev2

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.billingnew.ftue.FtueLimitedPopupDecisionProvider
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FtueContainerActivity : SHRBaseActivity(), PopUpDialog.Listener {
    @Inject lateinit var limitedPopupDecisionProvider: FtueLimitedPopupDecisionProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ftue_container)

        // Suspends while the activity is below STARTED and is cancelled with lifecycleScope when
        // the activity is destroyed.
        lifecycleScope.launchWhenStarted {
            val content = window.decorView.findViewById<View>(android.R.id.content)
            if (content != null) {
                // Prefetch once the content view has been laid out, shortly delayed
                content.post {
                    // The posted runnable runs outside the outer coroutine, so a new
                    // lifecycle-bound coroutine is needed to call delay.
                    lifecycleScope.launchWhenStarted {
                        delay(150)
                        withContext(Dispatchers.IO) {
                            // Dispatchers.IO keeps prefetchAll off the main thread.
                            limitedPopupDecisionProvider.prefetchAll()
                        }
                    }
                }
            } else {
                // With no content view there is nothing to wait for, so the prefetch runs at once
                // without the delay.
                withContext(Dispatchers.IO) {
                    limitedPopupDecisionProvider.prefetchAll()
                }
            }
        }
    }

    override fun onPopUpDialogClickMainButton(dialogTag: String?, data: Intent?) {
        // Main-button clicks on any other tag are ignored, and the alternative button does nothing
        // for any tag.
        if (dialogTag == "closingAppWarningDialog") {
            finish()
        }
    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String?, data: Intent?) {}
}
