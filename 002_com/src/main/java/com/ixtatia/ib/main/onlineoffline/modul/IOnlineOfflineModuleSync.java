package com.ixtatia.ib.main.onlineoffline.modul;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineEvent;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Module variant that hands back its outcome from getReaction, which may throw
 * ControlFlowException.
 */
public interface IOnlineOfflineModuleSync {
    /**
     * Present this module.
     */
    void present();

    /**
     * @return OnlineOfflineEvent
     * @throws ControlFlowException control flow exception
     */
    OnlineOfflineEvent getReaction() throws ControlFlowException;
}
