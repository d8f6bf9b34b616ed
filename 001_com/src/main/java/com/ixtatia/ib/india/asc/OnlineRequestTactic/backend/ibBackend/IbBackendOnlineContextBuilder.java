/*
 * Builds an IbBackendOnlineContext around the given Online and a new CommonServiceClient on each
 * build; this build declares no ControlFlowException, narrowing IBuilder's contract.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.ibBackend;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.baseUseCase.CommonServiceClient;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.Online;

public class IbBackendOnlineContextBuilder implements IBuilder<IbBackendOnlineContext> {

    private final Online online;

    public IbBackendOnlineContextBuilder(Online online) {
        this.online = online;
    }

    @Override
    public IbBackendOnlineContext build() {
        return new IbBackendOnlineContext(online, new CommonServiceClient());
    }
}
