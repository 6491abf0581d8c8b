/*
 * Checks that tapping the science row on the profile screen opens ScienceActivity with that row's
 * title in its toolbar and four section heads labelled from SHRScienceContent. The test builds on
 * SignedInUserFixture and calls its open, settle, started and app members. It finds the row by
 * walking the view tree for the title text, then climbs to the list row. It clears the
 * started-activity queue, clicks, and opens the activity that the click started.
 */
package com.quamelio.peak.app.ui.science;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter;
import com.quamelio.peak.app.ui.SignedInUserFixture;
import com.quamelio.peak.app.ui.settings.profile.ProfileActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The science screen, opened from the profile's science row. */
@Config(qualifiers = "w360dp-h4000dp-xhdpi")
public class ScienceScreenTest extends SignedInUserFixture {

    /** The first view under the root that shows the text. */
    private static View withText(View root, String text) {
        // Searches depth first, parent before children; a TextView matches only when its whole
        // text equals the title, so a view whose text merely contains it is passed over.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Children are searched in index order and the first hit ends the walk, so if the text
        // appears twice, the earliest view in tree order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under the root shows the text; the caller then throws on its first use
        // of the result.
        return null;
    }

    /**
     * Casts without a check, so the id must name a TextView inside the given view, or this throws.
     */
    private String headOf(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfilesScienceRowOpensTheScienceSections() throws InterruptedException {
        ProfileActivity profile = open(ProfileActivity.class, TopNavigationRouter.getAccountIntent(app));
        settle();
        String title = app.getString(R.string.home_drawer_menu_science);
        View row = withText(profile.getWindow().getDecorView(), title);
        // The TextView sits inside a row layout; climbing until the parent is the RecyclerView
        // reaches the row's item view, which is the view that gets clicked.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // Emptied first, so the only started activity queued is the one that the row click starts.
        shadowOf(app).clearNextStartedActivities();
        row.performClick();

        ScienceActivity science = open(ScienceActivity.class, started(ScienceActivity.class));
        settle();
        // The toolbar label must equal the profile row's own title string.
        assertEquals(title, ((TextView) science.findViewById(R.id.toolbar_label_textview)).getText().toString());
        // The section heads live in the fragment held by the content frame layout, whose R class
        // comes from the components package; requireView throws if that fragment has no view yet.
        View sections = science.getSupportFragmentManager()
                .findFragmentById(com.quamelio.peak.ui.components.R.id.activity_content_framelayout).requireView();
        // Each head's text must be the label resource of the matching SHRScienceContent entry;
        // four entries are checked.
        assertEquals(app.getString(SHRScienceContent.WHAT_IS_PEAK.labelResID), headOf(sections, R.id.science_what_is_peak_head_title));
        assertEquals(app.getString(SHRScienceContent.SCIENTIFIC_STUFF.labelResID), headOf(sections, R.id.science_scientific_stuff_head_title));
        assertEquals(app.getString(SHRScienceContent.MEET_TEAM.labelResID), headOf(sections, R.id.science_meet_team_head_title));
        assertEquals(app.getString(SHRScienceContent.BRAIN_SKILLS.labelResID), headOf(sections, R.id.science_brain_skills_head_title));
    }
}
