package com.ixtatia.ib.common.services;

import asam.d.MCDDbEcuMems;
import asam.d.MCDDbLocation;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamExecuterParameterModel;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.mcd.IMcdErrorTranslator;
import com.ixtatia.ib.asam.mcd.IMcdJobScnSecureCodingListener;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.manager.EcuCommunicationManger;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

import org.apache.commons.lang.mutable.MutableInt;

/**
 * This class handles interactions with an ECU and tries to ensure that there is an
 * ECU communication established before accessing the ECU.<br>
 * Communication handling is delegated to the {@link EcuCommunicationManger};
 * ECU accesses are delegated to the {@link IAsamAccess}. <br>
 * Diagnostic service executers created by this class are wrapped, so that the
 * communication is ensured before each execution.
 */
class EcuCommunicationObserverContext {

    /**
     * The manager receives this access object and the ECU together on every call, so all
     * communication handling acts on the same pair.
     */
    private final IAsamAccess asamAccess;

    private final IEcuBl ecu;

    EcuCommunicationObserverContext(IEcuBl ecu, IAsamAccess asamAccess) {
        this.asamAccess = asamAccess;
        this.ecu = ecu;
    }

    /**
     * Initialize ASAM/MCD ECU logical link via the {@link EcuCommunicationManger}.
     *
     * @param lDelay -
     *            delay in milliseconds before performing this action
     * @param requireStopStartComm true, if communication has to be stopped and started again
     *
     * @throws AsamAccessException
     * @throws ControlFlowException
     */
    void initAsamLink(long lDelay, boolean requireStopStartComm) throws AsamAccessException, ControlFlowException {
        // The manager does the work; this context only supplies its ECU and access object. lDelay
        // is in milliseconds and is passed through unchanged.
        getEcuCommunicationManager().initAsamLink(ecu, asamAccess, lDelay, requireStopStartComm);
    }

    /**
     * Starts communication.
     *
     * @throws AsamAccessException
     * @throws ControlFlowException
     */
    void startCommunication() throws AsamAccessException, ControlFlowException {
        getEcuCommunicationManager().startCommunication(ecu,asamAccess);
    }

    /**
     * Checks, if ECU communication is established, else it is started by the
     * {@link EcuCommunicationManger}.
     *
     * @throws AsamAccessException
     * @throws ControlFlowException
     */
    void checkAndDoEcuStartCommunication() throws AsamAccessException, ControlFlowException {
        getEcuCommunicationManager().checkAndDoEcuStartCommunication(ecu, asamAccess);
    }
    
    /**
     * Stop ECU communication
     *
     * @throws AsamAccessException
     * @throws ControlFlowException
     */
    void stopCommunication() throws AsamAccessException, ControlFlowException {
        getEcuCommunicationManager().stopCommunication(ecu,asamAccess);
    }

   /**
    * Ensures an extended session with the ECU, if possible.
    * @param lDelay
    * @return
    * @throws AsamAccessException
    * @throws ControlFlowException
    */
   boolean ensureExtendedSessionIfPossible(long lDelay) throws AsamAccessException, ControlFlowException {
       return getEcuCommunicationManager().ensureExtendedSessionIfPossible(ecu, asamAccess, lDelay);
    }
   
   /**
    * Establishes an extended session with the ECU, if possible and necessary.
    *
    * @param initAsamLink true - if the ASAM link has to be established
    * @param requireStopStartComm true - if communication has to be stopped and started again
    * @param variantCheckRequired true - if a variant check is required
    * @param lDelay delay in milliseconds
    *
    * @return the result of the {@link EcuCommunicationManger}
    *
    * @throws ControlFlowException
    * @throws AsamAccessException
    */
   boolean establishExtendedSessionIfPossibleAndNecessary(boolean initAsamLink, boolean requireStopStartComm, boolean variantCheckRequired, long lDelay)
         throws AsamAccessException, ControlFlowException {
      return getEcuCommunicationManager().establishExtendedSessionIfPossibleAndNecessary(ecu, asamAccess, initAsamLink, requireStopStartComm, variantCheckRequired, lDelay);
   }
    
