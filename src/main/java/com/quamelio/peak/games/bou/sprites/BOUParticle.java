/*
 * Wraps a particle effect in a scene2d actor so the stage can position, tint and draw it.
 */
package com.quamelio.peak.games.bou.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.view.Point;

public class BOUParticle extends Actor {

    private ParticleEffect effect;

    public BOUParticle(ParticleEffect effect, Color color, Point point) {
        // A plain Actor starts with zero width and height, so this places the actor exactly at
        // point.
        this.setPosition(point.x - this.getWidth() / 2, point.y - this.getHeight() / 2);
        this.setColor(color);

        // Copying the template gives each actor its own emitters, so tint and position changes
        // don't reach other instances.
        this.effect = new ParticleEffect(effect);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        effect.draw(batch);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The actor's colour is copied into the first emitter's tint every frame, so colour
        // changes on the actor show up in the effect.
        float[] part = new float[]{getColor().r, getColor().g, getColor().b};
        effect.getEmitters().get(0).getTint().setColors(part);

        effect.setPosition(getX(), getY());
        effect.update(delta);
        effect.start();
    }
}
