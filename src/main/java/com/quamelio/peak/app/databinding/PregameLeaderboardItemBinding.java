/*
 * Declares the binding contract for a pregame leaderboard row. It exposes public references to the
 * name and rank text views, a rounded profile picture and a user-details layout. It also holds
 * bindable item, color, user name, identifier and separator values, each with a getter and an
 * abstract setter for subclasses. The static inflate and bind overloads load or attach the
 * pregame_leaderboard_item layout through ViewDataBinding, supplying DataBindingUtil's default
 * component when none is given.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.module.social.SHRSocialModuleLeaderBoardFriendElement;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class PregameLeaderboardItemBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont nameTextview;

  @NonNull
  public final RoundedImageView profilePictureImageview;

  @NonNull
  public final TextViewWithFont rankTextview;

  @NonNull
  public final LinearLayout userDetailsLinearlayout;

  /**
   * Unlike in the header binding, color here is a primitive int, so it defaults to 0 and cannot be
   * null.
   */
  @Bindable
  protected int mColor;

  @Bindable
  protected SHRSocialModuleLeaderBoardFriendElement mItem;

  @Bindable
  protected String mUserName;

  @Bindable
  protected String mFbID;

  /**
   * Stays false until setShowSeparator assigns it.
   */
  @Bindable
  protected boolean mShowSeparator;

  protected PregameLeaderboardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewWithFont nameTextview, RoundedImageView profilePictureImageview,
      TextViewWithFont rankTextview, LinearLayout userDetailsLinearlayout) {
    // The view arguments are stored as given; the caller supplies them already cast from the
    // inflated layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTextview = nameTextview;
    this.profilePictureImageview = profilePictureImageview;
    this.rankTextview = rankTextview;
    this.userDetailsLinearlayout = userDetailsLinearlayout;
  }

  public abstract void setItem(@Nullable SHRSocialModuleLeaderBoardFriendElement item);

  @Nullable
  public SHRSocialModuleLeaderBoardFriendElement getItem() {
    return mItem;
  }

  public abstract void setUserName(@Nullable String userName);

  @Nullable
  public String getUserName() {
    return mUserName;
  }

  public abstract void setFbID(@Nullable String fbID);

  @Nullable
  public String getFbID() {
    return mFbID;
  }

  public abstract void setColor(int color);

  public int getColor() {
    return mColor;
  }

  public abstract void setShowSeparator(boolean showSeparator);

  public boolean getShowSeparator() {
    return mShowSeparator;
  }

  @NonNull
  public static PregameLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PregameLeaderboardItemBinding>inflateInternal(inflater, R.layout.pregame_leaderboard_item, root, attachToRoot, component);
  }

  @NonNull
  public static PregameLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root to a container
    // itself.
    return ViewDataBinding.<PregameLeaderboardItemBinding>inflateInternal(inflater, R.layout.pregame_leaderboard_item, null, false, component);
  }

  @NonNull
  public static PregameLeaderboardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameLeaderboardItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of pregame_leaderboard_item.
    return (PregameLeaderboardItemBinding)bind(component, view, R.layout.pregame_leaderboard_item);
  }
}
