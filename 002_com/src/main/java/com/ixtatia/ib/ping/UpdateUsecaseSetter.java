/*
 * Maps a ping purpose to ECU variant update use case settings on the common service client. After
 * the initial or exchange ping, the use case is set client-wide. After a flash, it is set
 * separately for each ECU given at construction. The other purposes change nothing.
 */
package com.ixtatia.ib.ping;

import com.ixtatia.ib.common.manager.EcuVariantUpdateUsecase;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.List;

class UpdateUsecaseSetter {

	private final ICommonServiceClient commonServiceClient;
	private final List<IEcuBl> ecusToFlash;

	UpdateUsecaseSetter(ICommonServiceClient commonServiceClient, List<IEcuBl> ecusToFlash) {
		this.commonServiceClient = commonServiceClient;
		this.ecusToFlash = ecusToFlash;
	}

	void set(PingExecutionPurpose executionPurpose) {
		switch (executionPurpose) {
			case INIT_VEHICLE_PING:
			case POST_EXCHANGE_VEHICLE_PING:
				this.commonServiceClient.setEcuVariantUpdateUsecase(EcuVariantUpdateUsecase.RefreshViaConfiguredService);
				break;
			case POST_FLASH:
				// Each ECU gets its own ECU service client from the common client; an empty flash
				// list sets nothing.
				ecusToFlash.stream().forEach(
						ecuToFlash -> setEcuVariantUpdateUsecase(ecuToFlash,
								EcuVariantUpdateUsecase.RefreshViaConfiguredService));
				break;
			case POST_FBS4_VEHICLE_PING:
				// no ECU has to be selected here
				break;
			case POST_GATEWAY:
			case FINAL_VEHICLE_PING:
				break;
			default:
				// Rejects any purpose added to the enum without a case here.
				throw new IllegalStateException("unnkown pingExecutionPurpose=" + executionPurpose);
		}
	}

	private void setEcuVariantUpdateUsecase(IEcuBl ecu, EcuVariantUpdateUsecase usecase) {
		this.commonServiceClient.getCommonEcuServiceClientFor(ecu).setEcuVariantUpdateUsecase(usecase);
	}
}
