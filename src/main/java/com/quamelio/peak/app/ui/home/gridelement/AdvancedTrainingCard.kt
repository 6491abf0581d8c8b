/*
 * Grid element that binds one advanced game to a recycled card view. It builds resource names from
 * the game identifier to find an icon drawable and three strings, tints an oval behind the icon
 * with the game color, and shows lock controls when the game is locked. It then stores the game in
 * the ViewHolder, whose onClick hands it to the OnGameCardClickListener for taps on the card or
 * its unlock button. Images and visibilities are set in both branches of each choice, so nothing
 * carries over from a previously bound game.
 */
package com.quamelio.peak.app.ui.home.gridelement

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.home.OnGameCardClickListener
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.ui.components.recyclerview.elements.BaseGridElement

import java.util.Locale

class AdvancedTrainingCard(val advGame: SHRAdvGame) :
    BaseGridElement<AdvancedTrainingCard.ViewHolder>(R.layout.advanced_training_card, 1) {

    override fun populateViewHolder(context: Context, viewHolder: ViewHolder) {

        // Lowercasing with a fixed English locale keeps the resource name the same whatever the
        // device locale is, so identifier "Xyz" gives "games_list_icon_xyz".
        val imgName = "games_list_icon_" + advGame.identifier.lowercase(Locale.ENGLISH)
        val resources = context.resources

        // getIdentifier returns 0 when no drawable has that name, and the elvis fallback also
        // gives 0 if resources is null, so 0 selects the clearing branch below.
        @DrawableRes val idRes =
            resources?.getIdentifier(imgName, "drawable", context.packageName) ?: 0
        val color = advGame.getColor()

        // With no matching drawable, the icon and its background are cleared so nothing from the
        // recycled view's last game remains.
        if (idRes != 0) {
            viewHolder.iconImageView.setImageResource(idRes)
            // One oval filled with the game color is shared as the background of both the icon and
            // its background view.
            val drawable = ShapeDrawable(OvalShape())
            drawable.paint.color = color
            viewHolder.iconImageView.background = drawable
            viewHolder.iconBackgroundView.background = drawable
        } else {
            viewHolder.iconImageView.setImageDrawable(null)
            viewHolder.iconImageView.background = null
            viewHolder.iconBackgroundView.background = null
        }
        // Title, partner name and description come from strings named "<identifier>_title",
        // "<identifier>_partner_name" and "<identifier>_description".
        viewHolder.nameTextView.text =
            ResUtils.getStringResource(context, "${advGame.identifier.lowercase(Locale.ENGLISH)}_title")
        viewHolder.partnerTextView.text = ResUtils.getStringResource(context, "${advGame.identifier.lowercase(Locale.ENGLISH)}_partner_name")
        viewHolder.descriptionTextView.text = ResUtils.getStringResource(context, "${advGame.identifier.lowercase(Locale.ENGLISH)}_description")

        // The unlock button reports through the same ViewHolder.onClick as the card, so the
        // listener can tell the two apart only by the target view.
        viewHolder.unlockButton.setOnClickListener(viewHolder)

        displayIcons(viewHolder)
        // Storing the game is what lets clicks reach the listener, because onClick ignores taps
        // until a game is set.
        setViewHolderData(viewHolder)
    }

    /**
     * Set data for VH
     *
     * @param viewHolder
     */
    private fun setViewHolderData(viewHolder: ViewHolder) {
        viewHolder.setAdvGame(advGame)
    }

    /**
     * Displays Icons image of controls
     */
    private fun displayIcons(viewHolder: ViewHolder) {
        // Locked games show the locker icon, add-on label and unlock button, and unlocked games
        // hide all three.
        if (advGame.isLocked) {
            viewHolder.lockerImageView.visibility = VISIBLE
            viewHolder.addOnLockerTextView.visibility = VISIBLE
            viewHolder.lockerImageView.setImageResource(R.drawable.lock_icon_control)
            viewHolder.unlockButton.visibility = VISIBLE
            return
        }
        viewHolder.lockerImageView.visibility = GONE
        viewHolder.addOnLockerTextView.visibility = GONE
        viewHolder.unlockButton.visibility = GONE
    }

    class ViewHolder : RecyclerView.ViewHolder, View.OnClickListener {

        var iconImageView: ImageView
        var iconBackgroundView: View
        var lockerImageView: ImageView
        var nameTextView: TextView
        var partnerTextView: TextView
        var descriptionTextView: TextView
        val addOnLockerTextView: TextView
        val unlockButton: Button
        private var advGame: SHRAdvGame? = null
        /**
         * Stays null with the single-argument constructor; only the two-argument constructor
         * assigns it.
         */
        private var advGameCardListener: OnGameCardClickListener? = null

        /**
         * Constructor for a view holder without a game card listener
         *
         * @param itemView view
         */
        constructor(itemView: View) : super(itemView) {
            iconImageView = itemView.findViewById(R.id.advanced_training_icon_imageview)
            iconBackgroundView = itemView.findViewById(R.id.advanced_training_icon_background_view)
            lockerImageView = itemView.findViewById(R.id.advanced_training_locker_imageview)
            nameTextView = itemView.findViewById(R.id.advanced_training_name_textview)
            partnerTextView = itemView.findViewById(R.id.advanced_training_partner_name_textview)
            descriptionTextView =
                itemView.findViewById(R.id.advanced_training_description_textview)
            addOnLockerTextView = itemView.findViewById(R.id.advanced_training_addon_locker_textview)
            unlockButton = itemView.findViewById(R.id.unlock_button)


            itemView.setOnClickListener(this)
        }

        /**
         * Constructor for the a view holder with a game card listener given
         *
         * @param itemView view
         * @param advGameCardListener cardListener
         */
        constructor(
            itemView: View,
            advGameCardListener: OnGameCardClickListener?
        ) : this(itemView) {
            this.advGameCardListener = advGameCardListener
        }

        /**
         * Keep game structure to be able to give back to listener OnClickListener
         *
         * @param advGame of CardGame displayed
         */
        fun setAdvGame(advGame: SHRAdvGame?) {
            this.advGame = advGame
        }

        /**
         * Passes a null play source, so the listener gets no SHRGamePlaySource from this card.
         */
        override fun onClick(v: View) {
            if (null == advGame)
                return
            advGameCardListener!!.onAdvGameCardClick(advGame!!, null, v)
        }
    }
}
