/*
 * Reads data for one FIN from the backend and exposes it as flat string fields: six top-level
 * values and six values for each of eight numbered slots. The constructor builds the request from
 * the FIN. execute sends it and passes the reply to transferResultToThis, which copies the
 * top-level values and then writes each schiene entry into the slot named by its id. All fields
 * start as empty strings, so a slot the reply never mentions reads as "" rather than null.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.impl;

import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.AbstractAsccUsecase;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.OnlineUsecase;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.definition.UsecaseDescription;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class Fbs4Usecase19 extends AbstractAsccUsecase implements OnlineUsecase {

	/**
	 * Identifies this usecase when building its UsecaseDescription.
	 */
	private static final Usecase usecase = Usecase.FBS4_UC19;

	/**
	 * Created once in the constructor; every execute call resends this same request.
	 */
	private final BackendRequestData.IFbs4Usecase19RequestData requestData;
	/**
	 * responseFin is the FIN as returned by the backend. The FIN passed to the constructor is kept
	 * only inside requestData.
	 */
	private String responseFin = "";
	private String vin = "";
	private String mcc = "";
	private String mws = "";
	private String r4c = "";
	private String rse = "";
	/**
	 * Slot fields follow the pattern nameN for N from 1 to 8. Each group of six is filled only
	 * from the schiene entry whose id is N.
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
	 * Only builds the request; no backend call happens until execute.
	 */
	public Fbs4Usecase19(final String fin) {
		this.requestData = AsccRqDataFactory.createFbs4Usecase19RequestData(fin);

	}

	/**
	 * Getters return the stored field directly, so the empty-string default shows through until
	 * execute has filled a field.
	 */
	public String getResponseFin() {
		return this.responseFin;
	}

	public String getVin() {
		return this.vin;
	}

	public String getMCC() {
		return this.mcc;
	}

	public String getMWS() {
		return this.mws;
	}

	public String getR4C() {
		return this.r4c;
	}

	public String getRSE() {
		return this.rse;
	}

	public String getArtKId1() {
		return this.artKid1;
	}

	public String getAdseKz1() {
		return this.adseKz1;
	}

	public String getMietKz1() {
		return this.mietKz1;
	}

	public String getNoKid1() {
		return this.noKid1;
	}

	public String getLockKz1() {
		return this.lockKz1;
	}

	public String getSonderKz1() {
		return this.sonderKz1;
	}

	public String getArtKId2() {
		return this.artKid2;
	}

	public String getAdseKz2() {
		return this.adseKz2;
	}

	public String getMietKz2() {
		return this.mietKz2;
	}

	public String getNoKid2() {
		return this.noKid2;
	}

	public String getLockKz2() {
		return this.lockKz2;
	}

	public String getSonderKz2() {
		return this.sonderKz2;
	}

	public String getArtKId3() {
		return this.artKid3;
	}

	public String getAdseKz3() {
		return this.adseKz3;
	}

	public String getMietKz3() {
		return this.mietKz3;
	}

	public String getNoKid3() {
		return this.noKid3;
	}

	public String getLockKz3() {
		return this.lockKz3;
	}

	public String getSonderKz3() {
		return this.sonderKz3;
	}

	public String getArtKId4() {
		return this.artKid4;
	}

	public String getAdseKz4() {
		return this.adseKz4;
	}

	public String getMietKz4() {
		return this.mietKz4;
	}

	public String getNoKid4() {
		return this.noKid4;
	}

	public String getLockKz4() {
		return this.lockKz4;
	}

	public String getSonderKz4() {
		return this.sonderKz4;
	}

	public String getArtKId5() {
		return this.artKid5;
	}

	public String getAdseKz5() {
		return this.adseKz5;
	}

	public String getMietKz5() {
		return this.mietKz5;
	}

	public String getNoKid5() {
		return this.noKid5;
	}

	public String getLockKz5() {
		return this.lockKz5;
	}

	public String getSonderKz5() {
		return this.sonderKz5;
	}

	public String getArtKId6() {
		return this.artKid6;
	}

	public String getAdseKz6() {
		return this.adseKz6;
	}

	public String getMietKz6() {
		return this.mietKz6;
	}

	public String getNoKid6() {
		return this.noKid6;
	}

	public String getLockKz6() {
		return this.lockKz6;
	}

	public String getSonderKz6() {
		return this.sonderKz6;
	}

	public String getArtKId7() {
		return this.artKid7;
	}

	public String getAdseKz7() {
		return this.adseKz7;
	}

	public String getMietKz7() {
		return this.mietKz7;
	}

	public String getNoKid7() {
		return this.noKid7;
	}

	public String getLockKz7() {
		return this.lockKz7;
	}

	public String getSonderKz7() {
		return this.sonderKz7;
	}

	public String getArtKId8() {
		return this.artKid8;
	}

	public String getAdseKz8() {
		return this.adseKz8;
	}

	public String getMietKz8() {
		return this.mietKz8;
	}

	public String getNoKid8() {
		return this.noKid8;
	}

	public String getLockKz8() {
		return this.lockKz8;
	}

	public String getSonderKz8() {
		return this.sonderKz8;
	}

	/**
	 * Overwrites the six top-level fields with whatever the reply holds, then updates slot fields
	 * only for the ids present. A slot absent from the reply keeps its current value: "" on the
	 * first execute, but the earlier reply's value on later ones.
	 */
	private void transferResultToThis(final BackendResponseData.IFbs4Usecase19Response result) {
		this.responseFin = result.getFin();
		this.mcc = result.getMcc();
		this.mws = result.getMws();
		this.r4c = result.getR4C();
		this.rse = result.getRse();
		this.vin = result.getVin();

		// Entry order matters only for duplicate ids: a later entry with the same id overwrites
		// the earlier one's six fields.
		for (final BackendResponseData.IFbs4Usecase19Response.ISchieneExt schiene : result.getSchiene()) {
			final int id = schiene.getId();
			// The switch has no default branch, so an id outside 1 to 8 is dropped without a log
			// entry. Example: entries with ids 2 and 9 fill the slot-2 fields and ignore id 9.
			// Slots 1 and 3 to 8 keep their previous values.
			switch (id) {
				case 1:
					// getArtKId feeds artKid and getNoKId feeds noKid. Each case copies the same
					// six values into its own numbered fields.
					this.artKid1 = schiene.getArtKId();
					this.adseKz1 = schiene.getAdseKz();
					this.mietKz1 = schiene.getMietKz();
					this.noKid1 = schiene.getNoKId();
					this.lockKz1 = schiene.getLockKz();
					this.sonderKz1 = schiene.getSonderKz();
					break;
				case 2:
					this.artKid2 = schiene.getArtKId();
					this.adseKz2 = schiene.getAdseKz();
					this.mietKz2 = schiene.getMietKz();
					this.noKid2 = schiene.getNoKId();
					this.lockKz2 = schiene.getLockKz();
					this.sonderKz2 = schiene.getSonderKz();
					break;
				case 3:
					this.artKid3 = schiene.getArtKId();
					this.adseKz3 = schiene.getAdseKz();
					this.mietKz3 = schiene.getMietKz();
					this.noKid3 = schiene.getNoKId();
					this.lockKz3 = schiene.getLockKz();
					this.sonderKz3 = schiene.getSonderKz();
					break;
				case 4:
					this.artKid4 = schiene.getArtKId();
					this.adseKz4 = schiene.getAdseKz();
					this.mietKz4 = schiene.getMietKz();
					this.noKid4 = schiene.getNoKId();
					this.lockKz4 = schiene.getLockKz();
					this.sonderKz4 = schiene.getSonderKz();
					break;
				case 5:
					this.artKid5 = schiene.getArtKId();
					this.adseKz5 = schiene.getAdseKz();
					this.mietKz5 = schiene.getMietKz();
					this.noKid5 = schiene.getNoKId();
					this.lockKz5 = schiene.getLockKz();
					this.sonderKz5 = schiene.getSonderKz();
					break;
				case 6:
					this.artKid6 = schiene.getArtKId();
					this.adseKz6 = schiene.getAdseKz();
					this.mietKz6 = schiene.getMietKz();
					this.noKid6 = schiene.getNoKId();
					this.lockKz6 = schiene.getLockKz();
					this.sonderKz6 = schiene.getSonderKz();
					break;
				case 7:
					this.artKid7 = schiene.getArtKId();
					this.adseKz7 = schiene.getAdseKz();
					this.mietKz7 = schiene.getMietKz();
					this.noKid7 = schiene.getNoKId();
					this.lockKz7 = schiene.getLockKz();
					this.sonderKz7 = schiene.getSonderKz();
					break;
				case 8:
					this.artKid8 = schiene.getArtKId();
					this.adseKz8 = schiene.getAdseKz();
					this.mietKz8 = schiene.getMietKz();
					this.noKid8 = schiene.getNoKId();
					this.lockKz8 = schiene.getLockKz();
					this.sonderKz8 = schiene.getSonderKz();
					break;
			}
		}
	}

	@Override
	public UsecaseDescription getUsecaseDescription() {
		return buildUsecaseDescription(usecase);
	}

	/**
	 * If the backend call throws, transferResultToThis is not reached and every field keeps its
	 * previous value.
	 */
	@Override
	public void execute() throws IbAsccException {
		final BackendResponseData.IFbs4Usecase19Response response = this.getAsccBlService().fbs4Usecase19Online(this.requestData);
		transferResultToThis(response);
	}
}
