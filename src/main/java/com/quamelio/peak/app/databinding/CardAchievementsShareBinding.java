/*
 * Binds the card_achievements_share layout, rooted in a ConstraintLayout, to 18 typed final
 * fields: the achievement list and containers, avatars, kudos text, streak views, and the share
 * title, logo and store badge images. Many ids match those in card_achievements, but lookups run
 * only beneath the root passed to bind, so each binding reads its own tree. inflate creates the
 * tree and delegates to bind. bind confirms every child before constructing, so no field is ever
 * null.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class CardAchievementsShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout achievementsCard;

  @NonNull
  public final ConstraintLayout achievementsContent;

  @NonNull
  public final ConstraintLayout achievementsFooter;

  /**
   * Only the RecyclerView itself is held; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView achievementsRecyclerview;

  @NonNull
  public final ImageView avatar1;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final ImageView avatar3;

  /**
   * A ConstraintLayout Barrier, required like every other field; bind fails if it is absent.
   */
  @NonNull
  public final Barrier avatars;

  @NonNull
  public final TextView kudosInfo;

  /**
   * shareAppStore, shareLogo and sharePlayStore are all ImageViews, so their layout elements must
   * be ImageView or a subclass for the casts in bind.
   */
  @NonNull
  public final ImageView shareAppStore;

  @NonNull
  public final ImageView shareLogo;

  @NonNull
  public final ImageView sharePlayStore;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final ConstraintLayout streakContainer;

  @NonNull
  public final ImageView streakIcon;

  @NonNull
  public final TextView streakSubtitle;

  @NonNull
  public final TextView streakTitle;

  @NonNull
  public final TextView streakType;

  /**
   * Only bind calls this, once all 18 views are found. Arguments are positional and several share
   * a type, so their order must match bind's call.
   */
  private CardAchievementsShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout achievementsCard, @NonNull ConstraintLayout achievementsContent,
      @NonNull ConstraintLayout achievementsFooter,
      @NonNull RecyclerView achievementsRecyclerview, @NonNull ImageView avatar1,
      @NonNull ImageView avatar2, @NonNull ImageView avatar3, @NonNull Barrier avatars,
      @NonNull TextView kudosInfo, @NonNull ImageView shareAppStore, @NonNull ImageView shareLogo,
      @NonNull ImageView sharePlayStore, @NonNull TextView shareTitle,
      @NonNull ConstraintLayout streakContainer, @NonNull ImageView streakIcon,
      @NonNull TextView streakSubtitle, @NonNull TextView streakTitle,
      @NonNull TextView streakType) {
    this.rootView = rootView;
    this.achievementsCard = achievementsCard;
    this.achievementsContent = achievementsContent;
    this.achievementsFooter = achievementsFooter;
    this.achievementsRecyclerview = achievementsRecyclerview;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatars = avatars;
    this.kudosInfo = kudosInfo;
    this.shareAppStore = shareAppStore;
    this.shareLogo = shareLogo;
    this.sharePlayStore = sharePlayStore;
    this.shareTitle = shareTitle;
    this.streakContainer = streakContainer;
    this.streakIcon = streakIcon;
    this.streakSubtitle = streakSubtitle;
    this.streakTitle = streakTitle;
    this.streakType = streakType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAchievementsShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAchievementsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams. Attachment, when asked for, happens below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.card_achievements_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The optional attach has already happened, so a failed lookup leaves the root added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static CardAchievementsShareBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // id is reassigned before every search, so on a break it names the child that failed. After
    // the 18th success, the return exits before the throw.
    missingId: {
      id = R.id.achievements_card;
      // findChildViewById looks beneath rootView, not at rootView itself, and its generic result
      // is cast to this local's type on assignment.
      ConstraintLayout achievementsCard = ViewBindings.findChildViewById(rootView, id);
      if (achievementsCard == null) {
        break missingId;
      }

      id = R.id.achievements_content;
      ConstraintLayout achievementsContent = ViewBindings.findChildViewById(rootView, id);
      if (achievementsContent == null) {
        break missingId;
      }

      id = R.id.achievements_footer;
      ConstraintLayout achievementsFooter = ViewBindings.findChildViewById(rootView, id);
      if (achievementsFooter == null) {
        break missingId;
      }

      id = R.id.achievements_recyclerview;
      RecyclerView achievementsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (achievementsRecyclerview == null) {
        break missingId;
      }

      id = R.id.avatar1;
      ImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      ImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      ImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatars;
      Barrier avatars = ViewBindings.findChildViewById(rootView, id);
      if (avatars == null) {
        break missingId;
      }

      id = R.id.kudos_info;
      TextView kudosInfo = ViewBindings.findChildViewById(rootView, id);
      if (kudosInfo == null) {
        break missingId;
      }

      id = R.id.share_app_store;
      // Given a root whose children include everything up to kudos_info but nothing with
      // share_app_store, bind breaks here at the tenth lookup and the error names share_app_store.
      ImageView shareAppStore = ViewBindings.findChildViewById(rootView, id);
      if (shareAppStore == null) {
        break missingId;
      }

      id = R.id.share_logo;
      ImageView shareLogo = ViewBindings.findChildViewById(rootView, id);
      if (shareLogo == null) {
        break missingId;
      }

      id = R.id.share_play_store;
      ImageView sharePlayStore = ViewBindings.findChildViewById(rootView, id);
      if (sharePlayStore == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.streak_container;
      ConstraintLayout streakContainer = ViewBindings.findChildViewById(rootView, id);
      if (streakContainer == null) {
        break missingId;
      }

      id = R.id.streak_icon;
      ImageView streakIcon = ViewBindings.findChildViewById(rootView, id);
      if (streakIcon == null) {
        break missingId;
      }

      id = R.id.streak_subtitle;
      TextView streakSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (streakSubtitle == null) {
        break missingId;
      }

      id = R.id.streak_title;
      TextView streakTitle = ViewBindings.findChildViewById(rootView, id);
      if (streakTitle == null) {
        break missingId;
      }

      id = R.id.streak_type;
      TextView streakType = ViewBindings.findChildViewById(rootView, id);
      if (streakType == null) {
        break missingId;
      }

      // The cast requires the root inflated from this layout to be a ConstraintLayout; otherwise
      // it throws ClassCastException, not the missing-view error.
      return new CardAchievementsShareBinding((ConstraintLayout) rootView, achievementsCard,
          achievementsContent, achievementsFooter, achievementsRecyclerview, avatar1, avatar2,
          avatar3, avatars, kudosInfo, shareAppStore, shareLogo, sharePlayStore, shareTitle,
          streakContainer, streakIcon, streakSubtitle, streakTitle, streakType);
    }
    // getResourceName gives the full package:id/entry form, so the message identifies the child;
    // for example, it ends in id/streak_type when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
