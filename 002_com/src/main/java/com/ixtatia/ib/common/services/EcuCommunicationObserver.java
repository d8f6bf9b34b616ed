/*
 * Stands in for an IAsamAccess and splits its calls two ways. Calls that start or stop
 * communication, set up links and sessions, check or select variants, create service executers,
 * read battery voltage or hardware serial numbers, or write or load coding data go to the
 * EcuCommunicationObserverContext. Remaining queries, flash job parameter setters and server
 * information go straight to the wrapped access, which is taken from the same context once, at
 * construction. The observer holds no state beyond these two references, so any checking between
 * ecu contexts happens in the context object.
 */
package com.ixtatia.ib.common.services;

import asam.d.MCDDbEcuMems;
import asam.d.MCDDbLocation;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDFlashJob;
import asam.d.MCDInterface;
import asam.d.MCDLogicalLink;
import asam.d.MCDProject;
import asam.d.MCDResult;
import asam.d.MCDSystem;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.ib.asam.AsamAccessCustomProtocolParameterContext;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamEcuVariantInfo;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.PhysicalFlashwareLinker;
import com.ixtatia.ib.asam.mcd.IMcdJobScnSecureCodingListener;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.DiagnosticProtocol;
import com.ixtatia.ib.flash.util.linker.FlashDataType;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDefaultDiagService;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dHexServiceService;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.util.Optional;
import java.util.Set;

/**
 * IAsamAccess wrapper to detect illegal access violations between EcuContexts
 *
 */
class EcuCommunicationObserver implements IAsamAccess {

    /**
     * Captured once in the constructor and used directly by the delegate methods, so a later
     * change in the context's access is not seen here.
     */
    private final IAsamAccess asamAccess;
    /**
     * Receives every routed call, and it also supplied asamAccess.
     */
    private final EcuCommunicationObserverContext context;

    EcuCommunicationObserver(EcuCommunicationObserverContext context) {
        this.context = context;
        asamAccess = context.getAsamAccess();
    }

    /**
     * Link initialisation and the communication start and stop below never reach the wrapped
     * access from this class, only the context.
     */
    @Override
    public void initAsamLink(long lDelay, boolean requireStopStartComm) throws AsamAccessException, ControlFlowException {
        context.initAsamLink(lDelay, requireStopStartComm);
    }

    @Override
    public void startCommunication() throws AsamAccessException, ControlFlowException {
        context.startCommunication();
    }

    @Override
    public void stopCommunication() throws AsamAccessException, ControlFlowException {
        context.stopCommunication();
    }

    @Override
    public boolean ensureExtendedSessionIfPossible(long lDelay) throws AsamAccessException, ControlFlowException {
        // The boolean comes back from the context unchanged, and lDelay is passed on without any
        // check.
        return context.ensureExtendedSessionIfPossible(lDelay);
    }

    @Override
    public String getPduVersion(String diogenesName) throws AsamAccessException, ControlFlowException {
        // This diogenes-name query goes through the context, while similar name-based queries
        // further down, such as getServerVersion, go to the wrapped access directly.
        return context.getPduVersion(diogenesName);
    }

    @Override
    public MCDLogicalLink getMCDLogicalLink() throws AsamAccessException, ControlFlowException {
        return context.getMCDLogicalLink();
    }

    @Override
    public void checkCurrentVariantValid() throws AsamAccessException, ControlFlowException {
        // Both variant checks report problems only through their declared exceptions. Nothing is
        // returned, and the variant string is passed on as given.
        context.checkCurrentVariantValid();
    }

    @Override
    public void checkVariantValid(String variantToCheck) throws AsamAccessException, ControlFlowException {
        context.checkVariantValid(variantToCheck);

    }

    @Override
    public MCDResult executeVariantIdentificationAndSelection() throws ControlFlowException, AsamAccessException, MCDException {
        // The only routed method that declares MCDException; the context's result is returned as
        // is.
        return context.executeVariantIdentificationAndSelection();
    }

    @Override
    public boolean isSofting() throws AsamAccessException, ControlFlowException {
        return context.isSofting();
    }

    @Override
    public IAsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByServiceId(String serviceId) throws ControlFlowException {
        // Executers for a service id, with or without a diogenes name, and for a given primitive
        // are all created by the context rather than the wrapped access.
        return context.createDiagCommPrimitiveExecuterByServiceId(serviceId);
    }

    @Override
    public IAsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByServiceId(String serviceId, String diogenesName) throws ControlFlowException {
        return context.createDiagCommPrimitiveExecuterByServiceId(serviceId,diogenesName);
    }

    @Override
    public IAsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByService(MCDDiagComPrimitive service) throws ControlFlowException {
        return context.createDiagCommPrimitiveExecuterByService(service);
    }

    @Override
    public void checkAndDoEcuStartCommunication() throws AsamAccessException, ControlFlowException {
        context.checkAndDoEcuStartCommunication();
    }

