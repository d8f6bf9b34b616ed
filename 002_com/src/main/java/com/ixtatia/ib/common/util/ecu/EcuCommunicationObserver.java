package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * This class is for the ecu communication check before and after the ping.
 */
public class EcuCommunicationObserver {
	/**
	 * Observes a fixed set of ECUs: status is stored before the ping and put back afterwards.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(EcuCommunicationObserver.class);
	private final List<EcuCommStatus> observerList;
	private final IEcuCommunicationObserverContext context;

	/**
	 * @param context the {@link IEcuCommunicationObserverContext}
	 */
	public EcuCommunicationObserver(final IEcuCommunicationObserverContext context) {
		super();
		this.context = context;
		// The context's list is copied into new holders here, so ECUs added to it later are not
		// observed.
		this.observerList = initEcusForObservation(context.getObserverList());
	}

	/**
	 * Store the communication status of the ecus
	 * 
	 * @throws ControlFlowException if an error occurs
	 */
	public void storeEcusCommStatus() throws ControlFlowException {
		// The log line has one "name=COMM" or "name=NOCOMM" entry per ECU, e.g. "A=COMM B=NOCOMM
		// ".
		StringBuilder infoMessage = new StringBuilder();
		for (EcuCommStatus ecuCommStatus : observerList) {
			// A ControlFlowException from the context stops the loop, and ECUs not reached keep
			// their previous stored value.
			String diogenesName = context.getDiogenesName(ecuCommStatus.getEcu());
			boolean isInCommunication = isEcuInCommunication(ecuCommStatus.getEcu());
			ecuCommStatus.setWasInCommunication(isInCommunication);
			infoMessage.append(diogenesName).append("=").append(isInCommunication ? "COMM" : "NOCOMM").append(" ");
		}
		logger.info("Stored comm status before ping: " + infoMessage.toString());
	}

	/**
	 * Restore the communication status on the ecus.
	 * 
	 * @throws ControlFlowException if an error occurs
	 */
	public void restoreEcusCommStatus() throws ControlFlowException {
		// Call only after storeEcusCommStatus: the stored flag defaults to false, so any ECU
		// connected now would be stopped.
		for (EcuCommStatus ecuCommStatus : observerList) {
			boolean isInCommunication = isEcuInCommunication(ecuCommStatus.getEcu());
			boolean wasInCommunication = ecuCommStatus.isWasInCommunication();
			// Communication lost since the store is started again, and communication gained is
			// stopped. ECUs whose state is unchanged are left alone.
			if (wasInCommunication && !isInCommunication) {
				restoreComStatusViaStartComm(ecuCommStatus);
			} else if (!wasInCommunication && isInCommunication) {
				restoreComStatusViaStopComm(ecuCommStatus);
			}
		}
	}

	/**
	 * Is ECU in communication
	 * 
	 * @param ecu the ECU
	 * @return {@code true} if the ECU is in communication otherwise {@code false}
	 * @throws ControlFlowException if an error occurs
	 */
	private boolean isEcuInCommunication(final IEcuBl ecu) throws ControlFlowException {
		// The observed state is whatever the context reports for the interface connection.
		return context.isInterfaceConnected(ecu);
	}

	/**
	 * Initializing the ecus for the observation.
	 * 
	 * @param input the list of {@link IEcuBl}
	 * @return the list of {@link EcuCommStatus}
	 */
	private List<EcuCommStatus> initEcusForObservation(final List<IEcuBl> input) {
		List<EcuCommStatus> result = Lists.newArrayList();
		for (IEcuBl inputEcu : input) {
			result.add(new EcuCommStatus(inputEcu));
		}
		return result;
	}

	/**
	 * Restore the communication status via stop comm.
	 * 
	 * @param ecuCommStatus the ECU communication status.
	 * @throws ControlFlowException if an error occurs
	 */
	private void restoreComStatusViaStopComm(final EcuCommStatus ecuCommStatus) throws ControlFlowException {
		// An AsamAccessException is only logged, so one failing ECU does not keep the others from
		// being restored.
		try {
			context.stopCommunication(ecuCommStatus.getEcu());
			logger.info("restored Communication via stopComm on " + context.getDiogenesName(ecuCommStatus.getEcu()));
		} catch (AsamAccessException e) {
			logger.warn(
					"Could not restore Communication via stopComm on ecu=" + context.getDiogenesName(ecuCommStatus.getEcu()), e);
		}
	}

	/**
	 * Restore the communication status via start comm.
	 * 
	 * @param ecuCommStatus the ECU communication status
	 * @throws ControlFlowException if an error occurs
	 */
	private void restoreComStatusViaStartComm(final EcuCommStatus ecuCommStatus) throws ControlFlowException {
		// As with stopComm, an AsamAccessException is logged and the loop goes on with the next
		// ECU.
		try {
			context.startCommunication(ecuCommStatus.getEcu());
			logger.info("restored Communication via startComm on " + context.getDiogenesName(ecuCommStatus.getEcu()));
		} catch (AsamAccessException e) {
			logger.warn(
					"Could not restore Communication via startComm on ecu=" + context.getDiogenesName(ecuCommStatus.getEcu()), e);
		}
	}

	/**
	 * This class is for storing the communication status of an ECU.
	 */
	private static class EcuCommStatus {
		private final IEcuBl ecu;
		/**
		 * Defaults to false until storeEcusCommStatus sets it.
		 */
		private boolean wasInCommunication;

		/**
		 * @param ecu the ECU
		 */
		public EcuCommStatus(final IEcuBl ecu) {
			this.ecu = ecu;
		}

		/**
		 * Was the ECu in communication
		 * 
		 * @return {@code true} if the ECU was in communication otherwise {@code false}
		 */
		public boolean isWasInCommunication() {
			return wasInCommunication;
		}

		/**
		 * Set that the ECU was in communication.
		 * 
		 * @param wasInCommunication {@code true} if then ECU was in communication.
		 */
		public void setWasInCommunication(final boolean wasInCommunication) {
			this.wasInCommunication = wasInCommunication;
		}

		/**
		 * Get the ECU.
		 * 
		 * @return the ECU
		 */
		public IEcuBl getEcu() {
			return ecu;
		}
	}
}
