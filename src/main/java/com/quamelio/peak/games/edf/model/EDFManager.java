/*
 * Runs one round of the meteor game: it owns the earth, the live meteors and two mines, advances
 * them each frame, resolves collisions, spawns meteors on a random timer and turns taps into armed
 * mines. Each update works in a fixed order: move everything, test mine hits then earth hits, drop
 * meteors marked for removal, maybe spawn, then check near misses. Round settings come from a
 * property-list dictionary through startRound, and the sound manager is injected separately. The
 * manager also acts as the analytics delegate, so every logged event carries the current meteor
 * count. customDataWith packages the round settings together with the pending event batch for the
 * session.
 */
package com.quamelio.peak.games.edf.model;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.game.SHRRatioObject;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.games.edf.shared.EDFMaths;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EDFManager implements EDFAnalyticsDelegate {

    private SHRRandom generator;

    //Game State
    public boolean gamePaused;
    public boolean showPopup;

    //Earth
    public EDFEarth earth;

    //Meteors
    public ArrayList<EDFMeteor> meteors;
    /**
     * Redrawn from the configured range every time spawnMeteor passes the meteor cap, even if that
     * meteor is then rejected for spacing.
     */
    private float timeBetweenMeteors;
    private float timeSinceLastMeteor;
    private int maxNumberOfMeteors;
    private float[] meteorSpeeds;
    /**
     * Number of consecutive spawned meteors not headed to earth; reset when one is headed there,
     * or when the limit forces an aimed meteor.
     */
    private int missedMeteors;
    private int maxMissedMeteors;
    /**
     * x of the last meteor actually added, used to keep successive spawns apart.
     */
    private float lastXSpawn;

    //Mines
    public ArrayList<EDFMine> mines;
    private float minMineScore;
    private float maxMineScore;
    private float mineLifetime;
    private float mineInitialScale;

    //Meteor type settings
    private SHRRatioObject meteorTypeRatio;

    //Frequency settings
    private float meteorSpawingFrequencyMin;
    private float meteorSpawingFrequencyMax;

    //Analytics
    private EDFAnalytics analyticsManager;

    //Sound
    private EDFSoundManager soundManager;

    /**
     * Keys read from the round configuration dictionary in setupConfigValuesWith.
     */
    final String kEDFMaxMineScore = "maxMineScore";
    final String kEDFMinMineScore = "minMineScore";
    final String kEDFMeteorSpawingFrequency = "meteorSpawningRange";
    final String kEDFMeteorType = "meteorType";
    final String kEDFMaxNumberOfMeteors = "maxNumberOfMeteors";
    final String kEDFMineLifetime = "mineLifetime";
    final String kEDFMineInitialScale = "mineInitialScale";
    final String kEDFShowPopup = "showPopup";
    final String kEDFMaxMissedMeteors = "maxMissedMeteors";

    public EDFManager()
    {
        this.missedMeteors = 0;
        this.lastXSpawn = 0;
        this.analyticsManager = new EDFAnalytics();
        // The delegate has to be in place before any meteor is spawned, since logging a spawn asks
        // it for the meteor count.
        analyticsManager.delegate = this;
        // Setup earth
        earth = new EDFEarth();
        // Setup meteor array
        meteors = new ArrayList<EDFMeteor>();
        // Setup mines
        this.setupMines();
        // Setup generator
        generator = new SHRDefaultRandom();
        // Set Speeds
        meteorSpeeds = EDFContants.kEDFArrayOfSpeeds;
        // First Spawn
        this.spawnMeteor();
    }

    public void update(float delta)
    {
        // update earth
        earth.update(delta);
        // update meteors
        for (EDFMeteor meteor:meteors) {
            meteor.update(delta);
        }
        // update mines
        for (EDFMine mine:mines) {
            mine.update(delta);
            // Each mine found in the WentUnused state after its update is logged as wasted on this
            // pass.
            if (mine.state == EDFMine.EDFMineState.EDFMineStateWentUnused) {
                analyticsManager.mineWasted(mine);
            }
        }
        // Check for mine collisions
        this.checkMineCollisions();
        // Check for earth collisions
        this.checkEarthCollisions();
        // Remove removables
        this.checkRemovables();
        // Spawn meteors
        this.checkForNewMeteors(delta);
        // check for near misses
        this.checkNearMisses();
    }

    /**
     * Taps while paused, or while no mine is idle, are ignored. Otherwise the first idle mine in
     * list order is placed on a ring just inside the atmosphere, in the direction of the tap.
     */
    public void tapIn(Point position)
    {
        // 1. Game should not be paused
        if (!this.gamePaused) {

            // 2. Is there an available mine to deploy?
            ArrayList<EDFMine> idleMines = new ArrayList<EDFMine>();
            for(EDFMine mine : mines)
            {
                if (mine.state == EDFMine.EDFMineState.EDFMineStateIdle)
                {
                    idleMines.add(mine);
                }
            }

            if (idleMines.size() == 0)
            {
                return;
            }

            // 3. Get the angle at which the mine should be placed
            float angle = EDFMaths.getAngleFromPointToPoint(earth.position, position);
            // The ring is the atmosphere ellipse shrunk by 0.9, i.e. 1.08 times the earth's visual
            // radii; a visual radius of 60 gives 64.8.
            float atmosphereRadiusX = earth.visualRadiusX * EDFContants.kEDFAtmosphereScale * 0.9f;
            float atmosphereRadiusY = earth.visualRadiusY * EDFContants.kEDFAtmosphereScale * 0.9f;
            // 4. Find the point in the ellipse (get the intersection between the finger and the ellipse)
            Point atmospherePoint = EDFMaths.getTangentPointWithAngleInEllipse(angle, atmosphereRadiusX, atmosphereRadiusY, earth.position);
            // The y of the ellipse point is negated, and the angle below is taken from this
            // negated point, so it matches where the mine actually sits.
            atmospherePoint = new Point(atmospherePoint.x, -atmospherePoint.y);
            // 5. Place the first idle mine there
            EDFMine mine;
            mine = idleMines.get(0);
            // a. Position
            mine.position = atmospherePoint;

            // 6. Configure mine with mine state
            // a. The angle to draw score. Light degree for rotation.
            angle = EDFMaths.getAngleFromPointToPoint(earth.position, atmospherePoint);
            // b. Send arm mine command. Score will be calculated here.

            mine.armMineWith(mineLifetime, mineInitialScale, minMineScore, maxMineScore, angle);
            analyticsManager.minePlaced(mine);
        }
    }

    public void startRound(NSDictionary config)
    {
        this.setupConfigValuesWith(config);
    }

    /**
     * extra must be the mine that destroyed a meteor or the meteor that hit the earth; anything
     * that is not an EDFMine is cast to EDFMeteor. Either branch drains the analytics batch, so
     * each logged event is reported once.
     */
    public SHRGameSessionCustomData customDataWith(Long timeElapsedInGame, EDFObject extra) {

        SHRGameSessionCustomData gameSessionCustomData = new SHRGameSessionCustomData();
        gameSessionCustomData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);

        // User problem
        Map<String, Object> problem = new HashMap<String, Object>();
        problem.put("TTA", timeElapsedInGame);
        problem.put("maxS", maxMineScore);
        problem.put("minS", minMineScore);
        problem.put("MFMax", meteorSpawingFrequencyMin);
        problem.put("MFMin", meteorSpawingFrequencyMax);
        problem.put("maxM", maxNumberOfMeteors);
        problem.put("ML", mineLifetime);
        problem.put("MIS", mineInitialScale);
        gameSessionCustomData.setProblem(problem);

        // extra value will contain data regarding last event.
        if (extra instanceof EDFMine) {
            EDFMine mine = (EDFMine) extra;
            // The mine's time lived is sent with three decimals: 2.34567 becomes "2.346".
            gameSessionCustomData.setCustomAnalytics(analyticsManager.getAnalyticsForMineDestroyed(mine.meteorInCollision, String.format(Locale.ENGLISH, "%.3f", mine.mineTimeLived)));
            gameSessionCustomData.setCustomScore(mine.getScore());
        } else {
            EDFMeteor meteor = (EDFMeteor)extra;
            gameSessionCustomData.setCustomAnalytics(analyticsManager.getAnalyticsForMeteorHitEarth(meteor));
        }

        return gameSessionCustomData;
    }

    // AnalyticsDelegate
    @Override
    public int meteorsOnScreen() {
        // Counts every meteor in the list, including crashed or out-of-screen ones, until
        // checkRemovables drops those in the Remove state.
        return meteors.size();
    }

    /**
     * Passes the manager on to both mines as well; it must be set before update meets a mine hit
     * or a near miss, since those call it directly.
     */
    public void setSoundManager(EDFSoundManager manager) {
        soundManager = manager;
        for (EDFMine mine : mines) {
            mine.soundManager = manager;
        }
    }

    // Private methods

    private void setupMines()
    {
        // Exactly two mines are created, so at most two can be deployed at once.
        mines = new ArrayList<EDFMine>();
        // a. number of mines allowed
        EDFMine mine = new EDFMine();
        mines.add(mine);
        mine = new EDFMine();
        mines.add(mine);
    }

    private void checkMineCollisions() {
        for (EDFMeteor meteor:meteors) {
            for (EDFMine mine: mines) {
                // Idle mines are not in play, and only travelling meteors can crash. Once a meteor
                // crashes its state changes, so the second mine cannot also claim it.
                if (mine.state != EDFMine.EDFMineState.EDFMineStateIdle) {
                    if (meteor.isCollidingWith(mine)) {
                        if (meteor.state == EDFMeteor.EDFMeteorState.EDFMeteorStateTravelling) {
                            mine.crashWithMeteor(meteor);
                            meteor.crashWithMine();
                            soundManager.playMineHitSound();
                        }
                    }
                }
            }
        }
    }

    private void checkEarthCollisions() {
        for (EDFMeteor meteor:meteors) {
            if (earth.isCollidingWith(meteor)) {
                // Only travelling meteors crash into the earth; meteors in any other state pass
                // this check unchanged.
                if (meteor.state == EDFMeteor.EDFMeteorState.EDFMeteorStateTravelling) {
                    meteor.crashWithEarth();
                }
            }
        }
    }

    private void checkForNewMeteors(float delta)
    {
        timeSinceLastMeteor = timeSinceLastMeteor + delta;
        // The counter is reset only when a meteor is actually added, so a blocked spawn is retried
        // every frame until it succeeds.
        if (timeSinceLastMeteor > timeBetweenMeteors) {
            this.spawnMeteor();
        }
    }

    private void spawnMeteor()
    {
        // Check that there are not too many meteors on screen
        if (meteors.size() < maxNumberOfMeteors) {
            // a. time between meteors
            timeBetweenMeteors = generator.randomFloat(meteorSpawingFrequencyMin, meteorSpawingFrequencyMax, 2);
            // b. meteor type
            int meteorType = meteorTypeRatio.returnRandomValue();
            // The ratio draw doubles as type and speed index: 0 means good, any other value bad.
            EDFMeteor.EDFMeteorType type = (meteorType == 0) ? EDFMeteor.EDFMeteorType.EDFMeteorTypeGood : EDFMeteor.EDFMeteorType.EDFMeteorTypeBad;
            // Speed is the table entry scaled by 0.1; a draw of 1 gives 1.0 * 0.1 = 0.1.
            EDFMeteor meteor = new EDFMeteor(meteorSpeeds[meteorType] * 0.1f, type);

            // The miss streak is updated before the spacing test, so a meteor rejected below still
            // counts toward it.
            if (!meteor.headedToEarth) {
                missedMeteors++;
            } else {
                missedMeteors = 0;
            }

            // Too many misses in a row: aim this one straight at the earth
            if (missedMeteors >= this.maxMissedMeteors) {
                // Variation 0 re-aims the meteor from its spawn point straight at the centre and
                // sets headedToEarth.
                meteor.addAngleVariation(0);
                missedMeteors = 0;
            }

            // Spawns closer than kEDFMinSpawnDistance in x to the previous one are discarded: with
            // the last meteor at 0.30, a new x of 0.33 is dropped and 0.36 is kept.
            if (Math.abs(meteor.position.x - lastXSpawn) > EDFContants.kEDFMinSpawnDistance) {
                meteors.add(meteor);
                analyticsManager.meteorSpawn(meteor);
                lastXSpawn = meteor.position.x;
                timeSinceLastMeteor = 0;
            }
        }
    }

    /**
     * Tracks each meteor's closest approach: while the distance shrinks it is stored. The first
     * frame it grows marks a fly-by, and the near-miss sound plays only if that distance is still
     * under kEDFMaxNearMissDistance.
     */
    private void checkNearMisses() {
        for (EDFMeteor meteor : meteors) {
            if (!meteor.didFlyBy) {
                float newDistance = EDFMaths.getFastDistanceBetween(meteor.position, earth.position);
                if (newDistance > meteor.lastDistanceToEarth) {
                    meteor.didFlyBy = true;
                    if (newDistance < EDFContants.kEDFMaxNearMissDistance) {
                        soundManager.playNearMissSound();
                    }
                } else {
                    meteor.lastDistanceToEarth = newDistance;
                }
            }
        }
    }

    private void checkRemovables() {
        // Builds a new list instead of removing in place, so the list being iterated is never
        // modified; meteors in any state other than Remove stay.
        ArrayList<EDFMeteor> filteredMeteors = new ArrayList<EDFMeteor>();
        for (EDFMeteor meteor:meteors) {
            if (meteor.state != EDFMeteor.EDFMeteorState.EDFMeteorStateRemove) {
                filteredMeteors.add(meteor);
            }
        }

        meteors = filteredMeteors;
    }

    private void setupConfigValuesWith(NSDictionary dict)
    {
        // 1. Score
        // a. maxscore
        maxMineScore = SHRPropertyListParser.doubleFromDictionary(dict, kEDFMaxMineScore).floatValue();
        // b. minscore
        minMineScore = SHRPropertyListParser.doubleFromDictionary(dict, kEDFMinMineScore).floatValue();
        // 2. Meteors
        // a. meteor spawning range, given as "min-max"
        String meteorSpawnigRate = SHRPropertyListParser.stringFromDictionary(dict, kEDFMeteorSpawingFrequency);
        // The range must be written as "min-max", e.g. "1.5-3.0" gives min 1.5 and max 3.0; a
        // value without a dash leaves no second element, and get(1) throws.
        List<String> stringValues = Arrays.asList(meteorSpawnigRate.split("-"));
        meteorSpawingFrequencyMin = Float.parseFloat(stringValues.get(0));
        meteorSpawingFrequencyMax = Float.parseFloat(stringValues.get(1));
        // b. meteor types: ratio of good and bad ones
        String meteorType = SHRPropertyListParser.stringFromDictionary(dict, kEDFMeteorType);
        // The raw ratio string goes to SHRRatioObject, whose draws pick the meteor type in
        // spawnMeteor.
        meteorTypeRatio = new SHRRatioObject(meteorType);
        // c. number of meteors on screen
        maxNumberOfMeteors = SHRPropertyListParser.intFromDictionary(dict, kEDFMaxNumberOfMeteors);

        // 3. Mine
        // a. mine lifetime: what the mine is armed state will last
        mineLifetime = SHRPropertyListParser.doubleFromDictionary(dict, kEDFMineLifetime).floatValue();
        // b. mine initial Scale
        this.mineInitialScale = SHRPropertyListParser.doubleFromDictionary(dict, kEDFMineInitialScale).floatValue();
        this.maxMissedMeteors = SHRPropertyListParser.intFromDictionary(dict, kEDFMaxMissedMeteors);
        this.showPopup = SHRPropertyListParser.booleanFromDictionary(dict, kEDFShowPopup, false);
    }
}
