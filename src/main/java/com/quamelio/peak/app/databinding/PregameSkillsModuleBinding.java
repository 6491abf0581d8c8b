/*
 * Declares the binding for the pregame skills module layout. It exposes the skills RecyclerView
 * and the content CardView, and holds the SHRPregameSkillsModule that feeds them. The concrete
 * class supplies setObj and applies the values. Static inflate and bind overloads create or attach
 * an instance for pregame_skills_module; the shorter overloads pass DataBindingUtil's default
 * component.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.module.skills.SHRPregameSkillsModule;

public abstract class PregameSkillsModuleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView pregameCardSkillsRecyclerview;

  @NonNull
  public final CardView pregameModuleContentCardview;

  @Bindable
  protected SHRPregameSkillsModule mObj;

  /**
   * The views arrive already found by the concrete class and are stored here for direct access.
   */
  protected PregameSkillsModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView pregameCardSkillsRecyclerview, CardView pregameModuleContentCardview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pregameCardSkillsRecyclerview = pregameCardSkillsRecyclerview;
    this.pregameModuleContentCardview = pregameModuleContentCardview;
  }

  public abstract void setObj(@Nullable SHRPregameSkillsModule obj);

  @Nullable
  public SHRPregameSkillsModule getObj() {
    return mObj;
  }

  @NonNull
  public static PregameSkillsModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameSkillsModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates pregame_skills_module and returns its binding, attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<PregameSkillsModuleBinding>inflateInternal(inflater, R.layout.pregame_skills_module, root, attachToRoot, component);
  }

  @NonNull
  public static PregameSkillsModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameSkillsModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PregameSkillsModuleBinding>inflateInternal(inflater, R.layout.pregame_skills_module, null, false, component);
  }

  public static PregameSkillsModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PregameSkillsModuleBinding bind(@NonNull View view, @Nullable Object component) {
    return (PregameSkillsModuleBinding)bind(component, view, R.layout.pregame_skills_module);
  }
}
