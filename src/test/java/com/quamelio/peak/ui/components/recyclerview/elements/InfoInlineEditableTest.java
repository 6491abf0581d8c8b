/*
 * Binds two rows to one holder in turn, as a recycling list does, and checks that the first row's
 * setters no longer reach the holder now that it shows the second row.
 */
package com.quamelio.peak.ui.components.recyclerview.elements;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InfoInlineEditableTest {

    /** A row whose holder the list has bound again for another editable row no longer changes that holder. */
    @Test
    public void aRowLeavesTheHolderThatTheListGaveToAnotherRow() {
        // The layout is inflated under an AppCompat theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat);
        InfoInlineEditable name = new InfoInlineEditable("Name", "Ann", InputType.TYPE_CLASS_TEXT, null, null, null);
        InfoInlineEditable city = new InfoInlineEditable("City", "Oslo", InputType.TYPE_CLASS_TEXT, null, null, null);
        // The row's view type doubles as the layout to inflate.
        InfoInlineEditable.ViewHolder holder = new InfoInlineEditable.ViewHolder(LayoutInflater.from(context).inflate(name.getViewType(), null));
        name.populateViewHolder(context, holder);
        // The holder now belongs to the city row.
        city.populateViewHolder(context, holder);

        // These changes are made to the name row after the rebind.
        name.setSubtitleTextViewText("Bea");
        name.setSubtitleEditTextText("Bea");

        // Both views still show the city row's value.
        assertEquals("Oslo", holder.subtitleTextView.getText().toString());
        assertEquals("Oslo", holder.subtitleEditText.getText().toString());
    }
}
