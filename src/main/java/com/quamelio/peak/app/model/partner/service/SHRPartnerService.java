/*
 * Supplies the logged user's partner, keeping it in memory and backed by SHRPartnerDAO.
 * getPartnerResponse loads the first stored row on first use, and setPartnerResponse updates both
 * the field and the database. refreshPartner fetches the partner from the API with execute(),
 * which blocks the calling thread. A LogoutEvent clears the field and deletes the database file.
 */
package com.quamelio.peak.app.model.partner.service;

import android.content.Context;

import com.quamelio.game.message.OperationResult;
import com.quamelio.game.message.response.PartnerResponse;
import com.quamelio.peak.app.flowcontroller.logout.LogoutEvent;
import com.quamelio.peak.app.model.partner.dao.SHRPartnerDAO;
import com.quamelio.peak.app.rpc.b2b.partner.PartnerListener;
import com.quamelio.peak.app.rpc.b2b.partner.SHRPartnerManager;
import com.quamelio.peak.app.util.annotations.Nullable;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Keeps the partner cached in memory and loads it lazily from the database. One instance lives in
 * the root scope, so it registers on the EventBus once.
 */
@Singleton
public class SHRPartnerService
implements PartnerProvider, PartnerListener
{
	private SHRPartnerDAO dao;
	private SHRPartnerManager manager;

	@Nullable
	private PartnerResponse partnerResponse;

	@Inject
	public SHRPartnerService(
		Context context,
		SHRPartnerManager manager)
	{
		dao = new SHRPartnerDAO(context);
		this.manager = manager;

		EventBus.getDefault().register(this);
	}

	@Override
	@Nullable
	public final PartnerResponse getPartnerResponse()
	{
		// While the field is null, every call queries the database again; an empty table leaves it
		// null.
		if  (partnerResponse == null) {
			List<PartnerResponse> partnerResponseList = dao.getPartnerCustomisation();

			if (partnerResponseList != null && !partnerResponseList.isEmpty()) {
				partnerResponse = partnerResponseList.get(0);
			}
		}

		return partnerResponse;
	}

	@Override
	public final void setPartnerResponse(PartnerResponse partnerResponse)
	{
		this.partnerResponse = partnerResponse;
		dao.insertOrReplace(partnerResponse);
	}

	@Override
	public final boolean hasPartnerResponse()
	{
		// Called for its side effect of loading from the database, so the check covers stored data
		// and not only the field.
		getPartnerResponse();
		return (partnerResponse != null);
	}

	/*
	 * Fetches the partner of the logged user from the server when none is cached yet,
	 * and stores it on success.
	 */
	@Override
	public final void refreshPartner()
	{
		// Checks the field directly rather than calling getPartnerResponse, so a partner stored
		// but not yet loaded into memory is still fetched.
		if (partnerResponse == null) {
			SHRPartnerManager partnerManager = manager;

			if (partnerManager.userService != null && partnerManager.userService.getUser() != null
					&& partnerManager.userService.getUser().partner != null) {
				String partnerId = partnerManager.userService.getUser().partner.id;

				try {
					Response<OperationResult> response = partnerManager.partnerApi.refreshPartner(partnerId).execute();

					if (response != null) {
						OperationResult result = response.body();

						// A result is used only if the HTTP call succeeded, the body holds a
						// PartnerResponse and its meta code is 0; other outcomes fall through with
						// nothing logged.
						if (result != null && response.isSuccessful() && result.response instanceof PartnerResponse
								&& result.metaResponse.code == 0) {
							new StringBuilder("Response - with code : ").append(response.code()).append(" - class : ")
									.append(response.getClass());
							PartnerResponse refreshedPartner = (PartnerResponse) result.response;
							Crashlytics.log(3, " SHRPartnerManager",
									"Partner with name: " + refreshedPartner.name + " refreshed");

							// A refreshed partner without an id is logged as an error and not
							// stored.
							if (refreshedPartner.id != null) {
								setPartnerResponse(refreshedPartner);
								return;
							}

							Crashlytics.log(6, " SHRPartnerManager", "Error while refreshing Partner");
							response.code();
						}
					}
				} catch (IOException e) {
					Crashlytics.log(6, " SHRPartnerManager", "Partner refresh request error");
				}
			}
		}
	}

	@Override
	protected void finalize()
	throws Throwable
	{
		EventBus.getDefault().unregister(this);
		super.finalize();
	}

	@Subscribe
	public void handleLogout(LogoutEvent event)
	{
		// Clearing the field keeps getPartnerResponse from returning the previous user's partner
		// after logout.
		partnerResponse = null;
		dao.deleteDatabaseFile();
	}
}
