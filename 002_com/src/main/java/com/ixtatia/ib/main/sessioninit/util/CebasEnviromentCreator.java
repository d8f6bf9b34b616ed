/*
 * Assembles an ICebasEnviroment for one VSM ECU from services held at construction and others
 * looked up in ServiceRegistry. create first gathers SecOcIbInit Diogenes names from all
 * flashware.ini files. It then builds an AQUA logger adapter and a CebasTaskErrorManager on the
 * ECU's ASAM 3D server, constructs CebasEnviroment and fills it through its setters. The error
 * manager pairs a condition manager holding user login and Zenzefi state checks with an error
 * provider manager keyed by CebasTaskErrorProviderKey. Failures from the ASAM lookup or a missing
 * Zenzefi service abort create before any environment is returned.
 */
package com.ixtatia.ib.main.sessioninit.util;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.ITargetBackendIdProvider;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskCheckConditionManager;
import com.ixtatia.ib.cebas.taskhandling.conditions.CebasTaskConditionKey;
import com.ixtatia.ib.cebas.taskhandling.conditions.CebasTaskConditionUserLoginState;
import com.ixtatia.ib.cebas.taskhandling.conditions.CebasTaskConditionZenzefiState;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorManager;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorProviderManager;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.StringErrorCodeProvider;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.CebasTaskErrorProviderAscc;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.CebasTaskErrorProviderCebasJob;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.CebasTaskErrorProviderKey;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.CebasTaskErrorProviderUserLogin;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.CebasTaskErrorProviderZenzefiState;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.ICebasTaskErrorProvider;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IUserInformationBlService;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.data.FlashwareInis;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.zenzefi.ZenzefiStateProvider;
import com.ixtatia.ib.india.cebas.ExceptionToErrorCodeInfoTranslater;
import com.ixtatia.ib.india.cebas.IErrorCodeInfoTranslater;
import com.ixtatia.ib.india.zenzefi.ZenzefiAccess;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.aqualogger.IAquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.IAquaProcessStep;
import com.ixtatia.india.zenzefiadapter.ZenZefiDummyService;
import com.dcx.inifile.exception.IniFileException;
import com.google.common.base.Joiner;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;

import java.io.File;
import java.util.Collection;

public class CebasEnviromentCreator {

    private static final IBProtocol logger = IBProtocol.getLogger(CebasEnviromentCreator.class);
    /**
     * Prefix of the info line written by logDiognesNames.
     */
    private static final String useSecOCIbInitText = "use the following detected SecOcIbInit ";

    /**
     * Evaluated per instance with getClass(), so it is the simple name of the runtime class.
     */
    private final String title = getClass().getSimpleName();

    private final EcuUtilityContext ecuUtilityContext;
    
    private final EcuManager ecuManager;

    private final IViewManager viewManager;

    private final ITargetBackendIdProvider targetBackendIdProvider;

    private final IbActionStepsManager ibActionStepsManager;
    
    public CebasEnviromentCreator(EcuUtilityContext ecuUtilityContext,
                                  EcuManager ecuManager, 
                                  IViewManager viewManager, 
                                  ITargetBackendIdProvider targetBackendIdProvider,
                                  IbActionStepsManager ibActionStepsManager){
        
        this.ecuUtilityContext = ecuUtilityContext;
        this.ecuManager = ecuManager;
        this.viewManager = viewManager;
        this.targetBackendIdProvider = targetBackendIdProvider;
        this.ibActionStepsManager = ibActionStepsManager;
    }
    
    /**
     * Propagates AsamAccessException or ControlFlowException from getAsam3dServer, and
     * IllegalStateException from getZenzefiStateProvider; in each case no environment is built.
     */
    public ICebasEnviroment create(IEcu vsmEcu, boolean hasETM) throws AsamAccessException, ControlFlowException {

        final String vsmDiogenesName = vsmEcu.getDiogenesName();
        Collection<String> externalSecOcIbFlashWareIniInitDiogenesNames = calcExternalFlashwareIniSecOcIbEcus();
        AquaLoggerInterface aquaLogger = getAquaLogger();
        // The argument getAsam3dServer runs first, so a failing ASAM lookup stops create before
        // the registry and Zenzefi lookups inside createCebasErrorProviderManager happen.
        CebasTaskErrorManager cebasErrorManager = createCebasErrorProviderManager(getAsam3dServer(vsmEcu));

        final CebasEnviroment cebasEnviroment = new CebasEnviroment(vsmEcu, vsmDiogenesName, hasETM);

        // Every setter is called here, so no getter of the returned environment yields null unless
        // a value passed into this creator was itself null.
        cebasEnviroment.setEcuUtilityData(ecuUtilityContext);
        cebasEnviroment.setViewManager(viewManager);
        cebasEnviroment.setIbActionStepsManager(ibActionStepsManager);
        cebasEnviroment.setExtSecOCIbFlashwareIniDiogenesNames(externalSecOcIbFlashWareIniInitDiogenesNames);
        cebasEnviroment.setAquaLoggerInterface(aquaLogger);
        cebasEnviroment.setTargetBackendIdProvider(targetBackendIdProvider);
        cebasEnviroment.setCebasTaskErrorManager(cebasErrorManager);

        return cebasEnviroment;
    }

