/*
 * Calls the vehicle update manager's HTTP endpoints through SOVDRequest. Each public method builds
 * a path, sends one request with the fluent Apache client, and turns the response into a result
 * with a dedicated handler. The update calls address one update by an id placed into
 * /updates/{id}/..., which registerUpdate is expected to return. Every call is independent, and
 * the class keeps no state between calls.
 */
package com.ixtatia.ib.vum.services.impl;

import com.ixtatia.fusoko.services.sovd.SOVDRequest;
import com.ixtatia.ib.vum.datacontainer.VumOperationalData;
import com.ixtatia.ib.vum.datacontainer.VumUpdatePackageDescription;
import com.ixtatia.ib.vum.datacontainer.VumUpdateReport;
import com.ixtatia.ib.vum.datacontainer.VumUpdateStatus;
import com.ixtatia.ib.vum.services.impl.responsehandler.AutomatedUpdateResponseHandler;
import com.ixtatia.ib.vum.services.impl.responsehandler.DeleteUpdateResponseHandler;
import com.ixtatia.ib.vum.services.impl.responsehandler.GeneralUpdateResponseHandler;
import com.ixtatia.ib.vum.services.impl.responsehandler.OperationalDataResponseHandler;
import com.ixtatia.ib.vum.services.impl.responsehandler.RegisterUpdateResponseHandler;
import com.ixtatia.ib.vum.services.impl.responsehandler.ReportUpdateResponseHandler;
import com.ixtatia.ib.vum.services.impl.responsehandler.StatusUpdateResponseHandler;
import com.google.gson.Gson;

import java.io.IOException;

import org.apache.http.client.fluent.Request;
import org.apache.http.client.fluent.Response;
import org.apache.http.entity.StringEntity;

public class DefaultVumServiceAccess {

  /**
   * Not read by any of the methods below.
   */
  private final String logTitle = getClass().getSimpleName();

  private static final String SLASH = "/";
  /**
   * The only path outside /updates; it is a fixed resource with no id.
   */
  private static final String PATH_VUM_OPERATIONALDATA = SLASH + "apps/vehicle-update-manager/data/operationalData";
  private static final String PATH_VUM_UPDATES = SLASH + "updates";
  private static final String PATH_VUM_UPDATE_STATUS = SLASH + "status";
  private static final String PATH_VUM_UPDATE_PREPARE = SLASH + "prepare";
  private static final String PATH_VUM_UPDATE_EXECUTE = SLASH + "execute";
  private static final String PATH_VUM_UPDATE_AUTOMATED = SLASH + "automated";
  private static final String PATH_VUM_UPDATE_REPORT = SLASH + "report";

  /**
   * A GET whose response body OperationalDataResponseHandler turns into a VumOperationalData.
   */
  public VumOperationalData getVumOperationalData() throws IOException {
    Request request = SOVDRequest.Get(PATH_VUM_OPERATIONALDATA);
    Response response = request.execute();
    return response.handleResponse(new OperationalDataResponseHandler());
  }

  public String registerUpdate(VumUpdatePackageDescription updatePackageDescription) throws IOException {
    Request request = SOVDRequest.Post(PATH_VUM_UPDATES);
    // Gson serializes the description as the declared VumUpdatePackageDescription type. The
    // StringEntity gets no ContentType argument, so the library's default text type and charset
    // apply.
    String jsonStr = new Gson().toJson(updatePackageDescription, VumUpdatePackageDescription.class);
    StringEntity strEntity = new StringEntity(jsonStr);
    request.body(strEntity);
    Response response = request.execute();

    // The handler's String result is returned as given; the later update calls need it as their id
    // if it carries one.
    return response.handleResponse(new RegisterUpdateResponseHandler());
  }

  public VumUpdateStatus getUpdateStatus(String updateId) throws IOException {
    // The id is concatenated without URL encoding, e.g. updateId "42" gives "/updates/42/status".
    String fullPathUpdate = PATH_VUM_UPDATES + SLASH + updateId + PATH_VUM_UPDATE_STATUS;
    Request request = SOVDRequest.Get(fullPathUpdate);
    Response response = request.execute();
    return response.handleResponse(new StatusUpdateResponseHandler());
  }

  public String prepareUpdate(String updateId) throws IOException {
    // For example, updateId "42" gives a PUT to "/updates/42/prepare" with no body.
    String fullPathPrepare = PATH_VUM_UPDATES + SLASH + updateId + PATH_VUM_UPDATE_PREPARE;
    Request request = SOVDRequest.Put(fullPathPrepare);
    Response response = request.execute();
    return response.handleResponse(new GeneralUpdateResponseHandler());
  }

  public String executeUpdate(String updateId) throws IOException {
    // Like prepareUpdate, but the PUT goes to "/updates/{id}/execute"; both calls share
    // GeneralUpdateResponseHandler.
    String fullPathExecute = PATH_VUM_UPDATES + SLASH + updateId + PATH_VUM_UPDATE_EXECUTE;
    Request request = SOVDRequest.Put(fullPathExecute);
    Response response = request.execute();
    return response.handleResponse(new GeneralUpdateResponseHandler());
  }

  public String automatedUpdate(String updateId) throws IOException {
    String fullPathAutomated = PATH_VUM_UPDATES + SLASH + updateId + PATH_VUM_UPDATE_AUTOMATED;
    Request request = SOVDRequest.Put(fullPathAutomated);
    Response response = request.execute();
    // The handler still runs and can throw on a bad response, but its result is discarded and the
    // method always returns "".
    response.handleResponse(new AutomatedUpdateResponseHandler());

    return "";
  }

  public boolean deleteUpdate(String updateId) throws IOException {
    // DELETE goes to the bare update path, e.g. "/updates/42", and the handler decides the
    // returned boolean.
    String fullPathDelete = PATH_VUM_UPDATES + SLASH + updateId;
    Request request = SOVDRequest.Delete(fullPathDelete);
    Response response = request.execute();
    return response.handleResponse(new DeleteUpdateResponseHandler());
  }

  public VumUpdateReport getUpdateReport(String updateId) throws IOException {
    // For example, updateId "42" gives a GET to "/updates/42/report", which the report handler
    // turns into a VumUpdateReport.
    String fullPathReport = PATH_VUM_UPDATES + SLASH + updateId + PATH_VUM_UPDATE_REPORT;
    Request request = SOVDRequest.Get(fullPathReport);
    Response response = request.execute();
    return response.handleResponse(new ReportUpdateResponseHandler());
  }

  /**
   * Makes one operational-data request and discards the result; any IOException ends the program
   * with a stack trace.
   */
  public static void main(String[] args) throws IOException {
    DefaultVumServiceAccess serviceAccess = new DefaultVumServiceAccess();
    serviceAccess.getVumOperationalData();
  }
}
