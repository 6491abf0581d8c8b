/*
 * Resolves the colors, color prefix and button drawables used to theme a game or its category.
 * Lookups by category id go to the injected SHRCategoryFactory, with a null id replaced by "BPI".
 * Lookups by game first try the game's theme color, lowercased and turned into a resource name.
 * They fall back to the game's category when the theme color is null or no matching resource
 * exists.
 */
package com.quamelio.peak.app.util.colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.utils.ResUtils;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRGameColorHelper {

    /**
     * Source of SHRCategory objects; each category-id call asks it again, and nothing is cached
     * here.
     */
    private final SHRCategoryFactory categoryFactory;

    @Inject
    public SHRGameColorHelper(SHRCategoryFactory categoryFactory) {
        this.categoryFactory = categoryFactory;
    }

    private SHRCategory getCategory(String categoryId) {
        // A null id is swapped for "BPI" so categoryForID always receives a non-null id.
        String id = categoryId == null ? "BPI" : categoryId;
        return categoryFactory.categoryForID(id);
    }

    public int getCategoryColor(String categoryId) {
        return getCategory(categoryId).getColor();
    }

    public int getHighlightColor(String categoryId) {
        return getCategory(categoryId).getHighlightColor();
    }

    public int getLighterColor(String categoryId) {
        return getCategory(categoryId).getLighterColor();
    }

    public int getDarkColor(String categoryId) {
        return getCategory(categoryId).getDarkColor();
    }

    /**
     * Takes an already resolved category, so no id lookup or "BPI" default applies.
     */
    public int getDarkColor(SHRCategory category) {
        return category.getDarkColor();
    }

    public int getDarkerColor(String categoryId) {
        return getCategory(categoryId).getDarkerColor();
    }

    public String getCategoryColorPrefix(String categoryId) {
        return getCategory(categoryId).getColorPrefix();
    }

    public String getCategoryColorPrefix(SHRCategory category) {
        return category.getColorPrefix();
    }

    /**
     * Returns a drawable resource id taken from the category, not a color value.
     */
    public int getButtonBackground(Context context, String categoryId) {
        return getCategory(categoryId).getButtonBackroungResId(context);
    }

    public int getButtonBorderBackground(Context context, String categoryId) {
        return getCategory(categoryId).getButtonBorderBackroungResId(context);
    }

    public String getCategoryColorPrefix(Context context, SHRGame game) {
        // Unlike the color getters, no resource is checked: a non-null theme color is returned
        // lowercased as the prefix, so "Blue" gives "blue".
        if (game.getThemeColor() != null) {
            return game.getThemeColor().toLowerCase(Locale.ENGLISH);
        }

        // Fall back to the category.
        return getCategoryColorPrefix(game.getCategoryId());
    }

    public int getCategoryColor(Context context, SHRGame game) {
        if (game.getThemeColor() != null) {
            // Looks up a color resource named after the theme plus the suffix; 0 means none was
            // found, so the category color is used instead.
            int color = getColorByIdentifier(context, game, "_default");
            if (color != 0) {
                return color;
            }
        }

        // Fall back to the category.
        return getCategoryColor(game.getCategoryId());
    }

    public int getHighlightColor(Context context, SHRGame game) {
        if (game.getThemeColor() != null) {
            int color = getColorByIdentifier(context, game, "_light");
            if (color != 0) {
                return color;
            }
        }

        // Fall back to the category.
        return getHighlightColor(game.getCategoryId());
    }

    public int getLighterColor(Context context, SHRGame game) {
        if (game.getThemeColor() != null) {
            int color = getColorByIdentifier(context, game, "_lighter");
            if (color != 0) {
                return color;
            }
        }

        // Fall back to the category.
        return getLighterColor(game.getCategoryId());
    }

    public int getDarkColor(Context context, SHRGame game) {
        if (game.getThemeColor() != null) {
            int color = getColorByIdentifier(context, game, "_dark");
            if (color != 0) {
                return color;
            }
        }

        // Fall back to the category.
        return getDarkColor(game.getCategoryId());
    }

    public int getDarkerColor(Context context, SHRGame game) {
        if (game.getThemeColor() != null) {
            int color = getColorByIdentifier(context, game, "_darker");
            if (color != 0) {
                return color;
            }
        }

        // Fall back to the category.
        return getDarkerColor(game.getCategoryId());
    }

    private int getColorByIdentifier(Context context, SHRGame game, String identifier) {
        // Builds the name from the lowercased theme color and the suffix, so theme "Red" with
        // "_dark" looks for the color resource "red_dark" in the app's own package.
        int colorResourceId = ResUtils.getResourceIdentifier(
                context, game.getThemeColor().toLowerCase(Locale.ENGLISH) + identifier, "color", context.getPackageName()
        );
        // A 0 id means no such resource; returning 0 lets each caller fall back to the category.
        if (colorResourceId != 0) {
            return ContextCompat.getColor(context, colorResourceId);
        } else {
            return 0;
        }
    }


    public int getButtonBackground(Context context, SHRGame game) {
        if (game.getThemeColor() != null) {
            // Here the prefix comes first: theme "Red" looks for the drawable
            // "button_background_red", and a 0 id falls back to the category's button background.
            int r = ResUtils.getResourceIdentifier(
                context, "button_background_" + game.getThemeColor().toLowerCase(Locale.ENGLISH), "drawable", context.getPackageName()
            );
            if (r != 0) {
                return r;
            }
        }

        // Fall back to the category.
        return getButtonBackground(context, game.getCategoryId());
    }

}
