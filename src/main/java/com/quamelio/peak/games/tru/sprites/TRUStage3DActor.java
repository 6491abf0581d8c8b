/*
 * Base for both 3D stages. The constructor sets up shared lighting and a dark floor, and
 * subclasses place objects and control the camera. The four operations at the end throw
 * AssertionError unless a subclass overrides them. TRUTopStage3DActor overrides only addObject and
 * removeObject, so set and reset throw on that stage.
 */
package com.quamelio.peak.games.tru.sprites;

import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.quamelio.peak.common.games.scene3d.Stage3DAdapterActor;
import com.quamelio.peak.common.games.scene3d.shape.CylinderActor3D;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.games.tru.model.TRUObject;

public abstract class TRUStage3DActor extends Stage3DAdapterActor {

    /**
     * Grey level shared by every point light, applied equally to red, green and blue.
     */
    private static final float LIGHT_COLOR = 0.3f;
    private static final float LIGHT_INTENSITY_1 = 0.15f;
    private static final float LIGHT_INTENSITY_2 = 0.1f;

    /**
     * Heights are 15 for the raised ring, 1 for the ring almost at floor level and 30 for the
     * single top light; each side light sits LIGHT_DISTANCE out along x or z.
     */
    private static final int LIGHT_HEIGHT_1 = 15;
    private static final int LIGHT_HEIGHT_2 = 1;
    private static final int LIGHT_HEIGHT_3 = 30;
    private static final int LIGHT_DISTANCE = 20;

    public TRUStage3DActor() {
        this.setEnvironment(new Environment());

        // ambient light
        this.getEnvironment().set(new ColorAttribute(ColorAttribute.AmbientLight, 0.1f, 0.1f, 0.1f, 1f));

        // side lights, raised
        this.getEnvironment().add(new PointLight().set(LIGHT_COLOR, LIGHT_COLOR, LIGHT_COLOR, LIGHT_DISTANCE, LIGHT_HEIGHT_1, 0, LIGHT_INTENSITY_1));
        this.getEnvironment().add(new PointLight().set(LIGHT_COLOR, LIGHT_COLOR, LIGHT_COLOR, -LIGHT_DISTANCE, LIGHT_HEIGHT_1, 0, LIGHT_INTENSITY_1));
        this.getEnvironment().add(new PointLight().set(LIGHT_COLOR, LIGHT_COLOR, LIGHT_COLOR, 0, LIGHT_HEIGHT_1, LIGHT_DISTANCE, LIGHT_INTENSITY_1));
        this.getEnvironment().add(new PointLight().set(LIGHT_COLOR, LIGHT_COLOR, LIGHT_COLOR, 0, LIGHT_HEIGHT_1, -LIGHT_DISTANCE, LIGHT_INTENSITY_1));

        // side lights, close to the stage
        this.getEnvironment().add(new PointLight().set(LIGHT_COLOR, LIGHT_COLOR, LIGHT_COLOR, LIGHT_DISTANCE, LIGHT_HEIGHT_2, 0, LIGHT_INTENSITY_1));
        // The low ring has three lights, at +x, -x and +z, with none at -z.
        this.getEnvironment().add(new PointLight().set(LIGHT_COLOR, LIGHT_COLOR, LIGHT_COLOR, -LIGHT_DISTANCE, LIGHT_HEIGHT_2, 0, LIGHT_INTENSITY_1));
        this.getEnvironment().add(new PointLight().set(LIGHT_COLOR, LIGHT_COLOR, LIGHT_COLOR, 0, LIGHT_HEIGHT_2, LIGHT_DISTANCE, LIGHT_INTENSITY_1));

        // top light
        this.getEnvironment().add(new PointLight().set(LIGHT_COLOR, LIGHT_COLOR, LIGHT_COLOR, 0, LIGHT_HEIGHT_3, 0, LIGHT_INTENSITY_2));

        // stage
        CylinderActor3D stage1 = new CylinderActor3D(26.5f, 0.1f, ColourUtils.colorInRGB(73, 63, 63));
        // Moved down 0.1 on y, below the y 0 level where objects and shadow planes are placed.
        stage1.setY(-0.1f);
        this.addActor(stage1);

        CylinderActor3D stage2 = new CylinderActor3D(26.5f, 0.1f, ColourUtils.colorInRGB(73, 63, 63));
        stage2.setY(-0.1f);
        // A second identical cylinder pitched by 90 degrees. Both cylinders are added before any
        // object, so they are the stage's first actors.
        stage2.rotatePitch(90);
        this.addActor(stage2);
    }

    public void set(float targetAngle) {
        throw new AssertionError("This is an abstract method and should be overridden");
    }

    public void reset() {
        throw new AssertionError("This is an abstract method and should be overridden");
    }

    public void addObject(TRUObject object) {
        throw new AssertionError("This is an abstract method and should be overridden");
    }

    public void removeObject(TRUObject object) {
        throw new AssertionError("This is an abstract method and should be overridden");
    }
}
