package com.quamelio.peak.app.ui.insights.brainmap.adapter

import android.content.Context
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import android.widget.TextView

import com.quamelio.peak.app.R
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.log.PeakLog

import java.util.Locale
import java.util.TreeMap

/**
 * Fixed-content adapter: rows are built once from the given keys and never change, so observers
 * are never notified.
 */
class BrainmapJobAdapter(private val context: Context, jobKeys: List<String>) : ListAdapter {

    /**
     * Keyed by displayed title so rows sort alphabetically ignoring case. Two keys whose titles
     * match ignoring case share one row, and the later key wins.
     */
    private val jobs = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)

    init {
        jobKeys.forEach {
            // Locale.ENGLISH keeps the resource id independent of the device locale when
            // lowercasing.
            val jobId = it.lowercase(Locale.ENGLISH)
            val jobTitle = ResUtils.getStringResource(context, jobId)
            // Stores the original key, not the lowercased id, so getItem returns it unchanged.
            jobs[jobTitle] = it
        }
        // Counts differ only when titles collided in the map.
        PeakLog.debug(TAG, message = "Ordered : ${jobs.size} jobs - had ${jobKeys.size} keys !")
    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    override fun getCount(): Int {
        return jobs.size
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     * data set.
     * @return The data at the specified position.
     */
    override fun getItem(position: Int): String {
        // Values follow the same title order as the keys in getView, so the returned key matches
        // the label shown at that position.
        return jobs.values.toTypedArray()[position]
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    override fun getItemId(position: Int): Long {
        // Ids are positions, so hasStableIds stays false.
        return position.toLong()
    }

    /**
     * Get a View that displays the data at the specified position in the data set.
     *
     * @param position The position of the item within the adapter's data set.
     * @param convertView The old view to reuse, if possible.
     * @param parent The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.simple_row_with_label, parent, false)
        // The label is the localized title, while getItem returns the job key.
        requireNotNull(view).findViewById<TextView>(R.id.simple_row_with_label_textview).text = jobs.keys.toTypedArray()[position]
        return view
    }

    /**
     * All rows share a single view type.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Indicates whether this adapter is empty of items. This method is typically used by
     * ListView to determine whether the empty view should be displayed.
     *
     * @return true if this adapter doesn't contain any data, false otherwise
     */
    override fun isEmpty(): Boolean {
        return jobs.isEmpty()
    }

    /**
     * Indicates whether the item ids are stable across changes to the
     * underlying data.
     *
     * @return True if the same id always refers to the same object.
     * @see getItemId
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    override fun registerDataSetObserver(observer: DataSetObserver) {
        //Nothing to see here
    }

    /**
     * Unregister an observer that has previously been registered with this adapter via
     * [registerDataSetObserver].
     *
     * @param observer the object to unregister.
     */
    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        //Nothing to see here
    }

    /**
     * Returns true if all of the items are enabled and false otherwise.
     *
     * @return True if all of the items are enabled and false otherwise.
     */
    override fun areAllItemsEnabled(): Boolean {
        return true
    }

    /**
     * Returns true if the item at the specified position is enabled.
     *
     * @param position Index of the item.
     * @return True if the item is enabled.
     */
    override fun isEnabled(position: Int): Boolean {
        return true
    }

    companion object {
        private const val TAG = "BrainmapJobAdapter"
    }
}
