/*
 * Runs the onboarding skill questionnaire. onCreate reads a bundled property list into
 * SkillQuestion objects, hands them to a pager adapter, and wires the previous, next and done
 * buttons to this activity. onPageSelected logs an analytics step on each page change, recolors
 * the action bar from the question's category and switches which buttons show. The skills list is
 * shared by every path. When done is tapped, the selected answers of each question are gathered
 * into a JSON string on the current user, the user is saved, and the flow controller advances.
 */
package com.quamelio.peak.app.ui.ftue;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.FTUEFlowController;
import com.quamelio.peak.app.model.analytics.event.AnalyticsEvent;
import com.quamelio.peak.app.model.skill.SkillAnswer;
import com.quamelio.peak.app.model.skill.SkillQuestion;
import com.quamelio.peak.app.model.user.UserProfile;
import com.quamelio.peak.app.ui.ftue.adapter.FTUEQuestionsAdapter;
import com.quamelio.peak.app.ui.general.activity.SHRActionBarActivity;
import com.quamelio.peak.app.ui.helper.ActionBarHelper;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.google.inject.Inject;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_ftue_questions)
public class SHRFTUEQuestionsActivity extends SHRActionBarActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @InjectView(R.id.ftue_questions_viewpager)
    ViewPager viewPager;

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

    /**
     * Supplies the user service read and saved on done and the analytics service used on page
     * changes.
     */
    @Inject
    FTUEFlowController ftueController;

    private FTUEQuestionsAdapter adapter;
    private int selectedColor;
    /**
     * The same list the adapter shows, so a page position indexes it directly in onPageSelected
     * and onClick.
     */
    private List<SkillQuestion> skills;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<SkillQuestion> questions = new ArrayList<SkillQuestion>();

        // The cast assumes the plist root is an array; any other root type throws
        // ClassCastException.
        NSArray nsArray = (NSArray) SHRPropertyListParser.parsePList(this, R.raw.shronboardingskills);

        for (int i = 0; i < nsArray.count(); i++) {
            NSObject array = nsArray.objectAtIndex(i);

            // Entries that are not dictionaries are skipped, so pages follow only the dictionary
            // entries, in file order.
            if (array instanceof NSDictionary) {
                NSDictionary questionDictionary = (NSDictionary) array;
                SkillQuestion question = new SkillQuestion();
                question.fromDictionary(this, questionDictionary);
                questions.add(question);
            }
        }

        skills = questions;
        adapter = new FTUEQuestionsAdapter(getSupportFragmentManager(), this, skills);
        viewPager.setAdapter(adapter);
        viewPager.a(this);
        pageIndicator.setViewPager(viewPager);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        // Colors the first page up front; an empty plist would make get(0) throw
        // IndexOutOfBoundsException.
        selectedColor = skills.get(0).category.getColor();
        updateActionBar();
    }

    /**
     * Reads selectedColor, so callers set it before calling.
     */
    private void updateActionBar() {
        ActionBarHelper.setupActionBar(this, toolbar, getResources().getString(R.string.ftue_questions_header), selectedColor);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ftue_question_next_button) {
            int currentPosition = viewPager.getCurrentItem();
            // Keeps the pager inside its range; with six questions, next on position 5 does
            // nothing.
            if (currentPosition < (adapter.getCount() - 1)) {
                viewPager.setCurrentItem(currentPosition + 1);
            }
        } else if (v.getId() == R.id.ftue_question_previous_button) {
            int currentPosition = viewPager.getCurrentItem();
            // Previous on page 0 is ignored for the same reason.
            if (currentPosition > 0) {
                viewPager.setCurrentItem(currentPosition - 1);
            }
        } else if (v.getId() == R.id.ftue_question_done_button) {
            if (viewPager != null) {
                if (viewPager.a != null) {
                    viewPager.a.remove(this);
                }
            }

            UserProfile user = ftueController.userService.getCurrentUser();
            new StringBuilder("Setting skills - questions : ").append(skills.size());
            // Selected answer ids of each question, joined with commas and keyed by question id
            Map answersByQuestion = new HashMap<>();
            // Every question gets an entry, even with nothing selected; for example, answers 7 and
            // 9 selected give "7,9", and none gives an empty string. Questions sharing an id keep
            // only the last one's string.
            for (SkillQuestion question : skills) {
                new StringBuilder("Setting skills - question #").append(question.id);
                StringBuilder answersBuilder = new StringBuilder();
                String separator = "";
                for (SkillAnswer answer : question.answers) {
                    new StringBuilder("Setting skills - question #").append(question.id).append(" - answer #").append(answer.id)
                            .append(" - selected ? ").append(answer.selected);
                    if (answer.selected) {
                        // The separator is empty before the first selected answer and a comma
                        // after it, so the string never starts with a comma.
                        answersBuilder.append(separator);
                        separator = ",";
                        answersBuilder.append(answer.id);
                    }
                }
                new StringBuilder("Setting skills - question #").append(question.id).append(" - answers string : ")
                        .append(answersBuilder.toString());
                answersByQuestion.put(question.id, answersBuilder.toString());
            }
            new StringBuilder("Setting skills - number of questions in selected skills : ").append(answersByQuestion.keySet().size());
            JSONObject skillsJson = new JSONObject(answersByQuestion);
            new StringBuilder("skills to set : ").append(skillsJson);
            // The profile holds the map as JSON text, question ids to comma-joined answer ids, not
            // as structured data.
            user.skills = skillsJson.toString();
            new StringBuilder("User get skills ").append(user.skills);
            // Saving comes before showNextStep, so the profile is stored before the flow moves on.
            ftueController.userService.saveUser();
            ftueController.showNextStep(this);
        }
    }

    /**
     * Required by OnPageChangeListener; scroll progress is not used.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {

        com.b.a.a_2.d().c_4.a("ftue_page", "QUESTION " + position);
        // Only positions 0 to 5 map to the six skill steps; any later page gets no step event
        // here.
        switch (position) {
            case 0:
                ftueController.analyticsService.logEvent(new AnalyticsEvent(AnalyticsEvent.FTUEStep.SHRFTUEStepSkills1));
                break;
            case 1:
                ftueController.analyticsService.logEvent(new AnalyticsEvent(AnalyticsEvent.FTUEStep.SHRFTUEStepSkills2));
                break;
            case 2:
                ftueController.analyticsService.logEvent(new AnalyticsEvent(AnalyticsEvent.FTUEStep.SHRFTUEStepSkills3));
                break;
            case 3:
                ftueController.analyticsService.logEvent(new AnalyticsEvent(AnalyticsEvent.FTUEStep.SHRFTUEStepSkills4));
                break;
            case 4:
                ftueController.analyticsService.logEvent(new AnalyticsEvent(AnalyticsEvent.FTUEStep.SHRFTUEStepSkills5));
                break;
            case 5:
                ftueController.analyticsService.logEvent(new AnalyticsEvent(AnalyticsEvent.FTUEStep.SHRFTUEStepSkills6));
                break;
            default:
                break;
        }

        // Assumes the adapter has no more pages than skills, or get(position) throws.
        selectedColor = skills.get(position).category.getColor();
        updateActionBar();
        // The last page swaps next for done; with six questions, position 5 shows done.
        if (position == (adapter.getCount() - 1)) {
            nextButton.setVisibility(View.GONE);
            doneButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.GONE);
        }
        if (position == 0) {
            // INVISIBLE keeps the button's space, unlike the GONE used for next and done.
            previousButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Required by OnPageChangeListener; scroll state is not used.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