    /**
     * Returns the MCD logical link of the ECU
     * @return
     * @throws AsamAccessException
     * @throws ControlFlowException
     */
    MCDLogicalLink getMCDLogicalLink() throws AsamAccessException, ControlFlowException {
        // Communication is ensured before the access object is used. Only a ControlFlowException
        // can escape this step, and it is thrown before asamAccess is touched.
        tryEnsureCommunicationAsPreparation();
        return asamAccess.getMCDLogicalLink();
    }

    /**
     * Returns the PDU Version
     * @param diogenesName
     * @return
     * @throws AsamAccessException
     * @throws ControlFlowException
     */
    String getPduVersion(String diogenesName) throws AsamAccessException, ControlFlowException {
        tryEnsureCommunicationAsPreparation();
        return asamAccess.getPduVersion(diogenesName);
    }

    /**
     * Check, that the variant (which is currently set) is valid
     *
     * @throws AsamAccessException
     * @throws ControlFlowException
     */
    void checkCurrentVariantValid() throws AsamAccessException, ControlFlowException {
        tryEnsureCommunicationAsPreparation();
        asamAccess.checkCurrentVariantValid();
    }

    /**
     * Check, that the paramater value of this function is a valid Variant
     *
     * @param variantToCheck
     * @throws AsamAccessException
     * @throws ControlFlowException
     */
    void checkVariantValid(String variantToCheck) throws AsamAccessException, ControlFlowException {
        tryEnsureCommunicationAsPreparation();
        asamAccess.checkVariantValid(variantToCheck);
    }

    /**
     * Starts the variant identification.
     * @return MCDResult - result of identification
     * @throws AsamAccessException
     * @throws ControlFlowException
     * @throws MCDException
     */
    MCDResult executeVariantIdentificationAndSelection() throws AsamAccessException, ControlFlowException, MCDException {
        tryEnsureCommunicationAsPreparation();
        return asamAccess.executeVariantIdentificationAndSelection();
    }
    
    /**
     * Check if Softing
     * @return true - if softing
     * @throws ControlFlowException
     */
    boolean isSofting() throws ControlFlowException, AsamAccessException {
        tryEnsureCommunicationAsPreparation();
        return asamAccess.isSofting();
    }

    /**
     * Provides the PDU CAN {@link MCDInterface}.
     *
     * @return a {@link MCDInterface} object
     *
     * @throws AsamAccessException
     *             thrown in case of any access
     *             exception
     * @throws ControlFlowException
     */
    MCDInterface getPDUCANMcdInterface() throws AsamAccessException, ControlFlowException {
        tryEnsureCommunicationAsPreparation();
        return asamAccess.getPDUCANMcdInterface();
    }

    /**
     *
     * Provides the {@link MCDDbLocation} object associated with this ECU.
     *
     * @return Db Location of ECU
     *
     * @throws AsamAccessException
     *             thrown in case of any access
     *             exception
     * @throws ControlFlowException
     */
    MCDDbLocation getMcdDbLocation() throws AsamAccessException, ControlFlowException {
        tryEnsureCommunicationAsPreparation();
        return asamAccess.getMcdDbLocation();
    }

    /**
     * Provides the {@link MCDDbEcuMems} object associated with this ECU.
     *
     * @return All memories of this ECU
     *
     * @throws AsamAccessException
     *             thrown in case of any access
     *             exception
     * @throws ControlFlowException
     */
    MCDDbEcuMems getMcdDbEcuMems() throws AsamAccessException, ControlFlowException {
        tryEnsureCommunicationAsPreparation();
        return asamAccess.getMcdDbEcuMems();
    }

    /**
     * Returns the measured battery voltage
     *
     * @param diogenesName
     * @return
     * @throws AsamAccessException
     * @throws ControlFlowException
     */
    float getBatteryVoltage(String diogenesName) throws AsamAccessException, ControlFlowException {
        tryEnsureCommunicationAsPreparation();
        return asamAccess.getBatteryVoltage(diogenesName);
    }

    /**
     * Reads the HW serial number
     *
     * @return ECU HW serial number
     * @param diogenesName
     *
     * @throws AsamAccessException
     * @throws ControlFlowException
     */
    String getHwSerialNumber(String diogenesName) throws AsamAccessException, ControlFlowException {
        tryEnsureCommunicationAsPreparation(); 
    	return asamAccess.getHwSerialNumber(diogenesName);
    }

