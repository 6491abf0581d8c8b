/*
 * Keeps the user's family plan data as one FamilyMembersResponse held in memory and mirrored to
 * SHRFamilyDAO. The constructor loads the stored copy, and setResponse and addResponse save after
 * each change. Network requests go to SHRBillingManager with this object passed as the
 * FamilyMembersDataSource. When SHRSessionManager reports no connection, the cached members go
 * straight back to the listener. Both managers are Lazy fields injected after construction, so
 * they are usable only once member injection has finished.
 */
package com.quamelio.peak.app.model.family.service;

import com.quamelio.billing.message.response.FamilyMembersResponse;
import com.quamelio.billing.message.response.FamilyUserResponse;
import com.quamelio.peak.app.flowcontroller.family.FamilyRequestsListener;
import com.quamelio.peak.app.model.family.SHRFamilyMembershipStatus;
import com.quamelio.peak.app.model.family.dao.SHRFamilyDAO;
import com.quamelio.peak.app.rpc.SHRBillingManager;
import com.quamelio.peak.app.rpc.SHRSessionManager;
import com.quamelio.peak.data.billing.repository.datasource.FamilyMembersDataSource;

import java.util.List;

import javax.inject.Inject;

import toothpick.Lazy;

public class SHRFamilyService implements IFamilyService, FamilyMembersDataSource {
	private static final String TAG = SHRFamilyService.class.getSimpleName();

	private static final String FAMILY_MEMBERSHIP_STATUS_OWNER = "owner";
	private static final String FAMILY_MEMBERSHIP_STATUS_MEMBER = "member";
	private static final String FAMILY_MEMBERSHIP_STATUS_NONE = "none";

	private FamilyMembersResponse familyMembersResponse;
	private SHRFamilyDAO dao;
    /**
     * Because this is Lazy, the manager is looked up on the first get() call, not when the service
     * is built.
     */
    @Inject Lazy<SHRSessionManager> sessionManager;
    @Inject Lazy<SHRBillingManager> billingManager;

    @Inject
	public SHRFamilyService(SHRFamilyDAO dao) {
		this.dao = dao;
        this.familyMembersResponse = this.dao.load();
        // A missing stored copy becomes an empty response, so the status check below finds a null
        // familyMemberType and reports NONE.
        if(familyMembersResponse == null) {
            familyMembersResponse = new FamilyMembersResponse();
        }
    }

	@Override
	public void requestFamilyMembers(final FamilyRequestsListener familyRequestsListener) {
        if(sessionManager.get().checkInternetConnection()) {
            billingManager.get().queryFamilyMembers(familyRequestsListener, this);
        } else {
            // Offline: hand back the locally stored members
            if(familyRequestsListener != null && familyMembersResponse != null) {
                familyRequestsListener.membersReceived(familyMembersResponse);
            }
        }
	}

    @Override
    public void addFamilyMember(FamilyRequestsListener familyRequestsListener, String emailOfMemberToAdd) {
        billingManager.get().addFamilyMember(familyRequestsListener, emailOfMemberToAdd, this);
    }

    @Override
    public void deleteFamilyMember(FamilyRequestsListener familyRequestsListener, String emailOfMemberToRemove) {
        billingManager.get().deleteFamilyMember(familyRequestsListener, emailOfMemberToRemove, this);
    }

    /**
	 * Get the current family membership status
	 */
	@Override
	public SHRFamilyMembershipStatus getFamilyMembershipStatus() {
		SHRFamilyMembershipStatus status = SHRFamilyMembershipStatus.NONE;

		if (familyMembersResponse.familyMemberType == null) {
			return status;
		}

		// This is a case-sensitive match: 'owner' gives OWNER and 'member' gives MEMBER. Anything
		// else, e.g. 'none' or 'Owner', falls through to NONE.
		if (familyMembersResponse.familyMemberType.equals(FAMILY_MEMBERSHIP_STATUS_OWNER)) {
			status = SHRFamilyMembershipStatus.OWNER;
		} else if (familyMembersResponse.familyMemberType.equals(FAMILY_MEMBERSHIP_STATUS_MEMBER)) {
			status = SHRFamilyMembershipStatus.MEMBER;
		}

		return status;
	}

	public List<FamilyUserResponse> getResponses() {
		return familyMembersResponse.members;
	}

	@Override
	public void addResponse(FamilyUserResponse response) {
		familyMembersResponse.members.add(response);
		save();
	}

	@Override
	public void setResponse(FamilyMembersResponse response) {
		this.familyMembersResponse = response;
		save();
	}

    @Override
    public void requestFamilyMembers()
    {
        // With a null listener, an online request still reaches the billing manager. Offline,
        // nothing happens because of the listener null check.
        requestFamilyMembers(null);
    }

    public void save() {
		dao.save(familyMembersResponse);
	}

	public void handleLogout() {
		// Only the stored file is removed; the in-memory response stays until setResponse replaces
		// it.
		dao.deleteFile();
	}
}
