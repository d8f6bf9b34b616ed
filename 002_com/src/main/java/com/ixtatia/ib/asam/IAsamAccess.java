package com.ixtatia.ib.asam;

import asam.d.MCDFlashJob;

import com.ixtatia.ib.asam.mcd.IMcdJobScnSecureCodingListener;
import com.ixtatia.ib.asam.mcd.McdAccess;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.DiagnosticProtocol;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDefaultDiagService;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dHexServiceService;

/**
 * Adds ECU info, coding, service lookup and flash-job parameter setters to the core and MCD
 * access. Most methods pick their target by ASAM name.
 */
public interface IAsamAccess extends IAsamAccessCore, McdAccess {

    /* =================================
     * ASAM ECU INFO ACCESS
     * ============================== */

    public abstract float getBatteryVoltage(String asamName) throws AsamAccessException, ControlFlowException;

    public abstract String getHwSerialNumber(String asamName) throws AsamAccessException, ControlFlowException;

    public abstract String getCableType(String asamName) throws AsamAccessException, ControlFlowException;

    /* =================================
     * SECURITY ACCESS
     * ============================== */

    abstract void doStandardCodingVarCodeDomain(AsamVarcodeDomainModel domainModel,
            String asamName) throws ControlFlowException, AsamAccessException;

    /**
     * Runs secure coding with the given bytes for the ECU named by asamName, reporting to the
     * listener.
     */
    abstract void doSecureCoding(byte[] secureCoding, IMcdJobScnSecureCodingListener listener, String asamName)
            throws ControlFlowException, AsamAccessException;

    /* =================================
     * ASAM BEHAVIOR - getas3dlink from MCD
     * ============================== */

    abstract AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu(LoadEcuVarCodeDomainsContext loadEcuVarCodeDomainsContext)
            throws ControlFlowException, AsamAccessException;

    abstract ICAsam3dDefaultDiagService getAsam3dDefaultDiagService(String asamName, String serviceId)
            throws AsamAccessException, ControlFlowException;

    /**
     * Returns the hex service for the ECU named by asimName.
     */
    abstract ICAsam3dHexServiceService getAsam3dHexServiceAsync(String asimName) throws AsamAccessException, ControlFlowException;

    abstract String getServerVersion(String asamName) throws ControlFlowException, AsamAccessException;

    /**
     * Takes a logical link name, not an ASAM name.
     */
    abstract String getLocicalLinkState(String logicalLinkName) throws AsamAccessException, ControlFlowException;

    /**
     * Sets the value under the given identifier on an existing flash job. The two setters below
     * follow the same pattern.
     */
    abstract void setDebugParameter2FlashJob(MCDFlashJob flashJob, String identifier, String value)
            throws AsamAccessException, ControlFlowException;
    
    abstract void setJobStateParameter2FlashJob(MCDFlashJob flashJob, String identifier, String value)
            throws AsamAccessException, ControlFlowException;

    /**
     * Here the value is a file name, not a plain parameter value.
     */
    abstract void setFlashSignaturePath2FlashJob(MCDFlashJob flashJob, String identifier, String fileName)
            throws AsamAccessException, ControlFlowException;

    /**
     * Sets the NRC Abort state on the {@link MCDFlashJob}. 
     * @param flashJob the {@link MCDFlashJob}
     * @param suppressHardReset the state of the NRC Abort to be set. <li>false: NRC Abort is used
     *  for errors received in TransferData and RequestTransferExit service, hard reset is triggered</li> 
     * <li>true: NRC Abort is not used, No hard reset triggered</li>
     * @param parameterName the name to be set for the Abort State. 
     *  Example: "Custom_ResetOnFailure" in case of root odx file and "suppressHardReset" in case of custom odx file
     * @throws AsamAccessException
     * @throws ControlFlowException
     */
    abstract void setSuppressHardResetParameter2FlashJob(MCDFlashJob flashJob, boolean suppressHardReset, String parameterName)
            throws AsamAccessException, ControlFlowException;
    
    /**
     * Sets STmin for the given protocol on the named logical link and returns a context for that
     * custom protocol parameter.
     */
    abstract AsamAccessCustomProtocolParameterContext setProtocolParameterStMin(DiagnosticProtocol protocol, int minimumStateTime, String logicalLinkName)
            throws AsamAccessException, ControlFlowException;
}
