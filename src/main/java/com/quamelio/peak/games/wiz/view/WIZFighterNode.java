/*
 * A scene2d Group that shows one fighter, whose texture is swapped between the idle, attack, spell
 * and hit regions of the given map, with a health bar placed above it. The mode methods do not
 * change the texture at once. They queue run actions on this node, so each swap happens on a later
 * act(), in order with the other queued actions. getHit chains the hit texture, a burst of
 * bubble-pop frames and a return to idle. getKilledInDirection slides the whole node sideways.
 */
package com.quamelio.peak.games.wiz.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.wiz.asset.WIZAssetManager;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManager;
import com.quamelio.peak.games.wiz.model.fighter.WIZFighterType;
import com.quamelio.peak.games.wiz.model.fighter.WIZKillDirection;

import java.util.HashMap;
import java.util.Locale;

/**
 * The WIZFighterNode class is the class used as logical node for creating and managing the fighter images.
 */
public class WIZFighterNode extends Group {
	
	public WIZFighterType fighterType = WIZFighterType.WIZFighterTypeNone;
	/**
	 * Seconds the hit texture stays before getHit queues the return to idle.
	 */
	private static final float WIZSpellImageChangePause = 0.10f;
	public static final String kWIZFighterFireBallTexture = "fireball_texture";
	private static final float WIZFightOverRemoveTime = 0.25f;
	public static final String kWIZFireball = "fireball";
	public static final String kWIZFighterTextureAttack = "attack_texture";
	public static final String kWIZFighterTextureHit = "hit_texture";
	public static final String kWIZFighterSpellTexture = "spell_texture";
	public static final String kWIZFighterTextureIdle = "idle_texture";
	/**
	 * Seconds per bubble frame, 1/50 = 0.02, so four frames last 0.08 s.
	 */
	private static final float kWIZAnimFPS = 1.0f / 50.0f;
	private TexturedActor fighter;
	private HashMap<String, TextureAtlas.AtlasRegion> textures;
	private WIZHealthBarNode healthBarNode;
	private TexturedActor bubbleActor;

	/**
	 * Takes an {@link WIZAssetManager} instance used by the health bar, and the textures needed to animate the character in the game.
	 */
	public WIZFighterNode(WIZAssetManager assetManager, HashMap<String, TextureAtlas.AtlasRegion> wizTextures) {
		this.textures = wizTextures;
		//Create the fighter character using its texture
		this.fighter = new TexturedActor(this.textures.get(kWIZFighterTextureIdle));
		//set the node size to the idle_texture size
		setWidth(this.fighter.getTextureRegion().getRegionWidth());
		// The node takes the idle region's size, so the bar and bubble sizes below follow the idle
		// image.
		setHeight(this.fighter.getTextureRegion().getRegionHeight());

		//set the idle texture image over the center of the node define as (0,0) by default
		this.fighter.setPosition(getWidth() / 2, getHeight() / 2);
		// The bar is given half the node width, then centred on the fighter and set on its top
		// edge.
		this.healthBarNode = new WIZHealthBarNode(assetManager, getWidth() / 2.0f);
		//parent position + parent width / 2 - health bar width / 2;
		this.healthBarNode.setPosition(this.fighter.getX() + this.fighter.getWidth() / 2 - this.healthBarNode.getWidth() / 2,
				this.fighter.getY() + this.fighter.getHeight());


		this.addActor(this.fighter);
		this.addActor(this.healthBarNode);
	}

	public WIZHealthBarNode getHealthBarNode() {
		return this.healthBarNode;
	}

	public void getKilledInDirection(WIZKillDirection killDirection) {
		// The slide is a third of the node width, e.g. width 90 gives +30 to the right or -30
		// otherwise, over 0.25 s with pow3In easing, so it speeds up toward the end.
		float distanceMagnitude = getWidth() / 3;
		float xDisplacement = killDirection == WIZKillDirection.WIZKillDirectionRight ? distanceMagnitude : -distanceMagnitude;
		Point attackEnd = new Point(this.getX() + xDisplacement, this.getY() + this.getHeight() / 2);
		MoveByAction rushAction = new MoveByAction();
		rushAction.setDuration(WIZFightOverRemoveTime);
		rushAction.setAmount(xDisplacement, 0);
		rushAction.setInterpolation(Interpolation.pow3In);
		addAction(rushAction);
	}

