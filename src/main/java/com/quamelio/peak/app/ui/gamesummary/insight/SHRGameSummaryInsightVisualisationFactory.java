package com.quamelio.peak.app.ui.gamesummary.insight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.gameinsight.SHRGameInsightVisualisation;
import com.quamelio.peak.app.model.gamesummary.module.SHRGameSummaryInsightModule;
import com.quamelio.peak.app.ui.gamesummary.insight.wordslist.listener.WordsListButtonListener;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.ui.components.chart.bar.BarChartValue;
import com.quamelio.peak.ui.components.chart.bar.BarChartView;
import com.quamelio.peak.ui.components.chart.distribution.DistributionChartView;
import com.quamelio.peak.ui.components.chart.ring.RingChartValue;
import com.quamelio.peak.ui.components.chart.ring.RingChartView;
import com.quamelio.peak.ui.components.recyclerview.adapter.LettersAdapter;
import com.quamelio.peak.ui.components.recyclerview.adapter.WordsAdapter;
import com.quamelio.peak.ui.components.recyclerview.itemdecoration.CellDividerItemDecoration;
import com.quamelio.peak.ui.components.recyclerview.itemdecoration.EqualSpacingItemDecoration;

import java.util.Arrays;

/**
 * This class is used to select what view should be shown for a given gameInsight depending on its viewType.
 */
public abstract class SHRGameSummaryInsightVisualisationFactory {

    /**
     * This method fills the viewStub with the appropriate view depending on the module's viewType
     * in order to create an insight relative to the game.
     *
     * @param viewStub
     * @param insightModule
     * @param colorPrefix
     */
    public static void buildInsightVisualisation(ViewStub viewStub, SHRGameSummaryInsightModule insightModule, String colorPrefix) {

        //Get viewType of the insight Module
        SHRGameInsightVisualisation viewType = insightModule.getGameInsight().getCommand().getVisualisation();

        //If the gameInsight doesn't have expected type then we won't show an visualisation
        if (viewType == null) {
            // A null visualisation returns before inflating, so the stub stays in place and
            // nothing is shown.
            return;
        }

        //Decide what viewStub to show depending on the viewType
        switch (viewType) {
            // A ViewStub can be inflated only once, and every builder inflates it, so a second
            // call on the same stub throws. There is no default branch, so a visualisation type
            // not listed here also leaves the stub uninflated.
            case BAR:
                buildBarChart(viewStub, insightModule, colorPrefix);
                break;
            case RING:
                buildRingChart(viewStub, insightModule, colorPrefix);
                break;
            case WORD:
                buildWordView(viewStub, insightModule, colorPrefix);
                break;
            case DISTRIBUTION:
                buildDistributionGraph(viewStub, insightModule, colorPrefix);
                break;
            case LETTERSLIST:
                buildLettersList(viewStub, insightModule, colorPrefix);
                break;
            case WORDSLIST:
                buildWordsList(viewStub, insightModule, colorPrefix);
                break;
        }
    }

    /**
     * We add the distributionChartView to the viewStub in order to show the distribution of values
     * obtained by other players when they played the game, in order to compare the insightModule specific
     * score byt the one of the other players.
     * <p>
     * When a context is available, the y Axis of the chart gets a legend telling what it shows.
     *
     * @param viewStub
     * @param insightModule
     * @param colorPrefix
     */
    private static void buildDistributionGraph(ViewStub viewStub, SHRGameSummaryInsightModule insightModule, String colorPrefix) {

        Context context = viewStub.getContext();

        //Use the distrutionChartView for the graph
        viewStub.setLayoutResource(R.layout.game_insight_visualisation_distribution);
        // The layout is inflated before the quantile check, so it stays visible even when there is
        // no quantile result, with the chart left unset.
        View visualisationView = viewStub.inflate();

        //Add the distribution graph to the viewStub
        if (insightModule.getGameInsight().getQuantileResult() != null) {
            int[] colours = ColourUtils.threeStopsGradient(visualisationView.getContext(), colorPrefix);

            DistributionChartView dcv = (DistributionChartView) visualisationView.findViewById(R.id.game_insight_visualisation_distribution_distributionchartview);
            dcv.setQuantile(insightModule.getQuantile());
            dcv.setGradientColors(colours);
            // Only the axis label depends on the context; the quantile and colours are set either
            // way.
            if (context != null) {
                dcv.setYAxisLabel(ResUtils.getStringResource(context, R.string.gameinsight_legend_npeople));
            }
        }
    }

