/*
 * Colors a science header card from a PregameDECScienceHeaderModule and forwards card clicks to
 * it. The darker color fills the card background and the lighter color tints the icon background
 * button. Both colors are applied again when the module is set, when the binding is invalidated,
 * or when the module reports an "all properties" change. The click listener is attached only on a
 * full invalidation (bit 0x2). A click reads mObj at that moment and calls onDECScienceCardClick
 * only if it is non-null.
 */
package com.quamelio.peak.app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.generated.callback.OnClickListener;
import com.quamelio.peak.app.model.pregame.header.module.PregameDECScienceHeaderModule;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public class PregameDecScienceHeaderModuleBindingImpl extends PregameDecScienceHeaderModuleBinding implements com.quamelio.peak.app.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // The icon, label and guideline have no expressions, so they are found by id and placed in
    // slots 2 to 4. The card (slot 0) and the icon background (slot 1) are found by their binding
    // tags.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.pregame_header_dec_science_icon_imageview, 2);
    sViewsWithIds.put(R.id.pregame_header_dec_science_label_textview, 3);
    sViewsWithIds.put(R.id.image_guideline, 4);
  }

  @NonNull
  private final android.view.View.OnClickListener mCallback6;

  private long mDirtyFlags = -1L;

  public PregameDecScienceHeaderModuleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots, one for each view the superclass exposes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PregameDecScienceHeaderModuleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts put each slot in constructor order. The guideline comes first even though it sits
    // in slot 4.
    super(bindingComponent, root, 1, (Guideline) bindings[4], (CardView) bindings[0], (ImageButton) bindings[1], (ImageView) bindings[2], (TextViewWithFont) bindings[3]);
    this.pregameHeaderDecScienceCardview.setTag(null);
    this.pregameHeaderDecScienceIconBackgroundImageview.setTag(null);
    setRootTag(root);
    // Source id 1 is what _internalCallbackOnClick receives for card clicks.
    mCallback6 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Setting only 0x2 still passes the 0x3 color mask, so both colors and the listener
            // are applied.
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
    // Variable id 6 is obj. Other ids return false.
    if (6 == variableId) {
      setObj((com.quamelio.peak.app.model.pregame.header.module.PregameDECScienceHeaderModule) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setObj(@Nullable PregameDECScienceHeaderModule Obj) {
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
        return onChangeObj((com.quamelio.peak.app.model.pregame.header.module.PregameDECScienceHeaderModule) object, fieldId);
    }
    return false;
  }

  private boolean onChangeObj(PregameDECScienceHeaderModule Obj, int fieldId) {
    // Field id 0 means all properties changed. That sets bit 0x1, so the colors are read again.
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
    // Both colors stay 0 when obj is null, so the card background and the tint are set to color
    // int 0.
    int objDarkerColor = 0;
    com.quamelio.peak.app.model.pregame.header.module.PregameDECScienceHeaderModule obj = mObj;
    int objLighterColor = 0;

    // For example, after setObj the flags are 0x1. Since 0x1 & 0x3 is nonzero, the colors are
    // read. Since 0x1 & 0x2 is 0, the listener below is not set again.
    if ((dirtyFlags & 0x3L) != 0) {



                if (obj != null) {
                    // read obj.darkerColor
                    objDarkerColor = obj.getDarkerColor();
                    // read obj.lighterColor
                    objLighterColor = obj.getLighterColor();
                }
    }
    if ((dirtyFlags & 0x2L) != 0) {

      // Only needed once per invalidation, because the callback reads mObj itself on each click.
      this.pregameHeaderDecScienceCardview.setOnClickListener(mCallback6);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.pregameHeaderDecScienceCardview.setCardBackgroundColor(objDarkerColor);
      // The lighter color goes through CustomBindings as a background tint, which contrasts with
      // the darker card fill.
      com.quamelio.peak.app.model.databinding.CustomBindings.setBackgroundTint(this.pregameHeaderDecScienceIconBackgroundImageview, objLighterColor);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.quamelio.peak.app.model.pregame.header.module.PregameDECScienceHeaderModule obj = mObj;
    // obj != null
    boolean objJavaLangObjectNull = false;



    // The module is read once into a local, so the check and the call below see the same module
    // even if setObj runs in between.
    objJavaLangObjectNull = (obj) != (null);
    if (objJavaLangObjectNull) {


        // Not called when no module is bound.
        obj.onDECScienceCardClick();
    }
  }
}
