package com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.baseUseCase.CommonServiceClient;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.baseUseCase.ICommonServiceClient;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Each build creates a new context and client, so providers from one factory share only the
 * aggregate number.
 */
public class RedocumentationProviderFactory {

	
	private static final Logger logger = LogManager.getLogger(RedocumentationProviderFactory.class);

	private static final Usecase DEFAULT_USECASE = Usecase.DOCUMENT_AGGREGATE_INFO;
	/**
	 * Same text as RedocumentationProvider.VIN_IS_NOT_NEEDED, so the no-argument factory and
	 * provider give equal aggregate numbers.
	 */
	private static final String DEFAULT_AGG_NO = "VinIsNotNeeded";
	
	private final Usecase usecase;
	private final String aggNo;

	
	public RedocumentationProviderFactory() {
		this.usecase = RedocumentationProviderFactory.DEFAULT_USECASE;
		this.aggNo = RedocumentationProviderFactory.DEFAULT_AGG_NO;
	} 
	
	/**
	 * Neither argument is checked, and a null aggNo is passed into every context built.
	 */
	public RedocumentationProviderFactory(Usecase usecase, String aggNo) {
		this.usecase = usecase;
		this.aggNo = aggNo;
	}
	
	/**
     * Builds a {@link RedocumentationProvider} object for the synchronous case.
     * <br>
     *
     * @return an instance of {@link RedocumentationProvider} that can be used for sending
     *         requests to the backend Synchronously.
     * @throws IbBackendException
     */
    public RedocumentationProvider buildSync() throws IbBackendException {

        // The provider constructor reads user data at once, so building fails if the registry
        // cannot supply the user service.
        return new RedocumentationProvider(createContext());
    }

    /**
     * Builds a {@link RedocumentationProviderAsync} object for the asynchronous case.<br>
     *
     * @return an instance of {@link RedocumentationProviderAsync} that can be used for sending
     *         requests to the backend asynchronously.
     */
    public RedocumentationProviderAsync buildAsync() {
        return new RedocumentationProviderAsync(createContext());
    }
	
	private RedocumentationProviderContext createContext() {
		
		// A new client for each context; clients are never shared between providers.
		final ICommonServiceClient commonServiceClient = new CommonServiceClient();
		RedocumentationProviderContext context = new RedocumentationProviderContext(commonServiceClient,aggNo);
		return context;
	}
}
