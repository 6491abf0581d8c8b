/*
 * Binds the tutorial header row and decides on each bind whether to hide its switch card. The
 * decision uses the premium check, the creation-day check for Day.D0 and a fixed flag from the
 * adapter.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.module.adapter.viewholder

import android.view.View
import androidx.databinding.ViewDataBinding
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.user.model.Day
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithin
import com.quamelio.peak.app.model.databinding.SHRBaseViewHolder
import com.quamelio.peak.app.model.pregame.header.SHRBasePregameHeaderModule
import com.quamelio.peak.app.model.pregame.header.module.PregameTutorialHeaderModule
import com.quamelio.peak.common.android.util.extensions.hide

class PregameTutorialViewHolder internal constructor(
    binding: ViewDataBinding,
    private val isUserAccountPremiumUseCase: IsUserAccountPremiumUseCase,
    private val isUserCreationDayWithin: IsUserCreationDayWithin,
    private val isHideSwitch: Boolean
) : SHRBaseViewHolder<SHRBasePregameHeaderModule>(binding) {

    private lateinit var switchCard: View

    override fun bind(item: SHRBasePregameHeaderModule) {
        super.bind(item)

        (item as? PregameTutorialHeaderModule)?.let {
            switchCard = itemView.findViewById(R.id.pregame_header_switch_cardview)

            //If the user is not premium and is within the account creation day, or hiding is requested, hide the switch.
            if (!isUserAccountPremiumUseCase.invoke() && isUserCreationDayWithin.execute(Day.D0) || isHideSwitch)
                // Because && binds tighter than ||, isHideSwitch alone hides the card, whatever
                // the use cases return.
                switchCard.hide()
        }
    }
}
