/*
 * RecyclerView adapter that shows each string of an array in a cell inflated from a layout id,
 * word_cell unless another is given. The view holder finds the word text view once, and each bind
 * writes the string at that position into it. A null array gives zero items, and a null entry
 * leaves the cell's text as it was.
 */
package com.quamelio.peak.ui.components.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.ui.components.R;

public class WordsAdapter extends RecyclerView.Adapter<WordsAdapter.WordViewHolder> {
    private String[] words;
    private int layoutResId;

    public WordsAdapter(String[] words) {
        this.words = words;
        this.layoutResId = R.layout.word_cell;
    }

    /**
     * A layout passed here must contain word_row_word_textview, since WordViewHolder looks the
     * text view up by that id.
     */
    public WordsAdapter(String[] words, int layoutResId) {
        this.words = words;
        this.layoutResId = layoutResId;
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not used.
        View row = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        WordViewHolder result = new WordViewHolder(row);

        return result;
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, int position) {
        String word = getWord(position);
        if (word != null) {
            holder.wordTextView.setText(word);
        }
    }

    @Override
    public int getItemCount() {
        return words == null ? 0 : words.length;
    }

    public static class WordViewHolder extends RecyclerView.ViewHolder {
        public TextView wordTextView;

        public WordViewHolder(View itemView) {
            super(itemView);

            wordTextView = (TextView) itemView.findViewById(R.id.word_row_word_textview);
        }
    }

    private String getWord(int position) {
        String result = null;
        // A null array or an out-of-range position gives null, which onBindViewHolder skips.
        if (words != null && words.length > position) {
            result = words[position];
        }

        return result;
    }
}
