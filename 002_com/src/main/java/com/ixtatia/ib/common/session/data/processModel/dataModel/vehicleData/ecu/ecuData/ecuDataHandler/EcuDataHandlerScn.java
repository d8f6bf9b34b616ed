/*
 * Passes every IEcuDataHandlerScn call straight on to the IEcuDataScn given at construction, with
 * no logic of its own. Reads and writes therefore go to that shared data object, so changes
 * through this handler are seen by any other holder of the same instance. The handler holds no
 * state apart from that reference.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataScn;
import com.ixtatia.ib.infrastructure.ascc.response.Response;
import com.ixtatia.ib.scn.datacontainer.IsCodingDataEcu;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;

import java.util.Optional;

public class EcuDataHandlerScn implements IEcuDataHandlerScn{

	/**
	 * Set once in the constructor and never replaced; a null here would make every method throw
	 * NullPointerException.
	 */
	private final IEcuDataScn ecuDataScn;

	public EcuDataHandlerScn(IEcuDataScn ecuDataScn) {
		this.ecuDataScn = ecuDataScn;
	}

	@Override
	public IsCodingDataEcu getIsCodingDataEcu() {
		return ecuDataScn.getIsCodingDataEcu();
	}

	@Override
	public IsScnResultEcu getScnResult() {
		return ecuDataScn.getScnResult();
	}

	@Override
	public void setIsCodingDataEcu(IsCodingDataEcu data) {
		ecuDataScn.setIsCodingDataEcu(data);
	}

	@Override
	public void setScnResult(IsScnResultEcu res) {
		ecuDataScn.setScnResult(res);
	}

	@Override
	public void setGetScnResponseCandidate(Optional<Response> getScnResponse) {
		ecuDataScn.setGetScnResponseCandidate(getScnResponse);
	}

	@Override
	public Optional<Response> getGetScnResponseCandidate(){
		return ecuDataScn.getGetScnResponseCandidate();
	}
}
