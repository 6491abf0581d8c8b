/*
 * Collects GameButtons into a fixed number of rows and, on build, sizes and positions each one
 * before wrapping them all in a GameButtonGroup. Rows share one height and are separated by 5 dp
 * margins. Within a row FIXED buttons take their minimum width and the rest share what remains,
 * falling back to minimum widths with evenly spread gaps when that share is too small.
 */
package com.quamelio.peak.game.core.view.widget.buttonsgroup;

import com.quamelio.peak.game.core.utils.view.DPUtil;

import java.util.ArrayList;
import java.util.List;

public class GameButtonGroupBuilder
{
    public List<List<GameButton>>      gameButtons;
    public float                       height;
    public float                       width;
    public int                         rows;

    /**
     * One empty list per row is created up front, so appendButton and insertButton accept only
     * rows 0 to rows - 1 and silently ignore others.
     */
    public GameButtonGroupBuilder(final int rows, final float height, final float width)
    {
        this.rows = rows;
        this.height = height;
        this.width = width;
        gameButtons = new ArrayList<List<GameButton>>(rows);
        for (int i = 0; i < rows; ++i)
        {
            gameButtons.add(new ArrayList<GameButton>());
        }
    }

    private void layoutButtons(final List<List<GameButton>> rowsOfButtons)
    {
        float y = 0.0f;
        // Example: height 200, 2 rows and 5 dp = 10 px give (200 - 30) / 2 = 85; row 0 lands at y
        // 105 and row 1 at y 10, and empty rows keep their slot.
        final float rowHeight = (height - DPUtil.dp2px(5.0f) * (rows + 1)) / rows;
        for (int i = 0; i < rowsOfButtons.size(); ++i)
        {
            final int rowNumber = i;
            if (rowsOfButtons.get(rowNumber).size() > 0)
            {
                y = DPUtil.dp2px(5.0f) + (rowsOfButtons.size() - rowNumber - 1) * (rowHeight + DPUtil.dp2px(5.0f));
                setupRowLayout(rowsOfButtons.get(rowNumber), rowHeight, width, y);
            }
        }
    }

    private void setupRowLayout(final List<GameButton> rowButtons, final float height,
            final float width, final float y)
    {
        final ArrayList<GameButton> fluxButtons = new ArrayList<GameButton>();
        float fixedButtonsWidth = 0.0f;
        float fluxButtonsMinWidth = 0.0f;
        boolean requireAdditionalReduction = false;
        float freeSpaceRemaining = 0.0f;
        for (final GameButton gameButton : rowButtons)
        {
            // Any shape other than FIXED, including an unset null shape, is laid out as flexible.
            if (gameButton.getGameButtonShape() == GameButtonShape.FIXED)
            {
                fixedButtonsWidth += gameButton.minWidthForHeight(height);
            }
            else
            {
                fluxButtons.add(gameButton);
                fluxButtonsMinWidth += gameButton.minWidthForHeight(height);
            }
        }
        // Example: width 300, 10 px margins, one FIXED button of minimum 50 and two flexible ones
        // give each flexible button (300 - 40 - 50) / 2 = 105.
        final float fluxButtonWidth = (fluxButtons.size() > 0) ? ((width - DPUtil.dp2px(5.0f) * (rowButtons.size() + 1) - fixedButtonsWidth) / fluxButtons.size()) : 0.0f;
        for (final GameButton button : fluxButtons)
        {
            if (button.minWidthForHeight(height) > fluxButtonWidth)
            {
                requireAdditionalReduction = true;
                break;
            }
        }
        // Spread the remaining space evenly when no button can stretch to fill the row
        if (fluxButtons.size() == 0 || requireAdditionalReduction)
        {
            // Negative when the minimum widths exceed the row, which pulls buttons closer than the
            // margin.
            freeSpaceRemaining = (width - fixedButtonsWidth - fluxButtonsMinWidth - DPUtil.dp2px(5.0f) * (rowButtons.size() + 1)) / (rowButtons.size() + 1);
        }
        float x = DPUtil.dp2px(5.0f) + freeSpaceRemaining;
        for (final GameButton button : rowButtons)
        {
            // In the fallback, flexible buttons also take their own minimum width.
            button.setSize(((button.getGameButtonShape() == GameButtonShape.FIXED || requireAdditionalReduction) ? button.minWidthForHeight(height) : fluxButtonWidth), height);
            button.setPosition(x, y);
            x += button.getWidth() + DPUtil.dp2px(5.0f) + freeSpaceRemaining;
        }
    }

    public void appendButton(final GameButton gameButton, final int row)
    {
        if (row >= 0 && row < gameButtons.size())
        {
            gameButtons.get(row).add(gameButton);
        }
    }

    public GameButtonGroup build()
    {
        layoutButtons(gameButtons);
        return new GameButtonGroup(gameButtons, height, width);
    }

    public void insertButton(final GameButton gameButton, final int row, final int column)
    {
        if (row >= 0 && row < gameButtons.size())
        {
            // A column outside 0 to the row's size makes ArrayList.add throw
            // IndexOutOfBoundsException.
            gameButtons.get(row).add(column, gameButton);
        }
    }

    public void removeButton(final GameButton button, final int row)
    {
        for (final List<GameButton> rowButtons : gameButtons)
        {
            // Removes one occurrence from each row that contains the button.
            rowButtons.remove(button);
        }
    }
}
