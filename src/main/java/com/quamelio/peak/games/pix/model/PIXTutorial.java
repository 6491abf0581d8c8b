/*
 * Builds the four scripted in-game tutorials of the PIX puzzle. Each tutorial pairs a fixed puzzle
 * with an ordered list of instruction steps. createTutorial picks, per tutorial number, a step
 * builder, the hidden and disabled element ids and a 25-character pattern string; buildConfig
 * wraps the pattern into a plist config that PIXProblem.fromTutorial turns into the problem. Each
 * step builder loads its texts from string resources and attaches highlight groups through
 * addHighlightElementWithId, which also decides which elements become active for that step. Steps
 * that wait for the player get a disabled Next button and a Runnable that reads live grid or mode
 * state through the shared game node to set the step's end condition.
 */
package com.quamelio.peak.games.pix.model;

import com.badlogic.gdx.graphics.Color;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode;
import com.quamelio.peak.games.pix.R;
import com.quamelio.peak.games.pix.interactiveTutorial.model.SHRInGameTutorial;
import com.quamelio.peak.games.pix.interactiveTutorial.model.SHRInGameTutorialStep;
import com.quamelio.peak.games.pix.interactiveTutorial.model.SHRTutorialStepHighlightedElement;
import com.quamelio.peak.games.pix.interactiveTutorial.sprites.SHRTutorialTextNode;
import com.quamelio.peak.games.pix.view.PIXGameManager;
import com.quamelio.peak.games.pix.view.PIXGameNode;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the game node. Every call builds fresh tutorial and step objects, so two calls to
 * createTutorials return unrelated step instances.
 */
public class PIXTutorial {	
	
	/**
	 * Title written into every tutorial config by buildConfig; it is the same for all four
	 * tutorials.
	 */
	private static final String PIX_TITLE_TUTORIAL = "Tutorial";
	
	/**
	 * White at 0.85 alpha. It is the only color passed with the Color animation in this class,
	 * because addHighlightElementWithId rejects that animation with a null color.
	 */
	private static final Color PIX_HIGHLIGHT_COLOR = new Color(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 0.85f);
	
	
	// -------------------------------------------------------------------------
	// Variables
	// -------------------------------------------------------------------------
	private PIXGameNode gameNode;
	
	
	// ------------------------------------------------------------------------
	// Initialization
	// ------------------------------------------------------------------------
	public PIXTutorial(SHRBaseGameNode gameNode) {
		// The cast throws ClassCastException for any node that is not a PIXGameNode. The
		// end-condition runnables read the game manager through this field each time they run, not
		// when the steps are built, so they see the current grid and mode.
		this.gameNode = (PIXGameNode)gameNode;
	}
	
	
	// ------------------------------------------------------------------------
	// Creation Methods
	// ------------------------------------------------------------------------
	public List<SHRInGameTutorial> createTutorials() {
		// Tutorials are added in order 1 to 4, so list index n holds tutorial n + 1; each one
		// loads its step texts from resources during this call.
		List<SHRInGameTutorial> tutorials = new ArrayList<SHRInGameTutorial>();
		tutorials.add(createTutorial(1));
		tutorials.add(createTutorial(2));
		tutorials.add(createTutorial(3));
		tutorials.add(createTutorial(4));
		return tutorials;
	}
	
