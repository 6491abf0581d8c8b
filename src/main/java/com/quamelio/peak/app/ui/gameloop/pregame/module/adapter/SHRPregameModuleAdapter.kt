/*
 * Feeds the main pregame modules to a RecyclerView. Modules enter through addModule, which drops
 * those that should not show, gives each the shared actions listener and reports the insert. The
 * module's layout id then serves as the view type. The seasonal countdown layout gets a holder
 * built with the seasonal provider, and that holder's countdown is cancelled on recycle. Other
 * layouts use the base adapter.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.module.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.databinding.SHRBaseRecyclerViewAdapter
import com.quamelio.peak.app.model.databinding.SHRBaseViewHolder
import com.quamelio.peak.app.model.pregame.module.SHRBasePregameModule
import com.quamelio.peak.app.model.pregame.module.social.SHRPregameSocialModule
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider
import com.quamelio.peak.app.ui.gameloop.pregame.IModuleActionsListener
import com.quamelio.peak.app.ui.gameloop.pregame.module.adapter.viewholder.PregameSeasonalCountdownViewHolder

class SHRPregameModuleAdapter(
    private val moduleActionsListener: IModuleActionsListener,
    val seasonalGameVariableProvider: SeasonalGameVariableProvider
) : SHRBaseRecyclerViewAdapter<SHRBasePregameModule>(){
    private val modules = ObservableArrayList<SHRBasePregameModule>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SHRBaseViewHolder<SHRBasePregameModule> {
        return when (viewType) {
            // viewType is the layout resource id, and every countdown holder gets the same
            // provider instance.
            R.layout.pregame_seasonal_countdown_module -> PregameSeasonalCountdownViewHolder(inflateLayout(parent, viewType), seasonalGameVariableProvider)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    private fun inflateLayout(parent: ViewGroup, viewType: Int): ViewDataBinding {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
    }

    /**
     * Stops the countdown once its holder is recycled, as a recycled holder is bound (and its
     * countdown started) again before it shows; a row that comes back from the cache is not bound
     * again, so its countdown goes on while it is off screen. Other holders pass straight to the
     * base adapter.
     */
    override fun onViewRecycled(holder: SHRBaseViewHolder<SHRBasePregameModule>) {
        (holder as? PregameSeasonalCountdownViewHolder)?.cancelCountdown()
        super.onViewRecycled(holder)
    }

    fun addModule(module: SHRBasePregameModule) {
        if (!module.shouldShow()) return

        module.setActionsListener(moduleActionsListener)

        modules.add(module)
        // The new item is always last, so with two modules already in the list it is reported at
        // index 2.
        notifyItemInserted(modules.size - 1)
    }

    /**
     * Each module goes through addModule, so the filter, the listener and one insert notice apply
     * to each module kept. Skipped modules leave no gap in the positions.
     */
    fun addModules(moduleList: ObservableArrayList<SHRBasePregameModule>) {
        moduleList.forEach {
            addModule(it)
        }
    }

    override fun getItem(position: Int): SHRBasePregameModule? = modules.getOrNull(position)

    /**
     * A position out of range gives layout id 0.
     */
    override fun getLayoutId(position: Int): Int = getItem(position)?.getLayoutId() ?: 0

    override fun getItemCount() = modules.size

    /**
     * Only the first social module in the list reloads; with none in the list, nothing happens.
     */
    fun onSocialItemChanged() {
        modules.filterIsInstance<SHRPregameSocialModule>().firstOrNull()?.reloadContent()
    }
}
