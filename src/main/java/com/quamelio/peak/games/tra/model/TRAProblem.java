/*
 * Holds one round's settings, which are read from a plist dictionary, and provides the random and
 * vector math used to launch balls. Ball speed is scaled when it is read, and vector and
 * updateVelocity both multiply by the scaled value. randomPosition places balls by retrying random
 * points against a minimum spacing.
 */
package com.quamelio.peak.games.tra.model;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Rect;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRAProblem implements SHRGameProblem {

    private static final String kTRABallSpeedKey = "ball_speed";
    private static final String kTRABallSizeKey = "ball_size";
    private static final String kTRANumberFoilsKey = "number_foils";
    private static final String kTRANumberTargetsKey = "number_targets";


    private float ballSize;
    private float ballSpeed;
    private int numberFoils;
    private int numberTargets;


    /**
     * One generator is shared by every random method of this problem.
     */
    private SHRRandom generator = new SHRDefaultRandom();


    @Override
    public SHRGameProblem fromConfig (NSDictionary config) {
        // The configured speed is scaled at read time, so getBallSpeed, toMap and every velocity
        // use the scaled value. A config value of 5 gives 1.9.
        ballSpeed = SHRPropertyListParser.doubleFromDictionary(config, kTRABallSpeedKey).floatValue() * TRAConstants.TRA_BALL_SPEED_MULTIPLIER_TWEAK;
        ballSize = SHRPropertyListParser.doubleFromDictionary(config, kTRABallSizeKey).floatValue();
        numberFoils = SHRPropertyListParser.intFromDictionary(config, kTRANumberFoilsKey);
        numberTargets = SHRPropertyListParser.intFromDictionary(config, kTRANumberTargetsKey);
        return this;
    }



    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionary) {
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    @Override
    public Map<String,Object> toMap () {

        // ball_size is not included in the map.
        Map<String,Object> toReturn = new HashMap<>();
        toReturn.put("ball_speed",ballSpeed);
        toReturn.put("num_targets", numberTargets);
        toReturn.put("num_foils", numberFoils);
        return toReturn;
    }


    /**
     * The base angle plus a multiple of 90 from nextInt(4) spreads launches over the quadrants.
     * For example, 30 plus 90 times 2 gives 210.
     */
    public float randomAngle () {
        //generate angle from 15 to 75 degrees, and one of 4 directions, so as not to follow path
        return generator.randomFloat(15F, 75F, 2) + (90 * generator.nextInt(4));
    }


    public Vector2 vector (float angle) {
        // x is taken from sin and y from cos
        float x = (float) Math.sin(Math.toRadians(angle)) * ballSpeed;
        // An angle of 0 points along +y and 90 points along +x, and the vector's length is always
        // ballSpeed. At 90 degrees with a speed of 2 the result is about (2, 0).
        float y = (float) Math.cos(Math.toRadians(angle)) * ballSpeed;

        return new Vector2(x,y);
    }

    public Vector2 updateVelocity (Vector2 normal, float angle) {

        // The normal is divided by angle and then scaled by ballSpeed. With a normal of (1,0), an
        // angle of 2 and a speed of 4, the result is (2,0).
        float dx = (normal.x / angle) * ballSpeed;
        float dy = (normal.y / angle) * ballSpeed;

        return new Vector2(dx,dy);
    }

    public Point randomPosition (Rect withinMap, List<Point> otherPoints) {
        Point toReturn;

        // With no other points there is nothing to keep apart from, so the first random point is
        // returned.
        if (otherPoints.size() == 0) {
            return randomPoint(withinMap);
        }

        // conflict stays true while the candidate point keeps its distance from all others
        boolean conflict;
        int attempts = 0;
        do {
            conflict = true;
            toReturn = randomPoint(withinMap);
            for (Point otherPoint : otherPoints) {
                if (rwDistance(toReturn,otherPoint) < TRAConstants.TRA_MIN_BALL_DISTANCE) {
                    conflict = false;
                    break;
                }
            }
            attempts += 1;
        } while (!conflict && attempts < 100);

        return toReturn;
    }

    public float rwDistance (Point point1, Point point2) {
        float dx = point2.x - point1.x;
        float dy = point2.y - point1.y;
        // Plain Euclidean distance: points (0,0) and (3,4) give 5.
        return (float) Math.sqrt(Math.pow(dx, 2.0) + Math.pow(dy, 2.0));
    }


    public Point randomPoint (Rect withinMap) {
        // The random offsets are added to the rect's origin, so the point is placed relative to
        // withinMap and not to the world origin.
        float randomX = generator.randomFloat(withinMap.w, 2);
        float randomY = generator.randomFloat(withinMap.h, 2);
        return new Point(withinMap.x + randomX, withinMap.y + randomY);
    }


    public int getNumberFoils() {
        return numberFoils;
    }

    public int getNumberTargets() {
        return numberTargets;
    }

    public float getBallSpeed() {
        return ballSpeed;
    }

    public float getBallSize() {
        return ballSize;
    }
}
