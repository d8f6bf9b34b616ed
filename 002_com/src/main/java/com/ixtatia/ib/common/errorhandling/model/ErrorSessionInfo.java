package com.ixtatia.ib.common.errorhandling.model;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.base.Strings;

import java.util.Optional;

/**
 * Session context attached to an error. All fields are final and set once in the constructor.
 */
public class ErrorSessionInfo {

    private final String sessionId;

    private final long currentTimeMillis;

    private final IEcuBl workingEcu;

    private final String masterEcuDiogenesName;

    private final String sessionIdentifier;

    /**
     * @param sessionIdentifier
     *            the identifier of the communication session
     * @param sessionId
     *            the sessionId to set
     * @param currentTimeMillis
     *            the current time of the system
     * @param masterEcuDiogenesName
     *            the diogenesname
     * @param workingEcu
     *            the working ecu
     */
    public ErrorSessionInfo(String sessionIdentifier, String sessionId, long currentTimeMillis, String masterEcuDiogenesName, IEcuBl workingEcu) {
        // The two ids are normalised in opposite ways. sessionIdentifier is never null, because
        // null becomes "". sessionId is never empty, because "" becomes null and reads as an empty
        // Optional.
        this.sessionIdentifier = Strings.nullToEmpty(sessionIdentifier);
        this.sessionId = Strings.emptyToNull(sessionId);
        this.currentTimeMillis = currentTimeMillis;
        // masterEcuDiogenesName is kept as given and its getter does not wrap it, so it may return
        // null.
        this.masterEcuDiogenesName = masterEcuDiogenesName;
        this.workingEcu = workingEcu;

    }

    /**
     * @return the sessionId
     */
    public Optional<String> getSessionId() {
        return Optional.ofNullable(sessionId);
    }

    /**
     * @return the currentTimeMillis
     */
    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    /**
     * @return the workingEcu
     */
    public Optional<IEcuBl> getWorkingEcu() {
        return Optional.ofNullable(workingEcu);
    }

    /**
     * @return the masterEcuDiogenesName
     */
    public String getMasterEcuDiogenesName() {
        return masterEcuDiogenesName;
    }

    /**
     * @return the sessionIdentifier
     */
    public String getSessionIdentifier() {
        return sessionIdentifier;
    }

    @Override
    public String toString() {
        return "ErrorSessionInfo [sessionId=" + sessionId + ", currentTimeMillis=" + currentTimeMillis + ", workingEcu=" + workingEcu + ", masterEcuDiogenesName="
                + masterEcuDiogenesName + ", sessionIdentifier=" + sessionIdentifier + "]";
    }

}
