/*
 * Draws a sliding-tile board and lets the player drag one movable piece at a time into a
 * neighbouring empty cell. On touch down the hit piece is picked and computePossibleDestination
 * sets clamp bounds from its empty neighbours. Drags then move it along one axis, chosen after
 * about 10 units of travel, and snap it one cell over once it passes 20 dp. snapPiece swaps the
 * piece with the empty cell in the problem's current grid, tells the game node, and calls endGame
 * when testGrid succeeds. The listener and helpers share pieceTouched, the start and previous
 * locations, the bounds and the directionDecided and finished flags.
 */
package com.quamelio.peak.games.sli.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.sli.asset.SLIAssetManager;
import com.quamelio.peak.games.sli.model.SLIPiece;
import com.quamelio.peak.games.sli.model.SLIPieceDirection;
import com.quamelio.peak.games.sli.model.SLIPieceType;
import com.quamelio.peak.games.sli.model.SLIProblem;

/**
 * Pieces are added as child actors, so scene2d hit-testing in touchDown returns them directly; the
 * board's own draw only adds the background beneath them.
 */
public class SLIBoardNode extends Group {
    private static final String TAG = "SLIBoardNode";
    private TextureRegion boardBackground;
    /**
     * Touch-down point in board coordinates. While no axis is chosen, movePiece measures total
     * travel from it.
     */
    private float firstPointX;
    private float firstPointY;
    /**
     * Last pointer position that moved the piece; each drag adds the difference from it to the
     * piece position.
     */
    private float prevLocationX;
    private float prevLocationY;
    /**
     * Position of the touched piece at touch down, which is its cell origin; the snap logic
     * compares against it and the empty piece is moved here after a swap.
     */
    private float startLocationX;
    private float startLocationY;

    /**
     * Clamp range for the touched piece. Each bound is the empty neighbour's coordinate or the
     * piece's own, and movePiece collapses one axis to the start location once a direction is
     * chosen.
     */
    private float xmax;
    private float xmin;
    private float ymax;
    private float ymin;

    /**
     * Piece currently being dragged; null when no drag is active, which also blocks new touches in
     * touchDown.
     */
    private SLIPiece pieceTouched;
    private SLIGameNode gameNode;
    private SLIProblem problem;

    private Sound touchDragSound;
    private Sound touchUpSound;

    /**
     * Set once the drag axis is chosen. It is reset on every touch down and every snap, so each
     * gesture picks its own axis.
     */
    private boolean directionDecided = false;
    /**
     * Once true, all touch handling is ignored and the snap animation leaves user interaction
     * disabled.
     */
    private boolean finished;