    private CebasTaskErrorManager createCebasErrorProviderManager(final ICAsam3dServer icAsam3dServer) {
        final StringErrorCodeProvider stringErrorProvider = new StringErrorCodeProvider();
        // The CEBAS job provider gets its own logger adapter from a second getAquaLogger call,
        // separate from the one create stores in the environment; both forward to the same
        // registry lookup.
        final ICebasTaskErrorProvider cebasErrorProvider = new CebasTaskErrorProviderCebasJob(viewManager, icAsam3dServer, ecuManager, ibActionStepsManager, stringErrorProvider, getAquaLogger(), getErrorCodeInfoTranslater());

        // Add conditions to the CebasTaskCheckConditionManager
        final CebasTaskCheckConditionManager cebasTaskCheckConditionManager = new CebasTaskCheckConditionManager();
        // The user information service is fetched once here and kept by the login condition for
        // later checks.
        IUserInformationBlService userInformationService = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getUserInformationService();
        cebasTaskCheckConditionManager.addCondition(CebasTaskConditionKey.USERLOGIN, new CebasTaskConditionUserLoginState(userInformationService));
        // getZenzefiStateProvider throws IllegalStateException here if the integration frame has
        // no Zenzefi service.
        cebasTaskCheckConditionManager.addCondition(CebasTaskConditionKey.ZENZEFI, new CebasTaskConditionZenzefiState(getZenzefiStateProvider()));

        // Now add error providers
        final CebasTaskErrorProviderManager cebasErrorProviderManager = new CebasTaskErrorProviderManager();
        // Four providers are registered, one per key. USERLOGIN and ZENZEFI also have check
        // conditions above, while CEBASJOB and ASCC_GETZKE have none.
        cebasErrorProviderManager.addErrorProvider(CebasTaskErrorProviderKey.CEBASJOB, cebasErrorProvider);
        cebasErrorProviderManager.addErrorProvider(CebasTaskErrorProviderKey.ASCC_GETZKE, new CebasTaskErrorProviderAscc(viewManager, ecuManager));
        cebasErrorProviderManager.addErrorProvider(CebasTaskErrorProviderKey.USERLOGIN, new CebasTaskErrorProviderUserLogin(viewManager));
        cebasErrorProviderManager.addErrorProvider(CebasTaskErrorProviderKey.ZENZEFI, new CebasTaskErrorProviderZenzefiState(viewManager));
        return new CebasTaskErrorManager(cebasTaskCheckConditionManager, cebasErrorProviderManager);
    }
    
    private IErrorCodeInfoTranslater getErrorCodeInfoTranslater() {
        // Adapts the static ExceptionToErrorCodeInfoTranslater.translate to
        // IErrorCodeInfoTranslater; the lambda captures nothing, so each call yields an equivalent
        // translator.
        return (asam3dServer, e) -> ExceptionToErrorCodeInfoTranslater.translate(asam3dServer, e);
    }

    
    private Collection<String> calcExternalFlashwareIniSecOcIbEcus() {
        // Lists every flashware.ini found, including any that later fail to parse.
        Collection<File> flashwareInis = FlashwareInis.findAll();
        logger.info("Found flashware.ini's: " + flashwareInis);

        // A hash set drops duplicates, so an ECU named in two files appears once; iteration order
        // is unspecified.
        Collection<String> secOcIbInitNames = Sets.newHashSet();
        
        // try parsing from files
        try {
            secOcIbInitNames.addAll(FlashwareInis.parseSecOcIbInitFrom(flashwareInis));
        }
        catch (IniFileException e) {
            // When parsing throws, addAll never runs and the set stays empty, so the caller still
            // gets a non-null, empty collection.
            logger.error("Could not parse 'SecOcIbInit' key/value from flashware.ini");
        }

        // Example: names A and B produce "use the following detected SecOcIbInit configured
        // (flashware.ini) ecu diogenesnames [A;B]" in set order; an empty set logs nothing.
        logDiognesNames("configured (flashware.ini) ecu diogenesnames", secOcIbInitNames);

        return secOcIbInitNames;
    }

    private AquaLoggerInterface getAquaLogger() {

        // The adapter holds no logger; each log call resolves AquaLoggerAccess from
        // ServiceRegistry at that moment, so it uses whatever logger the registry holds when
        // logging happens.
        return new AquaLoggerInterface() {

            @Override
            public void log(IAquaDiagFunction diagFunction, IAquaProcessStep processStep, AquaItem item, String value) {
                ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(diagFunction, processStep, item, value);
            }

            @Override
            public void log(IAquaDiagFunction diagFunction, IAquaProcessStep processStep, String diogenesName, AquaItem item, String value) {
                ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(diagFunction, processStep, diogenesName, item, value);
            }
        };
    }

    private ICAsam3dServer getAsam3dServer(IEcu vsmEcu) throws AsamAccessException, ControlFlowException {
        // Any AsamAccessException or ControlFlowException from this call chain propagates
        // unchanged to create.
        return vsmEcu.getAsamAccess().getAsam3dLink(false).getAsam3dServer();
    }
    
    private ZenzefiStateProvider getZenzefiStateProvider() {
        ZenZefiDummyService zenezfiService = getIntegrationFrameManagerAccess().getZenzefiService();
        // A missing Zenzefi service is fatal: create fails instead of building an environment
        // without the Zenzefi condition.
        if (zenezfiService == null)
            throw new IllegalStateException("Application Error- Zenzefi Service is not available in Cebas Mode (fatal error)");

        UserInformationServiceAccess uisa = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
        return new ZenzefiStateProvider(new ZenzefiAccess(zenezfiService), uisa);
    }
    
    private void logDiognesNames(String message, Collection<String> diogenesNames){
        // Null or empty collections are skipped without logging.
        if(diogenesNames != null && !diogenesNames.isEmpty()){
            logger.info(title , 
                        useSecOCIbInitText + message + " [" + Joiner.on(";").join(diogenesNames) + "]");
        }
    }
    
    private IntegrationFrameManagerAccess getIntegrationFrameManagerAccess() {
        return ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class);
    }
}
