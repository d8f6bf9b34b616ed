/* Replacement for the ASCC client library (served by no registry): one mark of a maintenance message as seen. */
package com.ixtatia.ascc.client;

public interface IMaintenanceSeen {
}
