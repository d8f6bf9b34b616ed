/*
 * Holds one GetMScnRequestData and a GetMScnRequestDataProvider built over it once at
 * construction, so both views share the same request object. getFin and getDiogenesName return the
 * stored values only after validation. On a failed check they throw IllegalStateException, whereas
 * the provider hands back the raw values.
 */
package com.ixtatia.ib.scn.request;

import com.ixtatia.ib.common.validation.Validated;
import com.ixtatia.ib.common.validation.impl.FinValidator;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class GetScnRequestWrapper {

	private final BackendRequestData.GetMScnRequestData mscnRequestData;
	private final GetMScnRequestDataProvider mscnRequestDataProvider;

	public GetScnRequestWrapper(final BackendRequestData.GetMScnRequestData mscnRequest) {
		super();
		this.mscnRequestData = mscnRequest;
		this.mscnRequestDataProvider = new GetMScnRequestDataProvider(mscnRequestData);
	}

	public BackendRequestData.GetMScnRequestData getGetMScnRequestData() {
		return mscnRequestData;
	}

	public String getDiogenesName() {
		Validated<String> diogenesName = Validated.of(mscnRequestData.getEcuRequest().getDiogenesName());
		if (diogenesName.isValid()) {
			return diogenesName.get();
		}

		throw new IllegalStateException("No valid diogenes name in existing requests found.");
	}

	public String getFin() {
		// FinValidator decides validity; an invalid value ends here with an exception rather than
		// a default.
		if (new FinValidator().validate(mscnRequestData.getFinOrVin())) {
			return mscnRequestData.getFinOrVin();
		}

		throw new IllegalStateException("No valid FIN in existing requests found.");
	}

	public GetMScnRequestDataProvider getMScnRequestDataProvider(){
		return this.mscnRequestDataProvider;
	}
}
