/*
 * Declares only public static final values and has no methods or state that changes. The values
 * fall into groups: size ratios, fixed pixel sizes, z-order integers, stepped counts indexed 0 to
 * 6, start thresholds, and per-step X/Y coordinate tables with colour palettes. Many groups are
 * linked by count. Each coordinate table's length equals GRO_TRUNK_SIZE_MAX or GRO_BRANCH_SIZE_MAX
 * minus its matching START constant plus one. A maintainer changing a start value, a maximum or a
 * table must keep those counts in step. All palette colours are built once, when the class is
 * loaded.
 */
package com.quamelio.peak.games.gro.model;

import com.badlogic.gdx.graphics.Color;
import com.quamelio.peak.common.games.utils.view.ColourUtils;

public class GROConstants {

	/**
	 * Fractions rather than pixels. For example, 0.14 of a 1920-pixel height is 268.8 pixels, and
	 * 0.05 of the same height is 96.
	 */
	public static final float GRO_GRADIENT_HEIGHT_TO_SCREEN_HEIGHT_RATIO = 0.14f;
	public static final float GRO_SCORE_TITLE_HEIGHT_TO_SCREEN_HEIGHT_RATIO = 0.04f;
	public static final float GRO_SCORE_VALUE_HEIGHT_TO_SCREEN_HEIGHT_RATIO = 0.05f;
	public static final float GRO_CONTINUE_BUTTON_HEIGHT_TO_SCREEN_HEIGHT_RATIO = 0.1f;
	public static final float GRO_TEXTFIELD_HEIGHT_TO_SCREEN_HEIGHT_RATIO = 0.065f;
	/**
	 * Unlike its neighbours, this ratio and GRO_LABEL_HEIGHT_TO_TEXTFIELD_NODE_HEIGHT_RATIO are
	 * fractions of the text-field node height, not of the screen.
	 */
	public static final float GRO_TEXTFIELD_LABEL_HEIGHT_TO_TEXTFIELD_NODE_HEIGHT_RATIO = 0.7f;
	public static final float GRO_TEXTFIELD_BACKGROUND_WIDTH_TO_SCREEN_WIDTH_RATIO = 0.925f;
	public static final float GRO_LABEL_BACKGROUND_WIDTH_TO_SCREEN_WIDTH_RATIO = 0.26f;
	/**
	 * The name relates a height to the screen width, not the screen height.
	 */
	public static final float GRO_LABEL_BACKGROUND_HEIGHT_TO_SCREEN_WIDTH_RATIO = 0.24f;
	public static final float GRO_STEM_OFFSET_TO_SCREEN_WIDTH_RATIO = 0.16f;
	public static final float GRO_WORD_OFFSET_TO_SCREEN_WIDTH_RATIO = 0.07f;
	public static final float GRO_LABEL_HEIGHT_TO_TEXTFIELD_NODE_HEIGHT_RATIO = 0.4f;

	/**
	 * A time value, kept beside the layout numbers but separate from them.
	 */
	public static final float GRO_INCORRECT_WORD_SHAKE_TIME = 0.03f;

	public static final float GRO_BUSH_TOP_MARGIN = 80f;
	public static final float GRO_BUSH_TOP_PADDING = 40f;

	public static final float GRO_SHADOW_WIDTH = 138f;
	public static final float GRO_SHADOW_HEIGHT = 11f;

	/**
	 * START_SCALE values sit below the MIN/MAX scale pair for flowers: 0.2 against 0.6 to 0.7.
	 */
	public static final float GRO_LEAF_START_SCALE = 0.4f;
	public static final float GRO_LEAF_WIDTH = 70;
	public static final float GRO_LEAF_HEIGHT = 60;
	public static final float GRO_BRANCH_WIDTH = 64;
	public static final float GRO_BRANCH_HEIGHT = 128;
	public static final float GRO_TRUNK_WIDTH = 50;
	public static final float GRO_TRUNK_HEIGHT = 250;
	public static final float GRO_FLOWER_SIZE = 50;
	public static final float GRO_FLOWER_MIN_SCALE = 0.6f;
	public static final float GRO_FLOWER_MAX_SCALE = 0.7f;
	public static final float GRO_FLOWER_START_SCALE = 0.2f;

