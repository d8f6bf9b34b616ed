package com.ixtatia.ib.india.scn;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamAccessMissingSegmentNumberException;
import com.ixtatia.ib.asam.AsamAccessRefreshEcuException;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

import org.apache.commons.lang.mutable.MutableInt;

/**
 * Operations an SCN coding reader needs from its caller: ECU access, domain and segment lookup,
 * progress text and Aqua logging. Every method that talks to the ECU may throw
 * ControlFlowException as well as its ASAM exception, so callers must let that one pass through
 * rather than treat it as an access failure. readScnCodingStringFromEcu takes domLen as a
 * MutableInt, so an implementation can change the value the caller later reads.
 * readFragmentsFromEcu takes domLen as a plain int, so it cannot. getSegmentNumberFor and
 * tryReconnectEcu declare narrower exceptions than AsamAccessException, so a caller can tell a
 * missing segment number or a failed reconnect apart from other access errors.
 */
public interface IAsamScnCodingReaderContext {
	/**
	 * The context class for domain.
	 * @return
	 */
	LoadEcuVarCodeDomainsContext getLoadEcuVarCodeDomainsContext();
	/**
	 * The active variant as string
	 * @return
	 * @throws ControlFlowException
	 */
	String getActiveVariantAsString() throws ControlFlowException ;
	/**
	 * Ensure ecu is communicating.
	 * @throws AsamAccessException
	 * @throws ControlFlowException
	 */
	void ensureCommunication() throws AsamAccessException, ControlFlowException;
	/**
	 * open the sub tactic contect
	 * @return
	 */
	ISubTacticContext openSubTacticContext() ;
	/**
	 * Collection of India enabled varcoding domain IDs.
	 * @return
	 * @throws AsamAccessException
	 * @throws ControlFlowException
	 */
	Collection<String> getIndiaEnabledVarCodingDomainsIds() throws AsamAccessException,
			ControlFlowException ;
	/**
	 * thesaurus domain name
	 * @param ecuShortcutVariant
	 * @return
	 * @throws AsamAccessException
	 * @throws ControlFlowException
	 */
	String getDomainNameThesauriertFor(final String ecuShortcutVariant)
			throws AsamAccessException, ControlFlowException ;
	/**
	 * get the segment number 
	 * @param ecuShortcutVariant
	 * @return
	 * @throws ControlFlowException
	 * @throws AsamAccessMissingSegmentNumberException
	 */
	int getSegmentNumberFor(final String ecuShortcutVariant) throws ControlFlowException,
			AsamAccessMissingSegmentNumberException ;
	/**
	 * Read scn coding string from ecu
	 * @param ecuShortcutVariant
	 * @param domLen
	 * @param ctx
	 * @return
	 * @throws AsamAccessException
	 * @throws ControlFlowException
	 */
	byte[] readScnCodingStringFromEcu(final String ecuShortcutVariant, final MutableInt domLen,
			final ISubTacticContext ctx)
			throws AsamAccessException, ControlFlowException ;
	/**
	 * Read fragments
	 * @param ecuShortcutVariant
	 * @param segmentNumber
	 * @param domain
	 * @param ctx
	 * @param domLen
	 * @return
	 * @throws AsamAccessException
	 * @throws ControlFlowException
	 */
	int readFragmentsFromEcu(final String ecuShortcutVariant, final int segmentNumber,
			final AsamVarcodeDomainModel domain, final ISubTacticContext ctx,
			final int domLen) throws AsamAccessException, ControlFlowException ;
	
	/**
	 * Get the default progress bar text
	 * @return
	 */
	String getDefaultProgressBarText() ;
	/**
	 * Check if domain is available in ecu
	 * @param ecuShortcutVariant
	 * @return
	 * @throws AsamAccessException
	 * @throws ControlFlowException
	 */
	boolean isDomainPresent(final String ecuShortcutVariant) throws AsamAccessException,
			ControlFlowException			;
	/**
	 * coding finished
	 */
	void finishedCoding();
	/**
	 * Server document type
	 * @return
	 */
	String getServerBinaryDocumentDataType();
	/**
	 * Reconnect ecu
	 * @throws AsamAccessRefreshEcuException
	 * @throws ControlFlowException
	 */
	void tryReconnectEcu() throws AsamAccessRefreshEcuException, ControlFlowException ;
	/**
	 * Log to aqua
	 * @param fktCode
	 * @param procedure
	 * @param subProcedure
	 * @param value
	 */
	void logToAqua(final AquaDiagFunction fktCode, final AquaProcessStep procedure,
			final AquaItems subProcedure, final String value);
	/**
	 * log creation event
	 * @param event
	 */
	void collectCreationEvent(final SupportToolPackageService.CreationEvent event) ;
	
}
