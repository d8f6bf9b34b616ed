/*
 * Implements the main module's service client by delegating each call to business-layer services
 * looked up in ServiceRegistry at call time; the class declares no fields. Master-ECU operations
 * first resolve the master ECU with BusinessLayerService.getMasterEcu, which can throw
 * MissingMasterEcuException. They then pass that ECU either to the India business-layer service or
 * to the ECU's own EcuBlService. The task-presenter methods fetch the presenter afresh and either
 * set a description resolved through the global service's text-block mapper or remove it.
 */
package com.ixtatia.ib.main.serviceclient;

import com.ixtatia.ib.common.gui.views.taskpresenter.ITaskPresenter;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.TaskResultManagingServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Concrete Service Client for access to methods of the module Main.
 */
public class MainServiceClient extends TaskResultManagingServiceClient<MainTask> 
							   implements IMainServiceClient {

	
	public MainServiceClient() {
		super();
	}

	@Override
	public IMainEcuServiceClient getMainEcuServiceClientFor(final IEcuBl ecuBl) {
		// Creates a new per-ECU client on every call. No instance is cached or shared between
		// callers.
		return new MainEcuServiceClient(ecuBl);
	}


	@Override
	public IIbIndiaAuthoringDataAccess getAuthoringAccessOfMasterEcu() throws MissingMasterEcuException {
		// If getMasterEcu throws, the India service is never reached and the exception propagates
		// unchanged.
		final IEcuBl masterEcu = getMasterEcu();	
		return getIndiaBlService().getAuthoringAccess(masterEcu);
	}

    @Override
    public ITaskPresenter getTaskPresenter() {
        return getBlService().getTaskPresenter();
    }

    @Override
    public void setDescription_GETTING_USER_RIGHTS() {
        ITaskPresenter ibTaskPresenter = getTaskPresenter();
        // The presenter comes from BusinessLayerService, while the mapper comes from
        // GlobalBusinessLayerService. The text is resolved from its id at the moment of the call.
        ITextBlockMapper textBlockMapper = getGlobalBlService().getTextBlockMapper();
        ibTaskPresenter.setDescription(textBlockMapper.getText(TBIDs.GETTING_USER_RIGHTS));
    }
    
    @Override
    public void removeDescription() {
        ITaskPresenter ibTaskPresenter = getTaskPresenter();
        // Fetches the presenter again instead of keeping the one used when the description was
        // set.
        ibTaskPresenter.removeDescription();
    }
    @Override
	public ControlTreeResult callControlTreeForMasterEcu(final ITreeIdent ident) throws ControlFlowException, MissingMasterEcuException {
		// Same two-step pattern as the other master-ECU methods: resolve the master ECU, then
		// delegate with it.
		final IEcuBl masterEcu = getMasterEcu(); 
		return getIndiaBlService().callControlTree(masterEcu, ident);
	}

    @Override
    public String getDiogenesNameOfMasterEcu() throws MissingMasterEcuException {
        IEcuBl masterEcu = getMasterEcu();
        // The name is read from BusinessLayerService, not from the India service.
        return getBlService().getDiogenesName(masterEcu);
    }
    
    @Override
	public List<IEcuBl> getAllIbScopeEcusBlIncludingDisabled() {
		// Returns whatever list the business layer returns, with no filtering or copying here.
		return getBlService().getAllIbScopeEcusBlIncludingDisabled();
	}


	@Override
	public List<IEcuBl> getAllEnabledIbScopeEcusBlExcludedDisabled() {
		return getBlService().getAllEnabledIbScopeEcusBlExcludedDisabled();
	}

	@Override
	public EcuContextResult readMasterEcuContext(EcuContextStatus ecuContextStatus) throws MissingMasterEcuException, ControlFlowException, EcuContextException, EcuBlServiceException {
		final IEcuBl masterEcu = getMasterEcu();
		// The status argument is passed through unchanged. Context and service failures propagate
		// as their declared exceptions.
		return getIndiaBlService().readEcuContext(masterEcu, ecuContextStatus);
	}
    
	@Override
	public void setEcuContextPreExchange(EcuContext ecuContext) throws MissingMasterEcuException {
		final IEcuBl masterEcu = getMasterEcu();
		// Unlike the other master-ECU methods, this call goes through the ECU's own EcuBlService
		// and writes the context into its common data.
		getEcuBlService(masterEcu).getEcuDataCommon().setEcuContextPreExchange(ecuContext);
	}

	@Override
	public void stopGlobalStatePanelNewsTimerTask() {
		// Delegates the stop to the global state panel controller held by the business layer.
		getBlService().getGlobalStatePanelController().stopNewsTimerTask();
	}
	
	private IEcuBl getMasterEcu() throws MissingMasterEcuException {
		return getBlService().getMasterEcu();
	}
	    
	private IndiaBusinessLayerService getIndiaBlService() {
		return getBlService().getIndiaBlService();
	}


    /**
     * Static because it uses no instance state. It looks up a different service type from
     * getBlService.
     */
    private static GlobalBusinessLayerService getGlobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }
	
    /**
     * Public, unlike the other lookup helpers, so callers can reach a given ECU's business-layer
     * service directly.
     */
    public EcuBlService getEcuBlService(final IEcuBl ecuBl) {
		return getBlService().getEcuBlService(ecuBl);
	}
    
	/**
	 * Every delegating method above goes through this lookup, so each call asks the registry
	 * again.
	 */
	private BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}
}