	/**
	 * Assembles one tutorial for numbers 1 to 4: it gathers steps, hidden ids, disabled ids and a
	 * pattern, turns the pattern into a config, and builds the problem from that config. Any other
	 * number throws an AssertionError before a config or problem is built.
	 */
	public SHRInGameTutorial createTutorial(int tutorialNumber) {
		// Create the config
		String pixel = "";
		// Stays null only on the default branch, which throws before the value could be used.
		List<SHRInGameTutorialStep> steps = null;
		List<String> hiddenElementIds = new ArrayList<String>();
		List<String> disabledElementIds = new ArrayList<String>();
		
		// All four cases hide the timer, tip container and hint button, and also disable the tip
		// container and hint button. Tutorial 2 is the only case that keeps
		// PIX_ID_ACTIONS_BUTTON_CONTAINER visible, and its steps 5 and 8 list PIX_ID_ACTION_SWITCH
		// as an active control.
		switch (tutorialNumber) {
		
			case 1:
				steps = buildStepsTutorial_1();
				hiddenElementIds.add("PIX_ID_TIMER");
				hiddenElementIds.add("PIX_ID_ACTIONS_BUTTON_CONTAINER");
				hiddenElementIds.add("PIX_ID_TIP_CONTAINER");
				hiddenElementIds.add("PIX_ID_HINT_BUTTON");
				disabledElementIds.add("PIX_ID_TIP_CONTAINER");
				disabledElementIds.add("PIX_ID_HINT_BUTTON");
				// Pattern for this tutorial's puzzle. Each pattern here is 25 characters long;
				// buildConfig stores it under the description key, and PIXProblem.fromTutorial
				// reads it from there.
				pixel = "XXXAXXXXAXAAAAAAAAAAAAAAA";
				break;
				
			case 2:
				steps = buildStepsTutorial_2();
				hiddenElementIds.add("PIX_ID_TIMER");
				hiddenElementIds.add("PIX_ID_TIP_CONTAINER");
				hiddenElementIds.add("PIX_ID_HINT_BUTTON");
				disabledElementIds.add("PIX_ID_TIP_CONTAINER");
				disabledElementIds.add("PIX_ID_HINT_BUTTON");
				pixel = "XXAXXXAAXXXAAAXXAAAXAAAAA";
				break;
				
			case 3:
				steps = buildStepsTutorial_3();
				hiddenElementIds.add("PIX_ID_TIMER");
				hiddenElementIds.add("PIX_ID_ACTIONS_BUTTON_CONTAINER");
				hiddenElementIds.add("PIX_ID_TIP_CONTAINER");
				hiddenElementIds.add("PIX_ID_HINT_BUTTON");
				disabledElementIds.add("PIX_ID_TIP_CONTAINER");
				disabledElementIds.add("PIX_ID_HINT_BUTTON");
				pixel = "XAAAXAAAAAXAXAXXAXAXAAXAA";
				break;
				
			case 4:
				steps = buildStepsTutorial_4();
				hiddenElementIds.add("PIX_ID_TIMER");
				hiddenElementIds.add("PIX_ID_ACTIONS_BUTTON_CONTAINER");
				hiddenElementIds.add("PIX_ID_TIP_CONTAINER");
				hiddenElementIds.add("PIX_ID_HINT_BUTTON");
				disabledElementIds.add("PIX_ID_TIP_CONTAINER");
				disabledElementIds.add("PIX_ID_HINT_BUTTON");
				pixel = "XXXAAAAXAXAAAAXAXAXXAXAXX";
				break;
				
			default:
				// Reached for any number outside 1 to 4. AssertionError is thrown whether or not
				// JVM assertions are enabled.
				throw new AssertionError("Incorrect tutorial number");
				
		}
		
		// Transform the pixel representation into a NSDictionary
		NSDictionary config = buildConfig(pixel);
		
		// Create the tutorial with the problem and the steps
		SHRInGameTutorial tutorial = new SHRInGameTutorial(new PIXProblem().fromTutorial(config), steps);
		// Applied after construction, so the tutorial carries both id lists alongside its problem
		// and steps.
		tutorial.setHiddenElements(hiddenElementIds);
		tutorial.setDisabledElements(disabledElementIds);
		
		// Return it!
		return tutorial;
	}
	
	
	/**
	 * Tutorial 1 has seven steps. Steps 1, 2 and 7 are text only; steps 3 and 4 blink every row
	 * clue and then every column clue; step 5 shows three overlapping cell groups; step 6 waits
	 * until column 3 is completed.
	 */
	private List<SHRInGameTutorialStep> buildStepsTutorial_1() {
		List<SHRInGameTutorialStep> tutorialSteps = new ArrayList<SHRInGameTutorialStep>();
		
		// Step 1
		String textStep1 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_1_1, new Object[] {});
		// A step built only from text gets no highlight, no active elements and no end-condition
		// runnable here.
		SHRInGameTutorialStep step1 = SHRInGameTutorialStep.createStep(textStep1);
		tutorialSteps.add(step1);
		
