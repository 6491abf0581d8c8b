/*
 * Builds an off-screen card showing a performance score and one bar per category, then draws it to
 * a bitmap and hands it to a share flow. shareAchievementsCard drives everything.
 * generateShareBitmap inflates the card, and generateSharePerformanceLayout fills in the title,
 * score, progress bar and category rows. The root is then measured, laid out and drawn. The view
 * is never attached to a window, so it must be measured and laid out before it is drawn, and each
 * share inflates a fresh card.
 */
package com.quamelio.peak.app.ui.performancev2.viewcomponent

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap

import com.quamelio.peak.app.R
import com.quamelio.peak.app.databinding.CardPerformanceShareBinding
import com.quamelio.peak.app.databinding.RowBarChartPerformanceShareBinding
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.util.bitmap.compressAndShareWithIntent
import com.quamelio.peak.common.android.util.extensions.screenDimensions
import com.quamelio.peak.common.android.util.extensions.inflateLayout
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.ui.components.util.view.getDefaultColor
import com.quamelio.peak.ui.components.viewcomponents.category.CategoryComparativeProgressComponent

/**
 * The inputs are fixed at construction, and every share call reads them again, so one instance can
 * be shared repeatedly with the same content.
 */
class PerformanceShareViewComponent(
    private val context: Context,
    private var userService: IUserService,
    private val pbsScore: Int,
    private val listCategoryCompareViewComponents: List<CategoryComparativeProgressComponent.State>
) {

    fun shareAchievementsCard() {
        // A new bitmap is built on each call and passed, with the chooser title resource and
        // FILE_NAME, to the sharing extension.
        generateShareBitmap().compressAndShareWithIntent(
            context,
            R.string.insights_share_brainmap_chooser_title,
            FILE_NAME
        )
    }

    private fun generateShareBitmap(): Bitmap {
        return context.inflateLayout { layoutInflater ->
            return@inflateLayout CardPerformanceShareBinding.inflate(
                layoutInflater
            )
        }.run {
            // also returns the root view, so drawToBitmap draws the root, while the binding
            // receiver of run is what gets filled in.
            root.also {
                generateSharePerformanceLayout(this)

                val screenSize: Point = context.screenDimensions

                // The width is forced to the screen width, and the height may grow up to the
                // screen height; for example, a 1080x2340 screen gives exactly 1080 wide and at
                // most 2340 tall.
                it.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        screenSize.x,
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(screenSize.y, View.MeasureSpec.AT_MOST)
                )
                // Without this layout pass the view has no bounds, and drawToBitmap would refuse
                // to draw it.
                it.layout(0, 0, it.measuredWidth, it.measuredHeight)
            }
        }.drawToBitmap()
    }

    private fun generateSharePerformanceLayout(cardPerformanceShareBinding: CardPerformanceShareBinding) {

        cardPerformanceShareBinding.run {
            sharePerformanceTitleTextView.text =
                if (userService.user.firstName.isNullOrBlank()) {
                    context.getString(R.string.performance_share_title_default)
                } else {
                    ResUtils.getStringResource(
                        context,
                        R.string.performance_share_title_name,
                        arrayOf(userService.user.firstName)
                    )
                }

            sharePerformanceScoreTextView.text = pbsScore.toString()

            sharePerformancePbsProgressBar.goalValue = 0
            sharePerformancePbsProgressBar.progressColor =
                ContextCompat.getColor(sharePerformancePbsProgressBar.context, R.color.peak_blue_3)
            sharePerformancePbsProgressBar.currentProgress = pbsScore

            // One row is added per state, in list order; an empty list leaves the chart with no
            // rows.
            for (categoryValueComparativeBarState in listCategoryCompareViewComponents) {
                val rowViewBinding = context.inflateLayout { layoutInflater ->
                    return@inflateLayout RowBarChartPerformanceShareBinding.inflate(
                        layoutInflater
                    )
                }.apply {
                    categoryLabelTextView.text =
                        context.resources.getString(categoryValueComparativeBarState.categoryNameId)
                    categoryValueTextView.text =
                        categoryValueComparativeBarState.finalProgress.toString()

                    categoryProgress.run {
                        // The maximum is only overridden when the state supplies one, so null
                        // keeps the bar's own maximum.
                        categoryValueComparativeBarState.maxProgress?.let { maxProgress = it }
                        progressColor = context.getDefaultColor(categoryValueComparativeBarState.colorPrefix)
                        // Animation is off because the card is drawn straight after layout, so
                        // only the final value can appear in the bitmap.
                        setProgress(
                            progress = categoryValueComparativeBarState.finalProgress,
                            animate = false
                        )
                    }
                }

                // Rows are added before measuring in generateShareBitmap, so they count toward the
                // card's measured height.
                sharePerformanceChartLinearLayout.addView(rowViewBinding.root)
            }
        }
    }

    companion object {
        /**
         * Every share uses this same file name.
         */
        const val FILE_NAME = "my_performance.png"
    }
}
