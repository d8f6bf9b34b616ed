package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ixtatia.ascc.xmlBind.zbl_197.DoRedocHighVoltageBatteryInfoRequestBO;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation.RedocHVInfoRequestImpl;

import org.junit.jupiter.api.Test;

/**
 * The online request's backend facade: a synchronous redocumentation the backend refuses reaches
 * the caller as a backend exception.
 */
class BackendBusinessLayerServiceTest {

	@Test
	void aRedocumentationTheBackendRefusesFailsTheCall() {
		// no backend data folder is set (an earlier test's runner may have set one), so no backend server is reachable
		String dataFolder = System.clearProperty("ascc.backend.dataFolder");
		try {
			BackendBusinessLayerService service = new BackendBusinessLayerService(new BackendBusinessLayerServiceContext());
			RedocHVInfoRequestImpl request = new RedocHVInfoRequestImpl(new DoRedocHighVoltageBatteryInfoRequestBO());

			assertThrows(IbBackendException.class, () -> service.doRedocSynchron(request, Usecase.DOCUMENT_HV_BATTERY_INFO));
		} finally {
			if (dataFolder != null) {
				System.setProperty("ascc.backend.dataFolder", dataFolder);
			}
		}
	}
}
