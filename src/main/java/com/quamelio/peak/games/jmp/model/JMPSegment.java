/*
 * Draws one coloured arc of the jump track as a scene2d actor and keeps a kinematic Box2D chain
 * body that matches that arc. The constructor builds the chain from the radius, the arc in degrees
 * and the scale factor. Each draw renders the arc with a ShapeRenderer. Once setCenterOffset has
 * supplied an offset, each draw also moves the body to the actor's position plus that offset, at
 * the actor's rotation minus the arc. The renderer is disposed when the actor leaves its stage and
 * rebuilt on the next draw.
 */
package com.quamelio.peak.games.jmp.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.Point;

/**
 * A coloured track segment in the jump game
 */
public class JMPSegment extends Actor {

    public static final float SEGMENT_WIDTH = 8.5f;

    public static final float INNER_DOT_RADIUS = 20.0f;
    private Point centerOffset;
    private ShapeRenderer shapeRenderer;
    private float scaleFactor;

    // Properties
    public float radius;
    private float arc;
    private Color colour;
    public JMPProblem.JMPColour segmentColour;
    public Body body;

    public JMPSegment(float radius,
                      float arc,
                      float scaleFactor,
                      Color colour,
                      JMPProblem.JMPColour segmentColour,
                      World world) {

        // Each segment owns its own ShapeRenderer, which is released when the segment leaves its stage.
        shapeRenderer = new ShapeRenderer();

        setTouchable(Touchable.disabled);

        this.scaleFactor = scaleFactor;

        setSize(radius * scaleFactor, radius * scaleFactor);
        this.radius = radius;
        this.arc = arc;
        this.colour = colour;

        this.segmentColour = segmentColour;

        // Create the chain shape
        int vertices = (int) (12 * (float) Math.cbrt(50 * scaleFactor));
        // The vertex count above grows with the cube root of the scale: scaleFactor 1.28 gives
        // cbrt(64) = 4, so 48 vertices. The arc is then converted to radians, so 90 degrees
        // becomes π/2.
        float radian = (arc / 360) * (2 * (float) Math.PI);

        //Create a shape template based on the given radius
        float shapeStepAngle = radian / vertices;

        // Each step turns by the same angle, the arc split evenly over the vertices (about 1.875
        // degrees for 90 degrees over 48), so its cosine and sine are computed once.
        float x,y,x2,y2,s,c;
        c = MathUtils.cos(shapeStepAngle);
        s = MathUtils.sin(shapeStepAngle);

        // The walk starts on the positive x axis at the scaled radius, (radius * scaleFactor, 0).
        x = radius * scaleFactor * MathUtils.cos(0);
        y = radius * scaleFactor * MathUtils.sin(0);

        float[] verticesArray = new float[vertices * 2];

        // Each pass rotates the previous point counterclockwise by one step before storing it, so
        // the chain runs from one step past angle 0 up to the full arc.
        for (int i = 0, j = 0;i < vertices;i++, j=j+2) {
            x2 = x;
            y2 = y;

            x = (c * x2) - (s * y2);
            y = (s * x2) + (c * y2);

            verticesArray[j] = x;
            verticesArray[j+1] = y;
        }

        //Create physical track body object
        BodyDef bodyDef = new BodyDef();
        // Kinematic, so the body moves only through the setTransform call in draw and not through
        // forces.
        bodyDef.type = BodyDef.BodyType.KinematicBody;
        body = world.createBody(bodyDef);

        ChainShape chainShape = new ChainShape();
        chainShape.createChain(verticesArray);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = chainShape;
        fixtureDef.density = 10f;
        fixtureDef.friction = 0;
        fixtureDef.restitution = 0;

        Fixture fixture = body.createFixture(fixtureDef);
        // The fixture's user data points back to this segment, so code holding the fixture can
        // reach it.
        fixture.setUserData(this);
        // Box2D copies the shape into the fixture, so the shape can be freed once the fixture
        // exists.
        chainShape.dispose();
    }

    public void setCenterOffset(Point offset) {
        centerOffset = offset;
    }

    @Override
    public void draw(Batch batch, float parentAlpha){
        // The ShapeRenderer and the batch can't draw at the same time, so the batch is ended here
        // and restarted after the shapes.
        batch.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        if (shapeRenderer == null) {
            shapeRenderer = new ShapeRenderer();
        }
        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        shapeRenderer.setTransformMatrix(batch.getTransformMatrix());

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.rotate(0,0,1, getRotation());

        // This is the same vertex count as in the constructor, used here as the segment count of
        // both drawn arcs.
        int vertices = (int) (12 * (float) Math.cbrt(50 * scaleFactor));

        float cs, cc;
        // Sine and cosine of the arc's end angle, converting degrees to radians by π/180.
        cc = MathUtils.cos(arc * 0.017453292f);
        cs = MathUtils.sin(arc * 0.017453292f);

        float removeX = radius;

        //Dots
        shapeRenderer.setColor(colour);
        shapeRenderer.circle(getX() + (radius * scaleFactor), getY(), SEGMENT_WIDTH * scaleFactor);
        // The second dot sits at the arc's end; its y is negated so it lands at -arc degrees,
        // matching the clockwise arcs.
        shapeRenderer.circle(getX() + (cc * removeX) * scaleFactor, getY() - ((cs * removeX) * scaleFactor), SEGMENT_WIDTH * scaleFactor);

        //Main line
        shapeRenderer.arc(getX(), getY(), (radius + SEGMENT_WIDTH) * scaleFactor, 0, -(arc + 1), vertices);
        // The wedge above, drawn at the outer radius in the segment colour, is covered by a wedge
        // at the inner radius in the background colour, which leaves a band 2 * SEGMENT_WIDTH
        // wide. For arc 90 the outer wedge spans 0 to -91 degrees and the inner one spans 1 to
        // -92, a degree past it at each end.
        shapeRenderer.setColor(ColourUtils.colorInRGB(38, 21, 58));
        shapeRenderer.arc(getX(), getY(), (radius - SEGMENT_WIDTH) * scaleFactor, 1, -(arc + 3), vertices);

        shapeRenderer.end();
        batch.begin();

        super.draw(batch, parentAlpha);

        // Without an offset the body stays where it was created. The angle subtracts the arc
        // because the chain runs counterclockwise from 0 to +arc, while the drawing runs clockwise
        // to -arc.
        if (centerOffset != null) {
            body.setTransform(new Vector2(getX() + centerOffset.x,
                                          getY() + centerOffset.y),
                             (getRotation() - arc) * 0.017453292f);
        }
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Leaving the stage disposes the renderer, and draw rebuilds it if the actor is drawn
        // again.
        if (stage == null && shapeRenderer != null) {
            shapeRenderer.dispose();
            shapeRenderer = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        if (shapeRenderer != null) {
            shapeRenderer.dispose();
        }
        super.finalize();
    }
}
