/*
 * Wraps a libGDX ParticleEffect in a scene2d actor so a stage can move, tint, rotate, scale and
 * draw it. Each effect is held twice: the caller's object in originalEffect, which this class only
 * reads, and a copy in effect that is updated and drawn. Color, rotation and scale are recomputed
 * from the original each time, so repeated calls replace earlier values rather than compound them.
 * Each act step scales the copy's transparency by the parent's alpha around effect.update,
 * restores it afterwards, and may then remove the actor once the effect has finished.
 */
package com.quamelio.peak.game.core.view.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

public class ParticleActor extends Actor {
    /**
     * When true, removeIfNeeded detaches and disposes the actor once the effect has run to
     * completion.
     */
    public boolean removeOnCompletion = false;
    public ParticleEffect effect;
    /**
     * Reference values for setColor, setRotation and scaleEffect, which index its emitters in step
     * with effect's; this holds because effect is copied from it.
     */
    public ParticleEffect originalEffect;
    /**
     * Set by start and cleared by stop; removal on completion only happens while this is true.
     */
    public boolean running = false;
    /**
     * Per-act scratch list holding four saved transparency values per emitter, filled by
     * updateParameters and emptied by resetParameters within the same act call.
     */
    public List<float[]> tmpTransparencies = new ArrayList<float[]>();

    /**
     * Leaves effect null. Call setEffect before start, stop, reset or isComplete.
     */
    public ParticleActor () {

    }

    /**
     * Copies the effect and starts the copy at once; a null effect leaves both fields null.
     */
    public ParticleActor (ParticleEffect effect) {
        if (effect != null) {
            originalEffect = effect;
            this.effect = new ParticleEffect(effect);
            start();
        }
    }

    /**
     * Same as above, but with delayStart true the copy is not started until start is called.
     */
    public ParticleActor (ParticleEffect effect, boolean delayStart) {
        if (effect != null) {
            originalEffect = effect;
            this.effect = new ParticleEffect(effect);

            if (!delayStart) {
                start();
            }
        }
    }

    public ParticleEffect getEffect() {
        return effect;
    }

    /**
     * Stops and disposes the previous copy before replacing it; null clears both fields. The new
     * copy is not started.
     */
    public void setEffect(ParticleEffect effect) {
        if (this.effect != null) {
            stop();
            this.effect.dispose();
        }
        if (effect != null) {
            originalEffect = effect;
            this.effect = new ParticleEffect(effect);
        } else {
            originalEffect = null;
            this.effect = null;
        }
    }

    /**
     * Requires a non-null effect; sets running so that completion can trigger removal.
     */
    public void start () {
        running = true;
        this.effect.start();
    }

    public void stop () {
        running = false;
        this.effect.g();
    }

    public void reset () {
        this.effect.reset();
    }

    public boolean isComplete () {
        return this.effect.isComplete();
    }

    public void removeOnCompletion () {
        this.removeOnCompletion = true;
    }

    /**
     * Order matters: parent alpha is applied before the update and undone after it, and the
     * position is synced first so the update runs at the actor's current x and y.
     */
    @Override
    public void act (float delta) {
        super.act(delta);

        if (this.effect != null) {
            updateParameters();
            this.effect.setPosition(getX(), getY());
            this.effect.update(delta);
            resetParameters();

            removeIfNeeded();
        }
    }

    /**
     * Any emitter whose x() returns true keeps the actor. Otherwise the actor is removed only when
     * running is set, the effect reports complete and removeOnCompletion is set.
     */
    private void removeIfNeeded () {
        boolean active = false;

        for (ParticleEmitter emitter : effect.getEmitters()) {
            if (emitter.x()) {
                active = true;
                break;
            }
        }

        if (running && effect.isComplete() && !active && removeOnCompletion) {
            remove();
        }
    }

    /**
     * Disposes the copy before detaching; the effect field still refers to the disposed object
     * afterwards.
     */
    @Override
    public boolean remove () {
        if (this.effect != null) this.effect.dispose();
        return super.remove();
    }

    @Override
    public void draw (Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (effect != null) effect.draw(batch);
    }