    @Override
    public boolean establishExtendedSessionIfPossibleAndNecessary(boolean initAsamLink, boolean requireStopStartComm, boolean variantCheckRequired,
            long lDelay) throws AsamAccessException, ControlFlowException {
        // All four arguments go to the context in declared order. Swapping the three booleans
        // would still compile but would change behaviour.
        return context.establishExtendedSessionIfPossibleAndNecessary(initAsamLink,requireStopStartComm,variantCheckRequired,lDelay);
    }

    @Override
    public MCDInterface getPDUCANMcdInterface() throws AsamAccessException, ControlFlowException {
        // Interface and database lookups here go through the context, unlike getMcdProject and
        // getMcdSystem further down.
        return context.getPDUCANMcdInterface();
    }

    @Override
    public MCDDbEcuMems getMcdDbEcuMems() throws AsamAccessException, ControlFlowException {
        return context.getMcdDbEcuMems();
    }

    @Override
    public MCDDbLocation getMcdDbLocation() throws AsamAccessException, ControlFlowException {
        return context.getMcdDbLocation();
    }

    @Override
    public float getBatteryVoltage(String diogenesName) throws AsamAccessException, ControlFlowException {
        return context.getBatteryVoltage(diogenesName);
    }

    @Override
    public String getHwSerialNumber(String diogenesName) throws AsamAccessException, ControlFlowException {
        // Communication is started through this observer, and so through the context, before the
        // serial number is read. This is the only method here that makes two calls.
        startCommunication();
        return context.getHwSerialNumber(diogenesName);
    }

    @Override
    public void doStandardCodingVarCodeDomain(AsamVarcodeDomainModel varcodeDomainToWrite, String diogenesName) throws ControlFlowException, AsamAccessException {
        // Coding writes, both standard and secure, and the domain load go to the context. For
        // secure coding, this class passes the same byte array reference on.
        context.doStandardCodingVarCodeDomain(varcodeDomainToWrite,diogenesName);
    }

    @Override
    public void doSecureCoding(byte[] sgdeSpecifiedCodingData, IMcdJobScnSecureCodingListener secureCodingListener,String diogenesName)
            throws ControlFlowException, AsamAccessException {
        context.doSecureCoding(sgdeSpecifiedCodingData,secureCodingListener,diogenesName);
    }

    @Override
    public AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu(LoadEcuVarCodeDomainsContext varCodeDomainsContext) throws ControlFlowException, AsamAccessException {
        return context.loadVarCodeDomainsFromEcu(varCodeDomainsContext);
    }


    //Delegate methods

    @Override
    public ISubTacticExecutor getSubTacticExecutor() {
        // From here on, each call goes straight to the wrapped access and the context is not
        // consulted.
        return asamAccess.getSubTacticExecutor();
    }

    @Override
    public boolean isCommunicationStarted() throws AsamAccessException, ControlFlowException {
        // Communication state is read from the wrapped access, while starting and stopping go
        // through the context above.
        return asamAccess.isCommunicationStarted();
    }

    @Override
    public Optional<FuSoKoComm.CURRENT_SESSION> getCurrentDiagnosticSession(String diogenesName) throws AsamAccessException, ControlFlowException {
        // The Optional session from the wrapped access is returned unchanged, including when it is
        // empty.
        return asamAccess.getCurrentDiagnosticSession(diogenesName);
    }

    @Override
    public String getCurrentEcuName() throws ControlFlowException {
        return asamAccess.getCurrentEcuName();
    }

    @Override
    public String getServerInfo() {
        // The server information getters declare no checked exceptions, unlike most other methods
        // here.
        return asamAccess.getServerInfo();
    }

    @Override
    public String getServerVendor() {
        return asamAccess.getServerVendor();
    }

    @Override
    public String getServerDocumentType() {
        return asamAccess.getServerDocumentType();
    }

    @Override
    public String getServerBinaryDocumentDataType() {
        return asamAccess.getServerBinaryDocumentDataType();
    }

    @Override
    public FlashDataType getServerFlashDataType() {
        return asamAccess.getServerFlashDataType();
    }

    @Override
    public AsamEcuVariantInfo getActiveEcuAndVariantInfo() throws ControlFlowException {
        return asamAccess.getActiveEcuAndVariantInfo();
    }

    @Override
    public Set<String> getLoadedFlashKeys(String diogenesName) throws ControlFlowException {
        // The flash key set is returned exactly as the wrapped access gives it; this class neither
        // copies nor wraps it.
        return asamAccess.getLoadedFlashKeys(diogenesName);
    }

    @Override
    public String getActiveVariantAsString() throws ControlFlowException {
        return asamAccess.getActiveVariantAsString();
    }

    @Override
    public void unlinkAllFlashFiles() {
        // Unlinking and service removal change state on the wrapped access without going through
        // the context.
        asamAccess.unlinkAllFlashFiles();
    }

