/*
 * Chooses the FIN to use: the one from the vehicle when it is non-null, otherwise the one from the
 * request.
 */
package com.ixtatia.ib.india.asc.ibascc;

public final class IbAsccTacticUtil {

    private IbAsccTacticUtil() {
    }
    
    public static String determineFinToUse(String finFromVehicle, String finFromRequest){
        return finFromVehicle != null ? finFromVehicle : finFromRequest;
    }

}
