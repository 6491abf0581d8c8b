/*
 * Declares the help center's data operations, fetching settings and searching articles, each
 * passing its result to a callback instead of returning it.
 */
package zendesk.support.guide;

import java.util.List;

import v00.d_2;

import zendesk.support.HelpCenterSettings;
import zendesk.support.SearchArticle;

public interface HelpCenterMvp$Model {
    void getSettings(d_2<HelpCenterSettings> callback);

    void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labelNames, d_2<List<SearchArticle>> callback);
}
