/*
 * Binds an SHRPregameChallengeModule to a challenge card: its description text, a header color
 * used both as an image tint and as a text color, and the visibility of two Lottie animation
 * views. setObj, reached directly or through setVariable with id 6, registers the module for
 * change events, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears mDirtyFlags under the lock, then reads the module and pushes
 * its values to the views when either bit is set. A whole-object change event (field id 0) sets
 * bit 0x1 again, so the views refresh.
 */
package com.quamelio.peak.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;

public class PregameChallengeModuleBindingImpl extends PregameChallengeModuleBinding  {

    /**
     * No layouts are included, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression are placed by id. The card view goes to slot
        // 6 and the content layout to slot 7, so the constructor can pass them to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pregame_module_content_cardview, 6);
        sViewsWithIds.put(R.id.pregame_challenge_card_content, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.quamelio.peak.ui.components.typeface.view.TextViewWithFont mboundView2;

    public PregameChallengeModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array. Slots 0 to 5 hold views found by their binding tags,
        // and slots 6 and 7 hold the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PregameChallengeModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; obj is watched in slot 0. The order of the
        // casts must match the superclass constructor's parameters.
        super(bindingComponent, root, 1
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            );
        // Clears the binding tags that mapBindings used to find these views, leaving their tags
        // free for other uses.
        this.challengesCardDescriptionTextview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[2];
        this.mboundView2.setTag(null);
        this.xmasLightsLottieAnimation1.setTag(null);
        this.xmasLightsLottieAnimation2.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views get default values even before a module is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone passes the 0x3 mask in executeBindings,
                // so every view update runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a change was recorded but executeBindings has not used it yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is obj. Any other id returns false, which tells the caller the variable
        // does not belong to this binding.
        if (6 == variableId) {
            setObj((com.quamelio.peak.app.model.pregame.module.challenge.SHRPregameChallengeModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.quamelio.peak.app.model.pregame.module.challenge.SHRPregameChallengeModule Obj) {
        // Moves the change listener in slot 0 from the old module to this one, so onFieldChange
        // hears from the current module.
        updateRegistration(0, Obj);
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners on this binding know that obj itself was replaced.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObj((com.quamelio.peak.app.model.pregame.module.challenge.SHRPregameChallengeModule) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObj(com.quamelio.peak.app.model.pregame.module.challenge.SHRPregameChallengeModule Obj, int fieldId) {
        // Field id 0 is data binding's "all properties changed" id. Any other property id returns
        // false and causes no rebind.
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
            // Copying and resetting inside the lock means a change that arrives during the view
            // updates sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String objDescription = null;
        boolean objShowXmasDecorations = false;
        com.quamelio.peak.app.model.pregame.module.challenge.SHRPregameChallengeModule obj = mObj;
        int objHeaderColor = 0;
        java.lang.Boolean objShowXmasDecorationsJavaLangBooleanFalse = null;
        int objShowXmasDecorationsViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null module the defaults stay: a null description, color 0 and a null
                // Boolean.
                if (obj != null) {
                    // read obj.description
                    objDescription = obj.getDescription();
                    // read obj.headerColor
                    objHeaderColor = obj.getHeaderColor();
                    // read obj.showXmasDecorations
                    objShowXmasDecorationsJavaLangBooleanFalse = obj.getShowXmasDecorations();
                }


                // read safeUnbox(obj.showXmasDecorations)
                objShowXmasDecorations = androidx.databinding.ViewDataBinding.safeUnbox(objShowXmasDecorationsJavaLangBooleanFalse);
            if((dirtyFlags & 0x3L) != 0) {
                if(objShowXmasDecorations) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read safeUnbox(obj.showXmasDecorations) ? View.VISIBLE : View.GONE
                objShowXmasDecorationsViewVISIBLEViewGONE = ((objShowXmasDecorations) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Both bits lead here, so a new module and a full invalidation refresh all five views the
        // same way.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.challengesCardDescriptionTextview, objDescription);
            // The same header color tints the icon through CustomBindings and colors the title
            // text; with no module it is 0.
            com.quamelio.peak.app.model.databinding.CustomBindings.setImageTint(this.mboundView1, objHeaderColor);
            this.mboundView2.setTextColor(objHeaderColor);
            // For example, if getShowXmasDecorations() returns null, safeUnbox gives false and
            // both animations become GONE. If it returns TRUE, both become VISIBLE.
            this.xmasLightsLottieAnimation1.setVisibility(objShowXmasDecorationsViewVISIBLEViewGONE);
            this.xmasLightsLottieAnimation2.setVisibility(objShowXmasDecorationsViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
