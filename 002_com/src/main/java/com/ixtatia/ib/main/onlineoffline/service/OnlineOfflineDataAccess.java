/*
 * Declares read and write access to online/offline state, the business case, redocumentation
 * flags, parameters, debug settings and repair order numbers for the online/offline feature.
 */
package com.ixtatia.ib.main.onlineoffline.service;

import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineParameterData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public interface OnlineOfflineDataAccess {

    OnlineOfflineData readOnlineOfflineData();

    void writeOnlineOfflineData(OnlineOfflineData data);

    IbBusinessCase getBusinessCase();

    /**
     * Takes no argument, so the implementation must take the business case from its own source.
     */
    void setBusinessCase();

    boolean isRedocumentationEnabled();

    void setRedocumentationEnabled(boolean enable);

    boolean isOnline();

    void setOnline(boolean online);

    boolean isLocked();

    void setLocked(boolean locked);

    boolean isUnlock();

    void setUnlock(boolean unlock);

    boolean isShowOffline();

    void setShowOffline(boolean showOffline);

    boolean isRedoc();

    void setRedoc(boolean redoc);

    List<OnlineOfflineParameterData> getParameters();

    void setParameters(List<OnlineOfflineParameterData> parameters);

    boolean isUseVedocEdu();

    void setUseVedocEdu(boolean useVedocEdu);

    Optional<DebugIni> getDebugIni();

    String getRepairOrderNumber();

    void setRepairOrderNumber(final String repairOrderNumber);

    /**
     * OnlineOfflineRepairOrderDataService uses this result as the lock flag for the repair order
     * number.
     */
    boolean hasMultipleIbSessions();

    List<String> getStoredOrderNumbers();

    /**
     * Declares ControlFlowException; OnlineOfflineRepairOrderDataService passes it on to its own
     * caller.
     */
    String getCentralToolRepairOrderNumber() throws ControlFlowException;

    void saveNewRepairOrderNumber(final String orderNumber);

	boolean isMbos();

}
