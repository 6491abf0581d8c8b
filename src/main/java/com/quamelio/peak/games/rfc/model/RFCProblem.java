/*
 * Holds one round of the letter-and-number card game. fromConfig reads the hint count, card count
 * and the odd and random flags from a property list, and loads the vowel and consonant lists from
 * string resources. The caller then draws random letters, numbers, colours and an active-card
 * position from this class to build RFCCard actors, and records which card is active.
 * isAnswerCorrect compares a yes/no response with the truth of the card's type, and toMap reports
 * the active card for answer submission. fromConfig must run before letters are drawn or answers
 * are checked, because the letter lists are created there.
 */
package com.quamelio.peak.games.rfc.model;

import android.content.Context;

import com.badlogic.gdx.graphics.Color;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.games.rfc.R;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RFCProblem implements SHRGameProblem {
    private int hints, numberOfCards;
    /**
     * random and odd come straight from the config; oddRandom is derived from odd in fromConfig.
     */
    private boolean random, odd, oddRandom;

    private List<String> vowels, consonants;
    private Random randomUtil;

    /**
     * Set by the caller; toMap reads activeCard and needs it to be non-null.
     */
    private RFCCard activeCard, formerActiveCard;

    /**
     * Four text colours, picked uniformly by getRandomTextColour.
     */
    private Color colours[] = new Color[]{new Color(ColourUtils.colorInRGB(50,50,50)),
            new Color(ColourUtils.colorInRGB(246,203,0)),
            new Color(ColourUtils.colorInRGB(237,22,27)),
            new Color(ColourUtils.colorInRGB(0,107,216))};

    private SHRBaseAssetManager assetManager;

    public RFCProblem(SHRBaseAssetManager assetManager){
        randomUtil = new Random();
        this.assetManager = assetManager;
    }
    @Override
    public SHRGameProblem fromConfig(NSDictionary config) {
        hints = SHRPropertyListParser.intFromDictionary(config, "hints");
        random = SHRPropertyListParser.booleanFromDictionary(config, "random");
        numberOfCards = SHRPropertyListParser.intFromDictionary(config, "number_cards");
        odd  = SHRPropertyListParser.booleanFromDictionary(config, "odd");

        // Rebuilds both letter lists from the Android resources on every config, replacing any
        // earlier lists.
        setupLetters();

        // oddRandom is true whenever odd is set; otherwise it is true with probability one half,
        // for example odd false and nextInt returning 0 gives true.
        oddRandom = false;
        if (odd){
            oddRandom = true;
        }
        else if(randomUtil.nextInt(2) == 0){
            oddRandom = true;
        }
        return this;
    }
    public void setupLetters(){
        //Get vowels from string resources
        vowels = new ArrayList<String>();
        vowels.add(assetManager.getContext().getResources().getString(R.string.rfc_a));
        vowels.add(assetManager.getContext().getResources().getString(R.string.rfc_e));
        vowels.add(assetManager.getContext().getResources().getString(R.string.rfc_i));
        vowels.add(assetManager.getContext().getResources().getString(R.string.rfc_u));

        //Get consonants from string resources
        consonants = new ArrayList<String>();
        consonants.add(assetManager.getContext().getResources().getString(R.string.rfc_g));
        consonants.add(assetManager.getContext().getResources().getString(R.string.rfc_k));
        consonants.add(assetManager.getContext().getResources().getString(R.string.rfc_m));
        consonants.add(assetManager.getContext().getResources().getString(R.string.rfc_r));
    }
    /**
     * Method will implement any custom logic required to initialize
     * the game problem from a dictionary.
     * @param dictionary
     * @return
     */
    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionary) {
        return null;
    }

    /**
     * Method will implement any custom logic required to serialise
     * the game problem to a NSDictionary
     *
     * @return
     */
    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    /**
     * Method converts a SHRGameProblem to a key-value map
     * which can be used by the general answer submission methods
     *
     * @return
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> output = new HashMap<String, Object>();

        //Card type with a capitalised first letter
        String type = activeCard.getCardType().toString().toLowerCase();
        type = type.substring(0, 1).toUpperCase() + type.substring(1);
        output.put("type",type);

        // exercise_data is the label text in its displayed order, for example 4L, while letter and
        // number hold the two parts separately.
        output.put("exercise_data", activeCard.getLabelProblem());
        output.put("letter", activeCard.getLetter());
        output.put("number", activeCard.getNumber());

        return output;
    }
    public String getRandomNumber(){
        //Get 0 or 1
        if(randomUtil.nextInt(2) == 0){
            return getRandomNumber(evenNumbers());
        }
        return getRandomNumber(oddNumbers());
    }
    public String getRandomLetter(){
        //Get 0 or 1
        if(randomUtil.nextInt(2) == 0){
            return getRandomVowel();
        }
        return getRandomConsonant();
    }
    public List<String> oddNumbers(){
        List<String> tempList = new ArrayList<String>();
        tempList.add("µ"); //3 would be displayed as mu
        tempList.add("5");
        tempList.add("7");
        tempList.add("9");
        return tempList;
    }
    public List<String> evenNumbers(){
        List<String> tempList = new ArrayList<String>();
        tempList.add("2");
        tempList.add("4");
        tempList.add("6");
        tempList.add("8");
        return tempList;
    }
    public Color getRandomTextColour(){
        return colours[randomUtil.nextInt(colours.length)];
    }
    /**
     * True when the response matches the card's real property, for example answering yes (true)
     * for an EVEN card showing 4.
     */
    public boolean isAnswerCorrect(RFCCard card, boolean response){
        return getCardAnswer(card) == response;
    }
    private boolean getCardAnswer(RFCCard card){
        switch (card.getCardType()){
            case EVEN:
                //Check exception for 3
                int number = card.getNumber().equals("µ") ? 3 : Integer.valueOf(card.getNumber());
                return  number % 2 == 0;
            case ODD:
                //Check exception for 3
                int number1 = card.getNumber().equals("µ") ? 3 : Integer.valueOf(card.getNumber());
                return  number1  % 2 == 1;
            case VOWEL:
                // A letter counts as a vowel only if it equals one of the four resource strings
                // loaded in setupLetters.
                for(String vowel: vowels){
                    if(card.getLetter().equals(vowel)){
                        return true;
                    }
                }
                return false;
            case CONSONANT:
                for(String consonant: consonants){
                    if(card.getLetter().equals(consonant)){
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }
    private String getRandomVowel(){
        return vowels.get(randomUtil.nextInt(vowels.size()));
    }
    private String getRandomConsonant(){
        return consonants.get(randomUtil.nextInt(consonants.size()));
    }
    private String getRandomNumber(List<String> numbers){
        // Shuffles a freshly built list and takes its first entry, which is a uniform pick among
        // its four values.
        Collections.shuffle(numbers);
        return numbers.get(0);
    }
    public int getNumberOfCards(){
        return numberOfCards;
    }
    public int getHints(){
        return hints;
    }
    public RFCCard getActiveCard(){
        return activeCard;
    }
    public void setActiveCard(RFCCard card){
        activeCard = card;
    }
    public RFCCard getFormerActiveCard(){
        return formerActiveCard;
    }
    public void setFormerActiveCard(RFCCard card){
        formerActiveCard = card;
    }
    public int getNewActiveCardPosition(){
        // Returns a position from 0 to numberOfCards - 1; Random.nextInt throws
        // IllegalArgumentException if numberOfCards is not positive.
        return randomUtil.nextInt(numberOfCards);
    }
    public boolean isRandom(){
        return random;
    }
    public boolean isOdd(){
        return odd;
    }
    public boolean isOddRandom(){return oddRandom;}
}
