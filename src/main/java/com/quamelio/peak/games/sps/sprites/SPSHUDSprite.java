/*
 * Builds the in-game heads-up display: a rounded background, a timer bar that shows the bonus
 * score, and three rows of three circular ammo indicators, one row per object category. The
 * constructor sizes everything from the score bar width and the game node width, paints the
 * starting ammo counts from the ammo boxes, and then subscribes to the dispatcher. Ammo is shown
 * only through indicator alpha, 1 for full and 0 for empty. Later events fade the first empty or
 * last full indicator instead of reading the ammo boxes again. Bonus refreshes and colour flashes
 * reach the timer through the public methods.
 */
package com.quamelio.peak.games.sps.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.event.SHREventObserver;
import com.quamelio.peak.common.games.utils.view.GameColours;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode;
import com.quamelio.peak.common.games.view.widget.SHRTimer;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.sps.asset.SPSAssetManager;
import com.quamelio.peak.games.sps.config.SPSGameColours;
import com.quamelio.peak.games.sps.model.SPSAmmoBoxes;
import com.quamelio.peak.games.sps.model.SPSBonusBar;
import com.quamelio.peak.games.sps.model.SPSObject;
import com.quamelio.peak.games.sps.model.SPSObject.SPSObjectCategory;
import com.quamelio.peak.games.sps.sharedComponents.SHRCenteredActor;
import com.quamelio.peak.games.sps.sharedComponents.SHRCenteredGroup;
import com.quamelio.peak.games.sps.view.SPSGameNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.quamelio.peak.games.sps.model.SPSObject.SPSObjectCategory.SPSObjectCategoryA;
import static com.quamelio.peak.games.sps.model.SPSObject.SPSObjectCategory.SPSObjectCategoryB;
import static com.quamelio.peak.games.sps.model.SPSObject.SPSObjectCategory.SPSObjectCategoryC;

public class SPSHUDSprite extends SHRCenteredGroup implements SHREventObserver {
	
	// Ammo groups
	private static final int GROUP_NUMBER = 3;
	/**
	 * Group widths and spacings are fractions of the score bar width: a width of 500 gives groups
	 * 100 wide, inner spacing 15 and outer spacing 40.
	 */
	private static final float GROUP_WIDTH_PERC = 0.2f;
	private static final float GROUP_SPACING_PERC = 0.08f;
	private static final float GROUP_INNER_SPACING_PERC = 0.03f;
	/**
	 * The ammo row is 0.9 times the timer band's height, and both are derived from the game node
	 * width in defaultHeight and createGroup.
	 */
	private static final float DEFAULT_HEIGHT_AMMO_BOX_RATIO = 0.9f;
	/**
	 * Each group holds the faded slots as well as the indicators, while the list keeps only the
	 * full-colour indicators, left to right, whose alpha encodes the ammo count.
	 */
	private SHRCenteredGroup groupA; private List<SHRCenteredActor> ammoIndicatorsA;
	private SHRCenteredGroup groupB; private List<SHRCenteredActor> ammoIndicatorsB;
	private SHRCenteredGroup groupC; private List<SHRCenteredActor> ammoIndicatorsC;
	/**
	 * This sets both the number of indicators per group and the divisor used for indicator size,
	 * so the three lists always have this many entries.
	 */
	private static final short GROUP_SIZE = 3;
	
	// Background
	private static final float ALPHA_REDUCTION = .2f;
	private static final float BACKGROUND_CORNER_RADIUS = 3;
	private static final float BACKGROUND_OVERLAY_ALPHA = 0.4f;
	
	// Other sprites
	private SHRTimer timer;
	private SHRCenteredActor backgroundNode;
	
	// Others
	private static final float DEFAULT_HEIGHT_TIMER_RATIO = 0.11f;
	private static final float FADE_DURATION = .1f;
	private SPSGameNode gameNode;
	private SHREventDispatcher dispatcher;
	private SPSAssetManager assetManager;
	private SPSAmmoBoxes ammoBoxes;
	private SPSBonusBar bonusBar;
	private Size size;
	
