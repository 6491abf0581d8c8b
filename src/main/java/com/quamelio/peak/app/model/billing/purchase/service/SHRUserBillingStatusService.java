/*
 * Answers whether a user is in a billing retry period by reading that user's status row through
 * SHRUserBillingStatusDAO, and wipes billing data on logout. The constructor registers the
 * instance on the default EventBus, which routes LogoutEvent to handleLogout, and finalize
 * unregisters it. On logout the DAO's database file is deleted and the "BillingAccountStatus"
 * preferences are cleared.
 */
package com.quamelio.peak.app.model.billing.purchase.service;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quamelio.peak.app.flowcontroller.logout.LogoutEvent;
import com.quamelio.peak.app.model.billing.purchase.dao.SHRUserBillingStatusDAO;
import com.quamelio.peak.app.ui.settings.profile.dialog.SHRAccountHoldDialog;
import com.crashlytics.android.Crashlytics;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRUserBillingStatusService
{
	public SHRUserBillingStatusDAO dao;
	private SharedPreferences preferences;
	private Context context;

	@Inject
	public SHRUserBillingStatusService(Context context)
	{
		this.context = context;
		dao = new SHRUserBillingStatusDAO(context.getApplicationContext());
		EventBus.getDefault().register(this);
	}

	/**
	 * Static, so it needs no service instance; the dialog is shown in a new transaction under the
	 * tag "accountHoldDialog".
	 */
	public static void showAccountHoldDialog(FragmentManager fragmentManager)
	{
		FragmentTransaction ft = fragmentManager.beginTransaction();
		SHRAccountHoldDialog.create().show(ft, "accountHoldDialog");
	}

	public final synchronized boolean isInRetryPeriod(String userId)
	{
		// A user with no stored row gets a fresh default status from the DAO, so the answer is
		// then that default's flag.
		return dao.getUserBillingStatus(userId).isInBillingRetryPeriod();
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
		/* Database logout stuff */
		dao.deleteDatabaseFile();

		/* SharedPreferences logout stuff */
		if (preferences == null) {
			// The constructor never sets preferences. They are resolved lazily from the service's
			// context on the first logout.
			preferences = context.getSharedPreferences("BillingAccountStatus", Context.MODE_PRIVATE);
		}

		// commit() writes synchronously and returns false on failure, which is only logged; logout
		// continues either way.
		if (!preferences.edit().clear().commit()) {
			Crashlytics.logException(new RuntimeException("Could not clear SHRUserBillingStatusService prefs on logout"));
		}
	}
}
