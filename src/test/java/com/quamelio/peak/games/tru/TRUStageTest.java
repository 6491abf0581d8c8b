/*
 * Builds a TRU problem from a hand-made config and a single box model, then puts one of its shapes
 * on the top stage. The shape falls to the floor with its shadow grown to full scale; after
 * removal, both the actor and its shadow are gone. Stage time only moves through act, so each step
 * is a fixed number of frames.
 */
package com.quamelio.peak.games.tru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.quamelio.peak.games.tru.model.TRUConstants;
import com.quamelio.peak.games.tru.model.TRUObject;
import com.quamelio.peak.games.tru.model.TRUProblem;
import com.quamelio.peak.games.tru.sprites.TRUTopStage3DActor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** A level lays its shapes around the stage; on the side view each drops onto the floor and rises off it again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TRUStageTest {

    @Test
    public void shapesDropOntoTheStageAndLeaveIt() {
        // libGDX's Android backend must be running before the texture and the model are created.
        Robolectric.buildActivity(AndroidApplication.class).create().get()
                .initialize(new ApplicationAdapter() {}, new AndroidApplicationConfiguration());
        // A 2×2 texture gives the box a diffuse material.
        Material material = new Material(TextureAttribute.createDiffuse(new Texture(new Pixmap(2, 2, Pixmap.Format.RGBA8888))));
        // One unit box with positions, normals and texture coordinates, used for both model lists
        // passed to fromConfig.
        Model model = new ModelBuilder().createBox(1, 1, 1, material, Usage.Position | Usage.Normal | Usage.TextureCoordinates);

        NSDictionary config = new NSDictionary();
        // A range of "3,3" fixes the count at exactly three shapes, as the assertion at 328
        // expects.
        config.put("number_of_shapes_range", "3,3");
        NSDictionary shape = new NSDictionary();
        shape.put("shapes_value", 1);
        config.put("shapes", new NSArray(shape));
        NSDictionary color = new NSDictionary();
        color.put("colors_value", "2.0");
        config.put("colors", new NSArray(color));
        config.put("min_distance", 5);
        config.put("max_distance", 8);
        // The four score keys are all set to 100.
        for (String key : new String[]{"score_v", "score_w", "score_x", "score_y"}) config.put(key, 100);
        TRUProblem problem = new TRUProblem();
        problem.fromConfig(config, Collections.singletonList(model), Collections.singletonList(model));
        assertEquals(3, problem.getObjects().size());

        TRUTopStage3DActor stage = new TRUTopStage3DActor();
        TRUObject object = problem.getObjects().get(0);
        stage.addObject(object);
        // A newly added shape starts 100 units above the floor.
        assertEquals(100f, object.getTopActor().getY(), 0f);
        // 60 frames of 1/30 s give two seconds of stage time for the fall to finish.
        for (int frame = 0; frame < 60; frame++) stage.act(1 / 30f);
        assertEquals(0f, object.getTopActor().getY(), 0.001f);
        // On landing, the shadow has reached the model's full scale.
        assertEquals(TRUConstants.MODEL_SCALE, object.getTopShadowActor().getScaleX(), 0.001f);
        assertTrue(stage.getActors3D().contains(object.getTopActor(), true));

        stage.removeObject(object);
        // Another two seconds give time for the shape to rise off the stage.
        for (int frame = 0; frame < 60; frame++) stage.act(1 / 30f);
        assertFalse(stage.getActors3D().contains(object.getTopActor(), true));
        // The shadow is taken off the stage along with the shape.
        assertFalse(stage.getActors3D().contains(object.getTopShadowActor(), true));
    }
}
