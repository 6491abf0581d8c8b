/*
 * Groups objects that move together. A formation holds either five copies of a bag prototype or a
 * weighted-random jellyfish formation of 4 to 9 jellyfish. Each formation picks its own random
 * vertical start through SHRRandom. It also carries a state and a speed delta that callers can
 * read and change. Bag objects get a back-reference to their formation, while jellyfish objects
 * are created through TUTXObject.jellyFish without one.
 */
package com.quamelio.peak.games.tutx.model;

import com.quamelio.peak.common.games.utils.game.SHRRatioObject;
import com.quamelio.peak.common.games.utils.random.SHRRandom;

import java.util.ArrayList;
import java.util.List;

/**
 * TUTXFormation - Collects groups of {@link TUTXObject} items, and speaks to the view to create, move, and destroy the corresponding game objects.
 *
 */
public class TUTXFormation
{
	public enum TUTFormationType
	{
		/**
		 * getById matches ids 0 to 6 against the weighted pick from
		 * TUT_JELLYFISH_FORMATION_PROBABILITY.
		 */
		TUTFormationTypeSmallSquare(0x00),		// 2x2 group
		TUTFormationTypeLine(0x01),				// 8x1 group or 1x8 group
		TUTFormationTypeBigSquare(0x02),		// 3x3 group
		TUTFormationTypeRect(0x03),				// 4x2 group or 2x4 group
		TUTFormationTypeRainbow(0x04),			// 3x3 group
		TUTFormationTypeDiagonalDown(0x05),		// Diagonally arranged group
		TUTFormationTypeDiagonalUp(0x06);		// Diagonally arranged group

		public int id;

		TUTFormationType(int formationId)
		{
			this.id = formationId;
		}

		/**
		 * Linear scan over the seven values; any id with no match returns null.
		 */
		public static TUTFormationType getById(int id)
		{
			for (TUTFormationType e : values()) {
				if (e.id == id) return e;
			}
			return null;
		}
	}

	private TUTXObject.TUTObjectState state;
	private TUTFormationType formationType;
	private List<TUTXObject> objects;
	private float speedDelta;
	private boolean isBagFormation;
	private float initialYPercentage;

	/**
	 * Both factories run this first, so every formation gets its own random initial Y whatever its
	 * type.
	 */
	public TUTXFormation(SHRRandom randomGenerator)
	{
		// Pick a random Y position.
		this.initialYPercentage = randomGenerator.randomFloat(1.0f, 2);
	}

	/**
	 * The speed delta is read from the prototype. Every copy is linked to this formation through
	 * setFormation, because the copy constructor does not carry a formation over.
	 */
	public static TUTXFormation createBagFormation(TUTXObject prototype, SHRRandom randomGenerator)
	{
		// Allocate formation.
		TUTXFormation formation = new TUTXFormation(randomGenerator);
		formation.formationType = TUTFormationType.TUTFormationTypeSmallSquare;
		formation.state = TUTXObject.TUTObjectState.TUTObjectStateDefault;
		formation.isBagFormation = true;
		formation.speedDelta = prototype.getSpeedDelta();

		// Create objects in formation.
		formation.objects = new ArrayList<TUTXObject>();

		for (int i=0; i<5; i++)
		{
			TUTXObject object = new TUTXObject(prototype);
			object.setFormation(formation);
			formation.objects.add(object);
		}

		return formation;
	}

	public static TUTXFormation createJellyFishFormation(SHRRandom randomGenerator)
	{
		// Allocate formation.
		TUTXFormation formation = new TUTXFormation(randomGenerator);
		// If the weighted pick matches no type, formationType stays null and objects is never
		// allocated, so getObjects returns null.
		formation.formationType = TUTFormationType.getById(formation.generateRandomFormation());
		formation.state = TUTXObject.TUTObjectState.TUTObjectStateDefault;
		formation.isBagFormation = false;

		// Create objects in formation.
		if (formation.formationType != null)
		{
			// For example, a Line pick gives 8 jellyfish and a DiagonalUp pick gives 7.
			int total = formation.getFormationSize(formation.formationType);
			formation.objects = new ArrayList<TUTXObject>();

			for (int i=0; i<total; i++)
			{
				TUTXObject object = TUTXObject.jellyFish();
				formation.objects.add(object);
			}
		}

		return formation;
	}

	private int generateRandomFormation()
	{
		SHRRatioObject ratios = new SHRRatioObject(TUTXConstants.TUT_JELLYFISH_FORMATION_PROBABILITY);
		return ratios.returnRandomValue();
	}

	/**
	 * The two diagonal cases share one return. The final 0 is reached only by a type that has no
	 * case here.
	 */
	private int getFormationSize(TUTFormationType formation)
	{
		switch (formation)
		{
		case TUTFormationTypeBigSquare:
			return 9;
		case TUTFormationTypeLine:
			return 8;
		case TUTFormationTypeRainbow:
			return 9;
		case TUTFormationTypeDiagonalDown:
		case TUTFormationTypeDiagonalUp:
			return 7;
		case TUTFormationTypeRect:
			return 8;
		case TUTFormationTypeSmallSquare:
			return 4;
		}

		return 0;
	}

	public List<TUTXObject> getObjects ()
	{
		return objects;
	}

	public boolean isBagFormation()
	{
		return isBagFormation;
	}

	public TUTFormationType getFormationType ()
	{
		return formationType;
	}

	public float getInitialYPercentage()
	{
		return initialYPercentage;
	}

	public float getSpeedDelta()
	{
		return speedDelta;
	}

	public void setSpeedDelta(float speedDelta)
	{
		this.speedDelta = speedDelta;
	}

	public TUTXObject.TUTObjectState getState()
	{
		return state;
	}

	public void setState(TUTXObject.TUTObjectState state)
	{
		this.state = state;
	}
}
