/*
 * Picks each round's card and judges answers against a shared SRBProblem. getNewShape derives the
 * next card from the problem's current card and stores it back, and checkAnswer compares the
 * problem's current card with its last card according to the chosen answer.
 */
package com.quamelio.peak.games.srb.view;

import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.games.srb.model.SRBAnswer;
import com.quamelio.peak.games.srb.model.SRBCard;
import com.quamelio.peak.games.srb.model.SRBProblem;

public class SRBRoundManager {
    private SRBProblem problem;
    private SHRRandom randomGenerator;

    public SRBRoundManager(SRBProblem problem, SHRRandom randomGenerator) {
        this.problem = problem;
        this.randomGenerator = randomGenerator;
    }

    /**
     * With no current card yet, a random card is drawn; otherwise the random draw picks among
     * keeping the same card, a partially matching card or a non-matching card, so each of the
     * three answers can be the right one.
     */
    SRBCard getNewShape() {
        SRBCard card = problem.getCurrentCard();
        if (card == null) {
            card = SRBCard.getRandomCard(randomGenerator);
        } else {
            switch (randomGenerator.nextInt(3)) {
                case 0:
                    //Keep going with the same card
                    break;
                case 1:
                    card = SRBCard.getAPartialMatchingCard(card, randomGenerator);
                    break;
                case 2:
                    card = SRBCard.getANonMatchingCard(card, randomGenerator);
                    break;
            }
        }
        // Stored even when unchanged, so the problem records every card shown, repeats included.
        problem.setCurrentCard(card);
        return card;
    }

    /**
     * YES needs equal cards, NO needs no match and PARTLY needs a partial match; the problem's
     * current card must be set, so a card has to be shown before any answer.
     */
    boolean checkAnswer(SRBAnswer answer) {
        switch (answer) {
            case YES: return problem.getCurrentCard().equals(problem.getLastCard());
            case NO: return problem.getCurrentCard().noMatch(problem.getLastCard());
            case PARTLY: return problem.getCurrentCard().partialMatch(problem.getLastCard());
        }
        // Reached only for an answer value outside the three handled cases.
        return false;
    }
}
