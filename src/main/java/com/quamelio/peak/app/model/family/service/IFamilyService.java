package com.quamelio.peak.app.model.family.service;

import com.quamelio.billing.message.response.FamilyMembersResponse;
import com.quamelio.billing.message.response.FamilyUserResponse;
import com.quamelio.peak.app.flowcontroller.family.FamilyRequestsListener;
import com.quamelio.peak.app.model.family.SHRFamilyMembershipStatus;

/**
 * Family plan membership kept as one stored members response. setResponse replaces it, addResponse
 * appends one member, and the membership status is derived from it. Request results come back
 * through the listener, and SHRFamilyService accepts a null listener when fetching members.
 */
public interface IFamilyService {

    /**
     * Replaces the stored family members response
     *
     * @param response
     */
    void setResponse(FamilyMembersResponse response);

    /**
     * @param response to be added
     */
    void addResponse(FamilyUserResponse response);


    /**
     * Get the family membership status
     */
    SHRFamilyMembershipStatus getFamilyMembershipStatus();


    /**
     * Requests a list of family members, allows a listener to be set
     *
     * @param familyRequestsListener to be informed about events (failure/success)
     */
    void requestFamilyMembers(FamilyRequestsListener familyRequestsListener);

    /**
     * Requests to add the user specified to the family plan
     *
     * @param familyRequestsListener to be informed about the request completing or failing
     * @param emailOfMemberToAdd     the email of the user to add
     */
    void addFamilyMember(FamilyRequestsListener familyRequestsListener, String emailOfMemberToAdd);

    /**
     * Requests to remove the user specified from the family plan
     *
     * @param familyRequestsListener to be informed about the request completing or failing
     * @param emailOfMemberToRemove  the email of the user to remove
     */
    void deleteFamilyMember(FamilyRequestsListener familyRequestsListener, String emailOfMemberToRemove);

}
