/*
 * Provides the steps that IbSessionCreator calls, which either build new managers or reach shared
 * state through ServiceRegistry.INSTANCE and IbSessionHandler. The constructor keeps the start
 * time and UI collaborators. Package-private methods use them to register the session, install
 * business layer services, create managers and present the task UI. Several methods fetch the
 * BusinessLayerService from the registry on every call, so they depend on
 * setupBusinessLayerService having run first, which is why the creator calls it before
 * initSubTacticExecuter and getIndiaBlService.
 */
package com.ixtatia.ib.common.session;

import com.ixtatia.ib.common.gui.views.taskpresenter.ITaskPresenter;
import com.ixtatia.ib.common.gui.views.taskpresenter.TaskPresenterUiContext;
import com.ixtatia.ib.common.gui.views.taskpresenter.TaskPresenterUiContextBuilder;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.manager.EcuCommunicationManger;
import com.ixtatia.ib.common.manager.EcuCommunicationMangerBuilder;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.manager.IbActionStepsManagerContext;
import com.ixtatia.ib.common.manager.IbActionStepsManagerContextBuilder;
import com.ixtatia.ib.common.manager.InterruptManager;
import com.ixtatia.ib.common.manager.InterruptManagerContext;
import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.AsamBusinessLayerService;
import com.ixtatia.ib.common.services.AsamBusinessLayerServiceContext;
import com.ixtatia.ib.common.services.AuthoringEcuDataService;
import com.ixtatia.ib.common.services.AuthoringEcuDataServiceContext;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ConfiguredConstantsService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.flash.manager.FlashManager;
import com.ixtatia.ib.flash.manager.FlashManagerContext;
import com.ixtatia.ib.flash.manager.FlashManagerContextBuilder;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.gui.viewmanager.IIndiaViewManager;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.scn.manager.ScnManager;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.manager.VpEcuManager;
import com.ixtatia.ib.updatecalculation.vp.manager.VpManager;
import com.ixtatia.ib.updatecalculation.vp.manager.VpResultManager;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

import javax.xml.datatype.XMLGregorianCalendar;

public class IbSessionCreatorContext {

	private static final IBProtocol logger = IBProtocol.getLogger(IbSessionCreatorContext.class);

	/**
	 * Set once by the constructor; the creator passes it to the log book and formats it as the
	 * session timestamp.
	 */
	private final XMLGregorianCalendar ibSessionStartTime;
	private final IIbCentralToolAccess centralToolAccess;
	private final ITextBlockMapper textBlockMapper;
	private final IIndiaViewManager viewManager;
	private final ISubTacticExecutor subTacticExecutor;

	public IbSessionCreatorContext(XMLGregorianCalendar ibSessionStartTime, IIndiaViewManager viewManager,
			ISubTacticExecutor subTacticExecutor, IIbCentralToolAccess centralToolAccess,
			ITextBlockMapper textBlockMapper) {
		this.ibSessionStartTime = ibSessionStartTime;
		this.viewManager = viewManager;
		this.subTacticExecutor = subTacticExecutor;
		this.centralToolAccess = centralToolAccess;
		this.textBlockMapper = textBlockMapper;
	}

	XMLGregorianCalendar getIbSessionStartTime() {
		return ibSessionStartTime;
	}

	IIbCentralToolAccess getCentralToolAccess() {
		return centralToolAccess;
	}

	IIndiaViewManager getViewManager() {
		return viewManager;
	}

	/**
	 * Adds the session to the static list in IbSessionHandler and then logs the new size, so the
	 * index in the message is the session's 1-based position.
	 */
	void putActiveSessionInstance(IbSession ibSession) {
		IbSessionHandler.putActiveSessionInstance(ibSession);
		int numberOfActiveSessions = IbSessionHandler.getNumberOfActiveSessions();
		logger.info(this.getClass().getSimpleName(), getIbSessionText(numberOfActiveSessions));
	}

	/**
	 * Reads the count at call time, so it must follow putActiveSessionInstance to include the new
	 * session.
	 */
	void setActiveSessionCountToIbProtocol() {
		IBProtocolManager.getManagerInstance().setActiveSessionCount(IbSessionHandler.getNumberOfActiveSessions());
	}

	/**
	 * Creates the whole VP stack: every VpTask constant becomes an allowed result ID, a new
	 * VpEcuManager wraps the given EcuManager, and that same VpEcuManager goes into both the
	 * result manager context and the VpManager.
	 */
	VpManager createVpManager(EcuManager ecuManager) {

		List<IIbTaskDefinition> vpResultsList = Lists.newArrayList(VpTask.values());

		VpEcuManager vpEcuManager = new VpEcuManager(ecuManager);

		VpResultManagerContext vpResultManagerContext = new VpResultManagerContext(vpResultsList,
				new VpResultContainer(), vpEcuManager);

		VpResultManager vpResultManager = new VpResultManager(vpResultManagerContext);

		VpManager vpManager = new VpManager("VpManager", vpEcuManager, vpResultManager);

		return vpManager;
	}

