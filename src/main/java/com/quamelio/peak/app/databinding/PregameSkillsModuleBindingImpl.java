/*
 * Binds an SHRPregameSkillsModule to the skills card. The module's header color tints the icon and
 * colors the header text, and its skill list fills the RecyclerView through the binding collection
 * adapter library. The module is observed in slot 0, so setObj or a whole-object change notice
 * sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. When either bit is set,
 * executeBindings takes and clears the bits under the lock, then reads all three module values and
 * applies them together.
 */
package com.quamelio.peak.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.model.databinding.CustomBindings;
import com.quamelio.peak.app.model.pregame.module.skills.SHRPregameSkillsModule;
import com.quamelio.peak.app.model.pregame.module.skills.SkillInfo;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class PregameSkillsModuleBindingImpl extends PregameSkillsModuleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextViewWithFont mboundView2;

    public PregameSkillsModuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root card at 0, the icon at 1, the header text at 2 and the RecyclerView
        // at 3; none are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PregameSkillsModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The card in slot 0 is the root view, passed up as the content card.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (CardView) bindings[0]
            );
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextViewWithFont) bindings[2];
        this.mboundView2.setTag(null);
        this.pregameCardSkillsRecyclerview.setTag(null);
        this.pregameModuleContentCardview.setTag(null);
        setRootTag(root);
        // Runs a first pass with the module set at this point, which is none.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setObj((SHRPregameSkillsModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable SHRPregameSkillsModule Obj) {
        // Moves the change listener from any previous module to this one before storing it.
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
                return onChangeObj((SHRPregameSkillsModule) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObj(SHRPregameSkillsModule Obj, int fieldId) {
        // Only the whole-object notice (field id 0) marks the module dirty; notices for single
        // properties return false and do not rebind.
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
        int objHeaderColor1 = 0;
        OnItemBind<SkillInfo> objSkillItemBinding3 = null;
        List<SkillInfo> objSkillList = null;
        ItemBinding<SkillInfo> objSkillItemBinding = null;
        synchronized(this) {
            // Taking and clearing the bits under the lock keeps changes made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SHRPregameSkillsModule obj = mObj;

        if ((dirtyFlags & 0x3L) != 0) {



                if (obj != null) {
                    // read obj.headerColor
                    objHeaderColor1 = obj.getHeaderColor();
                    // read obj.skillItemBinding
                    objSkillItemBinding3 = obj.getSkillItemBinding();
                    // read obj.skillList
                    objSkillList = obj.getSkillList();
                }


                // wrap obj.skillItemBinding in an ItemBinding
                objSkillItemBinding = BindingCollectionAdapters.toItemBinding(objSkillItemBinding3);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no module the header color stays 0, which is fully transparent.
            CustomBindings.setImageTint(this.mboundView1, objHeaderColor1);
            this.mboundView2.setTextColor(objHeaderColor1);
            // The trailing nulls pass no custom adapter or extra options, so the library makes its
            // own choices for the list.
            BindingRecyclerViewAdapters.setAdapter(this.pregameCardSkillsRecyclerview, objSkillItemBinding, objSkillList, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
