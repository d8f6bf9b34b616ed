/*
 * Default methods let implementers set or reset the error code held by
 * IbErrorDataForOneClickProvider's shared SINGLETON.
 */
package com.ixtatia.ib.services;

public interface IbErrorDataForOneClickListener {

    default void setErrorCode(final String errorCode) {
        IbErrorDataForOneClickProvider.SINGLETON.get().setErrorCode(errorCode);
    }

    default void resetErrorCode() {
        IbErrorDataForOneClickProvider.SINGLETON.reset();
    }
}