    /**
     * Rebuilds the copy's transparency and tint from the original on every call, scaling the
     * transparency values by a and the first three tint entries by r, g and b. For example, an
     * original tint entry of 0.8 with r 0.5 becomes 0.4. The tint's array is replaced by a new
     * three-entry array.
     */
    @Override
    public void setColor (float r, float g, float b, float a) {
        super.setColor(r, g, b, a);
        // Before an effect is set, only the actor's own color changes.
        if (effect == null) return;
        for (int i = 0; i < effect.getEmitters().size; i++) {
            effect.getEmitters().get(i).getTransparency().b(
                    originalEffect.getEmitters().get(i).getTransparency().e() * a,
                    originalEffect.getEmitters().get(i).getTransparency().d() * a);

            effect.getEmitters().get(i).getTransparency().a(
                    originalEffect.getEmitters().get(i).getTransparency().b() * a,
                    originalEffect.getEmitters().get(i).getTransparency().a() * a);

            effect.getEmitters().get(i).getTint().setColors(new float[] {
                    originalEffect.getEmitters().get(i).getTint().getColors()[0] * r,
                    originalEffect.getEmitters().get(i).getTint().getColors()[1] * g,
                    originalEffect.getEmitters().get(i).getTint().getColors()[2] * b
            });
        }
    }

    @Override
    public void setColor (Color tint) {
        setColor(tint.r, tint.g, tint.b, tint.a);
    }

    /**
     * Keeps the current r, g and b and changes only alpha, which goes through setColor and so
     * rescales the transparency from the original.
     */
    public void setAlpha (float alpha) {
        setColor(getColor().r, getColor().g, getColor().b, alpha);
    }

    /**
     * Adds degrees to the original's values, not the current ones, so rotating to 90 and then to
     * 45 leaves an offset of 45, not 135. For example, an original value of 10 with 90 degrees
     * becomes 100.
     */
    @Override
    public void setRotation (float degrees) {
        super.setRotation(degrees);
        if (effect == null) return;

        for (int i = 0; i < effect.getEmitters().size; i++) {
            effect.getEmitters().get(i).e().b(
                    originalEffect.getEmitters().get(i).e().e() + degrees,
                    originalEffect.getEmitters().get(i).e().d() + degrees);

            effect.getEmitters().get(i).e().a(
                    originalEffect.getEmitters().get(i).e().b() + degrees,
                    originalEffect.getEmitters().get(i).e().a() + degrees);
        }
    }

    @Override
    public void setScale (float scaleXY) {
        this.setScale(scaleXY, scaleXY);
    }

    @Override
    public void setScaleX (float scaleX) {
        this.setScale(scaleX, this.getScaleY());
    }

    @Override
    public void setScaleY (float scaleY) {
        this.setScale(this.getScaleX(), scaleY);
    }

    /**
     * Both axes share one effect scale, their average: scaleX 2 with scaleY 1 scales the emitters
     * by 1.5. The single-value setScale, setScaleX and setScaleY all route here, so the effect
     * stays in step.
     */
    @Override
    public void setScale (float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);

