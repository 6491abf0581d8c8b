/*
 * Lists the group's equations that have not yet been marked visible.
 */
package com.quamelio.peak.games.mov.sprites

internal fun EquationActor.invisibleEquations(): List<MOVEquationActor> {
    return children.mapNotNull { it as? MOVEquationActor }
            .filter { markedVisible[it] == false }
}
