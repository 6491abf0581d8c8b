/*
 * Wraps a particle effect as a scene2d actor that follows the actor's position and mirrors its
 * colour, rotation and scale onto the emitters. The constructors and setEffect keep the supplied
 * effect as an untouched baseline and run a copy, so every adjustment is computed from baseline
 * values and repeated calls do not compound. On each act, the emitter transparencies are briefly
 * multiplied by the parent's alpha around the effect update and then restored. After that update,
 * act optionally removes the actor once a started, non-continuous effect has finished. Removing
 * the actor or replacing the effect disposes the running copy.
 */
package com.quamelio.peak.common.games.view.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

public class ParticleActor extends Actor {
	protected ParticleEffect effect;
	/**
	 * Baseline for setColor, setRotation and scaleEffect; never modified here.
	 */
	private ParticleEffect originalEffect;
	protected boolean removeOnCompletion = false;
	/**
	 * True only between start and stop, so an effect that completes after stop is not
	 * auto-removed.
	 */
	private boolean running = false;
	/**
	 * One entry per emitter, in emitter order, holding high min, high max, low min and low max.
	 */
	private List<float[]> tmpTransparencies = new ArrayList<>(); // save high and low transparency


	public ParticleActor() {
		super();
	}
	
	public ParticleActor(ParticleEffect effect) {
		this();
		if (effect != null) {
			this.originalEffect = effect;
			this.effect = new ParticleEffect(this.originalEffect);
			start();
		}
	}
	
	/**
	 * With startPaused true the effect copy exists but is not started until start is called.
	 */
	public ParticleActor(ParticleEffect effect, boolean startPaused) {
		this();
		if (effect != null) {
			this.originalEffect = effect;
			this.effect = new ParticleEffect(this.originalEffect);
			if (!startPaused) {
				start();
			}
		}
	}

	public void start() {
		this.running = true;
		effect.start();
	}

	public void stop() {
		this.running = false;
		// Lets live particles finish instead of cutting them off.
		effect.allowCompletion();
	}
	
	public void reset() {
		effect.reset();
	}
		
