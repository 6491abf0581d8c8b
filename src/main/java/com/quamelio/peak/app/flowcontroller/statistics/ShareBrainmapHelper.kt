/*
 * Builds a fixed 1200x630 bitmap for sharing a radar chart, optionally compared against an age
 * group or a named group. The flow inflates a light or default template, copies the on-screen
 * chart into it, sets the avatars and description text, and measures and lays out the view
 * off-screen. It then draws the view into the bitmap and paints name labels under the avatars
 * straight onto the canvas. The avatar and description setup must run before measuring, because it
 * can change margins and visibility that decide where the labels go.
 */
package com.quamelio.peak.app.flowcontroller.statistics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.ui.components.chart.radar.RadarChartView
import com.quamelio.peak.ui.components.chart.radar.RadarChartViewLayout
import com.quamelio.peak.ui.components.chart.radar.export.RadarChartViewExport
import com.quamelio.peak.ui.components.typeface.Typefaces
import java.util.Locale
import javax.inject.Inject

class ShareBrainmapHelper @Inject constructor(
        private val userService: IUserService) {

    companion object {
        private const val SHARE_VIEW_WIDTH = 1200
        private const val SHARE_VIEW_HEIGHT = 630
        /**
         * Label width cap in pixels. Longer text is not cut: StaticLayout wraps it onto extra
         * lines within this width.
         */
        private const val NAME_LABEL_MAX_WIDTH = 192
        private const val NAME_LABEL_TEXT_SIZE = 24f
        private const val AVATAR_BOTTOM_SPACE = 18
        /**
         * Applied only in the no-comparison layout, moving the lone user avatar to a fixed left
         * offset.
         */
        private const val USER_AVATAR_LEFT_MARGIN = 214

        /**
         * Drawable names resolved at runtime, e.g. the age-group icon becomes "stat_ages_light" in
         * the light style.
         */
        private const val STAT_AGES_AVATAR_ICON_NAME = "stat_ages"
        private const val STAT_AVATAR_LIGHT_ICONS_POSTFIX = "_light"

        private val userDefaultLogoResId = R.drawable.ic_peak_logo_round_with_border_blue
        private val friendDefaultLogoResId = R.drawable.ic_peak_logo_round_with_border_black
    }


    /**
     * A null group means no comparison. SHRAgeGroup and String get an icon and a label. Any other
     * non-null type falls into the no-comparison layout for the template, yet still has an empty
     * label drawn below the compare avatar position.
     */
    suspend fun getImageShareBrainmap(context: Context, radarChartView: RadarChartView, selectedBrainmapCompareGroup: Any?): Bitmap {
        var templateView: View

        val hasLightStyle = radarChartView.radarChartStyle == RadarChartView.Style.LIGHT
        if (hasLightStyle) {
            templateView = LayoutInflater.from(context).inflate(R.layout.brainmap_share_template_light_style, null)
        } else {
            templateView = LayoutInflater.from(context).inflate(R.layout.brainmap_share_template, null)
        }

        val brainmapViewShare: RadarChartViewExport = templateView.findViewById(R.id.brainmap_share_template_radarchartview)
        if (selectedBrainmapCompareGroup != null) {
            brainmapViewShare.layoutType = RadarChartViewLayout.ComparedValues
        }
        brainmapViewShare.copyRadarChartView(radarChartView)

        val youAvatar: ImageView = templateView.findViewById(R.id.brainmap_share_template_you_avatar_imageview)
        val compareAvatar: ImageView = templateView.findViewById(R.id.brainmap_share_template_compare_avatar_imageview)

        // Must run before measure and layout, since it can hide views and change the user avatar
        // margin.
        setStatAvatarIconAndDescription(templateView, youAvatar, compareAvatar, selectedBrainmapCompareGroup, hasLightStyle)
        // Lay out the template at the share image size
        templateView.measure(
                View.MeasureSpec.makeMeasureSpec(SHARE_VIEW_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SHARE_VIEW_HEIGHT, View.MeasureSpec.EXACTLY))
        // Layout fixes left, width and bottom of the avatars, which the label positions below are
        // computed from.
        templateView.layout(0, 0, SHARE_VIEW_WIDTH, SHARE_VIEW_HEIGHT)
        //Create bitmap view
        val shareBitmapImage = Bitmap.createBitmap(SHARE_VIEW_WIDTH, SHARE_VIEW_HEIGHT, Bitmap.Config.ARGB_8888)
        val bgDrawable = Canvas(shareBitmapImage)
        // The view hierarchy is drawn first, so the text labels painted afterwards sit on top of
        // it.
        templateView.draw(bgDrawable)

        // Saves the canvas so the translations for the user label are undone by the restore after
        // drawing it.
        bgDrawable.save()

        val currentUser = userService.getUser()
        // A null first name yields an empty label rather than failing.
        val userName = currentUser.firstName?.uppercase(Locale.getDefault()) ?: ""

        // Moves the origin to the horizontal centre of the user avatar, AVATAR_BOTTOM_SPACE pixels
        // below its bottom edge.
        bgDrawable.translate(
                youAvatar.left + youAvatar.width / 2f,
                youAvatar.bottom.toFloat() + AVATAR_BOTTOM_SPACE)
        var textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.typeface = Typefaces.get(context, R.string.font_gotham_medium)

        if (hasLightStyle) {
            textPaint.color = ContextCompat.getColor(context, R.color.peak_blue_default)
        } else {
            textPaint.color = ContextCompat.getColor(context, R.color.white)
        }
        textPaint.textSize = NAME_LABEL_TEXT_SIZE

        // Example: a desired width of 250 is clamped to 192, so the origin shifts left by 96. The
        // centred layout then spans the avatar's centre, wrapping text that does not fit.
        var textWidth = Math.ceil(StaticLayout.getDesiredWidth(userName, textPaint).toDouble()).toInt()

        if (textWidth > NAME_LABEL_MAX_WIDTH) {
            textWidth = NAME_LABEL_MAX_WIDTH
        }
        bgDrawable.translate(-textWidth / 2f, 0f)
        // Draw text
        val staticLayout = StaticLayout(userName, textPaint, textWidth,
                Layout.Alignment.ALIGN_CENTER, 1.0f, 0f, false)
        // StaticLayout draws from the current canvas origin, which is why the translations above
        // place it.
        staticLayout.draw(bgDrawable)
        bgDrawable.restore()


        if (selectedBrainmapCompareGroup != null) {
            bgDrawable.translate(compareAvatar.left + compareAvatar.width / 2f, compareAvatar.bottom + AVATAR_BOTTOM_SPACE.toFloat())

            bgDrawable.save()

            var statName: String = ""

            // A String group is lowercased to look up a string resource by that name, then
            // uppercased. An SHRAgeGroup uses its toString text.
            when (selectedBrainmapCompareGroup) {
                is SHRAgeGroup -> statName = selectedBrainmapCompareGroup.toString()
                is String -> statName = ResUtils.getStringResource(context,
                        selectedBrainmapCompareGroup.lowercase(Locale.ENGLISH)).uppercase(Locale.getDefault())
            }

            if (hasLightStyle) {
                textPaint.color = ContextCompat.getColor(context, R.color.dark_grey)
            } else {
                textPaint.color = ContextCompat.getColor(context, R.color.peak_blue_default)
            }
            // Same clamp as the user label: the width is at most NAME_LABEL_MAX_WIDTH, and the
            // origin is shifted by half of it to centre the text.
            val clean_value = Math.ceil(StaticLayout.getDesiredWidth(statName, textPaint).toDouble()).toInt()
            var clean_width = if (clean_value <= NAME_LABEL_MAX_WIDTH) clean_value else NAME_LABEL_MAX_WIDTH

            bgDrawable.translate(-clean_width / 2f, 0f)
            // Draw text
            val staticLayout = StaticLayout(statName, textPaint, clean_width,
                    Layout.Alignment.ALIGN_CENTER, 1.0f, 0f, false)
            staticLayout.draw(bgDrawable)
            bgDrawable.restore()
        }

        return shareBitmapImage
    }

    /**
     * Picks the compare avatar icon and description text from the selected group's type. A missing
     * icon (id 0) leaves the template's own image in place.
     */
    private suspend fun setStatAvatarIconAndDescription(layout: View, youAvatar: ImageView, compareAvatar: ImageView, selectedStat: Any?, hasLightStyle: Boolean) {
        var iconId: Int
        val context = layout.context
        // The user avatar is set before any branch, so it is the same in every layout.
        loadUserFbAvatar(youAvatar)


        val descTextView = layout.findViewById<TextView>(R.id.brainmap_share_template_desc_textview)
        if (selectedStat != null) {
            when (selectedStat) {
                is SHRAgeGroup -> {
                    val avatarName = if (hasLightStyle) STAT_AGES_AVATAR_ICON_NAME + STAT_AVATAR_LIGHT_ICONS_POSTFIX else STAT_AGES_AVATAR_ICON_NAME

                    iconId = getImageIdentifier(context, avatarName)
                    if (iconId != 0) {
                        compareAvatar.setImageResource(iconId)
                    }
                    descTextView.setText(R.string.brainmap_sharing_desc_age_group)
                }
                is String -> {
                    // The group name is lowercased and, in the light style, suffixed, e.g. "ABC"
                    // becomes "abc_light" as the drawable name.
                    var avatarName = selectedStat.lowercase(Locale.ENGLISH)
                    avatarName = if (hasLightStyle) avatarName + STAT_AVATAR_LIGHT_ICONS_POSTFIX else avatarName
                    iconId = getImageIdentifier(context, avatarName)
                    if (iconId != 0) {
                        compareAvatar.setImageResource(iconId)
                    }
                    descTextView.setText(R.string.brainmap_sharing_desc_profession)
                }
                else -> {
                    // A non-null value of an unhandled type is laid out exactly like no
                    // comparison.
                    updateLayoutNoComparison(layout, descTextView, youAvatar, compareAvatar)
                }
            }
        } else {
            updateLayoutNoComparison(layout, descTextView, youAvatar, compareAvatar)
        }
    }

    private fun getImageIdentifier(context: Context, imageName: String): Int {
        // getIdentifier returns 0 when no drawable has that name, which the callers check before
        // setting the image.
        return context.resources.getIdentifier(imageName, "drawable", context.packageName)
    }

    private fun updateLayoutNoComparison(layout: View, descTextView: TextView, youAvatar: ImageView, compareAvatar: ImageView) {

        descTextView.setText(R.string.brainmap_sharing_desc_no_comparison)
        // Assumes the avatar's parent is a RelativeLayout. Any other layout params type makes this
        // cast throw.
        val avatarLp = youAvatar.layoutParams as RelativeLayout.LayoutParams
        avatarLp.leftMargin = USER_AVATAR_LEFT_MARGIN

        // Hides the "vs" label and the compare avatar so only the user side shows.
        layout.findViewById<View>(R.id.brainmap_share_template_vs_textview).visibility = View.GONE
        compareAvatar.visibility = View.GONE

    }

    private suspend fun loadUserFbAvatar(target: ImageView) {
        // Sets the bundled default user logo. No other image source is used here.
        target.setImageResource(userDefaultLogoResId)
    }
}