	/**
	 * Order matters here: size must exist before setupBackground reads it, the indicator lists
	 * must exist before displayAmmo walks them, and subscribing last means events never find null
	 * lists.
	 */
	public SPSHUDSprite(float scoreBarWidth, SPSAmmoBoxes ammoBoxes, SPSBonusBar bonusBar, final SPSGameNode gameNode) {
		super();
		
		this.gameNode = gameNode;
		this.dispatcher = gameNode.getDispatcher();
		this.assetManager = (SPSAssetManager) gameNode.getAssetManager();
		this.ammoBoxes = ammoBoxes;
		this.bonusBar = bonusBar;

		// The width comes from the score bar but the height comes from the game node width; a node
		// 1000 wide gives a height of 209.
		this.size = new Size(scoreBarWidth, defaultHeight(gameNode.getWidth()));
		
	 	setupBackground();
		setupTimer(scoreBarWidth);
		setupAmmoIndicators(scoreBarWidth);
		displayAmmo();
		registerToEvents();
	}
	
	// ------------------------------------------------
	// Standard UI
	// ------------------------------------------------
	
	private void setupBackground() {
		// Batch and ShapeRenderer cannot draw at the same time, so the batch is ended, the shape
		// renderer takes the batch's matrices so the rectangle lands in this actor's space, and
		// the batch is restarted before the children draw.
		backgroundNode = new SHRCenteredActor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				batch.end();
				Gdx.gl.glEnable(GL20.GL_BLEND);
				Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);
				Gdx.gl.glLineWidth(1.f);
				gameNode.getGraphicManager().getShapeRenderer().setProjectionMatrix(batch.getProjectionMatrix());
				gameNode.getGraphicManager().getShapeRenderer().setTransformMatrix(batch.getTransformMatrix());
				gameNode.getGraphicManager().getShapeRenderer().setColor(this.getColor());
				gameNode.getGraphicManager().getShapeRenderer().begin(ShapeType.Filled);
				// The rectangle is centred on the actor's origin, which matches the centred
				// positioning used across this HUD.
				gameNode.getGraphicManager().getShapeRenderer().roundedRect(-backgroundNode.getWidth()/2.0f, -backgroundNode.getHeight()/2.0f, backgroundNode.getWidth(), backgroundNode.getHeight(), BACKGROUND_CORNER_RADIUS);
				gameNode.getGraphicManager().getShapeRenderer().setColor(Color.WHITE);
				gameNode.getGraphicManager().getShapeRenderer().end();
				batch.begin();
				super.draw(batch, parentAlpha);
			}
		};
		backgroundNode.setSize(size.w, size.h);
		backgroundNode.setPosition(getWidth()/2.0f, getHeight()/2.0f);
		backgroundNode.setColor(SPSGameColours.SPS_HUD_BACKGROUND_COLOR);
		// Z-order layering is background 10, flash overlay 15, and timer and indicators 20, so
		// flashes tint the background without hiding the contents.
		backgroundNode.setZIndex(10);
		this.addActor(backgroundNode);
	}
	
	private void setupTimer(float scoreBarWidth) {
		timer= new SHRTimer(assetManager, scoreBarWidth);
		timer.setZIndex(20);
		timer.changeBackgroundColorTo(Color.CLEAR);
		timer.changeBarBackgroundColorTo(SPSGameColours.SPS_HUD_BAR_COLOR);
		addActor(timer);
		// Shifting left by half the timer's width centres it horizontally on the group's origin.
		timer.setPosition(-timer.getWidth()/2.0f, 0.0f);
	}
	
	private void setupAmmoIndicators(float width) {
		// Size calculation
		final float GROUP_WIDTH = width * GROUP_WIDTH_PERC;
		final float GROUP_INNER_SPACING = width * GROUP_INNER_SPACING_PERC;
		// With a width of 500 the indicator diameter is (100 - 2 * 15) / 3, about 23.3.
		float indicatorSize = (GROUP_WIDTH-2*GROUP_INNER_SPACING)/(float)GROUP_SIZE;
		float outerSpacing = width*GROUP_SPACING_PERC;

		// Group creation
		float posX = -GROUP_WIDTH-outerSpacing;
		createGroup(posX, indicatorSize, GROUP_INNER_SPACING, SPSObject.color(SPSObjectCategoryA), SPSObjectCategoryA);
		posX = 0.0f;
		createGroup(posX, indicatorSize, GROUP_INNER_SPACING, SPSObject.color(SPSObjectCategoryB), SPSObjectCategoryB);
		posX = GROUP_WIDTH+outerSpacing;
		createGroup(posX, indicatorSize, GROUP_INNER_SPACING, SPSObject.color(SPSObjectCategoryC), SPSObjectCategoryC);
	}

	private void createGroup(float xPosition, float indicatorSize, float innerSpacing, Color color, SPSObjectCategory category) {
		List<SHRCenteredActor> indicators = new ArrayList<SHRCenteredActor>();
		// Starting one step left of zero centres the three circles at -step, 0 and +step, where
		// the step is diameter plus inner spacing, about ±38.3 in the example.
		float indicatorPos = -indicatorSize - innerSpacing;
		SHRCenteredGroup group = new SHRCenteredGroup();
		// The group sits half an ammo row below the origin; a node 1000 wide gives y = -(0.11 *
		// 0.9 * 1000) / 2 = -49.5.
		group.setPosition(xPosition, -(DEFAULT_HEIGHT_TIMER_RATIO * DEFAULT_HEIGHT_AMMO_BOX_RATIO * gameNode.getWidth())/2.0f);
		for(int a = 0;a < GROUP_SIZE; a++) {
			Point indicatorPoint = new Point(indicatorPos,0.0f);
			// Faded slot drawn behind the actual ammo indicator
			group.addActor(createIndicator(indicatorSize, new Color(color.r, color.g, color.b, ALPHA_REDUCTION), indicatorPoint));
			// It shares the slot's point and is added after it, so it draws on top; only this
			// actor goes into the list that tracks ammo.
			SHRCenteredActor indicator = createIndicator(indicatorSize, color, indicatorPoint);
			group.addActor(indicator);
			indicators.add(indicator);
			indicatorPos += indicatorSize + innerSpacing;
		}
		switch(category) {
			case SPSObjectCategoryA:
				this.ammoIndicatorsA = new ArrayList<SHRCenteredActor>(indicators);
				this.groupA = group;
				break;
			case SPSObjectCategoryB:
				this.ammoIndicatorsB = new ArrayList<SHRCenteredActor>(indicators);
				this.groupB = group;
				break;
			case SPSObjectCategoryC:
				this.ammoIndicatorsC = new ArrayList<SHRCenteredActor>(indicators);
				this.groupC = group;
				break;
		}
		addActor(group);
	}

	private SHRCenteredActor createIndicator(final float size, Color color, Point position) {
		// A one-element array lets the anonymous subclass refer to the very actor being
		// constructed, so draw can read its own position.
		final SHRCenteredActor[] indicator =  new SHRCenteredActor[1];
		
		indicator[0] = new SHRCenteredActor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				batch.end();
				Gdx.gl.glEnable(GL20.GL_BLEND);
				Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);
				Gdx.gl.glLineWidth(1.f);
				gameNode.getGraphicManager().getShapeRenderer().setProjectionMatrix(batch.getProjectionMatrix());
				gameNode.getGraphicManager().getShapeRenderer().setTransformMatrix(batch.getTransformMatrix());
				gameNode.getGraphicManager().getShapeRenderer().setColor(this.getColor());
				gameNode.getGraphicManager().getShapeRenderer().begin(ShapeType.Filled);
				// The circle is drawn from the actor's position and the captured diameter rather
				// than from an actor size, which is never set.
				gameNode.getGraphicManager().getShapeRenderer().circle(indicator[0].getX(), indicator[0].getY(), size/2.0f);
				gameNode.getGraphicManager().getShapeRenderer().end();
				batch.begin();
				super.draw(batch, parentAlpha);
			}
		};
		indicator[0].setPosition(position.x,position.y);
		indicator[0].setColor(color);
		indicator[0].setZIndex(20);
		return indicator[0];
	}
	
	private void displayAmmo() {
		int ammoA = ammoBoxes.ammunition(SPSObjectCategoryA);
		int ammoB = ammoBoxes.ammunition(SPSObjectCategoryB);
		int ammoC = ammoBoxes.ammunition(SPSObjectCategoryC);
		PeakLog.info("SHRGameLoggingContext", null, "Updating displayed tray ammo (" + ammoA + ", " + ammoB + ", " + ammoC + ")");
		displayAmmo(ammoA, ammoIndicatorsA);
		displayAmmo(ammoB, ammoIndicatorsB);
		displayAmmo(ammoC, ammoIndicatorsC);
	}
	
	/**
	 * The first ammo entries become opaque and the rest transparent, so ammo 2 gives alphas 1, 1,
	 * 0; counts above the list size show all three, and zero or less shows none.
	 */
	private void displayAmmo(long ammo, List<SHRCenteredActor> array) {
		for(int a = 0; a < array.size(); a++)
			array.get(a).setColor(array.get(a).getColor().r, array.get(a).getColor().g, array.get(a).getColor().b, a < ammo ? 1.0f : 0.0f);
	}
	
	public void updateDisplayedBonus() {
		timer.updateScoreText(bonusBar.getCurrentScore());
		timer.refreshScore(bonusBar.currentScorePercentage(),false);
		// The resting colour is applied only while the timer runs no actions, so it does not
		// override a red or green flash that is still pending.
		if(!timer.hasActions())
			timer.changeBarColorTo(bonusBar.isDecreasing() ? GameColours.peakTimerYellow() : SPSGameColours.SPS_BAR_GREEN_COLOR);
	}
	
	/**
	 * Each call adds a new overlay that fades up to 0.4 alpha over fadeIn, fades to 0 over fadeOut
	 * and then removes itself, so calls that overlap stack their tints.
	 */
	public void flashBackgroundWithColor(final Color color, float fadeIn, float fadeOut) {
		SHRCenteredGroup backgroundOverlay = new SHRCenteredGroup() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				batch.end();
				Gdx.gl.glEnable(GL20.GL_BLEND);
				Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);
				Gdx.gl.glLineWidth(0.f);
				gameNode.getGraphicManager().getShapeRenderer().setProjectionMatrix(batch.getProjectionMatrix());
				gameNode.getGraphicManager().getShapeRenderer().setTransformMatrix(batch.getTransformMatrix());
				gameNode.getGraphicManager().getShapeRenderer().setColor(this.getColor());
				gameNode.getGraphicManager().getShapeRenderer().begin(ShapeType.Filled);
				gameNode.getGraphicManager().getShapeRenderer().roundedRect(-this.getWidth()/2.0f, -this.getHeight()/2.0f, this.getWidth(),this.getHeight(), BACKGROUND_CORNER_RADIUS);
				gameNode.getGraphicManager().getShapeRenderer().end();
				batch.begin();
				super.draw(batch, parentAlpha);
			}
		};
		backgroundOverlay.setSize(size.w, size.h);
		backgroundOverlay.setPosition(getWidth()/2.0f, getHeight()/2.0f);
		backgroundOverlay.setColor(color.r, color.g, color.b, 0);
		backgroundOverlay.setZIndex(15);
		addActor(backgroundOverlay);
		backgroundOverlay.addAction(Actions.sequence(Actions.alpha(BACKGROUND_OVERLAY_ALPHA, fadeIn), Actions.fadeOut(fadeOut), Actions.removeActor()));
	}
	
	// ------------------------------------------------
	// Animations
	// ------------------------------------------------
	
	public void initialAnimation(float duration) {
		// The action passed along calls updateDisplayedBonus, so score and bar colour are
		// refreshed whenever the timer runs it.
		timer.resetBar(duration,Actions.run(new Runnable() {
			@Override
			public void run() {
				updateDisplayedBonus();
			}
		}));
	}
	
	private void bossScoreAnimation() {
		// This shakes the parent rather than this group, so the whole container moves.
		SHRBaseGameNode.shake(this.getParent(), 5, 15, 15, false);
		// The resting colour is captured before turning red, so the delayed action restores yellow
		// or green according to the state at flash time.
		final Color originalColor = bonusBar.isDecreasing() ? GameColours.peakTimerYellow() : SPSGameColours.SPS_BAR_GREEN_COLOR;
		timer.changeBarColorTo(SPSGameColours.SPS_BAR_RED_COLOR);
		timer.addAction(Actions.delay(FADE_DURATION, Actions.run(new Runnable() {
			@Override
			public void run() {
				timer.changeBarColorTo(originalColor);
			}
		})));
	}

	public void friendScoreAnimation() {
		// The bar turns green, waits twice FADE_DURATION and then returns to the colour captured
		// at call time.
		final Color originalColor = bonusBar.isDecreasing() ? GameColours.peakTimerYellow() : SPSGameColours.SPS_BAR_GREEN_COLOR;
		SequenceAction action = new SequenceAction(Actions.run(new Runnable() {
			@Override public void run() {
				timer.changeBarColorTo(SPSGameColours.SPS_BAR_GREEN_COLOR);
			}
		}), Actions.delay(FADE_DURATION*2), Actions.run(new Runnable() {
			@Override public void run() {
				timer.changeBarColorTo(originalColor);
			}
		}));
		timer.addAction(action);
	}
	
	// ------------------------------------------------
	// Getters methods
	// ------------------------------------------------
	
	public SHRCenteredGroup indicatorsGroup(SPSObjectCategory category) {
		switch(category) {
			case SPSObjectCategoryA: 
				return groupA; 
			case SPSObjectCategoryB: 
				return groupB;
			case SPSObjectCategoryC: 
				return groupC;
			default:
				return null;
		}
	}
	
	public SHRCenteredActor firstEmptyIndicator(SPSObjectCategory category) {
		List<SHRCenteredActor> array = array(category);
		// Null comes back only for a category that matches no case in array.
		if(array == null) return null;
		// An exact 0 test skips an indicator that is still fading in, so two quick pickups fill
		// two different slots instead of the same one twice.
		for(int a=0;a<array.size();a++) if(array.get(a).getColor().a == 0.0f) {
			return array.get(a);
		}
		return null;
	}
	
	private SHRCenteredActor lastFullIndicator(SPSObjectCategory category) {
		List<SHRCenteredActor> array = array(category);
		if(array == null) return null;
		// An exact 1 test skips an indicator that is still fading, so a mid-animation slot is not
		// picked to empty.
		for(int a=array.size()-1;a>=0;a--) if(array.get(a).getColor().a == 1.0f) return array.get(a);
		return null;
	}
	
	
	private List<SHRCenteredActor> array(SPSObjectCategory category) {
		switch(category) {
			case SPSObjectCategoryA: 
				return ammoIndicatorsA; 
			case SPSObjectCategoryB: 
				return ammoIndicatorsB;
			case SPSObjectCategoryC: 
				return ammoIndicatorsC;
			default:
				return null;
		}
	}
	
	// ------------------------------------------------
	// Events
	// ------------------------------------------------
	
	@Override
	public void registerToEvents() {
		dispatcher.subscribe(this, "SPSAmmoWillPickup");
		dispatcher.subscribe(this, "SPSAmmoConsumed");
		dispatcher.subscribe(this, "SPSBossScoreVariation");
	}

	@Override
	public void notify(String event, Object subject, Map<String, Object> info) {
		// The boss event runs its animation whatever the subject is, while ammo events are ignored
		// unless the subject is an SPSObject.
		if(event.equals("SPSBossScoreVariation")) {
			bossScoreAnimation();
		} else {
			if(subject instanceof SPSObject)  {
				SPSObject object = (SPSObject) subject;
				if(event.equals("SPSAmmoWillPickup")) {
					// This is null once all three slots of the category are full or filling, and
					// then the pickup changes nothing on screen.
					SHRCenteredActor actor = firstEmptyIndicator(object.getCategory());
					if(actor != null) {
						actor.addAction(Actions.fadeIn(FADE_DURATION));
					}
				} else if(event.equals("SPSAmmoConsumed")) {
					SHRCenteredActor actor = lastFullIndicator(object.getCategory());
					if(actor != null) {
						actor.addAction(Actions.fadeOut(FADE_DURATION));
					}
				}
			}
		}
	}
	
	// ------------------------------------------------
	// Others
	// ------------------------------------------------
	
	public static float defaultHeight(float gameNodeWidth) {
		// The timer band plus the ammo row gives, for a width of 1000, 110 + 99 = 209.
		return gameNodeWidth * DEFAULT_HEIGHT_TIMER_RATIO + gameNodeWidth * DEFAULT_HEIGHT_TIMER_RATIO * DEFAULT_HEIGHT_AMMO_BOX_RATIO;
	}


}
