/*
 * Holds one card of the sequence: a light position, a color number, the expected yes/no answer and
 * the answer the player gave. The round manager creates each card with the expected answer already
 * set. isSuccess later stores the player's answer, and toMap exports all four values with the
 * booleans written as 0 or 1.
 */
package com.quamelio.peak.games.tun.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Class for the TUN card storing data about the card: light number, color number and correct answer.
 */
public class TUNCard {

    private static final String LIGHT = "light";
    private static final String COLOR = "color";
    private static final String CORRECT_ANSWER = "correctAnswer";
    private static final String USER_ANSWER = "userAnswer";

    private int light;
    private int color;
    private boolean correctAnswer;
    private boolean userAnswer;


    public TUNCard(int newLight, int newColor, boolean newCorrectAnswer) {
        light = newLight;
        color = newColor;
        correctAnswer = newCorrectAnswer;
    }

    public int getLight() {
        return light;
    }


    public int getColor() {
        return color;
    }

    public boolean getCorrectAnswer() {
        return correctAnswer;
    }

    public boolean getUserAnswer() {
        return userAnswer;
    }


    /**
     * Stores the player's answer before comparing, so getUserAnswer and toMap reflect the last
     * call; answering false on a card whose correct answer is false counts as a success.
     */
    public boolean isSuccess(boolean answer) {
        userAnswer = answer;
        return (answer == correctAnswer);
    }

    public String toString() {
        return "Light = " + light + ", Color = " + color + ", Correct answer = " + correctAnswer;
    }


    /**
     * Compares light, color and correct answer only; the player's answer is ignored.
     */
    public boolean equals(Object object) {
        if (this == object) return true;

        if (object instanceof TUNCard) {
            TUNCard card = (TUNCard) object;
            return light == card.light &&
                    color == card.color &&
                    correctAnswer == card.correctAnswer;
        } else return false;
    }


    public Map<String, Object> toMap() {
        Map<String, Object> ret = new HashMap<String, Object>();

        ret.put(LIGHT, light);
        ret.put(COLOR, color);

        int userAnswerInt = 0;
        if (userAnswer) {
            userAnswerInt = 1;
        }
        ret.put(USER_ANSWER, userAnswerInt);

        int correctAnswerInt = 0;
        if (correctAnswer) {
            correctAnswerInt = 1;
        }
        ret.put(CORRECT_ANSWER, correctAnswerInt);

        return ret;
    }


}
