/*
 * Assembles an EcuContextFlashwareCheckerContext from the ECU and flashware given to the
 * constructor, plus a newly created CommonServiceClient.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;

public class EcuContextFlashwareCheckerContextBuilder implements
		IBuilder<EcuContextFlashwareCheckerContext> {
	private final IEcuBl ecu;
	private final IEcuContextFlashware ctxtFw;

	public EcuContextFlashwareCheckerContextBuilder(final IEcuBl ecu,
			final IEcuContextFlashware ctxtFw) {
		this.ecu = ecu;
		this.ctxtFw = ctxtFw;
	}

	@Override
	public EcuContextFlashwareCheckerContext build() {

		// A new client is made for each build() call, while the ECU and flashware are handed
		// unchanged to every context built.
		final ICommonServiceClient commonServiceClient = new CommonServiceClient();

		final EcuContextFlashwareCheckerContext ecuContextFlashwareCheckerContext = new EcuContextFlashwareCheckerContext(
				ecu,
				ctxtFw,
				commonServiceClient);

		return ecuContextFlashwareCheckerContext;
	}

}