	/**
	 * The three values rise 0, 1, 2 in the order bushes, keyboard, text field. Keep them distinct
	 * and in this order if more layers are added.
	 */
	public static final int GRO_BUSHES_Z_INDEX = 0;
	public static final int GRO_KEYBOARD_Z_INDEX = 1;
	public static final int GRO_TEXT_FIELD_Z_INDEX = 2;
	
	public static final float GRO_KEYBOARD_TEXTBOX_PADDING = 30f;
	
	public static final float GRO_TEXT_BOX_RIGHT_MARGIN = 100f;

	public static final int GRO_WORD_H_OFFSET = 20;
	public static final int GRO_WORD_V_BUFFER = 16;
	
	public static final float GRO_FLOWER_OFFSET_MAX = 14;
	/**
	 * The f on 21 makes this float division, about 0.0476; written as 1/21 in int arithmetic it
	 * would be 0. The divisor 21 equals GRO_TRUNK_SIZE_MAX.
	 */
	public static final float GRO_FLOWER_OFFSET_INCREMENT = 1/21f;
	
	public static final int GRO_LEAF_CHANGE_POINT = 2;
	
	public static final int GRO_BRANCH_SIZE_MAX = 10;
	/**
	 * The 21 here and the 10 in GRO_BRANCH_SIZE_MAX set the lengths of the coordinate tables
	 * below. Changing either one means resizing every table tied to it.
	 */
	public static final int GRO_TRUNK_SIZE_MAX = 21;
	
	public static final int GRO_LEAF_GROW_AMOUNT = 6;
	public static final int GRO_FLOWER_GROW_AMOUNT = 5;
	
	/**
	 * The suffixes 0 to 6 give seven entries in each growth and amount family. The leaf and flower
	 * amounts rise by one per step, from 2 to 8, and every branch growth value is 1.
	 */
	public static final int GRO_LEAF_GROWTH_0 = 2;
	public static final int GRO_LEAF_GROWTH_1 = 2;
	public static final int GRO_LEAF_GROWTH_2 = 2;
	public static final int GRO_LEAF_GROWTH_3 = 3;
	public static final int GRO_LEAF_GROWTH_4 = 3;
	public static final int GRO_LEAF_GROWTH_5 = 3;
	public static final int GRO_LEAF_GROWTH_6 = 3;

	public static final int GRO_FLOWER_GROWTH_0 = 2;
	public static final int GRO_FLOWER_GROWTH_1 = 2;
	public static final int GRO_FLOWER_GROWTH_2 = 2;
	public static final int GRO_FLOWER_GROWTH_3 = 2;
	public static final int GRO_FLOWER_GROWTH_4 = 3;
	public static final int GRO_FLOWER_GROWTH_5 = 3;
	public static final int GRO_FLOWER_GROWTH_6 = 3;
	
	public static final int GRO_BRANCH_GROWTH_0 = 1;
	public static final int GRO_BRANCH_GROWTH_1 = 1;
	public static final int GRO_BRANCH_GROWTH_2 = 1;
	public static final int GRO_BRANCH_GROWTH_3 = 1;
	public static final int GRO_BRANCH_GROWTH_4 = 1;
	public static final int GRO_BRANCH_GROWTH_5 = 1;
	public static final int GRO_BRANCH_GROWTH_6 = 1;
	
	public static final int GRO_LEAF_AMOUNT_0 = 2;
	public static final int GRO_LEAF_AMOUNT_1 = 3;
	public static final int GRO_LEAF_AMOUNT_2 = 4;
	public static final int GRO_LEAF_AMOUNT_3 = 5;
	public static final int GRO_LEAF_AMOUNT_4 = 6;
	public static final int GRO_LEAF_AMOUNT_5 = 7;
	public static final int GRO_LEAF_AMOUNT_6 = 8;

	public static final int GRO_FLOWER_AMOUNT_0 = 2;
	public static final int GRO_FLOWER_AMOUNT_1 = 3;
	public static final int GRO_FLOWER_AMOUNT_2 = 4;
	public static final int GRO_FLOWER_AMOUNT_3 = 5;
	public static final int GRO_FLOWER_AMOUNT_4 = 6;
	public static final int GRO_FLOWER_AMOUNT_5 = 7;
	public static final int GRO_FLOWER_AMOUNT_6 = 8;
	
