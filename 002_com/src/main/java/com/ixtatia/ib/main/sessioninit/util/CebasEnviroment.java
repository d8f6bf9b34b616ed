/*
 * Holds the per-session context that CEBAS task code reads through ICebasEnviroment. The VSM ECU,
 * its Diogenes name and the ETM flag are fixed at construction, and shared services are injected
 * afterwards through package-private setters. CebasEnviromentCreator in the same package builds it
 * and calls every setter before handing it out. Most getters return the stored reference
 * unchanged. getIbBusinessCase, getEntryMasterEcu and getEcuCreator derive their result from the
 * EcuUtilityContext. createCebasProgressAdapter and getEcuCreator build a new object on each call.
 */
package com.ixtatia.ib.main.sessioninit.util;

import com.ixtatia.ib.asam.cebas.ITargetBackendIdProvider;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorManager;
import com.ixtatia.ib.cebas.tools.CebasProgressAdapter;
import com.ixtatia.ib.cebas.tools.EcuCreator;
import com.ixtatia.ib.cebas.tools.IEcuCreator;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.ecu.EcuCreatorAndInitializer;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContextBuilder;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

import java.util.Collection;

public class CebasEnviroment implements ICebasEnviroment{

    private final String vsmDiogenesname;

    private final IEcu vsmEcu;

    private final boolean hasETM;

    /**
     * This and the fields below are non-final and stay null until the matching setter runs, so a
     * getter called earlier returns null.
     */
    private  EcuUtilityContext ecuUtilityContext;

    private IViewManager viewManager;

    private IbActionStepsManager ibActionStepsManager;

    private Collection<String> extSecOCIbFlashwareIniInitDiogenesNames;

    private AquaLoggerInterface aquaLogger;

    private ITargetBackendIdProvider targetBackendIdProvider;

    private CebasTaskErrorManager cebasTaskErrorManager;

    /**
     * Package-private, so only code in this package can construct it; the three values given here
     * cannot change afterwards.
     */
    CebasEnviroment(final IEcu vsmEcu, final String vsmDiogenesname, boolean hasETM){
        this.vsmEcu = vsmEcu;
        this.vsmDiogenesname = vsmDiogenesname;
        this.hasETM = hasETM;
    }

    /**
     * Must run before getIbBusinessCase, getEntryMasterEcu or getEcuCreator, which dereference
     * this context and would throw NullPointerException without it.
     */
    void setEcuUtilityData(final EcuUtilityContext ecuUtilityContext){
        this.ecuUtilityContext = ecuUtilityContext;
    }

    void setViewManager(IViewManager viewManager) {
        this.viewManager = viewManager;
    }

    void setIbActionStepsManager(IbActionStepsManager ibActionStepsManager ) {
        this.ibActionStepsManager = ibActionStepsManager;
    }

    /**
     * Stores the reference as given; getExternalFlashWareIniSecOcIbInitEcus hands back this same
     * collection rather than a copy made here.
     */
    void setExtSecOCIbFlashwareIniDiogenesNames(Collection<String> extSecOCIbFlashwareIniDiogenesNames) {
        this.extSecOCIbFlashwareIniInitDiogenesNames = extSecOCIbFlashwareIniDiogenesNames;
    }

    void setAquaLoggerInterface(AquaLoggerInterface aquaLogger) {
        this.aquaLogger = aquaLogger;
    }

    void setTargetBackendIdProvider(ITargetBackendIdProvider targetBackendIdProvider) {
        this.targetBackendIdProvider = targetBackendIdProvider;
    }

