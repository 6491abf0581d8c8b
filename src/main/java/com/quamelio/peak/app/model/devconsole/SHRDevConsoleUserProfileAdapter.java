/*
 * Shows user profile key and value pairs in a RecyclerView, each value pretty-printed by breaking
 * and indenting at brackets and commas. setList takes a snapshot of the given list, so later
 * changes by the caller don't show until setList is called again.
 */
package com.quamelio.peak.app.model.devconsole;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;

import java.util.List;

public class SHRDevConsoleUserProfileAdapter extends RecyclerView.Adapter<SHRDevConsoleUserProfileAdapter.ViewHolder> {

    private List<UserProfileItem> list;

    public SHRDevConsoleUserProfileAdapter() {

    }

    public void setList(List<UserProfileItem> list){
        // List.copyOf makes an unmodifiable copy and throws NullPointerException for a null list
        // or any null element.
        this.list = List.copyOf(list);
        notifyDataSetChanged();
    }

    /**
     * Returns null for a position past the end or before any list is set.
     */
    private UserProfileItem getItem(int position){
        if(list !=null && position < list.size()){
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dev_user_profile_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserProfileItem item = getItem(position);

        // A null item leaves the row's previous text in place.
        if(item != null) {
            String title = item.key;
            holder.titleTextView.setText(title);
            holder.dataTextView.setText(formatString(item.value));
        }
    }

    /**
     * Follows the same layout rules as the remote config formatter, except that a null value
     * prints the text "null".
     */
    public static String formatString(String string){
        if(string == null){
            return "null";
        }

        String input = string.replace("\\\"","\"");

        StringBuilder formattedString = new StringBuilder();
        Boolean isFirstForTabsHelpLine = true;
        String tabs = "";
        for (int i=0; i<input.length(); i++){
            char tempChar = input.charAt(i);
            switch (tempChar){
                case '[':
                case '{':
                    // Unlike the remote config version, the current tabs are added even when the
                    // bracket continues a fresh line. After ",\n\t" an opening brace gets "\t{"
                    // and so sits two tabs deep. At the start of the text tabs is empty, so the
                    // first bracket is unindented.
                    formattedString.append((isFirstForTabsHelpLine ? "" : "\n") + tabs + tempChar + "\n");
                    tabs += "\t";
                    formattedString.append(tabs);
                    isFirstForTabsHelpLine = true;
                    break;
                case ']' :
                case '}' :
                    // Drops one tab per closing bracket; at depth zero there is none to drop.
                    tabs = tabs.replaceFirst("\t","");
                    formattedString.append("\n" + tabs + tempChar);
                    isFirstForTabsHelpLine = false;
                    break;
                case ',':
                    // The comma ends its line, and the next line starts at the current depth.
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
            titleTextView = (TextView) itemView.findViewById(R.id.dev_user_profile_list_row_title_textview);
            dataTextView = (TextView) itemView.findViewById(R.id.dev_user_profile_list_row_data_textview);
        }
    }
}
