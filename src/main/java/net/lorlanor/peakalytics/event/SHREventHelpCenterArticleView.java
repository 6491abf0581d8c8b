package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRHelpCenterArticleSource;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * Article view event. Snowplow and Firebase get the same payload, but each getter builds its own
 * map, so a key added to one must also be added to the other.
 */
public final class SHREventHelpCenterArticleView implements
        ISnowplowAnalyticsEvent,
        IFirebaseAnalyticsEvent {

  private String article_id;
  private SHRHelpCenterArticleSource source;

  /*
  This event is fired when a user views an article in the Help Center.

  article_id: str - The ID of the viewed article
  source: The source that drew them to the Help Center
   */
  public SHREventHelpCenterArticleView(String article_id, SHRHelpCenterArticleSource source) {
    this.article_id = article_id;
    this.source = source;
  }

  @Override
  public String getName() {
    return "pk_help_center_view_article";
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
    // source must not be null, because its value field is read. A null article_id is sent as a
    // null entry.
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
