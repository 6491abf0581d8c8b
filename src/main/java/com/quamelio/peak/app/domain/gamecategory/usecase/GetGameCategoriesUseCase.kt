/*
 * Builds game categories from the factory's records, keeping the factory's order but dropping the
 * record with id "BPI". Each record's colour prefix goes through ColorName.colorNameFor, so an
 * unknown prefix becomes DEFAULT. Christmas decorations are flagged only on the language category,
 * and only while the seasonal provider reports Christmas season.
 */
package com.quamelio.peak.app.domain.gamecategory.usecase

import com.quamelio.peak.app.domain.gamecategory.model.Category
import com.quamelio.peak.app.domain.gamecategory.model.ColorName
import com.quamelio.peak.app.domain.gamecategory.model.GameCategory
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import javax.inject.Inject

class GetGameCategoriesUseCase @Inject constructor(
    private val categoryFactory: SHRCategoryFactory,
    private val seasonalGameVariableProvider: SeasonalGameVariableProvider
) {
    operator fun invoke(): List<GameCategory> =
        categoryFactory
            .allCategories()
            // The "BPI" category is not listed as a game category
            .filter { it.id != "BPI" }
            .map {
                GameCategory(
                    id = it.id,
                    categoryNameId = it.categoryNameID,
                    colorName = ColorName.colorNameFor(it.colorPrefix),
                    showInBrainMap = it.shouldShowInBrainmap(),
                    showXmasDecorations = seasonalGameVariableProvider.isXmasSeason && it.id == Category.LANGUAGE.id
                )
            }
}
