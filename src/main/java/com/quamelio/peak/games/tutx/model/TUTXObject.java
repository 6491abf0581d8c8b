/*
 * Describes one spawnable sea object by its type, vertical alignment, hit state, start height and
 * speed delta, with an optional link to the formation it belongs to. Static factories set the
 * type, alignment and default state for each kind. setupObject copies a prototype field by field,
 * which is how bag formations are filled. Objects hold no position or drawing data; other code
 * reads these values and acts on them.
 */
package com.quamelio.peak.games.tutx.model;

import com.quamelio.peak.common.games.utils.random.SHRRandom;

/**
 * TUTXObject - Holds the information for a single game object.
 *
 */
public class TUTXObject
{
	/**
	 * The factories put bottom obstacles at Bottom, nets at Top, and bags, jellyfish and orbs at
	 * Middle.
	 */
	public enum TUTObjectAlignment
	{
		TUTObjectAlignmentBottom(0x00),
		TUTObjectAlignmentMiddle(0x01),
		TUTObjectAlignmentTop(0x02);

		public int id;

		TUTObjectAlignment(int alignmentId)
		{
			this.id = alignmentId;
		}
	}

	public enum TUTObjectType
	{
		TUTObjectTypeBag(0x00),
		TUTObjectTypeJellyFish(0x01),
		TUTObjectTypeTrawlerNet(0x02),
		TUTObjectTypeBottomObstacle(0x03),
		TUTObjectTypeOrb(0x04);

		public int id;

		TUTObjectType(int type)
		{
			this.id = type;
		}

		/**
		 * Returns null for any id outside 0 to 4.
		 */
		public static TUTObjectType getById(int id)
		{
			for (TUTObjectType type : values())
			{
				if (type.id == id) return type;
			}
			return null;
		}
	}

	public enum TUTObjectState
	{
		TUTObjectStateDefault (0x00),
		TUTObjectStateHit (0x01);

		public int id;

		TUTObjectState(int state)
		{
			this.id = state;
		}
	}

	private TUTObjectType type;
	private TUTObjectAlignment alignment;
	private TUTObjectState state;
	private TUTXFormation formation;
	private float initialYPercentage;
	private float speedDelta;

	/**
	 * Leaves type, alignment and state null until a factory or setupObject fills them.
	 */
	public TUTXObject()
	{
	}

	public TUTXObject(TUTXObject prototype)
	{
		setupObject(prototype);
	}

	/**
	 * Factory method creating a plastic bag instance.
	 */
	public static TUTXObject plasticBag(SHRRandom randomGenerator)
	{
		// This is the only factory that draws a random initial Y. The others leave it at 0, and
		// speedDelta stays 0 in every factory until setSpeedDelta is called.
		TUTXObject object = new TUTXObject();
		object.type = TUTObjectType.TUTObjectTypeBag;
		object.alignment = TUTObjectAlignment.TUTObjectAlignmentMiddle;
		object.state = TUTObjectState.TUTObjectStateDefault;
		object.initialYPercentage = randomGenerator.randomFloat(1.0f, 2);
		return object;
	}

	/**
	 * Factory method creating a jelly fish instance.
	 */
	public static TUTXObject jellyFish()
	{
		TUTXObject object = new TUTXObject();
		object.type = TUTObjectType.TUTObjectTypeJellyFish;
		object.alignment = TUTObjectAlignment.TUTObjectAlignmentMiddle;
		object.state = TUTObjectState.TUTObjectStateDefault;
		return object;
	}

	/**
	 * Factory method creating a trawler net instance.
	 */
	public static TUTXObject trawlerNet()
	{
		TUTXObject object = new TUTXObject();
		object.type = TUTObjectType.TUTObjectTypeTrawlerNet;
		object.alignment = TUTObjectAlignment.TUTObjectAlignmentTop;
		object.state = TUTObjectState.TUTObjectStateDefault;
		return object;
	}

	/**
	 * Factory method creating a bottom obstacle instance.
	 */
	public static TUTXObject bottomObstacle()
	{
		TUTXObject obstacle = new TUTXObject();
		obstacle.type = TUTObjectType.TUTObjectTypeBottomObstacle;
		obstacle.alignment = TUTObjectAlignment.TUTObjectAlignmentBottom;
		obstacle.state = TUTObjectState.TUTObjectStateDefault;
		return obstacle;
	}

	/**
	 * Factory method creating a bonus orb instance.
	 */
	public static TUTXObject orb()
	{
		TUTXObject object = new TUTXObject();
		object.type = TUTObjectType.TUTObjectTypeOrb;
		object.alignment = TUTObjectAlignment.TUTObjectAlignmentMiddle;
		object.state = TUTObjectState.TUTObjectStateDefault;
		return object;
	}

	/**
	 * Copies every field except formation, so a copy belongs to no formation until setFormation is
	 * called. The prototype must not be null.
	 */
	public void setupObject(TUTXObject prototype)
	{
		this.type = prototype.type;
		this.alignment = prototype.alignment;
		this.state = prototype.state;
		this.initialYPercentage = prototype.initialYPercentage;
		this.speedDelta = prototype.speedDelta;
	}

	public float getSpeedDelta()
	{
		return speedDelta;
	}

	public void setSpeedDelta(float delta)
	{
		speedDelta = delta;
	}

	public TUTXFormation getFormation()
	{
		return formation;
	}

	public void setFormation(TUTXFormation formation)
	{
		this.formation = formation;
	}

	public TUTObjectType getType()
	{
		return type;
	}

	public TUTObjectAlignment getAlignment()
	{
		return alignment;
	}

	public float getInitialYPercentage()
	{
		return initialYPercentage;
	}

	public TUTObjectState getState()
	{
		return state;
	}

	public void setState(TUTObjectState state)
	{
		this.state = state;
	}
}
