package com.ixtatia.ib.common.services;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.RetriableAsamTask;
import com.ixtatia.ib.asam.common.services.AsamStartComm;
import com.ixtatia.ib.asam.common.services.AsamStopComm;
import com.ixtatia.ib.asam.common.services.context.AsamStartCommContext;
import com.ixtatia.ib.asam.common.services.context.AsamStartCommContextBuilder;
import com.ixtatia.ib.asam.common.services.context.AsamStopCommContext;
import com.ixtatia.ib.asam.common.services.context.AsamStopCommContextBuilder;
import com.ixtatia.ib.asam.mcd.IMcdJobScnSecureCodingListener;
import com.ixtatia.ib.asam.modules.stopstart.AsamStopStartBuilder;
import com.ixtatia.ib.asam.modules.stopstart.AsamStopStartModule;
import com.ixtatia.ib.asam.modules.stopstart.IAsamStopStartContext;
import com.ixtatia.ib.asam.modules.stopstart.IAsamStopStartModule;
import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.PubCommErrorCheckException;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IbEcuAsam3dLinkIndiaAccessContext;
import com.ixtatia.ib.india.car.IbEcuAsam3dLinkIndiaAccess;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.util.List;

/**
 * <p>
 * This service provides business layer access to {@code IAsamAccess} for the
 * frontend.</p>
 * <p>
 * The access returned for an ECU is wrapped by a communication observer, so
 * everyone that interacts with {@link IAsamAccess} through this service is
 * under the control of the observer.</p>
 */
public class AsamBusinessLayerService {

    private final AsamBusinessLayerServiceContext context;

    public AsamBusinessLayerService(AsamBusinessLayerServiceContext context) {
        this.context = context;
    }

    /**
     * Performs a stop start communication and handles communication errors
     * @param ecu Ecu for which we execute the stop start communication
     * @param delay Optional pause after stop communication before starting again
     * @param withMMI Use MMI or not
     * @throws ControlFlowException If go back is pressed
     * @throws EcuBlServiceException If there are errors in the backend not handled by pub comm error check
     * @throws PubCommErrorCheckException If pub comm error check cannot be completed
     */
    public void stopStartCommWithDelayAndPubCommErrorCheck(IEcuBl ecu, long delay, boolean withMMI) throws ControlFlowException, EcuBlServiceException, PubCommErrorCheckException {
        // The error check executor is fetched first, so a ControlFlowException from it ends the
        // call before any link lookup.
        final IPubCommErrorCheckExecutorSync pubCommErrorChecck = getPubCommErrorcheck(ecu);
        // This resolves the ECU link now, so a failed lookup surfaces as EcuBlServiceException
        // before the error check runs any task.
        final RetriableAsamTask<Void> stopStartCommTask = createStopStartCommTask(ecu, delay);
        // withMMI true selects MMI mode and false selects NO_MMI.
        final PubCommErrorCheckMode mode = (withMMI) ? PubCommErrorCheckMode.MMI : PubCommErrorCheckMode.NO_MMI;
        pubCommErrorChecck.executeSync(mode, stopStartCommTask);
    }

    /**
     * @param ecu Ecu to perform stop comm
     * @throws ControlFlowException If goback/cancel is pressed
     * @throws PubCommErrorCheckException If pub comm error check cannot be completed
     */
    public void stopCommWithPubCommErrorCheck(IEcuBl ecu) throws ControlFlowException, PubCommErrorCheckException, AsamAccessException {
        final IPubCommErrorCheckExecutorSync pubCommErrorChecck = getPubCommErrorcheck(ecu);
        // Unlike the stop start variant, an AsamAccessException while resolving the link is not
        // wrapped here and reaches the caller unchanged.
        final RetriableAsamTask<Void> stopCommTask = createStopCommTask(ecu);
        // This variant always runs in MMI mode, whereas the stop start variant lets the caller
        // choose.
        pubCommErrorChecck.executeSync(PubCommErrorCheckMode.MMI, stopCommTask);
    }

    /**
     * @param ecu Ecu to perform stop comm
     * @throws ControlFlowException If goback/cancel is pressed 
     * @throws AsamAccessException If an exception occurs during stop comm request      
     */
    public void stopComm(IEcuBl ecu) throws AsamAccessException, ControlFlowException {
        // There is no error check here: each call builds a new AsamStopComm with a default
        // context, and failures go straight to the caller.
        getAsamStopComm(ecu).stopCommunication();
    }
    /**
     * @param ecu Ecu to perform start comm
     * @throws ControlFlowException If goback/cancel is pressed 
     * @throws AsamAccessException If an exception occurs during start comm request      
     */
    public void startComm(IEcuBl ecu) throws AsamAccessException, ControlFlowException {
        // Each call builds a new AsamStartComm with a default context, and failures are not
        // handled by the error check.
        getAsamStartComm(ecu).startCommunication();
    }

