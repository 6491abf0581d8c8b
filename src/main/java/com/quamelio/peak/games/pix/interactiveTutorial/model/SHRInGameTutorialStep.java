/*
 * Describes one tutorial step: its text, the element and control identifiers active during it, the
 * elements to highlight, the next-button status and an optional end-condition check. createStep is
 * the only way to set the text, since there is no text setter, and it starts the next button as
 * enabled. The identifier and highlight lists start empty. The end condition is computed lazily:
 * isEndCondition runs the stored Runnable and then reads the flag, which the Runnable may update
 * through setEndCondition.
 */
package com.quamelio.peak.games.pix.interactiveTutorial.model;

import com.quamelio.peak.games.pix.interactiveTutorial.sprites.SHRTutorialTextNode;

import java.util.ArrayList;
import java.util.List;

public class SHRInGameTutorialStep {

    private String text;
    private List<String> activeElements = new ArrayList<>();
    private List<String> activeControls = new ArrayList<>();
    private List<SHRTutorialStepHighlightedElement> highlightedElements = new ArrayList<>();
    private SHRTutorialTextNode.SHREnabledStatus nextButtonStatus;

    /**
     * Written by setEndCondition and read only after endConditionRunnable has run.
     */
    private boolean endCondition;
    private Runnable endConditionRunnable;

    public static SHRInGameTutorialStep createStep(String text){
        SHRInGameTutorialStep step = new SHRInGameTutorialStep();
        step.text = text;
        step.nextButtonStatus = SHRTutorialTextNode.SHREnabledStatus.SHREnabledStatusEnabled;
        return step;
    }

    public List<String> getActiveElements() {
        return activeElements;
    }

    public void setActiveElements(List<String> activeElements) {
        this.activeElements = activeElements;
    }

    public List<String> getActiveControls() {
        return activeControls;
    }

    public void setActiveControls(List<String> activeControls) {
        this.activeControls = activeControls;
    }

    public List<SHRTutorialStepHighlightedElement> getHighlightedElements() {
        return highlightedElements;
    }

    public void setHighlightedElements(List<SHRTutorialStepHighlightedElement> highlightedElements) {
        this.highlightedElements = highlightedElements;
    }

    public String getText() {
        return text;
    }


    public SHRTutorialTextNode.SHREnabledStatus getNextButtonStatus() {
        return nextButtonStatus;
    }

    public void setNextButtonStatus(SHRTutorialTextNode.SHREnabledStatus nextButtonStatus) {
        this.nextButtonStatus = nextButtonStatus;
    }

    /**
     * Without a runnable this returns false even after setEndCondition(true). With one, the
     * runnable runs on every call before the flag is read, so polling repeats any side effects it
     * has.
     */
    public boolean isEndCondition() {
        if(endConditionRunnable == null)
            return false;

        endConditionRunnable.run();
        return endCondition;
    }

    public void setEndCondition(boolean endCondition) {
        this.endCondition = endCondition;
    }

    public void setEndConditionRunnable(Runnable endConditionRunnable) {
        this.endConditionRunnable = endConditionRunnable;
    }
}
