/*
 * Declares the help list's data operations: loading articles across categories and sections, or
 * the articles of one section, each reported through a callback.
 */
package zendesk.support.guide;

import java.util.List;

import v00.d_2;

import zendesk.support.ArticleItem;
import zendesk.support.HelpItem;
import zendesk.support.SectionItem;

public interface HelpMvp$Model {
    void getArticles(List<Long> categoryIds, List<Long> sectionIds, String[] labelNames, d_2<List<HelpItem>> callback);

    void getArticlesForSection(SectionItem sectionItem, String[] labelNames, d_2<List<ArticleItem>> callback);
}