    /**
     * The link comes through the observer-wrapped access, and the sub tactic executor is the
     * shared one from the business layer.
     */
    private AsamStartComm getAsamStartComm(IEcuBl ecu) throws AsamAccessException, ControlFlowException {
        final ISubTacticExecutor subTacticExecuter = getSubTacticExecuter();
        final ICAsam3dLink asam3dLink = getICAsam3dLink(ecu);
        final AsamStartCommContext ascContext = new AsamStartCommContextBuilder().build();
        final AsamStartComm startComm = new AsamStartComm(asam3dLink, subTacticExecuter, ascContext);
        return startComm;
    }
    
    private AsamStopComm getAsamStopComm(IEcuBl ecu) throws AsamAccessException, ControlFlowException {
        final ISubTacticExecutor subTacticExecuter = getSubTacticExecuter();
        final ICAsam3dLink asam3dLink = getICAsam3dLink(ecu);
        
        final AsamStopCommContext ascContext = new AsamStopCommContextBuilder().build();
        final AsamStopComm stopComm = new AsamStopComm(asam3dLink, subTacticExecuter, ascContext);
        return stopComm;
    }
    
    /**
     * Link lookups go through the observer-wrapped access, so they are seen by the communication
     * observer too.
     */
    private ICAsam3dLink getICAsam3dLink(IEcuBl ecu) throws AsamAccessException, ControlFlowException {
        return context.getAsam3dLink(ecu);
    }

    private ISubTacticExecutor getSubTacticExecuter() {
        return context.getSubTacticExecutor();
    }

    private IPubCommErrorCheckExecutorSync getPubCommErrorcheck(IEcuBl ecu) throws ControlFlowException {
        return context.getPubCommErrorCheckExecutorSync(ecu);
    }

    /**
     * The builder is created once, outside the task, so link lookup failures are wrapped in
     * EcuBlServiceException before the task exists.
     */
    private RetriableAsamTask<Void> createStopStartCommTask(final IEcuBl ecu, final long delay) throws ControlFlowException, EcuBlServiceException {
        AsamStopStartBuilder builder;
        try {
            builder = new AsamStopStartBuilder(getICAsam3dLink(ecu), getSubTacticExecuter());
        } catch (AsamAccessException e) {
            throw new EcuBlServiceException(e.getMessage(), e);
        }
        // The task returns null because its result type is Void.
        return new RetriableAsamTask<Void>() {
            @Override
            public Void call() throws AsamAccessException, ControlFlowException {
                // Every call of the task builds a new context and module from the same builder, so
                // each run uses the given delay.
                final IAsamStopStartContext startStopContext = builder.createAsamStopStartModule(delay);
                final IAsamStopStartModule module = new AsamStopStartModule(startStopContext);
                module.stopStartCommunication();
                return null;
            }
        };
    }

    /**
     * The AsamStopComm is created once and reused by every call of the returned task.
     */
    private RetriableAsamTask<Void> createStopCommTask(IEcuBl ecu) throws AsamAccessException, ControlFlowException {
        final AsamStopComm stopComm = getAsamStopComm(ecu);
        return new RetriableAsamTask<Void>() {
            @Override
            public Void call() throws AsamAccessException, ControlFlowException {
                stopComm.stopCommunication();
                return null;
            }
        };
    }  

    /**
     * Retrieves an instance of AsamAccess
     *
     * @param ecuBl ECU for which AsamAccess shall be retrieved
     * @throws EcuBlServiceException if an AsamAccessException occured and it is
     * wrapped in an EcuBlServiceException
     */
    public IAsamAccess getAsamAccess(IEcuBl ecuBl) throws EcuBlServiceException {
        // AsamAccessException is wrapped here, so callers that need the original exception use
        // getInternalAsamAccess.
        try {
            return getInternalAsamAccess(ecuBl);
        } catch (AsamAccessException e) {
            throw new EcuBlServiceException(e.getMessage(), e);
        }
    }

    /**
     * Retrieves an instance of AsamAccess, an AsamAccessException is passed
     * unwrapped to the calling methods
     *
     * @param ecuBl ECU for which AsamAccess shall be retrieved
     * @return the instantiated IAsamAccess
     * @throws AsamAccessException if the access cannot be retrieved
     */
    public IAsamAccess getInternalAsamAccess(IEcuBl ecuBl) throws AsamAccessException {
        // Each call returns a new observer wrapper around the access registered for this ECU.
        return context.getAsamAccess(ecuBl);
    }
    
