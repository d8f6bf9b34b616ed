/*
 * Runs one stop/start cycle in a fixed order: stop communication, wait the context's delay, then
 * start communication. Only an AsamAccessException from stop can be tolerated, and only when the
 * context allows it.
 */
package com.ixtatia.ib.asam.modules.stopstart;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class AsamStopStartModule implements IAsamStopStartModule {

    private final static IBProtocol logger =
            IBProtocol.getLogger(AsamStopStartModule.class);
    private final IAsamStopStartContext context;

    public AsamStopStartModule(IAsamStopStartContext context) {
        this.context = context;
    }

    @Override
    public void stopStartCommunication() throws ControlFlowException, AsamAccessException {
        try {
            context.stopCommunication();
        } catch (AsamAccessException e) {
            // When the flag is false the original exception is rethrown, and neither the delay nor
            // start communication runs.
            if (!context.isIgnoreException()) {
                throw e;
            }
            // let's catch exception from StopCom and continue
            logger.warn(
                    "Ignoring AsamAccessException from StopCom and continue with delay and StartCom",
                    e);
        }
        // Reached after a successful stop or an ignored AsamAccessException; a
        // ControlFlowException from stop is never caught, so it skips both the delay and start.
        ThreadUtil.doDelay(context.getDelayInMs());
        // Exceptions from start always propagate to the caller, whatever the ignore flag says.
        context.startCommunication();
    }

}
