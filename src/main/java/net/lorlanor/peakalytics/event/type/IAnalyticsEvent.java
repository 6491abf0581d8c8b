package net.lorlanor.peakalytics.event.type;

/** An analytics event: its name and schema version. Each provider takes the events of its own type. */
public interface IAnalyticsEvent {
  String getName();

  String getVersion();
}
