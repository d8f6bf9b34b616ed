/*
 * Creates a ScnDiffPreCodingModuleContext with new common and SCN service clients on every build.
 * When no ecu was given, build takes the current ecu from the state machine manager and keeps it
 * in the field. Later builds therefore reuse that ecu instead of looking it up again.
 */
package com.ixtatia.ib.scn.modules.scnDiffPreCoding;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.modules.VcdLoadUsecase;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class ScnDiffPreCodingModuleContextBuilder implements IBuilder<ScnDiffPreCodingModuleContext> {
	private IEcuBl ecu;
	private final VcdLoadUsecase vcdLoadUsecase;

	/**
	 * Leaves the ecu null so that build resolves it at build time.
	 */
	public ScnDiffPreCodingModuleContextBuilder(final VcdLoadUsecase usecase) {
		this(null, usecase);
	}

	public ScnDiffPreCodingModuleContextBuilder(final IEcuBl ecu, final VcdLoadUsecase usecase) {
		this.ecu = ecu;
		this.vcdLoadUsecase = usecase;
	}

	@Override
	public ScnDiffPreCodingModuleContext build() {
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		final ScnServiceClient scnServiceClient = new ScnServiceClient();
		if (ecu == null) {
			ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
		}
		return new ScnDiffPreCodingModuleContext(ecu,
				vcdLoadUsecase, commonServiceClient, scnServiceClient);
	}
}
