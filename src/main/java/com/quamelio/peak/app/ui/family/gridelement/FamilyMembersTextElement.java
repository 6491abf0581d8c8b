/*
 * Supplies a text-only grid element for the family members screen. It passes its layout resource
 * and the value 1 to BaseGridElement, and its view holder looks up the message TextView.
 */
package com.quamelio.peak.app.ui.family.gridelement;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.recyclerview.elements.BaseGridElement;

public class FamilyMembersTextElement extends BaseGridElement<FamilyMembersTextElement.ViewHolder> {

    public FamilyMembersTextElement() {
        super(R.layout.fragment_familymembers_text_element, 1);
    }

    /**
     * Leaves the holder untouched, so any text shown comes from the layout or from code that sets
     * familymembersMessageTextview directly.
     */
    @Override
    public void populateViewHolder(Context context, FamilyMembersTextElement.ViewHolder holder) {
        // no global population required
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView familymembersMessageTextview;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once when the holder is created, so later binds reuse the reference.
            familymembersMessageTextview = itemView.findViewById(R.id.familymembers_message_textview);
        }
    }

}
