package com.quamelio.peak.common.games.scene3d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;

/**
 * One model placed on a Stage3DAdapterActor: its position, its turn in degrees about the X, Y
 * (pitch, the vertical axis the stages turn shapes about) and Z axes, its scale, and the actions
 * that change them over time.
 */
public class Actor3D {

    public final ModelInstance modelInstance;
    /** The model's size along each axis, unscaled. */
    public final Vector3 dimensions = new Vector3();

    private float x, y, z;
    private float rotationX, pitch, rotationZ;
    private float scaleX = 1, scaleY = 1, scaleZ = 1;
    private final Array<Action3D> actions = new Array<Action3D>();
    private Stage3DAdapterActor stage;

    public Actor3D(Model model) {
        modelInstance = new ModelInstance(model);
        modelInstance.calculateBoundingBox(new BoundingBox()).getDimensions(dimensions);
        updateTransform();
    }

    public void act(float delta) {
        for (Action3D action : new Array<Action3D>(actions)) {
            if (action.act(delta)) {
                actions.removeValue(action, true);
                action.setActor(null);
            }
        }
    }

    public void addAction(Action3D action) {
        action.setActor(this);
        actions.add(action);
    }

    public Array<Action3D> getActions() {
        return actions;
    }

    /** Takes this actor off its stage; false when it is on none. */
    public boolean remove() {
        return stage != null && stage.removeActor(this);
    }

    public Stage3DAdapterActor getStage() {
        return stage;
    }

    void setStage(Stage3DAdapterActor stage) {
        this.stage = stage;
    }

    public void setPosition(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        updateTransform();
    }

    public void setX(float x) {
        setPosition(x, y, z);
    }

    public void setY(float y) {
        setPosition(x, y, z);
    }

    public void setZ(float z) {
        setPosition(x, y, z);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    public void setScale(float scaleX, float scaleY, float scaleZ) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.scaleZ = scaleZ;
        updateTransform();
    }

    /** Adds to the current scale. */
    public void scale(float amountX, float amountY, float amountZ) {
        setScale(scaleX + amountX, scaleY + amountY, scaleZ + amountZ);
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getScaleZ() {
        return scaleZ;
    }

    public void setPitch(float degrees) {
        pitch = degrees;
        updateTransform();
    }

    public float getPitch() {
        return pitch;
    }

    public void rotatePitch(float degrees) {
        setPitch(pitch + degrees);
    }

    /** Turns by the given degrees about the X, Y and Z axes. */
    public void rotate(float degreesX, float degreesY, float degreesZ) {
        rotationX += degreesX;
        pitch += degreesY;
        rotationZ += degreesZ;
        updateTransform();
    }

    /** Tints every material of the model. */
    public void setColor(Color color) {
        for (Material material : modelInstance.materials) {
            material.set(ColorAttribute.createDiffuse(color));
        }
    }

    private void updateTransform() {
        modelInstance.transform.setToTranslation(x, y, z)
                .rotate(Vector3.Y, pitch)
                .rotate(Vector3.X, rotationX)
                .rotate(Vector3.Z, rotationZ)
                .scale(scaleX, scaleY, scaleZ);
    }
}
