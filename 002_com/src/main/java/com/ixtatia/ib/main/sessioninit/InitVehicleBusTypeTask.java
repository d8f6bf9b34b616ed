package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VehicleBusType;
import com.ixtatia.ib.common.util.Preconditions;

/**
 * initializes bus type of the current vehicle into a {@link VehicleBusType}.
 * <p>
 * depending on the connection type it will be:
 * <li>a) MMD with only a CAN connection {@code VehicleBusType.CAN_ONLY} -> default
 * <li>b) MMD with a mixed CAN and DOIP connection {@code VehicleBusType.CAN_AND_DOIP_MIXED} -> if modelSeries is in the list of model series with mixed bus type
 * <li>c) MMD with a full DOIP connection {@code VehicleBusType.FULL_DOIP} -> if IbSession has mode {@link IbMode#FullDoip}
 */
class InitVehicleBusTypeTask extends SessionInitTask {

	/**
	 * The bus type is decided in this order: the FullDoip mode wins first, then membership of the
	 * model series in the mixed list, and CAN_ONLY is the fallback.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(InitVehicleBusTypeTask.class);

	private final IbSession ibSession;

	public InitVehicleBusTypeTask(IbSession ibSession) {
		super("Init Vehicle Bus Type");

		this.ibSession = ibSession;
	}

	/**
	 * These checks cover every object run() dereferences, so run() can fail only inside the
	 * registry or properties calls.
	 */
	@Override
	protected void checkPreconditions() {

		Preconditions.checkNotNull(ibSession, new IllegalArgumentException("IbSession must not be null"));
		Preconditions.checkNotNull(ibSession.getIbModes(),
				new IllegalArgumentException("ib session IbModes must not be null"));
		Preconditions.checkNotNull(ibSession.getDataModel(),
				new IllegalArgumentException("ib session data model must not be null"));
		Preconditions.checkNotNull(ibSession.getDataModel().getVehicleData(),
				new IllegalArgumentException("ib session data model vehicle data must not be null"));
		Preconditions.checkNotNull(ibSession.getDataModel().getVehicleData().getModelRange(),
				new IllegalArgumentException("ib session data model vehicle data model range must not be null"));
		Preconditions.checkNotNull(getInitialStartupProperties(),
				new IllegalArgumentException("initial startup properties must not be null"));
	}

	/**
	 * Looked up from the registry on every call. checkPreconditions() and run() therefore each
	 * fetch the properties separately.
	 */
	private IInitialStartupProperties getInitialStartupProperties() {
		return ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class).getProperties();
	}

	@Override
	protected void run() {

		VehicleBusType busType;
		// FullDoip takes precedence: a model series that is also in the mixed list still gets
		// FULL_DOIP.
		if (ibSession.getIbModes().supports(IbMode.FullDoip)) {
			busType = VehicleBusType.FULL_DOIP;
		} else {
			String currModelSeries = ibSession.getDataModel().getVehicleData().getModelRange();
			IInitialStartupProperties initialStartupProperties = getInitialStartupProperties();
			// The model range must match an entry exactly, as defined by the collection's
			// contains().
			if (initialStartupProperties.getModelSeriesWithMixedBusType().contains(currModelSeries)) {
				busType = VehicleBusType.CAN_AND_DOIP_MIXED;
			} else {
				busType = VehicleBusType.CAN_ONLY;
			}
		}

		logger.info("Identified VehicleBusType: " + busType);
		ibSession.getDataModel().getVehicleData().setVehicleBusType(busType);

	}

}
