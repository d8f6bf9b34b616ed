package com.ixtatia.ib.india.aqualogger.constants;

/**
 * Provides access to an AquaDiagFunction and a process type.
 * 
 * @see AquaDiagFunction
 */
/* default */ interface IDiagFunctionAndProcessType
{    
    /**
     * @return The AquaDiagFunction.
     */
    AquaDiagFunction getDiagFunction();
    
    /**
     * @return The ProcessType.
     */
    String getProcessType();
}
