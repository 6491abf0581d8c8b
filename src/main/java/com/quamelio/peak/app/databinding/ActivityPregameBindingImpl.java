/*
 * Binds the pregame screen's views to a PreGameViewBinder. The constructor maps the inflated
 * layout into a ten-slot array, passes the views and two included-layout bindings to the
 * superclass, and schedules a first full bind. setViewModel and the change callbacks of the two
 * included bindings set bits in mDirtyFlags. executeBindings takes and clears those bits under the
 * lock, reads colours, gradient and game name from the view model, and pushes them to the app bar,
 * collapsing toolbar, footer and play button before rebinding the included layouts. Clicks and
 * long clicks on the play button come back through the two callback methods to whatever view model
 * is current at that moment.
 */
package com.quamelio.peak.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamelio.peak.app.R;

public class ActivityPregameBindingImpl extends ActivityPregameBinding implements com.quamelio.peak.app.generated.callback.OnClickListener.Listener, com.quamelio.peak.app.generated.callback.OnLongClickListener.Listener {

    /**
     * The slot count 10 must match the size passed to mapBindings in the public constructor, and
     * every index cast in the private constructor must fall inside it.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Both included layouts are children of the view in slot 2, which the constructor casts to
        // the CollapsingToolbarLayout. Their bindings are stored in slots 5 and 6, the two indexes
        // cast to the header and action bar binding types.
        sIncludes.setIncludes(2, 
            new String[] {"pregame_header_layout", "toolbar_label_align_left_pinned_binding_layout"},
            new int[] {5, 6},
            new int[] {R.layout.pregame_header_layout, R.layout.toolbar_label_align_left_pinned_binding_layout});
        // These views are found by resource ID rather than by layout tag: the coordinator goes to
        // slot 7, the recycler view to 8 and the disclaimer text view to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pregame_coordinatorlayout, 7);
        sViewsWithIds.put(R.id.pregame_content_recycler_view, 8);
        sViewsWithIds.put(R.id.pregame_play_video_disclaimer_textview, 9);
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Both listener fields are built once in the constructor and attached to the play button only
     * in a pass where flag 0x8 is set.
     */
    @NonNull
    private final android.view.View.OnLongClickListener mCallback11;

