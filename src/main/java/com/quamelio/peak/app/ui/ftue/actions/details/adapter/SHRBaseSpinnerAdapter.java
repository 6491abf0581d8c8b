/*
 * Supplies spinner rows for a list of SHRBaseSpinnerItem in which the last entry is not a choice
 * but a hint shown through TextView.setHint. getCount hides that last entry from the count.
 * bindView serves both the closed view and the dropdown, each with its own layout. Rows are reused
 * through a tag that holds the row's text view.
 */
package com.quamelio.peak.app.ui.ftue.actions.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quamelio.peak.app.R;

import java.util.List;

public class SHRBaseSpinnerAdapter extends ArrayAdapter<SHRBaseSpinnerItem>
{
    protected Context context;
    private int selectedItemResId;
    /**
     * This field is assigned only after the delegated constructor returns, so it is still zero
     * while ArrayAdapter's constructor runs.
     */
    int dropdownItemResId;
    protected List<SHRBaseSpinnerItem> items;

    public SHRBaseSpinnerAdapter(Context context, List<SHRBaseSpinnerItem> items, int selectedItemResId,
        int dropdownItemResId)
    {
        // Delegates to the private constructor, which passes selectedItemResId to ArrayAdapter as
        // its row layout.
        this(context, selectedItemResId, items);
        this.dropdownItemResId = dropdownItemResId;
    }

    private SHRBaseSpinnerAdapter(Context context, int selectedItemResId, List<SHRBaseSpinnerItem> items)
    {
        super(context, selectedItemResId, items);
        this.context = context;
        this.items = items;
        this.selectedItemResId = selectedItemResId;
    }

    // The last item serves as the hint and is not counted
    @Override
    public int getCount()
    {
        // This guard stops an empty list from giving a count of -1. A list holding only the hint
        // gives a count of 0.
        if(items.isEmpty()){
            return 0;
        }
        return items.size() - 1;
    }

    @Override
    public SHRBaseSpinnerItem getItem(int position) {
        // Reads from the full list, so position getCount() still returns the hint item even though
        // it is not counted.
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, selectedItemResId);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, dropdownItemResId);
    }

    private View bindView(int position, View convertView, ViewGroup parent, int layoutResId) {

        // A new holder is made on every call but is kept only when a view is inflated. For a
        // recycled view, the holder from its tag replaces it.
        ViewHolder holder = new ViewHolder();

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);

            holder.itemTextView = convertView.findViewById(R.id.ftue_spinner_item_text_view);
            convertView.setTag(holder);
        } else {
            // The cast assumes that every recycled view was inflated here and tagged with a
            // ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }

        SHRBaseSpinnerItem spinnerItem = items.get(position);

        // Position equal to getCount() is the hint index. For items [A, B, Hint], getCount() is 2,
        // so row 2 shows Hint as a hint. The text is cleared first because a recycled view may
        // still hold a name.
        if (position == getCount()) {
            holder.itemTextView.setText("");
            holder.itemTextView.setHint(spinnerItem.getName());
        } else {
            holder.itemTextView.setText(spinnerItem.getName());
        }

        return convertView;
    }

    class ViewHolder {
        TextView itemTextView;
    }
}