    /**
     * Does Standard Coding of ECU coding values
     *
     * @param varcodeDomainToWrite - the variant coding domain to write
     * @param diogenesName
     *
     * @throws ControlFlowException
     * @throws AsamAccessException
     */
    void doStandardCodingVarCodeDomain(AsamVarcodeDomainModel varcodeDomainToWrite, String diogenesName) 
    		throws ControlFlowException, AsamAccessException {
    	tryEnsureCommunicationAsPreparation();
    	asamAccess.doStandardCodingVarCodeDomain(varcodeDomainToWrite, diogenesName);
    }

    /**
     * Does secure coding
     *
     * @param sgdeSpecifiedCodingData
     * @param secureCodingListener
     * @param diogenesName
     *
     * @throws ControlFlowException
     * @throws AsamAccessException
     */
    void doSecureCoding(
          byte[] sgdeSpecifiedCodingData, IMcdJobScnSecureCodingListener secureCodingListener, String diogenesName)
                 throws ControlFlowException, AsamAccessException {
	   tryEnsureCommunicationAsPreparation();
       asamAccess.doSecureCoding(sgdeSpecifiedCodingData, secureCodingListener, diogenesName);
    }

    /**
     * Reads variant coding domains directly from ecu (online) 
     *
     * @param varCodeDomainsContext - {@link LoadEcuVarCodeDomainsContext}
     * @return the {@link AsamVarcodeDomainsModel}
     *
     * @throws ControlFlowException
     * @throws AsamAccessException
     */
    AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu(LoadEcuVarCodeDomainsContext varCodeDomainsContext)
             throws ControlFlowException, AsamAccessException {
    	tryEnsureCommunicationAsPreparation();
    	return asamAccess.loadVarCodeDomainsFromEcu(varCodeDomainsContext);
    }

    /**
     * Creates a "diagnostic communication primitive"/ "diagnostic service"
     *
     * @param serviceId
     * @return
     *
     * @throws ControlFlowException
     */
    IAsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByServiceId(String serviceId)
          throws ControlFlowException {
       tryEnsureCommunicationAsPreparation(); 
       // Communication is ensured before creation, and the wrapper ensures it again before every
       // execution, because an executer can be kept and run later.
       IAsamAccessDiagCommPrimitiveExecuter executer = asamAccess.createDiagCommPrimitiveExecuterByServiceId(serviceId);
       return createWrappedAsamAccessDiagCommPrimitiveExecuter(executer);
    }
    
    /**
     * Creates a "diagnostic communication primitive"/ "diagnostic service"
     * based on identifier and the Diogenes name
     *
     * @param serviceId
     * @param diogenesName
     * @return
     *
     * @throws ControlFlowException
     */
   IAsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByServiceId(String serviceId, String diogenesName)
         throws ControlFlowException {
      tryEnsureCommunicationAsPreparation();
      // Same as the single-argument overload, with the Diogenes name passed through to the access
      // object.
      IAsamAccessDiagCommPrimitiveExecuter executer = asamAccess.createDiagCommPrimitiveExecuterByServiceId(serviceId, diogenesName);
      return createWrappedAsamAccessDiagCommPrimitiveExecuter(executer);
}

   /**
     * Creates a {@link IAsamAccessDiagCommPrimitiveExecuter}
     *
     * @param service
     * @return
     *
     * @throws ControlFlowException
     */
    IAsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByService(MCDDiagComPrimitive service)
          throws ControlFlowException {
       tryEnsureCommunicationAsPreparation(); 
       // The created executer is never handed out unwrapped, so callers cannot run it past the
       // communication check.
       IAsamAccessDiagCommPrimitiveExecuter executer = asamAccess.createDiagCommPrimitiveExecuterByService(service);
       return createWrappedAsamAccessDiagCommPrimitiveExecuter(executer);
    }

    /**
     * Returns the IAsamAccess of this ECU observer context.
     *
     * @return a {@link IAsamAccess} object
     */
    IAsamAccess getAsamAccess() {
        // This returns the raw access object. Calls made on it directly skip the communication
        // check done by this class.
        return asamAccess;
    }

