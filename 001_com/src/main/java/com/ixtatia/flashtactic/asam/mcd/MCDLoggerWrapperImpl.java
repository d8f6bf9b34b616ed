/*
 * Implements IMCDLoggerWrapper with instance methods so a caller can hold a logger object. The
 * database-location and all-interfaces calls forward their arguments unchanged to the matching
 * static methods of MCDLogger.
 */
package com.ixtatia.flashtactic.asam.mcd;

import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDDbLocation;
import asam.d.MCDError;
import asam.d.MCDInterface;
import asam.d.MCDInterfaces;
import asam.d.MCDResult;

public class MCDLoggerWrapperImpl implements IMCDLoggerWrapper {

    @Override
    public void logMcdDbLocation(MCDDbLocation mcdDbLocation) {
        MCDLogger.logMcdDbLocation(mcdDbLocation);
    }

    @Override
    public void logFlashSession(MCDDbFlashSession flashSession) {
    }

    @Override
    public void logFlashSessions(MCDDbFlashSessions flashSessions) {
    }

    @Override
    public void logAllMcdInterfaces(final boolean isSofting,
            MCDInterfaces mcdInterfaces) {
        // The softing flag is passed through, so each interface's resources are appended only when
        // it is true.
        MCDLogger.logAllMcdInterfaces(isSofting, mcdInterfaces);
    }

    @Override
    public void logMcdResult(final boolean isSofting,
            final MCDResult mcdResult, boolean blogResponses) {
    }

    @Override
    public void logMcdError(final MCDError mcdError) {
    }

    @Override
    public void logMcdInterface(final boolean isSofting,
            final MCDInterface mcdInterface) {
    }

}
