/*
 * Acts as a facade over three service clients: common, flash and SCN. It holds no state besides
 * these clients. Each call fetches the process model, central tool access, session and data store
 * from commonServiceClient again, so the results follow whatever those return at that moment. The
 * process model delegates do not check for null, so callers should test isProcessModelMissing
 * first. Repair order numbers are read and added per FIN loaded from the vehicle through the data
 * store's OrderNumbersAccess.
 */
package com.ixtatia.ib.main.onlineoffline.service;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.Fbs4ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.ImmobilizerProcessModel;
import com.ixtatia.ib.common.session.data.processModel.ZkbProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.datastore.DataStoreException;
import com.ixtatia.ib.datastore.OrderNumbersAccess;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class OnlineOfflineDataAccessContext {

	private static final IBProtocol logger = IBProtocol.getLogger(OnlineOfflineDataAccessContext.class);

	private final ICommonServiceClient commonServiceClient;
	private final IFlashServiceClient flashServiceClient;
	private final ScnServiceClient scnServiceClient;

	/**
	 * Package-private; OnlineOfflineDataAccessContextBuilder in the same package creates it with
	 * fresh clients.
	 */
	OnlineOfflineDataAccessContext(final ICommonServiceClient commonServiceClient,
			final IFlashServiceClient flashServiceClient, final ScnServiceClient scnServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.flashServiceClient = flashServiceClient;
		this.scnServiceClient = scnServiceClient;
	}

	// service client delegates

	public boolean isProcessModelMissing() {
		// True exactly when the common client returns no process model; the getters below would
		// throw NullPointerException in that case.
		if (getProcessModel() == null) {
			return true;
		}
		return false;
	}

	public boolean isCodingEnabled() {
		return scnServiceClient.isEnabled();
	}

	public boolean isScnOnline() {
		return scnServiceClient.isScnOnline();
	}

	/**
	 * Dereferences the process model directly; this and the following process model delegates
	 * throw NullPointerException when it is missing.
	 */
	public Fbs4ProcessModel getFbs4ProcessModel() {
		return getProcessModel().getFbs4ProcessModel();
	}

	public ImmobilizerProcessModel getImmobilizerProcessModel() {
		return getProcessModel().getImmobilizerProcessModel();
	}

	public ZkbProcessModel getZkbProcessModel() {
		return getProcessModel().getZkbProcessModel();
	}

	public IbBusinessCase getProcessBusinessCase() {
		return getProcessModel().getProcessBusinessCase();
	}

	public boolean isRedocumentationDisabled() {
		return getProcessModel().isRedocumentationDisabled();
	}

	public void setRedocumentationDisabled(final boolean bool) {
		getProcessModel().setRedocumentationDisabled(bool);
	}

	public boolean isUseVedocEdu() {
		return getProcessModel().isUseVedocEdu();
	}

	public void setUseVedocEdu(final boolean bool) {
		getProcessModel().setUseVedocEdu(bool);
	}

	public boolean isFlashManagerEnabled() {
		return flashServiceClient.isEnabled();
	}

	public boolean isFlashenOnline() {
		return flashServiceClient.isFlashenOnline();
	}

	public void setFlashenOnline(final boolean bool) {
		flashServiceClient.setFlashenOnline(bool);
	}

	/**
	 * The central tool delegates pass on DataAccessException unchanged from IIbCentralToolAccess.
	 */
	public void setCentralToolAccessOnline(final boolean bool) throws DataAccessException {
		getCentralToolAccess().setOnline(bool);
	}

	public boolean isRedocDespiteDesignTimeAsync() throws DataAccessException {
		return getCentralToolAccess().isRedocDespiteDesignTimeAsync();
	}

	public void setRedocDespiteDesignTime(final boolean bool) throws DataAccessException {
		getCentralToolAccess().setRedocDespiteDesignTime(bool);
	}

	public Optional<DebugIni> getDebugIni() {
		return commonServiceClient.getDebugIni();
	}

	public void setScnOnline(final boolean value) {
		scnServiceClient.setScnOnline(value);
	}

	// common service client inner delegates

	private IIbCentralToolAccess getCentralToolAccess() {
		return commonServiceClient.getCentralToolAccess();
	}

	private ProcessModel getProcessModel() {
		return commonServiceClient.getProcessModel();
	}

	// multiple order numbers

	public String getRepairOrderNumber() {
		return commonServiceClient.getRepairOrderNumber();
	}

	public void setRepairOrderNumber(final String repairOrderNumber) {
		commonServiceClient.setRepairOrderNumber(repairOrderNumber);
	}

	boolean hasMultipleIbSessions() {
		return commonServiceClient.isMultibleIbSessionAvailable();
	}

	/**
	 * Order numbers stored for the FIN loaded from the vehicle; a data store failure yields an
	 * empty list instead of an exception.
	 */
	public List<String> getStoredOrderNumbers() {
		return getOrderNumbersForFinLoadedFromVehicle();
	}

	private String getFinLoadedFromVehicle() {
		return getVehicleData().getFinLoadedFromVehicle();
	}

	private List<String> getOrderNumbersForFinLoadedFromVehicle() {
		try {
			return getOrderNumbersAccess().getOrderNumbers(getFinLoadedFromVehicle());
		} catch (final DataStoreException e) {
			// getFinLoadedFromVehicle is called again here just for the message, then a new empty
			// list is returned so callers can still iterate.
			logger.error(String.format("Could not get order numbers for vin %s.", getFinLoadedFromVehicle()), e);
			return Lists.newArrayList();
		}
	}

	/**
	 * Adds the number only when it is not yet stored for the vehicle. For example, with stored [A,
	 * B], saving B does nothing and saving C calls addOrderNumber(C, vin). If reading fails, the
	 * list is empty and the add is still tried. Save errors are logged, not thrown.
	 */
	void saveNewRepairOrderNumber(final String orderNumber) {
		final List<String> storedOrderNumbers = getStoredOrderNumbers();
		if (!storedOrderNumbers.contains(orderNumber)) {
			final String vin = getFinLoadedFromVehicle();
			try {
				getOrderNumbersAccess().addOrderNumber(orderNumber, vin);
			} catch (final DataStoreException e) {
				logger.error(String.format("Could not save ordernumber %s to database.", orderNumber), e);
			}
		}
	}

	String getCentralToolRepairOrderNumber() throws ControlFlowException {
		// Calls commonServiceClient.getCentralToolAccess() directly, the same call the private
		// getCentralToolAccess makes; ControlFlowException passes through.
		return commonServiceClient.getCentralToolAccess().getRepairOrderNumber();
	}

	// accessors to dataModel

	private OrderNumbersAccess getOrderNumbersAccess() {
		return commonServiceClient.getDataStoreAccess().getOrderNumbersAccess();
	}

	private DataModel getDataModel() {
		return getIbSession().getDataModel();
	}

	private IVehicleData getVehicleData() {
		// Chains session, then data model, then vehicle data with no null checks, so a missing
		// link throws NullPointerException.
		return getDataModel().getVehicleData();
	}

	public IbSession getIbSession() {
		return commonServiceClient.getIbSession();
	}

	public boolean isMbos() {
		return commonServiceClient.isMbos();
	}

}
