/*
 * Keeps a registry that maps service interface classes to lazily created single instances, with a
 * stack of override instances per type on top. Global services go into a map owned by this object,
 * while session-scoped services go into the map of the current IbSession obtained from
 * IbSessionHandler. A lookup checks the override stack first, then the global map, then the
 * current session's map, and yields an empty Optional when none of them has the type.
 * registerGlobalServices needs no session, but initSessionServices needs a current IbSession, and
 * reset needs ResetService from an earlier initSessionServices call or from an override.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.errorhandling.ecd.ErrorCodeDefinitionService;
import com.ixtatia.ib.common.io.zip.ZipService;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.abort.AbortService;
import com.ixtatia.ib.common.services.abort.IAbortService;
import com.ixtatia.ib.common.services.backend.IbBackendService;
import com.ixtatia.ib.common.services.backend.IbBackendServiceImpl;
import com.ixtatia.ib.common.services.gui.DefaultGuiComponentService;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.services.gui.GuiProvider;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.common.services.gui.ViewTracker;
import com.ixtatia.ib.common.services.gui.ViewTrackingService;
import com.ixtatia.ib.common.services.impl.ConfiguredIniFileService;
import com.ixtatia.ib.common.services.impl.DaimlerDiagnosisPlatformApi;
import com.ixtatia.ib.common.services.impl.DataStoreAccessServiceImpl;
import com.ixtatia.ib.common.services.impl.DefaultAuthoringWarnings;
import com.ixtatia.ib.common.services.impl.DefaultConfiguredConstantsService;
import com.ixtatia.ib.common.services.impl.DefaultConfiguredIniFileService;
import com.ixtatia.ib.common.services.impl.DefaultDblAccess;
import com.ixtatia.ib.common.services.impl.DefaultGlobalSettingsServiceAccess;
import com.ixtatia.ib.common.services.impl.DefaultIntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.impl.DefaultMultiplexerInformationAccess;
import com.ixtatia.ib.common.services.impl.DefaultProcessStatusServiceAccess;
import com.ixtatia.ib.common.services.impl.DefaultPropertyAccess;
import com.ixtatia.ib.common.services.impl.DefaultSupportPackageServiceAccess;
import com.ixtatia.ib.common.services.impl.DefaultSystemInfoNativeAccess;
import com.ixtatia.ib.common.services.impl.DefaultTextBlockServiceAccess;
import com.ixtatia.ib.common.services.impl.DefaultUserInformationServiceAccess;
import com.ixtatia.ib.common.services.impl.IbPingServiceImpl;
import com.ixtatia.ib.common.services.ping.IIbPingService;
import com.ixtatia.ib.common.session.IbSessionException;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.aqualogger.AquaLoggerAccessService;
import com.ixtatia.ib.india.car.centralTool.IbExitStatus;
import com.ixtatia.ib.india.wrapper.EcuHelperAccess;
import com.ixtatia.ib.india.wrapper.IEcuHelperAccess;
import com.ixtatia.ib.infrastructure.backend.service.BackendAccess;
import com.ixtatia.ib.infrastructure.backend.service.DefaultBackendAccess;
import com.ixtatia.ib.ui.views.flashprogramming.AwtToolkitAccess;
import com.ixtatia.ib.ui.views.flashprogramming.DefaultAwtToolkitAccess;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.MediaSourceAquaLogger;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.MediaSourceLogger;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SleepBetweenRequestsCalculator;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SleepBetweenRequestsCalculatorFrom30To5Seconds;
import com.ixtatia.ib.updatecalculation.vp.util.copy.ParsedRdsAndXusConfiguration;
import com.ixtatia.ib.updatecalculation.vp.util.copy.RdsAndXusConfiguration;
import com.ixtatia.ib.updatecalculation.vp.xus.reachability.XusRdsReachabilityCheckerService;
import com.ixtatia.ib.updatecalculation.vp.xus.reachability.XusWsReachabilityChecker;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusService;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;
import com.ixtatia.ib.vum.services.VumServiceAccess;
import com.ixtatia.ib.vum.services.impl.InCarAppsVumServiceAccess;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Deque;
import java.util.LinkedList;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

class ServiceRegistryBehavior {

    private static final IBProtocol logger = IBProtocol.getLogger(ServiceRegistryBehavior.class);

    /**
     * Global registrations keyed by the exact interface Class; each value is a SingletonSupplier,
     * so the implementation is built on the first lookup and not at registration. Registering the
     * same type again replaces the entry, and lookups then no longer see any instance the old
     * supplier had built.
     */
    private final Map<Class<?>, Supplier<?>> servicesGlobal = Maps.newHashMap();

    /**
     * For any service type, there may be more than one service instance to choose from.
     * Typically, this list will only contain a few entries, so a linked list is quite ok.
     */
    private final Map<Class<?>, LinkedList<Object>> overrideServices = Maps.newHashMap();

    /**
     * Registers the application's globally accessible services.
     */
    void registerGlobalServices() {
        // Only suppliers are stored here and no service is constructed yet, so the order of these
        // registrations does not decide when or in which order the implementations are created.
        registerService(GlobalBusinessLayerService.class, GlobalBusinessLayerService::new, ServiceAvailability.GLOBAL);
        registerService(GlobalSettingsServiceAccess.class, DefaultGlobalSettingsServiceAccess::create, ServiceAvailability.GLOBAL);
        // createDiagnosisPlatformApi hands back a supplier rather than an instance, so this entry
        // is lazy like the ones around it.
        registerService(DiagnosisPlatformApi.class, createDiagnosisPlatformApi(), ServiceAvailability.GLOBAL);
        registerService(SystemInfoNativeAccess.class, DefaultSystemInfoNativeAccess::new, ServiceAvailability.GLOBAL);
        registerService(UserInformationServiceAccess.class, DefaultUserInformationServiceAccess::new, ServiceAvailability.GLOBAL);
        registerService(BackendAccess.class, DefaultBackendAccess::new, ServiceAvailability.GLOBAL);
        registerService(IbBackendService.class, IbBackendServiceImpl::new, ServiceAvailability.GLOBAL);
        registerService(ConfiguredConstantsService.class, DefaultConfiguredConstantsService::new, ServiceAvailability.GLOBAL);
        registerService(ConfiguredIniFileService.class, DefaultConfiguredIniFileService::new, ServiceAvailability.GLOBAL);
        registerService(PropertyAccess.class, DefaultPropertyAccess::new, ServiceAvailability.GLOBAL);
        registerService(SupportPackageServiceAccess.class, DefaultSupportPackageServiceAccess::new,
                ServiceAvailability.GLOBAL);
        registerService(AwtToolkitAccess.class, DefaultAwtToolkitAccess::new, ServiceAvailability.GLOBAL);
        registerService(AuthoringWarnings.class, DefaultAuthoringWarnings::new, ServiceAvailability.GLOBAL);
        registerService(SupportToolPackageService.class, SupportToolPackageService::new, ServiceAvailability.GLOBAL);
        registerService(IntegrationFrameManagerAccess.class, DefaultIntegrationFrameManagerAccess::new,
                ServiceAvailability.GLOBAL);
        registerService(DblAccess.class, DefaultDblAccess::new, ServiceAvailability.GLOBAL);
        registerService(TextBlockMapperServiceAccess.class, DefaultTextBlockServiceAccess::new, ServiceAvailability.GLOBAL);
        registerService(ErrorCodeDefinitionService.class, ErrorCodeDefinitionService::new, ServiceAvailability.GLOBAL);
        registerService(IndiaAccessGlobal.class, IndiaAccessGlobalService::new, ServiceAvailability.GLOBAL);
        registerService(AquaLoggerAccess.class, AquaLoggerAccessService::new, ServiceAvailability.GLOBAL);
        registerService(MultiplexerInformationAccess.class, DefaultMultiplexerInformationAccess::new, ServiceAvailability.GLOBAL);
        registerService(DataStoreAccessService.class, DataStoreAccessServiceImpl::new, ServiceAvailability.GLOBAL);
        registerService(MediaSourceLogger.class, MediaSourceAquaLogger::new, ServiceAvailability.GLOBAL);
        registerService(GuiComponentService.class, DefaultGuiComponentService::new, ServiceAvailability.GLOBAL);
        registerService(GuiProviderService.class, GuiProvider::new, ServiceAvailability.GLOBAL);
        registerService(ViewTrackingService.class, ViewTracker::new, ServiceAvailability.GLOBAL);
        registerService(XusRdsReachabilityCheckerService.class, XusWsReachabilityChecker::new, ServiceAvailability.GLOBAL);
        registerService(ProcessStatusServiceAccess.class, DefaultProcessStatusServiceAccess::new, ServiceAvailability.GLOBAL);
        registerService(IInitialStartupPropertiesService.class, InitialStartupPropertiesService::new, ServiceAvailability.GLOBAL);
        registerService(IEcuHelperAccess.class, EcuHelperAccess::new, ServiceAvailability.GLOBAL);
        registerService(SleepBetweenRequestsCalculator.class, SleepBetweenRequestsCalculatorFrom30To5Seconds::new,
                ServiceAvailability.GLOBAL);
        registerService(XusWS.class, XusService::new, ServiceAvailability.GLOBAL);
        registerService(RdsAndXusConfiguration.class, ParsedRdsAndXusConfiguration::create, ServiceAvailability.GLOBAL);
        registerService(ZipService.class, ZipServiceImpl::new, ServiceAvailability.GLOBAL);
        registerService(ConfigurationBusinessLayerService.class, ConfigurationBusinessLayerService::new, ServiceAvailability.GLOBAL);
        // Host and frame services of the flash tactic code, and the user information and GUI
        // services in the form that code looks them up.
        registerService(PlatformAccess.class, DefaultPlatformAccess::new, ServiceAvailability.GLOBAL);
        registerService(JavaSecurityAccess.class, DefaultJavaSecurityAccess::new, ServiceAvailability.GLOBAL);
        registerService(FlashWareDescLoadedFlashSessionAccess.class, DefaultFlashWareDescLoadedFlashSessionAccess::new,
                ServiceAvailability.GLOBAL);
        registerService(FuSoKoCommInterface.class, DefaultFuSoKoComm::new, ServiceAvailability.GLOBAL);
        registerService(FuSoKoCommonInterface.class, DefaultFuSoKoCommon::new, ServiceAvailability.GLOBAL);
        registerService(ContainerAtomInterface.class, DefaultContainerAtom::new, ServiceAvailability.GLOBAL);
        registerService(ContainerTacticSupportManipulatorInterface.class, DefaultContainerTacticSupportManipulator::new,
                ServiceAvailability.GLOBAL);
        registerService(ClassRegistryInterface.class, DefaultClassRegistry::new, ServiceAvailability.GLOBAL);
        registerService(IntegrationFrameManagerInterface.class, DefaultIntegrationFrameManager::new, ServiceAvailability.GLOBAL);
        // Keys are Class objects, so an interface here with the same simple name as one registered
        // above but from another package gets its own entry, its own supplier and therefore its
        // own instance.
        registerService(com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.IntegrationFrameManagerAccess.class,
                com.ixtatia.ib.common.services.DefaultIntegrationFrameManagerAccess::new, ServiceAvailability.GLOBAL);
        registerService(com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserInformationServiceAccess.class,
                com.ixtatia.ib.common.services.DefaultUserInformationServiceAccess::new, ServiceAvailability.GLOBAL);
        registerService(com.ixtatia.ib.india.asc.OnlineRequestTactic.util.DiagnosisPlatformApi.class,
                com.ixtatia.ib.india.asc.OnlineRequestTactic.util.DaimlerDiagnosisPlatformApi::new, ServiceAvailability.GLOBAL);
        registerService(com.ixtatia.flashtactic.services.gui.GuiComponentService.class,
                com.ixtatia.flashtactic.services.SwingGuiComponentService::new, ServiceAvailability.GLOBAL);
    }

    /**
     * Registers the IB session services and initializes the reset and support tool package services.
     */
    public void initSessionServices() {
        // The session-scoped services must be in the current session's map before ResetService is
        // looked up below, because ResetService is registered only with session scope; this step
        // throws IllegalStateException when no IbSession exists.
        registerDefaultIbSessionServices();

        // reset static classes
        Optional<ResetService> optionalResetService = getOptionalService(ResetService.class);
        // The lookup goes through getOptionalService, so an override ResetService pushed earlier
        // takes precedence over the one just registered.
        if (optionalResetService.isEmpty()) {
            throw new IllegalStateException("Reset service unavailable.");
        }
        optionalResetService.get().initStaticIbClasses();

        // reset SupportToolPackage
        var optionalSupportToolPackageService = getOptionalService(SupportToolPackageService.class);
        // SupportToolPackageService is registered globally, so every call of initSessionServices
        // resets the same shared instance instead of getting a new one for the new session.
        if (optionalSupportToolPackageService.isEmpty()) {
            throw new IllegalStateException("SupportToolPackage service unavailable.");
        }
        optionalSupportToolPackageService.get().reset();
    }

    /**
     * Each call wraps the constructors in new SingletonSuppliers, so these entries do not reuse
     * instances built for an earlier registration.
     */
    private void registerDefaultIbSessionServices() {
        registerService(BusinessLayerService.class, BusinessLayerService::new, ServiceAvailability.IBSESSION);
        registerService(IAbortService.class, AbortService::new, ServiceAvailability.IBSESSION);
        registerService(LogBookService.class, LogBookService::new, ServiceAvailability.IBSESSION);
        // ResetService takes a context argument, so a lambda is used where the other entries use a
        // constructor reference.
        registerService(ResetService.class, () -> new ResetService(new ResetServiceContext()),
                ServiceAvailability.IBSESSION);
        registerService(AsamAccessService.class, AsamAccessService::new, ServiceAvailability.IBSESSION);
        registerService(IndiaAccessSession.class, IndiaAccessSessionService::new, ServiceAvailability.IBSESSION);
        registerService(IIbPingService.class, IbPingServiceImpl::new, ServiceAvailability.IBSESSION);
        registerService(VumServiceAccess.class, InCarAppsVumServiceAccess::new, ServiceAvailability.IBSESSION);
    }

    /**
     * Resets the services via the reset service.
     *
     * @param exitStatus
     *            status of exit
     *
     * @throws ControlFlowException
     */
    public void reset(IbExitStatus exitStatus) throws ControlFlowException {
        // Throws IllegalStateException when neither an override nor the current session provides
        // ResetService, for example before initSessionServices or when no IbSession exists; a
        // ControlFlowException from the reset itself is passed on to the caller.
        Optional<ResetService> optionalService = getOptionalService(ResetService.class);
        if (optionalService.isEmpty()) {
            throw new IllegalStateException("Reset service unavailable");
        }
        optionalService.get().reset(exitStatus);
    }

    /**
     * Returns the object implementing the given service interface.
     *
     * @param serviceType
     *            the interface class
     * @return the service implementing this interface
     */
    public <E> Optional<E> getOptionalService(Class<E> serviceType) {
        // Resolution order is override stack, then global map, then session map. Example: after
        // pushOverrideService(ZipService.class, z), lookups of ZipService return z although
        // ZipServiceImpl is registered globally, until the override is removed.
        Optional<E> overrideService = getOverrideService(serviceType);
        return overrideService.isPresent()? overrideService: getNormalService(serviceType);
    }

    private <E> Optional<E> getNormalService(Class<E> serviceType) {
        Supplier<?> service = null;
        // A type found in the global map never reaches the session map, so a type registered in
        // both scopes always resolves to the global instance.
        service = servicesGlobal.get(serviceType);
        if (service == null) {
            try {
                // The session is fetched on every lookup, so session-scoped results follow
                // whichever IbSession is current at call time; the unchecked cast relies on
                // registerService having paired each key with a supplier of that same type.
                service = IbSessionHandler.getSessionInstance().getServicesIbSession().get(serviceType);
                return service != null? Optional.ofNullable((E) service.get()): Optional.empty();
            } catch (IbSessionException e) {
                // A missing session does not fail a lookup: it is logged at debug level and
                // reported as empty, whereas registerService throws in the same situation.
                logger.debug("No IB session available.", e);
                return Optional.empty();
            }
        } else {
            return Optional.ofNullable((E) service.get());
        }
    }

    private <E> void registerService(Class<E> serviceType, Supplier<E> serviceSupplier,
            ServiceAvailability availability) {
        // Wrapping makes each registration yield at most one instance, which is shared by all
        // lookups of that type.
        Supplier<E> singletonSupplier = new SingletonSupplier<>(serviceSupplier);

        switch (availability) {
        case GLOBAL:
            servicesGlobal.put(serviceType, singletonSupplier);
            break;
        case IBSESSION:
            try {
                // Session-scoped entries live in the current IbSession's own map, so this object
                // holds no reference to them; without a session this fails with an
                // IllegalStateException that wraps the IbSessionException.
                IbSessionHandler.getSessionInstance().getServicesIbSession().put(serviceType, singletonSupplier);
            } catch (IbSessionException e) {
                throw new IllegalStateException(
                        "May not registerService with availability=IbSession when no IbSession exists", e);
            }
            break;
        default:
            throw new IllegalArgumentException("Did not understand argument availability " + availability);
        }

        logger.debug(String.format("Registered service successfully: [%s, %s]", serviceType, availability));
    }

    /**
     * Returns the service currently in override mode.
     * Of several override services, the most recent (i.e. first in line) is returned.
     * @param serviceType
     *          the interface class
     *
     * @return the override service of this class.
     */
    private <E> Optional<E> getOverrideService(Class<E> serviceType) {
        Deque<Object> serviceList = overrideServices.get(serviceType);
        if (serviceList != null && ! serviceList.isEmpty()) {
            // element() reads the head without removing it, and pushOverrideService adds at the
            // head, so the latest push wins; a null pushed as override makes this empty and the
            // lookup falls back to the registered service.
            return Optional.ofNullable(serviceType.cast(serviceList.element()));
        }
        return Optional.empty();
    }

    public <E> void pushOverrideService(Class<E> serviceType, E overrideService) {
        // Overrides stack per type: pushing A and then B makes lookups return B; there is no pop,
        // so B goes only together with A, through removeOverrideService or
        // removeAllOverrideServices.
        overrideServices.computeIfAbsent(serviceType, l -> Lists.newLinkedList()).addFirst(overrideService);
    }

    public void removeAllOverrideServices() {
        // Clears the override stacks of every type; registered global and session services stay in
        // place.
        overrideServices.clear();
    }

    <E> void removeOverrideService(Class<E> serviceType) {
        // Drops the whole stack for the type, not just its latest entry, so lookups fall back to
        // the registered global or session service.
        overrideServices.remove(serviceType);
    }


    /**
     * Returns the supplier which creates the Diagnostics Platform API.
     */
    private Supplier<DiagnosisPlatformApi> createDiagnosisPlatformApi() {
        // Each call of the supplier builds a new instance; the SingletonSupplier added in
        // registerService limits this to one per registration.
        return () -> new DaimlerDiagnosisPlatformApi();
    }

    /**
     * Simple class for saving unnecessary service creation recreating.
     *
     */
    private static class SingletonSupplier<T> implements Supplier<T> {
        private final Supplier<T> supplier;
        /**
         * Cached result of the wrapped supplier; null means it has not yet produced a value.
         */
        private T instance;

        public SingletonSupplier(Supplier<T> supplier) {
            this.supplier = supplier;
        }

        @Override
        public T get() {
            // A supplier that returns null leaves instance null, so it is called again on the next
            // get and the lookup stays empty each time.
            if (this.instance == null) {
                instance = supplier.get();
            }
            return instance;
        }
    }

    /**
     * Selects which map registerService writes to; lookups do not use it and search all scopes.
     */
    private static enum ServiceAvailability {
        /**
         * Once the service has been registered, it is globally available.
         */
        GLOBAL,

        /** Services that have this scope are available only for the current IbSession.
         */
        IBSESSION
    }
}
