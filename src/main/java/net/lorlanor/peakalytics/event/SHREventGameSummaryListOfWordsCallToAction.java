package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventGameSummaryListOfWordsCallToAction implements
        ISnowplowAnalyticsEvent {

  /*
  This event is fired when the user taps on the call to action on the summary screen of 'List of Words'.
   */
  public SHREventGameSummaryListOfWordsCallToAction() {

  }

  @Override
  public String getName() {
    return "pk_gamesummary_listofwords_cta";
  }

  @Override
  public String getVersion() {
    return "1-0-0";
  }

  @Override
  public String getSnowplowName() {
    return getName();
  }

  @Override
  public Map<String, Object> getSnowplowProperties() {
    // The event has no properties, so null is returned instead of an empty map. Consumers must
    // accept a null property map.
    return null;
  }
}
