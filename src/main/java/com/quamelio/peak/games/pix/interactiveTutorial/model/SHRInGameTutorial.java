/*
 * Holds the data for an in-game tutorial: the game problem it runs on, an ordered list of steps,
 * lists of UI element identifiers to disable or hide, and two continuation flags. The constructor
 * stores the problem and step list as given, starts both element lists empty and sets both flags
 * to true. Callers then adjust these through the setters. The getters return the stored lists
 * themselves, so edits made through them change this object.
 */
package com.quamelio.peak.games.pix.interactiveTutorial.model;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;

import java.util.ArrayList;
import java.util.List;

public class SHRInGameTutorial {

    private SHRGameProblem problem;
    private List<SHRInGameTutorialStep> steps;
    /**
     * Both lists start empty. The setters replace the reference outright, so a null passed to them
     * is stored as is.
     */
    private List<String> disabledElements;
    private List<String> hiddenElements;

    /**
     * Both flags start as true and change only through their setters.
     */
    private boolean continuationEnabled;
    private boolean continuationDisplayHiddenElements;

    public SHRInGameTutorial(SHRGameProblem problem, List<SHRInGameTutorialStep> steps) {
        this.problem = problem;
        this.steps = steps;
        this.disabledElements = new ArrayList<>();
        this.hiddenElements = new ArrayList<>();
        this.continuationEnabled = true;
        this.continuationDisplayHiddenElements = true;
    }


    public SHRGameProblem getProblem() {
        return problem;
    }

    public List<String> getHiddenElements() {
        return hiddenElements;
    }

    public void setHiddenElements(List<String> hiddenElements) {
        this.hiddenElements = hiddenElements;
    }

    public List<SHRInGameTutorialStep> getSteps() {
        return steps;
    }

    public boolean isContinuationEnabled() {
        return continuationEnabled;
    }

    public void setContinuationEnabled(boolean continuationEnabled) {
        this.continuationEnabled = continuationEnabled;
    }

    public List<String> getDisabledElements() {
        return disabledElements;
    }

    public void setDisabledElements(List<String> disabledElements) {
        this.disabledElements = disabledElements;
    }

    public boolean isContinuationDisplayHiddenElements() {
        return continuationDisplayHiddenElements;
    }

    public void setContinuationDisplayHiddenElements(boolean continuationDisplayHiddenElements) {
        this.continuationDisplayHiddenElements = continuationDisplayHiddenElements;
    }
}
