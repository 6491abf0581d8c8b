/*
 * Keeps one shared instance that reports whether a split module is installed, using the
 * SplitInstallManager it creates from its context. initInstance must run before getInstance; each
 * call replaces the instance.
 */
package com.quamelio.peak.app.util.dynamic_module

import android.content.Context

import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory

import java.util.Locale

class DynamicModuleManager(
    private var context: Context
) {

    companion object {
        private var instance: DynamicModuleManager? = null

        /**
         * Throws NullPointerException if initInstance has not run yet.
         */
        fun getInstance(): DynamicModuleManager {
            return this.instance!!
        }

        fun initInstance(context: Context) {
            instance = DynamicModuleManager(context)
        }
    }

    private var splitInstallManager: SplitInstallManager? = SplitInstallManagerFactory.create(context)

    fun isGameInstalled(identifier: String): Boolean {
        // The identifier is lowercased with the root locale before lookup, so "ABC" is matched
        // as "abc".
        return splitInstallManager!!.installedModules.contains(identifier.lowercase(Locale.ROOT))
    }
}