		// Step 2
		String textStep2 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_1_2, new Object[] {});
		SHRInGameTutorialStep step2 = SHRInGameTutorialStep.createStep(textStep2);
		tutorialSteps.add(step2);
		
		// Step 3
		String textStep3 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_1_3, new Object[] {});
		SHRInGameTutorialStep step3 = SHRInGameTutorialStep.createStep(textStep3);
		List<String> rowHighlightedIds = new ArrayList<String>();
		for (int i = 0; i < 5; i++) {
			// Produces PIX_ID_CLUE_ROW_0/PIX_ID_CLUE_NUMBER through
			// PIX_ID_CLUE_ROW_4/PIX_ID_CLUE_NUMBER, one id per row index from 0 to 4.
			rowHighlightedIds.add("PIX_ID_CLUE_ROW_" + ((Integer)i).toString() + "/" + "PIX_ID_CLUE_NUMBER");
		}
		// A Blink highlight must pass a null color or addHighlightElementWithId throws. Passing
		// false keeps these clue ids out of the step's active elements.
		addHighlightElementWithId(rowHighlightedIds, false, null, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationBlink, 0, step3);
		tutorialSteps.add(step3);
		
		// Step 4
		String textStep4 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_1_4, new Object[] {});
		SHRInGameTutorialStep step4 = SHRInGameTutorialStep.createStep(textStep4);
		List<String> columnHighlightedIds = new ArrayList<String>();
		for (int i = 0; i < 5; i++) {
			columnHighlightedIds.add("PIX_ID_CLUE_COLUMN_" + ((Integer)i).toString() + "/" + "PIX_ID_CLUE_NUMBER");
		}
		addHighlightElementWithId(columnHighlightedIds, false, null, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationBlink, 0, step4);
		tutorialSteps.add(step4);
		
		// Step 5
		String textStep5 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_1_5, new Object[] {});
		SHRInGameTutorialStep step5 = SHRInGameTutorialStep.createStep(textStep5);
		List<String> firstGroupHighlightedIds = new ArrayList<String>();
		for (int i = 0; i < 3; i++) {
			firstGroupHighlightedIds.add("PIX_ID_CELL_" + ((Integer)i).toString() + "_0");
		}
		// First of three overlapping windows on the cells whose second index is 0. First index 0–2
		// forms group 1, 1–3 forms group 2 and 2–4 forms group 3, so the cell with first index 2
		// belongs to all three groups.
		addHighlightElementWithId(firstGroupHighlightedIds, false, PIX_HIGHLIGHT_COLOR, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationColor, 1, step5);
		List<String> secondGroupHighlightedIds = new ArrayList<String>();
		for (int i = 1; i < 4; i++) {
			secondGroupHighlightedIds.add("PIX_ID_CELL_" + ((Integer)i).toString() + "_0");
		}
		addHighlightElementWithId(secondGroupHighlightedIds, false, PIX_HIGHLIGHT_COLOR, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationColor, 2, step5);
		List<String> thirdGroupHighlightedIds = new ArrayList<String>();
		for (int i = 2; i < 5; i++) {
			thirdGroupHighlightedIds.add("PIX_ID_CELL_" + ((Integer)i).toString() + "_0");
		}
		addHighlightElementWithId(thirdGroupHighlightedIds, false, PIX_HIGHLIGHT_COLOR, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationColor, 3, step5);
		tutorialSteps.add(step5);
		
		// Step 6
		String textStep6 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_1_6, new Object[] {});
		SHRInGameTutorialStep step6 = SHRInGameTutorialStep.createStep(textStep6);
		List<String> step6Ids = new ArrayList<String>();
		for (int i = 0; i < 5; i++) {
			step6Ids.add("PIX_ID_CELL_" + ((Integer)i).toString() + "_3");
		}
		// Passing true adds these five cells to the step's active elements, unlike the clue
		// highlights in steps 3 to 5.
		addHighlightElementWithId(step6Ids, true, PIX_HIGHLIGHT_COLOR, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationColor, 0, step6);
		step6.setNextButtonStatus(SHRTutorialTextNode.SHREnabledStatus.SHREnabledStatusDisabled);
		// Column 3's status is read each time the runnable runs. The highlighted cells all share
		// second index 3, which matches the column index checked here.
		step6.setEndConditionRunnable(new Runnable() {
			public void run() {
				PIXLineStatus status = gameNode.getGameManager().getGrid().getColumnStatus().get(3);
				step6.setEndCondition(status.isCompleted());
			}
		});
		tutorialSteps.add(step6);
		
		// Step 7
		String textStep7 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_1_7, new Object[] {});
		SHRInGameTutorialStep step7 = SHRInGameTutorialStep.createStep(textStep7);
		tutorialSteps.add(step7);
		
		// Return the array
		return tutorialSteps;
	}
	
	
	/**
	 * Tutorial 2 has nine steps. Step 1 waits for column 2 to be completed. Steps 2 to 4 share
	 * clue highlights. Steps 5 and 8 expose the action switch. Step 6 waits for four cells with
	 * first index 0 to be blocked, and step 8 waits for column 1 to be completed.
	 */
	private List<SHRInGameTutorialStep> buildStepsTutorial_2() {
		List<SHRInGameTutorialStep> tutorialSteps = new ArrayList<SHRInGameTutorialStep>();
		
		// Step 1
		String textStep1 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_2_1, new Object[] {});
		SHRInGameTutorialStep step1 = SHRInGameTutorialStep.createStep(textStep1);
		List<String> step1Ids = new ArrayList<String>();
		for (int i = 0; i < 5; i++) {
			// Ids PIX_ID_CELL_0_2 to PIX_ID_CELL_4_2: the second index is fixed at 2, matching the
			// column status read below.
			step1Ids.add("PIX_ID_CELL_" + ((Integer)i).toString() + "_2");
		}
		addHighlightElementWithId(step1Ids, true, PIX_HIGHLIGHT_COLOR, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationColor, 0, step1);
		step1.setNextButtonStatus(SHRTutorialTextNode.SHREnabledStatus.SHREnabledStatusDisabled);
		step1.setEndConditionRunnable(new Runnable() {
			public void run() {
				PIXLineStatus status = gameNode.getGameManager().getGrid().getColumnStatus().get(2);
				step1.setEndCondition(status.isCompleted());
			}
		});
		tutorialSteps.add(step1);
		
		// Step 2
		String textStep2 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_2_2, new Object[] {});
		// Steps 2 to 4 are created first and only added to the list after their shared highlights
		// are attached below.
		SHRInGameTutorialStep step2 = SHRInGameTutorialStep.createStep(textStep2);
		
		// Step 3
		String textStep3 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_2_3, new Object[] {});
		SHRInGameTutorialStep step3 = SHRInGameTutorialStep.createStep(textStep3);

		// Step 4
		String textStep4 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_2_4, new Object[] {});
		SHRInGameTutorialStep step4 = SHRInGameTutorialStep.createStep(textStep4);
		
		// Highlight the first row clue
		List<String> rowHighlightedIds = new ArrayList<String>();
		rowHighlightedIds.add("PIX_ID_CLUE_ROW_" + "0" + "/" + "PIX_ID_CLUE_NUMBER");
		// The same row-clue list is attached to steps 2, 3 and 4, each time as a separate
		// highlight element. The column-clue highlight below goes only on steps 2 and 3, so step 4
		// blinks just the row clue.
		addHighlightElementWithId(rowHighlightedIds, false, null, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationBlink, 0, step2);
		addHighlightElementWithId(rowHighlightedIds, false, null, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationBlink, 0, step3);
		addHighlightElementWithId(rowHighlightedIds, false, null, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationBlink, 0, step4);
		
		// Highlight the column clue
		List<String> columnHighlightedIds = new ArrayList<String>();
		// A single id, PIX_ID_CLUE_COLUMN_2/PIX_ID_CLUE_NUMBER, for the column that step 1 asked
		// the player to complete.
		columnHighlightedIds.add("PIX_ID_CLUE_COLUMN_" + ((Integer)2).toString() + "/" + "PIX_ID_CLUE_NUMBER");
		addHighlightElementWithId(columnHighlightedIds, false, null, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationBlink, 0, step2);
		addHighlightElementWithId(columnHighlightedIds, false, null, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationBlink, 0, step3);
		
		// Add the steps to the list
		tutorialSteps.add(step2);
		tutorialSteps.add(step3);
		tutorialSteps.add(step4);
		
		// Step 5
		String textStep5 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_2_5, new Object[] {});
		SHRInGameTutorialStep step5 = SHRInGameTutorialStep.createStep(textStep5);
		List<String> switchId = new ArrayList<String>();
		switchId.add("PIX_ID_ACTION_SWITCH");
		// The switch is highlighted with Blink and a null color. Passing true makes it an active
		// element, and the next lines also add it to the step's active controls.
		addHighlightElementWithId(switchId, true, null, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationBlink, 0, step5);
		step5.setNextButtonStatus(SHRTutorialTextNode.SHREnabledStatus.SHREnabledStatusDisabled);
		step5.getActiveControls().add("PIX_ID_ACTION_SWITCH");
		step5.setEndConditionRunnable(new Runnable() {
			public void run() {
				// Compares the game manager's current mode with PIXGameManagerModeBlock; the
				// condition is true only while that mode is set.
				step5.setEndCondition(gameNode.getGameManager().getMode() == PIXGameManager.PIXGameManagerMode.PIXGameManagerModeBlock);
			}
		});
		tutorialSteps.add(step5);
		
		// Step 6
		String textStep6 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_2_6, new Object[] {});
		SHRInGameTutorialStep step6 = SHRInGameTutorialStep.createStep(textStep6);
		List<String> step6Ids = new ArrayList<String>();
		for (int i = 0; i < 5; i++) {
			if (i != 2) {
				// Ids PIX_ID_CELL_0_0, 0_1, 0_3 and 0_4. Second index 2 is skipped, which is the
				// column that step 1 already completed.
				step6Ids.add("PIX_ID_CELL_" + "0" + "_" + ((Integer)i).toString());
			}
		}
		addHighlightElementWithId(step6Ids, true, PIX_HIGHLIGHT_COLOR, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationColor, 0, step6);
		step6.setNextButtonStatus(SHRTutorialTextNode.SHREnabledStatus.SHREnabledStatusDisabled);
		step6.setEndConditionRunnable(new Runnable() {
			public void run() {
				// Obtain the necessary cells
				PIXCell cell1 = gameNode.getGameManager().getGrid().getCell(PIXIndex.getIndex(0, 0));
				PIXCell cell2 = gameNode.getGameManager().getGrid().getCell(PIXIndex.getIndex(0, 1));
				PIXCell cell3 = gameNode.getGameManager().getGrid().getCell(PIXIndex.getIndex(0, 3));
				PIXCell cell4 = gameNode.getGameManager().getGrid().getCell(PIXIndex.getIndex(0, 4));
				// True only when all four of those cells are in the Blocked state. getIndex
				// receives the same two numbers, in the same order, as the id suffix, for example
				// getIndex(0, 3) for PIX_ID_CELL_0_3.
				step6.setEndCondition(cell1.getState() == PIXCell.PIXCellState.PIXCellStateBlocked &&
									  cell2.getState() == PIXCell.PIXCellState.PIXCellStateBlocked && 
									  cell3.getState() == PIXCell.PIXCellState.PIXCellStateBlocked &&
									  cell4.getState() == PIXCell.PIXCellState.PIXCellStateBlocked);
			}
		});
		tutorialSteps.add(step6);
		
		// Step 7
		String textStep7 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_2_7, new Object[] {});
		SHRInGameTutorialStep step7 = SHRInGameTutorialStep.createStep(textStep7);
		
		// Step 8
		String textStep8 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_2_8, new Object[] {});
		SHRInGameTutorialStep step8 = SHRInGameTutorialStep.createStep(textStep8);
		
		// Highlighting shared by steps 7 and 8
		List<String> step7And8HightlitedIds = new ArrayList<String>();
		for (int i = 1; i < 5; i++) {
			// Ids PIX_ID_CELL_1_1 to PIX_ID_CELL_4_1: second index 1, the column whose status step
			// 8 checks.
			step7And8HightlitedIds.add("PIX_ID_CELL_" + ((Integer)i).toString() + "_1");
		}
		// Step 7 shows the cells without making them active. Step 8 attaches the same list with
		// true, so the cells become active only in step 8.
		addHighlightElementWithId(step7And8HightlitedIds, false, PIX_HIGHLIGHT_COLOR, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationColor, 0, step7);
		addHighlightElementWithId(step7And8HightlitedIds, true, PIX_HIGHLIGHT_COLOR, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationColor, 0, step8);
		step8.setNextButtonStatus(SHRTutorialTextNode.SHREnabledStatus.SHREnabledStatusDisabled);
		// The switch stays usable during step 8. Step 8 and step 5 are the two steps that list it
		// as an active control.
		step8.getActiveControls().add("PIX_ID_ACTION_SWITCH");
		step8.setEndConditionRunnable(new Runnable() {
			public void run() {
				// Column 1 is completed once the four highlighted cells and any prior input
				// satisfy its line status; this check reads that status each time the runnable
				// runs.
				PIXLineStatus lineStatus = gameNode.getGameManager().getGrid().getColumnStatus().get(1);
				step8.setEndCondition(lineStatus.isCompleted());
			}
		});
		// Steps 7 and 8 are added only after both are fully configured. Their position in the list
		// follows these add calls, not the order in which the steps were created.
		tutorialSteps.add(step7);
		tutorialSteps.add(step8);
		
		// Step 9
		String textStep9 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_2_9, new Object[] {});
		SHRInGameTutorialStep step9 = SHRInGameTutorialStep.createStep(textStep9);
		tutorialSteps.add(step9);
		
		// Return the array
		return tutorialSteps;
	}
	
	
	/**
	 * Tutorial 3 has four steps. Step 1 blinks column clues 0 and 4 and row clues 2 to 4. Step 2
	 * blinks row clue 4. Step 3 waits for row 4 to be completed, and step 4 is text only.
	 */
	private List<SHRInGameTutorialStep> buildStepsTutorial_3() {
		List<SHRInGameTutorialStep> tutorialSteps = new ArrayList<SHRInGameTutorialStep>();
		
		// Step 1
		String textStep1 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_3_1, new Object[] {});
		SHRInGameTutorialStep step1 = SHRInGameTutorialStep.createStep(textStep1);
		List<String> highlightedIds1 = new ArrayList<String>();
		highlightedIds1.add("PIX_ID_CLUE_COLUMN_" + ((Integer)0).toString() + "/" + "PIX_ID_CLUE_NUMBER");
		highlightedIds1.add("PIX_ID_CLUE_COLUMN_" + ((Integer)4).toString() + "/" + "PIX_ID_CLUE_NUMBER");
		// Step 1 gets two Blink highlight elements, both in group 0: this one covers column clues
		// 0 and 4, and the next covers row clues 2, 3 and 4.
		addHighlightElementWithId(highlightedIds1, false, null, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationBlink, 0, step1);
		List<String> highlightedIds2 = new ArrayList<String>();
		for (int i = 2; i < 5; i++) {
			highlightedIds2.add("PIX_ID_CLUE_ROW_" + ((Integer)i).toString() + "/" + "PIX_ID_CLUE_NUMBER");
		}
		addHighlightElementWithId(highlightedIds2, false, null, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationBlink, 0, step1);
		tutorialSteps.add(step1);
		
		// Step 2
		String textStep2 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_3_2, new Object[] {});
		SHRInGameTutorialStep step2 = SHRInGameTutorialStep.createStep(textStep2);
		List<String> highlightedIds3 = new ArrayList<String>();
		// A single id, PIX_ID_CLUE_ROW_4/PIX_ID_CLUE_NUMBER, for the row that step 3 then asks the
		// player to complete.
		highlightedIds3.add("PIX_ID_CLUE_ROW_" + ((Integer)4).toString() + "/" + "PIX_ID_CLUE_NUMBER");
		addHighlightElementWithId(highlightedIds3, false, null, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationBlink, 0, step2);
		tutorialSteps.add(step2);
		
		// Step 3
		String textStep3 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_3_3, new Object[] {});
		SHRInGameTutorialStep step3 = SHRInGameTutorialStep.createStep(textStep3);
		List<String> highlightedIds4 = new ArrayList<String>();
		for (int i = 0; i < 5; i++) {
			if (i != 2) {
				// Ids PIX_ID_CELL_4_0, 4_1, 4_3 and 4_4. Cell 4_2 is left out of both the
				// highlight and the active elements.
				highlightedIds4.add("PIX_ID_CELL_" + "4" + "_" + ((Integer)i).toString());
			}
		}
		addHighlightElementWithId(highlightedIds4, true, PIX_HIGHLIGHT_COLOR, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationColor, 0, step3);
		step3.setNextButtonStatus(SHRTutorialTextNode.SHREnabledStatus.SHREnabledStatusDisabled);
		step3.setEndConditionRunnable(new Runnable() {
			public void run() {
				// Reads row 4's status; the highlighted cells share first index 4, which matches
				// the row index checked here.
				PIXLineStatus status = gameNode.getGameManager().getGrid().getRowStatus().get(4);
				step3.setEndCondition(status.isCompleted());
			}
		});
		tutorialSteps.add(step3);
		
		// Step 4
		String textStep4 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_3_4, new Object[] {});
		SHRInGameTutorialStep step4 = SHRInGameTutorialStep.createStep(textStep4);
		tutorialSteps.add(step4);
		
		// Return the array
		return tutorialSteps;
	}
	
	
	/**
	 * Tutorial 4 has six steps. Step 2 shows two overlapping cell groups, and steps 3 to 5 each
	 * wait for specific cells to reach the Selected state. Steps 1 and 6 are text only.
	 */
	private List<SHRInGameTutorialStep> buildStepsTutorial_4() {
		List<SHRInGameTutorialStep> tutorialSteps = new ArrayList<SHRInGameTutorialStep>();
		
		// Step 1
		String textStep1 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_4_1, new Object[] {});
		SHRInGameTutorialStep step1 = SHRInGameTutorialStep.createStep(textStep1);
		tutorialSteps.add(step1);
		
		// Step 2 (two highlighted cell groups)
		String textStep2 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_4_2, new Object[] {});
		SHRInGameTutorialStep step2 = SHRInGameTutorialStep.createStep(textStep2);
		List<String> firstCluesHighlightedElements = new ArrayList<String>();
		for (int i = 0; i < 4; i++) {
			firstCluesHighlightedElements.add("PIX_ID_CELL_" + ((Integer)i).toString() + "_0");	
		}
		// Group 1 holds the cells with second index 0 and first index 0–3; the next group holds
		// first index 1–4. Their overlap is first index 1–3, exactly the three cells that step 3
		// requires to be selected.
		addHighlightElementWithId(firstCluesHighlightedElements, false, PIX_HIGHLIGHT_COLOR, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationColor, 1, step2);
		List<String> secondCluesHighlightedElement = new ArrayList<String>();
		for (int i = 1; i < 5; i++) {
			secondCluesHighlightedElement.add("PIX_ID_CELL_" + ((Integer)i).toString() + "_0");
		}
		addHighlightElementWithId(secondCluesHighlightedElement, false, PIX_HIGHLIGHT_COLOR, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationColor, 2, step2);
		tutorialSteps.add(step2);
		
		// Step 3 (the player has to select the three highlighted cells)
		String textStep3 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_4_3, new Object[] {});
		SHRInGameTutorialStep step3 = SHRInGameTutorialStep.createStep(textStep3);
		List<String> firstCellsActivableElements = new ArrayList<String>();
		for (int i = 1; i < 4; i++) {
			firstCellsActivableElements.add("PIX_ID_CELL_" + ((Integer)i).toString() + "_0");
		}
		// Only cells 1_0, 2_0 and 3_0 become active here, so the outer cells 0_0 and 4_0 from step
		// 2 are not added.
		addHighlightElementWithId(firstCellsActivableElements, true, PIX_HIGHLIGHT_COLOR, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationColor, 0, step3);
		step3.setNextButtonStatus(SHRTutorialTextNode.SHREnabledStatus.SHREnabledStatusDisabled);
		step3.setEndConditionRunnable(new Runnable() {
			public void run() {
				// Each cell must be in PIXCellStateSelected for the condition to hold; any other
				// state of any one of them leaves it false.
				PIXCell cell1 = gameNode.getGameManager().getGrid().getCell(PIXIndex.getIndex(1, 0));
				PIXCell cell2 = gameNode.getGameManager().getGrid().getCell(PIXIndex.getIndex(2, 0));
				PIXCell cell3 = gameNode.getGameManager().getGrid().getCell(PIXIndex.getIndex(3, 0));
				step3.setEndCondition(cell1.getState() == PIXCell.PIXCellState.PIXCellStateSelected &&
									  cell2.getState() == PIXCell.PIXCellState.PIXCellStateSelected && 
									  cell3.getState() == PIXCell.PIXCellState.PIXCellStateSelected);
			}
		});
		tutorialSteps.add(step3);
		
		// Step 4 (the player has to select the three highlighted cells)
		String textStep4 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_4_4, new Object[] {});
		SHRInGameTutorialStep step4 = SHRInGameTutorialStep.createStep(textStep4);
		List<String> secondColumnActivableElements = new ArrayList<String>();
		for (int i = 1; i < 4; i++) {
			// Ids PIX_ID_CELL_2_1 to PIX_ID_CELL_2_3: the first index is fixed at 2 and the second
			// runs from 1 to 3, matching getIndex(2, 1) to getIndex(2, 3) below.
			secondColumnActivableElements.add("PIX_ID_CELL_" + "2" + "_" + ((Integer)i).toString());
		}
		addHighlightElementWithId(secondColumnActivableElements, true, PIX_HIGHLIGHT_COLOR, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationColor, 0, step4);
		step4.setNextButtonStatus(SHRTutorialTextNode.SHREnabledStatus.SHREnabledStatusDisabled);
		step4.setEndConditionRunnable(new Runnable() {
			public void run() {
				PIXCell cell1 = gameNode.getGameManager().getGrid().getCell(PIXIndex.getIndex(2, 1));
				PIXCell cell2 = gameNode.getGameManager().getGrid().getCell(PIXIndex.getIndex(2, 2));
				PIXCell cell3 = gameNode.getGameManager().getGrid().getCell(PIXIndex.getIndex(2, 3));
				step4.setEndCondition(cell1.getState() == PIXCell.PIXCellState.PIXCellStateSelected &&
									  cell2.getState() == PIXCell.PIXCellState.PIXCellStateSelected && 
									  cell3.getState() == PIXCell.PIXCellState.PIXCellStateSelected);
			}
		});
		tutorialSteps.add(step4);
		
		// Step 5 (the player has to select the single highlighted cell)
		String textStep5 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_4_5, new Object[] {});
		SHRInGameTutorialStep step5 = SHRInGameTutorialStep.createStep(textStep5);
		List<String> answerActivableCell = new ArrayList<String>();
		// A single id, PIX_ID_CELL_1_1, checked below through getIndex(1, 1).
		answerActivableCell.add("PIX_ID_CELL_" + ((Integer)1).toString() + "_" + ((Integer)1).toString());
		addHighlightElementWithId(answerActivableCell, true, PIX_HIGHLIGHT_COLOR, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationColor, 0, step5);
		step5.setNextButtonStatus(SHRTutorialTextNode.SHREnabledStatus.SHREnabledStatusDisabled);
		step5.setEndConditionRunnable(new Runnable() {
			public void run() {
				PIXCell cell1 = gameNode.getGameManager().getGrid().getCell(PIXIndex.getIndex(1, 1));
				step5.setEndCondition(cell1.getState() == PIXCell.PIXCellState.PIXCellStateSelected);
			}
		});
		tutorialSteps.add(step5);
		
		// Step 6
		String textStep6 = ResUtils.getStringResource(gameNode.getGameScene().getContext(), R.string.pix_tutorial_4_6, new Object[] {});
		SHRInGameTutorialStep step6 = SHRInGameTutorialStep.createStep(textStep6);
		tutorialSteps.add(step6);
		
		// Return the array
		return tutorialSteps;
	}
	
	
	// ------------------------------------------------------------------------
	// Private Methods
	// ------------------------------------------------------------------------
	private NSDictionary buildConfig(String pixel) {
		// Builds the config that PIXProblem.fromTutorial reads: a fixed title, the pattern under
		// the description key, and fixed scoring values.
		NSDictionary config = new NSDictionary();
		config.put("title", PIX_TITLE_TUTORIAL);
		config.put("description", pixel);
		// baseScore and scoreStep are the same for every tutorial. NSDictionary.put wraps the int
		// values in plist number objects.
		config.put("baseScore", 300);
		config.put("scoreStep", 2);
		return config;
	}
	
	
	/**
	 * Wraps one id list into a highlight element with the given color, animation and group, and
	 * appends that element to the step. When addElementsToActives is true, the ids also join the
	 * step's active elements.
	 */
	private void addHighlightElementWithId(List<String> elementIds, boolean addElementsToActives, Color color, SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation animation, int groupIdentifier, SHRInGameTutorialStep step) {
		// Enforces the pairing of animation and color: Color needs a non-null color, and Blink
		// needs null. For example, Blink with PIX_HIGHLIGHT_COLOR throws. Any other animation
		// value passes this check with either color.
		if ((animation == SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationColor && color == null) ||
			(animation == SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationBlink && color != null)) {
			throw new AssertionError("Highlight element parameter mismatch");
		}
		
		SHRTutorialStepHighlightedElement element = new SHRTutorialStepHighlightedElement();
		element.setElementIDs(elementIds);
		element.setColor(color);
		element.setAnimation(animation);
		element.setGroupIdentifier(groupIdentifier);
		// Elements are appended, so several calls for one step stack several highlight groups on
		// it, as in tutorial 1 step 5 with groups 1 to 3.
		step.getHighlightedElements().add(element);
		// With false the ids are only highlighted; they are added to the step's active elements
		// only when the flag is true.
		if (addElementsToActives) {
			step.getActiveElements().addAll(elementIds);
		}
	}
}
