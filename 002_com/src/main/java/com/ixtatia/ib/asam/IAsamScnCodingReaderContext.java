/*
 * Gathers everything an SCN coding reader needs from its surroundings behind one interface. That
 * covers the ECU variant and communication setup, and sub-tactic contexts for ECU calls. It also
 * covers looking up enabled domains, their names and segment numbers, and reading coding strings
 * or fragments from the ECU. Beyond that it holds the segment-number progress state, logging,
 * error building and domain-model creation.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.india.scn.readerutil.ReadFragmentResult;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

import org.apache.commons.lang.mutable.MutableInt;

/**
 * Encapsulates the interfaces to the outside-world for reading the scn-coding,
 * de-coupling the reader from these outside-world-interfaces.
 * 
 * These outside-world-interfaces are the ones from
 * <ul>
 * <li>Tactic
 * <li>Gradex
 * </ul>
 * 
 */
public interface IAsamScnCodingReaderContext {
    
    LoadEcuVarCodeDomainsContext getLoadEcuVarCodeDomainsContext();
    
    String getEcuVariantFromProvider() throws ControlFlowException;
    
    void ensureCommunication() throws AsamAccessException, ControlFlowException;
    
    /**
     * The returned context is what the two ECU read methods below expect as their subTacticContext
     * argument.
     */
    ISubTacticContext openSubTacticContext();
    
    Collection<String> getIndiaEnabledVarCodingDomainsIds() throws AsamAccessException, ControlFlowException;
    
    String getDomainNameThesauriertFor(String domainId) throws AsamAccessException, ControlFlowException;
    
    /**
     * Declares a dedicated checked exception for a domain whose segment number cannot be supplied,
     * separate from the general AsamAccessException.
     */
    int getSegmentNumberFor(AsamVarcodeDomainModel domainInfo)
            throws ControlFlowException, AsamAccessMissingSegmentNumberException;
    
    /**
     * varcodeLengthOut is a MutableInt holder, so a coding length can be reported separately from
     * the returned byte array.
     */
    byte[] readScnCodingStringFromEcu(AsamVarcodeDomainModel domainInfo, MutableInt varcodeLengthOut,
            ISubTacticContext subTacticContext) throws AsamAccessException, ControlFlowException;
    
    /**
     * Besides the domain and sub-tactic context, it takes a service name, a segment number and a
     * running location count. The outcome is packed into a ReadFragmentResult rather than a raw
     * byte array.
     */
    ReadFragmentResult readFragmentsFromEcu(String currentServiceName, int segmentNumberNo,
 AsamVarcodeDomainModel domainInfo, ISubTacticContext subTacticContext,
            int currentLocationCount) throws AsamAccessException, ControlFlowException;
    
    String getDefaultProgressBarText();
    
    boolean isDomainPresent(String domainId) throws AsamAccessException, ControlFlowException;
    
    String getServerBinaryDocumentDataType();
    
    AquaLoggerInterface getAquaLogger();
    
    /**
     * This and the five methods after it set, reset or name parts of a segment-number state held
     * by the implementation.
     */
    void setSegmentNumberSuccessful(boolean b) throws ControlFlowException;
    
    void resetSegmentNumberSuccessful() throws ControlFlowException;
    
    void setSegmentNumberProcessName() throws ControlFlowException;
    
    void resetSegmentNumberCurrentSegmentNumber() throws ControlFlowException;
    
    void resetSegmentNumber() throws ControlFlowException;
    
    void setSegmentNumberCurrentSegmentNumber(int currentSegmentNumber) throws ControlFlowException;
    
    IbError buildIbError(IIbErrorDefinition error);
    
    /**
     * domainNameInInternalLanguage is declared final, so the implementation cannot reassign it.
     */
    AsamVarcodeDomainModel createDomainModel(String domainId, final String domainNameInInternalLanguage)
            throws AsamAccessException, ControlFlowException;
    
    String getDiogenesName();
    
}
