package com.ixtatia.ib.asam;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.ib.flash.util.linker.FlashDataType;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.util.Optional;
import java.util.Set;

/**
 * Declares the operations on one ASAM logical link: starting and stopping communication, session
 * and variant checks, server information and creating service executers.
 */
public interface IAsamAccessCore {

    ISubTacticExecutor getSubTacticExecutor();
    
    /**
     * method for asam server initialization
     * 
     * @param physicalLayerVirtualClientNumber
     *            client id of the physical layer
     * @throws AsamAccessException
     * @throws ControlFlowException
     */
    void initAsamLink(long physicalLayerVirtualClientNumber, boolean connectToDB)
            throws AsamAccessException, ControlFlowException;
    
    void startCommunication() throws AsamAccessException, ControlFlowException;
    
    void checkAndDoEcuStartCommunication() throws AsamAccessException, ControlFlowException;
    
    boolean isCommunicationStarted() throws AsamAccessException, ControlFlowException;
    
    void stopCommunication() throws AsamAccessException, ControlFlowException;
    
    /**
     * Establishes a Extended-Session on ECU, if ECU is in Default-Session.
     * 
     * @param timoutInMs
     *            timeout in milliseconds
     */
    boolean ensureExtendedSessionIfPossible(long timoutInMs) throws AsamAccessException, ControlFlowException;
    
    /**
     * The timeout is passed as a String, not a number. An empty Optional is a normal result, so
     * callers must handle a session that cannot be determined.
     */
    Optional<FuSoKoComm.CURRENT_SESSION> getCurrentDiagnosticSession(String timeoutForGettingCurrentDiagnosticSession)
            throws AsamAccessException, ControlFlowException;
    
    /**
     * @return the name of the current ecu
     */
    String getCurrentEcuName() throws ControlFlowException;
    
    /**
     * @return the current logical link
     * @throws AsamAccessException
     */
    MCDLogicalLink getMCDLogicalLink() throws AsamAccessException, ControlFlowException;
    
    /**
     * Reads out the PDU version of the given variant.
     * 
     * @param longVarName
     *            diagnosis variant name
     * @throws AsamAccessException
     * @throws ControlFlowException
     */
    String getPduVersion(String longVarName) throws AsamAccessException, ControlFlowException;
    
    /**
     * The server descriptors below declare no checked exceptions, unlike the communication
     * methods.
     */
    String getServerInfo();
    
    String getServerVendor();
    
    String getServerDocumentType();
    
    String getServerBinaryDocumentDataType();
    
    FlashDataType getServerFlashDataType();
    
    /**
     * Both variant checks report an invalid variant only by throwing, because they have no return
     * value.
     */
    void checkCurrentVariantValid() throws AsamAccessException, ControlFlowException;
    
    void checkVariantValid(String variant) throws AsamAccessException, ControlFlowException;
    
    /**
     * 
     * @return ecuName and Variant name
     * @throws ControlFlowException
     */
    AsamEcuVariantInfo getActiveEcuAndVariantInfo() throws ControlFlowException;
    
    /**
     * @return MCDResult from Variant Identification
     * @throws ControlFlowException
     * @throws AsamAccessException
     * @throws MCDException
     */
    MCDResult executeVariantIdentificationAndSelection()
            throws ControlFlowException, AsamAccessException, MCDException;
    
    /**
     * @throws ControlFlowException
     * @throws AsamAccessException
     */
    boolean isSofting() throws AsamAccessException, ControlFlowException;
    
    /**
     * 
     * @return flashkey without dbname
     * @throws ControlFlowException
     */
    Set<String> getLoadedFlashKeys(String timeoutInSeconds) throws ControlFlowException;
    
    String getActiveVariantAsString() throws ControlFlowException;
    
    /**
     * unload all flash files from the target
     */
    void unlinkAllFlashFiles();
    
    /**
     * Creates an executer for the service with the given short name.
     * 
     * @param serviceShortName
     * @throws ControlFlowException
     */
    IAsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByServiceId(String serviceShortName)
            throws ControlFlowException;
    
    /**
     * Same as the single-argument form, but for an explicitly named ECU variant.
     */
    IAsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByServiceId(String serviceShortName,
            String ecuVariantName) throws ControlFlowException;
    
    /**
     * Wraps an already resolved primitive instead of looking it up by short name.
     */
    IAsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByService(MCDDiagComPrimitive service)
            throws ControlFlowException;
    
    /**
     * Declares MCDException besides AsamAccessException, so MCD errors can reach the caller
     * unwrapped.
     */
    void removeService(MCDDiagComPrimitive mcdService) throws MCDException, AsamAccessException, ControlFlowException;
    
    /**
     * Check if Ethernet Interface is connected
     **/
    boolean isEthernetInterfaceConnected() throws ControlFlowException;
    
    /**
     * Check if CAN Interface is connected
     **/
    boolean isCanInterfaceConnected() throws ControlFlowException;
    
    boolean isInterfaceConnected() throws ControlFlowException;
    
    FuSoKoComm.CURRENT_MCDINTERFACE getCurrentMcdInterfaceState() throws ControlFlowException, AsamAccessException;
    
    ICAsam3dLink getAsam3dLink() throws AsamAccessException, ControlFlowException;
    
    /**
     * Appends to the caller's StringBuffer instead of returning text, so the caller collects the
     * log text.
     */
    void appendInterfaceResourcesLogText(MCDInterface mcdInterface, StringBuffer mcdStrBuf) throws MCDException;
    
    /**
     * The caller supplies the interface and use-case flags that decide the session change. The
     * timeout is in milliseconds.
     */
    boolean establishExtendedSessionIfPossibleAndNecessary(boolean isUnk, boolean isCan, boolean isCentralUseCaseActive,
            long communicationInitTimeoutInMs) throws AsamAccessException, ControlFlowException;
    
    MCDInterface getPDUCANMcdInterface() throws AsamAccessException, ControlFlowException;
    
    PhysicalFlashwareLinker getPhysicalFlashwareLinker() throws AsamAccessException, ControlFlowException;
}
