/*
 * Defines the tactic's result values. The constructor runs once per constant at class load and
 * builds a shared SimpleTacticResult around a CopyModuleTacticReturnType that carries the display
 * name and the return code string.
 */
package com.ixtatia.ib.india.copymodule;

import com.ixtatia.ib.india.car.CopyModuleTacticReturnType;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;

enum CopymoduleTacticReturnValue
{
    FINISHED("Finished", "1");

    private final String name;
    private final SimpleTacticResult simpleTacticResult;

    private  CopymoduleTacticReturnValue(String name, String retVal)
    {
        final CopyModuleTacticReturnType retType = new CopyModuleTacticReturnType(retVal);
        retType.setName(name);

        simpleTacticResult =new SimpleTacticResult(retType);
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Returns the same instance on every call; it is built in the constructor, not per request.
     */
    public SimpleTacticResult getSimpleTacticResult() {
        return simpleTacticResult;
    }
}
