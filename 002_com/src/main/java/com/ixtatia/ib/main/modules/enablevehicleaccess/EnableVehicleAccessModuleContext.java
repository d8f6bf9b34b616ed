/*
 * Gives EnableVehicleAccessModule read access to session data and a control tree caller, all taken
 * from one ICommonServiceClient. The Cebas client is optional. When it is absent, the entry master
 * check answers false and the VSM name falls back to placeholder text. A missing ECU exchange
 * provider gives the same placeholder for the entry ECU name after change. The constructor is
 * package-private, so instances come from EnableVehicleAccessModuleContextBuilder.
 */
package com.ixtatia.ib.main.modules.enablevehicleaccess;

import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.IEcuExchangeProvider;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.types.subfunctions.IsCentralFunctions;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Context class for EnableVehicleAccessModule
 */
public class EnableVehicleAccessModuleContext {

	private final ICommonServiceClient commonServiceClient;


	EnableVehicleAccessModuleContext(final ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
	}

	public boolean isVsmEqualEntryMasterEcu() {
		// getCebasServiceClient is called twice, once for the presence check and once to read the
		// client, so both calls go through the common service client.
		return getCebasServiceClient().isPresent() ? getCebasServiceClient().get().isVsmEqualEntryMasterEcu() : false;
	}

	public IbBusinessCase getIbBusinessCase() {
		return commonServiceClient.getProcessBusinessCase();
	}

	ControlTreeResult callControlTree(IsCentralFunctions icFunction) throws ControlFlowException {
		// Passes the central tool access together with the function identifier to
		// IndiaAccessGlobal. A ControlFlowException from that call propagates up to the module.
		return getIndiaAccessGlobal().callControlTree(getCentralToolAccess(), icFunction);
	}

	public String getVsmEcuDiogenesName() {
		if (getCebasServiceClient().isPresent()) {
			IEcuBl vsmEcu = getCebasServiceClient().get().getVsmEcu();
			// The VSM ECU object from Cebas is turned into its name through the common ECU service
			// client for that ECU.
			return commonServiceClient.getCommonEcuServiceClientFor(vsmEcu).getDiogenesName();
		} else {
			return "not given";
		}
	}

	public String getEntryEcuDiogenesNameAfterChange() throws ControlFlowException {
		IEcuExchangeProvider ecuExchangeProvider = getEcuExchangeProvider();
		if (ecuExchangeProvider != null) {
			return ecuExchangeProvider.getEntryEcuDiogenesNameAfterChange();
		} else {
			return "not given";
		}
	}

	private IEcuExchangeProvider getEcuExchangeProvider() {
		return commonServiceClient.getEcuExchangeProvider();
	}

	private IndiaAccessGlobal getIndiaAccessGlobal() {
		return commonServiceClient.getIndiaAccessGlobal();
	}

	private IIbCentralToolAccess getCentralToolAccess() {
		return commonServiceClient.getCentralToolAccess();
	}

	private Optional<ICebasServiceClient> getCebasServiceClient() {
		return commonServiceClient.getCebasServiceClient();
	}

}
