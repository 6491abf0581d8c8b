/*
 * Models a randomly generated tree that grows step by step from a score. The constructor picks
 * trunk, leaf and flower looks from GROTreeManager and builds the branches, trunk leaves and trunk
 * flowers, each at a one-based position. Each updateTree call turns the score into growth limits
 * and lengthens the trunk. It then grows the branches with their leaves and flowers, then the
 * trunk leaves and flowers, and asks the tree node to animate. GROTreeManager supplies the random
 * generator and every rule for positions, sizes and growth. Each list is rebuilt in shuffled order
 * on every update, so capped growth can fall on different parts each time.
 */
package com.quamelio.peak.games.gro.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.gro.asset.GROAssetManager;
import com.quamelio.peak.games.gro.asset.GROAssetManager.GROFlowerType;
import com.quamelio.peak.games.gro.sprites.GROTreeNode;
import com.google.common.primitives.Ints;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GROTree
{
	private static final String TAG = "GROTree";

	/**
	 * Keys of the map built by treeData.
	 */
	private static final String kGROTrunkKey = "trunk_value";
	private static final String kGROBranchKey = "branch_data";
	private static final String kGROFlowerKey = "flower_data";
	private static final String kGROLeafKey = "leaf_data";

	/**
	 * Holds the shared random generator and all the geometry and growth rules used below.
	 */
	private GROTreeManager treeManager;
	private GROTreeNode treeNode;

	private Color trunkColour;

	private List<GROAppendageDTO> leafData;

	private List<Color> leafColours;

	private List<GROAppendageDTO> flowerData;

	/**
	 * Shuffled once at construction, so its first entries are the flower colours that
	 * availableColours hands out first.
	 */
	private List<Map<GROFlowerType, Color>> flowerColourArray;

	private List<GROBranchDTO> branchData;

	/**
	 * Trunk growth step, starting at 0 and raised by one per update until it reaches 21.
	 */
	private int trunkValue;

	/**
	 * Number of completed updateTree calls, which decides how many flower colours are offered.
	 */
	private int updateCount = 0;

	/**
	 * The five modifiers are rewritten by setupGrowthData at the start of every update and act as
	 * per-update caps on growth steps and on how many appendages are grown.
	 */
	private int branchGrowthModifier;

	private int flowerAmountModifier;

	private int flowerGrowthModifier;

	private int leafAmountModifier;

	private int leafGrowthModifier;

	public GROTree(GROAssetManager assetManager)
	{
		super();
		treeManager = new GROTreeManager(assetManager);
		trunkValue = 0;
		// One trunk type selects both the trunk colour and the leaf colours, so the two always
		// match.
		int trunkType = treeManager.randomTrunkType();
		trunkColour = treeManager.trunkColour(trunkType);
		leafColours = treeManager.leafColour(trunkType);
		// The same leaf shapes go to branch leaves and trunk leaves, and the same flower shapes to
		// branch and trunk flowers.
		List<TextureRegion> leafShapes = treeManager.randomLeafShapes();
		List<Map<GROFlowerType, TextureRegion>> flowerShapes = treeManager.randomFlowerShapes();
		flowerColourArray = treeManager.randomFlowerColours();
		treeManager.getGenerator().shuffle(flowerColourArray);

		PeakLog.debug(TAG, null, "Leaf textures " + leafShapes);

		setupBranches(leafShapes, flowerShapes);
		setupLeaves(leafShapes);
		setupFlowers(flowerShapes);
	}

	/**
	 * Chooses the tree's branches. Positions 0 and 1 are listed first, so any branch count of two
	 * or more includes them. For example, if the shuffled positions begin 4, 2 and three branches
	 * are drawn, 0, 1 and 4 are kept, sorted to 4, 1, 0 and stored as positions 5, 2 and 1.
	 */
	private void setupBranches(List<TextureRegion> leafShapes, List<Map<GROFlowerType, TextureRegion>> flowerShapes)
	{

		//Positions 0 and 1 always come first, the remaining trunk positions are shuffled
		List<Integer> branchPositionsArray = new ArrayList<Integer>(Ints.asList(0, 1));
		List<Integer> newTrunkPositions = new ArrayList<Integer>(Ints.asList(GROConstants.GRO_BRANCH_POSITIONS));
		treeManager.getGenerator().shuffle(newTrunkPositions);
		branchPositionsArray.addAll(newTrunkPositions);

		PeakLog.debug(TAG, null, "Branch positions " + branchPositionsArray);

		// GRO_BRANCH_POSITIONS plus the two fixed entries must hold at least this many values, or
		// the loop below reads past the end of the list.
		int branchArrayCount = treeManager.getGenerator().nextIntInRange(3, 6);

		//We truncate the branch positions array to a random amount of branches
		List<Integer> branchPositionsArrayEnd = new ArrayList<Integer>();
		for (int i = 0; i < branchArrayCount; i++)
		{
			int number = branchPositionsArray.get(i);
			branchPositionsArrayEnd.add(number);
		}
		// Sorting and reversing stores the branches from the highest position down to the lowest.
		Collections.sort(branchPositionsArrayEnd);
		Collections.reverse(branchPositionsArrayEnd);

		branchData = new ArrayList<GROBranchDTO>();

		for (int branchPos : branchPositionsArrayEnd)
		{
			GROBranchDTO newBranch = new GROBranchDTO(treeManager);
			//Shift to a one-based position
			newBranch.setBranchPosition(branchPos + 1);
			newBranch.setBranchAngle(treeManager.randomAngle());

			newBranch.setLeafColours(leafColours);
			newBranch.setFlowerShapes(flowerShapes);
			newBranch.setLeafShapes(leafShapes);

			// Called only after the colours and shapes are set, since the branch builds its own
			// content from them.
			newBranch.updateBranchDTO();

			branchData.add(newBranch);
		}

	}

	/**
	 * Creates one trunk leaf for every entry in GRO_LEAF_POSITIONS, in shuffled order. Every leaf
	 * starts at size 0, so it does not show until an update grows it.
	 */
	private void setupLeaves(List<TextureRegion> leafShapes)
	{
		List<Integer> leafPositions = new ArrayList<Integer>(Ints.asList(GROConstants.GRO_LEAF_POSITIONS));
		treeManager.getGenerator().shuffle(leafPositions);

		leafData = new ArrayList<GROAppendageDTO>();

		for (int i = 0; i < leafPositions.size(); i++)
		{
			GROAppendageDTO leaf = new GROAppendageDTO(treeManager);
			leaf.setAppendageType(GROAppendageDTO.GROAppendageType.GROAppendageTypeLeaf);
			leaf.setAppendageShapes(leafShapes);
			leaf.setAppendagePosition(leafPositions.get(i) + 1);// Shift to a one-based position
			leaf.setAppendageAngle(treeManager.randomAngleForLeafPosition(leaf.getAppendagePosition()));
			leaf.setAppendageSize(.0f);
			leaf.setAppendageMaxSize(treeManager.randomAppendageMaxSize());
			// Spreads the growth from the starting size of 0.4 up to the maximum over six steps.
			// For example, a maximum of 1.0 gives steps of 0.1.
			leaf.setAppendageScaleIncrement((leaf.getAppendageMaxSize() - .4f) / 6);
			leaf.setAppendageColours(leafColours);
			leaf.setAppendageGrowthLimit(2);
			leafData.add(leaf);
		}
	}

	/**
	 * Creates between five and nine trunk flowers on distinct shuffled positions.
	 * GRO_FLOWER_POSITIONS must hold at least the drawn count of entries.
	 */
	private void setupFlowers(List<Map<GROFlowerType, TextureRegion>> flowerShapes)
	{

		List<Integer> flowerPositions = new ArrayList<Integer>(Ints.asList(GROConstants.GRO_FLOWER_POSITIONS));
		treeManager.getGenerator().shuffle(flowerPositions);

		int flowerArrayCount = treeManager.getGenerator().nextIntInRange(5, 9);

		flowerData = new ArrayList<GROAppendageDTO>();

		for (int i = 0; i < flowerArrayCount; i++)
		{
			GROAppendageDTO flower = new GROAppendageDTO(treeManager);
			flower.setAppendageType(GROAppendageDTO.GROAppendageType.GROAppendageTypeFlower);
			flower.setAppendagePosition(flowerPositions.get(i) + 1);// Shift to a one-based position
			flower.setAppendageAngle(treeManager.randomFlowerAngle());
			flower.setAppendageSize(.0f);
			flower.setAppendageOffset(treeManager.randomAppendageOffset());
			flower.setAppendageMaxSize(treeManager.randomAppendageMaxSize());
			// Flowers start at 0.2 when they open, so the gap to the maximum is split into five
			// steps. For example, a maximum of 0.7 gives steps of 0.1.
			flower.setAppendageScaleIncrement((flower.getAppendageMaxSize() - .2f) / 5);
			flower.setAppendageShapes(flowerShapes);

			flowerData.add(flower);
		}

	}

	/**
	 * Runs one growth step. The modifiers must be set before any update reads them, and treeNode
	 * must already be set by setTreeNode. updateCount rises only at the end, so during the first
	 * call availableColours sees 0.
	 */
	public void updateTree(int establishedScore)
	{
		setupGrowthData(establishedScore);

		if(trunkValue < 21)
		{
			trunkValue++;
		}

		Integer branchGrowthCount = 0;
		Integer leafGrowthCount = 0;
		Integer flowerGrowthCount = 0;

		Integer leafAmountCount = 0;
		Integer flowerAmountCount = 0;

		// Branches are updated before trunk leaves and trunk flowers, so each branch's leaves and
		// flowers are placed against its size after this step's growth.
		updateBranches(branchGrowthCount, leafGrowthCount, flowerGrowthCount, leafAmountCount, flowerAmountCount);

		updateLeaves(leafGrowthCount, leafAmountCount);

		updateFlowers(flowerGrowthCount, flowerAmountCount);

		treeNode.animateTreeUpdate();

		updateCount++;
	}

	/**
	 * Each branch can grow by at most one step per update. Growth also needs the branch to be
	 * below both its position's maximum and the maximum for the current trunk.
	 * branchGrowthModifier is 1 in every tier, so at most one branch grows per call, and the
	 * shuffle decides which eligible branch that is.
	 */
	private void updateBranches(Integer branchGrowthCount, Integer leafGrowthCount, Integer flowerGrowthCount, Integer leafAmountCount, Integer flowerAmountCount)
	{
		List<GROBranchDTO> tempBranchData = new ArrayList<GROBranchDTO>(branchData);
		treeManager.getGenerator().shuffle(tempBranchData);
		branchData = new ArrayList<GROBranchDTO>();

		for (GROBranchDTO branch : tempBranchData)
		{
			//Update branch size
			if (treeManager.canGrowBranch(branch.getBranchPosition(), trunkValue))
			{
				if (branchGrowthCount < branchGrowthModifier)
				{
					if (branch.getBranchSize() < treeManager.maxBranchSizeAllowedForPosition(branch.getBranchPosition()))
					{
						if (branch.getBranchSize() < treeManager.maxBranchSizeForTrunkSize(trunkValue))
						{
							branch.setBranchSize(branch.getBranchSize() + 1);
							branchGrowthCount++;
						}
					}
				}
			}

			//Update branch leaves scaling and growing values
			updateBranchLeaves(branch, leafGrowthCount, leafAmountCount);

			//Update branch flowers scaling and growing values
			updateBranchFlowers(branch, flowerGrowthCount, flowerAmountCount);

			branchData.add(branch);
		}
	}

	/**
	 * A leaf that the branch size allows is grown while either this call's amount count or growth
	 * count is under its cap. A new leaf first appears at 0.4. Each growth step then adds the
	 * leaf's increment and is counted, and the steps stop early once the leaf reaches its maximum
	 * size.
	 */
	private void updateBranchLeaves(GROBranchDTO branch, Integer leafGrowthCount, Integer leafAmountCount)
	{
		List<GROAppendageDTO> tempLeafData = new ArrayList<GROAppendageDTO>(branch.getBranchLeaves());
		treeManager.getGenerator().shuffle(tempLeafData);
		branch.setBranchLeaves(new ArrayList<GROAppendageDTO>());

		for (GROAppendageDTO leaf : tempLeafData)
		{
			if (treeManager.canGrowBranchLeaf(leaf.getAppendagePosition(), branch.getBranchSize()))
			{
				if (leafAmountCount < leafAmountModifier || leafGrowthCount < leafGrowthModifier)
				{
					leafAmountCount++;
					if(leaf.getAppendageSize() == 0)
					{
						leaf.setAppendageSize(.4f);
					}

					// Computed once before the loop. When the growth count has already reached the
					// cap, this is zero and the leaf may only be opened at 0.4.
					int remainingGrowth = leafGrowthModifier - leafGrowthCount;

					for (int j = 0; j < remainingGrowth; j++)
					{
						if(leaf.getAppendageSize() < leaf.getAppendageMaxSize())
						{
							leaf.setAppendageSize(leaf.getAppendageSize() + leaf.getAppendageScaleIncrement());
							leaf.setAppendageGrowthAmount(leaf.getAppendageGrowthAmount() + 1);
							leafGrowthCount++;
						}
					}
				}
			}

			// Branch leaves are placed 32 units left of the point GROTreeManager returns. Trunk
			// leaves use no such shift.
			Point point = treeManager.pointForBranchLeaf(leaf.getAppendagePosition(), branch.getBranchSize());
			leaf.setAppendagePoint(new Point(point.x - 32, point.y));

			branch.getBranchLeaves().add(leaf);
		}
	}

	/**
	 * Works like the leaf pass. A flower whose colours are still null has never opened. It gets
	 * the colours on offer at that moment and a starting size of 0.2, and it keeps those colours
	 * on later updates.
	 */
	private void updateBranchFlowers(GROBranchDTO branch, Integer flowerGrowthCount, Integer flowerAmountCount)
	{
		List<GROAppendageDTO> tempFlowerData = new ArrayList<GROAppendageDTO>(branch.getBranchFlowers());
		treeManager.getGenerator().shuffle(tempFlowerData);
		branch.setBranchFlowers(new ArrayList<GROAppendageDTO>());

		for (GROAppendageDTO flower : tempFlowerData)
		{
			if (treeManager.canGrowBranchFlower(flower.getAppendagePosition(), branch.getBranchSize()))
			{
				if (flowerAmountCount < flowerAmountModifier || flowerGrowthCount < flowerGrowthModifier)
				{
					flowerAmountCount++;
					if(flower.getAppendageColours() == null )
					{
						flower.setAppendageColours(availableColours());
						flower.setAppendageSize(.2f);
					}

					int remainingGrowth = flowerGrowthModifier - flowerGrowthCount;

					for (int j = 0; j < remainingGrowth; j++)
					{
						if(flower.getAppendageSize() < flower.getAppendageMaxSize())
						{
							flower.setAppendageSize(flower.getAppendageSize() + flower.getAppendageScaleIncrement());
							flowerGrowthCount++;
						}
					}

					// Only flowers that passed the checks get a new offset scale. Every flower
					// gets a new position below.
					flower.setAppendageOffsetScale(treeManager.offsetScaleForPosition(flower.getAppendagePosition(), branch.getBranchSize()));
				}
			}

			flower.setAppendagePoint(treeManager.pointForBranchFlower(flower.getAppendagePosition(), branch.getBranchSize()));

			branch.getBranchFlowers().add(flower);
		}
	}

	/**
	 * Same rules as the branch-leaf pass, but whether a leaf may grow and where it is placed
	 * depend on the trunk value, not on a branch size.
	 */
	private void updateLeaves(Integer leafGrowthCount, Integer leafAmountCount)
	{
		List<GROAppendageDTO> tempLeafData = new ArrayList<GROAppendageDTO>(leafData);
		treeManager.getGenerator().shuffle(tempLeafData);
		leafData = new ArrayList<GROAppendageDTO>();

		for (GROAppendageDTO leaf : tempLeafData)
		{
			if (treeManager.canGrowTrunkLeaf(leaf.getAppendagePosition(), trunkValue))
			{
				if (leafAmountCount < leafAmountModifier || leafGrowthCount < leafGrowthModifier)
				{
					leafAmountCount++;
					if(leaf.getAppendageSize() == 0)
					{
						leaf.setAppendageSize(.4f);
					}

					int remainingGrowth = leafGrowthModifier - leafGrowthCount;

					for (int j = 0; j < remainingGrowth; j++)
					{
						if(leaf.getAppendageSize() < leaf.getAppendageMaxSize())
						{
							leaf.setAppendageSize(leaf.getAppendageSize() + leaf.getAppendageScaleIncrement());
							leaf.setAppendageGrowthAmount(leaf.getAppendageGrowthAmount() + 1);
							leafGrowthCount++;
						}
					}
				}
			}

			leaf.setAppendagePoint(treeManager.pointForTrunkLeaf(leaf.getAppendagePosition(), trunkValue));

			leafData.add(leaf);
		}
	}

	/**
	 * Same as the branch-flower pass, except that the offset scale is set before the size steps.
	 * Here the trunk value decides whether a flower may grow, its offset scale and where it is
	 * placed.
	 */
	private void updateFlowers(Integer flowerGrowthCount, Integer flowerAmountCount)
	{
		List<GROAppendageDTO> tempFlowerData = new ArrayList<GROAppendageDTO>(flowerData);
		treeManager.getGenerator().shuffle(tempFlowerData);
		flowerData = new ArrayList<GROAppendageDTO>();

		for (GROAppendageDTO flower : tempFlowerData)
		{
			if (treeManager.canGrowTrunkFlower(flower.getAppendagePosition(), trunkValue))
			{
				if (flowerAmountCount < flowerAmountModifier || flowerGrowthCount < flowerGrowthModifier)
				{
					flowerAmountCount++;
					if(flower.getAppendageColours() == null )
					{
						flower.setAppendageColours(availableColours());
						flower.setAppendageSize(.2f);
					}
					flower.setAppendageOffsetScale(treeManager.offsetScaleForPosition(flower.getAppendagePosition(), trunkValue));

					int remainingGrowth = flowerGrowthModifier - flowerGrowthCount;

					for (int j = 0; j < remainingGrowth; j++)
					{
						if(flower.getAppendageSize() < flower.getAppendageMaxSize())
						{
							flower.setAppendageSize(flower.getAppendageSize() + flower.getAppendageScaleIncrement());
							flowerGrowthCount++;
						}
					}
				}
			}
			flower.setAppendagePoint(treeManager.pointForTrunkFlower(flower.getAppendagePosition(), trunkValue));

			PeakLog.debug(TAG, null, "Trunk flower Point " + flower.getAppendagePoint().formattedString() + " size " + trunkValue + " position " + flower.getAppendagePosition());
			flowerData.add(flower);
		}
	}

	/**
	 * Maps the score onto growth caps. Each tier needs a score strictly above its threshold, so a
	 * score of 15 falls in the second tier. For example, a score of 9 gives three leaf steps, two
	 * flower steps and five of each kind grown. Scores of 1 or less, including negative scores,
	 * get the lowest tier.
	 */
	private void setupGrowthData(int establishedScore)
	{
		if (establishedScore > 15)
		{
			branchGrowthModifier = 1;
			flowerGrowthModifier = 3;
			leafGrowthModifier   = 3;
			flowerAmountModifier = 8;
			leafAmountModifier   = 8;
		}
		else if (establishedScore > 13)
		{
			branchGrowthModifier = 1;
			flowerGrowthModifier = 3;
			leafGrowthModifier   = 3;
			flowerAmountModifier = 7;
			leafAmountModifier   = 7;
		}
		else if (establishedScore > 10)
		{
			branchGrowthModifier = 1;
			flowerGrowthModifier = 3;
			leafGrowthModifier   = 3;
			flowerAmountModifier = 6;
			leafAmountModifier   = 6;
		}
		else if (establishedScore > 7)
		{
			branchGrowthModifier = 1;
			flowerGrowthModifier = 2;
			leafGrowthModifier   = 3;
			flowerAmountModifier = 5;
			leafAmountModifier   = 5;
		}
		else if(establishedScore > 4)
		{
			branchGrowthModifier = 1;
			flowerGrowthModifier = 2;
			leafGrowthModifier   = 2;
			flowerAmountModifier = 4;
			leafAmountModifier   = 4;
		}
		else if(establishedScore > 1)
		{
			branchGrowthModifier = 1;
			flowerGrowthModifier = 2;
			leafGrowthModifier   = 2;
			flowerAmountModifier = 3;
			leafAmountModifier   = 3;
		}
		else
		{
			branchGrowthModifier = 1;
			flowerGrowthModifier = 2;
			leafGrowthModifier   = 2;
			flowerAmountModifier = 2;
			leafAmountModifier   = 2;
		}
	}

	/**
	 * Widens the set of flower colours as updates pile up. Updates 0 to 4 offer only the first
	 * colour, updates 5 to 9 the first two, and update 10 onward the whole list. flowerColourArray
	 * must not be empty.
	 */
	private List<Map<GROFlowerType, Color>> availableColours()
	{
		List<Map<GROFlowerType, Color>> availableColours = new ArrayList<Map<GROFlowerType, Color>>();

		if (updateCount >= 10)
		{
			// Hands back the tree's own list, not a new list.
			availableColours = flowerColourArray;
		}
		else if (updateCount >= 5)
		{
			availableColours.add(flowerColourArray.get(0));
			if (flowerColourArray.size() > 1)
			{
				availableColours.add(flowerColourArray.get(1));
			}
		}
		else
		{
			availableColours.add(flowerColourArray.get(0));
		}

		return availableColours;
	}

	/**
	 * The map holds the current lists themselves. Each update swaps in new list objects, so a map
	 * taken earlier keeps the old lists. Those lists still hold the same appendage objects, which
	 * later updates change.
	 */
	public Map<String, Object> treeData()
	{
		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put(kGROTrunkKey, trunkValue);
		resultMap.put(kGROBranchKey, branchData);
		resultMap.put(kGROFlowerKey, flowerData);
		resultMap.put(kGROLeafKey, leafData);

		return resultMap;
	}

	public GROTreeManager getTreeManager()
	{
		return treeManager;
	}

	public void setTreeManager(GROTreeManager treeManager)
	{
		this.treeManager = treeManager;
	}

	public int getTrunkValue()
	{
		return trunkValue;
	}

	/**
	 * updateTree only raises the value while it is below 21, so a larger value set here is never
	 * raised further.
	 */
	public void setTrunkValue(int trunkValue)
	{
		this.trunkValue = trunkValue;
	}

	public List<GROBranchDTO> getBranchData()
	{
		return branchData;
	}

	public void setBranchData(List<GROBranchDTO> branchData)
	{
		this.branchData = branchData;
	}

	public List<GROAppendageDTO> getFlowerData()
	{
		return flowerData;
	}

	public void setFlowerData(List<GROAppendageDTO> flowerData)
	{
		this.flowerData = flowerData;
	}

	public List<GROAppendageDTO> getLeafData()
	{
		return leafData;
	}

	public void setLeafData(List<GROAppendageDTO> leafData)
	{
		this.leafData = leafData;
	}

	public Color getTrunkColour()
	{
		return trunkColour;
	}

	public void setTrunkColour(Color trunkColour)
	{
		this.trunkColour = trunkColour;
	}

	public List<Color> getLeafColours()
	{
		return leafColours;
	}

	public void setLeafColours(List<Color> leafColours)
	{
		this.leafColours = leafColours;
	}

	public List<Map<GROFlowerType, Color>> getFlowerColourArray()
	{
		return flowerColourArray;
	}

	public void setFlowerColourArray(List<Map<GROFlowerType, Color>> flowerColourArray)
	{
		this.flowerColourArray = flowerColourArray;
	}

	public GROTreeNode getTreeNode()
	{
		return treeNode;
	}

	/**
	 * Must be called before the first updateTree, which calls animateTreeUpdate on this node.
	 */
	public void setTreeNode(GROTreeNode treeNode)
	{
		this.treeNode = treeNode;
	}

	public int getUpdateCount()
	{
		return updateCount;
	}

	/**
	 * Changing this alters how many flower colours availableColours offers to flowers that open
	 * later.
	 */
	public void setUpdateCount(int updateCount)
	{
		this.updateCount = updateCount;
	}

	public int getBranchGrowthModifier()
	{
		return branchGrowthModifier;
	}

	/**
	 * Each value set through these modifier setters is overwritten at the start of the next
	 * updateTree.
	 */
	public void setBranchGrowthModifier(int branchGrowthModifier)
	{
		this.branchGrowthModifier = branchGrowthModifier;
	}

	public int getFlowerAmountModifier()
	{
		return flowerAmountModifier;
	}

	public void setFlowerAmountModifier(int flowerAmountModifier)
	{
		this.flowerAmountModifier = flowerAmountModifier;
	}

	public int getFlowerGrowthModifier()
	{
		return flowerGrowthModifier;
	}

	public void setFlowerGrowthModifier(int flowerGrowthModifier)
	{
		this.flowerGrowthModifier = flowerGrowthModifier;
	}

	public int getLeafAmountModifier()
	{
		return leafAmountModifier;
	}

	public void setLeafAmountModifier(int leafAmountModifier)
	{
		this.leafAmountModifier = leafAmountModifier;
	}

	public int getLeafGrowthModifier()
	{
		return leafGrowthModifier;
	}

	public void setLeafGrowthModifier(int leafGrowthModifier)
	{
		this.leafGrowthModifier = leafGrowthModifier;
	}
}
