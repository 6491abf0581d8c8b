package com.quamelio.peak.games.jmp.model;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The player's avatar: its texture, and a round sensor body that follows the actor's centre (at
 * the given scale factor), so that touching a ring segment reports a contact with the segment as
 * fixture A and the player as fixture B.
 */
public class JMPPlayer extends Actor {

    private TextureRegion textureRegion;
    private final float scaleFactor;
    public Body body;

    public JMPPlayer(TextureRegion textureRegion, World world, float scaleFactor) {
        this.textureRegion = textureRegion;
        this.scaleFactor = scaleFactor;
        setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());

        BodyDef bodyDef = new BodyDef();
        // Dynamic, as contacts with the kinematic segments need one dynamic body; the actor's
        // actions move it, through setTransform in act.
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        body = world.createBody(bodyDef);

        CircleShape circle = new CircleShape();
        circle.setRadius(getWidth() * scaleFactor / 2f);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circle;
        fixtureDef.isSensor = true;
        Fixture fixture = body.createFixture(fixtureDef);
        fixture.setUserData(this);
        circle.dispose();
        syncBody();
    }

    public void setTextureRegion(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }

    public TextureRegion getTextureRegion() {
        return textureRegion;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        syncBody();
    }

    private void syncBody() {
        float centreX = getX() + getWidth() * scaleFactor / 2f;
        float centreY = getY() + getHeight() * scaleFactor / 2f;
        if (getParent() != null) {
            centreX += getParent().getX();
            centreY += getParent().getY();
        }
        body.setTransform(centreX, centreY, getRotation() * 0.017453292f);
        body.setAwake(true);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        batch.setColor(1f, 1f, 1f, 1f);
    }
}
