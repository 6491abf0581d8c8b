/*
 * Converts an SHRGameEventPeakPoints to and from an Android Parcel as a ParcelWrapper for the
 * org.parceler library. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and delegate to the static write and read, which must handle the same eight
 * fields in the same order and with the same types. Each object is preceded by an identity number,
 * so an instance already written in the same pass is sent as that number alone and read back as
 * the same object. The nested points value travels as its own Parcelable.
 */
package com.quamelio.peak.app.model.event;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SHRGameEventPeakPoints$$Parcelable implements Parcelable, ParcelWrapper<com.quamelio.peak.app.model.event.SHRGameEventPeakPoints> {

	public SHRGameEventPeakPoints$$Parcelable(com.quamelio.peak.app.model.event.SHRGameEventPeakPoints event) {
		this.event = event;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
		// A new collection per call means the top-level event is never already known, so this path
		// always writes the full field list.
		write(event, parcel$$0, flags, new org.parceler.IdentityCollection());
	}

	public static void write(com.quamelio.peak.app.model.event.SHRGameEventPeakPoints event$$0, android.os.Parcel parcel$$2, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
		// getKey gives -1 for an instance not yet in this collection; a known instance is written
		// as its number only, and read resolves that number to the object it already rebuilt.
		int identity$$0 = identityMap$$0.getKey(event$$0);
		if (identity$$0 != -1) {
			parcel$$2.writeInt(identity$$0);
		} else {
			parcel$$2.writeInt(identityMap$$0.put(event$$0));
			parcel$$2.writeInt(event$$0.getTitleResID());
			parcel$$2.writeInt(event$$0.getSubtitleResID());
			parcel$$2.writeString(event$$0.getDetailedText());
			parcel$$2.writeInt(event$$0.getBadgeDrawableID());
			parcel$$2.writeInt(event$$0.getPriority());
			parcel$$2.writeParcelable(event$$0.getPoints(), flags$$0);
			parcel$$2.writeInt(event$$0.getPreviousPoints());
			// The boolean is sent as an int, 1 for true and 0 for false.
			parcel$$2.writeInt(event$$0.isHasExtraData() ? 1 : 0);
		}
	}

	@Override
	public int describeContents() {
		// Zero: the parcelled contents declare no file descriptors.
		return 0;
	}

	private com.quamelio.peak.app.model.event.SHRGameEventPeakPoints event;

	@Override
	public com.quamelio.peak.app.model.event.SHRGameEventPeakPoints getParcel() {
		return event;
	}

	public static final Parcelable.Creator<SHRGameEventPeakPoints$$Parcelable> CREATOR = new Parcelable.Creator<SHRGameEventPeakPoints$$Parcelable>() {
		@Override
		public SHRGameEventPeakPoints$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
			return new SHRGameEventPeakPoints$$Parcelable(read(parcel$$1, new org.parceler.IdentityCollection()));
		}

		@Override
		public SHRGameEventPeakPoints$$Parcelable[] newArray(int size) {
			return new SHRGameEventPeakPoints$$Parcelable[size];
		}
	};

	public static com.quamelio.peak.app.model.event.SHRGameEventPeakPoints read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
		int identity$$1 = parcel$$3.readInt();
		// A reserved id belongs to an object that read has not finished building, so it cannot be
		// handed out and reading stops with an exception.
		if (identityMap$$1.containsKey(identity$$1)) {
			if (identityMap$$1.isReserved(identity$$1)) {
				throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.quamelio.peak.app.model.event.SHRGameEventPeakPoints) identityMap$$1.get(identity$$1);
		} else {
			// The slot is reserved before any field or the nested points value is read, and stays
			// reserved until the two puts below store the finished object.
			int reserved$$0 = identityMap$$1.reserve();
			int titleResID$$0 = parcel$$3.readInt();
			int subtitleResID$$0 = parcel$$3.readInt();
			java.lang.String detailedText$$0 = parcel$$3.readString();
			int badgeDrawableID$$0 = parcel$$3.readInt();
			int priority$$0 = parcel$$3.readInt();
			// The class loader of this wrapper is passed so the Parcel can resolve the stored
			// Parcelable's class when rebuilding the points value.
			com.quamelio.peak.app.model.dailydata.points.SHRPoints points$$0 = (com.quamelio.peak.app.model.dailydata.points.SHRPoints) parcel$$3.readParcelable(SHRGameEventPeakPoints$$Parcelable.class.getClassLoader());
			int previousPoints$$0 = parcel$$3.readInt();
			boolean hasExtraData$$0 = parcel$$3.readInt() == 1;
			com.quamelio.peak.app.model.event.SHRGameEventPeakPoints shrgameEventPeakPoints$$0 = new com.quamelio.peak.app.model.event.SHRGameEventPeakPoints(titleResID$$0, subtitleResID$$0, detailedText$$0, badgeDrawableID$$0, priority$$0, points$$0, previousPoints$$0, hasExtraData$$0);
			identityMap$$1.put(reserved$$0, shrgameEventPeakPoints$$0);
			identityMap$$1.put(identity$$1, shrgameEventPeakPoints$$0);
			return shrgameEventPeakPoints$$0;
		}
	}
}
