/*
 * Bundles the data and services shared by the fallback panel, presenter and support file saver.
 * Panel mode, table model, attribute data, encryption and finished listener are fixed at
 * construction. The view manager, finlog provider, progress presenter and message dialogs are
 * fetched from the two service clients on every call and are not cached. Each call therefore sees
 * whatever those clients return at that moment.
 */
package com.ixtatia.ib.vp.gui.fallbackmvp;

import com.ixtatia.ib.common.gui.components.panels.AttributeSectionData;
import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.ui.dialog.DialogMessageType;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.util.IVpFinishedListener;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogProvider;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinlogEncryption;

public class VpFallbackContext {
	private final FallbackPanelMode panelMode;
	private final EcuTableModel ecuInfoTableModel;
	private final AttributeSectionData attributeSectionData;
	private final FinlogEncryption finlogEncryption;
	private final IVpFinishedListener vpFinishedListener;
	private final IVpServiceClient vpServiceClient;
	private final ICommonServiceClient commonServiceClient;

	public VpFallbackContext(FallbackPanelMode panelMode, EcuTableModel ecuInfoTableModel,
			AttributeSectionData attributeSectionData, FinlogEncryption finlogEncryption,
			IVpFinishedListener vpFinishedListener, IVpServiceClient vpServiceClient,
			ICommonServiceClient commonServiceClient) {
		super();
		this.panelMode = panelMode;
		this.ecuInfoTableModel = ecuInfoTableModel;
		this.attributeSectionData = attributeSectionData;
		this.finlogEncryption = finlogEncryption;
		this.vpFinishedListener = vpFinishedListener;
		this.vpServiceClient = vpServiceClient;
		this.commonServiceClient = commonServiceClient;
	}

	/**
	 * Not cached; the presenter's constructor rejects a null result.
	 */
	public IViewManager getViewManager() {
		return commonServiceClient.getViewManager();
	}

	public FallbackPanelMode getPanelMode() {
		return panelMode;
	}

	public EcuTableModel getEcuInfoTableModel() {
		return ecuInfoTableModel;
	}

	public AttributeSectionData getAttributeSectionData() {
		return attributeSectionData;
	}

	public FinlogEncryption getFinlogEncryption() {
		return finlogEncryption;
	}

	/**
	 * Looked up on each call, so the saver, the add and the check below all work on the provider
	 * the service client currently holds.
	 */
	public FinLogProvider getFinlogProvider() {
		return vpServiceClient.getFinLogProvider();
	}

	public IVpFinishedListener getVpFinishedListener() {
		return vpFinishedListener;
	}

	/**
	 * Delegates to the current finlog provider.
	 */
	public void addFinlogData(IFinLogData finlogData) {
		getFinlogProvider().addFinLogData(finlogData);
	}

	/**
	 * Answer comes straight from the current finlog provider.
	 */
	public boolean isNoFittingSwFound() {
		return getFinlogProvider().isNoFittingSwFound();
	}

	/**
	 * Delegated to the common service client on each call.
	 */
	public IProgressPresenter createProgressPresenter() {
		return commonServiceClient.createProgressPresenter();
	}

	/**
	 * Passed unchanged to the common service client.
	 */
	public void showMessageDialog(String errorMessage, String title, DialogMessageType messageType) {
		commonServiceClient.showMessageDialog(errorMessage, title, messageType);
		
	}
}
