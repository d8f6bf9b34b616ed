/* Replacement for the ASCC client library (served by no registry): a business object the backend answers with. */
package com.ixtatia.ascc.service.catalog;

public interface IServiceResponse extends IServiceFunction {
}
