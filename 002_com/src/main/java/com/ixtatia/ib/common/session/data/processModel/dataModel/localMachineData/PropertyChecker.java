/*
 * Decides whether one property entry is usable: both the name and its value must be non-null and
 * not only whitespace, and a rejected entry is logged as a warning with its key and value.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.dcx.indiaes.common.util.StringUtil;

import java.util.Properties;

class PropertyChecker {

    private static final IBProtocol logger = IBProtocol.getLogger(PropertyChecker.class);

    private final Properties properties;

    PropertyChecker(Properties properties) {
        super();
        this.properties = properties;
    }

    boolean isValid(String prop) {
        // A key absent from the properties gives a null value and fails, and so does a key whose
        // value is only spaces.
        boolean isValid = !StringUtil.isNullOrWhiteSpace(prop) && !StringUtil.isNullOrWhiteSpace(this.properties.getProperty(prop));
        if (!isValid) {
            logger.warn(
                "Found incorrect configured property, which will be ignored key=" + prop + " value=" + this.properties.getProperty(prop));
        }
        return isValid;
    }

}
