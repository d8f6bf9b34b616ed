package com.ixtatia.ib.domain.ascc.redocumentation.request;

import com.ixtatia.ib.infrastructure.ascc.definition.Constants;

import javax.xml.bind.annotation.XmlType;

/**
 * The ASCC settings hold the internal configuration for the ASCC backend process.
 * This includes the timeout, communication type, encryption, service job handling, file exchange direction and pathnames.
 */
@XmlType(name = "AsccSetting")
public class AsccSetting {

    /**
     * Final with no setter, so every instance reports 120000 and a request cannot change it.
     */
    private final long timeout = 120000;
    private Constants.CommunicationType communicationType;
    private boolean encrypted;
    private boolean handleAsServiceJob;
    private Constants.FileExchangeDirection fileExchangeDirection;
    /**
     * Both pathnames are null until set. They are meant to be fully qualified; no check is made
     * here.
     */
    private String fileExchangeSourcePathname;
    private String fileExchangeTargetPathname;

    /**
     * Constructor with default values
     */
    public AsccSetting() {
        // Defaults to online, encrypted, not a service job. The file exchange direction and both
        // pathnames are left null.
        this.communicationType = Constants.CommunicationType.ONLINE;
        this.encrypted = true;
        this.handleAsServiceJob = false;
    }

    /**
     * @return the timeout
     */
    public long getTimeout() {
        return timeout;
    }

    /**
     * @param communicationType the communication type
     */
    public void setCommunicationType(Constants.CommunicationType communicationType) {
        this.communicationType = communicationType;
    }

    /**
     * @return the communication type
     */
    public Constants.CommunicationType getCommunicationType() {
        return communicationType;
    }

    /**
     * @param encrypted the encryption configuration
     */
    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    /**
     * @return the encrypted
     */
    public boolean isEncrypted() {
        return encrypted;
    }



    /**
     * @param handleAsServiceJob the serviceJobConfiguration
     */
    public void setHandleAsServiceJob(boolean handleAsServiceJob) {
        this.handleAsServiceJob = handleAsServiceJob;
    }

    /**
     * @return the service job handling
     */
    public boolean isHandleAsServiceJob() {
        return handleAsServiceJob;
    }

    /**
     * @param fileExchangeDirection the fileExchangeDirection to set
     */
    public void setFileExchangeDirection(Constants.FileExchangeDirection fileExchangeDirection) {
        this.fileExchangeDirection = fileExchangeDirection;
    }

    /**
     * @return the fileExchangeDirection
     */
    public Constants.FileExchangeDirection getFileExchangeDirection() {
        return fileExchangeDirection;
    }

    /**
     * This pathname (fully qualified) holds the file to copy to the location set within the field {@link #fileExchangeTargetPathname}.
     * 
     * @return the source path name of the file which should be copied
     */
    public String getFileExchangeSourcePathname() {
        return fileExchangeSourcePathname;
    }

    /**
     * The pathname is the fully qualified pathname of the file to copy.
     * 
     * @param sourcePathname the source pathname of the file which should be copied
     */
    public void setFileExchangeSourcePathname(String sourcePathname) {
        this.fileExchangeSourcePathname = sourcePathname;
    }

    /**
     * This pathname (fully qualified) is the target to which the file from {@link #fileExchangeSourcePathname} location will be written to.
     * 
     * @return the target path name of the file which should be copied
     */
    public String getFileExchangeTargetPathname() {
        return fileExchangeTargetPathname;
    }

    /**
     * The pathname is the fully qualified location which should hold the file to copy.
     * 
     * @param targetPathname the target pathname of the file which should be copied
     */
    public void setFileExchangeTargetPathname(String targetPathname) {
        this.fileExchangeTargetPathname = targetPathname;
    }

    @Override
    public String toString() {
        // The label reads "IbAsccSetting", and the service-job flag and file exchange direction
        // are not printed, so logs do not show them.
        StringBuilder builder = new StringBuilder();
        builder.append("IbAsccSetting [");
        builder.append("timeout=");
        builder.append(timeout);
        builder.append(", communicationType=");
        builder.append(communicationType);
        builder.append(", encrypted=");
        builder.append(encrypted);
        builder.append(", sourcePathname=");
        builder.append(fileExchangeSourcePathname);
        builder.append(", targetPathname=");
        builder.append(fileExchangeTargetPathname);
        builder.append("]");
        return builder.toString();
    }
}
