/*
 * Serves the B2B competition config to the app by keeping one copy in memory and refilling it from
 * the local competition database. Server responses that reach storeResponse are mapped and written
 * to the database. getCompetitionConfig reads back through a background task, limited by the time
 * of the last read and gated on the manifest being ready. Once the in-memory copy is non-null, it
 * is returned with no further read.
 */
package com.quamelio.peak.app.model.b2b.competition.service;

import android.os.AsyncTask;
import android.util.Log;

import com.quamelio.peak.app.model.b2b.competition.persistence.dao.B2BCompetitionDatabaseDao;
import com.quamelio.peak.app.model.b2b.competition.response.CompetitionResource;
import com.quamelio.peak.app.rpc.b2b.competition.SHRB2BCompetitionManager;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.crashlytics.android.Crashlytics;

import com.quamelio.peak.app.model.manifest.service.core.ManifestService;
import com.quamelio.peak.app.model.user.UserModel;
import com.quamelio.peak.app.model.b2b.competition.persistence.database.CompetitionDatabase;
import com.quamelio.peak.app.model.b2b.competition.persistence.entity.CompetitionConfig;
import com.quamelio.peak.app.model.b2b.competition.mapper.CompetitionConfigMapper;

import h.a.u;

import java.util.concurrent.ExecutionException;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRB2BCompetitionService implements CompetitionService {

    public static final Companion Companion = new Companion();

    public static final String TAG = SHRB2BCompetitionService.class.getCanonicalName();

    public SHRB2BCompetitionManager competitionManager;
    public ManifestService manifestService;
    /**
     * Taken straight from the database holder instead of being injected, so the factory supplies
     * only the other two dependencies.
     */
    public B2BCompetitionDatabaseDao databaseDao;

    /**
     * Zero until the first fetch. It is set before each read starts, so a read that finds nothing
     * or fails still delays the next attempt.
     */
    public long lastFetchTimeMillis;
    /**
     * Stays null while the table is empty, and getCompetitionConfig retries only while it is null.
     */
    public CompetitionConfig cachedConfig;

    @Inject
    public SHRB2BCompetitionService(SHRB2BCompetitionManager b2bCompetitionManager, ManifestService manifestService) {
        this.competitionManager = b2bCompetitionManager;
        this.manifestService = manifestService;
        this.databaseDao = CompetitionDatabase.Companion.getDao();
    }

    public void registerUser(UserModel user) {
        competitionManager.loadCompetitionConfig(user, this);
    }

    public boolean isManifestReady() {
        return manifestService.isReady();
    }

    public void fetchConfig() {
        try {
            lastFetchTimeMillis = TimeUtils.currentTimeMillis();
            Crashlytics.log("Task - Retrieving competition config");
            Log.d(TAG, "Task - Retrieving competition config");
            // get() blocks the calling thread until doInBackground returns, so the field is
            // assigned before this method returns.
            cachedConfig = new CompetitionConfigTask().execute().get();
        } catch (InterruptedException e) {
            // rethrow hands back the original exception unchecked; the throw keyword here only
            // tells the compiler that this branch ends.
            throw rethrow(e);
        } catch (ExecutionException e) {
            throw rethrow(e);
        }
    }

    public CompetitionConfig getCompetitionConfig() {
        // Loads the config from the database when none is cached, at most once every 10min and only if the manifest is ready.
        if (cachedConfig == null && isManifestReady() && TimeUtils.currentTimeMillis() - lastFetchTimeMillis >= 10 * 60 * 1000) {
            // Example: a fetch at clock 1,000,000 that finds nothing leaves the cache null. A call
            // at 1,300,000 is 300,000 ms later, below 600,000, so there is no read. A call at
            // 1,600,000 reads again.
            fetchConfig();
        }

        // Null when the manifest is not ready, when the last read was too recent, or when the
        // table is empty.
        return cachedConfig;
    }

    @Override
    public void storeResponse(CompetitionResource.CompetitionResponse response) {
        // Stores the response as a competition config.
        if (response != null && response.getId() != null) {
            // The mapper may return null, so the insert is guarded again. The in-memory copy is
            // left as it is, so a config stored here reaches getCompetitionConfig only through a
            // later database read while the copy is still null.
            CompetitionConfig config = CompetitionConfigMapper.Companion.convert(response);

            if (config != null) {
                databaseDao.insert(config);
            }
        }
    }

    @Override
    public void onCompetitionCleared() {
    }

    // Throws the given exception unchecked, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the exception leaves with its original type
        // without being declared; the method never returns normally.
        throw (T) thrown;
    }

    /**
     * Reads the config table on an AsyncTask worker thread, and fetchConfig waits for it with
     * get().
     */
    private final static class CompetitionConfigTask extends AsyncTask<Void, CompetitionConfig, CompetitionConfig> {

        public CompetitionConfigTask() {
        }

        @Override
        public CompetitionConfig doInBackground(Void... params) {
            B2BCompetitionDatabaseDao dao = CompetitionDatabase.Companion.getDao();
            // An empty table yields null. Otherwise the list from a second getAll() call is passed
            // to u.e.
            return !dao.getAll().isEmpty() ? u.e(dao.getAll()) : null;
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
