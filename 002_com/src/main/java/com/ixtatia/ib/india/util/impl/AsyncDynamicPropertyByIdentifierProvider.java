/*
 * Finds the first entry in an array of dynamic property fields whose identifier equals a requested
 * ID, ignoring case, and returns it. Each identifier checked is logged at debug level. If no entry
 * matches, which includes an empty array, the miss is logged as an error and an
 * AsamAccessException with an INTERNAL_ERROR code is thrown, so callers never get null back.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.beans.DynamicPropertyField;

public class AsyncDynamicPropertyByIdentifierProvider {

    private static final IBProtocol logger = IBProtocol.getLogger(AsyncDynamicPropertyByIdentifierProvider.class);

    /**
     * Get Property with selected ID from array
     * @param dynPropertyFieldArray List of properties.
     * @param propertyId ID of property should be get from array.
     * @return PropertyField with provided ID.
     */
    DynamicPropertyField findDynamicPropertyByIdentifier(DynamicPropertyField[] dynPropertyFieldArray,
        String propertyId) throws AsamAccessException {

        DynamicPropertyField dynamicPropertyField = null;
        for (DynamicPropertyField property : dynPropertyFieldArray) {
            String identifier = property.getIdentifier();
            logger.debug("property.getIdentifier(): "+identifier);
            // The comparison is called on propertyId, so a null identifier in the array just fails
            // to match, while a null propertyId throws a NullPointerException.
            if (propertyId.equalsIgnoreCase(identifier)) {
                dynamicPropertyField = property;
                break;
            }
        }
        if ( dynamicPropertyField == null) {
            String err = "Dynamic property '" + propertyId + "' not found.";
            logger.error(err);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
            throw new AsamAccessException(err, ibError);
        }
        else {
            // Happy path
            return dynamicPropertyField;
        }
    }
}
