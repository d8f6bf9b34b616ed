/*
 * Copies caller-supplied client metadata into an outgoing ASCC service request and changes that
 * request in place. process() does nothing when no client data is given. Otherwise it fills
 * payload statistics, the user, destination restrictions, client data and tracking. Before each
 * step it creates any missing nested objects, so the setters that follow have a target. Payload
 * fields, the user ID, organisation IDs and tracking IDs are written only when the request lacks
 * them. Application fields, task mode and process, and a non-null platform or step overwrite
 * whatever the request held.
 */
package com.ixtatia.ib.infrastructure.ascc.metainformation;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.catalog.IServiceRequest;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.xmlBind.common.Application;
import com.ixtatia.ascc.xmlBind.common.Client;
import com.ixtatia.ascc.xmlBind.common.ClientSessionTracking;
import com.ixtatia.ascc.xmlBind.common.Destination;
import com.ixtatia.ascc.xmlBind.common.OrganisationsList;
import com.ixtatia.ascc.xmlBind.common.RestrictionsList;
import com.ixtatia.ascc.xmlBind.common.Task;
import com.ixtatia.ascc.xmlBind.common.User;
import com.ixtatia.ascc.xmlBind.zbl_199.BaseRequestType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.reflection.ReflectionUtil;
import com.ixtatia.ib.infrastructure.backend.RequestClientData;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.util.List;

public class RequestClientDataSetter {

  private static final IBProtocol logger = IBProtocol.getLogger(RequestClientDataSetter.class);
  /**
   * This is the request that gets changed. It is the same reference the caller passed in, so the
   * caller sees every change.
   */
  private final ServiceRequest<? extends IServiceFunction> serviceRequest;
  private final RequestClientData clientData;

  public RequestClientDataSetter(ServiceRequest<? extends IServiceFunction> serviceRequest,
      RequestClientData clientData) {
    this.serviceRequest = serviceRequest;
    this.clientData = clientData;
  }

  /**
   * Calling process a second time appends the vedoc restriction again. Fields that are filled only
   * when missing keep their first values.
   */
  public void process() {
    if (clientData == null) {
      return;
    }

    transferPayLoad();
    transferUserData();
    transferDestination();
    transferClient();
  }

  private void transferPayLoad() {
    IServiceFunction serviceRequestBO = serviceRequest.getServiceRequestBO();
    // Only BaseRequestType payloads are filled, and other business objects are left untouched. The
    // properties are looked up by name through the bean info of the payload's runtime class.
    if (serviceRequestBO instanceof BaseRequestType) {
      try {
        final BeanInfo beanInfo = Introspector.getBeanInfo(serviceRequestBO.getClass());

        String category = clientData.getVehicleCategory();
        String series = clientData.getVehicleModelSeries();
        String modelDesignation = clientData.getVehicleModelDesignation();

        logger.debug(String.format(
            "PayloadStatisticInformationSetter: ZBL Request identified: Going to fill category='%s' / series='%s' / modelDesignation='%s'",
            category, series, modelDesignation));

        autoFillStringParam(serviceRequestBO, beanInfo, "category", category);
        autoFillStringParam(serviceRequestBO, beanInfo, "series", series);
        autoFillStringParam(serviceRequestBO, beanInfo, "modelDesignation", modelDesignation);
      } catch (IntrospectionException e) {
        logger.error("Could not auto-fill ASCC payload statistic parameters", e);
      }
    }
  }

  private void autoFillStringParam(IServiceFunction request, BeanInfo beanInfo, String propertyName,
      String value) {
    try {
      String existingValue = ReflectionUtil
          .readProperty(request, beanInfo, propertyName, String.class);

      // A value is written only when one is supplied and the existing value is null or empty. For
      // example, an existing 'C' with a new value 'X' keeps 'C'. A null value also lands in the
      // skip branch, even when the field is empty.
      if (value != null && Check.isNullOrEmpty(existingValue)) {
        ReflectionUtil.writeProperty(request, beanInfo, propertyName, value);
      } else {
        logger.info("Skipped auto-filling " + propertyName + " because it already had value " +
            existingValue);
      }
    } catch (IntrospectionException e) {
      logger.error("Could not auto-fill ASCC payload statistic parameter " + propertyName, e);
    }
  }

