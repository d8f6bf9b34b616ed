/*
 * Wraps global lookups for InitSessionIdTask. Session, central tool access, ID building and
 * creation timestamp come from the business layer service, which is found in the registry on each
 * call. The result collector is the one passed in at construction.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.runner.IbRunner;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.thread.IbThread;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;

class InitSessionIdTaskContext {

    private final InitResultCollector initResultCollector;

    public InitSessionIdTaskContext(InitResultCollector initResultCollector) {
        this.initResultCollector = initResultCollector;
    }

    public IbSession getIbSession() {
        return getBlService().getIbSession();
    }

    public IIbCentralToolAccess getCentralToolAccess() {
        return getBlService().getIndiaBlService().getCentralToolAccess();
    }

    public String buildSessionId() {
        return getBlService().buildSessionId();
    }

    public String getTimestampOfSessionCreation() {
        return getBlService().getIbSession().getTimestampOfSessionCreation();
    }

    public void firstErrorAquaLoggingReset() {
        FirstErrorAquaLogging.reset();
    }

    public InitResultCollector getInitResultCollector() {
        return initResultCollector;
    }

    public void updateNameMainThreadSessionId(String sessionId) {
        // The thread found under the main runner's name must be an IbThread for the cast to
        // succeed. It is renamed using the given session ID.
        final IbThread mainThread = (IbThread) ThreadUtil.getThreadByName(IbRunner.MAIN.getName()).get();
        mainThread.updateThreadName(sessionId);
    }

    /**
     * Looked up on every call, so each accessor sees whatever service the registry holds at that
     * moment.
     */
    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }
}