    public SLIBoardNode(SLIGameNode gameNode, SLIProblem problem, float width, float height) {
        super();

        this.gameNode = gameNode;
        this.problem = problem;
        this.finished = false;

        SLIAssetManager assetManager = (SLIAssetManager) gameNode.getAssetManager();
        TextureAtlas atlas = gameNode.getAssetManager().get(assetManager.getAtlasPath("SLIAssets/SLIAssets"), TextureAtlas.class);
        // The background is picked by the number of rows in the initial grid; only the 3 to 6
        // sizes have a region here.
        switch (this.problem.getInitialPieces().length) {
            case 6:
                this.boardBackground = atlas.findRegion("SLIGridBackground6x6");
                break;
            case 5:
                this.boardBackground = atlas.findRegion("SLIGridBackground5x5");
                break;
            case 4:
                this.boardBackground = atlas.findRegion("SLIGridBackground4x4");
                break;
            case 3:
                this.boardBackground = atlas.findRegion("SLIGridBackground3x3");
                break;
        }

        // Size must be set before setUpPieces, which divides the width and height into cells.
        setSize(width, height);
        setOrigin(getWidth() / 2, getHeight() / 2);

        loadSounds();

        setUpPieces();

        // Returning true from touchDown makes scene2d route the following drag and up events for
        // that pointer to this listener.
        this.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // only one piece at a time, first pointer only, and not after the game ended
                if ((pieceTouched != null) ||
                        pointer > 0 ||
                        finished) {
                    return false;
                }

                // A new gesture starts undecided even if an earlier drag ended without a snap.
                directionDecided = false;

                // hit with touchable=true returns the deepest touchable actor under the point, so
                // a miss on the pieces yields the board or another child and is rejected below.
                Actor actor = SLIBoardNode.this.hit(x, y, true);
                if (actor instanceof SLIPiece) {
                    pieceTouched = (SLIPiece)actor;

                    PeakLog.debug(TAG, null, "Started touching piece " + pieceTouched.getColumn() + " / " + pieceTouched.getRow() + " / " + pieceTouched.getType().name());

                    // Empty cells, immovable blocks and the path's initial and final pieces cannot
                    // be dragged.
                    if (pieceTouched.getType() == SLIPieceType.SLIPieceTypeEmpty ||
                            pieceTouched.getType() == SLIPieceType.SLIPieceTypeImmovable ||
                            pieceTouched.isInitial() ||
                            pieceTouched.isFinal()) {
                        pieceTouched = null;
                    } else {
                        prevLocationX = x;
                        prevLocationY = y;

                        firstPointX = prevLocationX;
                        firstPointY = prevLocationY;

                        // Recorded before computePossibleDestination, which reads the piece
                        // position to set the fallback bounds.
                        startLocationX = pieceTouched.getX();
                        startLocationY = pieceTouched.getY();

                        computePossibleDestination();
                    }
                } else {
                    pieceTouched = null;
                }

                return pieceTouched != null;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (pointer <= 0 && pieceTouched != null && !finished) {
                    // The snap check runs on the position from the previous drag, before this drag
                    // moves the piece. If it snaps, pieceTouched becomes null and movePiece
                    // returns at once.
                    checkIfShouldSnapPiece();
                    movePiece(x, y);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer <= 0 && !finished && pieceTouched != null) {
                    // A null target lets snapPiece settle the piece at the nearer of its bounds.
                    snapPiece(null);
                    pieceTouched = null;
                }
            }
        });
    }

    /**
     * AssetManager.get throws if these sounds were not loaded into the scene's asset manager
     * before the board is built.
     */
    private void loadSounds() {
        touchDragSound = this.gameNode.getGameScene().getAssetManager().get("audio/sfx_slider_slide.wav", Sound.class);
        touchUpSound = this.gameNode.getGameScene().getAssetManager().get("audio/sfx_slider_release.wav", Sound.class);
    }

    /**
     * Each bound moves to a neighbour's coordinate only when that neighbour is empty. For example,
     * a piece at x 100 with an empty cell at x 160 on its right and a block on its left gets xmin
     * 100 and xmax 160.
     */
    private void computePossibleDestination() {
        if (pieceTouched == null) {
            return;
        }

        SLIPiece nextPiece = getNextAfterPiece(SLIPieceDirection.SLIPieceDirectionRight);
        if (nextPiece != null) {
            PeakLog.debug(TAG, null, "next piece to right: " + nextPiece.getX() + "/" + nextPiece.getY() + " / type: " + nextPiece.getType().name());
        } else {
            PeakLog.debug(TAG, null, "next piece to right is null");
        }

        if (nextPiece != null && nextPiece.getType() == SLIPieceType.SLIPieceTypeEmpty) {
            xmax = nextPiece.getX();
        } else {
            xmax = pieceTouched.getX();
        }

        nextPiece = getNextAfterPiece(SLIPieceDirection.SLIPieceDirectionLeft);
        if (nextPiece != null) {
            PeakLog.debug(TAG, null, "next piece to left: " + nextPiece.getX() + "/" + nextPiece.getY() + " / type: " + nextPiece.getType().name());
        } else {
            PeakLog.debug(TAG, null, "next piece to left is null");
        }

        if (nextPiece != null && nextPiece.getType() == SLIPieceType.SLIPieceTypeEmpty) {
            xmin = nextPiece.getX();
        } else {
            xmin = pieceTouched.getX();
        }

        nextPiece = getNextAfterPiece(SLIPieceDirection.SLIPieceDirectionUp);
        if (nextPiece != null) {
            PeakLog.debug(TAG, null, "next piece to up: " + nextPiece.getX() + "/" + nextPiece.getY() + " / type: " + nextPiece.getType().name());
        } else {
            PeakLog.debug(TAG, null, "next piece to up is null");
        }

        if (nextPiece != null && nextPiece.getType() == SLIPieceType.SLIPieceTypeEmpty) {
            ymax = nextPiece.getY();
        } else {
            ymax = pieceTouched.getY();
        }

        nextPiece = getNextAfterPiece(SLIPieceDirection.SLIPieceDirectionDown);
        if (nextPiece != null) {
            PeakLog.debug(TAG, null, "next piece to down: " + nextPiece.getX() + "/" + nextPiece.getY() + " / type: " + nextPiece.getType().name());
        } else {
            PeakLog.debug(TAG, null, "next piece to down is null");
        }

        if (nextPiece != null && nextPiece.getType() == SLIPieceType.SLIPieceTypeEmpty) {
            ymin = nextPiece.getY();
        } else {
            ymin = pieceTouched.getY();
        }

        PeakLog.debug(TAG, null, "xmin/xmax: " + xmin + "/" + xmax + " - ymin/ymax: " + ymin + "/" + ymax);
    }

    /**
     * Grid is indexed [row][column]. Up means row minus one, which setUpPieces places higher on
     * screen, so the up neighbour gives ymax.
     */
    private SLIPiece getNextAfterPiece(SLIPieceDirection direction) {
        switch (direction) {
            case SLIPieceDirectionRight:
                // The column count is read from the last row, which treats the grid as
                // rectangular.
                if (problem.getCurrentPieces()[problem.getCurrentPieces().length-1].length > pieceTouched.getColumn()+1) {
                    return problem.getCurrentPieces()[pieceTouched.getRow()][pieceTouched.getColumn()+1];
                }
                break;
            case SLIPieceDirectionLeft:
                if (pieceTouched.getColumn() > 0) {
                    return problem.getCurrentPieces()[pieceTouched.getRow()][pieceTouched.getColumn()-1];
                }
                break;
            case SLIPieceDirectionUp:
                if (pieceTouched.getRow() > 0) {
                    return problem.getCurrentPieces()[pieceTouched.getRow()-1][pieceTouched.getColumn()];
                }
                break;
            case SLIPieceDirectionDown:
                if (problem.getCurrentPieces().length > pieceTouched.getRow()+1) {
                    return problem.getCurrentPieces()[pieceTouched.getRow()+1][pieceTouched.getColumn()];
                }
                break;
        }

        return null;
    }

    /**
     * Travel beyond 20 dp from the start cell animates the piece a whole cell width or height
     * over. When both axes exceed it, the vertical target replaces the horizontal one.
     */
    private void checkIfShouldSnapPiece() {
        boolean shouldSnap = false;
        Point snapDestination = null;

        float diff = pieceTouched.getX() - startLocationX;
        PeakLog.debug(TAG, null, "in checksnap - diff x: " + diff);
        if (diff > DPUtil.dp2px(20)) {
            PeakLog.debug(TAG, null, "diff x > 20");
            shouldSnap = true;
            snapDestination = new Point(startLocationX + pieceTouched.getWidth(), startLocationY);
        } else if (diff < DPUtil.dp2px(-20)) {
            PeakLog.debug(TAG, null, "diff x < -20");
            shouldSnap = true;
            snapDestination = new Point(startLocationX - pieceTouched.getWidth(), startLocationY);
        }

        diff = pieceTouched.getY() - startLocationY;
        PeakLog.debug(TAG, null, "in checksnap - diff y: " + diff);
        if (diff > DPUtil.dp2px(20)) {
            PeakLog.debug(TAG, null, "diff y > 20");
            shouldSnap = true;
            snapDestination = new Point(startLocationX, startLocationY + pieceTouched.getHeight());
        } else if (diff < DPUtil.dp2px(-20)) {
            PeakLog.debug(TAG, null, "diff y < -20");
            shouldSnap = true;
            snapDestination = new Point(startLocationX, startLocationY - pieceTouched.getHeight());
        }

        if (shouldSnap) {
            snapPiece(snapDestination);
        }
    }

    /**
     * Ends a drag. It picks a destination, then updates the grid when a matching empty neighbour
     * exists, otherwise puts the piece back, and finally clears the gesture state and tests for a
     * solution.
     */
    private void snapPiece(Point point) {
        synchronized (this) {
            directionDecided = false;

            // A piece that never left its cell needs no swap and no grid test.
            if (pieceTouched.getX() == startLocationX &&
                    pieceTouched.getY() == startLocationY) {
                pieceTouched = null;
                return;
            }

            // A piece still running its snap animation is left alone; pieceTouched stays set in
            // this case.
            if (pieceTouched.getActions().size > 0) {
                return;
            }

            // piece could have 2 directions where to move them...so decide for one...
            Point dest;

            // On release, with no target given, the piece goes to whichever bound is nearer. For
            // example, with xmin 100, xmax 160 and x 140, 40 is not less than 20, so it lands at
            // 160.
            if (point == null) {
                // Equal x bounds mean only vertical travel is possible, either because a vertical
                // drag collapsed them or because no horizontal neighbour is empty.
                if (xmax == xmin) {
                    if (pieceTouched.getY() - ymin < ymax - pieceTouched.getY()) {
                        dest = new Point(xmin, ymin);
                    } else {
                        dest = new Point(xmin, ymax);
                    }
                } else {
                    if (pieceTouched.getX() - xmin < xmax - pieceTouched.getX()) {
                        dest = new Point(xmin, ymin);
                    } else {
                        dest = new Point(xmax, ymin);
                    }
                }

                // snap to grid
                pieceTouched.setPosition(dest.x, dest.y);
            } else {
                // Copied into a fresh Point so the lambdas below capture a final local.
                dest = new Point(point.x, point.y);

                // Input is disabled for the 0.05 s move so no new touch starts mid-animation. It
                // stays off if the round has finished. The slide and release sounds play after
                // the move.
                pieceTouched.addAction(
                        Actions.sequence(
                                Actions.run(() -> gameNode.getGameScene().disableUserInteraction()),
                                Actions.moveTo(dest.x, dest.y, 0.05f, Interpolation.elastic),
                                Actions.run(() -> {
                                    if (!finished) {
                                        gameNode.getGameScene().enableUserInteraction();
                                    }
                                }),
                                Actions.sequence(
                                        Actions.run(() -> SHRBaseGameScene.playSound(touchDragSound)),
                                        Actions.delay(0.05f),
                                        Actions.run(() -> SHRBaseGameScene.playSound(touchUpSound))
                                )
                        ));
            }

            // A destination away from the start means the piece crossed into a neighbour, so the
            // empty cell it moved into must be found in the grid.
            if (startLocationX != dest.x ||
                    startLocationY != dest.y) {
                PeakLog.debug(TAG, null, "start location != final point");
                // we need to find the element that was before to swap with it...
                SLIPiece before = null;

                for (SLIPiece[] column : problem.getCurrentPieces()) {
                    for (SLIPiece piece : column) {
                        if (piece.getType() == SLIPieceType.SLIPieceTypeEmpty) {
                            PeakLog.debug(TAG, null, "Found empty spot at: " + piece.getColumn() + "/" + piece.getRow() + " - x/y: " + piece.getX() + "/" + piece.getY());
                            // The empty cell must sit next to the piece on the moved axis and on
                            // the side of travel. For example, an empty cell one row above (row
                            // index one less) counts only when dest.y is above startLocationY.
                            if ((xmax == xmin &&
                                    (((piece.getRow()+1) == pieceTouched.getRow() && dest.y > startLocationY) ||
                                            ((piece.getRow() - 1) == pieceTouched.getRow() && dest.y < startLocationY)) &&
                                    piece.getColumn() == pieceTouched.getColumn()) ||
                                    (ymax == ymin && (((piece.getColumn()+1) == pieceTouched.getColumn() && dest.x < startLocationX) || ((piece.getColumn() - 1) == pieceTouched.getColumn() && dest.x > startLocationX)) && piece.getRow() == pieceTouched.getRow())) {
                                PeakLog.debug(TAG, null, "Before found!");
                                before = piece;
                            }
                        }
                    }
                }

                if (before != null) {
                    PeakLog.debug(TAG, null, "Before != null - type: " + before.getType().name() + " - x/y: " + before.getX() + "/" + before.getY());
                    int tmp = before.getRow();
                    int tmpCol = before.getColumn();

                    int pieceTmp = pieceTouched.getRow();
                    int pieceTmpCol = pieceTouched.getColumn();

                    // The grid entries and the pieces' own row and column are swapped together so
                    // later neighbour lookups and testGrid see the new layout.
                    problem.getCurrentPieces()[tmp][tmpCol] = pieceTouched;
                    problem.getCurrentPieces()[pieceTmp][pieceTmpCol] = before;

                    pieceTouched.setRow(tmp);
                    pieceTouched.setColumn(tmpCol);

                    before.setRow(pieceTmp);
                    before.setColumn(pieceTmpCol);

                    // The empty piece takes the vacated cell at once, while the touched piece may
                    // still be animating toward dest.
                    before.setPosition(startLocationX, startLocationY);

                    PeakLog.debug(TAG, null, "Before (after position update) - type: " + before.getType().name() + " - x/y: " + before.getX() + "/" + before.getY());
                    // Called only when a swap happened, not on a move that returned to the start.
                    gameNode.pieceMoved();
                } else {
                    // No matching empty cell was found, so the piece returns to its start and the
                    // grid is unchanged.
                    pieceTouched.setPosition(startLocationX, startLocationY);
                }
            }

            pieceTouched = null;

            // The -1 values reset the drag state; the next touch down overwrites them before any
            // use.
            prevLocationX = -1;
            prevLocationY = -1;

            startLocationX = -1;
            startLocationY = -1;

            if (problem.testGrid()) {
                endGame();
            }
        }
    }

    /**
     * Runs at most once per round thanks to the finished guard. It locks input, stops the timer
     * and plays the path animation before finishing the round.
     */
    private void endGame() {
        if (finished) {
            return;
        }
        finished = true;
        gameNode.getGameScene().disableUserInteraction();
        gameNode.stopTimer();

        int pathSize = problem.getPath().size();
        // Each path cell adds 0.05 s. For example, 10 cells give a 0.5 s flash and round end,
        // while particles start every 0.03 s, the last at 0.27 s.
        float animationDuration = pathSize*0.05f;

        gameNode.flashBackgroundWhite(animationDuration);

        for (int i=0; i<pathSize; i++) {

            SLIPiece piece = problem.getCurrentPieces()[problem.getPath().get(i).getRow()][problem.getPath().get(i).getColumn()];

            final ParticleActor particleActor = new ParticleActor(gameNode.getEmitter());

            // Each path piece gets its own delayed action, so the cells light up one after another
            // along the path order.
            piece.addAction(
                    Actions.sequence(
                            Actions.delay(i*0.03f),
                            Actions.run(() -> {
                                particleActor.removeOnCompletion();
                                particleActor.setPosition(
                                        piece.getX() + piece.getWidth() / 2f,
                                        piece.getY() + piece.getHeight() / 2f
                                );
                                // A high z index keeps the particles drawn above the pieces.
                                particleActor.setZIndex(700);
                                addActor(particleActor);

                                piece.setFull(true);
                            })
                    )
            );
        }

        // Finishing waits for the whole flash so the round result follows the animation.
        addAction(
                Actions.sequence(
                        Actions.delay(animationDuration),
                        Actions.run(() -> gameNode.finishRoundWithCount(pathSize))
                )
        );
    }

    /**
     * Moves the piece by the pointer's change since the last handled drag, clamped to the bounds.
     * Nothing moves until an axis is chosen.
     */
    private void movePiece(float x, float y) {
        if (pieceTouched == null) {
            return;
        }

        float difX = x - prevLocationX;
        float difY = y - prevLocationY;

        PeakLog.debug(TAG, null, "Move piece - difX: " + difX + " / difY: " + difY);

        if (!directionDecided) {
            PeakLog.debug(TAG, null, "Direction not decided yet");
            float tmpX = x - firstPointX;
            float tmpY = y - firstPointY;

            PeakLog.debug(TAG, null, "tmpX: " + tmpX + " / tmpY: " + tmpY);

            if (tmpX < 0) {
                tmpX *= -1;
            }

            if (tmpY < 0) {
                tmpY = tmpY * -1;
            }

            // An axis is chosen only when one offset from the touch-down point passes 10 and the
            // two offsets differ. A perfect diagonal keeps waiting.
            if (tmpX != tmpY &&
                    (tmpX > 10 || tmpY > 10)) {
                directionDecided = true;

                // For example, a drag from (100,100) to (112,103) gives 12 against 3, so it is
                // horizontal and the y bounds collapse to startLocationY.
                if (tmpX > tmpY) {
                    // horizontal move
                    ymax = ymin = startLocationY;
                } else {
                    // vertical move
                    xmax = xmin = startLocationX;
                }
            }

            // direction not decided yet
            if (!directionDecided) {
                return;
            }
        }

        // prevLocation is not updated while undecided, so the first decided move applies the whole
        // travel since touch down, here 12 on x.
        float newX = Math.max(Math.min(pieceTouched.getX() + difX, xmax), xmin);
        float newY = Math.max(Math.min(pieceTouched.getY() + difY, ymax), ymin);

        PeakLog.debug(TAG, null, "newX: " + newX + " / newY: " + newY + " / old postion: "  + pieceTouched.getX() + "/" + pieceTouched.getY());
        pieceTouched.setPosition(newX, newY);

        prevLocationX = x;
        prevLocationY = y;
    }

    /**
     * Places each piece in a grid inset by 9 dp on every side. Row 0 is at the top and each later
     * row sits one piece height lower.
     */
    private void setUpPieces() {
        float offset = DPUtil.dp2px(9);

        float offsetX = offset;
        float offsetY = offset;

        // Width is divided by the number of rows and height by the length of the last row. On the
        // square boards the background switch covers, both counts equal the grid size.
        float pieceWidth = (getWidth() - offsetX * 2) / problem.getInitialPieces().length;
        float pieceHeight = (getHeight() - offsetY * 2) / problem.getInitialPieces()[problem.getInitialPieces().length-1].length;

        PeakLog.debug(TAG, null, "Board size: " + getWidth() + "/" + getHeight() + " - offset: " + offsetX + "/" + offsetY);
        PeakLog.debug(TAG, null, "Piece size: " + pieceWidth + "/" + pieceHeight);

        // Starting at 1 offsets each row by its own height, so a piece's bottom-left corner sits
        // one cell below the row's top edge.
        int currentRow = 1;

        for (SLIPiece[] row : problem.getCurrentPieces()) {
            int currentColumn = 0;

            for (SLIPiece piece : row) {
                piece.setSize(pieceWidth, pieceHeight);

                PeakLog.debug(TAG, null, "Piece " + piece.getType().name() + " w/h: " + piece.getWidth() + "/" + piece.getHeight());

                TextureAtlas.AtlasRegion img = (TextureAtlas.AtlasRegion)piece.getImageEmpty();

                String name = img == null ? null : img.name;
                String coordinates = img == null ? null : (img.getRegionX() + "/" + img.getRegionY());
                PeakLog.debug(TAG, null, "Piece is full? " + piece.isFull() + " / texture: " + name + " / coordinates: " + coordinates);

                piece.setPosition(
                        this.getX() + offsetX + currentColumn * piece.getWidth(),
                        this.getY() + getHeight() - offsetY - currentRow * piece.getHeight());

                PeakLog.debug(TAG, null, "Piece position: " + piece.getX() + "/" + piece.getY());

                addActor(piece);

                currentColumn++;
            }

            currentRow++;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The background is drawn first with the group's transform values so the child pieces
        // render on top of it.
        batch.draw(boardBackground, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

        super.draw(batch, parentAlpha);
    }

    /**
     * Lets the game node stop touch handling from outside, for example when a round ends without a
     * solution.
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