  private void transferUserData() {
    String userId = clientData.getUserId();
    List<String> userOrganisationIds = clientData.getUserOrganisationIds();

    // When neither a user ID nor organisation IDs are given, no User object is created on the
    // request.
    if (userId == null && userOrganisationIds == null) {
      return;
    }

    createUserIfMissing();

    User user = serviceRequest.getUser();
    // An existing non-empty userID is kept, and the else branch logs the value that was kept.
    if (userId != null && isMissing(user.getUserID())) {
      user.setUserID(userId);
      logger.debug("Filled request.user.userID=" + userId + ". ");
    } else {
      logger.warn("request.user.userID" + " was already filled to '" + user.getUserID() +
          "'. ");
    }

    // The organisation list container is created before the early return, so it exists even when
    // only a user ID was given.
    createUserOrganisationIdsIfMissing(user);
    if (userOrganisationIds == null) {
      return;
    }
    List<String> targetOrganisationIDs = user.getOrganisationIDs().getOrganisationID();
    // IDs are copied only into an empty target list. A non-empty list is kept whole and is never
    // merged with the new IDs.
    if (targetOrganisationIDs.isEmpty()) {
      targetOrganisationIDs.addAll(userOrganisationIds);
      logger.debug("Filled request.user.organisationIDs.organisationIDs=" +
          userOrganisationIds + ". ");
    } else {
      logger.warn("request.user.organisationIDs.organisationIDs" + " was already filled to '" +
          targetOrganisationIDs + "'. ");
    }
  }

  private void transferDestination() {
    // Each run appends the restriction without checking whether it is already present.
    if (clientData.isUseVedocEcu()) {
      if (serviceRequest.getDestination() == null) {
        serviceRequest.setDestination(new Destination());
      }
      if (serviceRequest.getDestination().getRestrictions() == null) {
        serviceRequest.getDestination().setRestrictions(new RestrictionsList());
      }

      serviceRequest.getDestination().getRestrictions().getRestriction()
          .add("use_vedoc_edu");
    }
  }

  private void transferClient() {
    prepareClient();

    // prepareClient has just ensured that the client, its application and its task are non-null
    // before these calls.
    transferClientData(serviceRequest.getClient());
    transferClientApplicationData(serviceRequest.getClient().getApplication());
    transferClientTaskData(serviceRequest.getClient().getTask());

    transferTracking();
  }

  private void prepareClient() {
    createClientIfMissing();

    Client client = serviceRequest.getClient();

    createClientApplicationIfMissing(client);

    createClientTaskIfMissing(client);
  }

  private void createClientTaskIfMissing(Client client) {
    if (client.getTask() == null) {
      client.setTask(new Task());
    }
  }

  private void createClientApplicationIfMissing(Client client) {
    if (client.getApplication() == null) {
      client.setApplication(new Application());
    }
  }

  private void createClientIfMissing() {
    if (serviceRequest.getClient() == null) {
      serviceRequest.setClient(new Client());
    }
  }

  private void transferClientData(Client client) {
    String platform = clientData.getPlatform();
    if (platform != null) {
      client.setPlatform(clientData.getPlatform());
    }
  }

  private void transferClientApplicationData(Application application) {
    // These three values are passed to the setters unconditionally, including nulls, and replace
    // whatever the request had.
    application.setName(clientData.getAppName());
    application.setVersion(clientData.getAppVersion());
    application.setPatch(clientData.getAppPatch());
  }

  private void transferClientTaskData(Task task) {
    // Mode and process are passed through even when null. The step is replaced only when the
    // client data has one.
    task.setMode(clientData.getTaskMode());
    task.setProcess(clientData.getTaskProcess());
    if (clientData.getTaskStep() != null) {
      task.setStep(clientData.getTaskStep());
    }
  }

  private void transferTracking() {
    String requestId = clientData.getRequestId();
    String sessionId = clientData.getSessionId();

    // No tracking object is created unless at least one ID is available. Each ID then fills only
    // an empty slot.
    if (requestId == null && sessionId == null) {
      return;
    }

    createClientSessionTrackingIfMissing();

    ClientSessionTracking tracking = serviceRequest.getTracking();
    if (requestId != null && isMissing(tracking.getRequestID())) {
      tracking.setRequestID(requestId);
    }
    if (sessionId != null && isMissing(tracking.getSessionID())) {
      tracking.setSessionID(sessionId);
    }
  }

  private void createUserIfMissing() {
    if (serviceRequest.getUser() == null) {
      serviceRequest.setUser(new User());
    }
  }

  private void createUserOrganisationIdsIfMissing(User user) {
    if (user.getOrganisationIDs() == null) {
      user.setOrganisationIDs(new OrganisationsList());
    }
  }

  private void createClientSessionTrackingIfMissing() {
    if (serviceRequest.getTracking() == null) {
      serviceRequest.setTracking(new ClientSessionTracking());
    }
  }

  /**
   * Null and empty strings are both treated as missing.
   */
  private boolean isMissing(String s) {
    return Check.isNullOrEmpty(s);
  }
}
