/*
 * Binds a post_game_social_challenge_list_item row holding a single text view under a LinearLayout
 * root. inflate creates the row and delegates to bind, which finds that text view by id or throws,
 * naming it.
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

public final class PostGameSocialChallengeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont postGameSocialChallengeItemTextview;

  private PostGameSocialChallengeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont postGameSocialChallengeItemTextview) {
    this.rootView = rootView;
    this.postGameSocialChallengeItemTextview = postGameSocialChallengeItemTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostGameSocialChallengeListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostGameSocialChallengeListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. A true attachToParent adds it through addView afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.post_game_social_challenge_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostGameSocialChallengeListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With a single lookup, the labeled block either returns a binding or breaks to the error code
    // with id set to the text view's id.
    missingId: {
      id = R.id.post_game_social_challenge_item_textview;
      TextViewWithFont postGameSocialChallengeItemTextview = ViewBindings.findChildViewById(rootView, id);
      if (postGameSocialChallengeItemTextview == null) {
        break missingId;
      }

      // The cast assumes the row's top element is a LinearLayout.
      return new PostGameSocialChallengeListItemBinding((LinearLayout) rootView,
          postGameSocialChallengeItemTextview);
    }
    // getResourceName yields the full resource name of the missing text view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
