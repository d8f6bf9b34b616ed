package com.ixtatia.ib.asam.mcd;

import asam.d.MCDConfigurationRecord;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDEventHandler;
import asam.d.MCDInterface;
import asam.d.MCDLogicalLink;
import asam.d.MCDMonitoringLink;
import asam.d.MCDResultState;
import asam.d.MCDValues;

import com.ixtatia.ib.common.logger.IBProtocol;

/**
 * McdEventHandlerBase
 */
public class McdEventHandlerBase implements MCDEventHandler {

	/** default log for all subclasses **/
	private static final IBProtocol logger = IBProtocol.getLogger(McdEventHandlerBase.class);

	/**
	 * Every callback below only writes its own name at info level and leaves the MCD objects
	 * untouched. A subclass can override just the events it must act on and keep this logging for
	 * the rest. The logger is keyed to this class, so inherited callbacks log under this class
	 * name even on subclass instances.
	 */
	public McdEventHandlerBase() {
		super();

	}

	/**
	 * onConfigurationRecordLoaded
	 * @param configurationRecord MCDConfigurationRecord
	 */
	@Override
	public void onConfigurationRecordLoaded(MCDConfigurationRecord configurationRecord) {
		logger.info("onConfigurationRecordLoaded");
	}

	/**
	 * onDefinableDynIdListChanged
	 * @param dynIdList MCDValues
	 * @param link MCDLogicalLink
	 */
	@Override
	public void onDefinableDynIdListChanged(MCDValues dynIdList, MCDLogicalLink link) {
		logger.info("onDefinableDynIdListChanged");
	}

	/**
	 * onFirstEvent
	 */
	@Override
	public void onFirstEvent() {
		logger.info("onFirstEvent");
	}

	/**
	 * onInterfaceError
	 * @param carinterface MCDInterface
	 * @param error MCDError
	 */
	@Override
	public void onInterfaceError(MCDInterface carinterface, MCDError error) {
		// Neither the interface nor the MCDError is logged, only the event name. An override is
		// needed to see which interface failed and why.
		logger.info("onInterfaceError");
	}

	/**
	 * onInterfacesModified
	 */
	@Override
	public void onInterfacesModified() {
		logger.info("onInterfacesModified");
	}

	/**
	 * onInterfaceStatusChanged
	 * @param carinterface MCDInterface
	 * @param status int
	 */
	@Override
	public void onInterfaceStatusChanged(MCDInterface carinterface, int status) {
		// The new status code is not logged. An override can turn it into text with
		// MCDUtil.getMcdInterfaceStatusName.
		logger.info("onInterfaceStatusChanged");
	}

	/**
	 * onLastEvent
	 */
	@Override
	public void onLastEvent() {
		logger.info("onLastEvent");
	}

	/**
	 * onLinkActivityStateIdle
	 * @param link MCDLogicalLink
	 * @param linkstate int
	 */
	@Override
	public void onLinkActivityStateIdle(MCDLogicalLink link, int linkstate) {
		// The link and linkstate are ignored here, as in all link activity, variant and queue
		// callbacks.
		logger.info("onLinkActivityStateIdle");
	}

	/**
	 * onLinkActivityStateRunning
	 * @param link MCDLogicalLink
	 * @param linkstate int
	 */
	@Override
	public void onLinkActivityStateRunning(MCDLogicalLink link, int linkstate) {
		logger.info("onLinkActivityStateRunning");
	}

	/**
	 * onLinkActivityStateSuspended
	 * @param link MCDLogicalLink
	 * @param linkstate int
	 */
	@Override
	public void onLinkActivityStateSuspended(MCDLogicalLink link, int linkstate) {
		logger.info("onLinkActivityStateSuspended");
	}

	/**
	 * onLinkError
	 * @param link MCDLogicalLink
	 * @param error MCDError
	 */
	@Override
	public void onLinkError(MCDLogicalLink link, MCDError error) {
		// The link error is only named in the log; the MCDError is neither inspected nor rethrown.
		logger.info("onLinkError");
	}

	/**
	 * onLinkOneVariantIdentified
	 * @param link MCDLogicalLink
	 * @param linkstate int
	 */
	@Override
	public void onLinkOneVariantIdentified(MCDLogicalLink link, int linkstate) {
		logger.info("onLinkOneVariantIdentified");
	}

	/**
	 * onLinkOneVariantSelected
	 * @param link MCDLogicalLink
	 * @param linkstate int
	 */
	@Override
	public void onLinkOneVariantSelected(MCDLogicalLink link, int linkstate) {
		logger.info("onLinkOneVariantSelected");
	}

