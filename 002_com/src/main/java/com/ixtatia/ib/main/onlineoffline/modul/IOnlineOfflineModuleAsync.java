/*
 * Callback-based module contract: results go to registered event listeners instead of being
 * returned, and user-change listening is turned on and off by explicit calls.
 */
package com.ixtatia.ib.main.onlineoffline.modul;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineEventListener;

public interface IOnlineOfflineModuleAsync {

    void addOnlineOfflineEventResultListener(OnlineOfflineEventListener l);

    void removePresenter();

    void present();

    void registerUserChangeListener();

    void unregisterUserChangeListener();
}
