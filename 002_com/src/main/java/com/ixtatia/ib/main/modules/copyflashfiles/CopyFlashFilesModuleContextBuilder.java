/*
 * Builds a copy-flashfiles context for one download use case. The constructor picks the update
 * calculation client once from commonServiceClient.isMbos(): a TsServiceClient when true, a
 * VpServiceClient otherwise. Each build creates a new SP context and a new module context, and
 * these share the same client instances.
 */
package com.ixtatia.ib.main.modules.copyflashfiles;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

public class CopyFlashFilesModuleContextBuilder implements IBuilder<CopyFlashFilesModuleContext> {

	private final IUpdateSwCalculationServiceClient<?> updateSwCalcServiceClient;
	/**
	 * The field initializer runs before the constructor body, so the client already exists when
	 * isMbos is queried.
	 */
	private final CommonServiceClient commonServiceClient = new CommonServiceClient();
	private final MainServiceClient mainServiceClient;
	private final DownloadUseCase downloadUsecase;

	public CopyFlashFilesModuleContextBuilder(DownloadUseCase downloadUsecase) {
		this.updateSwCalcServiceClient = getUpdateClient(commonServiceClient.isMbos());

		mainServiceClient = new MainServiceClient();
		this.downloadUsecase = downloadUsecase;
	}

	@Override
	public CopyFlashFilesModuleContext build() {
		CopyFlashFilesSPContext sPContext = new CopyFlashFilesSPContext();

		CopyFlashFilesModuleContext moduleContext = new CopyFlashFilesModuleContext(updateSwCalcServiceClient,
				commonServiceClient, sPContext, mainServiceClient, downloadUsecase);
		return moduleContext;
	}

	private IUpdateSwCalculationServiceClient<?> getUpdateClient(boolean isMbos) {
		if (isMbos) {
			return new TsServiceClient();
		} else {
			return new VpServiceClient();
		}
	}
}
