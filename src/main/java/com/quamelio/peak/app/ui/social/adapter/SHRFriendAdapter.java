/*
 * Shows friends in a RecyclerView, binding each row's name and picture from the list given at
 * construction. The style decides the row layout: getItemViewType returns that layout's resource
 * id and onCreateViewHolder inflates whatever id it receives, so all rows of one adapter share one
 * layout. The FriendListener is handed to every FriendViewHolder.
 */
package com.quamelio.peak.app.ui.social.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.social.SHRFriend;
import com.quamelio.peak.app.model.social.SHRSocialService;
import com.quamelio.peak.app.ui.social.FriendListener;
import com.quamelio.peak.app.ui.social.viewholder.FriendViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class SHRFriendAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SHRFriend> friends;
    private FriendListener listener;
    private SHRSocialService socialService;
    private FriendAdapterStyle style;

    public SHRFriendAdapter(Context context, List<SHRFriend> friends, SHRSocialService shrSocialService, FriendListener listener) {
        // Defaults to the dark row style.
        this(context, friends, shrSocialService, listener, FriendAdapterStyle.dark);
    }

    public SHRFriendAdapter(Context context, List<SHRFriend> friends, SHRSocialService shrSocialService, FriendListener listener, FriendAdapterStyle style) {
        this.context = context;
        this.friends = friends;
        this.socialService = shrSocialService;
        this.listener = listener;
        this.style = style;
    }

    public final int getItemCount() {
        // A null list counts as empty, so no row is ever bound against it.
        return this.friends != null ? this.friends.size() : 0;
    }

    public final int getItemViewType(int position) {
        return this.style == FriendAdapterStyle.dark ? R.layout.friends_list_item_dark : R.layout.friends_list_item_light;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FriendViewHolder holder = (FriendViewHolder) viewHolder;
        SHRFriend friend = this.friends.get(i);
        holder.friend = friend;
        holder.nameTextView.setText(friend.name);
        // Picasso loads the image asynchronously into the row's picture view from what
        // SHRSocialService.b gives for the friend's fbID.
        Picasso.get().load(SHRSocialService.b(friend.fbID)).into(holder.pictureImageView);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new FriendViewHolder(((LayoutInflater) viewGroup.getContext().getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE)).inflate(i, viewGroup, false), this.listener);
    }

    public enum FriendAdapterStyle {
        dark,
        light
    }
}