    void setCebasTaskErrorManager(CebasTaskErrorManager cebasTaskErrorManager) {
        this.cebasTaskErrorManager = cebasTaskErrorManager;
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.main.sessioninit.util.ICebasEnviroment#getVsmEcu()
     */
    @Override
    public IEcu getVsmEcu() {
        return vsmEcu;
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.main.sessioninit.util.ICebasEnviroment#getVsmDiogenesnameForCebasModel()
     */
    @Override
    public String getVsmDiogenesnameForCebasModel() {
        return vsmDiogenesname;
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.main.sessioninit.util.ICebasEnviroment#getEcuUtilityContext()
     */
    @Override
    public EcuUtilityContext getEcuUtilityContext() {
        return ecuUtilityContext;
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.main.sessioninit.util.ICebasEnviroment#getViewManager()
     */
    @Override
    public IViewManager getViewManager() {
        return viewManager;
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.main.sessioninit.util.ICebasEnviroment#createCebasProgressAdapter()
     */
    @Override
    public IProgressAdapter createCebasProgressAdapter() {
        // Each call wraps the current view manager in a fresh adapter, so callers never share a
        // progress adapter instance.
        return new CebasProgressAdapter(viewManager);
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.main.sessioninit.util.ICebasEnviroment#getIbBusinessCase()
     */
    @Override
    public IbBusinessCase getIbBusinessCase() {
        // Read through the context on every call rather than cached, so it reflects whatever
        // business case the context reports at that moment.
        return ecuUtilityContext.getProcessBusinessCase();
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.main.sessioninit.util.ICebasEnviroment#getEcuCreator(boolean)
     */
    @Override
    public IEcuCreator getEcuCreator(boolean usePubCommErrorCheck) {
        // Builds a per-call context from the shared one via buildCopyOf with the flag, so the
        // public communication error check choice applies only to this creator. The result is
        // wrapped in an EcuCreatorAndInitializer and then an EcuCreator.
        EcuUtilityContextBuilder ecuUtilityDataBuilder = new EcuUtilityContextBuilder();
        EcuUtilityContext filteredEcuUtilityData = ecuUtilityDataBuilder.buildCopyOf(getEcuUtilityContext(), usePubCommErrorCheck);
        EcuCreatorAndInitializer ecuCreatorAndInitializer = new EcuCreatorAndInitializer(filteredEcuUtilityData);
        return new EcuCreator(ecuCreatorAndInitializer);
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.main.sessioninit.util.ICebasEnviroment#getEntryMasterEcu()
     */
    @Override
    public IEcu getEntryMasterEcu() {
        // Reaches the initial master ECU through the context's EcuManager, so it also depends on
        // setEcuUtilityData having run.
        return ecuUtilityContext.getEcuManager().getInitialMasterEcu();
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.main.sessioninit.util.ICebasEnviroment#getExternalFlashWareIniSecOcIbInitEcus()
     */
    @Override
    public Collection<String> getExternalFlashWareIniSecOcIbInitEcus() {
        // Returns the set built by CebasEnviromentCreator, which is empty rather than null when no
        // flashware.ini entry was read.
        return this.extSecOCIbFlashwareIniInitDiogenesNames;
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.main.sessioninit.util.ICebasEnviroment#getAquaLogger()
     */
    @Override
    public AquaLoggerInterface getAquaLogger() {
        return this.aquaLogger;
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.main.sessioninit.util.ICebasEnviroment#getTargetBackendIdProvider()
     */
    @Override
    public ITargetBackendIdProvider getTargetBackendIdProvider() {
        return this.targetBackendIdProvider;
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.main.sessioninit.util.ICebasEnviroment#getIbActionStepsManager()
     */
    @Override
    public IbActionStepsManager getIbActionStepsManager() {
        return this.ibActionStepsManager;
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.main.sessioninit.util.ICebasEnviroment#getCebasTaskErrorManager()
     */
    @Override
    public CebasTaskErrorManager getCebasTaskErrorManager() {
        return this.cebasTaskErrorManager;
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.main.sessioninit.util.ICebasEnviroment#hasETM()
     */
    @Override
    public boolean hasETM() {
        // Set once in the constructor, unlike the services injected by setters.
        return this.hasETM;
    }


}