    /**
     * Gets the {@link EcuCommunicationManger} to handle establish, start and finish ECU communication.
     * @return
     */
    private EcuCommunicationManger getEcuCommunicationManager() { 
        // The manager is looked up through the service registry on every call rather than held in
        // a field, so whatever the registry returns at call time is used.
        return getBlService().getIbManager().getEcuCommunicationManager();
    } 

    /**
     * Gets the BusinessLayerService from the service registry.
     *
     * @return an {@link BusinessLayerService} object
     */
    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

    /**
     * Inner (non-static) class, so its check uses the enclosing context's ECU and access object.
     * Only the executeSync overloads check communication. Parameter setup, close and
     * getDiagCommPrimitive delegate directly.
     */
    private final class AsamAccessDiagCommPrimitiveExecuter implements IAsamAccessDiagCommPrimitiveExecuter {
        private final IAsamAccessDiagCommPrimitiveExecuter executer;

        private AsamAccessDiagCommPrimitiveExecuter(IAsamAccessDiagCommPrimitiveExecuter executer) {
            this.executer = executer;
        }

        @Override
        public MCDResult executeSync(MutableInt countTries) throws AsamAccessException, ControlFlowException {
            // The check runs on every execution, not only at creation, so a link lost between
            // creation and run gives the manager a chance to act before the service is sent.
            tryEnsureCommunicationAsPreparation();
            return executer.executeSync(countTries);
        }

        @Override
        public MCDResult executeSync(MutableInt countTries, IMcdErrorTranslator mcdErrorTranslator)
                throws AsamAccessException, ControlFlowException {
            tryEnsureCommunicationAsPreparation(); 
            return executer.executeSync(countTries, mcdErrorTranslator);
        }

        @Override
        public MCDResult executeSync() throws AsamAccessException, ControlFlowException {
            tryEnsureCommunicationAsPreparation();
            return executer.executeSync();
        }

        @Override
        public MCDResult executeSync(int maxTries) throws AsamAccessException, ControlFlowException {
            tryEnsureCommunicationAsPreparation(); 
            return executer.executeSync(maxTries);
        }

        @Override
        public MCDResult executeSync(int maxTries, int pauseBetweeenTries) throws AsamAccessException, ControlFlowException {
            tryEnsureCommunicationAsPreparation(); 
            return executer.executeSync(maxTries,pauseBetweeenTries);
        }

        @Override
        public MCDResult executeSync(AsamExecuterParameterModel parameterModel) throws AsamAccessException, ControlFlowException {
            tryEnsureCommunicationAsPreparation();
            return executer.executeSync(parameterModel);
        }

        @Override
        public void close() throws ControlFlowException {
            executer.close();
        }

        @Override
        public void addRequestParameter(String parameterId, byte[] ecuCertificate) throws AsamAccessException, ControlFlowException {
            executer.addRequestParameter(parameterId, ecuCertificate);
        }

        @Override
        public void addRequestParameter(String parameterId, String data) throws AsamAccessException, ControlFlowException {
            executer.addRequestParameter(parameterId, data);
        }

        @Override
        public MCDDiagComPrimitive getDiagCommPrimitive() throws AsamAccessException, ControlFlowException {
            return executer.getDiagCommPrimitive();
        }

        @Override
        public void addRequestParametersForByteArray(String parameterId, List<byte[]> data)
              throws AsamAccessException, ControlFlowException {
            executer.addRequestParametersForByteArray(parameterId, data);
           }
        }

    /**
     * @return A DiagCommPrimitiveExecuter that ensures the communication before executing a
     * service job.
     */
    private IAsamAccessDiagCommPrimitiveExecuter createWrappedAsamAccessDiagCommPrimitiveExecuter(
          IAsamAccessDiagCommPrimitiveExecuter executer) {
       // A new wrapper is created per call. This class keeps no reference to the wrapped executer.
       return new AsamAccessDiagCommPrimitiveExecuter(executer);
    }
    
    private void tryEnsureCommunicationAsPreparation() throws ControlFlowException {
        // Single place where the accessors and executions prepare communication before using
        // asamAccess.
        this.getEcuCommunicationManager().tryEnsureCommunication(ecu, asamAccess);
    }
}