    /**
     * Creates an asam3d link for the given ECU and registers it with the asam
     * access service
     *
     * @param ecuToCreate ECU for which the link is created
     */
    public void createAsamLinkFor(IEcuBl ecuToCreate) {
        // The new link access is registered with the AsamAccessService taken from the service
        // registry.
        final IbEcuAsam3dLinkIndiaAccessContext asam3dLinkContext = new IbEcuAsam3dLinkIndiaAccessContext(ecuToCreate);
        final IbEcuAsam3dLinkIndiaAccess asam3dLinkAccess = new IbEcuAsam3dLinkIndiaAccess(asam3dLinkContext);
        context.add(ecuToCreate, asam3dLinkAccess);
    }

    /**
     * Loads the varcode domains from ecu by diagnosis services.
     *
     * @return the varcode domains read from the ecu
     * @throws com.teradyne.ds.gradex.exception.ControlFlowException if the
     * backend job was cancelled (by pressing the "Cancel" button in the
     * progress bar window)
     * @throws EcuBlServiceException if an AsamAccessException occured and it is
     * wrapped in an EcuBlServiceException
     */
    public AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu(IEcuBl ecuBl, LoadEcuVarCodeDomainsContext varCodeDomainsContext) throws ControlFlowException, EcuBlServiceException, AsamAccessException {
        try {
            // The view is removed in the finally block even when creating, pushing or loading
            // throws or is cancelled.
            varCodeDomainsContext.createLoadEcuVarCodeDomainsProgressBarContext();
            varCodeDomainsContext.pushLoadEcuVarCodeDomainsProgressBarView();
            return getAsamAccess(ecuBl).loadVarCodeDomainsFromEcu(varCodeDomainsContext);
        } finally {
            varCodeDomainsContext.removeLoadEcuVarCodeDomainsProgressBarView();
        }
    }

    /**
     * Calls doStandardCoding on the JobInterface of the ECU
     *
     * @param ecuBl ECU to be coded
     * @param vcdModel the model to be coded
     * @throws com.teradyne.ds.gradex.exception.ControlFlowException if the
     * coding was cancelled (by pressing the "Cancel" button in the progress bar
     * window)
     * @throws AsamAccessException if a coding/service job request throws an
     * Exception
     * @throws EcuBlServiceException if an AsamAccessException occured and it is
     * wrapped in an EcuBlServiceException
     */
    public void doStandardCodingVarCodeDomain(IEcuBl ecuBl, AsamVarcodeDomainModel vcdModel) throws ControlFlowException, AsamAccessException, EcuBlServiceException {
        // The diogenes name is looked up for each call and passed along with the model.
        getAsamAccess(ecuBl).doStandardCodingVarCodeDomain(vcdModel, context.getDiogenesName(ecuBl));
    }

    /**
     * Do a secure coding
     *
     * @param ecuBl ECU to be coded
     * @param sgdeSpecifiedCodingData coding data to be coded
     * @param secureCodingListener the listener to be used for the secure
     * coding
     * @throws ControlFlowException if a job is cancelled or other job requests
     * suspend other jobs
     * @throws AsamAccessException if a coding/service job request throws an
     * Exception
     * @throws EcuBlServiceException if an AsamAccessException occured and it is
     * wrapped in an EcuBlServiceException
     */
    public void doSecureCoding(IEcuBl ecuBl, byte[] sgdeSpecifiedCodingData, IMcdJobScnSecureCodingListener secureCodingListener) throws ControlFlowException, AsamAccessException, EcuBlServiceException {
        // The coding data array is passed through as given, together with the diogenes name looked
        // up for this ECU.
        getAsamAccess(ecuBl).doSecureCoding(sgdeSpecifiedCodingData, secureCodingListener, context.getDiogenesName(ecuBl));
    }

     /**
     * Loads the audiences from the given ECU using the given service
     *
     * @param serviceId id of the service
     * @return the audiences read from the ECU
     * @throws ControlFlowException
     * @throws EcuBlServiceException
     */
    public List<String> getAudiencesForEcuService(IEcuBl ecu, String serviceId) throws ControlFlowException, EcuBlServiceException {
        try {
            // The ECU variant is read before the access is fetched, so a ControlFlowException here
            // stops the call before any access is created.
            final String ecuVariantFromProvider = context.getEcuVariantFromProvider(ecu);
            ServiceAudienceCreatorContext serviceAudienceCreatorContext = new ServiceAudienceCreatorContext(getAsamAccess(ecu), serviceId, ecuVariantFromProvider);
            ServiceAudienceCreator serviceAudienceCreator = new ServiceAudienceCreator(serviceAudienceCreatorContext);
            return serviceAudienceCreator.create();
        } catch (AsamAccessException ex) {
            throw new EcuBlServiceException(ex.getMessage(),ex);
        }
    }

}
