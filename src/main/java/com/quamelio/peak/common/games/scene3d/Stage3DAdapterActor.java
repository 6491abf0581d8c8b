/*
 * Embeds a 3D pass inside scene2d drawing. act forwards the frame time to each Actor3D, and draw
 * pauses the 2D batch, narrows the GL viewport to this actor's rectangle on screen, renders every
 * model with the shared camera and environment, then restores the full viewport and restarts the
 * batch. The ModelBatch is made on the first draw and disposed when this actor leaves its scene2d
 * stage, so it can be shown again later. An Actor3D is listed on at most one of these at a time,
 * because addActor first takes it off its previous one.
 */
package com.quamelio.peak.common.games.scene3d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

/**
 * A scene2d actor that shows a small 3D scene in its own bounds: its Actor3Ds, seen through its
 * camera and lit by its environment. It acts them with the 2D stage and draws them between the 2D
 * batch's calls.
 */
public class Stage3DAdapterActor extends Actor {

    /** The perspective camera of the scene; the stages set its field of view. */
    public static class Camera3D extends PerspectiveCamera {

        public Camera3D() {
            // Near and far clipping planes: geometry nearer than 0.1 or farther than 1000 units
            // from the camera is not drawn.
            near = 0.1f;
            far = 1000f;
        }

        /**
         * The value is in degrees and takes effect at the next camera.update(), which draw calls
         * every frame.
         */
        public void setFieldOfView(float fieldOfView) {
            this.fieldOfView = fieldOfView;
        }
    }

    private final Camera3D camera = new Camera3D();
    private final Array<Actor3D> actors3D = new Array<Actor3D>();
    /**
     * Passed to every render call; it stays null until setEnvironment is called.
     */
    private Environment environment;
    /**
     * Made lazily in draw; disposed and set to null in setStage when this actor leaves its scene2d
     * stage.
     */
    private ModelBatch modelBatch;

    public Camera3D getCamera() {
        return camera;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public void addActor(Actor3D actor) {
        // Detaching first covers a second add to this same stage too: the actor is removed, then
        // added once, so it is never listed twice.
        actor.remove();
        actors3D.add(actor);
        actor.setStage(this);
    }

    public boolean removeActor(Actor3D actor) {
        // Matches by identity; when the actor is not listed, its stage field is left untouched.
        if (!actors3D.removeValue(actor, true)) {
            return false;
        }
        actor.setStage(null);
        return true;
    }

    public Array<Actor3D> getActors3D() {
        return actors3D;
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Only a removal from the 2D stage frees the batch; draw makes a new one if the actor is
        // shown again.
        if (stage == null && modelBatch != null) {
            modelBatch.dispose();
            modelBatch = null;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Iterates over a copy, so an action that removes or adds an Actor3D during this step
        // doesn't disturb the loop.
        for (Actor3D actor : new Array<Actor3D>(actors3D)) {
            actor.act(delta);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // With no area there is nothing to draw, and returning here leaves the 2D batch running.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The 2D batch must end before the viewport changes and the 3D pass; it is begun again at
        // the end.
        batch.end();

        // Screen coordinates grow downward while GL viewport y grows upward from the bottom, so y
        // is flipped: with a screen 1000 high and the actor's bottom at screen y 800, the viewport
        // starts at 200.
        Vector2 origin = localToScreenCoordinates(new Vector2(0, 0));
        int screenY = Gdx.graphics.getHeight() - (int) origin.y;
        Gdx.gl.glViewport((int) origin.x, screenY, (int) getWidth(), (int) getHeight());
        // Only depth is cleared, so the 2D already drawn stays visible behind the models while
        // depth testing starts afresh.
        Gdx.gl.glClear(GL20.GL_DEPTH_BUFFER_BIT);

        // The aspect ratio follows the actor's current size on every frame.
        camera.viewportWidth = getWidth();
        camera.viewportHeight = getHeight();
        camera.update();
        if (modelBatch == null) {
            modelBatch = new ModelBatch();
        }
        modelBatch.begin(camera);
        for (Actor3D actor : actors3D) {
            modelBatch.render(actor.modelInstance, environment);
        }
        modelBatch.end();

        // Restores the full back-buffer viewport so the rest of the 2D stage draws normally.
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight());
        batch.begin();
    }
}
