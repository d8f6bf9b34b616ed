/*
 * Read-only view of a CEBAS session context: the VSM ECU and its Diogenes name, session services
 * such as the view manager, logger and error manager, and factories for progress adapters and ECU
 * creators. CebasEnviroment is the implementation CebasEnviromentCreator builds.
 */
package com.ixtatia.ib.main.sessioninit.util;

import com.ixtatia.ib.asam.cebas.ITargetBackendIdProvider;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorManager;
import com.ixtatia.ib.cebas.tools.IEcuCreator;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

import java.util.Collection;

public interface ICebasEnviroment {

    /**
     * CebasEnviroment narrows this return type to IEcu, which must therefore be a subtype of
     * IEcuBl.
     */
    IEcuBl getVsmEcu();

    IViewManager getViewManager();

    IProgressAdapter createCebasProgressAdapter();

    String getVsmDiogenesnameForCebasModel();

    IbBusinessCase getIbBusinessCase();

    EcuUtilityContext getEcuUtilityContext();

    IEcuCreator getEcuCreator(boolean usePubCommErrorCheck);

    IEcuBl getEntryMasterEcu();

    Collection<String> getExternalFlashWareIniSecOcIbInitEcus();

    AquaLoggerInterface getAquaLogger();

    ITargetBackendIdProvider getTargetBackendIdProvider();

    IbActionStepsManager getIbActionStepsManager();

    CebasTaskErrorManager getCebasTaskErrorManager();

    boolean hasETM();

}
