/*
 * Shows a flat list of provider headers and products in two row layouts. getItemViewType maps each
 * item to a view type, and onCreateViewHolder inflates the matching holder for it.
 * onBindViewHolder fills the holder's name text only when the item and holder kinds agree.
 * Replacing items through its setter refreshes the whole list.
 */
package com.quamelio.peak.app.model.devconsole.billing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty

class DevProductsAdapter(items: List<DevProductFamilyContentItem>) : RecyclerView.Adapter<DevProductsAdapter.DevProductFamilyContentViewHolder>() {

    var items: List<DevProductFamilyContentItem> = listOf()
        set(newValue) {
            // Every assignment, including the one in init, redraws all rows; no per-item change is
            // reported.
            field = newValue
            notifyDataSetChanged()
        }

    init {
        // Goes through the setter above, so the constructor list is stored the same way as later
        // updates.
        this.items = items
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DevProductFamilyContentViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than PROVIDER_VIEW_TYPE gets a product row.
        return if (viewType == PROVIDER_VIEW_TYPE) {
            val view = inflater.inflate(R.layout.dev_billing_provider_row, parent, false)
            DevBillingProviderViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.dev_product_row, parent, false)
            DevProductViewHolder(view)
        }
    }

    override fun onBindViewHolder(
        holder: DevProductFamilyContentViewHolder,
        position: Int
    ) {
        getItem(position)?.let {
            // Both the item and holder kinds are checked; a mismatched pair leaves the holder's
            // text as it was.
            if (it is DevBillingProviderItem && holder is DevBillingProviderViewHolder) {
                holder.nameTextView.text = it.provider
            } else if (it is DevProductItem && holder is DevProductViewHolder) {
                // The label uses childPlanSkuId when isNotNullOrEmpty holds for it, otherwise the
                // sku.
                if (it.product.childPlanSkuId.isNotNullOrEmpty()) {
                    holder.nameTextView.text = it.product.childPlanSkuId
                } else {
                    holder.nameTextView.text = it.product.sku
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item from an out-of-range position falls to PRODUCT_VIEW_TYPE.
        return when (getItem(position)) {
            is DevBillingProviderItem -> PROVIDER_VIEW_TYPE
            else -> PRODUCT_VIEW_TYPE
        }
    }

    override fun getItemCount() = items.size

    private fun getItem(position: Int) = items.getOrNull(position)

    open class DevProductFamilyContentViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    class DevBillingProviderViewHolder(itemView: View) :
        DevProductFamilyContentViewHolder(itemView) {
        val nameTextView: TextView =
            itemView.findViewById(R.id.dev_billing_provider_row_name_textview)
    }

    class DevProductViewHolder(itemView: View) :
        DevProductFamilyContentViewHolder(itemView) {
        val nameTextView: TextView =
            itemView.findViewById(R.id.dev_product_row_name_textview)
    }

    companion object {
        private const val PRODUCT_VIEW_TYPE = 1
        private const val PROVIDER_VIEW_TYPE = 2
    }
}
