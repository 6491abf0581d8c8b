/*
 * Steps through a list of tutorials and, inside the current one, through its steps, leaving all
 * drawing to an SHRInGameTutorialGraphicManager it creates. Both indices start at -1, so
 * startNextTutorial must run before any step call, and startNextTutorialStep must run before the
 * current-step getters. The hint box's continue button calls finishTutorialStep, which chains into
 * the next step. After the last step it re-shows hidden elements and runs the completion handler.
 */
package com.quamelio.peak.games.pix.interactiveTutorial.controller;

import com.quamelio.peak.common.games.model.game.manager.SHRBaseGameManager;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.view.Rect;
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode;
import com.quamelio.peak.games.pix.interactiveTutorial.model.SHRInGameTutorial;
import com.quamelio.peak.games.pix.interactiveTutorial.model.SHRInGameTutorialStep;

import java.util.List;

/**
 * Runs a list of in-game tutorials and their steps in order.
 */
public abstract class SHRInGameTutorialManager extends SHRBaseGameManager {

    private SHRInGameTutorial currentTutorial;
    private SHRInGameTutorialStep currentStep;
    private int currentTutorialIndex;
    private int currentStepIndex;
    private List<SHRInGameTutorial> tutorials;
    private SHRInGameTutorialGraphicManager tutorialGraphicManager;
    private Runnable tutorialCompletionHandler;
    private boolean active;

    public SHRInGameTutorialManager(SHRBaseGameNode gameNode, List<SHRInGameTutorial> tutorials) {
        super(gameNode);

        // Wired into every hint box, so tapping continue ends the current step.
        Runnable continueAction = new Runnable() {
            @Override
            public void run() {
                finishTutorialStep();
            }
        };
        tutorialGraphicManager = new SHRInGameTutorialGraphicManager(gameNode, continueAction, this);

        this.tutorials = tutorials;

        // -1 means not started; the start methods pre-increment.
        this.currentStepIndex = -1;
        this.currentTutorialIndex = -1;
    }

    /**
     * Returns null when no tutorials remain. Otherwise it moves to the next tutorial, resets the
     * step index to -1, hides that tutorial's elements and hands back its problem.
     */
    public SHRGameProblem startNextTutorial() {
        if (!hasNextTutorials()) {
            return null;
        }

        currentTutorialIndex++;
        currentStepIndex = -1;

        SHRInGameTutorial currentTutorial = retrieveCurrentTutorial();
        tutorialGraphicManager.startTutorial(currentTutorial.getHiddenElements());

        active = true;
        return currentTutorial.getProblem();
    }

    public void startNextTutorialStep(Runnable completion) {
        if (!hasNextSteps()) {
            return;
        }

        // The pre-increment selects the step, so the first call after startNextTutorial picks step
        // 0.
        SHRInGameTutorialStep currentStep = tutorials.get(currentTutorialIndex).getSteps().get(++currentStepIndex);
        tutorialGraphicManager.startStep(currentStep, completion);
    }

    public void finishTutorialStep() {
        tutorialGraphicManager.finishStep(retrieveCurrentStep(), new Runnable() {
            @Override
            public void run() {
                if (hasNextSteps()) {
                    // Steps reached through continue are started with an empty completion.
                    startNextTutorialStep(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                } else {
                    // After the last step, the tutorial's hidden elements may reappear before
                    // active turns false and the handler runs.
                    SHRInGameTutorial tutorial = retrieveCurrentTutorial();
                    tutorialGraphicManager.terminateTutorial(tutorial);

                    finishTutorial();
                }
            }
        });
    }

    public void finishTutorial() {
        this.active = false;
        if (tutorialCompletionHandler != null) {
            tutorialCompletionHandler.run();
        }
    }

    public SHRInGameTutorial retrieveCurrentTutorial() {
        return tutorials.get(currentTutorialIndex);
    }

    /*********************************************************************************************
     * Private Methods
     *********************************************************************************************/

    private SHRInGameTutorialStep retrieveCurrentStep() {
        return tutorials.get(currentTutorialIndex).getSteps().get(currentStepIndex);
    }

    private boolean hasNextTutorials() {
        return currentTutorialIndex + 1 < tutorials.size();
    }

    private boolean hasNextSteps() {
        // Requires a started tutorial; with index -1 the list lookup throws
        // IndexOutOfBoundsException.
        return currentStepIndex + 1 < tutorials.get(currentTutorialIndex).getSteps().size();
    }

    /**
     * This version returns a default Rect, which startStep compares equal to an empty frame, so
     * startStep returns early.
     */
    public Rect lazilyCalculateHintBoxFrame() {
        return new Rect();
    }

    public SHRBaseGameManager retrieveGameManager() {
        return null;
    }

     /*********************************************************************************************
     * Getters and Setters
     *********************************************************************************************/

    public SHRInGameTutorial getCurrentTutorial() {
        return tutorials.get(currentTutorialIndex);
    }

    public SHRInGameTutorialStep getCurrentStep() {
        return tutorials.get(currentTutorialIndex).getSteps().get(currentStepIndex);
    }

    public boolean isActive() {
        return active;
    }

    public SHRInGameTutorialGraphicManager getTutorialGraphicManager() {
        return tutorialGraphicManager;
    }

    public void setTutorialCompletionHandler(Runnable tutorialCompletionHandler) {
        this.tutorialCompletionHandler = tutorialCompletionHandler;
    }

}
