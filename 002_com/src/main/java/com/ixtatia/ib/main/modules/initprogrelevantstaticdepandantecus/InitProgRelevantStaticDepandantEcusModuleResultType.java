/*
 * Lists the two outcomes of the module: stop the runner, or go on to pre-flash.
 */
package com.ixtatia.ib.main.modules.initprogrelevantstaticdepandantecus;

public enum InitProgRelevantStaticDepandantEcusModuleResultType {
    EXIT_RUNNER, State40GatePreFlash
}
