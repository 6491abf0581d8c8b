/*
 * Apptimize takes a name only; unlike the other provider types, it has no property map.
 */
package net.lorlanor.peakalytics.event.type;

public interface IApptimizeAnalyticsEvent extends IAnalyticsEvent {
  String getApptimizeName();
}
