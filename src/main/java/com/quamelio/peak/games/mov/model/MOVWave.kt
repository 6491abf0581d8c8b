/*
 * Holds a wave of equation targets at one difficulty and derives its statistics and edited copies.
 * All counts and the success rate use the visibleEquations filter. Editing never changes a wave in
 * place: it builds a new MOVWave, or returns the receiver when the index is out of range.
 */
package com.quamelio.peak.games.mov.model

data class MOVWave(val difficulty: Int, val equations: List<MOVEquationTarget> = emptyList()) {

    override fun toString(): String {
        var description = ""
        for (equation in equations) {
            description += "\n$equation"
        }
        return description
    }
}

inline val MOVWave.size: Int
    get() = this.equations.size

inline val MOVWave.visibleEquations: List<MOVEquationTarget>
    get() = this.equations.filter { !(!it.visible && it.incomplete) }

inline val MOVWave.correctCount: Int
    get() = this.visibleEquations.count { it.correct }

inline val MOVWave.incorrectCount: Int
    get() = this.visibleEquations.count { it.incorrect }

inline val MOVWave.incompleteCount: Int
    get() = this.visibleEquations.count { it.incomplete }

inline val MOVWave.successRate: Float
    get() = if (this.visibleEquations.isNotEmpty()) {
        this.correctCount.toFloat() / this.visibleEquations.size.toFloat()
    } else {
        0.0f
    }

fun MOVWave.equationAt(index: Int): MOVEquationTarget? {
    return if(index in 0..(this.size - 1)) { this.equations[index] } else { null }
}

fun MOVWave.displaying(element: MOVElement, location: MOVWaveLocation): MOVWave {
    // equationIndex here is relative to this wave, as MOVWaveLocation computes it.
    return if (location.equationIndex < this.equations.size) {
        this.displaying(
                this.equations[location.equationIndex].displaying(element, location.cellIndex),
                location.equationIndex
        )
    } else {
        this
    }
}

fun MOVWave.displaying(equation: MOVEquationTarget, index: Int): MOVWave {
    return if (index < this.equations.size) {
        val mutableEquations = this.equations.toMutableList()
        mutableEquations[index] = equation
        MOVWave(difficulty, mutableEquations)
    } else {
        this
    }
}

fun MOVWave.removingElement(location: MOVWaveLocation): MOVWave {
    var wave = this
    // Without a targetIndex nothing is removed and the same wave comes back.
    if (location.equationIndex < wave.equations.size && location.targetIndex != null) {
        wave = wave.displaying(
            wave.equations[location.equationIndex].removingElementAt(location.cellIndex, location.targetIndex!!),
            location.equationIndex
        )
    }
    return wave
}

fun MOVWave.appending(wave: MOVWave): MOVWave {
    // Waves of different difficulty are not merged; the receiver is returned unchanged.
    return if (this.difficulty == wave.difficulty) {
        MOVWave(difficulty, equations = this.equations + wave.equations)
    } else {
        this
    }
}
