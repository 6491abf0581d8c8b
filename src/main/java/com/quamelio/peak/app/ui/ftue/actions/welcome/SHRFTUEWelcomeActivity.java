/*
 * Shows the welcome carousel of the first-time flow with a login button and a skip button.
 * onResume rebuilds the five-page carousel and its page indicator on every resume, and
 * onPageChanged hides skip on the last page. Skip calls proceedToNextStep, which moves on from the
 * WELCOME action. Back shows a closing warning, and only a positive answer to that dialog runs the
 * inherited back handling.
 */
package com.quamelio.peak.app.ui.ftue.actions.welcome;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.devconsole.DevConsoleController;
import com.quamelio.peak.app.model.ftue.engine.FtueAction;
import com.quamelio.peak.app.model.ftue.engine.SHRFTUEActionType;
import com.quamelio.peak.app.model.game.GameService;
import com.quamelio.peak.app.ui.ftue.actions.welcome.listener.WelcomeListener;
import com.quamelio.peak.app.ui.ftue.dialog.FTUEDialogHelper;
import com.quamelio.peak.app.ui.general.carousel.adapter.CarouselAdapter;
import com.quamelio.peak.app.ui.general.carousel.model.CarouselPage;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog;
import com.quamelio.peak.ui.components.indicator.PageIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.lorlanor.peakalytics.enums.SHRSignInSource;

public class SHRFTUEWelcomeActivity extends SHRBaseActivity implements View.OnClickListener, View.OnLongClickListener, WelcomeListener, PopUpDialog.DialogListener {

    @BindView(R.id.login_button)
    Button loginButton;

    @BindView(R.id.welcome_activity_recycler_view)
    RecyclerView carouselRecyclerView;

    @BindView(R.id.welcome_page_indicator_linear_layout)
    LinearLayout indicatorContainerLinearLayout;

    @BindView(R.id.skip_button)
    TextView skipButton;

    @Inject
    SHRFTUEController ftueController;

    @Inject
    GameService gameService;

    @Inject
    DevConsoleController devConsoleController;

    private CarouselAdapter carouselAdapter;
    /**
     * This is kept across resumes so its scroll listener can be removed before a new indicator
     * replaces it.
     */
    private PageIndicator pageIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are wired in onResume rather than here, so returning to the activity rebuilds the
        // adapter, pages and indicator.
        setContentView(R.layout.activity_ftue_welcome);
    }

    @Override
    protected void onResume() {
        super.onResume();

        carouselAdapter = new CarouselAdapter(this);
        carouselRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        carouselRecyclerView.setAdapter(carouselAdapter);
        // attachToRecyclerView throws if a fling listener is already set, so a snap helper is
        // attached only on the first resume.
        if (carouselRecyclerView.getOnFlingListener() == null) {
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(carouselRecyclerView);
        }
        // Without this removal, every resume would add one more indicator listener to the same
        // RecyclerView.
        if (pageIndicator != null) {
            carouselRecyclerView.removeOnScrollListener(pageIndicator);
        }
        pageIndicator = new PageIndicator(this, indicatorContainerLinearLayout, this);
        pageIndicator.attachTo(carouselRecyclerView);

        loginButton.setOnClickListener(this);

        skipButton.setOnClickListener(this);

        List<CarouselPage> pages = new ArrayList<>();
        // Page 0 is built with the game service; pages 1 to 4 take this activity as listener and a
        // flag that is true only for page 4.
        for (int i = 0; i < 5; ++i) {
            if (i == 0) {
                pages.add(new WelcomePage(i, gameService));
            } else {
                pages.add(new WelcomePage(i, i == 4, this));
            }

        }

        carouselAdapter.setPages(pages);

        PageIndicator pageIndicator = this.pageIndicator;
        List<CarouselPage> elements = pages;

        // With five pages this takes the visible branch and creates five indicators.
        if (elements.size() <= 1) {
            indicatorContainerLinearLayout.setVisibility(View.GONE);
        } else {
            indicatorContainerLinearLayout.setVisibility(View.VISIBLE);

            // One indicator per page
            pageIndicator.pageCount = elements.size();
            pageIndicator.selectedColor = ContextCompat.getColor(this, R.color.white);
            pageIndicator.createIndicators();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == loginButton.getId()) {
            SHRSignInSource source = SHRSignInSource.SHRSignInSourceIntro;
            // Login hands off to the controller's sign-in flow, while skip goes straight to the
            // next step.
            ftueController.startSignIn(this);
        } else if (view.getId() == skipButton.getId()) {
            proceedToNextStep();
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long click unconsumed.
        return false;
    }

    @Override
    public void onBackPressed() {
        FTUEDialogHelper.showClosingAppWarning(this);
    }

    @Override
    public final void onPageChanged(int newPosition) {
        // Position 4 is the last of the five pages, where skip is hidden.
        skipButton.setVisibility(newPosition == 4 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onDialogPositiveClick(final String tag) {
        // The hash only pre-filters and equals confirms the tag before c is set, so any other tag
        // leaves c at its no-match value.
        char c = 65535;
        switch (tag.hashCode()) {
            case 373882424:
                if (tag.equals("closingAppWarningDialog")) {
                    c = 0;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                // super.onBackPressed bypasses the warning override above and runs the inherited
                // back handling.
                super.onBackPressed();
                break;
        }
    }

    @Override
    public final void onDialogNegativeClick(final String tag) {
        switch (tag.hashCode()) {
            case 373882424:
                if (tag.equals("closingAppWarningDialog")) {
                    break;
                }
                break;
        }
    }

    @Override
    public final void proceedToNextStep() {
        // This moves on from the WELCOME action with the final argument true, unlike the sign-up
        // screen's calls.
        ftueController.goToAction(this, "SHRFTUEWelcomeActivity", new FtueAction(false, SHRFTUEActionType.WELCOME), true);
    }
}