	/**
	 * Min/max pairs in degrees. Each pair keeps min below max: 40 to 55 for branches and 50 to 90
	 * for leaves.
	 */
	public static final float GRO_BRANCH_MIN_ANGLE = 40f;
	public static final float GRO_BRANCH_MAX_ANGLE = 55f;
	
	public static final float GRO_LEAF_MIN_ANGLE = 50;
	public static final float GRO_LEAF_MAX_ANGLE = 90;
	
	/**
	 * An inclusive-looking range of 3 to 6. The five BRANCH_n_START / BRANCH_n_Y / BRANCH_n_X
	 * triples below give at most five sets of branch data.
	 */
	public static final int GRO_BRANCH_MIN = 3;
	public static final int GRO_BRANCH_MAX = 6;
	
	/**
	 * Ascending thresholds 7, 11, 13, 15 and 18, all within GRO_TRUNK_SIZE_MAX. Each one sets the
	 * length of GRO_BRANCH_n_X as 21 minus start plus one, so branch 1 gets 15 entries and branch
	 * 5 gets 4.
	 */
	public static final int GRO_BRANCH_1_START = 7;
	public static final int GRO_BRANCH_2_START = 11;
	public static final int GRO_BRANCH_3_START = 13;
	public static final int GRO_BRANCH_4_START = 15;
	public static final int GRO_BRANCH_5_START = 18;
	
	public static final float GRO_BRANCH_1_Y = 86;
	public static final float GRO_BRANCH_2_Y = 150;
	public static final float GRO_BRANCH_3_Y = 204;
	public static final float GRO_BRANCH_4_Y = 280;
	public static final float GRO_BRANCH_5_Y = 350;
	
	/**
	 * The same length rule applies here. GRO_LEAF_1_START 1 gives 21 X/Y pairs, and 13 gives 9.
	 */
	public static final int GRO_LEAF_1_START = 1;
	public static final int GRO_LEAF_2_START = 7;
	public static final int GRO_LEAF_3_START = 11;
	public static final int GRO_LEAF_4_START = 13;
	
	public static final int GRO_BRANCH_LEAF_1_START = 1;
	
	public static final int GRO_FLOWER_MIN = 5;
	public static final int GRO_FLOWER_MAX = 9;
	
	public static final int GRO_FLOWER_SECOND_COLOUR_START = 5;
	public static final int GRO_FLOWER_THIRD_COLOUR_START = 10;
	
	/**
	 * These starts and the FLOWER_5 to FLOWER_9 starts below are counted against
	 * GRO_BRANCH_SIZE_MAX (10). For example, start 3 gives 10 - 3 + 1 = 8 entries in
	 * GRO_BRANCH_FLOWER_1_X, and start 10 gives 1.
	 */
	public static final int GRO_BRANCH_FLOWER_1_START = 3;
	public static final int GRO_BRANCH_FLOWER_2_START = 5;
	public static final int GRO_BRANCH_FLOWER_3_START = 8;
	public static final int GRO_BRANCH_FLOWER_4_START = 10;
	
	/**
	 * Six ascending values from 1 to 15.
	 */
	public static final int GRO_BRANCH_BOUNDARY_1 = 1;
	public static final int GRO_BRANCH_BOUNDARY_2 = 4;
	public static final int GRO_BRANCH_BOUNDARY_3 = 7;
	public static final int GRO_BRANCH_BOUNDARY_4 = 10;
	public static final int GRO_BRANCH_BOUNDARY_5 = 13;
	public static final int GRO_BRANCH_BOUNDARY_6 = 15;
	
	public static final int GRO_BRANCH_FLOWER_5_START = 1;
	public static final int GRO_BRANCH_FLOWER_6_START = 3;
	public static final int GRO_BRANCH_FLOWER_7_START = 6;
	public static final int GRO_BRANCH_FLOWER_8_START = 8;
	public static final int GRO_BRANCH_FLOWER_9_START = 10;
	
