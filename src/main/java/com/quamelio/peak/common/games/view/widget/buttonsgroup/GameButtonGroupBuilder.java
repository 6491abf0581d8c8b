/*
 * Collects GameButtons into a fixed number of rows, and build() sizes and positions them before
 * wrapping them in a GameButtonGroup. Row 0 gets the highest y, so rows run top to bottom in
 * scene2d's upward y axis. Within a row, fixed buttons keep their minimum width and flexible ones
 * share the remaining width. If any flexible button would not fit its share, every button falls
 * back to its minimum width and the leftover becomes equal gaps.
 */
package com.quamelio.peak.common.games.view.widget.buttonsgroup;

import com.quamelio.peak.common.games.utils.view.DPUtil;

import java.util.ArrayList;
import java.util.List;

public class GameButtonGroupBuilder {

    private int rows;
    private float height;
    private float width;

    private List<List<GameButton>> gameButtons;

    public GameButtonGroupBuilder(int rows, float height, float width) {
        this.rows = rows;
        this.height = height;
        this.width = width;
        this.gameButtons = new ArrayList<>(rows);
        for (int i = 0; i < rows; i++) {
            gameButtons.add(new ArrayList<GameButton>());
        }
    }

    public void appendButton(GameButton gameButton, int row) {
        // A row outside the constructed range is ignored without any error.
        if (row < 0 || row >= gameButtons.size()) {
            return;
        }
        gameButtons.get(row).add(gameButton);
    }

    public void insertButton(GameButton gameButton, int row, int position) {
        if (row < 0 || row >= gameButtons.size()) {
            return;
        }
        // The position is not range-checked here; ArrayList.add throws if it lies outside 0..size.
        gameButtons.get(row).add(position, gameButton);
    }

    public void removeButton(GameButton gameButton, int row) {
        // do it for every row
        for (List<GameButton> rowGameButtons : gameButtons) {
            // List.remove drops only the first equal entry in each row.
            rowGameButtons.remove(gameButton);
        }
    }

    public GameButtonGroup build() {
        // The buttons are resized and moved in place before the group adopts them.
        layoutButtons(gameButtons);
        GameButtonGroup group = new GameButtonGroup(gameButtons, height, width);
        return group;
    }

    private void layoutButtons(List<List<GameButton>> rowsOfButtons) {


        // The height loses rows+1 vertical margins before being split. With height 200, 2 rows and
        // a 10px margin, each row is (200-30)/2 = 85.
        float rowHeight = (height - (rows + 1) * DPUtil.dp2px(GameButtonGroup.V_MARGIN)) / rows;

        for (int row = 0; row < rowsOfButtons.size(); row++) {
            float rowY;

            // An empty row is skipped but still keeps its vertical slot.
            if (rowsOfButtons.get(row).size() > 0) {

                // Continuing the example, row 0 sits at y = (2-0-1)*(10+85)+10 = 105 and row 1 at
                // y = 10.
                rowY = (rowsOfButtons.size() - row - 1) * (DPUtil.dp2px(GameButtonGroup.V_MARGIN) + rowHeight) + DPUtil.dp2px
                        (GameButtonGroup.V_MARGIN);
                setupRowLayout(rowsOfButtons.get(row), rowHeight, width, rowY);
            }
        }
    }

    private void setupRowLayout(List<GameButton> rowButtons, float buttonHeight, float rowWidth, float rowY) {


        // Fixed and flexible minimum widths are summed separately; the flexible list keeps row
        // order.
        List<GameButton> flexButtons = new ArrayList<>();
        float flexWidths = 0;
        float widths = 0;
        for (GameButton button : rowButtons) {
            if (button.getGameButtonShape() == GameButtonShape.FIXED) {
                widths += button.minWidthForHeight(buttonHeight);
            } else {
                flexButtons.add(button);
                flexWidths += button.minWidthForHeight(buttonHeight);
            }
        }

        float availableWidth;

        if (flexButtons.size() > 0) {
            // Each flexible button gets an equal share of what the margins and fixed widths leave.
            // With width 300, a 10px margin, one fixed 60 button and two flexible ones, each gets
            // (300-40-60)/2 = 100.
            float availableMultiStandardButtonWidth = rowWidth - DPUtil.dp2px(GameButtonGroup.H_MARGIN) * (rowButtons.size() + 1) - widths;
            availableWidth = availableMultiStandardButtonWidth / flexButtons.size();
        } else {
            availableWidth = 0f;
        }

        boolean inline = true;

        for (GameButton button : flexButtons) {
            // A single flexible button whose minimum exceeds its share turns off inline sizing for
            // the whole row.
            if (button.minWidthForHeight(buttonHeight) > availableWidth) {
                inline = false;
                break;
            }
        }

        float gap = 0f;
        // Inline flexible buttons fill the row exactly, so a gap is needed only otherwise. In the
        // example, flexible minimums of 50 and 120 give (300-60-170-40)/4 = 7.5. The gap is
        // negative when the minimum widths exceed the row.
        if (flexButtons.size() == 0 || !inline) {
            gap = (rowWidth - widths - flexWidths - DPUtil.dp2px(GameButtonGroup.H_MARGIN) * (rowButtons.size() + 1)) / (rowButtons.size() + 1);
        }

        // The first button starts one margin plus one gap from the left edge.
        float offset = gap + DPUtil.dp2px(GameButtonGroup.H_MARGIN);
        for (GameButton button : rowButtons) {
            float width;
            if (button.getGameButtonShape() == GameButtonShape.FIXED || !inline) {
                width = button.minWidthForHeight(buttonHeight);
            } else {
                width = availableWidth;
            }
            button.setSize(width, buttonHeight);
            button.setPosition(offset, rowY);
            // Each step advances by the button width plus one margin and one gap, so the row ends
            // with the same spacing it starts with.
            offset += button.getWidth() + DPUtil.dp2px(GameButtonGroup.H_MARGIN) + gap;
        }
    }

}
