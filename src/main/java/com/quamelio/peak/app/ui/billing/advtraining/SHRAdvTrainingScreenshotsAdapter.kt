/*
 * Shows the screenshots of one SHRAdvGame in a RecyclerView, one item per entry of its screenshots
 * list, each loaded from a fixed base URL with the entry appended. The fullScreen flag is fixed at
 * construction and picks both the item layout and how the image is sized. In full-screen mode the
 * image is resized to the view's height, so the load waits for the first layout if that height is
 * not known yet. Taps go to the optional onClickListener along with the item's adapter position.
 */
package com.quamelio.peak.app.ui.billing.advtraining

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.RecyclerView

import com.quamelio.peak.app.R
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame
import com.quamelio.peak.ui.components.util.image.base.load

class SHRAdvTrainingScreenshotsAdapter @JvmOverloads constructor(
    private val advTraining: SHRAdvGame,
    private val fullScreen: Boolean = false
) : RecyclerView.Adapter<SHRAdvTrainingScreenshotViewHolder>() {

    interface ScreenshotClickListener {
        fun clickedScreenshot(screenshotID: Int)
    }

    /**
     * Optional, and read again on every tap, so it can be set or replaced after the adapter is
     * attached.
     */
    var onClickListener: ScreenshotClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SHRAdvTrainingScreenshotViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = if (!fullScreen) {
            inflater.inflate(R.layout.screenshot_view, parent, false)
        } else {
            inflater.inflate(R.layout.screenshot_view_fullscreen, parent, false)
        }
        return SHRAdvTrainingScreenshotViewHolder(view)
    }

    override fun onBindViewHolder(holder: SHRAdvTrainingScreenshotViewHolder, position: Int) {
        // getItemCount reports 0 when the list is null, so a bind only happens when the list
        // exists; the entry is looked up by the holder's current adapter position.
        val screenshotID = advTraining.screenshots!![holder.adapterPosition]
        if (!fullScreen) {
            holder.screenshotImageView.load(SCREENSHOT_BASE_URL + screenshotID)
        } else {
            // A height above 0 means the view has already been laid out, for example a recycled
            // holder, so the image can be loaded straight away with width 0 and the measured
            // height.
            if (holder.screenshotImageView.height > 0) {
                holder.screenshotImageView.load(SCREENSHOT_BASE_URL + screenshotID) {
                    resizePx(0, holder.screenshotImageView.height)
                }
            } else {
                // Wait for the first layout so the image can be resized to the view's height
                holder.screenshotImageView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first so that it handles only one layout
                        // pass; without this, every later layout would load the image again.
                        holder.screenshotImageView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                        // The holder may have been recycled or removed before the layout happened,
                        // so the position is checked and the entry is looked up again rather than
                        // reusing the value from the bind.
                        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                            val screenshotID = advTraining.screenshots!![holder.adapterPosition]
                            holder.screenshotImageView.load(SCREENSHOT_BASE_URL + screenshotID) {
                                resizePx(0, holder.screenshotImageView.height)
                            }
                        }
                    }
                })
            }
        }

        holder.screenshotImageView.setOnClickListener {
            // The value passed is the adapter position at the moment of the tap, not the
            // screenshot entry.
            onClickListener?.clickedScreenshot(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return advTraining.screenshots?.count() ?: 0
    }

    companion object {
        private const val SCREENSHOT_BASE_URL = "https://cdn.example/screenshots/WIZ/en/iphone/"
    }
}
