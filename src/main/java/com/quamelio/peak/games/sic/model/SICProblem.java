/*
 * Builds a pair of arithmetic equations for one round from a property-list config. fromConfig
 * reads the operator level, the number range, the mutation spread and a set of pattern pairs, then
 * picks one pair and generates equationA in the first pattern's shape. equationB is made by
 * mutateEquation in the other shape, aiming at a value near equationA's result, and is retried up
 * to six times so that its text differs. Each equation carries a display string, the SICBracket
 * objects it was built from, and its numeric result. All generation shares the Random and the
 * range fields set in fromConfig, so fromConfig must run before generateEquation or toMap.
 */
package com.quamelio.peak.games.sic.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.log.PeakLog;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class SICProblem implements SHRGameProblem {

    /**
     * Operation kinds passed to the SICBracket builders; case 4 of both generators also checks for
     * divide and subtract by hand.
     */
    public enum SICOperationType {
        SICOperationTypeAdd,
        SICOperationTypeMultiply,
        SICOperationTypeSubtract,
        SICOperationTypeDivide,
        SICOperationTypeMAX
    }

    private static final String TAG = "SICProblem";

    /**
     * Both are set by fromConfig and read by toMap. In mutateEquation case 1 with a nonzero
     * operator level, equationB's list holds the same bracket object as equationA's list.
     */
    public SICEquation equationA;
    public SICEquation equationB;

    /**
     * A new instance is created on every fromConfig call, and BBRandom and the pattern choice both
     * draw from it.
     */
    private Random rand;
    private int operatorLevel;
    private int rangeMin;
    private int rangeMax;
    /**
     * Largest distance, either way, between equationA's result and the target used for equationB;
     * see mutateTarget.
     */
    private int targetMutationMaxRange;

    private static final String kSICConfigOperatorLevel = "operator_level";
    private static final String kSICConfigRangeMin = "range_min";
    private static final String kSICConfigRangeMax = "range_max";
    private static final String kSICConfigTargetMutationMaxRange = "target_mutation_max_range";
    /**
     * The value is a '-'-separated list of "a:b" pairs, where each number is a shape type from 0
     * to 4 as handled by generateEquation and mutateEquation.
     */
    private static final String kSICConfigEquationPatternString = "equation_pattern";

    @Override
    public SHRGameProblem fromConfig(NSDictionary config) {
        rand = new Random();
        operatorLevel = SHRPropertyListParser.intFromDictionary(config, kSICConfigOperatorLevel);
        rangeMin = SHRPropertyListParser.intFromDictionary(config, kSICConfigRangeMin);
        rangeMax = SHRPropertyListParser.intFromDictionary(config, kSICConfigRangeMax);
        targetMutationMaxRange = SHRPropertyListParser.intFromDictionary(config, kSICConfigTargetMutationMaxRange);

        String patternsString = SHRPropertyListParser.stringFromDictionary(config, kSICConfigEquationPatternString);
        // For example, "1:2-3:4" splits into "1:2" and "3:4". One of these is chosen uniformly,
        // and splitting it on ':' gives shapes 1 and 2.
        String[] patterns = patternsString.split("-");
        String pattern = patterns[rand.nextInt(patterns.length)];

        String[] split = pattern.split(":");

        // A part that is not an integer throws NumberFormatException, and a pair without ':'
        // throws ArrayIndexOutOfBoundsException on split[1].
        int patternA = Integer.valueOf(split[0]);
        int patternB = Integer.valueOf(split[1]);

        // swap the patterns for variation
        if (rand.nextInt(2) == 0) {
            int swap = patternA;
            patternA = patternB;
            patternB = swap;
        }

        // equationA must exist first, because every mutation case except 0 uses its result, and
        // case 1 also uses its first bracket.
        equationA = generateEquation(patternA);

        PeakLog.debug(TAG, null, "EQ A -> " + equationA.string + " = " + equationA.result);

        // attempt to mutate the equation up to 6 times
        for (int i = 0; i < 6; i++) {
            // A null result, from a shape outside 0 to 4, simply moves on to the next try. After
            // six tries, equationB keeps the last attempt even if its text still matches
            // equationA.
            equationB = mutateEquation(equationA, patternB);
            if (equationB != null) {
                PeakLog.debug(TAG, null, "EQ B -> " + equationB.string + " = " + equationB.result);
                // stop once equationB's string differs from equationA's
                if (!equationA.string.equals(equationB.string)) {
                    break;
                }
            }
        }

        return this;
    }

    /**
     * Builds a fresh equation of the given shape from the shared range and operator level. Shapes
     * outside 0 to 4 return null. Every string is formatted with Locale.ENGLISH, so the digits
     * stay ASCII whatever the device locale.
     */
    public SICEquation generateEquation(int type) {
        SICBracket bracket = null;
        SICBracket bracketA = null;
        SICBracket bracketB = null;
        SICBracket bracketC = null;

        List<SICBracket> brackets = new ArrayList<SICBracket>();
        String equationString = null;

        switch (type) {
            case 0: { // n = (a)
                PeakLog.debug(TAG, null, "Generate equation case 1");
                // A single number in [rangeMin, rangeMax], stored as numberA plus 0, so the
                // bracket's result is that number.
                bracket = new SICBracket(operatorLevel, rangeMax, rangeMin).initWithNumbers(BBRandom(rangeMin, rangeMax), 0, SICOperationType.SICOperationTypeAdd);
                equationString = String.format(Locale.ENGLISH, "%d", bracket.result());
                brackets.add(bracket);
                return new SICEquation(bracket.result(), equationString, brackets);
            }
            case 1: { // n = (a) operator (b)
                bracket = new SICBracket(operatorLevel, rangeMax, rangeMin);
                if (operatorLevel == 0) {
                    // nextInt needs rangeMax greater than rangeMin. With min 2 and max 10,
                    // nextInt(8) gives 0 to 7, and adding 3 gives a target from 3 to 10. The first
                    // operand is then drawn from [rangeMin, target - 1], so it stays below the
                    // target.
                    int targetResult = rand.nextInt(rangeMax - rangeMin) + (rangeMin + 1);
                    PeakLog.debug(TAG, null, "Generate equation case 2 - op level = 0");
                    bracket = bracket.initWithNumberTarget(BBRandom(rangeMin, targetResult - 1), targetResult, SICOperationType.SICOperationTypeAdd);
                } else {
                    bracket = bracket.initRandomBracket();
                }

                // The operator character is spliced into the format string itself, so only the two
                // %d slots take arguments.
                equationString = String.format(Locale.ENGLISH, "%d " + bracket.operationChar() + " %d", bracket.numberA, bracket.numberB);
                brackets.add(bracket);
                return new SICEquation(bracket.result(), equationString, brackets);
            }
            case 2: { // n = ( (a) operator (b) ) operator (c)
                // Chained shape: bracketA's result is handed to the next bracket as its starting
                // number.
                bracketA = new SICBracket(operatorLevel, rangeMax, rangeMin).initRandomBracket();
                bracketB = new SICBracket(operatorLevel, rangeMax, rangeMin);
                bracketC = bracketB.initRandomBracketWithNumber(bracketA.result());

                // The third number shown is bracketC.numberB, and the equation's value is taken
                // from bracketC.
                equationString = String.format(Locale.ENGLISH, "(%d " + bracketA.operationChar() + " %d) " + bracketB.operationChar() + " %d", bracketA.numberA, bracketA.numberB, bracketC.numberB);
                brackets.add(bracketA);
                brackets.add(bracketC);
                return new SICEquation(bracketC.result(), equationString, brackets);
            }
            case 3: { // n = ( ( (a) operator (b) ) operator (c) ) operator (d)
                bracketA = new SICBracket(operatorLevel, rangeMax, rangeMin).initRandomBracket();
                // Each bracket starts from the previous bracket's result, so the last one,
                // bracketC, carries the value of the whole expression.
                bracketB = new SICBracket(operatorLevel, rangeMax, rangeMin).initRandomBracketWithNumber(bracketA.result());
                bracketC = new SICBracket(operatorLevel, rangeMax, rangeMin).initRandomBracketWithNumber(bracketB.result());

                equationString = String.format(Locale.ENGLISH, "((%d " + bracketA.operationChar() + " %d) " + bracketB.operationChar() + " %d) " + bracketC.operationChar() + " %d", bracketA.numberA, bracketA.numberB, bracketB.numberB, bracketC.numberB);
                brackets.add(bracketA);
                brackets.add(bracketB);
                brackets.add(bracketC);
                return new SICEquation(bracketC.result(), equationString, brackets);
            }
            case 4: { // n = ( (a) operator (b) ) operator( (c) operator (d))
                bracket = new SICBracket(operatorLevel, rangeMax, rangeMin);
                bracketA = bracket.initRandomBracket();
                PeakLog.debug(TAG, null, "Generate equation case 4");
                // Target value for the outer bracket, which joins bracketA's result to a second
                // operand through type1.
                int target = BBRandom(rangeMin, rangeMax);
                SICOperationType type1 = bracket.randomOperator(bracketA.result(), target);
                bracketB = new SICBracket(operatorLevel, rangeMax, rangeMin).initWithNumberTarget(bracketA.result(), target, type1);

                SICBracket bracketD = new SICBracket(operatorLevel, rangeMax, rangeMin);

                // The right-hand bracket aims at bracketB's second operand, so that "(c op d)"
                // stands in for that number.
                bracketC = bracketD.initRandomBracketWithTarget(bracketB.numberB);
                if (type1 == SICOperationType.SICOperationTypeDivide) {
                    // cant generate a divide which results in a floating point negative number
                    float check = bracketA.result() / target;
                    // The quotient is computed in integers before it is stored as a float. If
                    // bracketA's result is 12 and the target is 5, then 12/5 is 2, which is whole
                    // and at least 2, so the bracket is kept. If the result is 4, then 4/5 is 0,
                    // which is below 2, so the right bracket is rewritten as numberA minus the
                    // target.
                    if (check != Math.floor(check) || check < 2) {
                        bracketC.operation = SICOperationType.SICOperationTypeSubtract;
                        bracketC.numberB = bracketC.numberA - target;

                        if (bracketC.numberB == 0) {
                            bracketD.numberB = 1;
                        }

                        // A negative second operand is turned into a subtraction that reads
                        // without negatives. If numberA is 4 and the target is 9, numberB becomes
                        // -5, and the swap gives "5 - 4".
                        if (bracketC.numberB < 0) {
                            int swap = bracketC.numberA;
                            bracketC.numberA = -bracketC.numberB;
                            bracketC.numberB = swap;
                        }
                    }
                } else if (type1 == SICOperationType.SICOperationTypeSubtract) {
                    // cant generate a subtract which results in a negative number
                    if (bracketC.numberB < 0) {
                        int swap = bracketC.numberA;
                        bracketC.numberA = -bracketC.numberB;
                        bracketC.numberB = swap;
                    }
                }

                equationString = String.format(Locale.ENGLISH, "(%d " + bracketA.operationChar() + " %d) " + bracketB.operationChar() + " (%d " + bracketC.operationChar() + " %d)", bracketA.numberA, bracketA.numberB, bracketC.numberA, bracketC.numberB);

                // The list order is A, then C, then the outer bracket B last. The equation's value
                // comes from bracketB.
                brackets.add(bracketA);
                brackets.add(bracketC);
                brackets.add(bracketB);

                return new SICEquation(bracketB.result(), equationString, brackets);
            }
        }

        return null;
    }

    /**
     * Builds an equation of the given shape whose final value is aimed near the given equation's
     * result, as moved by mutateTarget. Shapes outside 0 to 4 return null.
     */
    private SICEquation mutateEquation(SICEquation equation, int type) {

        SICBracket bracket = null;
        SICBracket bracketA = null;
        SICBracket bracketB = null;
        SICBracket bracketC = null;

        List<SICBracket> brackets = new ArrayList<SICBracket>();
        String equationString = null;

        switch (type) {
            case 0: { // n = (a)
                // The shifted target itself becomes the equation, clamped by mutateTarget to at
                // least 1.
                int target = mutateTarget(equation.result);
                bracket = new SICBracket(operatorLevel, rangeMax, rangeMin).initWithNumbers(target, 0, SICOperationType.SICOperationTypeAdd);
                equationString = String.format(Locale.ENGLISH, "%d", target);
                brackets.add(bracket);
                return new SICEquation(target, equationString, brackets);
            }
            case 1: { // n = (a) operator (b)
                int target = mutateTarget(equation.result);
                // This is the source equation's own first bracket. The else branch below changes
                // it in place, but equationA's string was already built and does not change.
                bracket = equation.brackets.get(0);
                if (operatorLevel == 0) {
                    // keep the target at least 1 above the range min
                    target = Math.max(target, rangeMin + 1);
                    PeakLog.debug(TAG, null, "Mutate equation case 1 - op level = 0");
                    // The first operand comes from [rangeMin, target - 1], so it stays below the
                    // target. The clamp above keeps that interval from being empty.
                    bracket = new SICBracket(operatorLevel, rangeMax, rangeMin).initWithNumberTarget(BBRandom(rangeMin, target - 1), target, SICOperationType.SICOperationTypeAdd);
                } else {
                    PeakLog.debug(TAG, null, "Mutate equation case 1 - op level != 0");
                    // The operator is picked for the pair (num, target), and balanceBracket then
                    // receives the target, the first operand and that operator.
                    int num = BBRandom(rangeMin, rangeMax);
                    bracket.operation = new SICBracket(operatorLevel, rangeMax, rangeMin).randomOperator(num, target);
                    bracket.numberA = num;
                    bracket.balanceBracket(target, bracket.numberA, bracket.operation);
                }

                equationString = String.format(Locale.ENGLISH, "%d " + bracket.operationChar() + " %d", bracket.numberA, bracket.numberB);

                brackets.add(bracket);
                return new SICEquation(bracket.result(), equationString, brackets);
            }
            case 2: { // n = ( (a) operator (b) ) operator (c)
                bracket = new SICBracket(operatorLevel, rangeMax, rangeMin);
                int target = mutateTarget(equation.result);
                bracketA = bracket.initRandomBracket();
                // bracketA is random. Only the outer operator and operand are chosen to reach the
                // mutated target.
                SICOperationType type1 = bracket.randomOperator(bracketA.result(), target);
                bracketB = new SICBracket(operatorLevel, rangeMax, rangeMin).initWithNumberTarget(bracketA.result(), target, type1);

                equationString = String.format(Locale.ENGLISH, "(%d " + bracketA.operationChar() + " %d) " + bracketB.operationChar() + " %d", bracketA.numberA, bracketA.numberB, bracketB.numberB);

                brackets.add(bracketA);
                brackets.add(bracketB);

                return new SICEquation(bracketB.result(), equationString, brackets);
            }
            case 3: { // n = ( ( (a) operator (b) ) operator (c) ) operator (d)
                PeakLog.debug(TAG, null, "Mutate equation case 3");
                bracket = new SICBracket(operatorLevel, rangeMax, rangeMin);
                // bracketA and bracketB aim at an unrelated random target. Only bracketC below
                // aims at the mutated result.
                int target = BBRandom(rangeMin, rangeMax);

                bracketA = bracket.initRandomBracket();
                SICOperationType type1 = bracket.randomOperator(bracketA.result(), target);
                SICBracket bracketD = new SICBracket(operatorLevel, rangeMax, rangeMin);
                bracketB = bracketD.initWithNumberTarget(bracketA.result(), target, type1);

                // From here on, the chain continues from bracketB's result toward the value near
                // equation.result.
                target = mutateTarget(equation.result);
                type1 = bracketD.randomOperator(bracketB.result(), target);

                bracketC = new SICBracket(operatorLevel, rangeMax, rangeMin).initWithNumberTarget(bracketB.result(), target, type1);

                equationString = String.format(Locale.ENGLISH, "((%d " + bracketA.operationChar() + " %d) " + bracketB.operationChar() + " %d) " + bracketC.operationChar() + " %d", bracketA.numberA, bracketA.numberB, bracketB.numberB, bracketC.numberB);

                brackets.add(bracketA);
                brackets.add(bracketB);
                brackets.add(bracketC);

                return new SICEquation(bracketC.result(), equationString, brackets);
            }
            case 4: { // n = ( (a) operator (b) ) operator( (c) operator (d))
                bracket = new SICBracket(operatorLevel, rangeMax, rangeMin);
                int target = mutateTarget(equation.result);
                bracketA = bracket.initRandomBracket();
                SICOperationType type1 = bracket.randomOperator(bracketA.result(), target);
                bracketB = new SICBracket(operatorLevel, rangeMax, rangeMin).initWithNumberTarget(bracketA.result(), target, type1);

                // The right-hand bracket aims at the first outer bracket's result.
                target = bracketB.result();

                bracketC = new SICBracket(operatorLevel, rangeMax, rangeMin);

                bracketC = bracketC.initRandomBracketWithTarget(target);
                if (bracketB.operation == SICOperationType.SICOperationTypeDivide) {
                    // cant generate a divide which results in a floating point negative number
                    float check = bracketA.result() / target;
                    // This is the same integer-quotient test as in generateEquation case 4. If
                    // bracketA's result is 7 and the target is 3, then 7/3 is 2, so the bracket is
                    // kept. If the result is 2, then 2/3 is 0, so the bracket becomes numberA
                    // minus the target.
                    if (check != Math.floor(check) || check < 2) {
                        bracketC.operation = SICOperationType.SICOperationTypeSubtract;
                        bracketC.numberB = bracketC.numberA - target;

                        // A zero second operand is raised to 1 before the sign check.
                        if (bracketC.numberB == 0) {
                            bracketC.numberB = 1;
                        }

                        if (bracketC.numberB < 0) {
                            int swap = bracketC.numberA;
                            bracketC.numberA = -bracketC.numberB;
                            bracketC.numberB = swap;
                        }
                    }

                } else if (bracketB.operation == SICOperationType.SICOperationTypeSubtract) {
                    // cant generate a subtract which results in a negative number
                    if (bracketC.numberB < 0) {
                        int swap = bracketC.numberA;
                        bracketC.numberA = -bracketC.numberB;
                        bracketC.numberB = swap;
                    }
                }

                // The outer bracket is rebuilt from bracketA's result and the adjusted right
                // bracket's result with type1, so the equation's value matches what is displayed.
                bracketB = new SICBracket(operatorLevel, rangeMax, rangeMin).initWithNumbers(bracketA.result(), bracketC.result(), type1);

                equationString = String.format(Locale.ENGLISH, "(%d " + bracketA.operationChar() + " %d) " + bracketB.operationChar() + " (%d " + bracketC.operationChar() + " %d)", bracketA.numberA, bracketA.numberB, bracketC.numberA, bracketC.numberB);

                brackets.add(bracketA);
                brackets.add(bracketC);
                brackets.add(bracketB);

                return new SICEquation(bracketB.result(), equationString, brackets);
            }
        }

        return null;
    }

    private int mutateTarget(int target) {
        PeakLog.debug(TAG, null, "Mutate target");
        // For example, with a range of 3 and a target of 10, BBRandom(-3, 3) adds -3 to 3, giving
        // 7 to 13. Any sum below 1 is raised to 1.
        int a = targetMutationMaxRange;
        int b = -targetMutationMaxRange;

        return Math.max(target + BBRandom(b, a), 1);
    }

    /**
     * Returns an integer in [a, b] inclusive when b > a. For example, (3, 7) gives check 4, and
     * nextInt(5) + 3 gives 3 to 7. When b <= a, check is forced to 1, so the result is a or a + 1.
     */
    private int BBRandom(int a, int b) {
        int check = b - a;

        if (check <= 0) {
            check = 1;
        }

        PeakLog.debug(TAG, null, "SIC Problem BBRANDOM: check = b - a -> " + check + " = " + b + " - " + a);

        return rand.nextInt(check + 1) + a;
    }

    @Override
    public Map<String, Object> toMap() {
        // Exposes only the two results, and both equations must be non-null, which means
        // fromConfig must have run first.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("equation_result_a", equationA.result);
        map.put("equation_result_b", equationB.result);
        return map;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary data) {
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }
}
