/*
 * Picks each round's card and question type and judges answers against them. The available
 * question types come from the problem's card count and its odd and random flags when the manager
 * is built. updateGameState must run before checkAnswer, which reads the stored state. It also
 * counts consecutive right and wrong answers to decide when hints should hide or reappear.
 */
package com.quamelio.peak.games.rfp.view;

import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.rfp.model.RFPCard;
import com.quamelio.peak.games.rfp.model.RFPProblem;
import com.quamelio.peak.games.rfp.model.RFPQuestionType;

import java.util.ArrayList;
import java.util.List;

public class RFPRoundManager {
    private final static String TAG = "RFPRoundManager";

    public static class RFPGameState {
        private RFPQuestionType type;
        private RFPCard card;

        public RFPGameState(RFPQuestionType type, RFPCard card) {
            this.type = type;
            this.card = card;
        }

        public RFPCard getCard() {
            return card;
        }

        public RFPQuestionType getType() {
            return type;
        }
    }

    private RFPGameState currentGameState;
    private final SHRRandom randomGenerator;
    private List<RFPQuestionType> questionTypes;
    private RFPProblem problem;

    private int winStreak;
    private int loseStreak;


    public RFPRoundManager(RFPProblem problem, SHRRandom randomGenerator) {
        // Assigned before typesFromProblem runs, because that method may shuffle with it.
        this.randomGenerator = randomGenerator;
        this.questionTypes = typesFromProblem(problem);
        this.problem = problem;
    }

    /**
     * answer is true for a yes press. For MAN_NO_GLASSES on a card whose man wears glasses, !true
     * == answer holds only when answer is false. The final false is reached only for a type
     * outside these four.
     */
    boolean checkAnswer(boolean answer) {
        switch (currentGameState.getType()) {
            case WOMAN_SAD:
                return !currentGameState.getCard().isWomanHappy() == answer;
            case WOMAN_HAPPY:
                return currentGameState.getCard().isWomanHappy() == answer;
            case MAN_GLASSES:
                return currentGameState.getCard().isManGlasses() == answer;
            case MAN_NO_GLASSES:
                return !currentGameState.getCard().isManGlasses() == answer;
        }
        return false;
    }

    RFPGameState updateGameState() {
        RFPCard card = RFPCard.generateRandomCard(randomGenerator);

        // Each available type is equally likely to be picked.
        RFPQuestionType type = questionTypes.get(randomGenerator.nextInt(questionTypes.size()));

        PeakLog.debug(TAG, null, "Card type selected:" + type);
        PeakLog.debug(TAG, null, card.toString());

        return currentGameState = new RFPGameState(type, card);
    }


    private List<RFPQuestionType> typesFromProblem(RFPProblem problem) {
        // WOMAN_HAPPY is always present. A count of 4 adds the other three types; 3 adds two
        // chosen by isOdd (odd: WOMAN_SAD and MAN_GLASSES, otherwise MAN_GLASSES and
        // MAN_NO_GLASSES); 2 adds MAN_GLASSES; any other count leaves only WOMAN_HAPPY.
        List<RFPQuestionType> problemQuestionTypes = new ArrayList<>(problem.getCards());
        problemQuestionTypes.add(RFPQuestionType.WOMAN_HAPPY);
        switch (problem.getCards()) {
            case 4:
                problemQuestionTypes.add(RFPQuestionType.WOMAN_SAD);
                problemQuestionTypes.add(RFPQuestionType.MAN_GLASSES);
                problemQuestionTypes.add(RFPQuestionType.MAN_NO_GLASSES);
                break;
            case 3:
                problemQuestionTypes.add(problem.isOdd()? RFPQuestionType.WOMAN_SAD : RFPQuestionType.MAN_GLASSES);
                problemQuestionTypes.add(problem.isOdd()? RFPQuestionType.MAN_GLASSES : RFPQuestionType.MAN_NO_GLASSES);
                break;
            case 2:
                problemQuestionTypes.add(RFPQuestionType.MAN_GLASSES);
                break;
        }

        // Shuffling changes which card slot each type gets, since slots follow list order.
        if (problem.isRandom()){
            randomGenerator.shuffle(problemQuestionTypes);
        }
        return problemQuestionTypes;
    }

    Boolean checkHintsVisibility(boolean success){
        // Streaks reset to 0 whenever the answer outcome changes
        winStreak = (winStreak+1)*(success?1:0);
        loseStreak = (loseStreak+1)*(success?0:1);
        // With 2 hints, the third right answer in a row returns false (hide) and the second wrong
        // one in a row returns true (show); further answers in the same streak return null, so
        // each change fires once per streak.
        if (winStreak == problem.getHints() + 1) return false;
        else if (loseStreak == problem.getHints()) return true;
        return null;
    }

    List<RFPQuestionType> getQuestionTypes() {
        return questionTypes;
    }
}
