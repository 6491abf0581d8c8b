/*
 * Draws one grid cell and keeps its look in step with a model cell. It subscribes to the
 * cell-state event on construction, and each notification from its own cell maps the state to a
 * colour or an overlay. colorCell can override the look with any colour and later return to the
 * model's state.
 */
package com.quamelio.peak.games.pix.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.event.SHREventObserver;
import com.quamelio.peak.common.games.view.widget.ColoredActor;
import com.quamelio.peak.games.pix.config.PIXGameColours;
import com.quamelio.peak.games.pix.model.PIXCell;
import com.quamelio.peak.games.pix.model.PIXCell.PIXCellState;

import java.util.Map;

/**
 * Class which represents a node connected to a corresponding PIXCell which represents a cell of the grid.
 * Simple color change handling when notified about state change.
 */
public class PIXCellNode extends ColoredActor implements SHREventObserver
{
    private PIXCell cell;
    private ColoredActor prototype;

    /**
     * Starts as Empty to match the background colour passed to super, so an initial Empty state
     * causes no redraw.
     */
    private PIXCellState displayedState;
    private SHREventDispatcher dispatcher;

    public PIXCellNode(PIXCell cell,ColoredActor prototype,SHREventDispatcher dispatcher,ShapeRenderer gameRenderer)
    {
        super(PIXGameColours.PIX_CELL_BACKGROUND_COLOUR,gameRenderer);

        this.dispatcher = dispatcher;
        this.cell = cell;
        this.prototype = prototype;

        registerToEvents();

        setSize(prototype.getWidth(),prototype.getHeight());
        displayedState = PIXCellState.PIXCellStateEmpty;
        setName("PIX_ID_CELL_"+cell.getGridIndex().row+"_"+cell.getGridIndex().column);
    }

    private void setAppearance(PIXCellState newState)
    {
        // Repeated states are skipped; colorCell sets the field to null to force the next call
        // through.
        if(newState == displayedState) {return;}

        switch (newState)
        {
            case PIXCellStateEmpty:
                clearChildren();
                setColor(PIXGameColours.PIX_CELL_BACKGROUND_COLOUR);
                break;
            case PIXCellStateSelected:
                clearChildren();
                setColor(PIXGameColours.PIX_CELL_SELECTED_BACKGROUND_COLOUR);
                break;
            case PIXCellStateBlocked:
                // Blocked adds the prototype as an overlay without changing the colour; Empty and
                // Selected remove it with clearChildren.
                addActor(prototype);
                break;
            default:
                break;
        }

        displayedState = newState;
    }

    public void colorCell(Color newColor)
    {
        if(newColor == null)
        {
            setAppearance(cell.getState());
        }
        else
        {
            clearChildren();
            setColor(newColor);
            // null never equals a state, so the next setAppearance is always applied rather than
            // skipped as a repeat.
            displayedState = null;
        }

    }

    /**
     * Registers to event dispatcher.
     */
    @Override
    public void registerToEvents()
    {
        dispatcher.subscribe(this,"PIXEventCellStateChanged");
    }

    @Override
    public void notify(String event, Object sender, Map<String, Object> data)
    {
        // Every cell node hears the same event name, so the sender identity check limits updates
        // to this node's own cell.
        if (cell == sender)
        {
            if(event.equals("PIXEventCellStateChanged"))
            {
                setAppearance(cell.getState());
            }
        }
    }

    public PIXCell getCell()
    {
        return cell;
    }
}
