/*
 * Builds the app's root Toothpick dependency-injection scope. It opens a scope named by the
 * Application, installs the app, Android, database, network and data-layer modules into it, and
 * then switches Toothpick to its production configuration. Callers receive the scope and resolve
 * dependencies from it.
 */
package com.quamelio.peak.app.di

import android.app.Application
import com.quamelio.peak.app.SHRAppModule
import com.quamelio.peak.app.data.brainteasers.di.BrainteaserDomainDependencyModule
import com.quamelio.peak.app.data.ftuev2.di.FtueRevampDependencyModule
import com.quamelio.peak.app.data.network.di.NetworkDependencyModule
import com.quamelio.peak.app.ftuegrouping.di.ScreenGroupingDependencyModule
import com.quamelio.peak.common.android.util.di.CommonAndroidDependencyInjectionModule
import com.quamelio.peak.data.common.di.CommonDataDependencyModule
import com.quamelio.peak.data.common.local.room.PeakDatabaseDependencyModule
import com.quamelio.peak.data.di.AssessmentsDependencyModule
import com.quamelio.peak.data.di.BillingDataDependencyModule
import com.quamelio.peak.data.di.BrainteaserDataDependencyModule
import com.quamelio.peak.data.di.FavoritesDependencyModule
import com.quamelio.peak.data.di.GameDataDependencyModule
import com.quamelio.peak.data.di.ProductDependencyModule
import toothpick.Scope
import toothpick.Toothpick
import toothpick.configuration.Configuration

object DependencyInjectionHelper {

    @JvmStatic
    fun initialiseGraph(application: Application): Scope {
        // The Application instance is the scope name, so opening it again with the same object
        // returns the same scope instead of a new one.
        val scope = Toothpick.openScopes(application)
        scope.installModules(
            SHRAppModule(application),
            CommonAndroidDependencyInjectionModule(),
            PeakDatabaseDependencyModule(application),
            NetworkDependencyModule(),
            FtueRevampDependencyModule(application),
            ScreenGroupingDependencyModule(application),

            BillingDataDependencyModule(),
            GameDataDependencyModule(application),
            ProductDependencyModule(),
            BrainteaserDataDependencyModule(),
            BrainteaserDomainDependencyModule(),
            CommonDataDependencyModule(),
            FavoritesDependencyModule(application),
            AssessmentsDependencyModule()
        )

        // This runs after the scope is opened, so the single-root check does not block it. From
        // here on, opening another, unrelated root scope raises an error.
        Toothpick.setConfiguration(Configuration.forProduction().preventMultipleRootScopes())

        return scope
    }
}
