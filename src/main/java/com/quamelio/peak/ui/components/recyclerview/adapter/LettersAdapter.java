/*
 * RecyclerView adapter that shows each string of an array in its own cell, inflated from
 * letter_cell. onCreateViewHolder inflates the cell and caches its frame and text view in the
 * holder. onBindViewHolder fetches the string through getLetter and, when there is one, tints the
 * frame's background with a color resource found by name from colorPrefix and sets the text. A
 * null array gives zero items.
 */
package com.quamelio.peak.ui.components.recyclerview.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.ui.components.R;

public class LettersAdapter extends RecyclerView.Adapter<LettersAdapter.LettersViewHolder> {

    private Context context;

    private String[] letters;

    private String colorPrefix;

    public LettersAdapter(Context context, String[] words, String colorPrefix) {
        this.context = context;
        this.letters = words;
        this.colorPrefix = colorPrefix;
    }

    @Override
    public LettersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.letter_cell, parent, false);
        LettersViewHolder result = new LettersViewHolder(row);

        return result;
    }

    @Override
    public void onBindViewHolder(LettersViewHolder holder, int position) {
        String letter = getLetter(position);
        // A null entry skips both the tint and the text.
        if (letter != null) {
            tintLetterBackground(holder);
            holder.letterView.setText(letter);
        }
    }


    private void tintLetterBackground(LettersViewHolder holder) {
        // mutate() gives this cell its own drawable state, so changing the color does not alter
        // other cells that share the same background. The background must be a GradientDrawable or
        // the cast fails.
        GradientDrawable bgShape = (GradientDrawable) holder.cellFrameLayout.getBackground().mutate();
        // The color is resolved by name at runtime. For example, a prefix of "blue" looks up a
        // color resource named blue_default in the app's package, and getIdentifier returns 0 when
        // no such resource exists.
        bgShape.setColor(ContextCompat.getColor(context, context.getResources().getIdentifier(colorPrefix + "_default", "color", context.getPackageName())));
    }

    @Override
    public int getItemCount() {
        return letters == null ? 0 : letters.length;
    }

    public static class LettersViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout cellFrameLayout;
        private TextView letterView;

        public LettersViewHolder(View itemView) {
            super(itemView);

            cellFrameLayout = (FrameLayout) itemView.findViewById(R.id.letter_cell_framelayout);
            letterView = (TextView) itemView.findViewById(R.id.letter_textview);
        }
    }

    private String getLetter(int position) {
        String result = null;
        // A null array or a position at or past the array length gives null instead of an index
        // exception.
        if (letters != null && letters.length > position) {
            result = letters[position];
        }

        return result;
    }

}
