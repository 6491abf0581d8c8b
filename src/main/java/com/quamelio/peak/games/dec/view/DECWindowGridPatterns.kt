/*
 * Holds the digit glyphs and the decorative masks that the window grid reads. Each digit constant
 * is a 12-by-12 picture, where '0' marks a window to light and '_' one to leave. The grid trims
 * the indent, joins the lines and maps each '0' to a point in the digit area. randomPatterns
 * supplies masks for the two edge rows at the top and the bottom, and those masks are read the
 * other way round: '_' hides a window there, and any other character keeps it.
 */
package com.quamelio.peak.games.dec.view

object DECWindowGridPatterns {

    const val zero = """
        ____________
        ___000000___
        __00000000__
        __00____00__
        __00____00__
        __00____00__
        __00____00__
        __00____00__
        __00____00__
        __00000000__
        ___000000___
        ____________
        """

    const val one = """
        ____________
        ______00____
        ____0000____
        ____0000____
        ______00____
        ______00____
        ______00____
        ______00____
        ______00____
        ______00____
        ______00____
        ____________
        """

    const val two = """
        ____________
        __0000000___
        __00000000__
        ________00__
        ________00__
        ___0000000__
        __0000000___
        __00________
        __00________
        __00000000__
        __00000000__
        ____________
        """

    const val three = """
        ____________
        __0000000___
        __00000000__
        ________00__
        ________00__
        ___000000___
        ___000000___
        ________00__
        ________00__
        __00000000__
        __0000000___
        ____________
        """

    /**
     * The cell at index 62 sits at point (2, 5); with the offset of two decorative rows it lights
     * windows[7][2].
     */
    const val four = """
        ____________
        __00____00__
        __00____00__
        __00____00__
        __00____00__
        __00000000__
        __00000000__
        ________00__
        ________00__
        ________00__
        ________00__
        ____________
        """

    const val five = """
        ____________
        __00000000__
        __00000000__
        __00________
        __00________
        __0000000___
        __00000000__
        ________00__
        ________00__
        __00000000__
        __0000000___
        ____________
        """

    const val six = """
        ____________
        ___000000___
        __0000000___
        __00________
        __00________
        __0000000___
        __00000000__
        __00____00__
        __00____00__
        __00000000__
        ___000000___
        ____________
        """

    const val seven = """
        ____________
        __00000000__
        __00000000__
        ________00__
        _______000__
        ______00____
        _____00_____
        _____00_____
        _____00_____
        _____00_____
        _____00_____
        ____________
        """

    /**
     * The blank last line, indexes 132 to 143, yields no points, so this digit lights nothing on
     * grid row 13.
     */
    const val eight = """
        ____________
        ___000000___
        __00000000__
        __00____00__
        __00____00__
        ___000000___
        ___000000___
        __00____00__
        __00____00__
        __00000000__
        ___000000___
        ____________
        """

    const val nine = """
        ____________
        ___000000___
        __00000000__
        __00____00__
        __00____00__
        __00000000__
        __00000000__
        ________00__
        ________00__
        __00000000__
        __0000000___
        ____________
        """

