package com.ixtatia.ib.main.modules.updateallecu;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.india.access.node.IndiaBoolean;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Checks if one of the three UpdateModes (UpdateAllEcu, UpdateCampain, UpdateSeamless) has been set and calculates
 * the result from the NodeEcus to be updated depending on the UpdateModes.
 * The {@link UpdateAllEcuModule} uses:
 * <ul>
 * <li>UpdateAllEcuModuleContext is the module context for this module.
 * </ul>
 * updateall --> all ECUs that have been successfully pinged
 * updatecampain --> all ECUs of the SoftwareUpdateEcus and SCNUpdateEcus nodes
 * updateseamless --> same ECUs as updatecampain
 *
 */
public class UpdateAllEcuModule
		implements IModule<List<String>> {

	private static final IBProtocol logger = IBProtocol.getLogger(UpdateAllEcuModule.class);

	private final UpdateAllEcuModuleContext moduleContext;

	public UpdateAllEcuModule(UpdateAllEcuModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public List<String> run()
			throws ControlFlowException {
		// The flags are checked in a fixed priority: UpdateAllEcu, then UpdateCampainEcu, then
		// UpdateSeamless. Only the first flag that is set adds its IbMode, and later flags are not
		// queried.
		if (moduleContext.isUpdateAllEcu()) {
			logUpdateMode(IndiaBoolean.UPDATE_ALL_ECU.getId());

			moduleContext.addIBMode(IbMode.UpdateAllEcus);

			return getUpdateAllEcu();
		} else if (moduleContext.isUpdateCampainEcu()) {
			logUpdateMode(IndiaBoolean.UPDATE_CAMPAIN_ECU.getId());

			moduleContext.addIBMode(IbMode.UpdateCampaignEcus);

			return getUpdateCampainEcu();
		} else if (moduleContext.isUpdateSeamless()) {
			logUpdateMode(IndiaBoolean.UPDATE_SEAMLESS.getId());

			moduleContext.addIBMode(IbMode.UpdateSeamless);

			// Seamless returns the same ECUs as campaign mode. Only the recorded IbMode differs.
			return getUpdateCampainEcu();
		} else {
			logUpdateMode(IndiaBoolean.DEFAULT.getId());

			// When no mode is set, no IbMode is added and a new empty list is returned.
			return Lists.newArrayList();
		}
	}

	/**
	 * Gets all ECUs from the SoftwareUpdateEcus node followed by those of the SCNUpdateEcus node.
	 *
	 * @return the list
	 * @throws ControlFlowException -- relays exception
	 */
	private List<String> getUpdateCampainEcu()
			throws ControlFlowException {
		// SoftwareUpdate ECUs come first, then SCN ECUs. A name present in both nodes appears
		// twice.
		List<String> retListEcus = Lists.newArrayList();
		List<String> updateCampainSoftwareUpdateEcus = moduleContext.getUpdateCampainSoftwareUpdateEcus();
		logger.debug(IndiaString.SOFTWAREUPDATE_ECUS.getId() + " = " + updateCampainSoftwareUpdateEcus);
		retListEcus.addAll(updateCampainSoftwareUpdateEcus);

		List<String> updateCampainScnUpdateEcus = moduleContext.getUpdateCampainScnUpdateEcus();
		logger.debug(IndiaString.SCNUPDATE_ECUS.getId() + " = " + updateCampainScnUpdateEcus);
		retListEcus.addAll(updateCampainScnUpdateEcus);

		return retListEcus;
	}

	/**
	 * The stored list of ecus that could have been successfully pinged.
	 *
	 * @return the list of pingable ecus
	 */
	private List<String> getUpdateAllEcu() {
		List<String> allVehiclePingDiogenesNames = moduleContext.getLastPingedEcus();
		return allVehiclePingDiogenesNames;
	}

	/**
	 * @param mode the name of the current updateMode, for logging only
	 */
	private void logUpdateMode(String mode) {
		logger.info("UpdateMode = " + mode);
	}
}
