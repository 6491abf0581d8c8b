/*
 * Binds the words-list layout to typed fields: a LinearLayout root holding an action bar view and
 * a RecyclerView. inflate builds R.layout.activity_words_list and passes its root to bind. bind
 * looks up both children by id and throws a NullPointerException naming the first one missing, so
 * a constructed binding never holds a null view.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ActivityWordsListBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final View wordsListActionBar;
    public final RecyclerView wordsListRecyclerview;

    private ActivityWordsListBinding(LinearLayout rootView, View wordsListActionBar,
            RecyclerView wordsListRecyclerview) {
        this.rootView = rootView;
        this.wordsListActionBar = wordsListActionBar;
        this.wordsListRecyclerview = wordsListRecyclerview;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWordsListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The layout is inflated against parent
     * for its layout params but attached by addView, so bind receives the layout's root.
     */
    public static ActivityWordsListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_words_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWordsListBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The action bar is checked before the recycler view, so when both are absent,
        // words_list_action_bar is the id reported.
        missingId: {
            id = R.id.words_list_action_bar;
            View wordsListActionBar = ViewBindings.findChildViewById(rootView, id);
            if (wordsListActionBar == null) {
                break missingId;
            }

            id = R.id.words_list_recyclerview;
            RecyclerView wordsListRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (wordsListRecyclerview == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root. Any other root type throws ClassCastException
            // here, after both lookups have succeeded.
            return new ActivityWordsListBinding((LinearLayout) rootView, wordsListActionBar,
                    wordsListRecyclerview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
