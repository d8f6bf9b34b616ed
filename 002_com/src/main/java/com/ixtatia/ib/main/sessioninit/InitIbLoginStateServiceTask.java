package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IIbLoginStateService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;

/**
 * Initializes LoginStateService An uninitialized LoginStateService is
 * equivalent to an offline login user. To achieve a correct login state we need
 * to initialize the LoginStateService. Every action triggered by the Online
 * Offline Button/Login-Window especially in Offline-mode must be done before in
 * InitLoginStateServiceTask! Because, from the initialization of the service onwards
 * all login and logout actions will be done directly through to the service. (and
 * not so anymore to the GUI)
 */
final class InitIbLoginStateServiceTask extends SessionInitTask {

	/**
	 * Task that initializes the login state service and records the outcome for the init report.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(InitIbLoginStateServiceTask.class);

	private final InitResultCollector initResultCollector;

	InitIbLoginStateServiceTask(InitResultCollector initResultCollector) {
		super("Init LoginStateService");
		this.initResultCollector = initResultCollector;
	}

	@Override
	protected void checkPreconditions() {
		Preconditions.checkNotNull(initResultCollector, new IllegalArgumentException("InitResultCollector must not be null"));
	}

	@Override
	protected void run() {
		try {
			final IIbLoginStateService loginStateService = getLoginStateService();
			// init() must come before isLoggedIn(), because an uninitialized service reports an
			// offline user.
			loginStateService.init();
			boolean loggedIn = loginStateService.isLoggedIn();
			// The detail text records the state found, e.g. "loggedIn=true".
			initResultCollector.addInitResult(getDescription(), InitResultType.Success, "loggedIn=" + loggedIn);
		} catch (UserInformationException uie) {
			logger.warn("LoginStateService could not be initialized.", uie);
			initResultCollector.addInitResult(getDescription(), InitResultType.Warn, uie);
		}
	}

	private IIbLoginStateService getLoginStateService() {
		// The service is fetched from the registry on every call, not cached.
		return ServiceRegistry.INSTANCE.getService(IIbLoginStateService.class);
	}
}
