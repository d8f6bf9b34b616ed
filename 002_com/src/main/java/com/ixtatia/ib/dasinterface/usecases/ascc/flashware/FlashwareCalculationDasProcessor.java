/*
 * Runs a flashware calculation requested over the DAS interface, either online or from fallback
 * files. process picks the path with AsccCommonDasUtil.isFallback. Online: it logs in, builds
 * request data from the VIN, vehicle and a finlog, runs the backend FlashwareCalculation, and
 * copies backend information and the resulting finlog into the response. Fallback: it either
 * stores the request to a file or loads a response from one. process catches each declared checked
 * exception and any RuntimeException and turns it into an error on the response instead of
 * throwing.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.flashware;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;
import com.ixtatia.ib.common.io.IIniFileAccess;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.common.services.backend.usecases.FlashwareCalculation;
import com.ixtatia.ib.common.services.backend.usecases.RequestClientDataUtil;
import com.ixtatia.ib.common.services.impl.ConfiguredIniFileService;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.login.DasLogin;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.DASProcessorASCCUsecase;
import com.ixtatia.ib.dasinterface.usecases.ascc.IDASProcessoerAsccUsecase;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.ResponseClientData;
import com.ixtatia.ib.infrastructure.finlog.FinLogAccessException;
import com.ixtatia.ib.infrastructure.finlog.FinLogBuilder;
import com.ixtatia.ib.infrastructure.finlog.FinLogConverter;
import com.ixtatia.ib.infrastructure.finlog.FinLogWriter;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogExtensionDataProvider;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.RdsCatalogueNotAvailableException;
import com.google.common.base.Strings;

import java.io.File;
import java.io.IOException;

public class FlashwareCalculationDasProcessor extends
		DasProcessorService<FlashwareCalculationDasRequest, FlashwareCalculationDasResponse> {
	/**
	 * Supplies the description for the runtime-error response and the backend Usecase passed along
	 * with the backend information.
	 */
	private static final IDASProcessoerAsccUsecase USECASE = DASProcessorASCCUsecase.FLASHWARECALCULATION;

	@Override
	protected void process(FlashwareCalculationDasRequest flashwareDasRequest,
			FlashwareCalculationDasResponse asccResponse) {
		try {
			final String dasRequestName = flashwareDasRequest.getClass().getSimpleName();

			// Each path writes into asccResponse itself, and nothing is returned.
			if (!AsccCommonDasUtil.isFallback(flashwareDasRequest)) {
				log.info(dasRequestName + " [Online] detected because of absent fileExchangeMode.");

				processOnlineDasRequest(flashwareDasRequest, asccResponse);
			} else {
				log.info(dasRequestName + "[Fallback] detected because of present fileExchangeMode.");

				processOfflineDasRequest(flashwareDasRequest, asccResponse);
			}
		} catch (final IbBackendException e) {
			final String errorMsg = "Failed to execute request of [" + flashwareDasRequest.getClass().getSimpleName()
					+ "]";
			log.error(errorMsg, e);

			// A backend failure becomes an ASCC error built from the exception itself. The finlog
			// and IO failures below instead get a default error carrying the message and the
			// processor class name.
			AsccErrorDasResponseUtil.prepareAsccError(asccResponse, e);
		} catch (final FinLogAccessException | IOException e) {
			final String errorMsg = "Failed to execute request of [" + flashwareDasRequest.getClass().getSimpleName()
					+ "]";
			log.error(errorMsg, e);

			AsccErrorDasResponseUtil.prepareDefaultAsccError(asccResponse, errorMsg, getClass().getSimpleName(), e);
		} catch (final RdsCatalogueNotAvailableException e) {
			log.error("RDS is unreachable!", e);
			// A missing RDS catalogue carries its own XusErrorCode, and that code goes into the
			// response instead of a generic one.
			final XusErrorCode rdsError = e.getRdsErrorCode();
			ErrorDasResponseUtil.prepareError(asccResponse, rdsError, "RDS is unreachable!", e);
		} catch (final RuntimeException e) {
			log.error("Unhandled Exception in %s", getClass().getName(), e);
			// Any other RuntimeException is reported under DAS_IB_CONN_001 with this use case's
			// description and the exception message, so no unchecked exception leaves process.
			AsccErrorDasResponseUtil.prepareAsccError(asccResponse, 1, 1, IbErrorCodesOthers.DAS_IB_CONN_001.getCode(),
					IbErrorCodesOthers.DAS_IB_CONN_001.getSource(), USECASE.getDescription(), e.getMessage(), e);
		}
	}

	private void processOnlineDasRequest(FlashwareCalculationDasRequest flashwareDasRequest,
			FlashwareCalculationDasResponse flashwareDasResponse)
			throws IbBackendException, IOException, FinLogAccessException, RdsCatalogueNotAvailableException {
		// If doLogin returns false, the request stops here: no backend call or file write happens,
		// and the response is left as doLogin left it.
		if (!new DasLogin().doLogin(flashwareDasRequest, flashwareDasResponse)) {
			return;
		}

		final BackendResponseData.FlashwareCalculationResponse response = executeBackendUsecase(flashwareDasRequest);

		// Backend information and payload are set before the optional file write, so a failure
		// while writing the file comes after they are already in the response.
		AsccCommonDasUtil.transferAsccResponseInfo(flashwareDasResponse, response.getBackendInformation(),
				USECASE.getIbAsccUseCase());

		transferResponsePayload(flashwareDasResponse, response);

		// The finlog is saved to a file only when finlogTargetPathname is non-null and non-empty.
		// It has already been put into the response as text in either case.
		if (!Strings.isNullOrEmpty(flashwareDasRequest.getFinlogTargetPathname())) {
			new FinLogWriter().save(response.getFinlog(), new File(flashwareDasRequest.getFinlogTargetPathname()));
		}

	}

	private BackendResponseData.FlashwareCalculationResponse executeBackendUsecase(
			FlashwareCalculationDasRequest flashwareDasRequest)
			throws IbBackendException, FinLogAccessException, RdsCatalogueNotAvailableException {
		final BackendRequestData.FlashwareCalculationRequestData requestData = createRequestData(flashwareDasRequest);
		// The backend use case receives both the built request data and the raw DAS request.
		final FlashwareCalculation backendUsecase = new FlashwareCalculation(requestData, flashwareDasRequest);
		return backendUsecase.execute();
	}

	private void processOfflineDasRequest(FlashwareCalculationDasRequest flashwareDasRequest,
			FlashwareCalculationDasResponse flashwareDasResponse)
			throws IbBackendException, FinLogAccessException, IOException, RdsCatalogueNotAvailableException {
		final String dasRequestName = flashwareDasRequest.getClass().getSimpleName();

		final String fallbackSourcePathname = flashwareDasRequest.getAsccSetting().getFallbackSourcePathname();
		final String fallbackTargetPathname = flashwareDasRequest.getAsccSetting().getFallbackTargetPathname();

		// The target path is checked first, so with both paths set only the store runs, and with
		// neither set the request ends in a default error. Neither fallback branch logs in, unlike
		// the online path.
		if (!Strings.isNullOrEmpty(fallbackTargetPathname)) {
			log.info(dasRequestName + " [Store Data] file exchange status detected for " + fallbackTargetPathname);

			// The store branch gets no response object, so the response receives no finlog or
			// backend information in this case.
			processOfflineStoreDataDasRequest(flashwareDasRequest, fallbackTargetPathname);
		} else if (!Strings.isNullOrEmpty(fallbackSourcePathname)) {
			log.info(dasRequestName + " [Load Data] file exchange status detected for " + fallbackSourcePathname);

			processOfflineLoadDataDasRequest(flashwareDasRequest, flashwareDasResponse, fallbackSourcePathname);
		} else {
			final String errorMsg = "Failed to process [" + dasRequestName
					+ "], cause of: Unknown file exchange status was detected for offline task mode.";
			log.error(errorMsg);
			AsccErrorDasResponseUtil.prepareDefaultAsccError(flashwareDasResponse, errorMsg);
		}

	}

	private void processOfflineStoreDataDasRequest(FlashwareCalculationDasRequest flashwareDasRequest,
			String fallbackTargetPathname) throws IbBackendException, FinLogAccessException,
			RdsCatalogueNotAvailableException {
		final BackendRequestData.FlashwareCalculationRequestData requestData = createRequestData(flashwareDasRequest);
		final File target = new File(fallbackTargetPathname);

		// Boolean.valueOf is true only for "true" in any letter case. "TRUE" selects the encrypted
		// save through the backend service, while "yes" or null select the plain finlog write.
		if (Boolean.valueOf(flashwareDasRequest.getAsccSetting().getEncrypted())) {
			getBackendBlService().flashwareCalculationSaveRequest(requestData, target,
					FinLogExtensionDataProvider.buildData());
		} else {
			// Only the finlog part of the request data is written here, not the rest of the
			// request data.
			new FinLogWriter().save(requestData.getFinLogData(), target);
		}

	}

	private void processOfflineLoadDataDasRequest(FlashwareCalculationDasRequest flashwareDasRequest,
			FlashwareCalculationDasResponse flashwareDasResponse, String fallbackSourcePathname)
			throws IbBackendException, IOException, FinLogAccessException, RdsCatalogueNotAvailableException {
		final String fin = flashwareDasRequest.getVin();

		// One extension-data object serves both branches: the backend load when encrypted, and the
		// finlog builder when plain.
		final IFinLogExtensionData finlogData = FinLogExtensionDataProvider.buildData();

		BackendResponseData.FlashwareCalculationResponse response;
		if (Boolean.valueOf(flashwareDasRequest.getAsccSetting().getEncrypted())) {
			final File source = new File(fallbackSourcePathname);

			// The encrypted load takes no finlog from the request, since the request data holds
			// only the VIN and client metadata.
			final BackendRequestData.FlashwareCalculationRequestData requestData = createRequestDataIncludingMetadata(
					fin);

			response = getBackendBlService().loadFlashwareCalculationResponse(requestData, source, finlogData);
		} else {
			// The plain file is read through ini file access and built into a finlog, then wrapped
			// in a response that has no backend information.
			final IFinLogData finlog = new FinLogBuilder(finlogData).build(getIniFileAccess(fallbackSourcePathname));
			response = createFakeResponse(finlog);
		}

		// In the plain branch this passes null backend information on.
		AsccCommonDasUtil.transferAsccResponseInfo(flashwareDasResponse, response.getBackendInformation(),
				USECASE.getIbAsccUseCase());

		transferResponsePayload(flashwareDasResponse, response);

		if (!Strings.isNullOrEmpty(flashwareDasRequest.getFinlogTargetPathname())) {
			new FinLogWriter().save(response.getFinlog(), new File(flashwareDasRequest.getFinlogTargetPathname()));
		}
	}

	/**
	 * Passes the VIN, false for doVedocRequest and null for every other argument, then adds client
	 * metadata the same way createRequestData does.
	 */
	private BackendRequestData.FlashwareCalculationRequestData createRequestDataIncludingMetadata(String fin) {
		final BackendRequestData.FlashwareCalculationRequestData requestData = getBackendBlService()
				.getRequestDataFactory().createFlashwareCalculationRequestData(fin, null, false, null, null, null, null,
						null);
		new RequestClientDataUtil().addClientMetadata(requestData);
		return requestData;
	}

	/**
	 * Wraps a finlog read from a plain fallback file as a response object: getFinlog returns that
	 * finlog and getBackendInformation returns null.
	 */
	private BackendResponseData.FlashwareCalculationResponse createFakeResponse(final IFinLogData finlog) {
		return new BackendResponseData.FlashwareCalculationResponse() {

			@Override
			public ResponseClientData getBackendInformation() {
				return null;
			}

			@Override
			public IFinLogData getFinlog() {
				return finlog;
			}

		};
	}

	/**
	 * Looked up in ServiceRegistry on each call rather than held in a field.
	 */
	private static BackendBusinessLayerService getBackendBlService() {
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getBackendBlService();
	}

	private BackendRequestData.FlashwareCalculationRequestData createRequestData(
			FlashwareCalculationDasRequest flashwareDasRequest) throws FinLogAccessException, RdsCatalogueNotAvailableException {
		final String finlogSourcePathname = flashwareDasRequest.getFinlogSourcePathname();
		final String finLog = flashwareDasRequest.getFinlog();
		final boolean doVedocRequest = flashwareDasRequest.isDoVedocRequest();
		final String vin = flashwareDasRequest.getVin();

		String category = null;
		String series = null;
		String modelDesignation = null;
		// Without a vehicle, category, series and model designation stay null. With one, empty
		// strings are turned into null, so for example a series of "" reaches the factory as null.
		if (flashwareDasRequest.getVehicle() != null) {
			category = Strings.emptyToNull(flashwareDasRequest.getVehicle().getCategory());
			series = Strings.emptyToNull(flashwareDasRequest.getVehicle().getSeries());
			modelDesignation = Strings.emptyToNull(flashwareDasRequest.getVehicle().getModelDesignation());
		}
		final IFinLogData finLogData = getFinLogData(finlogSourcePathname, finLog);
		final IFinLogExtensionData finLogExtensionData = FinLogExtensionDataProvider.buildData();

		final BackendRequestData.FlashwareCalculationRequestData requestData = getBackendBlService().getRequestDataFactory()
				.createFlashwareCalculationRequestData(vin, finLogData, doVedocRequest, category, series,
						modelDesignation, finLogExtensionData, null);
		new RequestClientDataUtil().addClientMetadata(requestData);
		return requestData;
	}

	private IFinLogData getFinLogData(String finlogSourcePathname, String finLog)
			throws RdsCatalogueNotAvailableException, FinLogAccessException {
		IFinLogData finLogData;
		// A non-empty file path wins over the inline string: with both set the file is read and
		// the string is ignored. With no path, the inline string is passed to the builder
		// unchanged, even if it is null or empty.
		if (!Strings.isNullOrEmpty(finlogSourcePathname)) {
			finLogData = new FinLogBuilder(FinLogExtensionDataProvider.buildData())
					.build(getIniFileAccess(finlogSourcePathname));
		} else {
			finLogData = new FinLogBuilder(FinLogExtensionDataProvider.buildData()).build(finLog);
		}
		return finLogData;
	}

	private void transferResponsePayload(FlashwareCalculationDasResponse flashwareDasResponse,
			BackendResponseData.FlashwareCalculationResponse response) throws IOException {
		// An IOException from the conversion propagates up to process, which reports it as a
		// default ASCC error.
		flashwareDasResponse.setFinlog(new FinLogConverter().convertToString(response.getFinlog()));
	}

	private IIniFileAccess getIniFileAccess(final String path) {
		// Ini access is obtained per path from the configured ini file service; it is used both
		// for plain fallback files and for finlog source files.
		return ServiceRegistry.INSTANCE.getService(ConfiguredIniFileService.class).getIniFileAccess(path);
	}
}
