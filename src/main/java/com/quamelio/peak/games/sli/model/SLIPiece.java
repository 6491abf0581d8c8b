/*
 * Represents one cell of a grid puzzle as a scene2d Actor. A cell holds a shape type, a current
 * flow direction, its grid coordinates and flags for the start and end goals, and it draws
 * whichever texture the asset manager picks for it. setImageNames fetches the texture again
 * whenever the direction or fill state changes, so the asset manager reads the current fields.
 * nextDirectionFromPiece, backed by the four private turn tables, decides where flow leaves this
 * piece given the direction of the piece it came from. SLIProblem chains these calls to trace a
 * route across the grid.
 */
package com.quamelio.peak.games.sli.model;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.sli.asset.SLIAssetManager;

public class SLIPiece extends Actor {

    private static final String TAG = "SLIPiece";

    /**
     * Set only by setImageNames; draw skips the piece while this is null.
     */
    private TextureRegion texture;
    private float ratioWidth, ratioHeight;

    /**
     * Grid position, assigned by SLIProblem after construction; row indexes the outer grid array
     * and column the inner one.
     */
    private int column, row;

    private SLIPieceType type;
    /**
     * Direction flow travels when it leaves this piece. It is fixed for goal pieces and recomputed
     * for other pieces by SLIProblem.testNext. It stays null for pieces built with the
     * two-argument constructor until something sets it.
     */
    private SLIPieceDirection direction;

    private SLIAssetManager assetManager;

    /**
     * Marks the start and end goal pieces; nextDirectionFromPiece returns the stored direction
     * unchanged for either.
     */
    private boolean isInitial, isFinal;
    private boolean isFull = false;

    /**
     * Builds an ordinary piece with no direction yet. The fields must be assigned before
     * setImageNames, because the asset manager reads this piece to choose its texture.
     */
    public SLIPiece(SLIAssetManager assetManager, SLIPieceType type) {
        this.assetManager = assetManager;
        this.type = type;
        this.isInitial = false;
        this.isFinal = false;

        setImageNames();
    }

    /**
     * Builds a piece with a fixed starting direction, as used for goal pieces; setDirection also
     * loads the texture once the other fields are set.
     */
    public SLIPiece(SLIAssetManager assetManager, SLIPieceType type, SLIPieceDirection direction, boolean isInitial, boolean isFinal) {

        PeakLog.debug(TAG, null, "Creating piece with type "+type.name()+" / isInitial: "+isInitial+" / isFinal: "+isFinal);

        this.assetManager = assetManager;
        this.type = type;
        this.isInitial = isInitial;
        this.isFinal = isFinal;

        setDirection(direction);
    }

    /**
     * Returns the direction flow takes when leaving this piece after arriving from sliPiece, which
     * travels in sliPiece's direction. It picks the turn table for that incoming direction and
     * looks up this piece's type. For example, flow moving Up into a BottomLeft piece leaves Left,
     * while flow moving Up into a Horizontal piece gives Invalid. Goal pieces ignore the input and
     * keep their own direction.
     */
    public SLIPieceDirection nextDirectionFromPiece(SLIPiece sliPiece){
        if (isFinal || isInitial)
            return direction;

        switch (sliPiece.direction){
            case SLIPieceDirectionUp:
                return directionUp();

            case SLIPieceDirectionDown:
                return directionDown();

            case SLIPieceDirectionLeft:
                return directionLeft();

            case SLIPieceDirectionRight:
                return directionRight();

            case SLIPieceDirectionInvalid:
            default:
                return SLIPieceDirection.SLIPieceDirectionInvalid;
        }
    }

    public SLIPieceDirection getDirection() {
        return direction;
    }

    public void setDirection(SLIPieceDirection direction){
        setDirection(direction, true);
    }

    /**
     * Passing false changes only the direction, so route tests can rewrite directions without
     * fetching textures.
     */
    public void setDirection(SLIPieceDirection direction, boolean updateImage) {
        this.direction = direction;
        if (updateImage){
            setImageNames();
        }
    }

    public SLIPieceType getType() {
        return type;
    }

    public TextureRegion getImageFull() {
        return texture;
    }

