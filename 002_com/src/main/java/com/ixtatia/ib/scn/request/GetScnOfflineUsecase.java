/*
 * Runs the offline fallback for a GET_MSCN request: the request is saved to a file, and a response
 * is loaded back from one, through the backend business-layer service found in the
 * ServiceRegistry. FIN, Diogenes name and part numbers come from the GetScnRequestWrapper, which
 * throws IllegalStateException when the FIN or name is not valid. save and load both switch the
 * usecase to GET_MSCN before calling the backend. load keeps the loaded response, which
 * getOptionalResponse then exposes.
 */
package com.ixtatia.ib.scn.request;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.common.services.backend.usecases.RequestClientDataUtil;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.base.Joiner;
import com.teradyne.ds.gradex.dcCRC32.DcCrc32;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class GetScnOfflineUsecase implements FallbackUsecase<BackendRequestData.GetMScnRequestData>{

	private static final IBProtocol logger = IBProtocol.getLogger(GetScnOfflineUsecase.class);

	/**
	 * Stays UNDEFINED until save or load runs, so a checksum computed before either of them logs
	 * UNDEFINED's description.
	 */
	private Usecase usecase = Usecase.UNDEFINED;

	private final GetScnRequestWrapper requestDataWrapper;

	/**
	 * Null until a load succeeds.
	 */
	private BackendResponseData.GetMScnResponse response;

	/**
	 * ctor.
	 *
	 * @param requestDataWrapper wrapper containing all necessary request data
	 */
	public GetScnOfflineUsecase(GetScnRequestWrapper requestDataWrapper) {
		this.requestDataWrapper = requestDataWrapper;
	}

	/**
	 * Returns the Fin.
	 *
	 * @return String representing the fin
	 */
	public String getFin() {
		return requestDataWrapper.getFin();
	}

	/**
	 * Returns the Diogenes name.
	 *
	 * @return String representing the Diogenes name
	 */
	public String getDiogenesName() {
		return requestDataWrapper.getDiogenesName();
	}

	/**
	 * Returns this use-case's {@link GetScnRequestWrapper}.
	 *
	 * @return SCN request wrapper
	 */
	public GetScnRequestWrapper getRequest() {
		return requestDataWrapper;
	}

	/**
	 * Returns this use-case's response, wrapped in an Optional.
	 *
	 * @return optional SCN response
	 */
	public Optional<BackendResponseData.GetMScnResponse> getOptionalResponse() {
		return Optional.ofNullable(response);
	}

	@Override
	public String getDefaultSaveFilename() {
		// For FIN F1 this gives SCN_F1_Request, and the expected load file is SCN_F1_Response, so
		// the two names pair up by FIN.
		return "SCN_" + getFin() + "_Request";
	}

	@Override
	public String getExpectedLoadFilename() {
		return "SCN_" + getFin() + "_Response";
	}

	@Override
	public String getChecksum() {
		GetMScnRequestDataProvider provider = requestDataWrapper.getMScnRequestDataProvider();

		// The parts are joined with no separator. For FIN F1, name N, current parts [A, B] and no
		// new parts, the CRC input is F1NAB. The new-parts list is never null, so having none just
		// adds nothing.
		String value = getFin() +
				getDiogenesName() +
				Joiner.on("").join(provider.getCurrentSoftwarePartNumbers()) +
				Joiner.on("").join(provider.getNewSoftwarePartNumbers());

		// The upper-cased DcCrc32 value is the checksum returned to the fallback framework.
		String checksum = new DcCrc32().getValue(value).toUpperCase();
		logger.info(usecase.getDescription() + ": calculated checksum for " + value + " = " + checksum);

		return checksum;
	}

	@Override
	public Map<String, String> getInputParametersWithNames(ITextBlockMapper textblockMapper) {

		// LinkedHashMap keeps the FIN ahead of DiogenesName in iteration order. Only the FIN label
		// is looked up through the text block mapper. Either getter can throw
		// IllegalStateException.
		Map<String, String> content = new LinkedHashMap<>();
		content.put(textblockMapper.getText(TBIDs.FIN), getFin());
		content.put("DiogenesName", getDiogenesName());

		return content;
	}

	@Override
	public BackendRequestData.GetMScnRequestData createRequestDataIncludingMetadata() {
		BackendRequestData.GetMScnRequestData requestData = requestDataWrapper.getGetMScnRequestData();
		// Metadata is added to the request object the wrapper stores, and that same instance is
		// returned on every call.
		new RequestClientDataUtil().addClientMetadata(requestData);
		return requestData;
	}

	@Override
	public void save(File target) throws IbBackendException {
		try {
			// Set before the backend call, so the usecase reads GET_MSCN even when saving fails.
			this.usecase = Usecase.GET_MSCN;
			getBackendBlService().getMScnSaveRequest(createRequestDataIncludingMetadata(), target);
		} catch (IbBackendException e) {
			// A backend failure is logged and rethrown, so the caller learns the file was not
			// written.
			logger.error(e.getMessage(), e);
			throw e;
		}
	}

	@Override
	public void load(File source) throws MissingConfigurationDataException {
		// Cleared first, so a failed load leaves getOptionalResponse empty instead of keeping an
		// earlier response.
		this.response = null;

		try {
			this.usecase = Usecase.GET_MSCN;
			this.response = getBackendBlService().loadGetMScnResponse(createRequestDataIncludingMetadata(), source);
		} catch (IbBackendException e) {
			logger.error(e.getMessage(), e);
			// Here a failure reaches the caller as MissingConfigurationDataException.
			throw new MissingConfigurationDataException(e);
		}
	}

	/**
	 * Looked up through the registry on each call, not cached.
	 */
	private static BackendBusinessLayerService getBackendBlService() {
		return getGlobalBlService().getBackendBlService();
	}

	private static GlobalBusinessLayerService getGlobalBlService() {
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
	}

	@Override
	public Usecase getUsecase() {
		return usecase;
	}
}
