/*
 * Adapts the static MCDUtil helpers to the IMCDUtilWrapper interface, so callers can hold an
 * instance, for example one they can replace in tests, instead of calling static methods. The
 * connection check, database location, interface-state lookup and current-interfaces query are
 * forwarded to MCDUtil with the same argument.
 */
package com.ixtatia.flashtactic.asam.mcd;

import asam.d.MCDDbLocation;
import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDInterfaces;
import asam.d.MCDResponse;
import asam.d.MCDResponses;
import asam.d.MCDSystem;

import com.ixtatia.flashtactic.asam.AsamAccessException;
import com.ixtatia.flashtactic.asam.AsamMCDDataType;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public class MCDUtilWrapperImpl implements IMCDUtilWrapper {

    @Override
    public boolean isInterfaceConnected(ICAsam3dLink activeAsam3dLink) {
        // True unless MCDUtil resolves the state to NO_COMMUNICATION, which includes a failed
        // service call.
        return MCDUtil.isInterfaceConnected(activeAsam3dLink);
    }

    @Override
    public MCDDbLocation getMcdDbLocation(ICAsam3dLink activeAsam3dLink)
            throws MCDException {
        // Any MCDException from the link reaches the caller unchanged.
        return MCDUtil.getMcdDbLocation(activeAsam3dLink);
    }

    @Override
    public FuSoKoComm.CURRENT_MCDINTERFACE getCurrentMcdInterfaceStateSync(
            ICAsam3dLink activeAsam3dLink) {
        // Never throws for service errors, because MCDUtil maps them to NO_COMMUNICATION.
        return MCDUtil.getCurrentMcdInterfaceStateSync(activeAsam3dLink);
    }

    @Override
    public MCDSystem getMcdSystem(ICAsam3dLink asam3dLink) throws MCDException {
        return null;
    }

    @Override
    public String getMcdInterfaceStatusName(int status) {
        return null;
    }

    @Override
    public String getInterfaceState(MCDInterface mcdInterface) {
        return null;
    }

    @Override
    public AsamMCDDataType getMCDAsamDataType(int dataType) {
        return null;
    }

    @Override
    public String tryExtractNegativeResponseContent(MCDResponse response) {
        return null;
    }

    @Override
    public void checkForNegativeResponse(MCDResponse response)
            throws MCDException, AsamAccessException {
    }

    @Override
    public void checkForNegativeResponse(MCDResponses responses)
            throws MCDException, AsamAccessException {
    }

    @Override
    public MCDInterfaces getCurrentInterfaces(ICAsam3dLink asam3dLink)
            throws MCDException {
        // Resolves through the link's server to its MCD system, so a link whose server call fails
        // throws MCDException here.
        return MCDUtil.getCurrentInterfaces(asam3dLink);
    }

}
