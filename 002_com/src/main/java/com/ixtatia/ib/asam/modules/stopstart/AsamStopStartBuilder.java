/*
 * Builds stop/start contexts that all share one ASAM link and one sub tactic executor. Each create
 * call constructs a fresh AsamStopComm and a fresh AsamStartComm, each with a default context from
 * its builder, so no two returned contexts share a service object. The public variants always pass
 * false for ignoring exceptions, so a stop failure aborts the cycle.
 */
package com.ixtatia.ib.asam.modules.stopstart;

import com.ixtatia.ib.asam.common.services.AsamStartComm;
import com.ixtatia.ib.asam.common.services.AsamStopComm;
import com.ixtatia.ib.asam.common.services.context.AsamStartCommContext;
import com.ixtatia.ib.asam.common.services.context.AsamStartCommContextBuilder;
import com.ixtatia.ib.asam.common.services.context.AsamStopCommContext;
import com.ixtatia.ib.asam.common.services.context.AsamStopCommContextBuilder;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public class AsamStopStartBuilder {

    private final ICAsam3dLink asamLink;
    private final ISubTacticExecutor subtacticExecutor;

    public AsamStopStartBuilder(ICAsam3dLink asamLink, ISubTacticExecutor subtacticExecutor) {
        this.asamLink = asamLink;
        this.subtacticExecutor = subtacticExecutor;
    }

    /**
     * Only this overload takes the ignore flag, and its callers here always pass false.
     */
    private IAsamStopStartContext createAsamStopStartModule(long delayInMs,
            boolean ignoreException) {
        return new AsamStopStartContext(getStopComm(), getStartComm(), delayInMs, ignoreException);
    }

    public IAsamStopStartContext createAsamStopStartModule(long delayInMs) {
        return new AsamStopStartContext(getStopComm(), getStartComm(), delayInMs, false);
    }

    public IAsamStopStartContext createAsamStopStartModuleNoDelay() {
        // A zero delay reaches ThreadUtil.doDelay(0) in AsamStopStartModule, so start follows stop
        // with no configured pause.
        return createAsamStopStartModule(0L, false);
    }

    /**
     * A new default stop context is built on every call, so settings are never carried from one
     * module to the next.
     */
    private AsamStopComm getStopComm() {
        AsamStopCommContext context = new AsamStopCommContextBuilder().build();
        return new AsamStopComm(asamLink, subtacticExecutor, context);
    }

    private AsamStartComm getStartComm() {
        AsamStartCommContext context = new AsamStartCommContextBuilder().build();
        return new AsamStartComm(asamLink, subtacticExecutor, context);
    }

}
