/*
 * Fetches the backend server time and stores it in the servertime date atom of the response
 * folder. No request data is read. execBackendUsecase keeps the time as an XMLGregorianCalendar
 * and writeResponseData converts it, so the backend call must run before the write.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.usecases.GetServertime;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.BaseBackendTacticUsecase;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.value.date.DateValueAtom;

import javax.xml.datatype.XMLGregorianCalendar;

class GetServertimeTactic extends BaseBackendTacticUsecase {
	private static final IBProtocol logger = IBProtocol.getLogger(GetServertimeTactic.class);
	private final static Usecase usecase = BackendRequestData.GetServertimeRequestData.usecase;

	private final IbAsccResponseFolder responseFolder;

	private XMLGregorianCalendar response;

	public GetServertimeTactic(final IbAsccResponseFolder responseFolder) {
		this.responseFolder = responseFolder;
	}

	@Override
	protected void readRequestData() {
		// no request data required
	}

	@Override
	protected void execBackendUsecase() throws IbBackendException {
		GetServertime backendUsecase = new GetServertime();
		backendUsecase.execute();
		response = backendUsecase.getServerTime();
	}

	@Override
	public void writeResponseData() throws IbBackendException {

		try {
			// The content item found is cast to DateValueAtom. A lookup failure raised as
			// AtomException becomes an E0023 IbBackendException with no additional info.
			DateValueAtom dateValueAtom = (DateValueAtom) responseFolder.getEnabledContentItem("servertime",
					DateValueAtom.class, false);
			// toGregorianCalendar().getTime() turns the XML calendar into a java.util.Date, the
			// type the atom takes.
			dateValueAtom.setDateValue(response.toGregorianCalendar().getTime());
		} catch (AtomException e) {
			logger.warn(e.getMessage(), e);
			throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023).build();
		}
	}

}
