/*
 * Builds one two-number arithmetic term (add, subtract, multiply or divide) and picks its numbers
 * so the term lands on or near a target value. The random init methods draw numbers from a shared
 * range, choose an operator and pass both to balanceBracket, which fills numberA, numberB and
 * operation. result() and operationChar() then read those three fields. The level and range are
 * static, so any constructor or setter call changes them for every bracket.
 */
package com.quamelio.peak.games.sic.model;

import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.sic.model.SICProblem.SICOperationType;

import java.util.Random;

public class SICBracket {

  private static final String TAG = "SICBracket";

  public SICOperationType operation;
  public int numberA;
  public int numberB;

  /**
   * Static: every SICBracket shares this level and range, and the last constructor or setter call
   * wins.
   */
  private static int kSICOperatorLevel;
  private static int kSICRangeMax = 30;
  private static int kSICRangeMin = 3;
  private Random rand;

  public SICBracket(int operatorLevel, int rangeMax, int rangeMin) {

    SICBracket.kSICOperatorLevel = operatorLevel;
    SICBracket.kSICRangeMin = rangeMin;
    SICBracket.kSICRangeMax = rangeMax;
    rand = new Random();
  }

  public void setOperatorLevel(int level) {

    SICBracket.kSICOperatorLevel = level;
  }

  public void setRangeMin(int rangeMin) {

    SICBracket.kSICRangeMin = rangeMin;
  }

  public void setRangeMax(int rangeMax) {

    SICBracket.kSICRangeMax = rangeMax;
  }

  /**
   * When n is larger than m only subtraction or division can come out. Otherwise only addition or
   * multiplication can. Below level 2 the result is always addition or subtraction; from level 2
   * on each of the two is picked with even odds.
   */
  public SICOperationType randomOperator(int n, int m) {

    SICOperationType op = SICOperationType.SICOperationTypeAdd;

    if (n <= m) {
      if (kSICOperatorLevel < 2) {
        op = SICOperationType.SICOperationTypeAdd;
      } else if (rand.nextInt(2) == 0) {
        op = SICOperationType.SICOperationTypeAdd;
      } else {
        op = SICOperationType.SICOperationTypeMultiply;
      }
    } else {
      if (kSICOperatorLevel < 2) {
        op = SICOperationType.SICOperationTypeSubtract;
      } else if (rand.nextInt(2) == 0) {
        op = SICOperationType.SICOperationTypeSubtract;
      } else {
        op = SICOperationType.SICOperationTypeDivide;
      }
    }
    return op;
  }

  public SICBracket initWithNumbers(int a, int b, SICOperationType op) {
    numberA = a;
    numberB = b;
    operation = op;
    PeakLog.debug(TAG, null, "Bracket INIT -  A: " + numberA + " B: " + numberB + " op: " + operation);
    return this;
  }

  /**
   * Treats n2 as the target and n as the input. It then re-inits with the original n and the
   * balanced second number, keeping the operator that balancing left in the field, which may be a
   * subtraction in place of a division.
   */
  public SICBracket initWithNumberTarget(int n, int n2, SICOperationType bracketOp) {
    n2 = balanceBracket(n2, n, bracketOp);
    return initWithNumbers(n, n2, operation);
  }

  public SICBracket initRandomBracket() {
    int n = randomNumber();
    return initRandomBracketWithNumber(n);
  }

  /**
   * balanceBracket already fills the fields; the init call re-sets them to the same values and
   * logs them.
   */
  public SICBracket initRandomBracketWithNumber(int n) {
    int target = randomNumber();
    SICOperationType op = randomOperator(n, target);
    balanceBracket(target, n, op);
    return initWithNumbers(numberA, numberB, operation);
  }

  public SICBracket initRandomBracketWithTarget(int target) {
    int n = randomNumber();
    SICOperationType op = randomOperator(n, target);
    balanceBracket(target, n, op);
    return initWithNumbers(numberA, numberB, operation);
  }

