/*
 * Acts as a general host that shows whichever fragment class is named in its intent. getIntent
 * stores the destination's class name and an optional argument bundle. onCreate reads them back,
 * builds the fragment by reflection and adds it once, passing the bundle on as its arguments.
 */
package com.quamelio.peak.app.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.quamelio.peak.app.R
import com.quamelio.peak.app.compose.Constant.KEY_BUNDLE
import com.quamelio.peak.app.compose.Constant.KEY_DESTINATION
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity

class ComposeActivity : SHRBaseActivity() {

    companion object {
        fun getIntent(context: Context, destination: ComposeDestination, bundle: Bundle? = null): Intent {
            return Intent(context, ComposeActivity::class.java).apply {
                putExtra(KEY_DESTINATION, destination.className)
                // A null bundle leaves getBundleExtra returning null, so the fragment then gets no
                // arguments.
                putExtra(KEY_BUNDLE, bundle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compose)
        // Throws IllegalStateException if the intent has no destination, for example when it was
        // not built with getIntent.
        val destination = checkNotNull(intent.getStringExtra(KEY_DESTINATION))
        val destinationArguments = intent.getBundleExtra(KEY_BUNDLE)

        // Adds the fragment only on first creation, because a recreated activity gets its fragment
        // back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(
                    R.id.fragment_container_view,
                    (Class.forName(destination).getDeclaredConstructor().newInstance() as Fragment)
                        .apply { arguments = destinationArguments })
            }
        }
    }
}
