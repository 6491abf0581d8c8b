/*
 * Builds one round of a bag-sorting puzzle from a semicolon-separated config string. The
 * constructor reads the number range, bag count, speed and target variance. getBags first calls
 * makeQuestion, which picks more-than or less-than, picks colour-is or colour-is-not, and sets
 * targetValue and, through randomColour, targetColour. It then builds one target bag plus
 * distractors from those fields and shuffles them. getQuestion returns the text from the latest
 * makeQuestion, so it matches the bags only when read after getBags.
 */
package com.quamelio.peak.games.bag.model.BAGProblems;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.game.SHRRatioObject;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.bag.R;
import com.quamelio.peak.games.bag.model.BAGBag.BAGBagGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class BAGCarouselProblem {
    private static final String TAG = "BAGCarouselProblem";
    private SHRBaseAssetManager assetManager;

        /// MARK: Config

        public int colourQuantity;
        public int numberMaximum;
        public int numberMinimum;
        public int bagQuantity;
        public float movementSpeed;
        public int targetVariance;

        /// MARK: Private vars
        private BAGCarouselColour targetColour;
        private boolean colourNot;
        private boolean targetMore;
        private int targetValue;
        private String question;
        /**
         * This single Random serves getRandomBag and BBRandom, while the colour picks use
         * Collections.shuffle instead.
         */
        private Random rand;
        private SHRRatioObject moreThanRatio;
        private SHRRatioObject notRatio;


    /**
     * The config must have at least seven ';' rows, each in "key|value" form, read by fixed
     * position. Row 1 is colour_quantity, row 2 is number_range as "min:max", row 4 is
     * bag_quantity, row 5 is target_variance and row 6 is movement_speed. A row whose key does not
     * match leaves its field at 0. Fewer than seven rows throws ArrayIndexOutOfBoundsException,
     * and a non-numeric value throws NumberFormatException.
     */
    public BAGCarouselProblem(String carouselConfig, SHRBaseAssetManager spriteManager) {

        String[] arrayRowOne;
        String[] arrayRowTwo;
        String[] arrayRowThree;
        String[] arrayRowFour;
        String[] arrayRowFive;
        String[] arrayRowSix;
        String[] arrayRowSeven;

        assetManager = spriteManager;
        rand = new Random();

        String[] carouselConfigArray = carouselConfig.split(";");
        for (String str : carouselConfigArray) {
            PeakLog.debug(TAG,null,"Carousel config array str: " + str);
        }
        String rowOne = carouselConfigArray[0];
        arrayRowOne = rowOne.split("\\|");
        arrayRowTwo = carouselConfigArray[1].split("\\|");
        arrayRowThree = carouselConfigArray[2].split("\\|");
        arrayRowFour = carouselConfigArray[3].split("\\|");
        arrayRowFive = carouselConfigArray[4].split("\\|");
        arrayRowSix = carouselConfigArray[5].split("\\|");
        arrayRowSeven = carouselConfigArray[6].split("\\|");

        // arrayRowOne[1] is read here before any key check, so row one must contain a '|' with a
        // value after it or this line throws.
        PeakLog.debug(TAG,null,"Colour data " + rowOne + " - key: " + arrayRowOne[0] + " value: " + arrayRowOne[1]);


        for (String str : arrayRowOne) {
            PeakLog.debug(TAG,null,"Carousel colour str: " + str);
        }

            /// Get Colour Quantity
            if (arrayRowOne[0].contentEquals("colour_quantity")) {
                colourQuantity = Integer.valueOf(arrayRowOne[1]);
                PeakLog.debug(TAG,null,"Carousel config colour: " + colourQuantity);
            }

            // Get number range
            if (arrayRowTwo[0].contentEquals("number_range")) {
                String[] numberArray = arrayRowTwo[1].split(":");

                numberMinimum = Integer.valueOf(numberArray[0]);
                numberMaximum = Integer.valueOf(numberArray[1]);
                PeakLog.debug(TAG,null,"Carousel config numbers min: " + numberMinimum + " max " + numberMaximum);
            }

            /// Get length
            if (arrayRowFour[0].contentEquals("bag_quantity")) {
                bagQuantity = Integer.valueOf(arrayRowFour[1]);
                PeakLog.debug(TAG,null,"Carousel config bag quantity: " + bagQuantity);
            }

            /// Speed
            if (arrayRowSix[0].contentEquals("movement_speed")) {
                movementSpeed = Float.valueOf(arrayRowSix[1]);
                PeakLog.debug(TAG,null,"Carousel config speed: " + movementSpeed);
            }

            /// Target Variance
            if (arrayRowFive[0].contentEquals("target_variance")) {
                targetVariance = Integer.valueOf(arrayRowFive[1]);
                PeakLog.debug(TAG,null,"Carousel config target: " + targetVariance);
            }

        // Both ratio objects get equal weights of 50 and 50. makeQuestion treats a returned 0 as
        // more-than and as colour-not respectively.
        List<Integer> b = Arrays.asList(50,50);
        notRatio = new SHRRatioObject(b);

            List<Integer> a = Arrays.asList(50,50);
            moreThanRatio = new SHRRatioObject(a);

    }

    /**
     * The target number lies strictly on the asked side of targetValue. For example, with range
     * 1:20 the target is 10, so more-than draws from 11..20 and less-than from 1..9. The result
     * holds bagQuantity bags, one target plus bagQuantity - 1 others, and the shuffle hides the
     * target's position.
     */
    public List<BAGBagGroup> getBags() {
        List<BAGBagGroup> bags = new ArrayList<>();

        makeQuestion();

            /// Target bag
            int a = 0;
            int b = 0;

            /// Get number
            if (targetMore) {
                a = targetValue + 1;
                b = numberMaximum;

            } else {
                a = numberMinimum;
                b = targetValue - 1;
            }
            int rnd = BBRandom(a,b);
            // Under a colour-not question the target must avoid the named colour; otherwise it
            // must have it.
            BAGCarouselColour targetUsedColour = (colourNot) ? randomColourNotColour(targetColour) : targetColour;
            // bag, colour, number
                int rndot = getRandomBag();
                BAGBagGroup newBag = new BAGBagGroup(assetManager, rndot,targetUsedColour.value, String.format(Locale.ENGLISH, "%d", rnd));
                newBag.bag.isTarget = true;
                bags.add(newBag);
            PeakLog.debug(TAG,null,"Target: " + newBag.getData());

        /// other bags
        bags.addAll(otherBags());
        Collections.shuffle(bags);
        return bags;
    }

    /**
     * The distractor kinds cycle 0, 1, 2. For example, a bagQuantity of 7 makes six bags of kinds
     * 0,1,2,0,1,2. A bagQuantity of 1 or less yields none.
     */
    private List<BAGBagGroup> otherBags() {
        List<BAGBagGroup> bags = new ArrayList<>();
        int group = 0;

        int i = 1;
        while(i < bagQuantity) {
            if (group == 3) {
                group = 0;
            }
            bags.add(randomBag(group));
            group += 1;
            i += 1;
        }
        return bags;
    }

    private BAGBagGroup randomBag(int num) {
        BAGBagGroup bag;
        switch (num) {
            case 0: // number match, colour no
                bag = bagMatchingNumberNotColour();
                break;
            case 1: // colour match, number no
                bag = bagMatchingColourNotNumber();
                break;
            case 2: // nothing match
                bag = bagMatchingNothing();
                break;
            default: // nothing match
                bag = bagMatchingNothing();
        }
        return bag;
    }

    /**
     * The number is drawn from the failing side of targetValue, while the colour satisfies the
     * question in the same way as the target bag.
     */
    private BAGBagGroup bagMatchingColourNotNumber() {
        // get number
        int bigMinimum;
        int bigMaximum;

        if (targetMore) {
            bigMinimum = numberMinimum;
            bigMaximum = targetValue - 1;
        } else {
            bigMinimum = targetValue + 1;
            bigMaximum = numberMaximum;
        }

        int randomNumber = BBRandom(bigMinimum, bigMaximum);
        BAGCarouselColour targetUsedColour = (colourNot) ? randomColourNotColour(targetColour) : targetColour;

        // bag, colour, number
        int rnd = getRandomBag();
        BAGBagGroup bag = new BAGBagGroup(assetManager,rnd,targetUsedColour.value, String.format(Locale.ENGLISH, "%d", randomNumber));

        PeakLog.debug(TAG,null,"Colour match: " + bag.getData());

        return bag;
    }

    private BAGBagGroup bagMatchingNumberNotColour() {
        // get number
        int bigMinimum;
        int bigMaximum;

        if (targetMore) {
            bigMinimum = targetValue + 1;
            bigMaximum = numberMaximum;

        } else {
            bigMinimum = numberMinimum;
            bigMaximum = targetValue - 1;
        }
        int a = bigMinimum;
        int b = bigMaximum;
        int randomNumber = BBRandom(a,b);
        // The colour deliberately fails the question: under colour-not it is the named colour
        // itself; otherwise it is any other colour.
        BAGCarouselColour targetUsedColour = (colourNot) ? targetColour : randomColourNotColour(targetColour);

        // bag, colour, number
        int rnd = getRandomBag();
        BAGBagGroup bag = new BAGBagGroup(assetManager,rnd,targetUsedColour.value, String.format(Locale.ENGLISH, "%d", randomNumber));
        PeakLog.debug(TAG,null,"Number match: " + bag.getData());

        return bag;
    }

    /**
     * The number is drawn from the failing side. Under colour-not the colour may be any of the
     * five, target included, since the number already fails; otherwise it avoids the target
     * colour.
     */
    private BAGBagGroup bagMatchingNothing() {

        // get number
        int bigMinimum;
        int bigMaximum;

        if (targetMore) {
            bigMinimum = numberMinimum;
            bigMaximum = targetValue - 1;
        } else {
            bigMinimum = targetValue + 1;
            bigMaximum = numberMaximum;
        }

        int a = bigMinimum;
        int b = bigMaximum;
        int randomNumber = BBRandom(a,b);
        BAGCarouselColour targetUsedColour = (colourNot) ? randomCarouselColour() : randomColourNotColour(targetColour);

        // bag, colour, number
        int rnd = getRandomBag();
        BAGBagGroup bag = new BAGBagGroup(assetManager,rnd,targetUsedColour.value, String.format(Locale.ENGLISH, "%d", randomNumber));
        PeakLog.debug(TAG,null,"No match: " + bag.getData());

        return bag;

    }

    /**
     * Integer division puts targetValue at or just below the midpoint. For example, 1:20 gives 1 +
     * 19 / 2 = 10, and 0:9 gives 4. The string key combines m or l with n or a, for example
     * "bag_carousel_m_n".
     */
    private void makeQuestion() {
        int moreRand = moreThanRatio.returnRandomValue();

        if (moreRand == 0) {
            targetMore = true;
        } else {
            targetMore = false;
        }

        int notRand = notRatio.returnRandomValue();
        if (notRand == 0) {
            colourNot = true;
        } else {
            colourNot = false;
        }

        int newTargetNum = (numberMaximum - numberMinimum) / 2;
        targetValue = newTargetNum + numberMinimum;

        String equal = (targetMore) ? "m" : "l";
        String colourEqual = (colourNot) ? "n" : "a"; // n = not, a = are
        String questionKey = "bag_carousel_" + equal + "_" + colourEqual;

        // randomColour runs inside the argument list and sets targetColour as a side effect, so
        // targetColour is fixed only after this line.
        question = ResUtils.getStringResource(R.string.class, assetManager.getContext(), questionKey, targetValue, randomColour());

        PeakLog.debug(TAG,null,"Question: " + question);

    }

    public String getQuestion() {
        return question;
    }

    private int getRandomBag() {
        // nextInt(5) + 1 gives a bag index from 1 to 5 inclusive.
        int i = rand.nextInt(5) + 1;
        return i;
    }

    /**
     * The colour comes from randomCarouselColour's five colours. The matching localized name is
     * returned and targetColour is recorded. The "orange" initial value is overwritten by every
     * branch.
     */
    private String randomColour() {

        String colourName = "orange";
        BAGCarouselColour  colour = randomCarouselColour();
        switch (colour) {
            case BAGCarouselColourBlue:
                targetColour = colour;
                colourName = ResUtils.getStringResource(assetManager.getContext(),R.string.bag_blue);
                break;
            case BAGCarouselColourRed:
                targetColour = colour;
                colourName = ResUtils.getStringResource(assetManager.getContext(),R.string.bag_red);
                break;
            case BAGCarouselColourOrange:
                targetColour = colour;
                colourName = ResUtils.getStringResource(assetManager.getContext(),R.string.bag_orange);
                break;
            case BAGCarouselColourPurple:
                targetColour = colour;
                colourName = ResUtils.getStringResource(assetManager.getContext(),R.string.bag_purple);
                break;
            case BAGCarouselColourGreen:
                targetColour = colour;
                colourName = ResUtils.getStringResource(assetManager.getContext(),R.string.bag_green);
                break;
            case BAGCarouselColourGrey:
                colourName = "GREY?!?!?";
                break;
            case BAGCarouselColourNone:
                colourName = "NONE?!?!";
                break;
            default:
                colourName = "red";
                targetColour = BAGCarouselColour.BAGCarouselColourRed;
        }
        return colourName;

    }

    private BAGCarouselColour randomColourNotColour(BAGCarouselColour colour) {
        List<BAGCarouselColour> colourArray = new ArrayList<>(Arrays.asList(
                BAGCarouselColour.BAGCarouselColourBlue,
                BAGCarouselColour.BAGCarouselColourGreen,
                BAGCarouselColour.BAGCarouselColourOrange,
                BAGCarouselColour.BAGCarouselColourRed,
                BAGCarouselColour.BAGCarouselColourPurple));

        // remove drops only an equal element. If the colour is not in the list, for example null
        // before any question was made, all five colours remain candidates.
        colourArray.remove(colour);
        Collections.shuffle(colourArray);
        return colourArray.get(0);
    }

    private BAGCarouselColour randomCarouselColour() {
        List<BAGCarouselColour> colourArray = new ArrayList<>(Arrays.asList(
                BAGCarouselColour.BAGCarouselColourBlue,
                BAGCarouselColour.BAGCarouselColourGreen,
                BAGCarouselColour.BAGCarouselColourOrange,
                BAGCarouselColour.BAGCarouselColourRed,
                BAGCarouselColour.BAGCarouselColourPurple));

        Collections.shuffle(colourArray);
        return colourArray.get(0);
    }

    public Map<String, Object> toMap() {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("dummy", "data");
        return data;
    }

    private int BBRandom(int a, int b) {
        int num;
        // The result is inclusive on both ends: a = 3 and b = 7 give check 4 and nextInt(5), so
        // 3..7. If b is not above a, the result is a.
        int check = b - a;
        if (check <=0) {
            // end equal
            check = 0;
        }
        PeakLog.debug(TAG,null,"BBRANDOM: check = b - a -> " + check + " = " + b + " - " + a);

        // Clamping check to 0 above keeps the bound passed to nextInt at 1 or more; nextInt throws
        // for a bound of 0 or less.
        num = rand.nextInt(check + 1) + a;

        return num;
    }

    public enum BAGCarouselColour {
        BAGCarouselColourNone (0),
        BAGCarouselColourRed(1),
        BAGCarouselColourGreen(2),
        BAGCarouselColourBlue(3),
        BAGCarouselColourOrange(4),
        BAGCarouselColourGrey(5),
        BAGCarouselColourPurple(6);

        /**
         * This int, not the ordinal, is what the bag helpers pass to BAGBagGroup as the colour.
         */
        public final int value;
        private BAGCarouselColour(int val) {
            value = val;
        }

    }
}
