/*
 * Drives the maintenance screen: it binds back and next actions to the view on construction, and
 * present() fetches the header text from the service registry, shows the entries sorted by id and
 * enables NEXT only when service communication is possible. Both button handlers save the data
 * model through the data service when one was supplied, since it may be null, then remove the view
 * and report BACK or NEXT to the reaction listener. doNext stops short of that when an active
 * maintenance blocks communication, leaving the view open with only BACK usable.
 */
package com.ixtatia.ib.domain.backend.maintenance.views;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.domain.backend.maintenance.MaintenanceDataService;
import com.ixtatia.ib.domain.backend.maintenance.data.MaintenanceDataModel;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse.MaintenanceInformation;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse.MaintenanceStatusType;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MaintenanceViewPresenter implements IMaintenanceViewPresenter {

	private static final IBProtocol logger = IBProtocol.getLogger(MaintenanceViewPresenter.class);
	
	private final IMaintenanceView maintenanceView;
	private final MaintenanceDataModel maintenanceDataModel;
	private final MaintenanceDataService maintenanceDataService;
	private final MaintenancePresenterUserReactionListener reactionListener;
	private final IViewManager viewManager;
	
	public MaintenanceViewPresenter(IViewManager viewManager, IMaintenanceView maintenanceMainView, MaintenanceDataModel maintenanceDataList, MaintenanceDataService maintenanceDataService,
			MaintenancePresenterUserReactionListener reactionListener) {
		this.viewManager = viewManager;
		this.maintenanceView = maintenanceMainView;
		this.maintenanceDataModel = maintenanceDataList;
		this.maintenanceDataService = maintenanceDataService;
		this.reactionListener = reactionListener;
		this.maintenanceView.bindBackAction(new BackAction(this));
		this.maintenanceView.bindNextAction(new NextAction(this));
	}
	
	/**
	 * Communication is impossible as soon as an active maintenance does not allow service communication.
	 */
	public boolean isServiceCommunication() {
		// An empty list yields true. Entries allowing service communication are skipped whatever
		// their status, so only an ACTIVE entry that disallows it blocks. Example: one ACTIVE
		// entry that allows it plus one non-ACTIVE entry that disallows it gives true.
		for(MaintenanceInformation maintenanceData : maintenanceDataModel.getMaintenanceData()) {
			if(maintenanceData.isServiceCommunication()) {
				continue;
			}
			if(MaintenanceStatusType.ACTIVE == maintenanceData.getStatusType()) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Returns a copy of the maintenance information list sorted by maintenance id.
	 */
	private List<MaintenanceInformation> sortMaintenanceDataListById(List<MaintenanceInformation> maintenanceDataList) {
		// Sorting a copy leaves the order of the model's own list untouched.
		List<MaintenanceInformation> sortedMDRList = new ArrayList<>(maintenanceDataList);
		Collections.sort(sortedMDRList, (MaintenanceInformation m1, MaintenanceInformation m2) -> {
			String id1 = m1.getMaintenanceId();
			String id2 = m2.getMaintenanceId();
			// Plain string comparison, so "10" sorts before "9". Both ids must be non-null or
			// compareTo throws.
			return id1.compareTo(id2);
		});

		return sortedMDRList;
	}
	
	@Override
	public void doBack() {
		maintenanceView.setButtonEnabled(ButtonPanelElement.BACK, true);
		logger.info("User pressed: " + MaintenancePresenterUserReaction.BACK.name() + " button.");
		// The service is optional. Without it nothing is persisted and the view still closes.
		if (maintenanceDataService != null) {
			logger.info("Save maintenance data, which is marked as read.");
			maintenanceDataService.saveMaintenanceData(maintenanceDataModel);
		}
		logger.info("Remove maintenance view.");
		// The view is removed before the listener runs, so the listener sees it already gone.
		viewManager.removeView(maintenanceView);
		reactionListener.userReactionPerformed(MaintenancePresenterUserReaction.BACK);
	}

	@Override
	public void doNext() {
		logger.info("User pressed: " + MaintenancePresenterUserReaction.NEXT.name() + " button.");
		if (maintenanceDataService != null) {
			logger.info("Save maintenance data, which is marked as read.");
			maintenanceDataService.saveMaintenanceData(maintenanceDataModel);
		}
		// Re-evaluated on each press, after saving, against the model's current data.
		boolean communicationPossible = isServiceCommunication();
		logger.info("Check communication possible flag: " + communicationPossible);
		if(communicationPossible) {
			viewManager.removeView(maintenanceView);
			reactionListener.userReactionPerformed(MaintenancePresenterUserReaction.NEXT);
		} else {
			// Blocked: the view stays pushed and the listener is not called, so BACK is the only
			// way out.
			maintenanceView.setButtonEnabled(ButtonPanelElement.NEXT, false);			
			maintenanceView.setButtonEnabled(ButtonPanelElement.BACK, true);			
		}
	}

	@Override
	public void present() {
		// set text
		final ITextBlockMapper textBlockMapper = ServiceRegistry
			.INSTANCE
			.getService(TextBlockMapperServiceAccess.class)
			.getTextBlockMapper();
		maintenanceView.setHeaderText(textBlockMapper.getText(MaintenanceTBID.MAINTENANCE_HINT));
		List<MaintenanceInformation> sortedMaintenanceDataList = sortMaintenanceDataListById(this.maintenanceDataModel.getMaintenanceData());
		boolean isComunicationPossible = isServiceCommunication();
		logger.info("Check is communication possible : " + isComunicationPossible);
		// The view is pushed before update fills it and sets the button states.
		viewManager.pushView(maintenanceView);
		maintenanceView.update(sortedMaintenanceDataList, isComunicationPossible);

	}
}