  /**
   * Sets numberA to the input and picks numberB for the given operator. It returns numberB after
   * every adjustment, and the operator field can change during the call.
   */
  public int balanceBracket(int target, int input, SICOperationType operation){

    numberA = input;
    this.operation = operation;

    switch (operation) {
      case SICOperationTypeAdd:
        if (target < numberA) {
          numberB = numberA;
          numberA = numberB - target;
          PeakLog.debug(TAG, null, "Balance Add 1 -  A: " + numberA + " B: " + numberB);
        } else {
          // Example: input 4, target 10 gives B = 6. When target equals input, say 7 and 7, B
          // would be 0, so the pair becomes 6 and 1.
          numberB = target - numberA;
          if(numberB == 0) {
            numberA = numberA - 1;
            numberB = numberB + 1;
          }
          PeakLog.debug(TAG, null, "Balance Add 2 -  A: " + numberA + " B: " + numberB);
        }
        break;

      case SICOperationTypeSubtract:
        // Example: input 12, target 5 gives B = 7. A zero difference is forced to 1, and a
        // negative difference swaps places with A.
        numberB = numberA - target;
        if( numberB == 0)
          numberB = 1;
        if(numberB < 0){
          int oldA = numberA;
          numberA = numberB;
          numberB = oldA;
        }
        PeakLog.debug(TAG, null, "Balance Subtract 1 -  A: " + numberA + " B: " + numberB);
        break;

      case SICOperationTypeMultiply:
        if (numberA == 0) {
          numberA = 1;
          numberB = target;
          PeakLog.debug(TAG, null, "Balance Multiply 1 -  A: " + numberA + " B: " + numberB);
        }
        else {
          // Rounds to the nearest whole factor, so the product may only come near the target.
          // Example: target 20, input 6 gives 3.33 + 0.5, floored to 3, for a product of 18.
          numberB = (int)Math.floor(target / (float)numberA + 0.5f);
          PeakLog.debug(TAG, null, "Balance Multiply 2 -  A: " + numberA + " B: " + numberB);
        }
        break;

      case SICOperationTypeDivide:
        // Example: input 24, target 6 gives res 4.0, so B = 4 and the division is kept. Because
        // res must be at least 2, a kept division never has B = 0, and result() can divide safely.
        float res = numberA / (float)target;
        float resf = (float)Math.floor(res);

        numberB = (int)resf;
        PeakLog.debug(TAG, null, "Balance Divide - res: "+ res + " resf: " + resf + " A: " + numberA + " B: " + numberB);
        // fall back to a subtraction when the division is not a whole result of at least 2
        if (target > numberA || res != resf || res < 2) {
          this.operation = SICOperationType.SICOperationTypeSubtract;
          // Example: input 10, target 4 gives res 2.5, so the term becomes the subtraction 10 - 6.
          // Input 3, target 8 gives B = -5, which becomes A = 5 and B = 3.
          numberB = numberA - target;
          int a = numberA;
          if(numberB == 0)
            numberB = 1;
          if(numberB < 0){
            numberA = -numberB;
            numberB = a;
          }
        }
        PeakLog.debug(TAG, null, "Balance Divide 2 -  A: " + numberA + " B: " + numberB);
        break;

      default:
        break;
    }
    return numberB;
  }

  public String operationChar(){
    String symbol = "ERROR";

    switch (operation) {
      case SICOperationTypeAdd:
        symbol = "+";
        break;
      case SICOperationTypeSubtract:
        symbol = "-";
        break;
      case SICOperationTypeMultiply:
        symbol = "\u00d7";
        break;
      case SICOperationTypeDivide:
        symbol = "\u00f7";
        break;
      default:
        symbol = "ERROR";
        break;
    }
    return symbol;
  }

  /**
   * Division here is integer division. For balanced brackets it is exact, because divisions that
   * don't give a whole result are turned into subtractions.
   */
  public int result(){
    int res = 0;
    switch (operation) {
      case SICOperationTypeAdd:
        res = numberA + numberB;
        break;
      case SICOperationTypeSubtract:
        res = numberA - numberB;
        break;
      case SICOperationTypeMultiply:
        res = numberA * numberB;
        break;
      case SICOperationTypeDivide:
        res = numberA / numberB;
        break;
      default:
        res = 0;
        break;
    }
    return res;
  }

  /**
   * Returns values from rangeMin up to rangeMax - 1. rangeMax must exceed rangeMin, or
   * Random.nextInt throws IllegalArgumentException.
   */
  private int randomNumber() {
    int range = kSICRangeMax - kSICRangeMin;
    return rand.nextInt(range) + kSICRangeMin;
  }



}
