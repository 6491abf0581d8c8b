/*
 * Makes the root LinearLayout clickable and sends clicks to the bound
 * PregameDECCambridgeHeaderModule's onNewGameBadgeClick. setObj registers the module in slot 0 and
 * sets bit 0x1. executeBindings acts only on bit 0x2, which invalidateAll sets, so the click
 * listener is attached on a full bind. The module is read when the click happens, not bound into
 * any view property.
 */
package com.quamelio.peak.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.generated.callback.OnClickListener;
import com.quamelio.peak.app.model.pregame.header.module.PregameDECCambridgeHeaderModule;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public class PregameDecCambridgeHeaderModuleBindingImpl extends PregameDecCambridgeHeaderModuleBinding implements com.quamelio.peak.app.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The label has no binding expression, so it is found by id and placed in slot 1.
    sViewsWithIds.put(R.id.new_game_label, 1);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll replaces it
   * with 0x2.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final android.view.View.OnClickListener mCallback14;

  public PregameDecCambridgeHeaderModuleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: the tagged root LinearLayout in slot 0 and the label in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PregameDecCambridgeHeaderModuleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (TextViewWithFont) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Source id 1 comes back as sourceId in _internalCallbackOnClick. This binding is the Listener
    // that receives the click.
    mCallback14 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Bit 0x2 is the only bit that executeBindings checks, so this is what attaches the
            // click listener.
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
    // Variable id 6 is obj. Any other id returns false.
    if (6 == variableId) {
      setObj((com.quamelio.peak.app.model.pregame.header.module.PregameDECCambridgeHeaderModule) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setObj(@Nullable PregameDECCambridgeHeaderModule Obj) {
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
        return onChangeObj((com.quamelio.peak.app.model.pregame.header.module.PregameDECCambridgeHeaderModule) object, fieldId);
    }
    return false;
  }

  private boolean onChangeObj(PregameDECCambridgeHeaderModule Obj, int fieldId) {
    // Only an "all properties" event (field id 0) marks the binding dirty. The views do not depend
    // on the module's fields, so this still causes no visible change.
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
    com.quamelio.peak.app.model.pregame.header.module.PregameDECCambridgeHeaderModule obj = mObj;

    // A new module (bit 0x1 alone) does not reattach the listener, because the callback reads mObj
    // on every click.
    if ((dirtyFlags & 0x2L) != 0) {

      this.mboundView0.setOnClickListener(mCallback14);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.quamelio.peak.app.model.pregame.header.module.PregameDECCambridgeHeaderModule obj = mObj;
    // obj != null
    boolean objJavaLangObjectNull = false;



    // Reading mObj once into a local keeps the null check and the call working on the same module,
    // even if setObj runs in between.
    objJavaLangObjectNull = (obj) != (null);
    // A click before any setObj, or after setObj(null), does nothing.
    if (objJavaLangObjectNull) {


        obj.onNewGameBadgeClick();
    }
  }
}
