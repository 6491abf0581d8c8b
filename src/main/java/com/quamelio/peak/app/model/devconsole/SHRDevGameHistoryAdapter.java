/*
 * A RecyclerView adapter that shows TextScriptItem entries newest-first, one row per entry, with
 * the key as the title and a pretty-printed value as the data. setList stores a reversed view of
 * the caller's list and then asks RecyclerView to rebind every row. onCreateViewHolder inflates a
 * row and ViewHolder caches its two TextViews. onBindViewHolder fills them through getItem, and
 * the value goes through formatString first. formatString breaks a line after each comma and
 * indents by tabs inside brackets.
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

public class SHRDevGameHistoryAdapter extends RecyclerView.Adapter<SHRDevGameHistoryAdapter.ViewHolder> {

    /**
     * This stays null until setList runs, and while it is null getItemCount reports 0 rows.
     */
    private List<TextScriptItem> list;

    /**
     * This leaves list null, so the adapter shows no rows until setList is called.
     */
    public SHRDevGameHistoryAdapter() {
    }

    public SHRDevGameHistoryAdapter(List<TextScriptItem> gameHistory) {
        setList(gameHistory);
    }

    public void setList(List<TextScriptItem> gameHistory) {
        // Guava's reversed view puts the last history entry at position 0. For example, [a, b, c]
        // is shown as c, b, a.
        list = Lists.reverse(gameHistory);
        this.notifyDataSetChanged();
    }

    /**
     * This returns null for a position at or past the end, or when no list has been set.
     */
    private TextScriptItem getItem(int position) {
        if (list != null && (position < list.size())) {
            return list.get(position);
        } else {
            return null;
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.dev_script_list_row, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // The row is read through the KeyValueItem supertype, since only key and value are needed.
        KeyValueItem item = getItem(position);

        // For a null item, neither TextView is set.
        if(item != null) {
            String keyText = item.key;
            viewHolder.titleTextView.setText(keyText);
            String value = SHRDevGameHistoryAdapter.formatString(item.value);
            viewHolder.dataTextView.setText(value);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * This indents JSON-like text with tabs. A bracket opens a new line and adds a tab, a closer
     * removes a tab on its own line, and a comma ends the line. Quoted strings are not tracked, so
     * a comma or bracket inside a value also splits the line. For example, {"a":1,"b":[2]} becomes
     * { / \t"a":1, / \t"b": / \t[ / \t\t2 / \t] / }.
     */
    public static String formatString(String jsonString) {
        if (jsonString != null) {
            StringBuilder outputFormat = new StringBuilder();
            String tab = "";
            boolean startNewLine = true;

            // Escaped quotes (\") become plain quotes before the scan.
            jsonString = jsonString.replace("\\\"", "\"");
            for (int i = 0; i < jsonString.length(); i++) {
                char character = jsonString.charAt(i);
                if (character == ',') {
                    outputFormat.append(character + "\n" + tab);
                    startNewLine = true;
                }
                else if (character == '[' || character == '{')
                {
                    // No extra newline is needed after a comma or another opener, because those
                    // already ended the line.
                    outputFormat.append((startNewLine ? "" : "\n") + tab + character + "\n");
                    tab += "\t";
                    outputFormat.append(tab);
                    startNewLine = true;
                }
                else if (character == ']' || character == '}')
                {
                    // This drops one tab. With no tabs left, the prefix stays empty, so extra
                    // closers cannot go below column 0.
                    tab = tab.replaceFirst("\t", "");
                    outputFormat.append("\n" + tab + character);
                    startNewLine = false;
                }
                else
                {
                    outputFormat.append(character);
                    startNewLine = false;
                }
            }
            return outputFormat.toString();
        } else {
            // Null input yields the text "null" rather than an empty row.
            return "null";
        }
    }

    /**
     * This holds one row's title and data TextViews, looked up once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTextView;

        public TextView dataTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.dev_script_list_row_title_textview);
            dataTextView = (TextView) itemView.findViewById(R.id.dev_script_list_row_data_textview);
        }
    }
}
