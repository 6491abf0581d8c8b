/*
 * Records a rank-down event for one game in a session, turning the game identifier and the new
 * rank into display text through string resources and into an analytics payload. It can be rebuilt
 * from a Parcel, where its own fields follow the superclass data in rank-then-identifier order.
 */
package com.quamelio.peak.app.model.event;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import shr.analytics.schema.events.payload.SHRGameEventPayload;
import shr.analytics.schema.events.SHRRankDownPayload;

import com.quamelio.peak.app.R;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.utils.ResUtils;

import java.util.Locale;

public class SHRGameEventRankDown extends SHRGameEvent {
	/**
	 * Parcelable creator
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public SHRGameEventRankDown createFromParcel(Parcel parcel) {
			return new SHRGameEventRankDown(parcel);
		}

		@Override
		public SHRGameEventRankDown[] newArray(int size) {
			return new SHRGameEventRankDown[size];
		}

	};

	private String gameIdentifier;
	private int rank;

	/**
	 * The superclass must read first, then rank, then gameIdentifier, mirroring writeToParcel; any
	 * change in order shifts every value that follows.
	 */
	public SHRGameEventRankDown(Parcel parcel) {
		super(parcel);
		rank = parcel.readInt();
		gameIdentifier = parcel.readString();
	}

	public SHRGameEventRankDown(SHRGameSession gameSession, int rank) {
		gameIdentifier = gameSession.getGame().getIdentifier();
		this.rank = rank;
		this.titleResId = R.string.gamesummary_event_rankdown_title;
		this.subtitleResId = R.string.gamesummary_event_rankdown_subtitle;
		this.idPrefix = "gamerank_";
		this.iconResId = R.drawable.game_icon_newrank;
		this.priority = 0;
		this.points = 20;
	}

	@Override
	public String getSubtitle(Context context) {
		// The resource key is built from the identifier lowercased with the English locale, so an
		// identifier "MEMORY" looks up "game_name_memory".
		String gameName = ResUtils.getStringResource(context, "game_name_" + gameIdentifier.toLowerCase(Locale.ENGLISH));
		return ResUtils.getStringResource(context, subtitleResId, gameName);
	}

	@Override
	public String getRankText(Context context) {
		// The rank text key joins the prefix and the rank, so rank 3 reads the resource
		// "gamerank_3".
		return ResUtils.getStringResource(context, idPrefix + rank);
	}

	@Override
	public SHRGameEventPayload getPayload() {
		// The payload carries the identifier uppercased, unlike the lowercase form used for
		// resource keys.
		return new SHRRankDownPayload(gameIdentifier.toUpperCase(Locale.ENGLISH) , rank);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeInt(rank);
		parcel.writeString(gameIdentifier);
	}

}
