/*
 * Base contract for every usecase definition: it names the Usecase and its description, and builds
 * the ServiceRequest that is later executed, possibly throwing BackendException.
 */
package com.ixtatia.ib.infrastructure.ascc.definition;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

public interface RequestHandlingUsecaseDefinition {

	Usecase getUsecase();

	String getDescription();

	ServiceRequest<? extends IServiceFunction> createServiceRequest() throws BackendException;
}
