/*
 * Holds a locale-wrapped Context and a shared availability rule engine, and loads that engine with
 * four filters: app language, device multitouch level, Android SDK level and the user's disability
 * flags. Subclasses call addGameAvailabilityRules, and the engine then judges each game against
 * every rule added.
 */
package com.quamelio.peak.app.model.game;

import android.content.Context;
import android.os.Build;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.language.LocaleContextWrapper;
import com.quamelio.peak.app.model.language.LocaleHelper;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityFilterRule;
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine;
import com.quamelio.peak.common.games.model.rule.SDKVersionAvailabilityRule;
import com.quamelio.peak.common.games.model.rule.SHRDisabilitiesRule;
import com.quamelio.peak.common.games.model.rule.SHRLanguageAvailabilityRule;
import com.quamelio.peak.common.games.model.rule.SHRMultitouchAvailabilityRule;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.system.SystemUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseGameService {

    protected Context context;
    /**
     * Package-private so GameService in this package can evaluate and clear it directly. The
     * engine is injected, so rules added here are seen by any other holder of the same instance.
     */
    SHRGameAvailabilityRuleEngine gameAvailabilityEngine;

    public BaseGameService(Context context, SHRGameAvailabilityRuleEngine gameAvailabilityEngine) {
        // Resources read through this context, such as language_code below, come from the context
        // LocaleContextWrapper returns for the language LocaleHelper reports.
        this.context = LocaleContextWrapper.wrap(context, LocaleHelper.getLanguage(context));
        this.gameAvailabilityEngine = gameAvailabilityEngine;
    }

    /**
     * Only adds rules and never removes any, so two calls on the same engine leave each filter in
     * place twice. GameService.updateGameAvailabilityRules clears the engine before it calls this.
     */
    protected void addGameAvailabilityRules(IUserService userService) {
        // Add language filter
        String language = ResUtils.getStringResource(context, R.string.language_code);
        // The resource array is copied into an ArrayList because that is the type the language
        // rule takes with the current code.
        ArrayList<String> supportedLanguages = Lists.newArrayList(context.getResources().getStringArray(R.array.supported_languages));
        SHRLanguageAvailabilityRule languageAvailabilityRule = new SHRLanguageAvailabilityRule(language, supportedLanguages);
        SHRGameAvailabilityFilterRule languageAvailabilityFilterRule = new SHRGameAvailabilityFilterRule(languageAvailabilityRule);
        this.gameAvailabilityEngine.addRule(languageAvailabilityFilterRule);

        // Add multitouch support filter
        SHRMultitouchAvailabilityRule multitouchAvailabilityRule = new SHRMultitouchAvailabilityRule(SystemUtils.getDeviceMultitouchSupportKey(context), SystemUtils.getAllMultitouchSupportLevels());
        SHRGameAvailabilityFilterRule multitouchAvailabilityFilterRule = new SHRGameAvailabilityFilterRule(multitouchAvailabilityRule);
        this.gameAvailabilityEngine.addRule(multitouchAvailabilityFilterRule);

        // Add SDK version filter
        SDKVersionAvailabilityRule SDKVersionAvailabilityRule = new SDKVersionAvailabilityRule(String.valueOf(Build.VERSION.SDK_INT));
        // The SDK rule above gets Build.VERSION.SDK_INT as a string, so 33 becomes "33". Like each
        // rule here, it is wrapped in a filter rule before it is added.
        SHRGameAvailabilityFilterRule SDKVersionAvailabilityFilterRule = new SHRGameAvailabilityFilterRule(SDKVersionAvailabilityRule);
        this.gameAvailabilityEngine.addRule(SDKVersionAvailabilityFilterRule);

        // Add disabilities filter
        Map<Object, Boolean> disabilitiesMap = new HashMap<>();
        // getUser() is called once per flag and must return a user. The values are copied now, so
        // for a colorblind, fluent, non-dyslexic user the map holds COLORBLIND true,
        // LANGUAGE_FLUENCY false and DYSLEXIA false. Later changes take effect only when the rules
        // are rebuilt.
        disabilitiesMap.put(SHRDisabilitiesRule.SHRDisabilityType.COLORBLIND, userService.getUser().isColorblind());
        disabilitiesMap.put(SHRDisabilitiesRule.SHRDisabilityType.LANGUAGE_FLUENCY, userService.getUser().isNotLanguageFluent());
        disabilitiesMap.put(SHRDisabilitiesRule.SHRDisabilityType.DYSLEXIA, userService.getUser().isDyslexic());
        SHRDisabilitiesRule disabilityRule = new SHRDisabilitiesRule(disabilitiesMap);
        SHRGameAvailabilityFilterRule disabilityFilterRule = new SHRGameAvailabilityFilterRule(disabilityRule);
        this.gameAvailabilityEngine.addRule(disabilityFilterRule);
    }

}