    /**
     * We add the barChartView to the viewStub in order to make it show the insightModule
     * specific score and how it compares with the one of the other players.
     *
     * @param viewStub
     * @param insightModule
     * @param colorPrefix
     */
    private static void buildBarChart(ViewStub viewStub, SHRGameSummaryInsightModule insightModule, String colorPrefix) {

        Context context = viewStub.getContext();

        //Use the barChartView as the visualisation of the insightModule
        viewStub.setLayoutResource(R.layout.game_insight_visualisation_bar);
        // The layout is inflated before the value check, so an empty bar layout remains when there
        // is no double value.
        View visualisationView = viewStub.inflate();

        //Only show the graph if the module for static insight has a doubleValue
        if (insightModule.getGameInsight().getResult() == null || insightModule.getGameInsight().getResult().getDoubleValue() == null) {
            return;
        }

        //Gradient colors used to colour the high value of the barChart.
        int[] mainColors = ColourUtils.threeStopsGradient(context, colorPrefix);

        //Construct new chart's view and add the two bars for comparison of the data
        BarChartView barChartView = (BarChartView) visualisationView.findViewById(R.id.game_insight_visualisation_bar_barchartview);
        String userLabel = ResUtils.getStringResource(context, R.string.gameinsight_legend_you);
        // The user's value is narrowed from Double to float and is the only bar given the gradient
        // colours.
        BarChartValue userBarChartValue = new BarChartValue(userLabel, insightModule.getGameInsight().getResult().getDoubleValue().floatValue(), mainColors, null);
        String averageLabel = ResUtils.getStringResource(context, R.string.gameinsight_legend_other);
        BarChartValue averageBarChartValue = new BarChartValue(averageLabel, (float) insightModule.getGameInsight().getMedian());
        // The user's bar is added first, then the median of the other players.
        barChartView.addValue(userBarChartValue);
        barChartView.addValue(averageBarChartValue);
        // This runs after both values are added, so both bars fall inside the computed range.
        barChartView.computeMinAndMaxValues();

    }

