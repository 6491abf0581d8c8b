/*
 * Lists the supported languages and applies the one the user confirms. onViewCreated asks the
 * LocaleService for the supported and current locales and feeds them to a LanguageAdapter in a
 * vertical RecyclerView, with this fragment as the selection listener. selectedLocale holds the
 * locale to apply and survives recreation through the saved state under "selectedLocale". When a
 * confirmation dialog tagged "languageSwitchConfirmation" reports success, the change is tracked
 * as a LanguageChangedEvent and the locale is applied.
 */
package com.quamelio.peak.app.ui.settings.language;

import event.LanguageChangedEvent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.analytics.service.SHRAnalyticsService;

import decoration.DividerItemDecoration;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import adapter.LanguageAdapter;
import analytics.AnalyticsService;
import base.BaseFragment;
import dialog.ConfirmationDialog;
import listener.LanguageSelectionListener;
import locale.LocaleService;

public class SHRLanguageSwitchFragment extends BaseFragment implements LanguageSelectionListener, ConfirmationDialog.DialogResultListener {

    @Inject
    public LocaleService localeService;
    @Inject
    public AnalyticsService analyticsService;
    @BindView(R.id.language_switch_supported_languages_recyclerview)
    public RecyclerView supportedLanguagesRecyclerView;
    /**
     * Read by SHRLanguageSwitchActivity, which dismisses it when the language confirmation request
     * comes back without RESULT_OK.
     */
    public LanguageDownloadPopupDialog languageDownloadDialog;
    public Locale selectedLocale;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.language_switch_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Skips list setup when the fragment is detached or has no Context, since both locale
        // lookups and the adapter need one.
        if (isAdded() && getContext() != null) {
            List<Locale> supportedLanguages = localeService.getSupportedLocales(getContext());
            Locale currentLanguageLocale = localeService.getCurrentLocale(getContext());

            LanguageAdapter recyclerAdapter = new LanguageAdapter(getContext(), this, currentLanguageLocale, supportedLanguages);
            supportedLanguagesRecyclerView.setHasFixedSize(true);
            supportedLanguagesRecyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
            supportedLanguagesRecyclerView.setAdapter(recyclerAdapter);
            supportedLanguagesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restores the locale saved in onSaveInstanceState; on a fresh start selectedLocale keeps
        // its current value.
        if (savedInstanceState != null) {
            this.selectedLocale = (Locale) savedInstanceState.getSerializable("selectedLocale");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("selectedLocale", selectedLocale);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDialogCancelled(String dialogTag, Intent data) {

    }

    @Override
    public void onConfirmationResult(String dialogTag, Intent data) {
        if (dialogTag.equals("languageSwitchConfirmation")) {
            Context context = getContext();
            // Without a selected locale a confirmation does nothing: no event is tracked and the
            // locale stays unchanged. The tracking call needs the injected AnalyticsService to be
            // an SHRAnalyticsService, or the cast throws ClassCastException.
            if (selectedLocale != null) {
                ((SHRAnalyticsService) analyticsService).trackEvent(new LanguageChangedEvent(selectedLocale.getLanguage(), 0));
                localeService.applyLocale(context, selectedLocale);
            }
        }
    }
}
