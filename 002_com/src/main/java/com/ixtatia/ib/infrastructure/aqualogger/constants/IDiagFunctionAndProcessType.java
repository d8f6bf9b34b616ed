/*
 * Pairs a process type string with the diagnostic function it belongs to.
 */
package com.ixtatia.ib.infrastructure.aqualogger.constants;

public interface IDiagFunctionAndProcessType {
    AquaDiagFunction getDiagFunction();

    String getProcessType();
}
