/*
 * Holds the service lookup tables behind the ServiceRegistry singleton. At construction it maps
 * each service interface to a default implementation that is created lazily. A lookup first checks
 * a per-type stack of override services and returns its most recent entry; only when there is none
 * does it use the default. Overrides win until they are removed, and removing a type drops its
 * whole stack. A default instance is created on its first lookup and then reused.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.flashtactic.services.SwingGuiComponentService;
import com.ixtatia.flashtactic.services.gui.GuiComponentService;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.IntegrationFrameManagerAccess;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserInformationServiceAccess;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.util.DaimlerDiagnosisPlatformApi;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.util.DiagnosisPlatformApi;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.LinkedList;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class ServiceRegistryBehavior {

  private static final Logger logger = LogManager.getLogger(ServiceRegistryBehavior.class);

  /**
   * Maps a service type to the singleton-wrapped supplier of its default; entries are added only
   * during construction.
   */
  private final Map<Class<?>, Supplier<?>> servicesGlobal;
  /**
   * Maps a service type to its override stack; the head of the stack is the active override.
   */
  private final Map<Class<?>, LinkedList<Object>> overrideServices;

  public ServiceRegistryBehavior() {
    overrideServices = Maps.newHashMap();
    servicesGlobal = Maps.newHashMap();
    try {
      initialize();
    } catch (Exception e) {
      // Any failure while registering becomes an IllegalStateException thrown from the
      // constructor, so the ServiceRegistry enum constant that builds this object cannot
      // initialise.
      throw new IllegalStateException("Failed to initialize ServiceRegistryBehavior", e);
    }
  }

  private void initialize() {
    registerGlobalServices();
  }

  private void registerGlobalServices() {
    // Each registration replaces any earlier one for the same type, and every registration here
    // uses GLOBAL.
    registerService(PlatformAccess.class, DefaultPlatformAccess::new, ServiceAvailability.GLOBAL);
    registerService(JavaSecurityAccess.class, DefaultJavaSecurityAccess::new,
        ServiceAvailability.GLOBAL);
    registerService(FlashWareDescLoadedFlashSessionAccess.class,
        DefaultFlashWareDescLoadedFlashSessionAccess::new, ServiceAvailability.GLOBAL);
    registerService(FuSoKoCommInterface.class, DefaultFuSoKoComm::new,
        ServiceAvailability.GLOBAL);
    registerService(FuSoKoCommonInterface.class, DefaultFuSoKoCommon::new,
        ServiceAvailability.GLOBAL);
    registerService(ContainerAtomInterface.class, DefaultContainerAtom::new,
        ServiceAvailability.GLOBAL);
    registerService(ContainerTacticSupportManipulatorInterface.class,
        DefaultContainerTacticSupportManipulator::new, ServiceAvailability.GLOBAL);
    registerService(ClassRegistryInterface.class, DefaultClassRegistry::new,
        ServiceAvailability.GLOBAL);
    registerService(IntegrationFrameManagerAccess.class, DefaultIntegrationFrameManagerAccess::new,
        ServiceAvailability.GLOBAL);
    registerService(TextBlockMapperServiceAccess.class, DefaultTextBlockServiceAccess::new,
        ServiceAvailability.GLOBAL);
    registerService(GuiComponentService.class, SwingGuiComponentService::new,
        ServiceAvailability.GLOBAL);
    registerService(UserInformationServiceAccess.class,
        DefaultUserInformationServiceAccess::new, ServiceAvailability.GLOBAL);
    // The supplier comes from a factory method instead of a constructor reference, but it is
    // wrapped the same way, so one DaimlerDiagnosisPlatformApi is created on first use.
    registerService(DiagnosisPlatformApi.class, createDiagnosisPlatformApi(),
        ServiceAvailability.GLOBAL);
    registerService(IntegrationFrameManagerInterface.class, DefaultIntegrationFrameManager::new,
        ServiceAvailability.GLOBAL);
  }

  private Supplier<DiagnosisPlatformApi> createDiagnosisPlatformApi() {
    return () -> new DaimlerDiagnosisPlatformApi();
  }

  public <E> E getService(Class<E> serviceType) {

    Optional<E> overrideService = getOverrideService(serviceType);

    // Example: if an override was pushed for PlatformAccess, it is returned; otherwise the default
    // supplier returns its single instance, creating it now if this is the first lookup. A type
    // with no override and no registration throws IllegalStateException.
    return overrideService.isPresent() ? overrideService.get() : getNormalService(serviceType)
        .get();
  }

  @SuppressWarnings("unchecked")
  private <E> Supplier<E> getNormalService(Class<E> serviceType) {
    Supplier<?> service = null;

    /*
     * At the moment only global services are supported.
     */
    service = servicesGlobal.get(serviceType);
    // An unregistered type fails with an exception instead of returning null.
    if (service == null) {
      throw new IllegalStateException(new StringBuilder("Service for ")
          .append(serviceType.getName()).append(" not found.").toString());
    }

    // The cast holds because registerService stores each supplier under the type that the supplier
    // produces.
    return (Supplier<E>) service;
  }

  private <E> void registerService(Class<E> serviceType, Supplier<E> serviceSupplier,
      ServiceAvailability availability) {

    @SuppressWarnings("unchecked")
    Supplier<E> singletonSupplier = new SingletonSupplier<E>(serviceSupplier);

    // Only GLOBAL is stored; IBSESSION reaches the default branch and is rejected with
    // IllegalArgumentException.
    switch (availability) {
      case GLOBAL:
        servicesGlobal.put(serviceType, singletonSupplier);
        logger.debug(String.format("Registered service successfully: [%s, %s]", serviceType,
            availability));
        break;
      default:
        throw new IllegalArgumentException(new StringBuilder("Did not understand argument availability ")
            .append(availability).toString());
    }
  }

  @SuppressWarnings("unchecked")
  private <E> Optional<E> getOverrideService(Class<E> serviceType) {

    LinkedList<Object> serviceList = overrideServices.get(serviceType);

    if (serviceList == null || serviceList.isEmpty()) {
      return Optional.empty();
    } else {
      // element() reads the head without removing it, which is the most recently pushed override
      // for this type.
      return Optional.of((E) serviceType.cast(serviceList.element()));
    }
  }

  /**
   * Push an override service onto the service execution stack. This provides the most recently
   * added service to the system so code execution may use this to test. Do unregister if finished.
   *
   * @param serviceType
   * @param overrideService
   */
  public <E> void pushOverrideService(Class<E> serviceType, E overrideService) {
    // addFirst makes the new override the head. Example: pushing A and then B for one type gives
    // the stack [B, A], so lookups return B.
    overrideServices.computeIfAbsent(serviceType, l -> Lists.newLinkedList()).addFirst(
        overrideService);
  }

  /**
   * Remove all registered OverrideServices.
   */
  public void removeAllOverrideServices() {
    // Only overrides are dropped; the registered defaults and their created instances remain.
    overrideServices.clear();
  }

  /**
   * Remove the override service with serviceType
   *
   * @param serviceType
   */
  public <E> void removeOverrideService(Class<E> serviceType) {
    // Drops the whole stack for the type, not only its top entry, so earlier pushes for that type
    // are lost too.
    overrideServices.remove(serviceType);
  }

  enum ServiceAvailability {
    GLOBAL, IBSESSION
  }

  /**
   * Caches the first non-null result of the wrapped supplier; a null result is not kept, so the
   * supplier runs again on the next get.
   */
  private static class SingletonSupplier<T> implements Supplier<T> {

    private final Supplier<T> supplier;
    private T instance;

    public SingletonSupplier(Supplier<T> supplier) {
      this.supplier = supplier;
    }

    @Override
    public T get() {
      if (instance == null) {
        instance = supplier.get();
      }
      return instance;
    }
  }
}
