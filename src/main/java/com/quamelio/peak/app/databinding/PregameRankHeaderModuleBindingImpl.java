/*
 * Binds the rank header layout to a PregameRankHeaderModule. The module's rank goes into
 * pregameHeaderBestRankValueTextview, and a click anywhere on the root ConstraintLayout calls
 * onInfoButtonClick on the module bound at that moment. setObj registers the module at local field
 * 0 and sets dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings rereads the rank
 * when either bit is set but attaches the click listener only on bit 0x2. A module notification
 * with field id 0 acts like setObj, refreshing the rank text without replacing the module.
 */
package com.quamelio.peak.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;

public class PregameRankHeaderModuleBindingImpl extends PregameRankHeaderModuleBinding implements com.quamelio.peak.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions fill slots 2 to 5. Slot 0 is the root and slot 1 the
        // rank value text, the two views that carry expressions.
        sViewsWithIds.put(R.id.pregame_header_rank_icon_imageview, 2);
        sViewsWithIds.put(R.id.pregame_header_best_rank_label_textview, 3);
        sViewsWithIds.put(R.id.pregame_header_best_rank_labels_barrier, 4);
        sViewsWithIds.put(R.id.pregame_header_rank_info_icon_imageview, 5);
    }
    /**
     * Forwards root clicks to _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public PregameRankHeaderModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PregameRankHeaderModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout from slot 0 doubles as pregameRankHeader, so its tag clearing
        // and click listener act on the root itself.
        super(bindingComponent, root, 1
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.pregameHeaderBestRankValueTextview.setTag(null);
        this.pregameRankHeader.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.quamelio.peak.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting exactly 0x2 makes the next pass both reread the rank and attach the
            // listener, since masks 0x3 and 0x2 both include it.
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
        if (6 == variableId) {
            setObj((com.quamelio.peak.app.model.pregame.header.module.PregameRankHeaderModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.quamelio.peak.app.model.pregame.header.module.PregameRankHeaderModule Obj) {
        // Replaces the observed module at local field 0, so later notifications from it reach
        // onFieldChange.
        updateRegistration(0, Obj);
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObj((com.quamelio.peak.app.model.pregame.header.module.PregameRankHeaderModule) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObj(com.quamelio.peak.app.model.pregame.header.module.PregameRankHeaderModule Obj, int fieldId) {
        // A notification with field id 0 sets bit 0x1, which is enough to reread the rank. Other
        // ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quamelio.peak.app.model.pregame.header.module.PregameRankHeaderModule obj = mObj;
        java.lang.String objRank = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no module bound, objRank stays null and the value text is given null.
                if (obj != null) {
                    // read obj.rank
                    objRank = obj.getRank();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pregameHeaderBestRankValueTextview, objRank);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener reads mObj on each click, so it is attached once and never swapped when
            // setObj runs.
            this.pregameRankHeader.setOnClickListener(mCallback5);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.quamelio.peak.app.model.pregame.header.module.PregameRankHeaderModule obj = mObj;
        // obj != null
        boolean objJavaLangObjectNull = false;



        // A click that arrives with no module bound is ignored.
        objJavaLangObjectNull = (obj) != (null);
        if (objJavaLangObjectNull) {



            obj.onInfoButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
