/*
 * Fetches a record for one vehicle number that holds seven top-level values and up to eight
 * numbered columns of six values each, and flattens it into plain string fields. The base-class
 * hooks build, validate and send the request, extractResponseData copies the response into the
 * fields, and the getters only read those fields. Every field starts as the empty string, so a
 * getter returns "" for any column the response did not fill, but it can return null if the
 * response itself supplied null.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.Fbs4Usecase06RequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.Fbs4Usecase06Response;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.Fbs4Usecase06Response.SchieneId;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.List;

public class Fbs4Usecase06
		extends
		BaseUsecaseDefaultImpl<Fbs4Usecase06RequestData, Fbs4Usecase06Response> {
	
	private static final int _8 = 8;
	private static final int _7 = 7;
	private static final int _6 = 6;
	private static final int _5 = 5;
	private static final int _4 = 4;
	private static final int _3 = 3;
	
	/**
	 * The descriptor is shared by the super constructor and the validator.
	 */
	private static final Usecase usecase = Fbs4Usecase06RequestData.usecase;

	// Input attributes needed to create the request data.
	private final String fin;

	/**
	 * Empty defaults instead of null mean a caller can read any getter before or without a
	 * response and get "".
	 */
	private String responseFin = "";
	private String vin = "";
	private String mcc = "";
	private String mws = "";
	private String r4c = "";
	private String rse = "";
	private String uwb = "";
	/**
	 * Each numbered group of six fields mirrors one column whose id equals the suffix: group 1
	 * ends at sonderKz1, group 2 starts at artKid2, and so on up to 8.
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
	
	

	/**
	 * Creates a usecase.
	 *
	 * @param fin
	 *            vehicle identification number
	 */
	public Fbs4Usecase06(final String fin) {
		super(usecase);
		this.fin = fin;
	}

	@Override
	Fbs4Usecase06RequestData createRequestData() {
		return getBackendBlService().getRequestDataFactory().createFbs4Usecase06RequestData(fin);
	}

	@Override
	void validateRequestData(final Fbs4Usecase06RequestData requestData)
			throws BackendDataValidationException {
		getRequestDataValidator().validateFbs4uc06(usecase, requestData);
	}

	@Override
	Fbs4Usecase06Response sendRequest(final Fbs4Usecase06RequestData requestData)
			throws IbBackendException {
		// Returns the response unchanged; copying into the fields happens in extractResponseData,
		// not here.
		return getBackendBlService().fbs4Usecase06Online(requestData);
	}
	
	@Override
	void extractResponseData(final Fbs4Usecase06Response response) {

		// Top-level values are assigned without checks, so a null from the response replaces the
		// "" default.
		responseFin = response.getFin();
		mcc = response.getMcc();
		mws = response.getMws();
		r4c = response.getR4c();
		rse = response.getRse();
		vin = response.getVin();
		uwb = response.getUwb();

		// The loop below needs a non-null list; an empty list leaves every column field at "".
		final List<SchieneId> columnList = response.getSchiene();

		// Each column id from 1 to 8 fills its own set of fields; other ids are ignored.
		for (SchieneId column : columnList) {

			// Only the id picks the field group and list position plays no role, so columns may
			// arrive in any order.
			final int id = column.getId();

			// Example: a list with ids 2, 9 and 2 fills group 2 from the first entry, skips 9 via
			// default, then overwrites group 2 from the third entry, leaving groups 1 and 3 to 8
			// at "".
			switch (id) {
			case 1:
				artKid1 = column.getArtKid();
				adseKz1 = column.getAdseKz();
				mietKz1 = column.getMietKz();
				noKid1 = column.getNoKId();
				lockKz1 = column.getLockKz();
				sonderKz1 = column.getSonderKz();
				break;

			case 2:
				artKid2 = column.getArtKid();
				adseKz2 = column.getAdseKz();
				mietKz2 = column.getMietKz();
				noKid2 = column.getNoKId();
				lockKz2 = column.getLockKz();
				sonderKz2 = column.getSonderKz();
				break;

			case 3:
				artKid3 = column.getArtKid();
				adseKz3 = column.getAdseKz();
				mietKz3 = column.getMietKz();
				noKid3 = column.getNoKId();
				lockKz3 = column.getLockKz();
				sonderKz3 = column.getSonderKz();
				break;

			case 4:
				artKid4 = column.getArtKid();
				adseKz4 = column.getAdseKz();
				mietKz4 = column.getMietKz();
				noKid4 = column.getNoKId();
				lockKz4 = column.getLockKz();
				sonderKz4 = column.getSonderKz();
				break;

			case 5:
				artKid5 = column.getArtKid();
				adseKz5 = column.getAdseKz();
				mietKz5 = column.getMietKz();
				noKid5 = column.getNoKId();
				lockKz5 = column.getLockKz();
				sonderKz5 = column.getSonderKz();
				break;

			case 6:
				artKid6 = column.getArtKid();
				adseKz6 = column.getAdseKz();
				mietKz6 = column.getMietKz();
				noKid6 = column.getNoKId();
				lockKz6 = column.getLockKz();
				sonderKz6 = column.getSonderKz();
				break;

			case 7:
				artKid7 = column.getArtKid();
				adseKz7 = column.getAdseKz();
				mietKz7 = column.getMietKz();
				noKid7 = column.getNoKId();
				lockKz7 = column.getLockKz();
				sonderKz7 = column.getSonderKz();
				break;

			case 8:
				artKid8 = column.getArtKid();
				adseKz8 = column.getAdseKz();
				mietKz8 = column.getMietKz();
				noKid8 = column.getNoKId();
				lockKz8 = column.getLockKz();
				sonderKz8 = column.getSonderKz();
				break;

			// Ids below 1 or above 8 are dropped silently, with no log or error.
			default:
				break;
			}

		}

	}

	/**
	 * Vehicle number as echoed in the response, kept apart from the fin used to build the request.
	 */
	public String getResponseFin() {

		return responseFin;
	}
	
	/**
	 * Like the other top-level getters, this reads only what extractResponseData stored.
	 */
	public String getVin() {

		return vin;
	}
	
	public String getMCC() {

		return mcc;
	}
	
	public String getMws() {

		return mws;
	}
	
	public String getR4C() {

		return r4c;
	}
	
	public String getRSE() {

		return rse;
	}
	
	public String getUWB() {

		return uwb;
	}
	
	/**
	 * Getters for column id 1; they hold "" unless a column with that id arrived.
	 */
	public String getArtKid1() {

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
	
	/**
	 * Getters for column id 2 follow the same pattern as id 1.
	 */
	public String getArtKid2() {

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
	
	/**
	 * Getters for column id 3.
	 */
	public String getArtKid3() {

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
	
	/**
	 * Getters for column id 4.
	 */
	public String getArtKid4() {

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
	
	/**
	 * Getters for column id 5.
	 */
	public String getArtKid5() {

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
	
	/**
	 * Getters for column id 6.
	 */
	public String getArtKid6() {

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
	
	/**
	 * Getters for column id 7.
	 */
	public String getArtKid7() {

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
	
	/**
	 * Getters for column id 8, the highest id the switch accepts.
	 */
	public String getArtKid8() {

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
	
	/**
	 * No accessor takes a column id, so supporting another column means adding fields, a switch
	 * case and getters together.
	 */
	public String getSonderKz8() {

		return sonderKz8;
	}
}
