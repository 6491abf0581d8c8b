/*
 * Feeds header modules to a RecyclerView from an in-memory list. Each module's layout id is the
 * row's layout id, and that id is the view type used to inflate the row. The tutorial header
 * layout gets a PregameTutorialViewHolder, which carries the premium and creation-day use cases
 * and the hide flag given to this adapter. Any other layout falls back to the base adapter.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.header.module.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithin
import com.quamelio.peak.app.model.databinding.SHRBaseRecyclerViewAdapter
import com.quamelio.peak.app.model.databinding.SHRBaseViewHolder
import com.quamelio.peak.app.model.pregame.header.SHRBasePregameHeaderModule
import com.quamelio.peak.app.ui.gameloop.pregame.module.adapter.viewholder.PregameTutorialViewHolder

class SHRPregameHeaderModuleAdapter internal constructor(
    private val isUserAccountPremiumUseCase: IsUserAccountPremiumUseCase,
    private val isUserCreationDayWithin: IsUserCreationDayWithin,
    private val isHideSwitch: Boolean
) : SHRBaseRecyclerViewAdapter<SHRBasePregameHeaderModule>() {

    private val modules = ObservableArrayList<SHRBasePregameHeaderModule>()

    /**
     * viewType is read as a layout resource id, both to pick the holder and to inflate the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SHRBaseViewHolder<SHRBasePregameHeaderModule> {
        return when (viewType) {
            R.layout.pregame_tutorial_header_module -> PregameTutorialViewHolder(
                inflateLayout(parent, viewType),
                isUserAccountPremiumUseCase,
                isUserCreationDayWithin,
                isHideSwitch
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    private fun inflateLayout(parent: ViewGroup, viewType: Int): ViewDataBinding {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        return DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
    }

    fun addModule(module: SHRBasePregameHeaderModule) = modules.add(module)

    fun addModules(modules: Collection<SHRBasePregameHeaderModule>) = this.modules.addAll(modules)

    override fun getItem(position: Int): SHRBasePregameHeaderModule? = modules.getOrNull(position)

    /**
     * A position past the end gives a null item and so layout id 0.
     */
    override fun getLayoutId(position: Int): Int = getItem(position)?.layoutId ?: 0

    override fun getItemCount() = modules.size
}