    public TextureRegion getImageEmpty() {
        return texture;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public boolean isInitial() {
        return isInitial;
    }


    public boolean isFinal() {
        return isFinal;
    }

    public boolean isFull(){
        return isFull;
    }

    /**
     * Fetches the texture again so the drawn image follows the fill state.
     */
    public void setFull(boolean full){
        this.isFull = full;
        setImageNames();
    }

    /**
     * Turn table for flow entering while moving Up: only BottomLeft, BottomRight and Vertical
     * accept it, and every other type gives Invalid.
     */
    private SLIPieceDirection directionUp(){
        switch (type){
            case SLIPieceTypeBottomLeft:
                return SLIPieceDirection.SLIPieceDirectionLeft;

            case SLIPieceTypeBottomRight:
                return SLIPieceDirection.SLIPieceDirectionRight;

            case SLIPieceTypeVertical:
                return SLIPieceDirection.SLIPieceDirectionUp;

            case SLIPieceTypeHorizontal:
            case SLIPieceTypeTopLeft:
            case SLIPieceTypeTopRight:

            case SLIPieceTypeNonPath:
            case SLIPieceTypeImmovable:
            case SLIPieceTypeEmpty:
                default:
                return SLIPieceDirection.SLIPieceDirectionInvalid;
        }
    }

    /**
     * Turn table for flow entering while moving Down: only Vertical, TopRight and TopLeft accept
     * it.
     */
    private SLIPieceDirection directionDown(){
        switch (type){
            case SLIPieceTypeVertical:
                return SLIPieceDirection.SLIPieceDirectionDown;

            case SLIPieceTypeTopRight:
                return SLIPieceDirection.SLIPieceDirectionRight;

            case SLIPieceTypeTopLeft:
                return SLIPieceDirection.SLIPieceDirectionLeft;

            case SLIPieceTypeHorizontal:
            case SLIPieceTypeBottomLeft:
            case SLIPieceTypeBottomRight:

            case SLIPieceTypeNonPath:
            case SLIPieceTypeImmovable:
            case SLIPieceTypeEmpty:
            default:
                return SLIPieceDirection.SLIPieceDirectionInvalid;
        }
    }

    /**
     * Flow moving Right: BottomLeft turns it Down, TopLeft turns it Up, Horizontal passes it on,
     * and every other type gives Invalid.
     */
    private SLIPieceDirection directionRight(){
        switch (type){
            case SLIPieceTypeBottomLeft:
                return SLIPieceDirection.SLIPieceDirectionDown;

            case SLIPieceTypeTopLeft:
                return SLIPieceDirection.SLIPieceDirectionUp;

            case SLIPieceTypeHorizontal:
                return SLIPieceDirection.SLIPieceDirectionRight;

            case SLIPieceTypeBottomRight:
            case SLIPieceTypeTopRight:
            case SLIPieceTypeVertical:

            case SLIPieceTypeNonPath:
            case SLIPieceTypeImmovable:
            case SLIPieceTypeEmpty:
            default:
                return SLIPieceDirection.SLIPieceDirectionInvalid;
        }
    }

    /**
     * Flow moving Left is accepted only by BottomRight, TopRight and Horizontal.
     */
    private SLIPieceDirection directionLeft(){
        switch (type){
            case SLIPieceTypeBottomRight:
                return SLIPieceDirection.SLIPieceDirectionDown;

            case SLIPieceTypeTopRight:
                return SLIPieceDirection.SLIPieceDirectionUp;

            case SLIPieceTypeHorizontal:
                return SLIPieceDirection.SLIPieceDirectionLeft;

            case SLIPieceTypeBottomLeft:
            case SLIPieceTypeTopLeft:
            case SLIPieceTypeVertical:

            case SLIPieceTypeNonPath:
            case SLIPieceTypeImmovable:
            case SLIPieceTypeEmpty:
            default:
                return SLIPieceDirection.SLIPieceDirectionInvalid;
        }
    }

    /**
     * Asks the asset manager for a texture matching this piece's current state; it runs after each
     * change to direction or fill.
     */
    private void setImageNames(){
        texture = assetManager.getPieceTexture(this);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // Draws with the actor's position, origin, size, scale and rotation, so scene2d actions
        // and layout apply to the piece.
        if (texture != null) {

            batch.draw(texture,
                    getX(), getY(),
                    getOriginX(), getOriginY(),
                    getWidth(), getHeight(),
                    getScaleX(), getScaleY(),
                    getRotation());
        }
    }
}
