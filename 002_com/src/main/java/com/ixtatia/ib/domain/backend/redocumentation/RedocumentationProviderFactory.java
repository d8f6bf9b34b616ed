/*
 * Builds synchronous or asynchronous redocumentation providers after checking the VIN. Each build
 * validates the VIN first, then creates a new common service client and a context holding that
 * VIN, so two providers never share a context. The use case is used only to label the validation
 * error.
 */
package com.ixtatia.ib.domain.backend.redocumentation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationRequestKey;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class RedocumentationProviderFactory {

    private final static IBProtocol logger = IBProtocol.getLogger(RedocumentationProviderFactory.class);
    private static final Usecase DEFAULT_USECASE = Usecase.DO_REDOC_VEHICLE_EXTENDED_INFO;
    /**
     * Sentinel VIN set by the no-argument constructor; validateVin skips the check when the VIN
     * equals it, so new RedocumentationProviderFactory().buildSync() performs no VIN check.
     */
    private static final String DEFAULT_VIN = "VinIsNotNeeded";

    private final Usecase usecase;
    private final String vin;

	public RedocumentationProviderFactory(){
	    this.usecase = DEFAULT_USECASE;
	    this.vin = DEFAULT_VIN;
	}

    public RedocumentationProviderFactory(String vin) {
        this.usecase = DEFAULT_USECASE;
        this.vin = vin;
    }

    public RedocumentationProviderFactory(Usecase usecase, String vin) {
        this.usecase = usecase;
        this.vin = vin;
    }

	public RedocumentationProvider buildSync() throws IbBackendException {
        validateVin();

        return new RedocumentationProvider(createContext());
    }

    public RedocumentationProviderAsync buildAsync() throws IbBackendException {
        validateVin();

        return new RedocumentationProviderAsync(createContext());
    }

    private RedocumentationProviderContext createContext() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();

        RedocumentationProviderContext context = new RedocumentationProviderContext(commonServiceClient, vin);
        return context;
    }

	private void validateVin() throws IbBackendException {
		// The comparison is by string value, so passing the literal VinIsNotNeeded to a VIN
		// constructor also skips validation.
		if(DEFAULT_VIN.equals(vin)){
			logger.debug("VIN is not needed, so no validation has been done.");
		} else {
			boolean isVinValid = RedocumentationRequestKey.VIN.validate(vin);
			if (!isVinValid) {
				logger.debug("VIN has been identified as invalid!");
				// The error carries the factory's use case, which is
				// DO_REDOC_VEHICLE_EXTENDED_INFO unless the two-argument constructor set another
				// one, plus VIN as additional info.
				throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0003)
						.withAdditionalInfo("VIN")
						.build();
			}
		}
	}
    
}
