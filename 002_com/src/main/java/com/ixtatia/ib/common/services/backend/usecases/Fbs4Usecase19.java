/*
 * Queries the online backend for a fin and copies the reply into flat string fields. These are the
 * vehicle-level values (response fin, vin, mcc, mws, r4c, rse) and six attributes for each of up
 * to eight schiene entries, keyed by the entry id. The request steps are overrides for
 * BaseUsecaseDefaultImpl: createRequestData builds the request from the constructor fin,
 * validateRequestData checks it, sendRequest calls the backend, and extractResponseData copies the
 * reply through transferResultToThis. The getters simply return these fields, so they show empty
 * strings until a response has been extracted.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class Fbs4Usecase19 extends
		BaseUsecaseDefaultImpl<BackendRequestData.Fbs4Usecase19RequestData, BackendResponseData.Fbs4Usecase19Response> {

	private static final int _8 = 8;
	private static final int _7 = 7;
	private static final int _6 = 6;
	private static final int _5 = 5;
	private static final int _4 = 4;
	private static final int _3 = 3;
	

	/**
	 * Usecase descriptor from the request data type, used for the base constructor and for
	 * validation.
	 */
	private static final Usecase usecase = BackendRequestData.Fbs4Usecase19RequestData.usecase;

	/**
	 * The fin sent in the request; responseFin separately holds the fin the backend returns.
	 */
	private final String fin;

	/**
	 * Initialised to empty strings so that a getter does not return null before extraction;
	 * afterwards these hold whatever the response getters returned.
	 */
	private String responseFin = "";

	private String vin = "";

	private String mcc = "";

	private String mws = "";

	private String r4c = "";

	private String rse = "";

	
	/**
	 * Six values per entry, with suffixes 1 to 8 matching the entry id; an id that never appears
	 * in the response leaves its six fields empty.
	 */
	private String artKid1 = "";

	private String adseKz1 = "";

	private String mietKz1 = "";

	private String noKid1 = "";

	private String lockKz1 = "";

	private String sonderKz1 = "";

	private String artKid2 = "";

	private String adseKz2 = "";

	private String mietKz2 = "";

	private String noKid2 = "";

	private String lockKz2 = "";

	private String sonderKz2 = "";

	private String artKid3 = "";

	private String adseKz3 = "";

	private String mietKz3 = "";

	private String noKid3 = "";

	private String lockKz3 = "";

	private String sonderKz3 = "";

	private String artKid4 = "";

	private String adseKz4 = "";

	private String mietKz4 = "";

	private String noKid4 = "";

	private String lockKz4 = "";

	private String sonderKz4 = "";

	private String artKid5 = "";

	private String adseKz5 = "";

	private String mietKz5 = "";

	private String noKid5 = "";

	private String lockKz5 = "";

	private String sonderKz5 = "";

	private String artKid6 = "";

	private String adseKz6 = "";

	private String mietKz6 = "";

	private String noKid6 = "";

	private String lockKz6 = "";

	private String sonderKz6 = "";

	private String artKid7 = "";

	private String adseKz7 = "";

	private String mietKz7 = "";

	private String noKid7 = "";

	private String lockKz7 = "";

	private String sonderKz7 = "";

	private String artKid8 = "";

	private String adseKz8 = "";

	private String mietKz8 = "";

	private String noKid8 = "";

	private String lockKz8 = "";

	private String sonderKz8 = "";

	public Fbs4Usecase19(String fin) {
		super(usecase);
		this.fin = fin;
	}

	@Override
	BackendRequestData.Fbs4Usecase19RequestData createRequestData() {
		// Only the constructor fin goes into the request.
		return getBackendBlService().getRequestDataFactory().createFbs4Usecase19RequestData(fin);
	}

	@Override
	void validateRequestData(BackendRequestData.Fbs4Usecase19RequestData requestData) throws BackendDataValidationException {
		getRequestDataValidator().validateFbs4uc19(usecase, requestData);

	}

	@Override
	BackendResponseData.Fbs4Usecase19Response sendRequest(BackendRequestData.Fbs4Usecase19RequestData requestData)
			throws IbBackendException {
		// IbBackendException from the backend call propagates to the caller unchanged.
		return getBackendBlService().fbs4Usecase19Online(requestData);
	}

	@Override
	void extractResponseData(BackendResponseData.Fbs4Usecase19Response response) {
		transferResultToThis(response);
	}

	
	/**
	 * Returns the fin read from the response, not the constructor argument.
	 */
	public String getResponseFin() {
		return responseFin;
	}

	
	public String getVin() {
		return vin;
	}

	
	public String getMCC() {
		return mcc;
	}

	
	public String getMWS() {
		return mws;
	}

	public String getR4C() {
		return r4c;
	}

	
	public String getRSE() {
		return rse;
	}

	
	public String getArtKId1() {
		return artKid1;
	}

	
	public String getAdseKz1() {
		return adseKz1;
	}

	
	public String getMietKz1() {
		return mietKz1;
	}

	
	public String getNoKid1() {
		return noKid1;
	}

	
	public String getLockKz1() {
		return lockKz1;
	}

	
	public String getSonderKz1() {
		return sonderKz1;
	}

	
	public String getArtKId2() {
		return artKid2;
	}

	
	public String getAdseKz2() {
		return adseKz2;
	}

	
	public String getMietKz2() {
		return mietKz2;
	}

	
	public String getNoKid2() {
		return noKid2;
	}

	
	public String getLockKz2() {
		return lockKz2;
	}

	
	public String getSonderKz2() {
		return sonderKz2;
	}

	
	public String getArtKId3() {
		return artKid3;
	}

	
	public String getAdseKz3() {
		return adseKz3;
	}

	
	public String getMietKz3() {
		return mietKz3;
	}

	
	public String getNoKid3() {
		return noKid3;
	}

	
	public String getLockKz3() {
		return lockKz3;
	}

	
	public String getSonderKz3() {
		return sonderKz3;
	}

	
	public String getArtKId4() {
		return artKid4;
	}

	
	public String getAdseKz4() {
		return adseKz4;
	}

	
	public String getMietKz4() {
		return mietKz4;
	}

	
	public String getNoKid4() {
		return noKid4;
	}

	
	public String getLockKz4() {
		return lockKz4;
	}

	
	public String getSonderKz4() {
		return sonderKz4;
	}

	
	public String getArtKId5() {
		return artKid5;
	}

	
	public String getAdseKz5() {
		return adseKz5;
	}

	
	public String getMietKz5() {
		return mietKz5;
	}

	
	public String getNoKid5() {
		return noKid5;
	}

	
	public String getLockKz5() {
		return lockKz5;
	}

	
	public String getSonderKz5() {
		return sonderKz5;
	}

	
	public String getArtKId6() {
		return artKid6;
	}

	
	public String getAdseKz6() {
		return adseKz6;
	}

	
	public String getMietKz6() {
		return mietKz6;
	}

	
	public String getNoKid6() {
		return noKid6;
	}

	
	public String getLockKz6() {
		return lockKz6;
	}

	
	public String getSonderKz6() {
		return sonderKz6;
	}

	
	public String getArtKId7() {
		return artKid7;
	}

	
	public String getAdseKz7() {
		return adseKz7;
	}

	
	public String getMietKz7() {
		return mietKz7;
	}

	
	public String getNoKid7() {
		return noKid7;
	}

	
	public String getLockKz7() {
		return lockKz7;
	}

	
	public String getSonderKz7() {
		return sonderKz7;
	}

	
	public String getArtKId8() {
		return artKid8;
	}

	
	public String getAdseKz8() {
		return adseKz8;
	}

	
	public String getMietKz8() {
		return mietKz8;
	}

	
	public String getNoKid8() {
		return noKid8;
	}

	
	public String getLockKz8() {
		return lockKz8;
	}

	
	public String getSonderKz8() {
		return sonderKz8;
	}

	/**
	 * Copies the vehicle-level values first, then walks the schiene list and picks the field group
	 * by getId(). Example: an entry with id 3 fills artKid3 through sonderKz3, while an entry with
	 * id 0 or 9 hits default and is dropped. If two entries share an id, the later one overwrites
	 * the earlier. All six values of an entry are copied together, so a group never mixes values
	 * from two entries.
	 */
	private void transferResultToThis(BackendResponseData.Fbs4Usecase19Response result) {
		responseFin = result.getFin();
		mcc = result.getMcc();
		mws = result.getMws();
		r4c = result.getR4C();
		rse = result.getRse();
		vin = result.getVin();

		// Fields for ids absent from this list keep their previous contents. These are empty
		// strings unless an earlier extraction on this object set them.
		for (BackendResponseData.Fbs4Usecase19Response.SchieneExt output : result.getSchiene()) {
			switch (output.getId()) {
			case 1:
				artKid1 = output.getArtKId();
				adseKz1 = output.getAdseKz();
				mietKz1 = output.getMietKz();
				noKid1 = output.getNoKId();
				lockKz1 = output.getLockKz();
				sonderKz1 = output.getSonderKz();
				break;
			case 2:
				artKid2 = output.getArtKId();
				adseKz2 = output.getAdseKz();
				mietKz2 = output.getMietKz();
				noKid2 = output.getNoKId();
				lockKz2 = output.getLockKz();
				sonderKz2 = output.getSonderKz();
				break;
			case 3:
				artKid3 = output.getArtKId();
				adseKz3 = output.getAdseKz();
				mietKz3 = output.getMietKz();
				noKid3 = output.getNoKId();
				lockKz3 = output.getLockKz();
				sonderKz3 = output.getSonderKz();
				break;
			case 4:
				artKid4 = output.getArtKId();
				adseKz4 = output.getAdseKz();
				mietKz4 = output.getMietKz();
				noKid4 = output.getNoKId();
				lockKz4 = output.getLockKz();
				sonderKz4 = output.getSonderKz();
				break;
			case 5:
				artKid5 = output.getArtKId();
				adseKz5 = output.getAdseKz();
				mietKz5 = output.getMietKz();
				noKid5 = output.getNoKId();
				lockKz5 = output.getLockKz();
				sonderKz5 = output.getSonderKz();
				break;
			case 6:
				artKid6 = output.getArtKId();
				adseKz6 = output.getAdseKz();
				mietKz6 = output.getMietKz();
				noKid6 = output.getNoKId();
				lockKz6 = output.getLockKz();
				sonderKz6 = output.getSonderKz();
				break;
			case 7:
				artKid7 = output.getArtKId();
				adseKz7 = output.getAdseKz();
				mietKz7 = output.getMietKz();
				noKid7 = output.getNoKId();
				lockKz7 = output.getLockKz();
				sonderKz7 = output.getSonderKz();
				break;
			case 8:
				artKid8 = output.getArtKId();
				adseKz8 = output.getAdseKz();
				mietKz8 = output.getMietKz();
				noKid8 = output.getNoKId();
				lockKz8 = output.getLockKz();
				sonderKz8 = output.getSonderKz();
				break;
			// Ids outside 1 to 8 have no fields and are skipped without a log entry.
			default:
				break;
			}
		}
	}
}
