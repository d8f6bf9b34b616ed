/*
 * Packages one backend request, built from a vehicle number and two EnDisKids strings, as a use
 * case whose create, validate and send steps are hooks of BaseUsecaseDefaultImpl. Besides the
 * online path it implements FallbackUsecase for a file path: save writes the request, with
 * statistical metadata, to a file, and load reads a response back from a file. Both paths end by
 * writing the same enDisKids field, so getEnDisKids returns null until sendRequest or load has
 * run, and the later of the two wins. The checksum and the file names come from the constructor
 * inputs alone.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.Fbs4Usecase04RequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.Fbs4Usecase04Response;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.teradyne.ds.gradex.dcCRC32.DcCrc32;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Usecase: FBS4 UC04
 *
 */
public class Fbs4Usecase04 extends
		BaseUsecaseDefaultImpl<Fbs4Usecase04RequestData, Fbs4Usecase04Response> implements FallbackUsecase<Fbs4Usecase04RequestData> {

	/**
	 * The same descriptor goes to the super constructor, to the validator and into log text.
	 */
	private static final Usecase usecase = Fbs4Usecase04RequestData.usecase;
	private final static IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase04.class);
	// Input attributes needed to create the request data.
	private final String fin;
	private final String enDisKidsMask;
	private final String enDisKidsAct;

	// Output results
	private String enDisKids;

	/**
	 * Creates a usecase.
	 * 
	 * @param fin            vehicle identification number
	 * @param enDisKidsMask  EnDisKids Mask
	 * @param enDisKidsAct   EnDisKids Act
	 */
	public Fbs4Usecase04(final String fin, final String enDisKidsMask, final String enDisKidsAct) {
		super(usecase);
		this.fin = fin;
		this.enDisKidsMask = enDisKidsMask;
		this.enDisKidsAct = enDisKidsAct;
	}

	@Override
	Fbs4Usecase04RequestData createRequestData() {
		return getBackendBlService().getRequestDataFactory().createFbs4Usecase04RequestData(fin, enDisKidsMask,
				enDisKidsAct);
	}

	@Override
	void validateRequestData(Fbs4Usecase04RequestData requestData)
			throws BackendDataValidationException {
		getRequestDataValidator().validateFbs4uc04(usecase, requestData);
	}

	@Override
	Fbs4Usecase04Response sendRequest(final Fbs4Usecase04RequestData requestData)
			throws IbBackendException {
		final Fbs4Usecase04Response response = getBackendBlService().fbs4Usecase04Online(requestData);
		// Kept in a field rather than read through the response, because load also sets it without
		// any online response.
		enDisKids = response.getEnDisKids();
		return response;
	}

	@Override
	public String getChecksum() {
		// Plain concatenation with no separator: fin "A1", mask "0F" and act "03" give "A10F03",
		// so inputs that join to the same text share a checksum, and a null input adds the text
		// "null".
		final String value = fin + enDisKidsMask + enDisKidsAct;
		String checksum = new DcCrc32().getValue(value).toUpperCase();
		logger.info(usecase.getDescription() + ": calculated checksum for " + value + " = " + checksum);
		return checksum;
	}

	@Override
	public String getDefaultSaveFilename() {
		// For fin "A1" this yields "FBS4_UC04_A1_Request"; the load name differs only in the
		// suffix "_Response".
		return "FBS4_UC04_" + fin + "_Request";
	}
	@Override
	public String getExpectedLoadFilename() {
		return "FBS4_UC04_" + fin + "_Response";
	}
	@Override
	public Map<String, String> getInputParametersWithNames(final ITextBlockMapper textblockMapper) {
		// Insertion order is kept, so the localized FIN label comes first, followed by the two
		// fixed keys.
		final Map<String, String> content = new LinkedHashMap<>();
		content.put(textblockMapper.getText(TBIDs.FIN), fin);
		content.put("EnDisKidsMask", enDisKidsMask);
		content.put("EnDisKidsAct", enDisKidsAct);
		return content;
	}
	
	@Override
	public Fbs4Usecase04RequestData createRequestDataIncludingMetadata() {
		final Fbs4Usecase04RequestData requestData = createRequestData();
		super.addStatisticalMetadataToRequestData(requestData);
		return requestData;
	}

	@Override
	public void save(final File file) throws IbBackendException {
		logger.info("FBS4_UC04: Exf file should be saved. Executors result will be ignored");
		// The request is rebuilt from the stored inputs on every save.
		getBackendBlService().fbs4Usecase04SaveRequest(createRequestDataIncludingMetadata(), file);
	}

	@Override
	public void load(final File file) throws IbBackendException {
		// The request is rebuilt the same way as in save and passed along with the file.
		final Fbs4Usecase04Response response = getBackendBlService().fbs4Usecase04LoadResponse(createRequestDataIncludingMetadata(), file);
		enDisKids = response.getEnDisKids();
	}

	public String getEnDisKids() {
		return enDisKids;
	}

}