	public void setHealthBarValue(float value) {
		this.healthBarNode.setTotalHealth(value);
	}

	public void attackMode() {
		// Wrapping the swap in Actions.run makes it wait its turn behind any actions already
		// queued on this node.
		addAction(Actions.run(() -> fighter.setTextureRegion(textures.get(kWIZFighterTextureAttack))));
	}

	public void spellMode() {
		addAction(Actions.run(() -> fighter.setTextureRegion(textures.get(kWIZFighterSpellTexture))));
	}

	public void normalMode() {
		addAction(Actions.run(() -> fighter.setTextureRegion(textures.get(kWIZFighterTextureIdle))));
	}

	public void hitMode() {
		addAction(Actions.run(() -> fighter.setTextureRegion(textures.get(kWIZFighterTextureHit))));
	}

	/**
	 * The parallel action only runs on a later act(), so the bubbleActor it reads is the one
	 * created at the end of this method. That bubble starts fully transparent and is made opaque
	 * when the action runs.
	 */
	public void getHit() {
		Action action = Actions.parallel(
				Actions.run(() -> {
					// hitMode itself queues another run action, so the hit texture appears one
					// step after the bubbles start.
					hitMode();
					// Each of these 2 to 5 sequences goes on the same bubble and is offset by 0.01
					// s per index.
					int numberOfBubbles = WIZModuleManager.randomIntInRange(2, 5);
					for (int i = 0; i < numberOfBubbles; i++) {
						bubbleActor.addAction(this.hitAnimationAction(i));
					}
				}),
				Actions.run(() -> {
					Color color = bubbleActor.getColor();
					color.a = 1.0f;
					bubbleActor.setColor(color);
				})
		);

		// Hit texture and bubbles, then a 0.10 s pause, then idle.
		addAction(Actions.sequence(action, Actions.delay(WIZSpellImageChangePause), Actions.run(this::normalMode)));

		//create bubbleActor
		bubbleActor = bubbleActor();
		Color color = bubbleActor.getColor();
		color.a = 0.0f;
		bubbleActor.setColor(color);
	}

	private Action hitAnimationAction(int index) {
		// Recentres the bubble inside the fighter's size, plays the four frames, waits another
		// 0.08 s, then removes the bubble from this node.
		return Actions.sequence(
				Actions.delay((float) index * 0.01f),
				Actions.parallel(
						Actions.run(() -> bubbleActor.setPosition(fighter.getWidth() / 2, fighter.getHeight() / 2)),
						hitAnim()
				),
				Actions.delay((float) 4 * kWIZAnimFPS),
				Actions.run(() -> bubbleActor.remove())
		);
	}

	private TemporalAction hitAnim() {
		return new TemporalAction(4 * kWIZAnimFPS) {
			@Override
			protected void update(float percent) {
				// The frame index reduces to percent * 4, e.g. percent 0.6 gives 2.4, which
				// truncates to frame 2. At completion percent is 1, giving frame 4.
				bubbleActor.setTextureRegion(textures.get(String.format(Locale.ENGLISH, "BonusBubbleLoopPopAnim%d",(int) ((percent * ((float)4 * kWIZAnimFPS)) / kWIZAnimFPS))));
			}
		};
	}

	private TexturedActor bubbleActor() {
		// The bubble starts on frame 0 at half the fighter's size. It is added last, so it draws
		// above the fighter and the health bar.
		TexturedActor bubbleActor = new TexturedActor(textures.get("BonusBubbleLoopPopAnim0"));
		bubbleActor.setWidth(this.fighter.getWidth() / 2);
		bubbleActor.setHeight(this.fighter.getHeight() / 2);
		bubbleActor.setPosition(this.fighter.getX(), this.fighter.getY());
		this.addActor(bubbleActor);
		return bubbleActor;
	}

	public HashMap<String, TextureAtlas.AtlasRegion> getTextures() {
		return textures;
	}

	public TexturedActor getFighter() {
		return fighter;
	}
}
