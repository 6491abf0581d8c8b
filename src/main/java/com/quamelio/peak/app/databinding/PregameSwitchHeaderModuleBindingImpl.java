/*
 * Binds a PregameSwitchHeaderModule to the switch header card. The module's darker colour tints
 * the icon and fills the card background, and a card click calls the module's onSwitchCardClick
 * with the clicked view. setObj or a whole-object change of the module sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings takes and clears these bits under the lock before
 * writing the views. The click listener is attached only on a full rebind and reads the module
 * only when clicked.
 */
package com.quamelio.peak.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.generated.callback.OnClickListener;

public class PregameSwitchHeaderModuleBindingImpl extends PregameSwitchHeaderModuleBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The guideline is located by its id and placed at index 2, which the constructor reads as
        // bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_guideline, 2);
    }
    // views
    @NonNull
    private final ImageView mboundView1;
    @Nullable
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PregameSwitchHeaderModuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the card at 0, the image at 1 and the guideline at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PregameSwitchHeaderModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, holds the module itself.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.pregameHeaderSwitchCardview.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.quamelio.peak.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind, and both masks in executeBindings include it, so every
                // view is rebound.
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
        // Variable id 6 is obj; any other id returns false and changes nothing.
        if (6 == variableId) {
            setObj((com.quamelio.peak.app.model.pregame.header.module.PregameSwitchHeaderModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable com.quamelio.peak.app.model.pregame.header.module.PregameSwitchHeaderModule Obj) {
        // Watches the new module in slot 0 so that its whole-object changes reach onChangeObj.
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
                return onChangeObj((com.quamelio.peak.app.model.pregame.header.module.PregameSwitchHeaderModule) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObj(com.quamelio.peak.app.model.pregame.header.module.PregameSwitchHeaderModule Obj, int fieldId) {
        // Only fieldId 0 sets 0x1; notifications about single properties trigger no rebind.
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
        // Clearing the flags under the lock lets changes made during this pass schedule another
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quamelio.peak.app.model.pregame.header.module.PregameSwitchHeaderModule Obj = mObj;
        int ObjDarkerColor = 0;

        // A null module gives colour 0 for both the icon tint and the card background.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read Obj.darkerColor
                    ObjDarkerColor = ((Obj != null) ? Obj.getDarkerColor() : 0);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setImageTintList exists only from API 21; on older devices the icon is left
            // untouched while the card colour is still set.
            if (getBuildSdkInt() >= 21) {

                this.mboundView1.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ObjDarkerColor));
            }
            this.pregameHeaderSwitchCardview.setCardBackgroundColor(ObjDarkerColor);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener is fixed for the binding's lifetime, so it is set only on a full
            // rebind.
            this.pregameHeaderSwitchCardview.setOnClickListener(mCallback1);
        }
    }
    /**
     * sourceId is not consulted, because the only callback has id 1. The module is read once, so a
     * concurrent setObj cannot swap it between the null check and the call. A null module ignores
     * the click.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quamelio.peak.app.model.pregame.header.module.PregameSwitchHeaderModule Obj = mObj;
        // Obj != null
        boolean ObjJavaLangObjectNull = false;



        ObjJavaLangObjectNull = (Obj) != (null);
        if (ObjJavaLangObjectNull) {


            Obj.onSwitchCardClick(callbackArg_0);
        }
    }
}
