/*
 * Deals the next card of an N-back round and checks the player's yes/no answer. generateNewCard
 * reads the problem's newest-first card list and builds a card that either copies the card
 * backNumber places back, with correct answer true, or differs from it. It then adds the card to
 * the problem, so each call changes the shared list. A separate rule stops the same card from
 * showing more than three times in a row.
 */
package com.quamelio.peak.games.tun.view;

import com.quamelio.peak.common.games.utils.game.SHRRatioObject;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonValue;
import com.quamelio.peak.games.tun.model.TUNCard;
import com.quamelio.peak.games.tun.model.TUNProblem;

import java.util.List;

/**
 * Class for managing game rounds. generateNewCard tells what will be the next card on circle, makes it
 * and returns it; checkAnswer checks the user's answer against a card.
 */
public class TUNRoundManager {
    /**
     * Length of the run of identical newest cards that forces the next card to differ.
     */
    private static final int MAX_REPEATED_CARDS = 3;
    private static final int NUMBER_OF_CIRCLE_DIVISIONS = 6;

    private TUNProblem problem;
    private SHRRandom randomGenerator;

    public TUNRoundManager(TUNProblem problem, SHRRandom randomGenerator) {
        this.problem = problem;
        this.randomGenerator = randomGenerator;
    }


    public TUNCard generateNewCard() {
        List<TUNCard> cards = problem.getCards();
        SHRRatioObject ratioColor = problem.getRatioColors();
        TUNCard card;

        if (cards.isEmpty()) {
            card = createRandomCard(ratioColor, randomGenerator);
        } else {
            TUNCard lastCard = cards.get(0);
            boolean changeNecessary = checkIfChangeNecessary(cards);

            int light = 0;
            int color = 0;
            int randLight;
            int randColor = 0;

            // 0 means change the light and 1 means change the color; with a single active color
            // only the light may change, otherwise the color loops could never end.
            int changeWhat = (problem.isMoreThanOneColor()) ? randomGenerator.nextInt(2) : 0;

            // light and color are only filled here when a change is forced; otherwise they stay 0
            // and the branches that read them do not run.
            if (changeNecessary) {
                if (changeWhat == 0) {
                    light = getValidRandomLight(lastCard);
                    randColor = ratioColor.returnRandomValue();
                    color = randColor + 1;
                } else {
                    color = getValidRandomColor(ratioColor, lastCard);
                    light = randomGenerator.nextInt(6);
                }
            }

            // Fewer cards than the back distance means there is nothing to match yet, so the new
            // card is always a non-match.
            if (cards.size() < problem.getBackNumber()) {
                if (changeNecessary) {
                    card = new TUNCard(light, color, false);
                } else {
                    card = createRandomCard(ratioColor, randomGenerator);
                }
            } else {
                // The new card is not added yet, so with nBack 2 and cards [C3, C2, C1] this picks
                // C2, two places before the coming card.
                TUNCard nBackCard = cards.get(problem.getBackNumber() - 1);

                if (randomGenerator.nextBoolean()) {
                    if (changeNecessary) {
                        // Copying the n-back card would extend the run when it equals the last
                        // card, so the forced change is used instead; it cannot match, since it
                        // differs from that card.
                        if (lastCard.getLight() == nBackCard.getLight() && lastCard.getColor() == nBackCard.getColor()) {
                            card = new TUNCard(light, color, false);
                        } else {
                            card = new TUNCard(nBackCard.getLight(), nBackCard.getColor(), true);
                        }
                    } else {
                        card = new TUNCard(nBackCard.getLight(), nBackCard.getColor(), true);
                    }
                } else {
                    if (changeNecessary) {
                        if (changeWhat == 0) {
                            // The light must differ from both the n-back card and the last card,
                            // so the new card neither matches nor extends the run.
                            do {
                                randLight = randomGenerator.nextInt(6);
                            } while (randLight == nBackCard.getLight() || randLight == lastCard.getLight());
                            randColor = ratioColor.returnRandomValue();
                            color = randColor + 1;
                        } else {
                            do {
                                randColor = ratioColor.returnRandomValue();
                                color = randColor + 1;
                            } while (color == lastCard.getColor());
                            // The light only has to avoid the n-back light when the drawn color
                            // equals the n-back color.
                            do {
                                randLight = randomGenerator.nextInt(6);
                            } while (color == nBackCard.getColor() && randLight == nBackCard.getLight());
                        }
                        card = new TUNCard(randLight, color, false);
                    } else {
                        if (changeWhat == 0) {
                            light = getValidRandomLight(nBackCard);
                            randColor = ratioColor.returnRandomValue();
                            color = randColor + 1;
                        } else {
                            color = getValidRandomColor(ratioColor, nBackCard);
                            light = randomGenerator.nextInt(6);
                        }
                        card = new TUNCard(light, color, false);
                    }
                }
            }
        }
        problem.addCard(card);
        return card;
    }


    /**
     * Three newest cards all with light 2 and color 1 give true; any difference among them, or
     * fewer than three cards, gives false.
     */
    private boolean checkIfChangeNecessary(final List<TUNCard> cards) {
        // return true if there is MAX_REPEATED_CARDS same cards
        if (cards.size() < MAX_REPEATED_CARDS) return false;

        for (int i = 1; i < MAX_REPEATED_CARDS; i++) {
            TUNCard nextCard = cards.get(i);
            if (nextCard.getColor() != cards.get(0).getColor() || nextCard.getLight() != cards.get(0).getLight()) {
                return false;
            }
        }

        return true;
    }

    private int getValidRandomLight(TUNCard card) {
        int ret;
        do {
            ret = randomGenerator.nextInt(6);
        } while (ret == card.getLight());

        return ret;
    }


    private int getValidRandomColor(SHRRatioObject ratioObject, TUNCard card) {
        int ret;
        do {
            ret = ratioObject.returnRandomValue() + 1;
        } while (ret == card.getColor());

        return ret;
    }


    private TUNCard createRandomCard(SHRRatioObject ratioObject, SHRRandom random) {
        int light = random.nextInt(NUMBER_OF_CIRCLE_DIVISIONS);
        int color = ratioObject.returnRandomValue() + 1;
        return new TUNCard(light, color, false);
    }


    public boolean checkAnswer(BottomButtonValue result, TUNCard card) {
        return card.isSuccess(result == BottomButtonValue.BottomButtonValueTrue);
    }
}
