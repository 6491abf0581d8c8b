/*
 * Concrete binding for activity_game_score_trend that finds each view once and passes them to the
 * abstract parent. A static table maps view ids to slots in a 13-slot array that mapBindings fills
 * by walking the root, and the constructor casts those slots into the parent's fields. The layout
 * declares no variables or observable fields, so mDirtyFlags only ever moves between its
 * all-bits-set initial value, 1 after invalidateAll, and 0 after executeBindings.
 */
package com.quamelio.peak.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamelio.peak.app.R;

public class ActivityGameScoreTrendBindingImpl extends ActivityGameScoreTrendBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other bound layouts.
        sIncludes = null;
        // Slots 0 and 1 have no entry here; they hold scoreNestedScrollView and mainLayout, which
        // mapBindings finds by their binding tags, as the setTag(null) calls in the constructor
        // show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.new_game_explanation_card_action_bar, 2);
        sViewsWithIds.put(R.id.background_gradient_view, 3);
        sViewsWithIds.put(R.id.top_guideline, 4);
        sViewsWithIds.put(R.id.new_game_explanation_card, 5);
        sViewsWithIds.put(R.id.new_game_explanation_card_illustration, 6);
        sViewsWithIds.put(R.id.new_game_explanation_card_title, 7);
        sViewsWithIds.put(R.id.new_game_explanation_card_text, 8);
        sViewsWithIds.put(R.id.pbs_graph_card_pbs_explanation_button, 9);
        sViewsWithIds.put(R.id.pregame_content_recycler_view, 10);
        sViewsWithIds.put(R.id.left_guideline, 11);
        sViewsWithIds.put(R.id.right_guideline, 12);
    }

    public ActivityGameScoreTrendBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: slots 0 through 12, one per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityGameScoreTrendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields matches onFieldChange, which has no cases; slot numbers follow
        // the table above, for example slot 3 becomes backgroundGradientView.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[8]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[7]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these two views, so their tags are
        // free for other uses.
        this.mainLayout.setTag(null);
        this.scoreNestedScrollView.setTag(null);
        // Stores this binding on the root view so the library can return the same binding for that
        // view later.
        setRootTag(root);
        // Schedules the first binding pass straight after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, mapped to null in the flag table below.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still due; the check is made under the same lock
            // the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no id matches and false reports that nothing changed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass, because no binding expressions exist to
            // apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
