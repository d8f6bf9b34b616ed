/*
 * Turns the asynchronous module into a call-and-wait presenter. Present adds a result listener and
 * a user change listener before presenting, and the listener stores each result event in the
 * inherited guiReaction, which getReaction returns.
 */
package com.ixtatia.ib.main.onlineoffline.modul;

import com.ixtatia.ib.common.gui.AbortSupportPresenter;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineEvent;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineEventListener;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public abstract class OnlineOfflineModulePresenterSupport extends AbortSupportPresenter<OnlineOfflineEvent> implements
        IOnlineOfflineModuleSync {

	private final IOnlineOfflineModuleAsync asyncOnlineOfflineModule;
    
	public OnlineOfflineModulePresenterSupport(IOnlineOfflineModuleAsync asyncOnlineOfflineModule) {
        this.asyncOnlineOfflineModule = asyncOnlineOfflineModule;
    }

    @Override
    public OnlineOfflineEvent getReaction() throws ControlFlowException {
        try {
            return guiReaction.get();
        } finally {
            asyncOnlineOfflineModule.removePresenter();
            asyncOnlineOfflineModule.unregisterUserChangeListener();
        }
    }

    @Override
    public void present() {
        asyncOnlineOfflineModule.addOnlineOfflineEventResultListener(new OnlineOfflineListener());
        asyncOnlineOfflineModule.registerUserChangeListener();
        asyncOnlineOfflineModule.present();
    }

    private final class OnlineOfflineListener implements OnlineOfflineEventListener {
        @Override
        public void processResult(OnlineOfflineEvent evt) {
            guiReaction.set(evt);
        }
    }
}
