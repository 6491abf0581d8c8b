/*
 * Supplies a list or spinner with the age groups. The count, items and ids all come from one array
 * that is read once at construction. Rows are inflated from a single layout.
 */
package com.quamelio.peak.app.ui.insights.brainmap.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup

/**
 * Fixed-content adapter listing every age group in declaration order, each row labelled with the
 * group's range (SHRAgeGroup.toString); getItem returns the SHRAgeGroup itself.
 */
class AgeGroupAdapter(private val context: Context?) : BaseAdapter() {

    private val ageGroups = SHRAgeGroup.values()

    override fun getCount(): Int {
        return ageGroups.size
    }

    override fun getItem(position: Int): SHRAgeGroup {
        return ageGroups[position]
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the id, which stays stable because the array never changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A row view is reused when one is passed in. A null context falls back to the parent's,
        // so the adapter also works when built without one.
        val view = convertView ?: LayoutInflater.from(context ?: parent.context).inflate(R.layout.simple_row_with_label, parent, false)
        view.findViewById<TextView>(R.id.simple_row_with_label_textview).text = ageGroups[position].toString()
        return view
    }
}
