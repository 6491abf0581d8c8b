/*
 * Section header that holds a title and a style and inflates its view in getView. The style picks
 * the layout, and the title is written into the layout's title text view.
 */
package com.quamelio.peak.ui.components.listview.elements;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamelio.peak.ui.components.R;

public class ListSectionHeader {

    public final static int STYLE_REGULAR = 0;
    public final static int STYLE_HOME = 1;

    private String title;

    private int style;

    /**
     * Style defaults to STYLE_REGULAR.
     */
    public ListSectionHeader(String title) {
        this.title = title;
        this.style = STYLE_REGULAR;
    }

    public ListSectionHeader(String title, int style) {
        this.title = title;
        this.style = style;
    }

    /* ------------------------------------------
    *  ----    Getters & Setters    --------------
    *  ------------------------------------------
    */

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public View getView(Context context, ViewGroup parent) {
        View result;

        // Only STYLE_HOME selects the home layout; STYLE_REGULAR and any unknown value fall back
        // to the regular one. Passing attachToRoot false leaves adding the view to the parent to
        // the caller.
        if (style == STYLE_HOME)
            result = LayoutInflater.from(context).inflate(R.layout.home_list_section_header, parent, false);
        else
            result = LayoutInflater.from(context).inflate(R.layout.list_section_header, parent, false);

        // Both layouts must contain a TextView with this id, or setText fails on null.
        TextView titleTextView = (TextView) result.findViewById(R.id.list_section_header_title_textview);
        titleTextView.setText(getTitle());

        return result;
    }

    /**
     * Takes effect on the next getView call; views already built keep their layout.
     */
    public void setStyle(int style) {
        this.style = style;
    }

}
