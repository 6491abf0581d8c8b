/*
 * Concrete binding for the countdown layout. A static id table tells mapBindings which array slot
 * each view with an id goes to, and the constructor hands those slots to the base class in its
 * parameter order. One local observable slot is reserved for the model; a whole-object change on
 * it raises dirty bit 0x1, while invalidateAll sets bit 0x2 and requests a rebind. executeBindings
 * only clears the dirty flags, so no view is written from the model here, and setObj only stores
 * the reference.
 */
package com.quamelio.peak.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.module.seasonal.PregameSeasonalCountdownModule;

public class PregameSeasonalCountdownModuleBindingImpl extends PregameSeasonalCountdownModuleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 through 13; slot 0 is left for the root, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pregame_seasonal_countdown_content_root_constraintlayout, 1);
        sViewsWithIds.put(R.id.pregame_seasonal_countdown_header_icon_imageview, 2);
        sViewsWithIds.put(R.id.pregame_seasonal_countdown_header_textview, 3);
        sViewsWithIds.put(R.id.pregame_seasonal_countdown_separator, 4);
        sViewsWithIds.put(R.id.pregame_seasonal_countdown_first_linearlayout, 5);
        sViewsWithIds.put(R.id.pregame_seasonal_countdown_first_textview, 6);
        sViewsWithIds.put(R.id.pregame_seasonal_countdown_first_label_textview, 7);
        sViewsWithIds.put(R.id.pregame_seasonal_countdown_second_linearlayout, 8);
        sViewsWithIds.put(R.id.pregame_seasonal_countdown_second_textview, 9);
        sViewsWithIds.put(R.id.pregame_seasonal_countdown_second_label_textview, 10);
        sViewsWithIds.put(R.id.pregame_seasonal_countdown_third_linearlayout, 11);
        sViewsWithIds.put(R.id.pregame_seasonal_countdown_third_textview, 12);
        sViewsWithIds.put(R.id.pregame_seasonal_countdown_third_label_textview, 13);
    }

    public PregameSeasonalCountdownModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array: root slot 0 plus the 13 id slots. An id added to
        // the table must stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PregameSeasonalCountdownModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single case in onFieldChange. Slots are
        // reordered to fit the parameters; for example, the first label is slot 7 and the first
        // text is slot 6.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[3]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[9]
            , (android.view.View) bindings[4]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[12]
            );
        // Clears the tag that marked the root for mapping; setRootTag then links the root view to
        // this binding.
        this.pregameModuleContentCardview.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first rebind sees all views in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits, including the initial all-ones
                // value, are replaced by 0x2 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the only variable accepted; any other id returns false and changes nothing.
        if (6 == variableId) {
            setObj((com.quamelio.peak.app.model.pregame.module.seasonal.PregameSeasonalCountdownModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable PregameSeasonalCountdownModule Obj) {
        // Stores the reference only: no dirty bit is set and no rebind is requested, so getObj
        // sees the value at once.
        this.mObj = Obj;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot; any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeObj((com.quamelio.peak.app.model.pregame.module.seasonal.PregameSeasonalCountdownModule) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObj(com.quamelio.peak.app.model.pregame.module.seasonal.PregameSeasonalCountdownModule Obj, int fieldId) {
        // Only fieldId 0 raises bit 0x1 and returns true; a change reported with another field id
        // is ignored.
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
        synchronized(this) {
            // Resets all bits without reading them; no view is updated from mObj.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
