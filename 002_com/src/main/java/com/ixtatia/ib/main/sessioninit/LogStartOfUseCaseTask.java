/*
 * Writes a series of start-of-business-case entries to the Aqua logger during session
 * initialisation: the business case id, the access medium type, server and local time, the
 * hardware id, the system id and the initial process mode. run calls one private method per entry
 * in a fixed order. Each method fetches its service from ServiceRegistry at call time rather than
 * holding it. Failures of the server-time request and of the process-mode read are caught and
 * logged, so the remaining entries still get written. Any other exception stops run and leaves the
 * later entries unwritten. The nested GetServertimeService keeps the backend time request and the
 * date formatting apart from the outer steps.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.asam.AccessMediumType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.MultiplexerInformationAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.usecases.GetServertime;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.util.HardwareIdUtil;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.datatype.XMLGregorianCalendar;

final class LogStartOfUseCaseTask extends SessionInitTask {

	private final IbSession ibSession;
	private final IIbCentralToolAccess centralToolDataAccess;
	private static final IBProtocol logger = IBProtocol.getLogger(LogStartOfUseCaseTask.class);

	LogStartOfUseCaseTask(IbSession ibSession, IIbCentralToolAccess centralToolDataAccess) {
		super("Initialize logStartOfUseCase");
		this.ibSession = ibSession;
		this.centralToolDataAccess = centralToolDataAccess;
	}

	@Override
	protected void checkPreconditions() {
		// These three guards cover exactly the chain of session, process model and business case
		// that aqualogProcessStart dereferences.
		Preconditions.checkNotNull(ibSession, new IllegalArgumentException("IbSession must not be null"));
		Preconditions.checkNotNull(ibSession.getProcessModel(),
				new IllegalArgumentException("process model must not be null"));
		Preconditions.checkNotNull(ibSession.getProcessModel().getProcessBusinessCase(),
				new IllegalArgumentException("process business case must not be null"));
	}

	@Override
	protected void run() throws ControlFlowException {
		aqualogProcessStart();
		aqualogMultiplexerInformation();
		aqualogServerAndSystemTime();
		aqualogHardwareId();
		logSystemIdToAqua();
		aqualogInitialStartupProcessMode();
	}

	private void logSystemIdToAqua() {
		DiagnosisPlatformApi diagnosisPlatformApi = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class);
		String systemId = diagnosisPlatformApi.getSystemId();
		// A null, empty or whitespace-only id is not sent to the Aqua logger and only produces a
		// debug line, so the SYSTEM_ID item is left out rather than logged blank.
		if (!StringUtils.isNullOrWhitespace(systemId)) {
			getAquaLogger().log(AquaDiagFunction.INIT, AquaProcessStep.START_IS, AquaItems.SYSTEM_ID, systemId);
		}else {
			logger.debug(String.format("SystemID could not be logged, because it was null or empty: systemId='%s'", systemId));
		}
	}

	private void aqualogProcessStart() {
		getAquaLogger().log(AquaDiagFunction.START_BUSINESSCASE, AquaProcessStep.START_IS, AquaItems.START_BUSINESSCASE,
				ibSession.getProcessModel().getProcessBusinessCase().getId());
	}

	private void aqualogMultiplexerInformation() throws ControlFlowException {
		AccessMediumType mediumType = ServiceRegistry.INSTANCE.getService(MultiplexerInformationAccess.class)
				.getAccessMediumType();
		getAquaLogger().log(AquaDiagFunction.START_BUSINESSCASE, AquaProcessStep.START_IS,
				AquaItems.ACCESSMEDIUMTYPE, mediumType.toString());
	}

	private void aqualogServerAndSystemTime() {
		new GetServertimeService().requestServertimeAndLogTimesToAqua();
	}

	private void aqualogHardwareId() {
		DiagnosisPlatformApi diagnosisPlatformApi = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class);
		String hardwareId = HardwareIdUtil.determineHardwareId(diagnosisPlatformApi);
		getAquaLogger().log(AquaDiagFunction.INIT, AquaProcessStep.START_IS, AquaItems.HWID, hardwareId);
	}
	
	private void aqualogInitialStartupProcessMode() throws ControlFlowException {
		String value;
		try {
			// On DataAccessException the placeholder "[not available]" is logged instead, so the
			// XD2IB_ProcessMode item is still written and the failure never reaches run.
			value = centralToolDataAccess.readIbProcessMode();
		} catch (DataAccessException e) {
			logger.warn("Failed to read IbProcessMode from XentryToInitialStartup_Interface.xml.", e);
			value = "[not available]";
		}
		getAquaLogger().log(AquaDiagFunction.START_BUSINESSCASE, AquaProcessStep.START_IS, AquaItems.XD2IB_ProcessMode, value);
	}

	/**
	 * The logger is looked up on every call instead of cached, so each entry goes to whatever
	 * logger the registry holds at that moment. The method is static so the nested class can call
	 * it as well.
	 */
	private static AquaLoggerInterface getAquaLogger() {
		return ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();
	}

	/**
	 * This sub-class encapsles the time related functionality in a separate type.
	 */
	private static final class GetServertimeService {

		/**
		 * XXX appends the zone offset, such as +01:00 or Z, so each logged string shows which
		 * offset its wall-clock time is in.
		 */
		private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss XXX";

		public void requestServertimeAndLogTimesToAqua() {
			try {
				XMLGregorianCalendar serverTime = requestGetServerTime();
				// Local time is taken only after the backend call returns, so the two logged times
				// differ by at least the request's round trip, on top of any clock drift.
				Date date = new Date();
				logTimes(date, serverTime);
			} catch (IbBackendException e) {
				logger.warn("Request of servertime failed", e);
			}
		}

		private void logTimes(Date date, XMLGregorianCalendar serverTime) {
			// format date and time
			SimpleDateFormat fmt = new SimpleDateFormat();
			fmt.applyPattern(DATE_TIME_PATTERN);
			// Converting to Date keeps only the instant, so the server's own offset is dropped.
			// The server time is rendered in the local default zone, like the local time, which
			// makes the two strings directly comparable.
			String strServerTime = fmt.format(serverTime.toGregorianCalendar().getTime());
			String strLocalTime = fmt.format(date);
			logAquaDataServerDate(strServerTime);
			logAquaDataSystemDate(strLocalTime);
		}

		private XMLGregorianCalendar requestGetServerTime() throws IbBackendException {
			GetServertime backendUsecase = new GetServertime();
			// getServerTime is read only after execute has run; if execute fails with
			// IbBackendException, it is never reached.
			backendUsecase.execute();
			return backendUsecase.getServerTime();
		}

		private void logAquaDataServerDate(String strServerTime) {
			getAquaLogger().log(AquaDiagFunction.INIT, AquaProcessStep.START_IS, AquaItems.SERVERDATE, strServerTime);
		}

		private void logAquaDataSystemDate(String strLocalTime) {
			getAquaLogger().log(AquaDiagFunction.INIT, AquaProcessStep.START_IS, AquaItems.SYSTEMDATE, strLocalTime);
		}
	}
}
