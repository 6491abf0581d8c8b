/*
 * Binds a PreGameViewBinder to the pregame header views: a frame root, a background image, a game
 * icon image and a recycler view. The constructor maps the inflated hierarchy into a four-slot
 * array, hands the slots to the superclass, clears the view tags and calls invalidateAll so the
 * first executeBindings pass pushes values. setViewModel and invalidateAll set bits in the shared
 * mDirtyFlags under the object lock and request a rebind. executeBindings then takes and clears
 * those bits, reads the icon resources from the view model and applies them, hiding the icon when
 * its resource is zero.
 */
package com.quamelio.peak.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quamelio.peak.app.R;

public class PregameHeaderLayoutBindingImpl extends PregameHeaderLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the recycler view is found by id here, and it is stored at slot 3; slots 0 to 2 are
        // filled from the layout's bound views.
        sViewsWithIds.put(R.id.pregame_header_recyclerview, 3);
    }

    public PregameHeaderLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array to cover slots 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PregameHeaderLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.pregameContentRootFramelayout.setTag(null);
        this.pregameHeaderBackgroundImageview.setTag(null);
        this.pregameHeaderIconImageview.setTag(null);
        setRootTag(root);
        // Starting dirty makes the first pass set the images and visibility even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 alone forces a full pass, because executeBindings tests against the
                // mask 0x3, which includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted. Any other id returns false so the caller knows the
        // variable does not belong to this layout.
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
            // Bit 0x1 marks the view model as changed. It is OR-ed in so a pending invalidateAll
            // bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setter that runs during binding
        // therefore sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelHeaderBackgroundIcon = 0;
        boolean viewModelGameIconInt0 = false;
        int viewModelGameIcon = 0;
        com.quamelio.peak.app.ui.gameloop.pregame.PreGameViewBinder viewModel = mViewModel;
        int viewModelGameIconInt0ViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model both icons stay 0, so the icon view is hidden and both
                // image views receive resource 0.
                if (viewModel != null) {
                    // read viewModel.gameIcon
                    viewModelGameIcon = viewModel.getGameIcon();
                    // read viewModel.headerBackgroundIcon
                    viewModelHeaderBackgroundIcon = viewModel.getHeaderBackgroundIcon();
                }


                // read (viewModel.gameIcon) != (0)
                viewModelGameIconInt0 = (viewModelGameIcon) != (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelGameIconInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (viewModel.gameIcon) != (0) ? View.VISIBLE : View.GONE
                viewModelGameIconInt0ViewVISIBLEViewGONE = ((viewModelGameIconInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Both images go through CustomBindings.setImageViewResource, which receives the raw
            // resource id, including 0.
            com.quamelio.peak.app.model.databinding.CustomBindings.setImageViewResource(this.pregameHeaderBackgroundImageview, viewModelHeaderBackgroundIcon);
            com.quamelio.peak.app.model.databinding.CustomBindings.setImageViewResource(this.pregameHeaderIconImageview, viewModelGameIcon);
            this.pregameHeaderIconImageview.setVisibility(viewModelGameIconInt0ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.gameIcon != 0 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): viewModel.gameIcon != 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
