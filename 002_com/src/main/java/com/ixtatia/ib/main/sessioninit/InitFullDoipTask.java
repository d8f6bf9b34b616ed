/*
 * Adds the FullDoip mode to the session when the central tool reports full DoIP diagnostic mode.
 * run first gets the initial master ECU from the session's ECU manager and throws
 * EcuUtilityException with INTERNAL_ERROR when there is none. initFullDoip then reads that ECU's
 * IbIndiaData through the context, but uses the ethernet flag only for logging. The mode is added
 * whether that flag is true or false.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class InitFullDoipTask extends SessionInitTask {
	private static final IBProtocol logger = IBProtocol.getLogger(InitFullDoipTask.class);

	private final InitFullDoipTaskContext context;
	private final IbSession ibSession;
	private final IIbCentralToolAccess centralToolDataAccess;

	/**
	 * Set by run before initFullDoip reads it; initFullDoip relies on it being non-null.
	 */
	private IEcuBl masterEcu;

	InitFullDoipTask(InitFullDoipTaskContext context, IbSession ibSession, IIbCentralToolAccess centralToolDataAccess) {
		super("Init Full Doip Mode");
		this.context = context;
		this.ibSession = ibSession;
		this.centralToolDataAccess = centralToolDataAccess;
	}

	/**
	 * Because nothing is checked here, a null session, manager or ECU manager fails with
	 * NullPointerException inside run.
	 */
	@Override
	protected void checkPreconditions() {
		// Nothing to do
	}

	@Override
	protected void run() throws DataAccessException, ControlFlowException, EcuUtilityException {
		masterEcu = ibSession.getIbManager().getEcuManager().getInitialMasterEcu();

		if (masterEcu == null) {
			logger.debug("Init Full Doip Mode failed  - missing masterEcu");
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.INTERNAL_ERROR).build();
			throw new EcuUtilityException("Init Full Doip Mode failed  - missing masterEcu", ibError);
		}

		initFullDoip();
	}

	private void initFullDoip() throws ControlFlowException, DataAccessException {
		boolean isFullDoip = centralToolDataAccess.isFullDoipDiagnosticMode();
		// When the mode is not full DoIP, the session stays unchanged and the master ECU's data is
		// never read.
		if (isFullDoip) {
			IbIndiaData ibIndiaData = context.getIbIndiaData(masterEcu);
			boolean doipEthernetAsamLinkInUse = ibIndiaData.isDoipEthernetAsamLinkInUse();
			// Only the true case is logged; a false flag is silent.
			if (doipEthernetAsamLinkInUse)
				logger.info("Doip ethernet status ethernetInUse=" + doipEthernetAsamLinkInUse);

			ibSession.addMode(IbMode.FullDoip);
		}
	}
}
