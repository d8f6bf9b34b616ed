/*
 * Carries the ECU's INDIA file path provider for EcuVariableMonitor and names the string variables
 * whose changes it observes. The getters are package-private, so only classes in this package,
 * such as the monitor, can read them.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.node.IndiaString;

import java.util.List;

public class EcuVariableMonitorContext {

    private final IndiaFilepathProvider ecuFilepathProvider;

    public EcuVariableMonitorContext(final IndiaFilepathProvider ecuFilepathProvider) {
        this.ecuFilepathProvider = ecuFilepathProvider;
    }

    /**
     * Returns the provider passed to the constructor unchanged; a null given there reaches every
     * listener registration.
     */
    IndiaFilepathProvider getIndiaFilepathProvider() {
        return this.ecuFilepathProvider;
    }

    /**
     * Builds the list from a fixed array of 19 INDIA string variables on each call. The monitor
     * registers listeners in exactly this order, so adding a variable here is all it takes to have
     * its changes observed.
     */
    static List<IndiaString> getIndiaPathsOfStringVariablesToObserve() {
        final List<IndiaString> list = Collections.asArrayList(new IndiaString[] {
                IndiaString.AS_PARAM_DIOGENESNAME,
                IndiaString.AS_INFO_ASAM_DIOGENESNAME,
                IndiaString.DIOGENES_NAME_FOR_REDOC,
                IndiaString.ERRORINFO_PROCESS_NAME,
                IndiaString.ERRORINFO_FUNCTION_NAME,
                IndiaString.ERRORINFO_SOURCE_URL,
                IndiaString.ERRORINFO_EXCEPTION_MESSAGE,
                IndiaString.ERRORINFO_EXCEPTION_CLASS,
                IndiaString.ERRORINFO_EXCEPTION_ARGUMENT,
                IndiaString.ERRORINFO_MCD_ERROR_CODE_DESCRIPTION,
                IndiaString.ERRORINFO_MCD_ERROR_VENDOR_CODE_DESCRIPTION,
                IndiaString.ERRORINFO_FOR_AQUA,
                IndiaString.INFORMATION_VP_TCDS_STR,
                IndiaString.INFORMATION_VP_FITTING,
                IndiaString.VP_FITTING_FLASHWARE_SIZES,
                IndiaString.INFORMATION_VP_NEW_FLASHWARE,
                IndiaString.AS_INFO_PROGRAMMING_COPYINFORMATION,
                IndiaString.SCN_INFO_SEGMENTNUMBER_PROCESSNAME,
                IndiaString.PROGRAMMING_ACCESS_TYPE
                });

        return list;
    }

}
