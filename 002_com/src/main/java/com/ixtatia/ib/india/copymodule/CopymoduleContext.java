package com.ixtatia.ib.india.copymodule;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.views.progress.extended.IProgressExtendedPresenter;
import com.ixtatia.ib.common.gui.views.progress.search.IProgressSearchPresenter;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.abort.IIbAbortSupporter;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescBuilder;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyInformationJsonWriter;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyInformationModel;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DiskspaceCalculator;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.MediaSourceLogger;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SessionData;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.XusUseCase;
import com.ixtatia.ib.updatecalculation.vp.xus.reachability.Reachability;
import com.ixtatia.ib.updatecalculation.vp.xus.reachability.XusRdsReachabilityCheckerService;
import com.ixtatia.ib.updatecalculation.vp.xus.service.CatalogueInfo;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;

/**
 * The {@link CopymoduleTactic} needs certain dependencies from vp which parameters can be pushed 
 * to the {@link Copymodule}. This is done by this context class. 
 * Must be already initialized on construction.
 *
 */
public class CopymoduleContext {
	
	
	private final File fbv;
	private final long keepTimestamp;
	private final SessionData sessionData;
	private final IProgressExtendedPresenter progressCopyPresenter;
	private final IProgressSearchPresenter progressSearchPresenter;
	private final IIbAbortSupporter ibAbortSupporter;
	
	private final FlashWareDescBuilder fwdb;
	private final CopyInformationModel copyInformationModel;
	
	private final DiskspaceCalculator diskspaceCalculator;
	
	private final String ddt;
	
	private final XusUseCase xusUseCase; 
	

	
	/**
	 * Every reference is stored exactly as passed, with no null checks. The only object created
	 * here is the CopyInformationModel, so each context gets its own model around the supplied
	 * writer.
	 */
	public CopymoduleContext( File fbv,
							  DiskspaceCalculator diskspaceCalculator,
							  final long keepTimestamp,
			  				  SessionData sessionData,
							  IProgressExtendedPresenter progressCopyPresenter,
							  IProgressSearchPresenter progressSearchPresenter,
							  IIbAbortSupporter ibAbortSupporter,
							  String ddt,
							  CopyInformationJsonWriter copyInformationJsonWriter,
							  FlashWareDescBuilder fwdb,							  
							  XusUseCase xusUseCase	 
			) {
		
		super();
		
		this.fbv = fbv;
		this.diskspaceCalculator = diskspaceCalculator;
		this.keepTimestamp = keepTimestamp;
		this.sessionData = sessionData;
		this.progressCopyPresenter = progressCopyPresenter;
		this.progressSearchPresenter = progressSearchPresenter;
		this.ibAbortSupporter = ibAbortSupporter;
		this.ddt = ddt;
		this.fwdb = fwdb;	
		// A new model for every context, even when several contexts are built on the same writer.
		copyInformationModel= new CopyInformationModel(copyInformationJsonWriter);
		this.xusUseCase = xusUseCase;
	}




	/** Return the kept timestamp in milliseconds.*/
	public long getKeepTimestamp() {
		return keepTimestamp;
	}




	/** Return the SessionData object containing all neccessary references to other Objects. */
	public SessionData getSessionData() {
		return sessionData;
	}




	public IProgressExtendedPresenter getProgressCopyPresenter() {
		return progressCopyPresenter;
	}




	public IProgressSearchPresenter getProgressSearchPresenter() {
		return progressSearchPresenter;
	}




	public IIbAbortSupporter getIbAbortSupporter() {
		return ibAbortSupporter;
	}




	public CopyInformationModel getCopyInformationModel() {
		return copyInformationModel;
	}




	public File getFbv() {
		return fbv;
	}




	public DiskspaceCalculator getDiskspaceCalculator() {
		return diskspaceCalculator;
	}




	public FlashWareDescBuilder getFwdb() {
		return fwdb;
	}
	
	public XusUseCase getXusUseCase() {
		return xusUseCase;
	}




	public String getDdt() {
		return ddt;
	}

	
	
	/**
	 * Needed for the error dialog as text source
	 * 
	 * @return the text block mapper from the service registry  
	 */
	public ITextBlockMapper getTextBlockMapper() {		
		// The registry is asked again on every call. Nothing is cached in this context.
		return ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
	}


	public void logInCache(AquaItem mediaType, int numberOfFlashwares) {
		
		// The logger comes from the service registry on each call and is not kept in a field.
		MediaSourceLogger mediaSourceLogger = ServiceRegistry.INSTANCE.getService(MediaSourceLogger.class);
		mediaSourceLogger.logInCache(mediaType, numberOfFlashwares);
	}
	
	
	/** Retrieve current catalogue info */
	public CatalogueInfo getXusCatalogueInfo() throws XusWebServiceException {
		
		// The catalogue is queried with getDdt(). The builder sets that value to "fw_legacy" for
		// the RDS_OVER_XUS use case. Web service failures reach the caller as
		// XusWebServiceException.
		XusWS xus = ServiceRegistry.INSTANCE.getService(XusWS.class);
		return xus.getCatalogueInfo(getDdt());
	}


	/** Check the reachability of XUS catalogue */
	public Reachability checkXusReachability() {
		
		// No exception is declared here. The outcome is carried only by the returned Reachability.
		XusRdsReachabilityCheckerService xusRdsReachabilityCheckerService = ServiceRegistry.INSTANCE.getService(XusRdsReachabilityCheckerService.class);
		return xusRdsReachabilityCheckerService.checkReachability();
	}
	
	/** 
	 * Show the py design error dialog. Blocking.<br>
	 * Can be directly handled by IB workflow since this is also used by IB copy module and IB
	 * OTC executor.
	 * 
	 * @param ibError an error
	 * @param supportRetry false for that there is no possibility to abort the error by sending a retry command.
	 * @return the selected error action
	 * @throws ControlFlowException  if the wait was abort due to abort signals or dialogs closed externally.
	 */
	public WorkflowBehavior showErrorAndWait(IbError ibError, boolean supportRetry) throws ControlFlowException {
		// A new presenter is built for every error, so repeated calls never share one view
		// context.
		IErrorPresenter errorPresenter = createErrorPresenter(ibError);		
		return errorPresenter.showErrorAndWait(supportRetry);
	}
	
	
	/**
     * Creates an error presenter for the given error.
     * 
     * @param ibError the error to present
     * @return the error presenter
     */
    private IErrorPresenter createErrorPresenter(IbError ibError) {
    	
    	// The view is bound to the view manager of this context's session data, so sessionData
    	// must not be null when an error is shown.
    	ErrorViewUiContext uiContext = ErrorViewUiContextBuilder.create(sessionData.getViewManager(), ibError).build();
    	
    	return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
    		.getGuiBlService()
    		.createErrorPresenter(uiContext);
    }

}
