/*
 * Declares the binding for the pregame skill item layout. It holds the SkillInfo to show, leaves
 * setSkill to the concrete class, and offers static factories that inflate the layout or bind an
 * existing view. Each overload without a component argument passes DataBindingUtil's default
 * component to its counterpart.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.module.skills.SkillInfo;

public abstract class PregameSkillItemBinding extends ViewDataBinding {
  /**
   * Set through setSkill; getSkill returns it as stored and gives null before any skill is set.
   */
  @Bindable
  protected SkillInfo mSkill;

  protected PregameSkillItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSkill(@Nullable SkillInfo skill);

  @Nullable
  public SkillInfo getSkill() {
    return mSkill;
  }

  @NonNull
  public static PregameSkillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameSkillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates pregame_skill_item and returns its binding; root and attachToRoot decide the parent
    // as they do for LayoutInflater.
    return ViewDataBinding.<PregameSkillItemBinding>inflateInternal(inflater, R.layout.pregame_skill_item, root, attachToRoot, component);
  }

  @NonNull
  public static PregameSkillItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameSkillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PregameSkillItemBinding>inflateInternal(inflater, R.layout.pregame_skill_item, null, false, component);
  }

  public static PregameSkillItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PregameSkillItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a pregame_skill_item layout, and the cast requires the binding
    // found for it to be of this type.
    return (PregameSkillItemBinding)bind(component, view, R.layout.pregame_skill_item);
  }
}
