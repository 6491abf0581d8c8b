package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRHelpCenterArticleSource;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * Contact click in the Help Center. Snowplow and Firebase share the name and keys, and each call
 * builds a new map.
 */
public final class SHREventHelpCenterContactClick implements
        ISnowplowAnalyticsEvent,
        IFirebaseAnalyticsEvent {

  private String article_id;
  private SHRHelpCenterArticleSource source;

  /*
  This event is fired when the contact button in the Help Center is clicked.

  article_id: str - The ID of the viewed article
  source: The source that drew them to the Help Center
   */
  public SHREventHelpCenterContactClick(String article_id, SHRHelpCenterArticleSource source) {
    this.article_id = article_id;
    this.source = source;
  }

  @Override
  public String getName() {
    return "pk_help_center_contact_click";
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
    HashMap<String, Object> map = new HashMap<>();
    map.put("article_id", article_id);
    // A null source throws NullPointerException here. article_id is passed through without a
    // check, even when null.
    map.put("source", source.value);
    return map;
  }

  @Override
  public String getFirebaseName() {
    return getName();
  }

  @Override
  public Map<String, Object> getFirebaseProperties() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("article_id", article_id);
    map.put("source", source.value);
    return map;
  }
}
