/*
 * Records the session creation timestamp, then generates a session ID through the context. The ID
 * is stored on the session and used to rename the main thread, and first-error logging is reset
 * last. Every lookup goes through the context, which reads the business layer service from the
 * registry. A missing timestamp is recorded as a warning and does not stop the task.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;

/**
 * The Class InitSessionId. <br>
 * Will generate a session ID for current AQUA session.
 * 
 */
final class InitSessionIdTask extends SessionInitTask {

        private static final IBProtocol logger = IBProtocol.getLogger(InitSessionIdTask.class);
        private final InitResultCollector initResultCollector;
        private final InitSessionIdTaskContext initSessIdTaskContext;

        /**
         * 
         * @param initSessIdTaskContext
         *            not null
         */
        public InitSessionIdTask(InitSessionIdTaskContext initSessIdTaskContext) {

                super("Initialize IBSession ID");
                this.initSessIdTaskContext = initSessIdTaskContext;
                // The collector is taken from the context once, so the context must be non-null
                // when the task is constructed.
                this.initResultCollector = initSessIdTaskContext.getInitResultCollector();
        }

        @Override
        protected void checkPreconditions() {
                // Session and central tool access are fetched once and then checked. The data
                // model and vehicle data checks then read through the session in turn.
                IbSession ibSession = initSessIdTaskContext.getIbSession();
                IIbCentralToolAccess centralToolAccess = initSessIdTaskContext.getCentralToolAccess();
                Preconditions.checkNotNull(ibSession, new IllegalArgumentException("IbSession must not be null"));
                Preconditions.checkNotNull(ibSession.getDataModel(), new IllegalArgumentException("ib session data nodel must not be null"));
                Preconditions.checkNotNull(centralToolAccess, new IllegalArgumentException("central tool access must not be null"));
                Preconditions.checkNotNull(ibSession.getDataModel().getVehicleData(), new IllegalArgumentException("vehicle data must not be null"));
                Preconditions.checkNotNull(initSessIdTaskContext, new IllegalArgumentException("InitResultCollector must not be null"));
        }

        @Override
        protected void run() {

                // The timestamp is logged first. The session holds the new ID before the thread
                // name is updated and before first-error logging is reset.
                logAquaTimeStamp();
                String sessionId = initSessIdTaskContext.buildSessionId();
                initSessIdTaskContext.getIbSession().setSessionId(sessionId);
                initSessIdTaskContext.updateNameMainThreadSessionId(sessionId);
                initSessIdTaskContext.firstErrorAquaLoggingReset();
        }

        private void logAquaTimeStamp() {
                String aquaTimeStamp = initSessIdTaskContext.getTimestampOfSessionCreation();
                // A null timestamp becomes a Warn entry with a fixed message instead of a failure.
                // Otherwise the timestamp itself is the entry's detail.
                if (aquaTimeStamp != null) {
                        logger.info("AQUA Timestamp Timestamp set to: " + aquaTimeStamp);
                        initResultCollector.addInitResult("AquaTimeStamp", InitResultType.Success, aquaTimeStamp);
                } else {
                        logger.error("AQUA Timestamp Timestamp set to: =NULL");
                        initResultCollector.addInitResult("AquaTimeStamp", InitResultType.Warn, "Could not retrieve timestamp!");
                }
        }

}