	/**
	 * Twenty-five starts, one per GRO_TRUNK_FLOWER_n_X table and per GRO_TRUNK_FLOWER_Y entry.
	 * Duplicates such as 7, 7 and the drop from 20 to 18 are part of the data. Each value still
	 * sets its table's length, for example 18 gives 21 - 18 + 1 = 4 entries in
	 * GRO_TRUNK_FLOWER_21_X.
	 */
	public static final int GRO_TRUNK_FLOWER_1_START = 2;
	public static final int GRO_TRUNK_FLOWER_2_START = 5;
	public static final int GRO_TRUNK_FLOWER_3_START = 6;
	public static final int GRO_TRUNK_FLOWER_4_START = 7;
	public static final int GRO_TRUNK_FLOWER_5_START = 7;
	public static final int GRO_TRUNK_FLOWER_6_START = 8;
	public static final int GRO_TRUNK_FLOWER_7_START = 9;
	public static final int GRO_TRUNK_FLOWER_8_START = 10;
	public static final int GRO_TRUNK_FLOWER_9_START = 10;
	public static final int GRO_TRUNK_FLOWER_10_START = 11;
	public static final int GRO_TRUNK_FLOWER_11_START = 11;
	public static final int GRO_TRUNK_FLOWER_12_START = 12;
	public static final int GRO_TRUNK_FLOWER_13_START = 13;
	public static final int GRO_TRUNK_FLOWER_14_START = 14;
	public static final int GRO_TRUNK_FLOWER_15_START = 15;
	public static final int GRO_TRUNK_FLOWER_16_START = 15;
	public static final int GRO_TRUNK_FLOWER_17_START = 16;
	public static final int GRO_TRUNK_FLOWER_18_START = 17;
	public static final int GRO_TRUNK_FLOWER_19_START = 18;
	public static final int GRO_TRUNK_FLOWER_20_START = 20;
	public static final int GRO_TRUNK_FLOWER_21_START = 18;
	public static final int GRO_TRUNK_FLOWER_22_START = 20;
	public static final int GRO_TRUNK_FLOWER_23_START = 20;
	public static final int GRO_TRUNK_FLOWER_24_START = 20;
	public static final int GRO_TRUNK_FLOWER_25_START = 21;
	
	
	/**
	 * A character count, larger than any of the table lengths above.
	 */
	public static final int GRO_MAX_WORD_LENGTH = 22;
	
	/**
	 * Components lie in the 0 to 255 range. libGDX Color objects are mutable, so a change made to
	 * one of these shared instances is seen by every reader.
	 */
	public static final Color GRO_STEM_COLOUR = ColourUtils.colorInRGB(1, 216, 201);
	public static final Color GRO_TYPE_COLOUR = ColourUtils.colorInRGB(197, 187, 206);
	public static final Color GRO_BOX_COLOUR = ColourUtils.colorInRGB(56, 43, 63);
	
	/**
	 * Seven trunk colours. That count matches the seven entries of GRO_TRUNK_COLOUR_RATIO_ARRAY.
	 */
	public static final Color[] GRO_TRUNK_COLOURS = {ColourUtils.colorInRGB(129, 109, 130),ColourUtils.colorInRGB(152, 161, 153),ColourUtils.colorInRGB(148, 134, 121),ColourUtils.colorInRGB(204, 203, 204),ColourUtils.colorInRGB(154, 238, 255),ColourUtils.colorInRGB(181, 134, 123),ColourUtils.colorInRGB(254, 179, 214)};
	
	public static final Color[] GRO_LEAF_COLOURS = {ColourUtils.colorInRGB(0, 169, 157),ColourUtils.colorInRGB(250, 203, 0),ColourUtils.colorInRGB(16, 123, 172),ColourUtils.colorInRGB(253, 128, 186),ColourUtils.colorInRGB(121, 123, 188),ColourUtils.colorInRGB(116, 230, 253)};
	
	/**
	 * The outer and inner flower arrays both hold six colours. Their entries at the same index
	 * differ, for example index 0 is white outer with pink inner.
	 */
	public static final Color[] GRO_FLOWER_OUTER_COLOURS = {ColourUtils.colorInRGB(255, 255, 255),ColourUtils.colorInRGB(4, 207, 250),ColourUtils.colorInRGB(146, 148, 241),ColourUtils.colorInRGB(240, 110, 170),ColourUtils.colorInRGB(255, 255, 255),ColourUtils.colorInRGB(255, 221, 0)};
	
	public static final Color[] GRO_FLOWER_INNER_COLOURS = {ColourUtils.colorInRGB(240, 110, 170),ColourUtils.colorInRGB(255, 255, 255),ColourUtils.colorInRGB(255, 221, 0),ColourUtils.colorInRGB(255, 255, 255),ColourUtils.colorInRGB(4, 207, 250),ColourUtils.colorInRGB(252, 173, 15)};