    public ActivityPregameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 10-element array that the private
        // constructor then reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPregameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the two included bindings, which onFieldChange handles
        // as local field IDs 0 and 1.
        super(bindingComponent, root, 2
            , (com.quamelio.peak.app.databinding.PregameHeaderLayoutBinding) bindings[5]
            , (com.quamelio.peak.app.databinding.ToolbarLabelAlignLeftPinnedBindingLayoutBinding) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.quamelio.peak.ui.components.typeface.view.ButtonWithFont) bindings[4]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Registers each included binding as a child of this one, so it is treated as part of this
        // binding's tree.
        setContainedBinding(this.includeHeaderLayout);
        setContainedBinding(this.includePregameActivityActionbar);
        // Clears the layout tags that were used to locate these views during mapping, now that the
        // views are held in fields.
        this.pregameAppbarLayout.setTag(null);
        this.pregameCollapsingtoolbar.setTag(null);
        this.pregameFooterLinearlayout.setTag(null);
        this.pregamePlayButton.setTag(null);
        this.pregameRevealframelayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.quamelio.peak.app.generated.callback.OnClickListener(this, 1);
        mCallback11 = new com.quamelio.peak.app.generated.callback.OnLongClickListener(this, 2);
        // The first pass runs with flag 0x8 only, which executeBindings treats like a view-model
        // change and also uses to attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are dropped. Flag 0x8 alone still
                // passes the 0xc test in executeBindings, so nothing is lost.
                mDirtyFlags = 0x8L;
        }
        // The included layouts are invalidated too, so a full refresh also reaches their views.
        includeHeaderLayout.invalidateAll();
        includePregameActivityActionbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (includeHeaderLayout.hasPendingBindings()) {
            return true;
        }
        if (includePregameActivityActionbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 14 is accepted. For any other ID nothing is stored and false is
        // returned. An object of the wrong type under ID 14 fails the cast with
        // ClassCastException.
        if (14 == variableId) {
            setViewModel((com.quamelio.peak.app.ui.gameloop.pregame.PreGameViewBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quamelio.peak.app.ui.gameloop.pregame.PreGameViewBinder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks the view model as changed. notifyPropertyChanged uses the same ID 14
            // that setVariable accepts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeaderLayout.setLifecycleOwner(lifecycleOwner);
        includePregameActivityActionbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the action bar include and local field 1 is the header include. Any
        // other ID reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludePregameActivityActionbar((com.quamelio.peak.app.databinding.ToolbarLabelAlignLeftPinnedBindingLayoutBinding) object, fieldId);
            case 1 :
                return onChangeIncludeHeaderLayout((com.quamelio.peak.app.databinding.PregameHeaderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludePregameActivityActionbar(com.quamelio.peak.app.databinding.ToolbarLabelAlignLeftPinnedBindingLayoutBinding IncludePregameActivityActionbar, int fieldId) {
        // Only fieldId 0 from the included binding sets bit 0x1. Any other field ID returns false
        // and leaves the flags untouched.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeHeaderLayout(com.quamelio.peak.app.databinding.PregameHeaderLayoutBinding IncludeHeaderLayout, int fieldId) {
        // The same rule applies to the header include, which sets bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed together under the lock, so a change that arrives during
        // this pass sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGameName = null;
        int viewModelDarkerColor = 0;
        android.graphics.drawable.Drawable viewModelHeaderGradient = null;
        int viewModelCategoryColor = 0;
        // mViewModel is read once into a local, so every getter below and both include calls see
        // the same object.
        com.quamelio.peak.app.ui.gameloop.pregame.PreGameViewBinder viewModel = mViewModel;
        int viewModelCtaColor = 0;

        // 0xc is 0x4 (view model) OR 0x8 (full invalidation). After setViewModel the flags are
        // 0x4, and 0x4 & 0xc is nonzero, so this branch runs. A header-only change gives 0x2 & 0xc
        // = 0, so the branch is skipped.
        if ((dirtyFlags & 0xcL) != 0) {



                // With no view model, the name and gradient stay null and the colours stay 0, and
                // those defaults are still applied in the next block.
                if (viewModel != null) {
                    // read viewModel.gameName
                    viewModelGameName = viewModel.getGameName();
                    // read viewModel.darkerColor
                    viewModelDarkerColor = viewModel.getDarkerColor();
                    // read viewModel.headerGradient
                    viewModelHeaderGradient = viewModel.getHeaderGradient();
                    // read viewModel.categoryColor
                    viewModelCategoryColor = viewModel.getCategoryColor();
                    // read viewModel.ctaColor
                    viewModelCtaColor = viewModel.getCtaColor();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.includeHeaderLayout.setViewModel(viewModel);
            this.includePregameActivityActionbar.setGameName(viewModelGameName);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.pregameAppbarLayout, viewModelHeaderGradient);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.pregameCollapsingtoolbar, viewModelHeaderGradient);
            // The single category colour becomes a ColorDrawable used for both the content scrim
            // and the status-bar scrim.
            this.pregameCollapsingtoolbar.setContentScrim(androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelCategoryColor));
            this.pregameCollapsingtoolbar.setStatusBarScrim(androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelCategoryColor));
            com.quamelio.peak.app.model.databinding.CustomBindings.setBackgroundTint(this.pregameFooterLinearlayout, viewModelDarkerColor);
            this.pregamePlayButton.setTextColor(viewModelCtaColor);
        }
        // Listeners are attached only on a full invalidation. They read mViewModel at click time,
        // so a later setViewModel needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.pregamePlayButton.setOnClickListener(mCallback10);
            this.pregamePlayButton.setOnLongClickListener(mCallback11);
        }
        // The included bindings run after this binding has handed them the view model and the game
        // name.
        executeBindingsOn(includeHeaderLayout);
        executeBindingsOn(includePregameActivityActionbar);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quamelio.peak.app.ui.gameloop.pregame.PreGameViewBinder viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click is ignored when no view model has been set.
        if (viewModelJavaLangObjectNull) {




            viewModel.onPlayGameButtonClick();
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.quamelio.peak.app.ui.gameloop.pregame.PreGameViewBinder viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onPlayGameButtonLongClick()
        boolean viewModelOnPlayGameButtonLongClickViewModelInt0 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_1 = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model this returns false, which Android treats as a long click that was not
        // consumed. Otherwise the view model's own result is returned.
        if (viewModelJavaLangObjectNull) {




            viewModelOnPlayGameButtonLongClickViewModelInt0 = viewModel.onPlayGameButtonLongClick();
            viewModelJavaLangObjectNull_1 = viewModelOnPlayGameButtonLongClickViewModelInt0;
        }
        return viewModelJavaLangObjectNull_1;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includePregameActivityActionbar
        flag 1 (0x2L): includeHeaderLayout
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
