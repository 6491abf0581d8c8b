/*
 * Shows remote config key and value pairs in reverse order of the given list, each value
 * reformatted into indented lines for reading JSON-like text. Items are looked up by position with
 * a bounds check, so a stale position gives an empty bind instead of an exception.
 */
package com.quamelio.peak.app.model.devconsole;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.google.common.collect.Lists;

import java.util.List;

public class SHRDevConsoleRemoteConfigAdapter extends RecyclerView.Adapter<SHRDevConsoleRemoteConfigAdapter.ViewHolder> {

    private List<RemoteConfigItem> list;

    public SHRDevConsoleRemoteConfigAdapter() {

    }

    public SHRDevConsoleRemoteConfigAdapter(List<RemoteConfigItem> events){
        setList(events);
    }

    public void setList(List<RemoteConfigItem> list){
        // Guava's Lists.reverse returns a reversed view backed by the given list, not a copy. The
        // last item appears first, and later changes to that list show through the view.
        this.list = Lists.reverse(list);
        notifyDataSetChanged();
    }

    /**
     * Returns null for a position outside the list or when no list is set.
     */
    private RemoteConfigItem getItem(int position){
        if(list !=null && position < list.size()){
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dev_remote_config_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        RemoteConfigItem item = getItem(position);

        // A null item leaves the row's previous text in place.
        if(null != item){
            String title = item.key;
            holder.titleTextView.setText(title);
            holder.dataTextView.setText(formatString(item.value));
        }
    }

    /**
     * Adds a line break and one more tab after each opening bracket, a line break before each
     * closing bracket with one tab fewer, and a line break after each comma; other characters pass
     * through unchanged. Quotes are not tracked, so brackets and commas inside strings are broken
     * as well. Expects a non-null string.
     */
    public static String formatString(String string){
        // Turns each backslash-quote pair into a plain quote.
        String input = string.replace("\\\"","\"");

        StringBuilder formattedString = new StringBuilder();
        Boolean isFirstForTabsHelpLine = true;
        String tabs = "";
        for (int i=0; i<input.length(); i++){
            char tempChar = input.charAt(i);
            switch (tempChar){
                case '[':
                case '{':
                    // An opening bracket right after a comma or another opening bracket stays on
                    // the line already begun; after other text it moves to a new line at the
                    // current depth. For {"b":[2]} the [ lands on its own line, indented one tab.
                    formattedString.append((isFirstForTabsHelpLine ? "" : "\n" + tabs) + tempChar + "\n");
                    tabs += "\t";
                    formattedString.append(tabs);
                    isFirstForTabsHelpLine = true;
                    break;
                case ']' :
                case '}' :
                    // replaceFirst removes one tab, or nothing at depth zero, so unbalanced
                    // closers never push the depth below zero.
                    tabs = tabs.replaceFirst("\t","");
                    formattedString.append("\n" + tabs + tempChar);
                    isFirstForTabsHelpLine = false;
                    break;
                case ',':
                    formattedString.append(tempChar +"\n" + tabs);
                    isFirstForTabsHelpLine = true;
                    break;
                default:
                    formattedString.append(tempChar);
                    isFirstForTabsHelpLine = false;
            }
        }

        return formattedString.toString();
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;
        public TextView dataTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.dev_remote_config_list_row_title_textview);
            dataTextView = (TextView) itemView.findViewById(R.id.dev_remote_config_list_row_data_textview);
        }
    }
}
