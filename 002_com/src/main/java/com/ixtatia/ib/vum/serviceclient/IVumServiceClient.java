/*
 * Declares the VUM client contract: service-backed update lifecycle calls (register, prepare,
 * execute, status, delete, automated run, report and operational data) that can throw
 * VumServiceException, plus manager-held VUI, report and failed-ECU access that cannot. It also
 * inherits task-result handling keyed by VumTask.
 */
package com.ixtatia.ib.vum.serviceclient;

import com.ixtatia.ib.common.manager.task.VumTask;
import com.ixtatia.ib.common.serviceclient.ITaskResultManagingServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;
import com.ixtatia.ib.vum.datacontainer.VumOperationalData;
import com.ixtatia.ib.vum.datacontainer.VumUpdatePackageDescription;
import com.ixtatia.ib.vum.datacontainer.VumUpdateReport;
import com.ixtatia.ib.vum.datacontainer.VumUpdateStatus;
import com.ixtatia.ib.vum.services.VumServiceException;

import java.util.List;

public interface IVumServiceClient extends ITaskResultManagingServiceClient<VumTask> {

    /**
     * The transfer module puts its own UUID string in the description and then uses that same
     * string as updateId in the lifecycle calls below.
     */
    String registerUpdate(VumUpdatePackageDescription updatePackageDescription) throws VumServiceException;
    String prepareUpdate(String updateId) throws VumServiceException;
    VumUpdateStatus getUpdateStatus(String updateId) throws VumServiceException;
    String executeUpdate(String updateId) throws VumServiceException;
    boolean deleteUpdate(String updateId) throws VumServiceException;
    String automatedUpdate(String updateId) throws VumServiceException;
    VumOperationalData getVumOperationalData() throws VumServiceException;
    boolean checkVumAvailability();
    String getVuiVersion() throws VumServiceException;
    String getVumVersion() throws VumServiceException;
    VumUpdateReport getUpdateReport(String updateId) throws VumServiceException;
    /**
     * Stores a report locally under the given id and declares no service exception, unlike
     * getUpdateReport.
     */
    void saveVumUpdateReport(String uuidStrVal, VumUpdateReport vumResult);
    List<IEcuBl> getFailedVumEcus();
    XusWS getXusService();
    String getVui();
    /**
     * The tidy-up context calls this with null to clear the VUI.
     */
    void setVui(String vui);
    VumUpdateReport getCurrentVumReport();

}