	/**
	 * final fixes only the array reference, so writes to elements would be seen by every reader.
	 * The entries sum to 122, and the fourth, 2, is far below the others at 20.
	 */
	public static final int[] GRO_TRUNK_COLOUR_RATIO_ARRAY = {20,20,20,2,20,20,20};
	
	/**
	 * Three entries summing to 100. That count matches the three colour tiers implied by the
	 * SECOND and THIRD colour start values 5 and 10.
	 */
	public static final int[] GRO_FLOWER_COLOUR_RATIO_ARRAY = {75,20,5};
	
	/**
	 * Five entries summing to 100.
	 */
	public static final int[] GRO_FLOWER_COLOUR_OPTION_RATIO_ARRAY = {30,30,20,10,10};
	
	public static final int[] GRO_FLOWER_SHAPE_RATIO_ARRAY = {33,33,33};
	
	public static final int[] GRO_BRANCH_POSITIONS = {2,3,4};
	
	/**
	 * The values run 0 to 24, one per GRO_TRUNK_FLOWER_Y entry. GRO_BRANCH_FLOWER_POSITIONS runs 0
	 * to 7.
	 */
	public static final int[] GRO_FLOWER_POSITIONS = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24};
	public static final int[] GRO_BRANCH_FLOWER_POSITIONS = {0,1,2,3,4,5,6,7};
	
	public static final int[] GRO_LEAF_POSITIONS = {0,3};
	public static final int[] GRO_BRANCH_LEAF_POSITIONS = {0};
	
	/**
	 * Lengths 15, 11, 9, 7 and 4 follow from the BRANCH_n_START values against GRO_TRUNK_SIZE_MAX.
	 * Appending or removing an entry breaks that match.
	 */
	public static final float[] GRO_BRANCH_1_X = {47,48,51,50,51,51,52,53,56,61,61,56,59,58,58};
	public static final float[] GRO_BRANCH_2_X = {53,50,46,41,42,48,52,52,51,55,54};
	public static final float[] GRO_BRANCH_3_X = {46,52,45,44,42,42,45,45,46};
	public static final float[] GRO_BRANCH_4_X = {40,60,57,51,50,50,50};
	public static final float[] GRO_BRANCH_5_X = {54,52,59,56};

	/**
	 * Twenty-five Y values, one per trunk-flower table. The last four are not in rising order
	 * (432, 424, 450, 442).
	 */
	public static final float[] GRO_TRUNK_FLOWER_Y = {54,76,103,120,140,158,176,195,211,227,243,258,276,291,309,325,344,358,376,395,414,432,424,450,442};
	public static final float[] GRO_TRUNK_FLOWER_1_X = {47,49,50,52,51,53,52,56,53,53,54,53,52,54,55,53,54,54,54,54};
	public static final float[] GRO_TRUNK_FLOWER_2_X = {47,47,49,48,50,50,54,51,51,52,53,54,59,60,54,58,56};
	public static final float[] GRO_TRUNK_FLOWER_3_X = {47,49,49,48,48,50,46,48,48,50,52,60,58,56,61,60};
	public static final float[] GRO_TRUNK_FLOWER_4_X = {50,50,49,50,50,47,45,44,46,51,57,56,54,59,57};
	public static final float[] GRO_TRUNK_FLOWER_5_X = {51,52,51,52,53,49,45,41,44,50,54,53,52,56,55};
	public static final float[] GRO_TRUNK_FLOWER_6_X = {52,52,54,54,51,47,43,41,46,50,50,50,54,52};
	public static final float[] GRO_TRUNK_FLOWER_7_X = {50,52,53,52,49,47,41,45,47,47,47,49,50};
	public static final float[] GRO_TRUNK_FLOWER_8_X = {50,50,49,48,50,44,43,43,44,45,45,47};
	public static final float[] GRO_TRUNK_FLOWER_9_X = {49,47,46,45,52,46,46,40,41,44,42,44};
	public static final float[] GRO_TRUNK_FLOWER_10_X = {49,45,41,48,48,49,42,40,43,39,42};
	public static final float[] GRO_TRUNK_FLOWER_11_X = {50,47,40,44,46,52,46,43,45,41,40};
	public static final float[] GRO_TRUNK_FLOWER_12_X = {49,44,42,43,55,51,47,46,45,42};
	public static final float[] GRO_TRUNK_FLOWER_13_X = {49,45,40,59,56,51,48,49,47};
	public static final float[] GRO_TRUNK_FLOWER_14_X = {48,41,61,60,54,50,54,50};
	public static final float[] GRO_TRUNK_FLOWER_15_X = {46,57,60,58,52,57,54};
	public static final float[] GRO_TRUNK_FLOWER_16_X = {50,54,58,57,53,60,56};
	public static final float[] GRO_TRUNK_FLOWER_17_X = {51,54,55,52,60,57};
	public static final float[] GRO_TRUNK_FLOWER_18_X = {52,53,51,57,54};
	public static final float[] GRO_TRUNK_FLOWER_19_X = {51,50,54,52};
	public static final float[] GRO_TRUNK_FLOWER_20_X = {51,49};
	public static final float[] GRO_TRUNK_FLOWER_21_X = {37,41,45,49};
	public static final float[] GRO_TRUNK_FLOWER_22_X = {38,39};
	public static final float[] GRO_TRUNK_FLOWER_23_X = {63,56};
	public static final float[] GRO_TRUNK_FLOWER_24_X = {33,32};
	public static final float[] GRO_TRUNK_FLOWER_25_X = {64};

	/**
	 * Nine Y values, the same count as the nine GRO_BRANCH_FLOWER_n_X tables. The values rise
	 * through the first four, then restart from 37.
	 */
	public static final float[] GRO_BRANCH_FLOWER_1_Y = {55,98,140,179,37,78,122,164,198};
	public static final float[] GRO_BRANCH_FLOWER_1_X = {62,66,73,68,73,74,73,71};
	public static final float[] GRO_BRANCH_FLOWER_2_X = {61,61,65,69,74,77};
	public static final float[] GRO_BRANCH_FLOWER_3_X = {61,60,63};
	public static final float[] GRO_BRANCH_FLOWER_4_X = {59};
	public static final float[] GRO_BRANCH_FLOWER_5_X = {64,61,63,66,71,67,70,70,70,68};
	public static final float[] GRO_BRANCH_FLOWER_6_X = {61,61,65,64,72,76,79,78};
	public static final float[] GRO_BRANCH_FLOWER_7_X = {62,61,62,66,69};
	public static final float[] GRO_BRANCH_FLOWER_8_X = {63,62,58};
	public static final float[] GRO_BRANCH_FLOWER_9_X = {61};
	
	/**
	 * X and Y arrays in each leaf pair have equal length: 21, 15, 11 and 9 for leaves 1 to 4. Any
	 * edit must keep each pair the same size.
	 */
	public static final float[] GRO_LEAF_1_X = {47,54,52,53,47,48,49,51,52,50,53,55,53,53,54,70,58,68,69,69,79};
	public static final float[] GRO_LEAF_1_Y = {29,53,58,86,117,142,172,197,225,250,275,298,313,340,361,386,401,426,444,456,476};
	
	public static final float[] GRO_LEAF_2_X = {49,51,52,50,52,53,52,52,53,67,57,66,67,67,77};
	public static final float[] GRO_LEAF_2_Y = {169,194,222,246,271,293,308,335,356,381,395,421,439,451,471};
	
	public static final float[] GRO_LEAF_3_X = {51,51,51,51,52,64,55,63,64,65,74};
	public static final float[] GRO_LEAF_3_Y = {266,290,304,330,351,376,390,415,433,445,465};
	
	public static final float[] GRO_LEAF_4_X = {41,38,39,37,35,34,34,28,26};
	public static final float[] GRO_LEAF_4_Y = {294,322,343,366,383,401,412,439,462};
	
	/**
	 * Ten pairs, matching GRO_BRANCH_SIZE_MAX 10 minus GRO_BRANCH_LEAF_1_START 1 plus one.
	 */
	public static final float[] GRO_BRANCH_LEAF_1_X = {66,63,62,62,63,63,62,63,63,61};
	public static final float[] GRO_BRANCH_LEAF_1_Y = {54,71,97,106,117,132,148,163,182,202};
	
	
}