    /**
     * We add the ringChartView to the viewStub to show the insightModule specific score and compare
     * it with the one of the other players.
     *
     * @param viewStub
     * @param insightModule
     * @param colorPrefix
     */
    private static void buildRingChart(ViewStub viewStub, SHRGameSummaryInsightModule insightModule, String colorPrefix) {

        Context context = viewStub.getContext();

        //Use the ringChartView as the visualisation of the insightModule
        viewStub.setLayoutResource(R.layout.game_insight_visualisation_ring);
        // The layout is inflated before the value check, so an empty ring layout remains when
        // there is no double value.
        View visualisationView = viewStub.inflate();

        //Show the grap only if the insightModule has a doubleValue
        if (insightModule.getGameInsight().getResult() == null || insightModule.getGameInsight().getResult().getDoubleValue() == null) {
            return;
        }

        //Get the main and supplementary colors for the ringChartView
        int[] mainColours = ColourUtils.threeStopsGradient(context, colorPrefix);
        int[] supplementaryColors = ColourUtils.threeStopsGradient(context, colorPrefix, 0.3f);

        //Construct new chart's view and add the two rings for comparison of the data
        RingChartView ringChartView = (RingChartView) visualisationView.findViewById(R.id.game_insight_visualisation_ringchartview);
        // The ring height is fixed at 100dp converted to pixels and truncated to an int, for
        // example 200px at a density of 2.0.
        ringChartView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());
        String userLabel = ResUtils.getStringResource(context, R.string.gameinsight_legend_you);
        RingChartValue userRingChartValue = new RingChartValue(userLabel, insightModule.getGameInsight().getResult().getDoubleValue(), mainColours, supplementaryColors);
        String averageLabel = ResUtils.getStringResource(context, R.string.gameinsight_legend_other);
        RingChartValue averageRingChartValue = new RingChartValue(averageLabel, insightModule.getGameInsight().getMedian());
        ringChartView.addValue(userRingChartValue);
        ringChartView.addValue(averageRingChartValue);
    }

    /**
     * we add the wordView to the viewStub in order to show the stringValue for the insightModule.
     *
     * @param viewStub
     * @param insightModule
     * @param colorPrefix
     */
    private static void buildWordView(ViewStub viewStub, SHRGameSummaryInsightModule insightModule, String colorPrefix) {

        //Use the wordView as the visualisation of the insightModule
        viewStub.setLayoutResource(R.layout.game_insight_visualisation_word);
        View visualisationView = viewStub.inflate();

        //Only show if the gameInsight's result exists and has been put in the extraInfo.
        if (insightModule.getGameInsight().getResult() != null && insightModule.getGameInsight().getResult().getExtraInfo() instanceof String) {

            // The cast cannot fail because the instanceof check above already passed.
            String word = (String) insightModule.getGameInsight().getResult().getExtraInfo();
            Context context = viewStub.getContext();

            // A colour resource named colorPrefix + "_default" is used when it exists. Otherwise
            // getIdentifier returns 0 and the default blue is used instead.
            int colorRes = context.getResources().getIdentifier(colorPrefix + "_default", "color", context.getPackageName());
            int color = ContextCompat.getColor(context, colorRes != 0 ? colorRes : R.color.peak_blue_default);

            LinearLayout linearLayout = (LinearLayout) visualisationView.findViewById(R.id.game_insight_visualisation_word_background_linearlayout);
            // The background must be a GradientDrawable or this cast throws. mutate keeps the
            // colour change from reaching other drawables that share the same resource state.
            GradientDrawable backgroundViewDrawable = (GradientDrawable) linearLayout.getBackground().mutate();
            backgroundViewDrawable.setColor(color);

            //Adjust the view size so the it doesn't look like it needs to grow
            viewStub.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());


            TextView wordTextView = (TextView) visualisationView.findViewById(R.id.game_insight_visualisation_word_textview);
            wordTextView.setText(word);
        }

    }

    /**
     * This method creates a grid view with all the letters that had to be found, taken from the
     * insightModule's result.
     *
     * @param viewStub
     * @param insightModule
     * @param colorPrefix
     */
    private static void buildLettersList(final ViewStub viewStub, SHRGameSummaryInsightModule insightModule, String colorPrefix) {

        //Use the letters_list view as visualisation for the grid of letters.
        viewStub.setLayoutResource(R.layout.game_insight_visualisation_letterslist);
        View visualisationView = viewStub.inflate();
        Context context = viewStub.getContext();

        if (insightModule.getGameInsight().getResult() != null && insightModule.getGameInsight().getResult().getExtraInfo() instanceof String) {

            String lettersWord = (String) insightModule.getGameInsight().getResult().getExtraInfo();
            //Compute the divider width in pixels
            int dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());


            // An empty string shows an empty layout; it also keeps the span computed below at 1 or
            // more, which GridLayoutManager requires.
            if (!lettersWord.isEmpty()) {
                String[] lettersArray = buildLettersArray(lettersWord);

                //Compute the number of columns of the grid chart view
                int span = computeSpan(context, lettersArray);

                //Construct an adapter for the list
                LettersAdapter adapter = new LettersAdapter(context, lettersArray, colorPrefix);

                //Construct our item decoration of equal spacing
                EqualSpacingItemDecoration itemDecoration = new EqualSpacingItemDecoration(dividerWidth, 2);

                //Construct the recycler view and add it to the view
                RecyclerView recyclerView = (RecyclerView) visualisationView.findViewById(R.id.game_insight_visualisation_letterslist_recyclerview);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new GridLayoutManager(context, span));

                recyclerView.addItemDecoration(itemDecoration);
            }
        }

    }

    /**
     * Return the array of letters that will be showed in the grid view of the letters words view.
     *
     * @param lettersWord
     * @return
     */
    private static String[] buildLettersArray(String lettersWord) {
        //Split the word to generate an array of letters
        char[] chars = lettersWord.toCharArray();

        // There is one entry per UTF-16 char, so a character outside the Basic Multilingual Plane
        // becomes two cells holding half a surrogate pair each.
        String[] lettersArray = new String[chars.length];

        for (int i = 0; i < chars.length; i++) {
            lettersArray[i] = String.valueOf(chars[i]);
        }

        return lettersArray;
    }

    /**
     * Return the number of column that will be shown in the letters words view relatively to the screen
     * size and the number of letters in the array.
     *
     * @param context
     * @param lettersList
     * @return
     */
    private static int computeSpan(Context context, String[] lettersList) {
        //Obtain the number of columns display for the given screen size
        int maxColumnsNumber = context.getResources().getInteger(R.integer.letters_list_chart_view_grid_columns_number);

        //Without doing that we might get extra blank column for the last row. This prevent that.
        return Math.min(lettersList.length, maxColumnsNumber);
    }

    /**
     * Use the string of words in the insightModule's result and construct a collection view showing the words
     * with a maximum of 10.
     *
     * @param viewStub
     * @param insightModule
     * @param colorPrefix
     */
    private static void buildWordsList(ViewStub viewStub, SHRGameSummaryInsightModule insightModule, String colorPrefix) {

        Context context = viewStub.getContext();

        //Use the worlds_list view to show the collection of words
        viewStub.setLayoutResource(R.layout.game_insight_visualisation_wordslist);
        View visualisationView = viewStub.inflate();

        if (insightModule.getGameInsight().getResult() != null) {

            Object extraInfo = insightModule.getGameInsight().getResult().getExtraInfo();
            if (extraInfo != null && extraInfo instanceof String) {

                String wordsString = (String) extraInfo;

                if (!wordsString.isEmpty()) {

                    //Split the words from the given string
                    String[] wordsArray = wordsString.split(":");

                    String[] wordsOnShownArray = null;
                    boolean showButton = false;
                    // The button appears only above 10 words; exactly 10 are all shown without it.
                    if (wordsArray.length > 10) {
                        showButton = true;
                    }

                    //Shorten the array to not show more than 10
                    if (showButton) {
                        // Keeps indices 0 to 9, so 11 words show the first 10 and the button.
                        wordsOnShownArray = Arrays.copyOfRange(wordsArray, 0, 10);
                    }

                    //Construct a divider for the grid
                    Drawable divider = ContextCompat.getDrawable(context, com.quamelio.peak.ui.components.R.drawable.grid_divider);

                    //Construct our item divider decoration for the grid
                    CellDividerItemDecoration itemDecoration = new CellDividerItemDecoration(2, divider, divider);

                    //Create the recyclerView using it to show the words
                    RecyclerView recyclerView = (RecyclerView) visualisationView.findViewById(R.id.game_insight_visualisation_wordslist_recyclerview);
                    WordsAdapter adapter;


                    if (showButton) {
                        adapter = new WordsAdapter(wordsOnShownArray);
                    } else {
                        adapter = new WordsAdapter(wordsArray);
                    }

                    // The grid always has two columns, whatever the word count.
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    recyclerView.addItemDecoration(itemDecoration);
                    recyclerView.setAdapter(adapter);

                    //Get the theme color if it exists and use it as default
                    int themeColor = context.getResources().getIdentifier(colorPrefix + "_default", "color", context.getPackageName());
                    final int textColor;
                    // getIdentifier returns 0 when no colour resource has this name, which is why
                    // the fallback below exists.
                    if (themeColor != 0) {
                        textColor = ContextCompat.getColor(context, themeColor);
                    } else {
                        //Use default hardcoded blue as the default.
                        textColor = ContextCompat.getColor(context, R.color.peak_blue_default);
                    }


                    //Change the color of the all words button text
                    final Button wordsAll = (Button) visualisationView.findViewById(R.id.game_insight_visualisation_wordslist_all_words_button);
                    // The button colour is set even when the button is hidden below.
                    wordsAll.setTextColor(textColor);

                    //Add the listener to our button and show or hide the button if we should 
                    if (showButton) {
                        wordsAll.setVisibility(View.VISIBLE);
                        // The listener receives the full word array, not the shortened one, so it
                        // can reach every word.
                        wordsAll.setOnClickListener(new WordsListButtonListener(wordsArray, textColor));
                    } else {
                        // GONE rather than INVISIBLE, so the hidden button takes no space in the
                        // layout.
                        wordsAll.setVisibility(View.GONE);
                    }

                }
            }
        }
    }
}
