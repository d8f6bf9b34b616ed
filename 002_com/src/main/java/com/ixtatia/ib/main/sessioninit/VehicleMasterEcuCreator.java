/*
 * Builds the ECU object for the Vsm named in the given VsmData and registers it in the shared
 * EcuUtilityContext. The public method stores the Diogenes name in that context before creation,
 * so the name remains stored even if creation fails. The private overload creates the ECU through
 * a fresh EcuUtility, logs the creator protocol, and registers the ECU under
 * LOADING_VEHICLE_MASTER_VEHICLE.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmData;
import com.ixtatia.ib.common.util.ecu.EcuUtility;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Creates the ECU object of the Vehicle Security Master.
 *
 */
class VehicleMasterEcuCreator {
    private static final IBProtocol logger = IBProtocol
	    .getLogger(VehicleMasterEcuCreator.class);

    /**
     * Simple class name, used as the title of both debug log messages.
     */
    private final String title = this.getClass().getSimpleName();

    private final EcuUtilityContext ecuUtilityContext;

    public VehicleMasterEcuCreator(EcuUtilityContext ecuUtilityContext) {
	this.ecuUtilityContext = ecuUtilityContext;
    }

    public IEcuBl createVsmEcu(VsmData vsmData) throws ControlFlowException, EcuUtilityException {
	String vsmDiogenesName = vsmData.getVsmDiogenesName();
	logger.debug(this.title,
		"CeBAS relevant, trying to load Vehicle Security Master. ecu="
			+ vsmDiogenesName);
	this.ecuUtilityContext.storeVsmDiogenesName(vsmDiogenesName);

	IEcuBl vsmEcu = createVsmEcu(vsmDiogenesName);

	logger.debug(this.title, "Successfully created ECU object for '"
		+ vsmDiogenesName + "'");

	return vsmEcu;
    }

    private IEcuBl createVsmEcu(String vsmDiogenesName)
	    throws ControlFlowException, EcuUtilityException {

	EcuUtility ecuUtility = new EcuUtility(ecuUtilityContext);
	EcuCreatorResult ecuCreatorResult = ecuUtility
		.createEcuByDiogenesName(vsmDiogenesName);

	CreationPurpose creationPurpose = CreationPurpose.LOADING_VEHICLE_MASTER_VEHICLE;
	// The protocol is logged whether or not creation succeeded, tagged with the purpose name.
	ecuCreatorResult.logProtocol(creationPurpose.name());

	// On a non-OK result the ECU is neither registered nor returned; an IllegalStateException is
	// thrown rather than EcuUtilityException.
	if (ecuCreatorResult.isOK()) {
	    IEcuBl vsmEcu = ecuCreatorResult.getEcu().get();
	    // Registration goes through the utility's context accessor, not the field directly.
	    ecuUtility.getEcuUtilityContext().add(vsmEcu, creationPurpose);
	    return vsmEcu;
	}
	throw new IllegalStateException("VSM ecu could not be created");
    }
}