        if (effect != null) scaleEffect((scaleX + scaleY) / 2f);
    }

    // scales the emitter values relative to the original effect
    public void scaleEffect (float scale) {
        // Requires effect and originalEffect to be set; callers other than setScale must check
        // this. Each listed value is the original's value multiplied by scale, so a scale of 1
        // sets them back to the original's values.
        for (int i = 0; i < effect.getEmitters().size; i++) {
            effect.getEmitters().get(i).q().b(
                    originalEffect.getEmitters().get(i).q().e() * scale,
                    originalEffect.getEmitters().get(i).q().d() * scale);

            effect.getEmitters().get(i).q().a(
                    originalEffect.getEmitters().get(i).q().b() * scale,
                    originalEffect.getEmitters().get(i).q().a() * scale);

            effect.getEmitters().get(i).t().b(
                    originalEffect.getEmitters().get(i).t().e() * scale,
                    originalEffect.getEmitters().get(i).t().d() * scale);

            effect.getEmitters().get(i).t().a(
                    originalEffect.getEmitters().get(i).t().b() * scale,
                    originalEffect.getEmitters().get(i).t().a() * scale);

            effect.getEmitters().get(i).n().b(
                    originalEffect.getEmitters().get(i).n().e() * scale,
                    originalEffect.getEmitters().get(i).n().d() * scale);

            effect.getEmitters().get(i).n().a(
                    originalEffect.getEmitters().get(i).n().b() * scale,
                    originalEffect.getEmitters().get(i).n().a() * scale);

            effect.getEmitters().get(i).f().b(
                    originalEffect.getEmitters().get(i).f().e() * scale,
                    originalEffect.getEmitters().get(i).f().d() * scale);

            effect.getEmitters().get(i).f().a(
                    originalEffect.getEmitters().get(i).f().b() * scale,
                    originalEffect.getEmitters().get(i).f().a() * scale);

            effect.getEmitters().get(i).o().b(
                    originalEffect.getEmitters().get(i).o().e() * scale,
                    originalEffect.getEmitters().get(i).o().d() * scale);

            effect.getEmitters().get(i).o().a(
                    originalEffect.getEmitters().get(i).o().b() * scale,
                    originalEffect.getEmitters().get(i).o().a() * scale);

            effect.getEmitters().get(i).j().b(
                    originalEffect.getEmitters().get(i).j().e() * scale,
                    originalEffect.getEmitters().get(i).j().d() * scale);

            effect.getEmitters().get(i).j().a(
                    originalEffect.getEmitters().get(i).j().b() * scale,
                    originalEffect.getEmitters().get(i).j().a() * scale);

            effect.getEmitters().get(i).i().b(
                    originalEffect.getEmitters().get(i).i().e() * scale,
                    originalEffect.getEmitters().get(i).i().d() * scale);

            effect.getEmitters().get(i).i().a(
                    originalEffect.getEmitters().get(i).i().b() * scale,
                    originalEffect.getEmitters().get(i).i().a() * scale);

            effect.getEmitters().get(i).p().a(
                    originalEffect.getEmitters().get(i).p().b() * scale,
                    originalEffect.getEmitters().get(i).p().a() * scale);

            effect.getEmitters().get(i).s().a(
                    originalEffect.getEmitters().get(i).s().b() * scale,
                    originalEffect.getEmitters().get(i).s().a() * scale);
        }
    }

    /**
     * Only when a parent exists and its alpha is not 1, this saves each emitter's four
     * transparency values in emitter order and multiplies them by the parent alpha; with parent
     * alpha 0.5, a value of 0.8 becomes 0.4 for this act. The condition is the same for every
     * emitter, so either all or none are saved, and resetParameters relies on this to match
     * entries by index.
     */
    private void updateParameters () {
        for (ParticleEmitter emitter : effect.getEmitters()) {
            if (getParent() != null && getParent().getColor().a != 1f) {
                tmpTransparencies.add(new float[] { emitter.getTransparency().e(),
                        emitter.getTransparency().d(), emitter.getTransparency().b(),
                        emitter.getTransparency().a() });
                emitter.getTransparency().b(emitter.getTransparency().e() * getParent().getColor().a,
                        emitter.getTransparency().d() * getParent().getColor().a);
                emitter.getTransparency().a(emitter.getTransparency().b() * getParent().getColor().a,
                        emitter.getTransparency().a() * getParent().getColor().a);
            }
        }
    }

    /**
     * Writes the saved values back and clears the list, so the parent alpha is not multiplied in
     * again on the next act. With nothing saved, it does nothing.
     */
    private void resetParameters () {
        if (!tmpTransparencies.isEmpty()) {
            for (int i = 0; i < effect.getEmitters().size; i++) {
                effect.getEmitters().get(i).getTransparency()
                        .b(tmpTransparencies.get(i)[0], tmpTransparencies.get(i)[1]);
                effect.getEmitters().get(i).getTransparency().a(tmpTransparencies.get(i)[2],
                        tmpTransparencies.get(i)[3]);
            }

            tmpTransparencies.clear();
        }
    }

}