	/**
	 * Each factory below returns a new instance with a default context, so every session gets its
	 * own managers.
	 */
	FlashManager createFlashManager() {
		FlashManagerContext flashManagerContext = new FlashManagerContextBuilder().build();
		FlashManager flashManager = new FlashManager(flashManagerContext);
		return flashManager;
	}

	ScnManager createScnManager() {
		ScnManager scnManager = new ScnManager();
		return scnManager;
	}

	IbActionStepsManager createIbActionStepsManager() {
		IbActionStepsManagerContext ibActionStepsManagerContext = new IbActionStepsManagerContextBuilder().build();
		IbActionStepsManager actionStepsManager = new IbActionStepsManager(ibActionStepsManagerContext);
		return actionStepsManager;
	}

	/**
	 * A new CommonServiceClient is created for each call and given only to this manager.
	 */
	EcuCommunicationManger createEcuCommunicationManager() {
		CommonServiceClient serviceClient = new CommonServiceClient();
		EcuCommunicationManger ecuCommunicationManager = new EcuCommunicationMangerBuilder(serviceClient).build();
		return ecuCommunicationManager;
	}

	InterruptManager createInterruptManager() {
		InterruptManagerContext interruptManagerContext = new InterruptManagerContext();
		InterruptManager interruptManager = new InterruptManager(interruptManagerContext);
		return interruptManager;
	}

	/**
	 * Builds the UI context from the view manager, the global component factory and the text block
	 * mapper, then creates and presents the task presenter through the GUI service. It is stored
	 * on the session only after present() returns.
	 */
	void initTaskPresenter(IbSession ibSession) {
		ComponentFactory componentFactory = getGlobalBlService().getComponentFactory();
		TaskPresenterUiContext uiContext = new TaskPresenterUiContextBuilder(viewManager, componentFactory,
				textBlockMapper).build();

		ITaskPresenter taskPresenter = getGlobalBlService().getGuiBlService().createTaskPresenter(uiContext);
		taskPresenter.present();

		ibSession.setTaskPresenter(taskPresenter);
	}

	/**
	 * Sets the executor on whichever India service the business layer holds now, which is the one
	 * installed by setupBusinessLayerService.
	 */
	void initSubTacticExecuter() {
		IndiaBusinessLayerService service = getIndiaBlService();
		service.setSubTacticExecutor(subTacticExecutor);
	}

	/**
	 * Writes the test name and a long separator only when the configured constants service
	 * supplies a header; with an empty Optional nothing is logged.
	 */
	void logEventLogTestName() {
		Optional<String> testHeaderForEventlog = getTestHeaderForEventlog();
		if (testHeaderForEventlog.isPresent()) {
			logger.info("TestName", testHeaderForEventlog.get());
			logger.logSeparationLong();
		}
	}

	void initSessionServices() {
		ServiceRegistry.INSTANCE.initSessionServices();
	}

	/**
	 * Looks up the business layer service on each call, so the provider returned belongs to
	 * whatever service is registered then.
	 */
	public LogBookProvider getLogBookProvider() {
		BusinessLayerService businessLayerService = getBusinessLayerService();
		return businessLayerService.getLogBookProvider();
	}

	/**
	 * Attaches the session and replaces the India, ASAM and authoring ECU data services with new
	 * instances on every call.
	 */
	void setupBusinessLayerService(IbSession ibSession) {
		BusinessLayerService businessService = getBusinessLayerService();
		businessService.setIbSession(ibSession);
		businessService.setIndiaBlService(new IndiaBusinessLayerService());
		businessService.setAsamBlService(new AsamBusinessLayerService(new AsamBusinessLayerServiceContext()));
		businessService.setAuthoringEcuDataService(new AuthoringEcuDataService(new AuthoringEcuDataServiceContext()));
	}

	IndiaBusinessLayerService getIndiaBlService() {
		return getBusinessLayerService().getIndiaBlService();
	}

	/**
	 * A count of 1 yields "The created IbSession is the initial session {index=1}"; a count of 3
	 * yields "The created IbSession is a recursive session {index=3}".
	 */
	private String getIbSessionText(int numberOfActiveSessions) {
		String indexText = " {index=" + numberOfActiveSessions + "}";
		if (numberOfActiveSessions == 1) {
			return "The created IbSession is the initial session" + indexText;
		}
		return "The created IbSession is a recursive session" + indexText;
	}

	private Optional<String> getTestHeaderForEventlog() {
		return ServiceRegistry.INSTANCE.getService(ConfiguredConstantsService.class).getTestHeaderForEventlog();
	}

	/**
	 * Both static helpers query the registry on each use rather than caching the service.
	 */
	private static BusinessLayerService getBusinessLayerService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}

	private static GlobalBusinessLayerService getGlobalBlService() {
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
	}
}
