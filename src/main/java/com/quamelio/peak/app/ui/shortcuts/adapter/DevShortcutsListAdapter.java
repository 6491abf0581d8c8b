/*
 * Shows shortcuts as rows, each with a checkbox and the shortcut's id, and reports the position of
 * a checked row to the IShortcutClickListener given at construction. The list arrives later
 * through setShortcutIdList. Each bind creates a new OnShortcutClickListener for that row's
 * position and resets the checkbox to unchecked.
 */
package com.quamelio.peak.app.ui.shortcuts.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.shortcuts.SHRShortcut;
import com.quamelio.peak.app.ui.shortcuts.IShortcutClickListener;
import com.quamelio.peak.app.ui.shortcuts.OnShortcutClickListener;

import java.util.List;

public class DevShortcutsListAdapter extends RecyclerView.Adapter<DevShortcutsListAdapter.ShortcutViewHolder>{

    private List<SHRShortcut> shortcutIdList;
    private IShortcutClickListener shortcutClickListener;

    public DevShortcutsListAdapter(IShortcutClickListener shortcutClickListener) {
        this.shortcutClickListener = shortcutClickListener;
    }

    @Override
    public ShortcutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShortcutViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dev_shortcut_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ShortcutViewHolder holder, int position) {
        holder.shortcutIdTextView.setText(shortcutIdList.get(position).getId());

        OnShortcutClickListener shortcutClickListener = new OnShortcutClickListener(this.shortcutClickListener, position);

        // The old listener is detached before the checkbox is reset, so clearing a recycled row
        // reaches no listener left from an earlier bind. The new listener is attached afterwards,
        // so only a later check by the user reports this position.
        holder.shortcutCheckbox.setOnCheckedChangeListener(null);
        holder.shortcutCheckbox.setChecked(false);
        holder.shortcutCheckbox.setOnCheckedChangeListener(shortcutClickListener);
    }

    @Override
    public int getItemCount() {
        // A list that has not been set yet counts as empty, so no rows are shown.
        return (shortcutIdList!=null) ? shortcutIdList.size() : 0;
    }

    public class ShortcutViewHolder extends RecyclerView.ViewHolder {

        private CheckBox shortcutCheckbox;
        private TextView shortcutIdTextView;

        public ShortcutViewHolder(View itemView) {
            super(itemView);

            shortcutCheckbox = itemView.findViewById(R.id.shortcut_checkbox);
            shortcutIdTextView = itemView.findViewById(R.id.shortcut_id_textView);
        }

    }

    /**
     * The list is stored as given, and this method sends no change notification to the
     * RecyclerView.
     */
    public void setShortcutIdList(List<SHRShortcut> shortcutIdList) {
        this.shortcutIdList = shortcutIdList;
    }

}
