/*
 * Feeds a nullable RankInfo list to the base adapter and binds every row with one layout; a null
 * list counts as empty.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.ranks

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.databinding.SHRBaseRecyclerViewAdapter
import com.quamelio.peak.app.model.rank.RankInfo

class RanksAdapter(private val rankInfoList: List<RankInfo>?) : SHRBaseRecyclerViewAdapter<Any>() {

    override fun getItem(position: Int): Any? {
        // An out-of-range position, or a null list, yields null rather than throwing.
        return if (rankInfoList != null && position <= rankInfoList.size - 1) {
            rankInfoList[position]
        } else null
    }

    override fun getItemCount(): Int {
        return if (rankInfoList == null || rankInfoList.isEmpty()) 0 else rankInfoList.size
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.rank_description_item_new
    }

}
