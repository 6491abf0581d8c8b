/*
 * Grid element for one regular game on the home screen. When a view is bound, it looks up the
 * game's icon by name and paints the category gradient. It then picks one of four looks, checked
 * in this order from the constructor flags: pro-only label, rewarded-video icon, plain grey lock,
 * or unlocked. The lock state decides whether the rank images show, and the rank-up image is
 * animated when the player is about to rank up. The ViewHolder keeps the bound game so its click
 * handler can pass it to an OnGameCardClickListener.
 */
package com.quamelio.peak.app.ui.home.gridelement

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.abtesting.experiment.GameLaunchExperimentManager
import com.quamelio.peak.app.ui.home.OnGameCardClickListener
import com.quamelio.peak.app.util.colors.SHRGameColorHelper
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.utils.view.ColourUtils
import com.quamelio.peak.ui.components.recyclerview.elements.BaseGridElement
import com.quamelio.peak.ui.components.util.view.dpToPx

import java.util.Locale

/**
 * Card element showing a game in the home grid
 */
class GameCard(
    val game: SHRGame,
    val rewardCounter: Int,
    val isGameLocked: Boolean,
    private val replayLocked: Boolean,
    private val isUserEligibleForRewardingVideos: Boolean,
    private val category: SHRCategory,
    @ColorInt private val categoryColor: Int,
    private val gameColorHelper: SHRGameColorHelper,
    private val shouldDisplayProOnly: Boolean,
    gameLaunchExperimentManager: GameLaunchExperimentManager,
    private val rankIconResId: Int,
    private val isAboutToRankUp: Boolean,
) :
    BaseGridElement<GameCard.ViewHolder>(R.layout.home_game_card, 1) {

    /**
     * Evaluated once when the card is built; a game that is new and available never gets the
     * pro-only look.
     */
    private var isGameNewAndAvailable: Boolean =
        gameLaunchExperimentManager.isGameNewAndAvailable(game)

    /**
     * Used by the unlocked and rewarded-video looks. The rank badge shows only for a non-zero icon
     * id, and the rank-up image shows only when isAboutToRankUp is set.
     */
    private fun rankIconsVisible(holder: ViewHolder) {
        holder.rankImageView.visibility = if (rankIconResId == 0) GONE else VISIBLE
        holder.rankUpImageView.visibility = if (isAboutToRankUp) VISIBLE else GONE
    }

    private fun rankIconsGone(holder: ViewHolder) {
        holder.rankImageView.visibility = GONE
        holder.rankUpImageView.visibility = GONE
    }

    override fun populateViewHolder(context: Context, viewHolder: ViewHolder) {

        val resources = context.resources
        val imgName = "games_list_icon_" + game.identifier.lowercase(Locale.ENGLISH)
        // getIdentifier returns 0 for an unknown drawable name; the icon is then cleared and the
        // gradient step is skipped.
        @DrawableRes val idRes =
            resources.getIdentifier(imgName, "drawable", context.packageName)

        if (idRes != 0) {
            viewHolder.iconImageView.setImageResource(idRes)
            ColourUtils.setThreeStopsGradientAsBackground(
                context,
                gameColorHelper.getCategoryColorPrefix(category),
                viewHolder.iconBackgroundView,
                1
            )
        } else {
            viewHolder.iconImageView.setImageDrawable(null)
        }
        viewHolder.nameTextView.text = game.name

        displayIcons(viewHolder)
        setViewHolderData(viewHolder)
        // The badge image is set only for a non-zero id; with id 0, every path through
        // displayIcons has already hidden the badge.
        if (rankIconResId != 0) {
            viewHolder.rankImageView.setImageResource(rankIconResId)
        }
        if (isAboutToRankUp) {
            // A new animator is loaded and started on each bind, targeting the rank-up image.
            val animator = AnimatorInflater.loadAnimator(context, R.animator.up_and_down)
            animator.setTarget(viewHolder.rankUpImageView)
            animator.start()
        }
    }

    /**
     * Set data for VH
     *
     * @param viewHolder
     */
    private fun setViewHolderData(viewHolder: ViewHolder) {
        viewHolder.game = game
    }

    /**
     * Displays Icons image of controls for card
     */
    private fun displayIcons(viewHolder: ViewHolder) {
        // A replay lock alone is enough to take the locked paths, even when the game itself is
        // unlocked.
        if (isGameLocked || replayLocked) {
            setIconsLockedStatus(viewHolder)
            return
        }
        setAssetsExistNotLocked(viewHolder)
    }

    private fun setAssetsExistNotLocked(viewHolder: ViewHolder) {
        viewHolder.iconImageView.alpha = 1f
        viewHolder.itemView.alpha = 1f
        viewHolder.lockerImageView.visibility = GONE
        viewHolder.proLockerTextView.visibility = GONE
        rankIconsVisible(viewHolder)
    }

    private fun setIconsLockedStatus(viewHolder: ViewHolder) {
        viewHolder.run {
            // The pro look takes precedence over rewarded videos. A locked pro-only game, with
            // shouldDisplayProOnly true and not new, shows the pro label even when the user is
            // eligible for videos.
            if (this@GameCard.game.isProOnly && shouldDisplayProOnly && !isGameNewAndAvailable) {
                setProIcon(viewHolder)
                return
            }
            if (isUserEligibleForRewardingVideos) {
                setRewardVideoIcons(viewHolder)
                return
            }

            // mutate gives this view its own drawable state, so the grey tint does not spread to
            // other views that share the drawable resource.
            val color = iconImageView.context.getColor(LOCKED_COLOR_DEFAULT)
            iconBackgroundView.background.mutate().colorFilter =
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            // The whole card fades to half opacity, and the icon alpha is reset to 1 so only the
            // card-level fade applies.
            itemView.alpha = 0.5f
            iconImageView.alpha = 1f
            lockerImageView.setImageResource(R.drawable.lock_icon_control)
            lockerImageView.visibility = VISIBLE
            lockerImageView.background.mutate().colorFilter =
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            proLockerTextView.visibility = GONE
            rankIconsGone(viewHolder)
        }
    }

    private fun setProIcon(viewHolder: ViewHolder) {
        with(viewHolder) {
            val context = itemView.context
            val color = context.getColor(LOCKED_COLOR_DEFAULT)
            iconBackgroundView.background.mutate().colorFilter =
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            itemView.alpha = 0.5f
            iconImageView.alpha = 1f
            proLockerTextView.visibility = VISIBLE
            proLockerTextView.setTextColor(color)
            // Only a GradientDrawable background gets its stroke recolored, at a width of 2
            // converted through dpToPx.
            val gradientDrawable = proLockerTextView.background.mutate()
            if (gradientDrawable is GradientDrawable) {
                gradientDrawable.setStroke(2.dpToPx(context), color)
            }
            lockerImageView.visibility = GONE
            rankIconsGone(viewHolder)
        }
    }

    private fun setRewardVideoIcons(viewHolder: ViewHolder) {
        with(viewHolder) {
            // Any positive rewardCounter gives replay_large whatever replayLocked is. Otherwise
            // replayLocked true gives replay_with_video_large, and the remaining case gives
            // video_icon_large.
            val icon = when {
                rewardCounter > 0 -> R.drawable.replay_large
                replayLocked -> R.drawable.replay_with_video_large
                else -> R.drawable.video_icon_large
            }
            iconImageView.alpha = 1f
            lockerImageView.visibility = VISIBLE
            // This look tints the locker background with the category color, not the grey used by
            // the other locked looks.
            lockerImageView.background.mutate().colorFilter =
                PorterDuffColorFilter(categoryColor, PorterDuff.Mode.SRC_ATOP)
            lockerImageView.setImageResource(icon)
            proLockerTextView.visibility = GONE
            rankIconsVisible(viewHolder)
        }
    }

    class ViewHolder : RecyclerView.ViewHolder, View.OnClickListener {

        val iconImageView: ImageView
        val iconBackgroundView: View
        val lockerImageView: ImageView
        val rankImageView: ImageView
        val rankUpImageView: ImageView
        val proLockerTextView: TextView
        val nameTextView: TextView

        /**
         * Written by setViewHolderData on every bind; onClick does nothing while it is null.
         */
        var game: SHRGame? = null
        /**
         * Null with the one-argument constructor, in which case clicks reach no listener.
         */
        private var gameCardListener: OnGameCardClickListener? = null

        constructor(itemView: View) : super(itemView) {
            iconImageView = itemView.findViewById(R.id.game_card_icon_imageview)
            iconBackgroundView = itemView.findViewById(R.id.game_card_icon_background_view)
            lockerImageView = itemView.findViewById(R.id.game_card_locker_imageview)
            rankImageView = itemView.findViewById(R.id.game_card_rank_imageview)
            rankUpImageView = itemView.findViewById(R.id.game_card_rank_up_imageview)
            proLockerTextView = itemView.findViewById(R.id.game_card_pro_locker_textview)
            nameTextView = itemView.findViewById(R.id.game_card_name_textview)

            itemView.setOnClickListener(this)
        }

        /**
         * Constructor for the a view holder with a game card listener given
         *
         * @param itemView view
         * @param gameCardListener  cardListener
         */
        constructor(
            itemView: View,
            gameCardListener: OnGameCardClickListener
        ) : this(itemView) {
            this.gameCardListener = gameCardListener
        }

        /**
         * Reports a null play source together with the clicked view.
         */
        override fun onClick(v: View) {
            game?.let {
                gameCardListener?.onGameCardClick(it, null, v)
            }
        }

    }

    companion object {
        /**
         * Grey used for tinting by both the pro-only and plain-lock looks.
         */
        @ColorRes
        private val LOCKED_COLOR_DEFAULT = R.color.grey_default
    }
}