	/**
	 * onLinkQueueCleared
	 * @param link MCDLogicalLink
	 * @param linkstate int
	 */
	@Override
	public void onLinkQueueCleared(MCDLogicalLink link, int linkstate) {
		logger.info("onLinkQueueCleared");
	}

	/**
	 * onLinkStateCommunication
	 * @param link MCDLogicalLink
	 */
	@Override
	public void onLinkStateCommunication(MCDLogicalLink link) {
		logger.info("onLinkStateCommunication");
	}

	/**
	 * onLinkStateCreated
	 * @param link MCDLogicalLink
	 */
	@Override
	public void onLinkStateCreated(MCDLogicalLink link) {
		logger.info("onLinkStateCreated");
	}

	/**
	 * onLinkStateOffline
	 * @param link MCDLogicalLink
	 */
	@Override
	public void onLinkStateOffline(MCDLogicalLink link) {
		logger.info("onLinkStateOffline");
	}

	/**
	 * onLinkStateOnline
	 * @param link MCDLogicalLink
	 */
	@Override
	public void onLinkStateOnline(MCDLogicalLink link) {
		logger.info("onLinkStateOnline");
	}

	/**
	 * onLinkVariantIdentified
	 * @param link MCDLogicalLink
	 * @param linkstate int
	 */
	@Override
	public void onLinkVariantIdentified(MCDLogicalLink link, int linkstate) {
		logger.info("onLinkVariantIdentified");
	}

	/**
	 * onLinkVariantSelected
	 * @param link MCDLogicalLink
	 * @param linkstate int
	 */
	@Override
	public void onLinkVariantSelected(MCDLogicalLink link, int linkstate) {
		logger.info("onLinkVariantSelected");
	}

	/**
	 * onLinkVariantSet
	 * @param link MCDLogicalLink
	 * @param linkstate int
	 */
	@Override
	public void onLinkVariantSet(MCDLogicalLink link, int linkstate) {
		logger.info("onLinkVariantSet");
	}

	/**
	 * onMonitoringFramesReady
	 * @param monLink MCDMonitoringLink
	 */
	@Override
	public void onMonitoringFramesReady(MCDMonitoringLink monLink) {
		logger.info("onMonitoringFramesReady");
	}

	/**
	 * onPrimitiveBufferOverflow
	 * @param primitive MCDDiagComPrimitive
	 * @param link MCDLogicalLink
	 */
	@Override
	public void onPrimitiveBufferOverflow(MCDDiagComPrimitive primitive, MCDLogicalLink link) {
		// A buffer overflow is only logged; no primitive is cancelled or drained here.
		logger.info("onPrimitiveBufferOverflow");
	}

	/**
	 * onPrimitiveCanceledDuringExecution
	 * @param primitive MCDDiagComPrimitive
	 * @param link MCDLogicalLink
	 */
	@Override
	public void onPrimitiveCanceledDuringExecution(MCDDiagComPrimitive primitive, MCDLogicalLink link) {
		logger.info("onPrimitiveCanceledDuringExecution");
	}

	/**
	 * onPrimitiveCanceledFromQueue
	 * @param primitive MCDDiagComPrimitive
	 * @param link MCDLogicalLink
	 */
	@Override
	public void onPrimitiveCanceledFromQueue(MCDDiagComPrimitive primitive, MCDLogicalLink link) {
		logger.info("onPrimitiveCanceledFromQueue");
	}

	/**
	 * onPrimitiveError
	 * @param primitive MCDDiagComPrimitive
	 * @param link MCDLogicalLink
	 * @param error MCDError
	 */
	@Override
	public void onPrimitiveError(MCDDiagComPrimitive primitive, MCDLogicalLink link, MCDError error) {
		// The MCDError of the failed primitive is not logged.
		logger.info("onPrimitiveError");
	}

	/**
	 * onPrimitiveHasIntermediateResult
	 * @param primitive MCDDiagComPrimitive
	 * @param link MCDLogicalLink
	 * @param resultstate MCDResultState
	 */
	@Override
	public void onPrimitiveHasIntermediateResult(MCDDiagComPrimitive primitive, MCDLogicalLink link, MCDResultState resultstate) {
		// The message is concatenated before logger.info is called, so it is built even when info
		// output is off. The result state appears through its toString.
		logger.info("onPrimitiveHasIntermediateResult = " + resultstate);
	}

