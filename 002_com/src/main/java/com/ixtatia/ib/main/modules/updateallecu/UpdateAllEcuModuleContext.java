package com.ixtatia.ib.main.modules.updateallecu;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbMode;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * This is the module context for the {@link UpdateAllEcuModule}.
 *
 */
public class UpdateAllEcuModuleContext {

	/**
	 * Every flag query, ECU list and mode change goes through this one client, so the client
	 * passed in by the builder decides what is read and where modes are stored.
	 */
	private final ICommonServiceClient commonServiceClient;

	UpdateAllEcuModuleContext(ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
	}

	/**
	 * @return the stored list of ecus that could have been pinged.
	 */
	public List<String> getLastPingedEcus() {
		return commonServiceClient.getLastPingedEcus();
	}

	/**
	 * @return <code>true</code> if the UpdateAll Ecu Mode is enabled.
	 * @throws ControlFlowException
	 */
	public boolean isUpdateAllEcu()
			throws ControlFlowException {
		// UpdateAllEcuModule checks this flag first. If it is true, the campaign and seamless
		// flags are never read.
		return commonServiceClient.isUpdateAllEcu();
	}

	/**
	 * @return <code>true</code> if the UpdateCampain Ecu Mode is enabled.
	 * @throws ControlFlowException
	 */
	public boolean isUpdateCampainEcu()
			throws ControlFlowException {
		return commonServiceClient.isUpdateCampainEcu();
	}

	/**
	 * @return <code>true</code> if the UpdateSeamless Mode is enabled.
	 * @throws ControlFlowException
	 */
	public boolean isUpdateSeamless()
			throws ControlFlowException {
		return commonServiceClient.isUpdateSeamless();
	}

	/**
	 * Returns a list of Softwareupdate Ecus configured for "Update Campaign" mode.
	 *
	 * @throws ControlFlowException
	 */
	public List<String> getUpdateCampainSoftwareUpdateEcus()
			throws ControlFlowException {
		return commonServiceClient.getUpdateCampainSoftwareUpdateEcus();
	}

	/**
	 * Returns a list of SCN Ecus configured for "Update Campaign" mode.
	 *
	 * @throws ControlFlowException
	 */
	public List<String> getUpdateCampainScnUpdateEcus()
			throws ControlFlowException {
		return commonServiceClient.getUpdateCampainScnUpdateEcus();
	}

	/**
	 * Adds the value to the IB modes.
	 *
	 * @param value the value to be added to the IB Mode.
	 */
	void addIBMode(final IbMode value) {
		// UpdateAllEcuModule calls this at most once per run. It is not called when no update mode
		// is set.
		commonServiceClient.addIbMode(value);
	}
}