	public boolean isComplete() {
		return effect.isComplete();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (effect != null) {
			effect.draw(batch);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (effect != null) {
			updateParameters();
			// Position is set before update so newly emitted particles spawn at the actor's
			// current location.
			effect.setPosition(getX(), getY());
			effect.update(delta);
			resetParameters();
			removeIfNeeded();
		}
	}

	// temporarily scale transparency by the parent's alpha, storing the original values
	private void updateParameters() {
		for (ParticleEmitter emitter : effect.getEmitters()) {
			// The parent alpha test gives the same answer for every emitter, so either every
			// emitter's values are stored or none are, which keeps resetParameters' index-based
			// restore aligned.
			if (getParent() != null && getParent().getColor().a != 1.0) {
				tmpTransparencies.add(new float[] {	emitter.getTransparency().getHighMin(),
					emitter.getTransparency().getHighMax(),
					emitter.getTransparency().getLowMin(),
					emitter.getTransparency().getLowMax()});
				// include ParentActor alpha
				emitter.getTransparency().setHigh(emitter.getTransparency().getHighMin() * getParent().getColor().a, emitter.getTransparency().getHighMax() * getParent().getColor().a);
				// E.g. parent alpha 0.5 turns a high max of 1 into 0.5 for this update only.
				emitter.getTransparency().setLow(emitter.getTransparency().getLowMin() * getParent().getColor().a, emitter.getTransparency().getLowMax() * getParent().getColor().a);
			}
		}
	}

	// restore stored transparency if it was changed
	private void resetParameters() {
		if (!tmpTransparencies.isEmpty()) {
			// Restores by position, relying on the list having been filled in the same emitter
			// order.
			for (int i = 0; i < effect.getEmitters().size; i++) {
				effect.getEmitters().get(i).getTransparency().setHigh(tmpTransparencies.get(i)[0], tmpTransparencies.get(i)[1]);
				effect.getEmitters().get(i).getTransparency().setLow(tmpTransparencies.get(i)[2], tmpTransparencies.get(i)[3]);
			}
			tmpTransparencies.clear();
		}
	}

	private void removeIfNeeded() {
		boolean continuous = false;
		// An effect with any continuous emitter is treated as never finished, so it is never
		// auto-removed.
		for (ParticleEmitter emitter : effect.getEmitters()) {
			if (emitter.isContinuous()) {
				continuous = true;
				break;
			}
		}

		if (running && effect.isComplete() && !continuous && removeOnCompletion) {
			remove();
		}
	}

	@Override
	public boolean remove() {
		if (effect != null) {
			// Disposes the running copy only; the baseline passed in remains the caller's.
			effect.dispose();
		}
		return super.remove();
	}
	
	public ParticleEffect getEffect() {
		return this.effect;
	}
	
	public void setEffect(ParticleEffect effect) {
		if (this.effect != null) {
			// The old copy is stopped and disposed before replacement; the new effect is not
			// started here.
			stop();
			this.effect.dispose();
		}
		if (effect != null) {
			this.originalEffect = effect;
			this.effect = new ParticleEffect(this.originalEffect);
		} else {
			this.originalEffect = null;
			this.effect = null;
		}
	}
	
	public void removeOnCompletion() {
		removeOnCompletion = true;
	}
	
	public void setAlpha(float a) {
		setColor(getColor().r, getColor().g, getColor().b, a);
	}
	
	@Override
	public void setColor(Color color) {
		setColor(color.r, color.g, color.b, color.a);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		if (effect == null) return;
		// Values come from the baseline times the colour, so they replace rather than multiply the
		// current ones; alpha 0.5 halves every baseline transparency bound.
		for (int i = 0; i < effect.getEmitters().size; i++) {
			effect.getEmitters().get(i).getTransparency().setHigh(originalEffect.getEmitters().get(i).getTransparency().getHighMin() * a, originalEffect.getEmitters().get(i).getTransparency().getHighMax() * a);
			effect.getEmitters().get(i).getTransparency().setLow(originalEffect.getEmitters().get(i).getTransparency().getLowMin() * a, originalEffect.getEmitters().get(i).getTransparency().getLowMax() * a);
			// Only the first RGB triple of the baseline tint is used, and the resulting single
			// colour replaces the whole tint timeline.
			effect.getEmitters().get(i).getTint().setColors(new float[] {originalEffect.getEmitters().get(i).getTint().getColors()[0] * r, originalEffect.getEmitters().get(i).getTint().getColors()[1] * g, originalEffect.getEmitters().get(i).getTint().getColors()[2] * b});
		}
	}

	@Override
	public void setRotation(float degrees) {
		super.setRotation(degrees);
		if (effect == null) return;
		for (int i = 0; i < effect.getEmitters().size; i++) {
			// Offsets the baseline angles, e.g. a baseline high min of 10 becomes 40 for
			// setRotation(30), and calling setRotation(30) again still gives 40.
			effect.getEmitters().get(i).getAngle().setHigh(originalEffect.getEmitters().get(i).getAngle().getHighMin() + degrees, originalEffect.getEmitters().get(i).getAngle().getHighMax() + degrees);
			effect.getEmitters().get(i).getAngle().setLow(originalEffect.getEmitters().get(i).getAngle().getLowMin() + degrees, originalEffect.getEmitters().get(i).getAngle().getLowMax() + degrees);
		}
	}

	@Override
	public void setScaleX(float scaleX) {
		// Each single-axis setter routes through setScale(float, float) so the effect is rescaled
		// in one place.
		setScale(scaleX, getScaleY());
	}

	@Override
	public void setScaleY(float scaleY) {
		setScale(getScaleX(), scaleY);
	}

	@Override
	public void setScale(float scale) {
		setScale(scale, scale);
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		if (effect != null) {
			// Emitters take one uniform factor, the mean of both axes, e.g. scaleX 2 and scaleY 1
			// scale the effect by 1.5.
			scaleEffect((scaleX + scaleY) / 2);
		}
	}

	/**
	 * Multiplies the baseline size, velocity, gravity, wind and spawn-area ranges by the factor so
	 * particles look proportionally larger or smaller; the effect must be non-null.
	 */
	public void scaleEffect(float scale) {
		for (int i = 0; i < effect.getEmitters().size; i++) {
			effect.getEmitters().get(i).getXScale().setHigh(originalEffect.getEmitters().get(i).getXScale().getHighMin() * scale, originalEffect.getEmitters().get(i).getXScale().getHighMax() * scale);
			effect.getEmitters().get(i).getXScale().setLow(originalEffect.getEmitters().get(i).getXScale().getLowMin() * scale, originalEffect.getEmitters().get(i).getXScale().getLowMax() * scale);
			effect.getEmitters().get(i).getYScale().setHigh(originalEffect.getEmitters().get(i).getYScale().getHighMin() * scale, originalEffect.getEmitters().get(i).getYScale().getHighMax() * scale);
			effect.getEmitters().get(i).getYScale().setLow(originalEffect.getEmitters().get(i).getYScale().getLowMin() * scale, originalEffect.getEmitters().get(i).getYScale().getLowMax() * scale);
			effect.getEmitters().get(i).getVelocity().setHigh(originalEffect.getEmitters().get(i).getVelocity().getHighMin() * scale, originalEffect.getEmitters().get(i).getVelocity().getHighMax() * scale);
			effect.getEmitters().get(i).getVelocity().setLow(originalEffect.getEmitters().get(i).getVelocity().getLowMin() * scale, originalEffect.getEmitters().get(i).getVelocity().getLowMax() * scale);
			effect.getEmitters().get(i).getGravity().setHigh(originalEffect.getEmitters().get(i).getGravity().getHighMin() * scale, originalEffect.getEmitters().get(i).getGravity().getHighMax() * scale);
			effect.getEmitters().get(i).getGravity().setLow(originalEffect.getEmitters().get(i).getGravity().getLowMin() * scale, originalEffect.getEmitters().get(i).getGravity().getLowMax() * scale);
			effect.getEmitters().get(i).getWind().setHigh(originalEffect.getEmitters().get(i).getWind().getHighMin() * scale, originalEffect.getEmitters().get(i).getWind().getHighMax() * scale);
			effect.getEmitters().get(i).getWind().setLow(originalEffect.getEmitters().get(i).getWind().getLowMin() * scale, originalEffect.getEmitters().get(i).getWind().getLowMax() * scale);
			effect.getEmitters().get(i).getSpawnWidth().setHigh(originalEffect.getEmitters().get(i).getSpawnWidth().getHighMin() * scale, originalEffect.getEmitters().get(i).getSpawnWidth().getHighMax() * scale);
			effect.getEmitters().get(i).getSpawnWidth().setLow(originalEffect.getEmitters().get(i).getSpawnWidth().getLowMin() * scale, originalEffect.getEmitters().get(i).getSpawnWidth().getLowMax() * scale);
			effect.getEmitters().get(i).getSpawnHeight().setHigh(originalEffect.getEmitters().get(i).getSpawnHeight().getHighMin() * scale, originalEffect.getEmitters().get(i).getSpawnHeight().getHighMax() * scale);
			effect.getEmitters().get(i).getSpawnHeight().setLow(originalEffect.getEmitters().get(i).getSpawnHeight().getLowMin() * scale, originalEffect.getEmitters().get(i).getSpawnHeight().getLowMax() * scale);
			// Only the low range of the x and y offsets is scaled.
			effect.getEmitters().get(i).getXOffsetValue().setLow(originalEffect.getEmitters().get(i).getXOffsetValue().getLowMin() * scale, originalEffect.getEmitters().get(i).getXOffsetValue().getLowMax() * scale);
			effect.getEmitters().get(i).getYOffsetValue().setLow(originalEffect.getEmitters().get(i).getYOffsetValue().getLowMin() * scale, originalEffect.getEmitters().get(i).getYOffsetValue().getLowMax() * scale);
		}
	}
}
