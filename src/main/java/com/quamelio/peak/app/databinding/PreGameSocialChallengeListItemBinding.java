/*
 * Wraps one social-challenge list row and exposes its details and title text views as fields. The
 * root passes through bind whether it comes from one of the inflate overloads or from elsewhere.
 * bind resolves the details view first and then the title view, stopping at the first one not
 * found.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class PreGameSocialChallengeListItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class before constructing the
   * holder.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont preGameSocialChallengeItemDetailsTextview;

  @NonNull
  public final TextViewWithFont preGameSocialChallengeItemTitleTextview;

  private PreGameSocialChallengeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont preGameSocialChallengeItemDetailsTextview,
      @NonNull TextViewWithFont preGameSocialChallengeItemTitleTextview) {
    this.rootView = rootView;
    this.preGameSocialChallengeItemDetailsTextview = preGameSocialChallengeItemDetailsTextview;
    this.preGameSocialChallengeItemTitleTextview = preGameSocialChallengeItemTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreGameSocialChallengeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreGameSocialChallengeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the returned root equal to
    // the row itself rather than the parent, which is what bind expects; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.pre_game_social_challenge_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreGameSocialChallengeListItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the view being sought, so the exception text
    // carries that resource name; with both views missing only the details id is reported, because
    // it is checked first.
    missingId: {
      id = R.id.pre_game_social_challenge_item_details_textview;
      TextViewWithFont preGameSocialChallengeItemDetailsTextview = ViewBindings.findChildViewById(rootView, id);
      if (preGameSocialChallengeItemDetailsTextview == null) {
        break missingId;
      }

      id = R.id.pre_game_social_challenge_item_title_textview;
      TextViewWithFont preGameSocialChallengeItemTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (preGameSocialChallengeItemTitleTextview == null) {
        break missingId;
      }

      return new PreGameSocialChallengeListItemBinding((LinearLayout) rootView,
          preGameSocialChallengeItemDetailsTextview, preGameSocialChallengeItemTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
