/*
 * Binds the card_achievements layout, whose root is a CardView, to 29 typed final fields covering
 * header, content, empty-state content, footer, list, avatar, kudos, streak and call-to-action
 * views. Callers either use inflate or call bind on a root that is already inflated. bind checks
 * for each child in field order and builds the object only when all are present, so code that
 * reads a field never needs a null check. The binding holds both the content and the empty-state
 * containers and does not choose between them.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class CardAchievementsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout achievementsCard;

  @NonNull
  public final ConstraintLayout achievementsContent;

  /**
   * Required alongside achievementsContent: bind fails if the layout lacks either container.
   */
  @NonNull
  public final ConstraintLayout achievementsContentEmpty;

  @NonNull
  public final ConstraintLayout achievementsFooter;

  @NonNull
  public final ConstraintLayout achievementsHeader;

  /**
   * Only the RecyclerView instance is bound here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView achievementsRecyclerview;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatar1;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final ImageView avatar3;

  @NonNull
  public final ImageView avatarLaurel;

  /**
   * A ConstraintLayout Barrier is a View subclass, so findChildViewById finds and checks it
   * exactly like the other children.
   */
  @NonNull
  public final Barrier avatars;

  /**
   * Declared as Button, so the layout element with id cta must be a Button or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button cta;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView emptyHeading;

  @NonNull
  public final TextView emptySubheading;

  @NonNull
  public final ImageView kudosCta;

  @NonNull
  public final TextView kudosInfo;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView newKudos;

  @NonNull
  public final TextView noKudos;

  @NonNull
  public final TextView shareCta;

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

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after all 29 lookups succeeded. Arguments are positional and many share
   * a type, so a swapped pair would still compile but would put views in the wrong fields.
   */
  private CardAchievementsBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout achievementsCard,
      @NonNull ConstraintLayout achievementsContent,
      @NonNull ConstraintLayout achievementsContentEmpty,
      @NonNull ConstraintLayout achievementsFooter,
      @NonNull ConstraintLayout achievementsHeader,
      @NonNull RecyclerView achievementsRecyclerview, @NonNull ImageView avatar,
      @NonNull ImageView avatar1, @NonNull ImageView avatar2, @NonNull ImageView avatar3,
      @NonNull ImageView avatarLaurel, @NonNull Barrier avatars, @NonNull Button cta,
      @NonNull ImageView edit, @NonNull TextView emptyHeading, @NonNull TextView emptySubheading,
      @NonNull ImageView kudosCta, @NonNull TextView kudosInfo, @NonNull TextView name,
      @NonNull ImageView newKudos, @NonNull TextView noKudos, @NonNull TextView shareCta,
      @NonNull ConstraintLayout streakContainer, @NonNull ImageView streakIcon,
      @NonNull TextView streakSubtitle, @NonNull TextView streakTitle, @NonNull TextView streakType,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.achievementsCard = achievementsCard;
    this.achievementsContent = achievementsContent;
    this.achievementsContentEmpty = achievementsContentEmpty;
    this.achievementsFooter = achievementsFooter;
    this.achievementsHeader = achievementsHeader;
    this.achievementsRecyclerview = achievementsRecyclerview;
    this.avatar = avatar;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatarLaurel = avatarLaurel;
    this.avatars = avatars;
    this.cta = cta;
    this.edit = edit;
    this.emptyHeading = emptyHeading;
    this.emptySubheading = emptySubheading;
    this.kudosCta = kudosCta;
    this.kudosInfo = kudosInfo;
    this.name = name;
    this.newKudos = newKudos;
    this.noKudos = noKudos;
    this.shareCta = shareCta;
    this.streakContainer = streakContainer;
    this.streakIcon = streakIcon;
    this.streakSubtitle = streakSubtitle;
    this.streakTitle = streakTitle;
    this.streakType = streakType;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields LayoutParams suited to parent, and addView
    // then attaches once. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.card_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups run after the attach, so a missing child throws after the root was added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static CardAchievementsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Each lookup overwrites id before searching, so when a break exits this block id names
    // exactly the child that failed. With all 29 found, the return leaves before the throw.
    missingId: {
      id = R.id.achievements_card;
      // findChildViewById searches beneath rootView only, never rootView itself, and returns null
      // when nothing there carries the id.
      ConstraintLayout achievementsCard = ViewBindings.findChildViewById(rootView, id);
      if (achievementsCard == null) {
        break missingId;
      }

      id = R.id.achievements_content;
      ConstraintLayout achievementsContent = ViewBindings.findChildViewById(rootView, id);
      if (achievementsContent == null) {
        break missingId;
      }

      id = R.id.achievements_content_empty;
      ConstraintLayout achievementsContentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (achievementsContentEmpty == null) {
        break missingId;
      }

      id = R.id.achievements_footer;
      ConstraintLayout achievementsFooter = ViewBindings.findChildViewById(rootView, id);
      if (achievementsFooter == null) {
        break missingId;
      }

      id = R.id.achievements_header;
      ConstraintLayout achievementsHeader = ViewBindings.findChildViewById(rootView, id);
      if (achievementsHeader == null) {
        break missingId;
      }

      id = R.id.achievements_recyclerview;
      RecyclerView achievementsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (achievementsRecyclerview == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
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

      id = R.id.avatar_laurel;
      ImageView avatarLaurel = ViewBindings.findChildViewById(rootView, id);
      if (avatarLaurel == null) {
        break missingId;
      }

      id = R.id.avatars;
      // The Barrier is checked for null like any other child, so removing it from the layout makes
      // bind throw.
      Barrier avatars = ViewBindings.findChildViewById(rootView, id);
      if (avatars == null) {
        break missingId;
      }

      id = R.id.cta;
      Button cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.empty_heading;
      TextView emptyHeading = ViewBindings.findChildViewById(rootView, id);
      if (emptyHeading == null) {
        break missingId;
      }

      id = R.id.empty_subheading;
      TextView emptySubheading = ViewBindings.findChildViewById(rootView, id);
      if (emptySubheading == null) {
        break missingId;
      }

      id = R.id.kudos_cta;
      ImageView kudosCta = ViewBindings.findChildViewById(rootView, id);
      if (kudosCta == null) {
        break missingId;
      }

      id = R.id.kudos_info;
      TextView kudosInfo = ViewBindings.findChildViewById(rootView, id);
      if (kudosInfo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_kudos;
      ImageView newKudos = ViewBindings.findChildViewById(rootView, id);
      if (newKudos == null) {
        break missingId;
      }

      id = R.id.no_kudos;
      TextView noKudos = ViewBindings.findChildViewById(rootView, id);
      if (noKudos == null) {
        break missingId;
      }

      id = R.id.share_cta;
      // shareCta is a TextView and kudosCta an ImageView, unlike cta; changing an element's class
      // in the layout means changing its field type here too.
      TextView shareCta = ViewBindings.findChildViewById(rootView, id);
      if (shareCta == null) {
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

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      // title is the last lookup. If it alone is missing, the 28 views found earlier are discarded
      // and the error names title.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Each found view is passed in the constructor's parameter order; the CardView cast throws
      // ClassCastException if the layout root is any other view class.
      return new CardAchievementsBinding((CardView) rootView, achievementsCard, achievementsContent,
          achievementsContentEmpty, achievementsFooter, achievementsHeader, achievementsRecyclerview,
          avatar, avatar1, avatar2, avatar3, avatarLaurel, avatars, cta, edit, emptyHeading,
          emptySubheading, kudosCta, kudosInfo, name, newKudos, noKudos, shareCta, streakContainer,
          streakIcon, streakSubtitle, streakTitle, streakType, time, title);
    }
    // Example: with new_kudos missing but everything before it present, id holds R.id.new_kudos
    // and the message ends with its full package:id/new_kudos name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
