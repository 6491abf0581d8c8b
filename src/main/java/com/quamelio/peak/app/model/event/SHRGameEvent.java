/*
 * Holds the common data behind one entry of a game summary: title and subtitle string resource
 * ids, a detailed text, a badge drawable id, a priority number and an extra-data flag. Subclasses
 * fill these in their own constructors and override getSubtitle, getDetailedText(Context),
 * hasExtraData and isClickable to turn their own numbers into display text. Text is resolved from
 * resources only when a Context is passed in, so the stored state stays plain ints and strings.
 * The nested converter lets a field typed as this abstract class be parcelled through the concrete
 * subclass's wrapper.
 */
package com.quamelio.peak.app.model.event;

import android.content.Context;

import com.quamelio.peak.common.games.utils.ResUtils;

import net.lorlanor.peakalytics.event.type.IAnalyticsEvent;

import org.parceler.Parcel;
import org.parceler.ParcelConverter;
import org.parceler.Parcels;

@org.parceler.Parcel(converter = SHRGameEvent.SHRGameEventConverter.class)
public abstract class SHRGameEvent {

    protected int titleResID;

    protected int subtitleResID;

    protected String detailedText;

    protected int badgeDrawableID;

    protected int priority;

    protected boolean hasExtraData;

    /**
     * Leaves every field at its Java default (0, null, false) so subclass constructors can assign
     * them one by one.
     */
    protected SHRGameEvent() {
    }

    public SHRGameEvent(int titleResID, int subtitleResID, String detailedText, int badgeDrawableID, int priority, boolean hasExtraData) {
        this.titleResID = titleResID;
        this.subtitleResID = subtitleResID;
        this.detailedText = detailedText;
        this.badgeDrawableID = badgeDrawableID;
        this.priority = priority;
        this.hasExtraData = hasExtraData;
    }

    /**
     * Returns the raw field even where a subclass overrides hasExtraData; the workout wrapper
     * reads the flag through this getter.
     */
    public boolean isHasExtraData() {
        return hasExtraData;
    }

    public void setHasExtraData(boolean hasExtraData) {
        this.hasExtraData = hasExtraData;
    }

    public String getTitle(Context context) {
        return ResUtils.getStringResource(context, titleResID);
    }

    public String getSubtitle(Context context) {
        return ResUtils.getStringResource(context, subtitleResID);
    }

    public boolean hasExtraData() {
        return hasExtraData;
    }

    /**
     * The analytics event that the game controller sends for this entry once the game's result is in; null
     * (nothing sent) unless a kind of entry has one.
     */
    public IAnalyticsEvent getAnalyticsEvent() {
        return null;
    }

    public int getTitleResID() {
        return titleResID;
    }

    public void setTitleResID(int titleResID) {
        this.titleResID = titleResID;
    }

    public int getSubtitleResID() {
        return subtitleResID;
    }

    public void setSubtitleResID(int subtitleResID) {
        this.subtitleResID = subtitleResID;
    }

    public String getDetailedText() {
        return detailedText;
    }

    public void setDetailedText(String detailedText) {
        this.detailedText = detailedText;
    }

    /**
     * This base version ignores the Context and returns the stored text; subclasses override it to
     * format numbers or look up resources.
     */
    public String getDetailedText(Context context) {
        return detailedText;
    }

    public int getBadgeDrawableID() {
        return badgeDrawableID;
    }

    public void setBadgeDrawableID(int badgeDrawableID) {
        this.badgeDrawableID = badgeDrawableID;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * False here; the score, high-score and rank-up entries override it to true.
     */
    public boolean isClickable() {
        return false;
    }

    public interface OnClickListener {
        void onGameEventClicked(SHRGameEvent gameEvent);

        void onGameEventExtraClicked(SHRGameEvent gameEvent);

    }

    public static class SHRGameEventConverter implements ParcelConverter<SHRGameEvent> {

        @Override
        public void toParcel(SHRGameEvent input, android.os.Parcel parcel) {
            // Parcels.wrap chooses the wrapper by the runtime class, so a subclass's own fields
            // are written along with the shared ones.
            parcel.writeParcelable(Parcels.wrap(input), 0);
        }

        @Override
        public SHRGameEvent fromParcel(android.os.Parcel parcel) {
            // Reads the nested Parcelable back with this class's loader and unwraps it; the cast
            // holds because toParcel writes only instances of this type.
            return (SHRGameEvent) Parcels.unwrap(parcel.readParcelable(SHRGameEvent.class.getClassLoader()));
        }
    }
}
