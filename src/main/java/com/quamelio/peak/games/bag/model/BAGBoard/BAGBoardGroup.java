/*
 * Builds a departure-style board listing the bag names, with a second board image when there are
 * more than eight names. Each name gets a label placed in an eight-row grid. Its sequence action
 * flips the text through random letters before settling on the name, playing a letter sound on
 * each frame. animationArrayForCity builds the frames, animateLabel turns them into timed actions,
 * and randomLetter with BBRandom draws letters from the shared Random.
 */
package com.quamelio.peak.games.bag.model.BAGBoard;

import android.text.TextUtils;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.bag.R;
import com.quamelio.peak.games.bag.asset.BAGAssetManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class BAGBoardGroup extends Group
{
	private static final float
		kBoardScale = 0.934375f;

	private static final int
		kBAGRowMax = 8;

	public static final float
		kFPS =  (1f / 30f);

	/**
	 * Set to kBoardScale times the scene scale factor over the board region's width. For example,
	 * factor 1000 with a 1000-wide region gives 0.934375.
	 */
	public float
		bs; //Board Scale
	
	private Random
		rand;

	private SHRBaseAssetManager assetManager;

	public BAGBoardGroup(SHRBaseAssetManager assetManager, List<String> aBagNames, float aSceneScaleFactor)
	{
		super();
		
		this.assetManager = assetManager;
		
		rand = new Random();

		TextureRegion
			boardImg;
		if (aBagNames.size() > kBAGRowMax)
		{
			boardImg = (assetManager.get("drawable/BAGBoard/BAGBoard1.atlas", TextureAtlas.class)).findRegion("BAG1DepartureBoard2");
		}
		else
		{
			boardImg = (assetManager.get("drawable/BAGBoard/BAGBoard0.atlas", TextureAtlas.class)).findRegion("BAG1DepartureBoard");
		}
		
		Image
			mBoard = new Image(boardImg);

		mBoard.setPosition(-mBoard.getWidth() / 2f, -mBoard.getHeight() / 2f);

		addActor(mBoard);

		setSize(mBoard.getWidth(), mBoard.getHeight());
		
		bs = (kBoardScale * aSceneScaleFactor / boardImg.getRegionWidth());
		
		setSize(boardImg.getRegionWidth(), boardImg.getRegionHeight());

		// Layout values are fixed fractions of the board size, so they follow whichever board
		// image was chosen.
		float	
			yHeaderOffset = getHeight() * 0.065789476f,
			xDeparting = getWidth() * 0.15050167f,
			ySpacing = getHeight() * 0.09022556f,
			xMargin = getWidth() * 0.031772576f,
			xColumn = getWidth() * 0.5033445f;

		float	
			labelFontScale = DPUtil.screenScale() * 14f;
		
		// tL is never added to the group. Its height with every capital letter is the reference
		// for labelScale, which makes text 70% of the row spacing.
		ScalableLabel
			tL = new ScalableLabel("ABCDEFGHIJKLMNOPQRSTUVWXYZ", new ScalableLabelStyle(assetManager.getFont(BAGAssetManager.BAG_BOARD_LABEL_FONT, labelFontScale), ColourUtils.colorInRGB(250, 203, 0), labelFontScale));
            
		float	
		
            labelScale = ySpacing * 0.7f / tL.getHeight();
		
		ScalableLabel
	
			lMemorize = new ScalableLabel(ResUtils.getStringResource(assetManager.getContext(), R.string.bag_memorize), new ScalableLabelStyle(assetManager.getFont(BAGAssetManager.BAG_BOARD_HEADER_FONT, DPUtil.screenScale() * 14f), ColourUtils.colorInRGB(134, 144, 163), DPUtil.screenScale() * 14f));
		
            lMemorize.setPosition(xDeparting - getWidth() / 2f, (getHeight() / 2f) - (lMemorize.getHeight() / 2f) - yHeaderOffset);
            lMemorize.setScale(labelScale);
            
		addActor(lMemorize);

		//Row heights, from top to bottom
		List<Integer>
				guideHeights = new ArrayList<Integer>(Arrays.asList(831 + 43, 721 + 43, 609 + 43, 497 + 43, 385 + 43, 271 + 43, 157 + 43, 43 + 43));

		// i is the row in the current column and count is the column. From the ninth name on, i
		// restarts at the top row and count is 1.
		int
				i = 0,
				count = 0;
		
		for (String label : aBagNames)
		{
			if (i >= kBAGRowMax)
			{
				i = 0;
				count = 1;
			}

			BAGBoardLabel
			menial = makeLabel();
		
			menial.addAction(Actions.fadeOut(0f));
		
			menial.setScale(labelScale);
		
			//Calculate the new station label positions
			float
			xPlace = 	(xColumn - xMargin) * count - (getWidth() / 2f) + (xMargin * 2f);
		
			// Column 0 starts two margins in from the left edge, and column 1 lies xColumn minus
			// one margin further right. Each row's y is its guideHeights entry measured from the
			// board's centre.
			float
					yPlace = guideHeights.get(i) - (getHeight() / 2f);
		
			menial.setPosition(xPlace, yPlace);
		
			addActor(menial);
			menial.addAction(animateLabel(animationArrayForCity(label), menial));
		
			i++;
		}
	}

	private Action animateLabel(List<String> aChanges, final BAGBoardLabel aLabel)
	{
		SequenceAction
			sequence = Actions.action(SequenceAction.class);

		// Every label waits 0.6 s, then shows one frame per kFPS (1/30 s). A five-letter name has
		// seven frames and ends about 0.83 s after starting.
		sequence.addAction(Actions.delay(0.6f));

		for (final String change : aChanges)
		{
			sequence.addAction(Actions.sequence
					(Actions.run(new Runnable()
					{
						public void run()
						{
							// Each frame plays the letter sound, makes the label visible and
							// replaces its text. change is final, so each runnable keeps its own
							// frame's string.
							SHRBaseGameScene.playSound((assetManager.get("audio/sfx_baggage_letters_appear_single.wav", Sound.class)));
							aLabel.addAction(Actions.fadeIn(0f));
							aLabel.label.setText(change);
						}
					}),
							Actions.delay(kFPS)));
		}

		return sequence;
	}
	
	private BAGBoardLabel makeLabel()
	{
		BAGBoardLabel
			menial = new BAGBoardLabel(assetManager, "A");
		
		menial.addAction(Actions.fadeOut(0f));
		
		return menial;
	}
	
	/**
	 * Returns the name's length plus two frames, the last being the full name. Frame i rewrites
	 * positions i, i-1 and i-2 where they exist: new ones get random letters and i-2 gets its real
	 * letter. For AB, with x random, this gives x, xx, Ax, AB.
	 */
	private List<String> animationArrayForCity(String aCityName)
	{
		List<String>
			cityAnimArray = new ArrayList<String>();
			
		List<String>
			tempStrCooldown = new ArrayList<String>();

		int
			maxCycles = aCityName.length();

		for (int i = 0; i < maxCycles + 2; i++)
		{
			int
				cycles = 0;
			
			//Walk back over the last three positions; the third one gets its real letter
			for (int y = i; ; y--)
			{ 
				// Positions past the end still count as a step, which is how the last two frames
				// settle the tail letters.
				if (y < aCityName.length())
				{
					String
						letter;
					
					if (cycles == 2)
						letter = Character.toString(aCityName.charAt(y));
					else
						letter = randomLetter();
					
					// An existing position is overwritten; a new one is appended, which lines up
					// because positions first appear in order.
					if (tempStrCooldown.size() > y && tempStrCooldown.size() != 0)
						tempStrCooldown.set(y, letter);
					else
						tempStrCooldown.add(letter);
				}

				cycles += 1;

				if (y - 1 < 0 || cycles >= 3)
				{
					cityAnimArray.add(TextUtils.join("", tempStrCooldown));
					break;
				}
			}
		}

		return cityAnimArray;
	}

	private String randomLetter()
	{
		// BBRandom's upper bound is inclusive, so this yields a random capital A to Z.
		String
			letter = Character.toString((char)(BBRandom(0x41, 0x5A)));

		return letter;
	}
	
	private int BBRandom(int aMin, int aMax)
	{
	    int
	    range = (aMax - aMin);  
	    
	    // A zero or negative range becomes 1, so equal bounds return aMin or aMin+1.
	    if (range <= 0)
	    	range = 1;
	       
	    return rand.nextInt(range + 1) + aMin;
	}
}
