/*
 * Holds one puzzle shape as two model actors and two flat shadow actors, one pair for the top
 * stage and one for the bottom, all pitched by the same random angle. The constructor builds and
 * scales all four. setColor tints only the two models. setPosition puts every actor at the same x
 * and z, lifting the top model to height 100, from where the top stage drops it. toMap reads the
 * colour and position fields, so setColor and setPosition must run first or it throws on null.
 */
package com.quamelio.peak.games.tru.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.MathUtils;
import com.quamelio.peak.common.games.scene3d.Actor3D;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.games.tru.sprites.TRUShadowActor3D;

import java.util.HashMap;
import java.util.Map;

public class TRUObject {
    private Color color;
    private Actor3D topActor;
    private Actor3D topShadowActor;
    private Actor3D bottomActor;
    private Actor3D bottomShadowActor;

    /**
     * 628 / 100 is about 2π, so the angle is a random value in radians over a full turn; each
     * pitch converts it to degrees.
     */
    private float angle = new SHRDefaultRandom().randomFloat(628, 2) / 100f;

    private int shapeID;

    // Used for analytics only
    private Point position;

    public TRUObject(int shapeID, Model actorModel, Model shadowModel) {
        topActor = loadActor(actorModel);
        topActor.setScale(TRUConstants.MODEL_SCALE, TRUConstants.MODEL_SCALE, TRUConstants.MODEL_SCALE);
        topActor.setPitch(angle * MathUtils.radiansToDegrees);

        bottomActor = loadActor(actorModel);
        bottomActor.setScale(TRUConstants.MODEL_SCALE, TRUConstants.MODEL_SCALE, TRUConstants.MODEL_SCALE);
        bottomActor.setPitch(angle * MathUtils.radiansToDegrees);

        topShadowActor = loadShadow(shadowModel);
        // The top shadow starts at zero x and z scale, so it is invisible until the top stage
        // grows it to MODEL_SCALE.
        topShadowActor.setScale(0, 1, 0);
        topShadowActor.setPitch(angle * MathUtils.radiansToDegrees);

        bottomShadowActor = loadShadow(shadowModel);
        bottomShadowActor.setScale(TRUConstants.MODEL_SCALE, 1, TRUConstants.MODEL_SCALE);
        bottomShadowActor.setPitch(angle * MathUtils.radiansToDegrees);

        this.shapeID = shapeID;
    }

    private Actor3D loadActor(Model model) {
        return new Actor3D(model);
    }

    /**
     * A temporary actor is built only to read the model's x and z dimensions. The shadow plane
     * takes those sizes and the diffuse texture of the model's first material, so the model must
     * carry that attribute.
     */
    private Actor3D loadShadow(Model model) {
        Actor3D shadowActor = loadActor(model);
        return new TRUShadowActor3D(shadowActor.dimensions.x, shadowActor.dimensions.z,
                ((TextureAttribute) model.materials.get(0).get(TextureAttribute.Diffuse)).textureDescription.texture,
                new ModelBuilder());
    }

    public void setColor(Color color) {
        this.color = color;
        topActor.setColor(color);
        bottomActor.setColor(color);
    }

    public void setPosition(Point position) {
        this.position = position;

        topActor.setPosition(position.x, 100, position.y);
        bottomActor.setPosition(position.x, 0, position.y);

        topShadowActor.setPosition(position.x, 0, position.y);
        bottomShadowActor.setPosition(position.x, 0, position.y);
    }

    public Actor3D getTopActor() {
        return topActor;
    }

    public Actor3D getBottomActor() {
        return bottomActor;
    }

    public Actor3D getTopShadowActor() {
        return topShadowActor;
    }

    public Actor3D getBottomShadowActor() {
        return bottomShadowActor;
    }

    // Analytics

    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("position", position.formattedString());
        result.put("color", color.toString());
        result.put("shapeID", shapeID);
        result.put("angle", angle);
        return result;
    }
}
