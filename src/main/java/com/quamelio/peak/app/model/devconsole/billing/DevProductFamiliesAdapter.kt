/*
 * Lists product families, and each row holds a nested list of that family's products grouped under
 * their billing provider. setProductFamilies sorts and stores the families. onBindViewHolder reads
 * one family through getItem, queries productRegistry for each provider, and gives the flattened
 * header-and-products list to a new DevProductsAdapter on the row's inner RecyclerView.
 */
package com.quamelio.peak.app.model.devconsole.billing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.data.fordomain.product.ProductRegistry
import com.quamelio.peak.data.fordomain.product.family.ProductFamily

class DevProductFamiliesAdapter(
    private val productRegistry: ProductRegistry,
    private val onClickListener: View.OnClickListener
) : RecyclerView.Adapter<DevProductFamiliesAdapter.DevProductFamilyViewHolder>() {

    private var productFamilies: List<ProductFamily> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DevProductFamilyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dev_product_family_row, parent, false)
        return DevProductFamilyViewHolder(view)
    }

    override fun onBindViewHolder(holder: DevProductFamilyViewHolder, position: Int) {
        // Positions outside the list give null, so nothing is bound.
        getItem(position)?.let { productFamilyItem ->
            holder.titleTextView.text = "${productFamilyItem.module} - ${productFamilyItem.id}"
            holder.standardTextView.visibility =
                if (productFamilyItem.standard) View.VISIBLE else View.GONE

            with(holder.productRecyclerView) {
                // The inner layout manager and adapter are replaced on every bind, so a recycled
                // row drops the previous family's products.
                layoutManager = LinearLayoutManager(holder.itemView.context)
                setHasFixedSize(true)

                val items = mutableListOf<DevProductFamilyContentItem>()

                val providers = productRegistry.getProviders()

                providers.forEach { provider ->
                    val products = productRegistry.getProductsInFamily(productFamilyItem, provider)
                    val productItems = products.map { DevProductItem(it) }

                    // Providers with no products here get no header: if only A of providers A and
                    // B has two products, items is [A, product, product].
                    if (productItems.isNotEmpty()) {
                        items.add(DevBillingProviderItem(provider))
                        items.addAll(productItems)
                    }
                }

                adapter = DevProductsAdapter(items)
            }

            // The same listener goes on every row, so it receives the clicked root view, not a
            // position.
            holder.rootConstraintLayout.setOnClickListener(onClickListener)
        }
    }

    override fun getItemCount() = productFamilies.size

    fun getItem(position: Int) = productFamilies.getOrNull(position)

    fun setProductFamilies(productFamilies: Set<ProductFamily>) {
        // Sorted by module first; each later key only breaks ties, so families of one module are
        // next compared by familyPlans.
        this.productFamilies = productFamilies.toList().sortedWith(
            compareBy(
                { it.module },
                { it.familyPlans },
                { it.introductoryPlans },
                { it.trial },
                { it.yearlyTrial },
                { it.discount }
            )
        )
    }

    class DevProductFamilyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootConstraintLayout: ConstraintLayout =
            itemView.findViewById(R.id.dev_product_family_row_root_constraintlayout)
        val titleTextView: TextView =
            itemView.findViewById(R.id.dev_product_family_row_name_textview)
        val standardTextView: TextView =
            itemView.findViewById(R.id.dev_product_family_row_standard_textview)
        val productRecyclerView: RecyclerView =
            itemView.findViewById(R.id.dev_product_family_row_products_recyclerview)
    }
}
