/*
 * Builds a ShowMissingCvnContext from newly created common and SCN service clients. The ECU list
 * is the processed ECUs plus the master ECU, added only when one exists, its presence state is
 * Normal, and it is not already in the list.
 */
package com.ixtatia.ib.common.redoc;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

import java.util.List;
import java.util.Optional;

public class ShowMissingCvnContextBuilder implements IBuilder<ShowMissingCvnContext> {

	@Override
	public ShowMissingCvnContext build() {
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		// The master ECU is appended to this same list object, which then becomes the context's
		// ECU list.
		List<IEcuBl> processedEcus = commonServiceClient.getProcessedEcus();
		addEntryEcuIfAvailableToList(processedEcus, commonServiceClient);

		final ScnServiceClient scnServiceClient = new ScnServiceClient();
		return new ShowMissingCvnContext(commonServiceClient, scnServiceClient, processedEcus);
	}

	private void addEntryEcuIfAvailableToList(List<IEcuBl> ecus, CommonServiceClient commonServiceClient) {
		final Optional<IEcuBl> optEntryEcu = getEntryEcu(commonServiceClient);
		// Stops when there is no master ECU or its presence state is anything other than Normal.
		if (optEntryEcu.isEmpty() || !isEntryEcuEnabled(optEntryEcu.get(), commonServiceClient)) {
			return;
		}
		final IEcuBl entryEcu = optEntryEcu.get();
		// Uses the list's contains, which relies on equals, so the master ECU is not scanned twice
		// when it was already processed.
		if (!ecus.contains(entryEcu)) {
			ecus.add(entryEcu);
		}
	}

	private boolean isEntryEcuEnabled(IEcuBl ecuBl, CommonServiceClient commonServiceClient) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecuBl).getEcuDataCommon()
				.isPresenceStateEqual(EcuPresenceState.Normal);
	}

	private Optional<IEcuBl> getEntryEcu(CommonServiceClient commonServiceClient) {
		try {
			// A null master ECU and a MissingMasterEcuException both end as Optional.empty(), so
			// the caller treats the two cases the same.
			return Optional.ofNullable(commonServiceClient.getIbManager().getEcuManager().getMasterEcu());
		} catch (MissingMasterEcuException e) {
			return Optional.empty();
		}
	}
}
