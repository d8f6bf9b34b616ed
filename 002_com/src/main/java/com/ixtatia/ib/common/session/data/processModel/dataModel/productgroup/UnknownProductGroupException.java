/*
 * Checked exception signalling BUSINESSUNIT_NOT_DEFINED; only this package can create it.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup;

public class UnknownProductGroupException extends Exception {

    UnknownProductGroupException(final String message) {
        super(message);

    }
}
