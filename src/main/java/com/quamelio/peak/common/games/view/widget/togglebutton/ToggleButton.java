/*
 * Two-state switch actor drawn as a coloured track with a white knob filling its left or right
 * half. A touch that goes down on the actor flips the state when it comes up. toggle and
 * setActivated both notify every registered ToggleListener in the order they were added.
 */
package com.quamelio.peak.common.games.view.widget.togglebutton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Disposable;
import com.quamelio.peak.common.games.utils.view.DPUtil;

import java.util.ArrayList;
import java.util.List;

public class ToggleButton extends Actor implements Disposable {

    /**
     * This is the gap between track and knob, converted once by DPUtil.dp2px when the class loads.
     */
    private static final float selectorPadding = DPUtil.dp2px(2);

    /**
     * Each button creates its own renderer.
     */
    private ShapeRenderer renderer;
    private boolean activated;
    private Color selectorColor;
    private Color backgroundColor;
    private Color backgroundColorToggled;

    private List<ToggleListener> listeners;

    public ToggleButton() {
        this(false);
    }

    public ToggleButton(boolean activated) {
        renderer = new ShapeRenderer();
        this.activated = activated;
        // The inactive track is half transparent, which is why blending is on while the track is
        // drawn.
        backgroundColor = new Color(0.5f,0.5f,0.5f,0.5f);
        backgroundColorToggled = new Color(0.11765f, 0.62353f, 0.99216f, 1f);
        selectorColor = new Color(1f, 1f, 1f, 1f);
        listeners = new ArrayList<ToggleListener>();

        addListener(new InputListener() {

            // Returning true claims the touch, so this listener also receives the matching
            // touchUp, which scene2d sends even if the pointer has left the actor.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                toggle();
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch is ended so the shape renderer can draw, and it is restarted at the end.
        batch.end();
        renderer.setProjectionMatrix(batch.getProjectionMatrix());
        renderer.setTransformMatrix(batch.getTransformMatrix());
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        if (activated) {
            renderer.setColor(backgroundColorToggled);
        }  else  {
            renderer.setColor(backgroundColor);
        }
        // The track covers the actor's bounds; scale and rotation are not applied.
        renderer.rect(getX(), getY(), getWidth(), getHeight());
        renderer.end();
        // Blending is off for the knob, so the selector colour's alpha has no effect.
        Gdx.gl.glDisable(GL20.GL_BLEND);
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.setColor(selectorColor);
        // The knob is half the width minus padding on both sides: width 60 with padding 2 gives a
        // knob 26 wide at x+2 or x+32.
        renderer.rect(getSelectorX(), getY() + selectorPadding, getWidth() / 2f - selectorPadding * 2f, getHeight() - selectorPadding * 2f);
        renderer.end();
        batch.begin();
    }

    public float getSelectorX() {
        if (activated) {
            return getX() + getWidth() / 2f + selectorPadding;
        } else {
            return getX() + selectorPadding;
        }
    }

    /**
     * Flips the state, notifies listeners and returns the new state.
     */
    public boolean toggle() {
        activated = !activated;
        sendEvent();
        return activated;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        // Listeners are notified even when the value does not change, so setting the initial state
        // also fires callbacks.
        this.activated = activated;
        sendEvent();
    }

    /**
     * This overloads Actor.addListener for ToggleListener; scene2d EventListeners still go to the
     * Actor version.
     */
    public void addListener (ToggleListener listener) {
        listeners.add(listener);
    }

    /**
     * Releases the shape renderer. The owner calls this once the button is no longer drawn.
     */
    @Override
    public void dispose() {
        renderer.dispose();
    }

    private void sendEvent() {
        // Each listener gets onToggle and then exactly one of onActivated or onUnactivated, in
        // insertion order on the calling thread.
        for (ToggleListener listener : listeners) {
            listener.onToggle(this, activated);
            if (activated) {
                listener.onActivated(this);
            } else {
                listener.onUnactivated(this);
            }
        }
    }
}