	/**
	 * onPrimitiveHasResult
	 * @param primitive MCDDiagComPrimitive
	 * @param link MCDLogicalLink
	 * @param resultstate MCDResultState
	 */
	@Override
	public void onPrimitiveHasResult(MCDDiagComPrimitive primitive, MCDLogicalLink link, MCDResultState resultstate) {
		logger.info("onPrimitiveHasResult= " + resultstate);
	}

	/**
	 * onPrimitiveJobInfo
	 * @param primitive MCDDiagComPrimitive
	 * @param link MCDLogicalLink
	 * @param info String
	 */
	@Override
	public void onPrimitiveJobInfo(MCDDiagComPrimitive primitive, MCDLogicalLink link, String info) {
		// The text is logged as passed; a null info prints as "null".
		logger.info("onPrimitiveJobInfo = " + info);
	}

	/**
	 * onPrimitiveProgressInfo
	 * @param primitive MCDDiagComPrimitive
	 * @param link MCDLogicalLink
	 * @param progress short
	 */
	@Override
	public void onPrimitiveProgressInfo(MCDDiagComPrimitive primitive, MCDLogicalLink link, short progress) {
		logger.info("onPrimitiveProgressInfo =" + progress);
	}

	/**
	 * onPrimitiveRepetitionStopped
	 * @param primitive MCDDiagComPrimitive
	 * @param link MCDLogicalLink
	 */
	@Override
	public void onPrimitiveRepetitionStopped(MCDDiagComPrimitive primitive, MCDLogicalLink link) {
		logger.info("onPrimitiveRepetitionStopped");
	}

	/**
	 * onPrimitiveTerminated
	 * @param primitive MCDDiagComPrimitive
	 * @param link MCDLogicalLink
	 * @param resultstate MCDResultState
	 */
	@Override
	public void onPrimitiveTerminated(MCDDiagComPrimitive primitive, MCDLogicalLink link, MCDResultState resultstate) {
		// Unlike onPrimitiveHasResult, the final result state is not logged here.
		logger.info("onPrimitiveTerminated");
	}

	/**
	 * onStaticInterfaceError
	 * @param error MCDError
	 */
	@Override
	public void onStaticInterfaceError(MCDError error) {
		// Only the event name is logged; the MCDError is dropped.
		logger.info("onStaticInterfaceError");
	}

	/**
	 * onSystemClampStateChanged
	 * @param clamp String
	 * @param clampState int
	 */
	@Override
	public void onSystemClampStateChanged(String clamp, int clampState) {
		// Clamp name and clamp state are not logged.
		logger.info("onSystemClampStateChanged");
	}

	/**
	 * onSystemConfigurationClosed
	 */
	@Override
	public void onSystemConfigurationClosed() {
		logger.info("onSystemConfigurationClosed");
	}

	/**
	 * onSystemConfigurationOpened
	 */
	@Override
	public void onSystemConfigurationOpened() {
		logger.info("onSystemConfigurationOpened");
	}

	/**
	 * onSystemError
	 * @param error MCDError
	 */
	@Override
	public void onSystemError(MCDError error) {
		// System errors are only named in the log; nothing is rethrown.
		logger.info("onSystemError");
	}

	/**
	 * onSystemLocked
	 */
	@Override
	public void onSystemLocked() {
		logger.info("onSystemLocked");
	}

	/**
	 * onSystemLogicallyConnected
	 */
	@Override
	public void onSystemLogicallyConnected() {
		logger.info("onSystemLogicallyConnected");
	}

	/**
	 * onSystemLogicallyDisconnected
	 */
	@Override
	public void onSystemLogicallyDisconnected() {
		logger.info("onSystemLogicallyDisconnected");
	}

	/**
	 * onSystemProjectDeselected
	 */
	@Override
	public void onSystemProjectDeselected() {
		logger.info("onSystemProjectDeselected");
	}

	/**
	 * onSystemProjectSelected
	 */
	@Override
	public void onSystemProjectSelected() {
		logger.info("onSystemProjectSelected");
	}

	/**
	 * onSystemUnlocked
	 */
	@Override
	public void onSystemUnlocked() {
		logger.info("onSystemUnlocked");
	}

	/**
	 * onSystemVehicleInfoDeselected
	 */
	@Override
	public void onSystemVehicleInfoDeselected() {
		logger.info("onSystemVehicleInfoDeselected");
	}

	/**
	 * onSystemVehicleInfoSelected
	 */
	@Override
	public void onSystemVehicleInfoSelected() {
		logger.info("onSystemVehicleInfoSelected");
	}


}
