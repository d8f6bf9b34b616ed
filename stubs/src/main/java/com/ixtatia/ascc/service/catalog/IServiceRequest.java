/* Replacement for the ASCC client library (served by no registry): a business object the client sends to the backend. */
package com.ixtatia.ascc.service.catalog;

public interface IServiceRequest extends IServiceFunction {
}
