/*
 * Adds validity, view-usage, mismatch and fingerprint flags to the base flashware view, and
 * redeclares the optional YWP version getter.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

import java.util.Optional;

public interface IEcuContextFlashware extends IBaseFlashware {

	boolean isValid();

	boolean isUsedForEcuVersionIdentView();

	boolean hasSwSwMismatch();

	boolean hasHwSwMismatch();

    boolean hasCrcInvalidFingerprint();

    @Override
    Optional<String> getSwVersionYwp();

}
