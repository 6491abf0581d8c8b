package com.quamelio.peak.app.flowcontroller.statistics.social;

import com.quamelio.game.message.response.GetGamesResponse;

import java.util.List;

/**
 * IFriendPBSListener
 *
 * Interface to be implemented by listeners that want to be notified when PBs of a particular
 * social user are retrieved.
 */
public interface IFriendPBSListener {

    /**
     * Will receive  the complete list of PBs of the given friend
     * @param _friendPBs  - List of Personal best that friend has.
     * @param _friendId   - Id of the friend the PBs belong to.
     */
    public void onFriendPBSReceived(String _friendId, List<GetGamesResponse> _friendPBs);

    /**
     * Will be triggered once an error has occurred when updating friend's PBs history.
     */
    public void onFriendPBSFailure();
}
