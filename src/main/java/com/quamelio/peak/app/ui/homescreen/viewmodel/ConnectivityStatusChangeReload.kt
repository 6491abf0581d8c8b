/*
 * Reloads the view model's home list whenever it is invoked.
 */
package com.quamelio.peak.app.ui.homescreen.viewmodel

internal class ConnectivityStatusChangeReload(private val viewModel: HomeListViewModel) {
    suspend operator fun invoke() {
        viewModel.load()
    }
}
