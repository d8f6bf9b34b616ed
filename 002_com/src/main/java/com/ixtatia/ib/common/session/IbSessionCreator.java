/*
 * Builds one IbSession and wires its managers and services together, relying on
 * IbSessionCreatorContext for every step that touches global registries or the UI. The single
 * public method registers the session with IbSessionHandler, sets up the business layer services,
 * creates the remaining managers and hands each to the shared IbManager. It then connects the log
 * book to the view manager and ends by presenting the task presenter. The order of the steps
 * matters because later context calls read services that earlier calls install.
 */
package com.ixtatia.ib.common.session;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.extensions.PerformanceModuleType;
import com.ixtatia.ib.common.manager.EcuCommunicationManger;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.manager.IbEcuRegistryImpl;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.manager.InterruptManager;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.shutdown.ShutdownHookManager;
import com.ixtatia.ib.common.time.DateUtils;
import com.ixtatia.ib.flash.manager.FlashManager;
import com.ixtatia.ib.scn.manager.ScnManager;
import com.ixtatia.ib.updatecalculation.vp.manager.VpManager;

import javax.xml.datatype.XMLGregorianCalendar;

public final class IbSessionCreator {

	/**
	 * Supplies the start time, UI objects and factory methods; one context serves one session
	 * creation.
	 */
	private final IbSessionCreatorContext context;

	public IbSessionCreator(IbSessionCreatorContext context) {
		this.context = context;
	}

	/**
	 * Runs the whole setup in a fixed order; calling it again registers a second session rather
	 * than replacing the first.
	 */
	public void createIbSessionAndSetToBlService() {

		IbManager ibManager = new IbManager();

		ShutdownHookManager shutdownHookManager = new ShutdownHookManager();
		ibManager.setShutdownHookManager(shutdownHookManager);

		IbEcuRegistryImpl ibEcuPropertiesMap = new IbEcuRegistryImpl();
		EcuManager ecuManager = new EcuManager(ibEcuPropertiesMap);
		ibManager.setEcuManager(ecuManager);

		DataModel dataModel = new DataModel();
		ProcessModel processModel = new ProcessModel(dataModel);

		// The raw calendar feeds the log book start time below; the formatted string becomes the
		// session's creation timestamp, which IbSessionHandler uses in its log output.
		XMLGregorianCalendar ibSessionStartTime = context.getIbSessionStartTime();

		String formattedIbSessionStartTime = DateUtils.toSessionTimestamp(ibSessionStartTime);
		IbSession ibSession = new IbSession(processModel, ibManager, formattedIbSessionStartTime);

		// The session is added first so that the active count passed to the protocol on the next
		// line includes it.
		context.putActiveSessionInstance(ibSession);
		context.setActiveSessionCountToIbProtocol();

		context.initSessionServices();

		// Installs a fresh IndiaBusinessLayerService on the business layer; initSubTacticExecuter
		// and getIndiaBlService further down read that instance, so they must stay after this
		// call.
		context.setupBusinessLayerService(ibSession);

		// The VP manager is built on the same EcuManager that was placed in ibManager, so both see
		// one ECU registry.
		VpManager vpManager = context.createVpManager(ecuManager);
		ibManager.setVpManager(vpManager);

		InterruptManager interruptManager = context.createInterruptManager();
		ibManager.setInterruptManager(interruptManager);

		FlashManager flashManager = context.createFlashManager();
		ibManager.setFlashManager(flashManager);

		ScnManager scnManager = context.createScnManager();
		ibManager.setScnManager(scnManager);

		IbActionStepsManager actionStepsManager = context.createIbActionStepsManager();
		ibManager.setIbActionStepsManager(actionStepsManager);

		EcuCommunicationManger ecuCommunicationManager = context.createEcuCommunicationManager();
		ibManager.setEcuCommunicationManger(ecuCommunicationManager);

		context.logEventLogTestName();
		LogBookProvider logBookProvider = context.getLogBookProvider();
		logBookProvider.setLogBookStartTime(ibSessionStartTime);
		logBookProvider.setCurrentModuleType(PerformanceModuleType.INIT);
		// The log book is registered as a property change listener on the view manager, after its
		// start time and INIT module type have been set.
		context.getViewManager().addPropertyChangeListener(logBookProvider);

		context.initSubTacticExecuter();

		ibSession.setViewManager(context.getViewManager());

		IndiaBusinessLayerService indiaAdapter = context.getIndiaBlService();
		indiaAdapter.setCentralToolAccess(context.getCentralToolAccess());
		// Runs last because it needs the view manager and the global UI services; the presented
		// task presenter is stored on the session.
		context.initTaskPresenter(ibSession);
	}
}
