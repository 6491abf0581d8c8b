/*
 * Connects a PregameTutorialHeaderModule to the tutorial header. The module's darker color tints
 * two icons and colors both cards, and clicks on the tutorial and switch cards are forwarded to
 * the module. setObj registers the module for observation and sets dirty bit 0x1, while
 * invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock, recolors for
 * either bit and installs the two click listeners only on a full refresh. Both listeners call one
 * dispatch method, which picks the module action by the source id given to each listener.
 */
package com.quamelio.peak.app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;

public class PregameTutorialHeaderModuleBindingImpl extends PregameTutorialHeaderModuleBinding implements com.quamelio.peak.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two guidelines are found by id, in slots 5 and 6; the root, the cards and the
        // two icons come from binding tags.
        sViewsWithIds.put(R.id.image_guideline1, 5);
        sViewsWithIds.put(R.id.image_guideline2, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PregameTutorialHeaderModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Seven slots: the root at 0, the tutorial card at 1, an icon at 2, the switch card at 3,
        // an icon at 4, and the guidelines at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PregameTutorialHeaderModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.pregameHeaderSwitchCardview.setTag(null);
        this.pregameHeaderTutorialCardview.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.quamelio.peak.app.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 are what _internalCallbackOnClick switches on: 1 for the tutorial
        // card and 2 for the switch card.
        mCallback4 = new com.quamelio.peak.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; mask 0x3 covers the colors and mask 0x2 covers
                // the listeners.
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
                setObj((com.quamelio.peak.app.model.pregame.header.module.PregameTutorialHeaderModule) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable com.quamelio.peak.app.model.pregame.header.module.PregameTutorialHeaderModule Obj) {
        // Registers the module under local slot 0, the one slot declared in the constructor, so
        // its notifications reach onFieldChange; the previous module is unregistered.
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
                return onChangeObj((com.quamelio.peak.app.model.pregame.header.module.PregameTutorialHeaderModule) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObj(com.quamelio.peak.app.model.pregame.header.module.PregameTutorialHeaderModule Obj, int fieldId) {
        // Only field id 0 marks the module dirty; a notification for any single property returns
        // false and does not recolor the views.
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
        int objDarkerColor = 0;
        // With a null module the color stays 0, and that value is applied to the tints and card
        // backgrounds.
        com.quamelio.peak.app.model.pregame.header.module.PregameTutorialHeaderModule obj = mObj;

        if ((dirtyFlags & 0x3L) != 0) {



                if (obj != null) {
                    // read obj.darkerColor
                    objDarkerColor = obj.getDarkerColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 21

            if(getBuildSdkInt() >= 21) {

                this.mboundView2.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(objDarkerColor));
                this.mboundView4.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(objDarkerColor));
            }
            this.pregameHeaderSwitchCardview.setCardBackgroundColor(objDarkerColor);
            this.pregameHeaderTutorialCardview.setCardBackgroundColor(objDarkerColor);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.pregameHeaderSwitchCardview.setOnClickListener(mCallback4);
            this.pregameHeaderTutorialCardview.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mObj into a local once so the null check and the call see the same
        // module, and a null module makes the click do nothing; only the switch card passes the
        // clicked view on.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.quamelio.peak.app.model.pregame.header.module.PregameTutorialHeaderModule obj = mObj;
                // obj != null
                boolean objJavaLangObjectNull = false;



                objJavaLangObjectNull = (obj) != (null);
                if (objJavaLangObjectNull) {


                    obj.onTutorialCardClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.quamelio.peak.app.model.pregame.header.module.PregameTutorialHeaderModule obj = mObj;
                // obj != null
                boolean objJavaLangObjectNull = false;



                objJavaLangObjectNull = (obj) != (null);
                if (objJavaLangObjectNull) {


                    obj.onSwitchCardClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
