/*
 * Holds one ECU's state for one side of a ping comparison: its diogenes name, whether it is
 * enabled, and its ping result entry, which is null when the ping did not find the ECU.
 * getPingEcuStatus combines the enabled flag with whether that entry is present to give one of
 * four PingEcuStatus values. log writes that status along with the name and variant. All fields
 * are final, so an instance never changes after construction.
 */
package com.ixtatia.ib.india.ping;

import com.ixtatia.fusoko.ping.FoundEcu;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.PingEcuStatus;

/**
 * Contains information about a specific ECU from Ping result.
 * <p>
 * Can be empty (= null), if ecu is not contained in the Ping result.
 */
 public class PingEcuInformation{
    
    private static final IBProtocol logger = IBProtocol.getLogger(PingEcuInformation.class);
   

    private final String diogenesName;
    
    private final boolean isEnabled;

    /**
     * Null means the ECU has no entry in the ping result; each getter that reads it checks for
     * null first.
     */
    private final FoundEcu pingInfo;

    /**
     * @param diogenesName
     * @param isEnabled
     * @param pingInfo
     */
    PingEcuInformation(final String diogenesName, final boolean isEnabled, final FoundEcu pingInfo) {
        super();
        this.diogenesName = diogenesName;
        this.isEnabled = isEnabled;
        this.pingInfo = pingInfo;
    }
    
    
    public String getDiogenesName(){
       return diogenesName; 
    }

    /**
     * The ECU name the ping found, or null without a ping result entry.
     */
    public String getEcuName() {
        return this.pingInfo != null ? this.pingInfo.getEcuName() : null;
    }
    
    /**
     * Never returns null. It gives the variant name, a fixed marker when the entry has no variant,
     * or a text naming the diogenes name when there is no entry; PingEcuResult compares these
     * strings to detect variant changes.
     */
    public String getVariantFromPing(){
        if (this.pingInfo != null) {
            if (this.pingInfo.getVariant() != null) {
                return this.pingInfo.getVariant().getName();
            } else{
                return "UNKNOWN_VARIANT";
            }
        } else {
            return "(no ping result entry for " + getDiogenesName() + ")";
        }
    }

    /**
     * 
     * @param logMessage
     */
    public void log(final String logMessage) {
        logger.logSeparationLong();
        logger.info(logMessage);
        final String message1 = "current ping status=" + getPingEcuStatus().name() + " [" + getPingEcuStatus() + "]";
        final String message2 = "diogenesname=" + getDiogenesName() + "| variant =" + getVariantFromPing();

        // Info level only when the status reports both an enabled component and presence in the
        // ping result; otherwise both messages are logged as warnings.
        if ( getPingEcuStatus().isIndiaComponentEnabled() && 
             getPingEcuStatus().isContainedInPingResult()){
           logger.info(message1);
           logger.info(message2);
        } else {
           logger.warn(message1);
           logger.warn(message2);
        }

    }
    
    public PingEcuStatus getPingEcuStatus(){
       
        final PingEcuStatus ecuPingStatus;
        
        // Two flags give four cases, e.g. enabled with no ping entry yields
        // ECU_ENABLED_PING_NOT_PRESENT; the status is computed on each call and not stored.
        if (isEnabled){
            ecuPingStatus = pingInfo != null ? PingEcuStatus.ECU_ENABLED_PING_IS_PRESENT : PingEcuStatus.ECU_ENABLED_PING_NOT_PRESENT;
        } else {
            ecuPingStatus = pingInfo != null ? PingEcuStatus.ECU_DISABLED_PING_IS_PRESENT : PingEcuStatus.ECU_DISABLED_PING_NOT_PRESENT;
        }
        return ecuPingStatus;
    }

}
