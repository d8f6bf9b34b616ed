/*
 * Gives the ECU India initialization code access to business-layer services and to the ECU
 * initialization presenter in the GUI. The progress methods look up the active presenter on each
 * call. When no presenter is active they log a warning and do nothing, so initialization runs the
 * same way with or without one. Name, debug, authoring and control-tree calls go to
 * BusinessLayerService, its India service, or GlobalBusinessLayerService, each fetched from
 * ServiceRegistry every time. The class keeps no state of its own beyond its logger.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.gui.views.ecuinit.IEcuInitPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuInitPresenterSupport;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IGuiBlService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class EcuIndiaInitializerContext {
	private static final IBProtocol logger = IBProtocol.getLogger(EcuIndiaInitializerContext.class);

	/**
	 * inc num of progressbar for the presenter to inform user about progress
	 * It's independent of the initialization process. 
	 * @param count - number of progress units
	 */
	void incEcuInitCount(int count) {
		// Example: EcuIndiaInitializer calls this with 1 before each ECU's process init when
		// progress display is on, adding one unit to the total.
		Optional<IEcuInitPresenter> presenter = getActiveEcuInitPresenter();
		if (presenter.isPresent()) {
			presenter.get().incEcuCount(count);
		}
		else {
			logger.warn("no active ecu initialization presenter present. ecu state will not been shown");
		}
	}

	/**
	 * increase the current ecu index for presentation
	 */
	void incCurrentEcuIndex() {
		// Looked up separately from incEcuInitCount, so each call acts on whichever presenter is
		// active at that moment.
		Optional<IEcuInitPresenter> presenter = getActiveEcuInitPresenter();
		if (presenter.isPresent()) {
			presenter.get().incCurrentEcuIndex();
		}
		else {
			logger.warn("no active ecu initialization presenter present. ecu state will not been shown");
		}
	}

	public void setEcuInitName(String ecuName) {
		// EcuIndiaInitializer passes the ECU's long name here, after incrementing the count and
		// the index.
		Optional<IEcuInitPresenter> presenter = getActiveEcuInitPresenter();
		if (presenter.isPresent()) {
			presenter.get().setEcuInitName(ecuName);
		}
		else {
			logger.warn("no active ecu initialization presenter present. ecu state will not been shown");
		}
	}



	private EcuInitPresenterSupport getEcuInitPresenterSupport() {
		//gui part
		IGuiBlService guiBlService = getGlobalBlService().getGuiBlService();
		EcuInitPresenterSupport ecuInitPresenterSupport = guiBlService.getEcuInitPresenterSupport();
		return ecuInitPresenterSupport;
	}

	/**
	 * returns the active ecu initialisation presenter
	 */
	private Optional<IEcuInitPresenter> getActiveEcuInitPresenter() {
		return getEcuInitPresenterSupport().getActiveEcuInitPresenter();
	}


	void saveDebugDataFor(IEcuBl ecu) throws ControlFlowException {
		// Passes the ECU straight to the India service; any ControlFlowException from there
		// reaches the caller.
		getIndiaBlService().saveDebugData(ecu);
	}

	boolean isDebugSettingsFound() {
		// True exactly when the global service returns a DebugIni; an empty Optional means no
		// debug settings were found.
		return getDebugIni().isPresent();
	}

	String getDiogenesName(IEcuBl ecu){
		// Each call fetches the ECU's own business-layer service; getEcuNameLong below uses the
		// same lookup.
		return getBlService().getEcuBlService(ecu).getDiogenesName();
	}

	String getEcuNameLong(IEcuBl ecu){
		return getBlService().getEcuBlService(ecu).getEcuNameLong();
	}

	/**
	 * @see IndiaBusinessLayerService#callControlTree(IEcuBl, ITreeIdent)
	 */
	ControlTreeResult callControlTreeSync(IEcuBl ecu, ITreeIdent treeIdentifier) throws ControlFlowException{
		// Returns the India service's callControlTree result for the given tree as it is, with no
		// wrapping.
		return getIndiaBlService().callControlTree(ecu, treeIdentifier);
	}

	IIbIndiaAuthoringDataAccess getAuthoringAccess(IEcuBl ecu) {
		return getIndiaBlService().getAuthoringAccess(ecu);
	}


	private Optional<DebugIni> getDebugIni() {
		return getGlobalBlService().getDebugIni();

	}

	private static IndiaBusinessLayerService getIndiaBlService() {
		return getBlService().getIndiaBlService();
	}

	/**
	 * Static and uncached, so every call returns the BusinessLayerService registered at that time.
	 */
	private static BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}

	private static GlobalBusinessLayerService getGlobalBlService() {
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
	}




}
