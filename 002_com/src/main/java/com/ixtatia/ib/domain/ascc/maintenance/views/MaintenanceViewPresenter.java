/*
 * Drives the maintenance notice screen. present sets the header, hands the view a copy of the
 * model's entries sorted by ID together with a flag saying whether communication is allowed, and
 * pushes the view. BACK and NEXT presses return through doBack and doNext, which save the model
 * through the data service when one was given, then hide the view and report the reaction to the
 * listener. NEXT does this only while no active entry blocks communication. The constructor
 * registers the presenter with the view, so the buttons work as soon as the presenter exists.
 */
package com.ixtatia.ib.domain.ascc.maintenance.views;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.domain.ascc.maintenance.MaintenanceDataService;
import com.ixtatia.ib.domain.ascc.maintenance.data.MaintenanceDataModel;
import com.ixtatia.ib.infrastructure.ascc.response.MaintenanceResponse.MaintenanceStatusType;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IMaintenanceResponse.IMaintenanceInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MaintenanceViewPresenter implements IMaintenanceViewPresenter {

	static final IBProtocol logger = IBProtocol.getLogger(MaintenanceViewPresenter.class);

	private final IMaintenanceView maintenanceView;
	private final MaintenanceDataModel maintenanceDataModel;
	private final MaintenanceDataService maintenanceDataService;
	private final MaintenancePresenterUserReactionListener reactionListener;

	public MaintenanceViewPresenter(IViewManager viewManager, IMaintenanceView maintenanceMainView,
			MaintenanceDataModel maintenanceDataList, MaintenanceDataService maintenanceDataService,
			MaintenancePresenterUserReactionListener reactionListener) {
		this.maintenanceView = maintenanceMainView;
		this.maintenanceDataModel = maintenanceDataList;
		this.maintenanceDataService = maintenanceDataService;
		this.reactionListener = reactionListener;

		maintenanceView.setPresenter(this);
	}

	/**
	 * Returns false as soon as one entry is ACTIVE and not service communication, and true
	 * otherwise, so an empty list gives true. Example: an ACTIVE entry whose flag is false yields
	 * false, while the same entry in any other status is ignored.
	 */
	public boolean isServiceCommunication() {
		boolean isServiceComm = true;

		for (IMaintenanceInformation maintenance : maintenanceDataModel.getMaintenanceData()) {
			if ((!maintenance.isServiceCommunication()
					&& MaintenanceStatusType.ACTIVE == maintenance.getStatusType())) {
				isServiceComm = false;
				break;
			}
		}
		return isServiceComm;
	}

	private List<IMaintenanceInformation> sortMaintenanceDataListById(List<IMaintenanceInformation> maintenanceDataList) {
		// Sorts a copy and leaves the model's own list order unchanged; IDs compare as strings, so
		// "10" comes before "9".
		List<IMaintenanceInformation> maintnenanceDataListById = new ArrayList<>(maintenanceDataList);

		Collections.sort(maintnenanceDataListById, (md1, md2) -> {
			String id1 = md1.getMaintenanceId();
			String id2 = md2.getMaintenanceId();

			return id1.compareTo(id2);
		});

		return maintnenanceDataListById;
	}

	@Override
	public void doBack() {
		maintenanceView.setButtonEnabled(ButtonPanelElement.BACK, true);
		logger.info("User pressed: " + MaintenancePresenterUserReaction.BACK.name() + " button.");

		// With no data service nothing is saved, but the view still closes and the listener is
		// still told.
		if (null != maintenanceDataService) {
			logger.info("Save maintenance data, which is marked as read.");
			maintenanceDataService.saveMaintenanceData(maintenanceDataModel);
		}

		logger.info("Remove maintenance view.");
		maintenanceView.hideView();
		reactionListener.userReactionPerformed(MaintenancePresenterUserReaction.BACK);
	}

	@Override
	public void doNext() {
		logger.info("User pressed: " + MaintenancePresenterUserReaction.NEXT.name() + " button.");

		if (null != maintenanceDataService) {
			logger.info("Save maintenance data, which is marked as read.");
			maintenanceDataService.saveMaintenanceData(maintenanceDataModel);
		}

		// check communication possible maintenance data
		boolean isServiceCommunication = isServiceCommunication();
		logger.info("Check communication possible flag: " + isServiceCommunication);

		// When communication is blocked the view stays open, NEXT is disabled and BACK stays
		// enabled, so BACK is the only way out.
		if (isServiceCommunication) {
			maintenanceView.hideView();
			reactionListener.userReactionPerformed(MaintenancePresenterUserReaction.NEXT);
		} else {
			maintenanceView.setButtonEnabled(ButtonPanelElement.NEXT, false);
			maintenanceView.setButtonEnabled(ButtonPanelElement.BACK, true);
		}
	}

	@Override
	public void present() {
		ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
		maintenanceView.setHeaderText(textBlockMapper.getText(MaintenanceTBID.MAINTENANCE_HINT));

		// sort list by maintenanceId
		List<IMaintenanceInformation> maintenanceDataList = sortMaintenanceDataListById(this.maintenanceDataModel.getMaintenanceData());
		// check communication possible maintenance data
		boolean isServiceCommunication = isServiceCommunication();
		logger.info("Check is communication possible : " + isServiceCommunication);

		// The view is pushed first, and then update fills it with the sorted entries and sets the
		// button states.
		this.maintenanceView.showView();
		this.maintenanceView.update(maintenanceDataList, isServiceCommunication);
	}
}
