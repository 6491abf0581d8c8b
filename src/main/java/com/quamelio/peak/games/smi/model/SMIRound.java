/*
 * Builds and scores one round. The parsed config supplies the grid size, a face-type ratio and a
 * cap on smiles, and generateGrid fills a column-major grid, keeping the faces that still need
 * tapping in tappableFaces. Each face reports its tap back here. The round logs the cell and
 * elapsed time, tells its observer whether the tap was right, and signals roundFinished once every
 * tappable face is tapped. customData then packs the result, the grid and the taps for the
 * session.
 */
package com.quamelio.peak.games.smi.model;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.game.SHRRatioObject;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMIRound implements SMIFaceObserver {

    SMIRoundObserver roundObserver;
    private int gridLength;
    private int gridHeight;
    private int maxSmiles;
    private List<List<SMIFace>> grid;
    private List<SMIFace> tappableFaces;

    /**
     * Each entry maps "x" and "y" to the tapped column and row, and "TS" to milliseconds since the
     * round began.
     */
    private List<Map> taps;
    private long roundStartTimestamp;

    private SHRRatioObject faceTypeRatio;
    private SMIFaceLoader faceLoader;

    public SMIRound(SHRBaseAssetManager _assetManager, NSDictionary _config) {
        SMIRoundParser configRound = new SMIRoundParser(_config);

        roundStartTimestamp = TimeUtils.currentTimeMillis();
        taps = new ArrayList<>();

        faceTypeRatio = configRound.getRatioObject();
        gridLength = configRound.getLength();
        gridHeight = configRound.getHeight();
        maxSmiles = configRound.maxSmiles();
        faceLoader = new SMIFaceLoader(_assetManager);

        generateGrid();
    }

    public int getGridHeight() {
        return gridHeight;
    }

    public int getGridLength() {
        return gridLength;
    }

    public SMIFace faceAt(Integer _x, Integer _y) {
        // The grid is column-first: _x is the column (0 to gridLength-1) and _y is the row.
        return grid.get(_x).get(_y);
    }

    public boolean success() {
        for (int i = 0; i < grid.size(); i++) {
            for (int j = 0; j < grid.get(i).size(); j++) {
                SMIFace f = grid.get(i).get(j);
                // Only a tapped non-smile fails the round. Untapped faces of any type leave it a
                // success.
                if (f.isTapped() && !f.correct()) {
                    return false;
                }
            }
        }
        return true;
    }

    private void generateGrid() {
        // Collects the faces that are not final. Nothing is tapped yet, so these are exactly the
        // smiles.
        List<SMIFace> finalFaces = new ArrayList<>();
        List<List<SMIFace>> listOfColumns = new ArrayList<List<SMIFace>>();
        for (int i = 0; i < gridLength; i++) {
            List<SMIFace> faceList = new ArrayList<>();
            for (int j = 0; j < gridHeight; j++) {
                SMIFace smiFace = new SMIFace(faceTypeRatio.returnRandomValue(), faceLoader);
                // After maxSmiles smiles have been placed, faces are redrawn until they are not
                // smiles, which enforces the cap.
                if (finalFaces.size() >= maxSmiles) {
                    while (smiFace.correct()) {
                        smiFace = new SMIFace(faceTypeRatio.returnRandomValue(), faceLoader);
                    }
                } else if (i == gridLength - 1 && j == gridHeight - 1 && finalFaces.size() == 0) {
                    while (smiFace.isFinal()) {
                        smiFace = new SMIFace(faceTypeRatio.returnRandomValue(), faceLoader);
                    }
                }

                // Every face gets this observer, including non-smiles, so wrong taps also reach
                // faceTapped.
                smiFace.registerObserver(this);
                faceList.add(smiFace);
                if (!smiFace.isFinal()) {
                    finalFaces.add(smiFace);
                }
            }
            listOfColumns.add(faceList);
        }
        grid = listOfColumns;
        tappableFaces = finalFaces;

    }

    public boolean isRoundFinished() {
        // Only smiles are checked, so taps on non-smiles never end the round. An empty list counts
        // as finished.
        for (SMIFace tappable : tappableFaces) {
            if (!tappable.isTapped()) {
                return false;
            }
        }
        return true;
    }

    public void registerObserver(SMIRoundObserver _roundObserver) {
        roundObserver = _roundObserver;
    }

    //region -----SMIFaceObserver-----
    @Override
    public void faceTapped(SMIFace _face) {
        // The tap is logged first, so the customData built inside the observer's roundFinished
        // already includes it.
        addTapToAnalytics(_face);
        roundObserver.tapedFace(_face.correct());
        if (isRoundFinished()) {
            roundObserver.roundFinished();
        }
    }
    //endregion


    private void addTapToAnalytics(SMIFace _face) {
        // Finds the face by identity. The inner break leaves only the row loop, so the outer check
        // stops the column loop. A face that is not found adds no entry.
        int i = -1;
        int j = -1;
        for (int x = 0; x < grid.size(); x++) {
            for (int y = 0; y < grid.get(x).size(); y++) {
                if (_face == grid.get(x).get(y)) {
                    i = x;
                    j = y;
                    break;
                }
            }

            if (i != -1) {
                break;
            }
        }

        if (i != -1) {
            Map tap = new HashMap();
            tap.put("x", i);
            tap.put("y", j);
            tap.put("TS", currentTimestamp());

            taps.add(tap);
        }
    }

    private long currentTimestamp() {
        return TimeUtils.currentTimeMillis() - roundStartTimestamp;
    }

    public SHRGameSessionCustomData customData() {
        SHRGameSessionCustomData ocustomData = new SHRGameSessionCustomData();
        // The stat is 1 when no wrong face was tapped and 0 otherwise.
        int foutStat = success() ? 1 : 0;
        ocustomData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
        ocustomData.setStat(foutStat);

        Map problem = new HashMap();
        problem.put("minTypeSmile", SMIFace.kSMIMinSmile);
        // The grid size is written columns by rows, for example "4x3".
        problem.put("gridSize", gridLength + "x" + gridHeight);
        problem.put("faces", getFacesForAnalytics());

        Map<String, Object> tapsdic = new HashMap<String, Object>();
        tapsdic.put("taps", taps);

        ocustomData.setProblem(problem);
        ocustomData.setCustomAnalytics(tapsdic);

        return ocustomData;
    }

    private Map getFacesForAnalytics() {
        // types and imageIDs are parallel lists in the same column-major order as the grid.
        List types = new ArrayList();
        List imageIDs = new ArrayList();
        for (List<SMIFace> column : grid) {
            for (SMIFace face : column) {
                types.add(face.getType());
                imageIDs.add(face.getImageNumber());
            }
        }
        Map facesDictionary = new HashMap();
        facesDictionary.put("types", types);
        facesDictionary.put("imageIDs", imageIDs);
        return facesDictionary;
    }


}
