/*
 * Holds the title header's game and category names and its favorite state, and keeps a bindable
 * star icon in step with that state. A favorite tap always reaches the listener first. Only when
 * favoriting is not disabled does it flip isFavorite, recompute the icon and signal data binding.
 */
package com.quamelio.peak.app.model.pregame.header.module

import androidx.databinding.Bindable
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.pregame.header.SHRBasePregameHeaderModule
import com.quamelio.peak.app.ui.gameloop.pregame.IModuleActionsListener

class PregameTitleHeaderModule(
        val gameName: String,
        val categoryName: String,
        val showFavorite: Boolean,
        var isFavorite: Boolean,
        val isFavoriteDisabled: Boolean,
        val showSeparator: Boolean = true,
        val listener: IModuleActionsListener
) : SHRBasePregameHeaderModule(R.layout.pregame_title_header_module) {

    @Bindable
    var favoriteIcon: Int = setFavoriteIcon()

    fun onFavoriteIconClick() {
        listener.onFavoriteIconClick()
        if (!isFavoriteDisabled) {
            isFavorite = !isFavorite
            favoriteIcon = setFavoriteIcon()
            // The icon is recomputed before this call, so observers read the new drawable rather
            // than the old one.
            notifyPropertyChanged(2)
        }
    }

    private fun setFavoriteIcon(): Int {
        return if (isFavorite) R.drawable.ic_star_filled else R.drawable.ic_star_stroke
    }
}
