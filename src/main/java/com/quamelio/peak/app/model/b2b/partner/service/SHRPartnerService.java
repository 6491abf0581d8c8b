/*
 * Keeps the current partner customisation in memory, backed by SHRPartnerDAO's database and
 * refreshed over the network through SHRPartnerManager. loadPartnerResponse fills the cached field
 * from the stored row. requestPartnerResponse asks the manager only when nothing is cached, and a
 * received response is cached and written by storePartnerResponse. The instance registers with
 * EventHub when built, so a logout event clears both the cache and the database file.
 */
package com.quamelio.peak.app.model.b2b.partner.service;

import android.content.Context;
import android.util.Log;

import com.quamelio.game.message.response.PartnerResponse;
import com.quamelio.peak.app.model.b2b.partner.database.dao.SHRPartnerDAO;
import com.quamelio.peak.app.rpc.b2b.partner.SHRPartnerManager;
import com.quamelio.peak.app.util.annotations.Nullable;

import peak.core.app.modules.session.logout.LogoutAware;
import peak.core.app.modules.session.logout.LogoutEvent;
import peak.core.app.modules.model.user.UserModel;
import peak.core.app.modules.model.b2b.partner.service.PartnerResponseCallback;
import peak.core.app.modules.model.b2b.partner.service.PartnerService;
import peak.core.app.modules.rpc.partner.listener.ResponseListener;

import java.util.List;

import javax.inject.Inject;

import shared.events.bus.EventHub;
import shared.events.bus.OnEvent;

public class SHRPartnerService implements PartnerService, ResponseListener, LogoutAware {
    public SHRPartnerDAO dao;
    public SHRPartnerManager manager;

    @Nullable
    public PartnerResponse partnerResponse;

    @Inject
    public SHRPartnerService(Context context, SHRPartnerManager manager) {
        super();
        this.dao = new SHRPartnerDAO(context);
        this.manager = manager;
        EventHub.getInstance().register(this);
    }

    @Override
    @Nullable
    public PartnerResponse loadPartnerResponse(){
        // The cache is replaced only when a row exists; an empty table leaves any earlier value in
        // place and returns it.
        List<PartnerResponse> rsp = dao.getPartnerCustomisation();
        if(rsp != null && !rsp.isEmpty()) {
            this.partnerResponse = rsp.get(0);
        }

        return partnerResponse;
    }

    @Override
    public boolean hasPartnerResponse() {
        // Queries the database on every call and refreshes the cached field as a side effect.
        loadPartnerResponse();
        return partnerResponse != null;
    }

    public void clearDatabase() {
        this.dao.deleteDatabaseFile();
    }

    @Override
    public void finalize() throws Throwable {
        // The service leaves EventHub only when it is finalized, so it keeps receiving logout
        // events until then.
        EventHub.getInstance().unregister(this);
        super.finalize();
    }

    @Override
    @OnEvent
    public void handleLogout(LogoutEvent event) {
        Log.d("peak_logout", SHRPartnerService.class.getSimpleName());
        this.partnerResponse = null;
        this.clearDatabase();
    }

    public void storePartnerResponse(PartnerResponse response) {
        this.partnerResponse = response;
        this.dao.insertOrReplace(response);
    }

    @Override
    public void requestPartnerResponse(UserModel user, @Nullable ResponseListener listener) {
        // When a response is cached, the network call is skipped and the given listener is not
        // passed on.
        if(this.partnerResponse == null) {
            this.manager.refreshPartner(user, new PartnerResponseCallback(this, listener));
        }
    }

    @Override
    public void onPartnerResponseReceived(PartnerResponse response) {
        storePartnerResponse(response);
    }

    @Override
    public void onRequestFailed(int errorCode) {
        // Request errors are ignored.
    }


}
