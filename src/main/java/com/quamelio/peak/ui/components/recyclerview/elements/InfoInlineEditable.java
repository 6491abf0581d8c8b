package com.quamelio.peak.ui.components.recyclerview.elements;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.ui.components.R;
import com.quamelio.peak.ui.components.typeface.view.EditTextWithFont;

/**
 * Row whose ViewSwitcher holds a subtitle text view and an edit field. The views of the last bound
 * holder are kept so callers can switch and edit them later, while that holder still shows this row.
 */
public class InfoInlineEditable extends BaseGridElement<InfoInlineEditable.ViewHolder> {

    private String title;
    private String subtitle;
    private int inputType;
    /**
     * maxLength and sizeLimit are optional. When null, the field's existing filters or width are
     * left untouched.
     */
    private Integer maxLength;
    private Float sizeLimit;

    private View.OnClickListener onClickListener;

    private EditTextWithFont subtitleEditText;
    private TextView subtitleTextView;
    private ViewSwitcher viewSwitcher;



    public InfoInlineEditable(String title, String subtitle, int inputType, Integer maxLength, Float sizeLimit, View.OnClickListener onClickListener) {
        super(R.layout.info_inline_row_editable, 1);

        this.title = title;
        this.subtitle = subtitle;
        this.inputType = inputType;
        this.maxLength = maxLength;
        this.sizeLimit = sizeLimit;
        this.onClickListener = onClickListener;
    }

    @Override
    public void populateViewHolder(final Context context, ViewHolder holder) {
        holder.titleTextView.setText(title);
        holder.subtitleTextView.setText(subtitle);
        // The edit field starts with the subtitle as both its text and its hint.
        holder.subtitleEditText.setText(subtitle);
        holder.subtitleEditText.setHint(subtitle);
        holder.subtitleEditText.setInputType(inputType);

        if(maxLength != null){
            InputFilter[] inputFilters = new InputFilter[1];
            inputFilters[0] = new InputFilter.LengthFilter(maxLength);
            holder.subtitleEditText.setFilters(inputFilters);
        }

        if(sizeLimit != null){
            // Width in pixels, rounded to the nearest whole pixel, e.g. 120.6f becomes 121.
            holder.subtitleEditText.setWidth(Math.round(sizeLimit));
        }

        // For this input type the field is not typed into; a click hands over to the listener instead
        if (inputType == 16) {
            holder.subtitleEditText.setFocusable(false);
            holder.subtitleEditText.setOnClickListener(onClickListener);
        } else {
            holder.subtitleEditText.setFocusable(true);
            holder.subtitleEditText.setFocusableInTouchMode(true);
            holder.subtitleEditText.setOnClickListener(null);
        }

        // These are saved for switchViews and the setters below. Those calls throw
        // NullPointerException before the first bind. The holder is marked as this row's, so
        // once the list binds it for another row, these calls leave it alone.
        viewSwitcher = holder.viewSwitcher;
        subtitleEditText = holder.subtitleEditText;
        subtitleTextView = holder.subtitleTextView;
        viewSwitcher.setTag(this);
    }

    /**
     * Whether the saved views still show this row.
     */
    private boolean isShown() {
        return viewSwitcher.getTag() == this;
    }

    /**
     * child picks which of the switcher's two views is shown; the order comes from the layout.
     */
    public void switchViews(int child) {
        if (isShown()) {
            viewSwitcher.setDisplayedChild(child);
        }
    }

    /**
     * Discards edits by copying the displayed subtitle back into the field.
     */
    public void resetEditText() {
        if (isShown()) {
            subtitleEditText.setText(subtitleTextView.getText());
        }
    }

    public EditTextWithFont getSubtitleEditText() {
        return subtitleEditText;
    }

	public void setSubtitleEditTextText(String text) {
		if (isShown()) {
			subtitleEditText.setText(text);
		}
	}

    public void setSubtitleTextViewText(String text) {
        if (isShown()) {
            subtitleTextView.setText(text);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTextView;
        public TextView subtitleTextView;
        public EditTextWithFont subtitleEditText;
        public ViewSwitcher viewSwitcher;

        public ViewHolder(View itemView) {
            super(itemView);

            titleTextView = (TextView) itemView.findViewById(R.id.settings_info_inline_row_editable_title_textview);
            subtitleTextView = (TextView) itemView.findViewById(R.id.settings_info_inline_row_editable_subtitle_textview);
            subtitleEditText = (EditTextWithFont) itemView.findViewById(R.id.settings_info_inline_row_editable_subtitle_editview);
            viewSwitcher = (ViewSwitcher) itemView.findViewById(R.id.settings_info_inline_row_viewswitcher);
        }
    }

}
