/*
 * Session initialization tasks reach their collaborators through this context. Most accessors
 * delegate to the common service client captured at construction: session, central tool access,
 * logger, init result collector and error presenter. The Xus lookups go to static XusInfo calls,
 * and the India access session comes from the global ServiceRegistry. Each getExecutor call
 * returns a new executor bound to this context, so tasks planned on one executor are not visible
 * to another.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.car.IbMainStartupModuleContext;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.updatecalculation.vp.xus.XusInfo;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Context for the session initialization tasks.
 *
 */
public class SessionInitContext {

    /**
     * Taken once from the startup module context; every delegating accessor depends on it.
     */
    private final ICommonServiceClient commonServiceClient;

    public SessionInitContext(IbMainStartupModuleContext context) {
	commonServiceClient = context.getCommonServiceClient();
    }

    public ICommonServiceClient getCommonServiceClient() {
	return this.commonServiceClient;
    }

    /**
     * Records into the collector of the current process model, which is looked up again on each
     * call.
     */
    void addInitResult(String description, InitResultType error, Exception e) {
	getInitResultCollector().addInitResult(description, error, e);
    }

    /**
     * Resolved through getProcessModel on every call, so it reflects whichever process model the
     * client holds at that moment.
     */
    InitResultCollector getInitResultCollector() {
	return commonServiceClient.getProcessModel().getInitResultCollector();
    }

    IbSession getIbSession() {
	return commonServiceClient.getIbSession();
    }

    public SessionInitExecutor getExecutor() {
	return new SessionInitExecutorImpl(this);
    }

    String getXusMode() {
	return XusInfo.getXusMode().toString();
    }

    /**
     * An empty Optional means XusInfo has no version to report; a service failure surfaces as
     * XusWebServiceException instead.
     */
    Optional<String> getXusVersion() throws XusWebServiceException {
	return XusInfo.getXusVersion();
    }

    Optional<String> getXusSystemNumber() throws XusWebServiceException {
	return XusInfo.getXusSystemNumber();
    }

    IIbCentralToolAccess getCentralToolDataAccess() {
	return commonServiceClient.getCentralToolAccess();
    }

    IndiaAccessSession getIndiaAccessSession() {
	return ServiceRegistry.INSTANCE.getService(IndiaAccessSession.class);
    }

    AquaLoggerInterface getAquaLogger() {
	return commonServiceClient.getAquaLogger();
    }

    /**
     * A new presenter is created for each call; supportsRetry is passed through unchanged and the
     * call blocks until the presenter returns.
     */
    WorkflowBehavior showErrorAndWait(IbError ibError,
	    boolean supportsRetry) throws ControlFlowException {
	return commonServiceClient.createErrorPresenter(ibError).showErrorAndWait(supportsRetry);
    }

    /**
     * Each call creates a fresh context that shares this instance's service client.
     */
    LogSystemAndVehicleDataContext createLogSystemAndVehicleDataContext() {
	return new LogSystemAndVehicleDataContext(commonServiceClient);
    }

    /**
     * Maps the client's isUseMbos flag to one of two labels: true gives "MB.OS1.0", false gives
     * "Legacy".
     */
    public String getOperationModel() throws ControlFlowException, DataAccessException {
	if (commonServiceClient.isUseMbos()) {
	    return "MB.OS1.0";
	} else {
	    return "Legacy";
	}

    }
}
