/*
 * Feeds the science menu list, one row per SHRScienceContent constant, in declaration order. The
 * count, items and ids all read SHRScienceContent.values(), so adding or reordering constants
 * changes the list with no edit here. getView inflates or recycles a single row layout, then fills
 * its icon, tint and label from the constant's resource IDs.
 */
package com.quamelio.peak.app.ui.science;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.quamelio.peak.app.R;

public class SHRScienceAdapter extends BaseAdapter implements ListAdapter {
    Context context;

    public SHRScienceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return SHRScienceContent.values().length;
    }

    @Override
    public Object getItem(int position) {
        // position must be between 0 and getCount() minus one. values() returns a new array on
        // each call.
        return SHRScienceContent.values()[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the constant's own value field, not its position; for example, MEET_TEAM gives
        // id 2.
        return ((SHRScienceContent)getItem(position)).value;
    }

    @Override
    public boolean isEmpty() {
        return SHRScienceContent.values().length == 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cellView = convertView;
        if (cellView == null) {
            // attachToRoot is false so that the list attaches the row itself, while parent still
            // supplies the layout parameters.
            cellView = LayoutInflater.from(context).inflate(R.layout.science_list_item, parent, false);
        }
        SHRScienceContent content = (SHRScienceContent)getItem(position);
        ImageView iconImageView = (ImageView)cellView.findViewById(R.id.science_icon_imageview);
        // A resource ID of 0 means none is set. In that case the image is skipped, and so is the
        // tint that depends on it.
        if (content.iconResID != 0) {
            iconImageView.setImageResource(content.iconResID);
            if (content.colorResID != 0) {
                iconImageView.setColorFilter(context.getResources().getColor(content.colorResID));
            }
        }
        TextView labelTextView = (TextView)cellView.findViewById(R.id.science_item_textview);
        // The label follows the same rule: an ID of 0 leaves the text view untouched.
        if (content.labelResID != 0) {
            labelTextView.setText(content.labelResID);
        }
        return cellView;
    }
}
