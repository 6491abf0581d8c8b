/*
 * Shows one SkillInfo as an icon and a name. executeBindings reads getIconResId() as the image's
 * background resource and getName() as a string resource id for the text. SkillInfo is not
 * observed, so only setSkill or invalidateAll schedule a new pass; edits inside a SkillInfo that
 * is already set are not seen until then.
 */
package com.quamelio.peak.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.model.pregame.module.skills.SkillInfo;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public class PregameSkillItemBindingImpl extends PregameSkillItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is reached by id; all three views are taken from the bindings array by index.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextViewWithFont mboundView2;

    public PregameSkillItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PregameSkillItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextViewWithFont) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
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
        // Variable id 11 is the one setSkill announces; other ids leave the binding unchanged and
        // return false.
        if (11 == variableId) {
            setSkill((SkillInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkill(@Nullable SkillInfo Skill) {
        // Stores the skill without registering it for change notices, then sets bit 0x1 and
        // requests a rebind.
        this.mSkill = Skill;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        int skillIconResId0 = 0;
        int skillName = 0;
        SkillInfo skill = mSkill;

        // Bit 0x1 (new skill) or 0x2 (full invalidation) triggers the read; with a null skill the
        // icon id stays 0, and setBackgroundResource(0) removes the background.
        if ((dirtyFlags & 0x3L) != 0) {



                if (skill != null) {
                    // read skill.getIconResId()
                    skillIconResId0 = skill.getIconResId();
                    // read skill.getName()
                    skillName = skill.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setBackgroundResource(skillIconResId0);
            // setText with an int looks the name up as a string resource instead of showing the
            // number.
            this.mboundView2.setText(skillName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
