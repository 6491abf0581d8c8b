package com.quamelio.peak.games.mov.model.generation

import com.quamelio.peak.games.mov.model.MOVEquation

/**
 * INTERMEDIATE nests the second operation on the right, as a op0 (b op1 c); ADVANCED nests it on
 * the left, as (a op0 b) op1 c. Both three-number formats throw if op1 is missing.
 */
val MOVEquation.equationPattern get(): MOVEquationPattern =
        when (this.format) {
            MOVEquation.Format.SIMPLE -> {
                val a = this.numA.number
                val b = this.numB.number
                val op = this.op0.operation
                MOVEquationPattern.Simple(a, op, b)
            }
            MOVEquation.Format.INTERMEDIATE -> {
                val a = this.numA.number
                val b = this.numB.number
                val c = this.numC.number
                val op0 = this.op0.operation
                val op1 = requireNotNull(this.op1?.operation)
                val simple = MOVEquationPattern.Simple(b, op1, c)
                MOVEquationPattern.Intermediate(a, op0, simple)
            }
            MOVEquation.Format.ADVANCED -> {
                val a = this.numA.number
                val b = this.numB.number
                val c = this.numC.number
                val op0 = this.op0.operation
                val op1 = requireNotNull(this.op1?.operation)
                val simple = MOVEquationPattern.Simple(a, op0, b)
                MOVEquationPattern.Advanced(simple, op1, c)
            }
        }
