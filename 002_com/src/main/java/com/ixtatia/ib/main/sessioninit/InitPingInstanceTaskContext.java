package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.ping.IPingManager;
import com.ixtatia.ib.ping.PingContext;
import com.ixtatia.ib.ping.PingContextBuilder;

/**
 * Initialize ping instance task context.
 * 
 */
class InitPingInstanceTaskContext {

    private final CommonServiceClient commonServiceClient;
    private final IbSession ibSession;

    /**
     * Instantiates a new init ping instance task context.
     *
     * @param commonServiceClient
     *            the commonServiceClient
     * @param ibSession
     *            the ibSession
     */
    InitPingInstanceTaskContext(CommonServiceClient commonServiceClient, IbSession ibSession) {
        this.commonServiceClient = commonServiceClient;
        this.ibSession = ibSession;
    }

    /**
     * Gets the ib session.
     *
     * @return the ibSession
     */
    public IbSession getIbSession() {
        return ibSession;
    }

    /**
     * Creates a {@link PingContext}.
     * 
     * @return a new {@link PingContext}
     */
    PingContext createPingContext() {
        // Each call builds a new PingContext with a new FlashServiceClient. Only the common
        // service client is shared between calls.
        return new PingContextBuilder(commonServiceClient, new FlashServiceClient()).build();
    }

    /**
     * Sets the ping manager.
     * 
     * @param pingManager
     *            the pingManager
     */
    public void setPingManager(IPingManager pingManager) {
        // The manager is stored on the IB manager of the common service client, not in this
        // context.
        commonServiceClient.getIbManager().setPingManager(pingManager);
    }
}
