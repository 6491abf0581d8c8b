package com.quamelio.peak.app.ftuegrouping.flow

import com.quamelio.peak.app.ftuegrouping.model.LoadedScreen

/**
 * Page state for one grouped screen flow: the loaded screens plus the current page index.
 *
 * Jump targets are keyed by `screenVariantName`.
 */
class GroupScreenPager(private val screens: List<LoadedScreen>) {

    var index: Int = 0
        private set

    val size: Int get() = screens.size
    /**
     * This is null only when there are no screens, because every move keeps index within bounds.
     */
    val current: LoadedScreen? get() = screens.getOrNull(index)
    val isAtStart: Boolean get() = index == 0

    fun advance(): PageResult =
        if (index >= screens.lastIndex) {
            PageResult.GroupFinished
        } else {
            index += 1
            PageResult.Moved(screens[index])
        }

    fun goBack(): PageResult =
        if (index == 0) {
            PageResult.AtStart
        } else {
            index -= 1
            PageResult.Moved(screens[index])
        }

    /** Jump to the *first* screen whose variant matches; the index is left unchanged if none matches. */
    fun jump(screenVariantName: String): PageResult {
        // Later screens that share a variant name can only be reached by advance or goBack.
        val target = screens.indexOfFirst { it.screenVariantName == screenVariantName }
        return if (target < 0) {
            PageResult.InvalidDestination(screenVariantName)
        } else {
            index = target
            PageResult.Moved(screens[target])
        }
    }

    sealed interface PageResult {
        data class Moved(val screen: LoadedScreen) : PageResult
        data object AtStart : PageResult
        data object GroupFinished : PageResult
        data class InvalidDestination(val destination: String) : PageResult
    }
}
