package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.fbs4_27.FBS4SsetResponseBO;
import com.ixtatia.ascc.json.fbs4_27.SchieneId;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Response for usecase 'Schienbaum'.
 * 
 */
public final class Fbs4Usecase06Response extends Response implements BackendResponseData.IFbs4Usecase06Response {

	private final FBS4SsetResponseBO responseBo;

	/**
	 * Creates a new instance with the given {@code responseBo}.
	 * 
	 * @param responseBo vehicle data response.
	 */
	public Fbs4Usecase06Response(FBS4SsetResponseBO responseBo) {
		this.responseBo = responseBo;
	}

	/**
	 * Full identification number of the vehicle.
	 * 
	 * @return the full identification number of the vehicle.
	 */
	@Override
	public String getFin() {
		// Every getter walks payload and responseData again on each call. A responseBo lacking
		// either one throws NullPointerException here and in toString.
		return responseBo.getPayload().getResponseData().getFin();
	}

	/**
	 * Reduced identification number of the vehicle.
	 * 
	 * @return the reduced identification number of the vehicle.
	 */
	@Override
	public String getVin() {
		return responseBo.getPayload().getResponseData().getVin();
	}

	/**
	 * Master working schedule.
	 * 
	 * @return the master working schedule.
	 */
	@Override
	public String getMws() {
		return responseBo.getPayload().getResponseData().getMws();
	}

	/**
	 * Remote service number.
	 * 
	 * @return the remote service number.
	 */
	@Override
	public String getRse() {
		return responseBo.getPayload().getResponseData().getRse();
	}

	/**
	 * Maintenance plan code.
	 * 
	 * @return the maintenance plan code.
	 */
	@Override
	public String getR4c() {
		return responseBo.getPayload().getResponseData().getR4c();
	}

	/**
	 * Master construction change number.
	 * 
	 * @return the master construction change number.
	 */
	@Override
	public String getMcc() {
		return responseBo.getPayload().getResponseData().getMcc();
	}

	/**
	 * Unified Work Number.
	 * 
	 * @return the Unified Work Number.
	 */
	@Override
	public String getUwb() {
		return responseBo.getPayload().getResponseData().getUwb();
	}

	/**
	 * Rail-ID.
	 * 
	 * @return the Rail-ID.
	 */
	@Override
	public List<ISchiene> getSchiene() {
		// Builds a new list on every call from the eight fixed slots, in order 1 to 8. Empty slots
		// are skipped, so the list holds 0 to 8 entries and a list position need not equal the
		// slot number. Example: if only slots 2 and 5 are set, the list holds two entries numbered
		// 2 and 5.
		List<ISchiene> schienen = Lists.newArrayList();
		SchieneId schieneId1 = responseBo.getPayload().getResponseData().getSchieneId1();
		addSchiene(schienen, schieneId1, 1);
		SchieneId schieneId2 = responseBo.getPayload().getResponseData().getSchieneId2();
		addSchiene(schienen, schieneId2, 2);
		SchieneId schieneId3 = responseBo.getPayload().getResponseData().getSchieneId3();
		addSchiene(schienen, schieneId3, 3);
		SchieneId schieneId4 = responseBo.getPayload().getResponseData().getSchieneId4();
		addSchiene(schienen, schieneId4, 4);
		SchieneId schieneId5 = responseBo.getPayload().getResponseData().getSchieneId5();
		addSchiene(schienen, schieneId5, 5);
		SchieneId schieneId6 = responseBo.getPayload().getResponseData().getSchieneId6();
		addSchiene(schienen, schieneId6, 6);
		SchieneId schieneId7 = responseBo.getPayload().getResponseData().getSchieneId7();
		addSchiene(schienen, schieneId7, 7);
		SchieneId schieneId8 = responseBo.getPayload().getResponseData().getSchieneId8();
		addSchiene(schienen, schieneId8, 8);
		return schienen;
	}

	private void addSchiene(List<ISchiene> schienen, SchieneId schieneId, int i) {
		// A missing slot is dropped rather than added as a placeholder.
		if (schieneId == null) {
			return;
		}
		// The slot number travels with the entry, because list position no longer tells which slot
		// it came from.
		schienen.add(new Schiene(schieneId, i));
	}

	@Override
	public String toString() {
		return new StringBuilder("Fbs4Usecase06Response [getFin()=").append(getFin())
			.append(", getVin()=")
			.append(getVin())
			.append(", getMws()=")
			.append(getMws())
			.append(", getRse()=")
			.append(getRse())
			.append(", getR4c()=")
			.append(getR4c())
			.append(", getMcc()=")
			.append(getMcc())
			.append(", getUwb()=")
			.append(getUwb())
			.append(", getSchiene()=")
			.append(getSchiene())
			.append("]")
			.toString();
	}

}