    @Override
    public void removeService(MCDDiagComPrimitive primitivService) throws MCDException, AsamAccessException, ControlFlowException {
        asamAccess.removeService(primitivService);
    }

    @Override
    public boolean isEthernetInterfaceConnected() throws ControlFlowException {
        // The Ethernet, CAN and general interface connection checks declare only
        // ControlFlowException.
        return asamAccess.isEthernetInterfaceConnected();
    }

    @Override
    public boolean isCanInterfaceConnected() throws ControlFlowException {
        return asamAccess.isCanInterfaceConnected();
    }

    @Override
    public boolean isInterfaceConnected() throws ControlFlowException {
        return asamAccess.isInterfaceConnected();
    }

    @Override
    public FuSoKoComm.CURRENT_MCDINTERFACE getCurrentMcdInterfaceState() throws ControlFlowException, AsamAccessException {
        return asamAccess.getCurrentMcdInterfaceState();
    }

    @Override
    public ICAsam3dLink getAsam3dLink() throws AsamAccessException, ControlFlowException {
        return asamAccess.getAsam3dLink();
    }

    @Override
    public void appendInterfaceResourcesLogText(MCDInterface mcdInterface, StringBuffer interfaceLogText) throws MCDException {
        // Appends to the caller's StringBuffer inside the wrapped access; only MCDException is
        // declared.
        asamAccess.appendInterfaceResourcesLogText(mcdInterface,interfaceLogText);
    }

    @Override
    public PhysicalFlashwareLinker getPhysicalFlashwareLinker() throws AsamAccessException, ControlFlowException {
        return asamAccess.getPhysicalFlashwareLinker();
    }

    @Override
    public MCDProject getMcdProject() throws AsamAccessException {
        // The project and system getters declare only AsamAccessException, not
        // ControlFlowException.
        return asamAccess.getMcdProject();
    }

    @Override
    public MCDSystem getMcdSystem() throws AsamAccessException {
        return asamAccess.getMcdSystem();
    }

    @Override
    public String getCableType(String diogenesName) throws AsamAccessException, ControlFlowException {
        // Per-name lookups from here on, including service objects, server version and link state,
        // bypass the context even though they take a diogenes name.
        return asamAccess.getCableType(diogenesName);
    }

    @Override
    public ICAsam3dDefaultDiagService getAsam3dDefaultDiagService(String serviceID, String diogenesName) throws AsamAccessException, ControlFlowException {
        return asamAccess.getAsam3dDefaultDiagService(serviceID,diogenesName);
    }

    @Override
    public ICAsam3dHexServiceService getAsam3dHexServiceAsync(String diogenesName) throws AsamAccessException, ControlFlowException {
        return asamAccess.getAsam3dHexServiceAsync(diogenesName);
    }

    @Override
    public String getServerVersion(String diogenesName) throws ControlFlowException, AsamAccessException {
        return asamAccess.getServerVersion(diogenesName);
    }

    @Override
    public String getLocicalLinkState(String diogenesName) throws AsamAccessException, ControlFlowException {
        return asamAccess.getLocicalLinkState(diogenesName);
    }

    @Override
    public void setDebugParameter2FlashJob(MCDFlashJob mcdFlashJob, String debugParameter, String diogenesName) throws AsamAccessException, ControlFlowException {
        // The flash job parameter setters all pass the job, the value and the diogenes name on in
        // the same order and return nothing.
        asamAccess.setDebugParameter2FlashJob(mcdFlashJob,debugParameter,diogenesName);
    }

    @Override
    public void setJobStateParameter2FlashJob(MCDFlashJob mcdFlashJob, String jobStateParameterValue, String diogenesName) throws AsamAccessException,
            ControlFlowException {
        asamAccess.setJobStateParameter2FlashJob(mcdFlashJob,jobStateParameterValue,diogenesName);
    }

    @Override
    public void setSuppressHardResetParameter2FlashJob(MCDFlashJob mcdFlashJob, boolean suppressHardReset, String diogenesName) throws AsamAccessException,
            ControlFlowException {
        asamAccess.setSuppressHardResetParameter2FlashJob(mcdFlashJob,suppressHardReset,diogenesName);
    }

    @Override
    public void setFlashSignaturePath2FlashJob(MCDFlashJob mcdFlashJob, String flashSignaturePath, String diogenesName) throws AsamAccessException,
            ControlFlowException {
        asamAccess.setFlashSignaturePath2FlashJob(mcdFlashJob,flashSignaturePath,diogenesName);
    }

    @Override
    public AsamAccessCustomProtocolParameterContext setProtocolParameterStMin(DiagnosticProtocol protocol, int value, String diogenesName)
            throws AsamAccessException, ControlFlowException {
        // Returns the parameter context built by the wrapped access; this class passes the StMin
        // value on as an int without checking its range.
        return asamAccess.setProtocolParameterStMin(protocol,value,diogenesName);
    }

}
