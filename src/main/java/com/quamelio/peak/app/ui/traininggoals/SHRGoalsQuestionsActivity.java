/*
 * Runs a paged questionnaire of skills, one skill per page, whose initial list comes from a
 * bundled property list or, when non-empty, from skills the flow controller saved earlier. Page
 * changes report the index to the controller, recolour the toolbar with that skill's colour and
 * swap the Previous, Next and Done buttons. Previous and Next only move the pager by one page.
 * Done saves the skill list, sends the user's skills from the user service through the controller
 * and closes the screen.
 */
package com.quamelio.peak.app.ui.traininggoals;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import events.analytics.model.ftue.FtueStartedEvent;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.FtueController;
import com.quamelio.peak.app.flowcontroller.FtueScreen;
import com.quamelio.peak.app.model.analytics.service.AnalyticsService;
import com.quamelio.peak.app.model.skill.Skill;
import com.quamelio.peak.app.model.user.service.ShrUserService;
import com.quamelio.peak.app.rpc.message.request.SHRUserDetailsRequest;
import com.quamelio.peak.app.ui.ftue.adapter.FtueQuestionsAdapter;
import com.quamelio.peak.app.ui.general.activity.SHRActionBarActivity;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.ui.components.utils.toolbar.HeaderStyler;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.google.inject.Inject;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_ftue_questions)
public class SHRGoalsQuestionsActivity extends SHRActionBarActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, FtueScreen {

    @InjectView(R.id.ftue_questions_viewpager)
    ViewPager viewPager;
    @Inject
    AnalyticsService analyticsService;
    @InjectView(R.id.ftue_questions_viewpagerindicator)
    CirclePageIndicator pageIndicator;
    @InjectView(R.id.ftue_question_previous_button)
    Button previousButton;
    @InjectView(R.id.ftue_question_next_button)
    Button nextButton;
    @InjectView(R.id.ftue_question_done_button)
    Button doneButton;
    @InjectView(R.id.ftue_question_action_bar)
    private Toolbar toolbar;
    @Inject
    FtueController ftueController;
    private FtueQuestionsAdapter pagerAdapter;
    private int headerColor;
    /**
     * Shared by the adapter and the page callbacks, so a page index is also an index into this
     * list.
     */
    private List<Skill> skills;
    @Inject
    ShrUserService shrUserService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsService.trackEvent(new FtueStartedEvent());
        List<Skill> tempSkills = new ArrayList<>();
        // The cast assumes the raw resource's root is an array; a different root type throws
        // ClassCastException here.
        NSArray skillData = (NSArray) SHRPropertyListParser.parsePList(this, R.raw.shronboardingskills);
        for (int i = 0; i < skillData.count(); i++) {
            NSObject object = skillData.objectAtIndex(i);
            // Entries that are not dictionaries are skipped, so the list can be shorter than the
            // array.
            if (object instanceof NSDictionary) {
                NSDictionary dictionary = (NSDictionary) object;
                Skill skill = new Skill();
                skill.fromDictionary(this, dictionary);
                tempSkills.add(skill);
            }
        }
        skills = tempSkills;
        List<Skill> restoredSkills = ftueController.getSavedSkills(this);
        // A null or empty saved list falls back to the parsed list rather than showing no pages.
        if (restoredSkills != null && !restoredSkills.isEmpty()) {
            skills = restoredSkills;
        }
        pagerAdapter = new FtueQuestionsAdapter(getSupportFragmentManager(), skills);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        pageIndicator.setViewPager(viewPager);
        pageIndicator.setOnPageChangeListener(this);

        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        // Requires at least one skill; if both sources are empty, get(0) throws
        // IndexOutOfBoundsException.
        headerColor = skills.get(0).skillColor.getColor();
        updateHeader();
    }

    private void updateHeader() {
        HeaderStyler.applyToolbarStyle(this, toolbar, getResources().getString(R.string.ftue_questions_header), headerColor);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ftue_question_next_button) {
            final int position = viewPager.getCurrentItem();
            // With 4 pages, position 3 is the last, so Next does nothing there. A real page change
            // fires onPageSelected, which updates the header and buttons.
            if (position < pagerAdapter.getCount() - 1) {
                viewPager.setCurrentItem(position + 1);
            }
        } else if (view.getId() == R.id.ftue_question_previous_button) {
            final int position = viewPager.getCurrentItem();
            // Going back from page 0 is ignored, so the pager never gets a negative index.
            if (position > 0) {
                viewPager.setCurrentItem(position - 1);
            }
        } else if (view.getId() == R.id.ftue_question_done_button) {
            if (viewPager != null) {
                // Once this listener is detached, later page changes no longer save a position or
                // restyle the header while the activity finishes.
                viewPager.removeOnPageChangeListener(this);
            }
            ftueController.saveSkills(skills);
            SHRUserDetailsRequest request = new SHRUserDetailsRequest();
            // The request carries the user service's skills, not the local list saved on the line
            // above.
            request.skills = shrUserService.user.skills;
            ftueController.sendUserDetails(request, this, "SHRGoalsQuestionsActivity");
            finish();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // The index is stored before skills.get(i), so the controller gets the position even if
        // the lookup throws.
        ftueController.saveCurrentPosition(i);
        headerColor = skills.get(i).skillColor.getColor();
        updateHeader();
        // On the last page Done replaces Next, so the flow can only finish from there.
        if (i == pagerAdapter.getCount() - 1) {
            nextButton.setVisibility(View.GONE);
            doneButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.GONE);
        }
        if (i == 0) {
            // INVISIBLE rather than GONE keeps the button's space, so the other buttons stay in
            // place on the first page.
            previousButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * FtueScreen callbacks are no-ops in this screen.
     */
    @Override
    public final void onFtueComplete() {

    }

    @Override
    public final void onSkillChanged(int i) {

    }
}