    /**
     * Builds a new list on each call, and the grid takes one entry at random. Each string is read
     * as two rows of 12 using row * 12 + column, so the first 12 characters mask the upper row of
     * the pair and the next 12 the lower row. '_' hides a window and '0' keeps it shown; a window
     * past the end of a string also stays shown.
     */
    fun randomPatterns() =
            listOf(
                    DECWindowGridPattern(
                            top = "_0____00_0___0___0___00_",
                            bottom = "_0____00_0___0___0___00_"
                    ),
                    DECWindowGridPattern(
                            top = "000___00_00__00_000000__",
                            bottom = "___0____0_0__0____0_00_0"
                    ),
                    DECWindowGridPattern(
                            top = "0__00____00__0____0_000_",
                            bottom = "_0_000___00_000_000_000_"
                    ),
                    DECWindowGridPattern(
                            top = "____00_00___0_00_0______",
                            bottom = "000_00___0___00_00_0_0__"
                    ),
                    DECWindowGridPattern(
                            top = "0___00__0_0__00__0_00___",
                            bottom = "00_0__00___00____0_00_00"
                    ),
                    DECWindowGridPattern(
                            top = "00____00___0_0_0___000__",
                            bottom = "00____000______0__0000_0"
                    ),
                    DECWindowGridPattern(
                            top = "0_0_0_0_0000____00___00_",
                            bottom = "___00_00000___000_0__0__"
                    ),
                    DECWindowGridPattern(
                            top = "00___0_000_0_0____00_0__",
                            bottom = "0_0__00_0__00_0_0__0_0__"
                    ),
                    DECWindowGridPattern(
                            top = "__00_00_0_0_0_0__0__0___",
                            bottom = "__000__0000_00_0_00_0__0"
                    ),
                    DECWindowGridPattern(
                            top = "00_00__00__0____0_0___0_",
                            bottom = "_00__0_000_0_00_00_00__0"
                    ),
                    DECWindowGridPattern(
                            top = "00__0_00__000______00___",
                            bottom = "00_0___0_0__0_0__00_0_00"
                    ),
                    DECWindowGridPattern(
                            top = "00_0000__000_00_0_00_000",
                            bottom = "00__000_000__00____0_00_"
                    ),
                    DECWindowGridPattern(
                            top = "0_00_0____0__0000___0000",
                            bottom = "_0_00___0______00_00_000"
                    ),
                    DECWindowGridPattern(
                            top = "0_0__000_00000__0__0_00_",
                            bottom = "00_0_0_0_00_0_00___0___0"
                    ),
                    DECWindowGridPattern(
                            top = "0000_00__0____0__000_000",
                            bottom = "_00_0___0__00_0000__0000"
                    ),
                    DECWindowGridPattern(
                            top = "_00____0___000_0_0_0_0__",
                            bottom = "__00_00__0__0_____0_0_0_"
                    ),
                    DECWindowGridPattern(
                            top = "_00_0_0_______00000___00",
                            bottom = "00_00__0__000____0000__0"
                    ),
                    DECWindowGridPattern(
                            top = "0_0_____00_00000_000_00_",
                            bottom = "___00_0_0_0____0__0_0_00"
                    ),
                    DECWindowGridPattern(
                            top = "0______000_0_0__0___0000",
                            bottom = "_0000_00_000___0_0000__0"
                    ),
                    DECWindowGridPattern(
                            top = "0_00_0___0_0___00_0000__",
                            bottom = "_0_00____0__0____00_0__0"
                    ),
                    DECWindowGridPattern(
                            top = "00__0_0__0000_0__0___0__",
                            bottom = "00__00_0000__0____00_0_0"
                    ),
                    DECWindowGridPattern(
                            top = "_____0___00_00_0_0_00_00",
                            bottom = "0__0_____000___0__0____0"
                    ),
                    DECWindowGridPattern(
                            top = "00_00_0____00__00__0__00",
                            bottom = "0_00____0__0_00_0__0_0_0"
                    ),
                    DECWindowGridPattern(
                            top = "_0_00_0_00_0____000__0__",
                            bottom = "00__0000____0__00_____0_"
                    ),
                    DECWindowGridPattern(
                            top = "_0__0__0____0_000000_00_",
                            bottom = "00__0___00________0_0000"
                    ),
                    DECWindowGridPattern(
                            top = "_0_0___0___0__000__00_0_",
                            bottom = "_00_0000_0____00__00_00_"
                    ),
                    DECWindowGridPattern(
                            top = "000_000_0___0_________0_",
                            bottom = "_000_0000_000_0_0__00_00"
                    ),
                    DECWindowGridPattern(
                            top = "_0___000______0_0__00_0_",
                            bottom = "__0_0_0_0____0_0_0_00__0"
                    ),
                    DECWindowGridPattern(
                            top = "00_000_00__0_0000_0_0__0",
                            bottom = "__0__0_00__0_____0_0____"
                    )
            )

}
