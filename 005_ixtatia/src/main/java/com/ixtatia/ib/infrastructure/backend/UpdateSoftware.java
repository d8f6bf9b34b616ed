package com.ixtatia.ib.infrastructure.backend;

import java.util.List;
import java.util.Objects;

/**
 * Simple bean class to hold the software information of the server's update channel response.
 */
public class UpdateSoftware
{
    /**
     * Simple bean class to hold the software part information of the server's update channel response.
     * 
     * @param xuiId the id of the flashware application for the ecu
     * @param partNumber the part number of the software server reported version
     * @param appPriority the priority for application
     * @param ecuVersion the server reported version
     * @param isCvAndScnEqual is set true if both the CV and software version are equal
     * @param softwareFiles the files of the software
     */
    public UpdateSoftware(final String xuiId, final String partNumber, final Integer appPriority,
            final String ecuVersion, final boolean isCvAndScnEqual, final List<UpdateFile> softwareFiles)
    {
        flashwareApplicationId = xuiId;
        softwarePartNumber = partNumber;
        // appPriority is unboxed into an int field, so passing null throws a NullPointerException
        // here.
        priority = appPriority;
        version = ecuVersion;
        // isNew takes the isCvAndScnEqual argument as it stands.
        isNew = isCvAndScnEqual;
        // The list reference is stored as given. Because equals and hashCode read it, changing the
        // list afterwards changes equality and the hash code.
        files = softwareFiles;
    }

    /**
     * flashware application id.
     */
    private final String flashwareApplicationId;

    /**
     * Server reported part number of the software.
     */
    private final String softwarePartNumber;

    /**
     * Priority to install this flashware.
     */
    private final int priority;

    /**
     * Software version.
     */
    private final String version;

    /**
     * True, if Software version is same as expected on server.
     */
    private final boolean isNew;

    /**
     * The server reported list of files for the to be updated software part.
     */
    private final List<UpdateFile> files;

    /**
     * @return the flashwareApplicationId
     */
    public String getFlashwareApplicationId()
    {
        return flashwareApplicationId;
    }

    /**
     * @return the softwarePartNumber
     */
    public String getSoftwarePartNumber()
    {
        return softwarePartNumber;
    }

    /**
     * @return the priority
     */
    public int getPriority()
    {
        return priority;
    }

    /**
     * @return the version
     */
    public String getVersion()
    {
        return version;
    }

    /**
     * @return the files
     */
    public List<UpdateFile> getFiles()
    {
        // This returns the stored list itself, so callers can change the state this object uses
        // for equality.
        return files;
    }

    /**
     * True, if Software version is same as expected on server.
     */
    public boolean isNew()
    {
        return isNew;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // This must use the same six fields that equals compares, or equal objects could hash
        // differently in sets and maps.
        return Objects.hash(files, flashwareApplicationId, isNew, priority, softwarePartNumber, version);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // getClass rather than instanceof, so an instance of a subclass is never equal to an
        // UpdateSoftware.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        final UpdateSoftware other = (UpdateSoftware) obj;
        if (!Objects.equals(files, other.files) || !Objects.equals(flashwareApplicationId, other.flashwareApplicationId)
                || isNew != other.isNew || priority != other.priority
                || !Objects.equals(softwarePartNumber, other.softwarePartNumber)
                || !Objects.equals(version, other.version))
        {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "UpdateSoftware [flashwareApplicationId=" + flashwareApplicationId + ", softwarePartNumber="
                + softwarePartNumber + ", priority=" + priority + ", version=" + version + ", isNew=" + isNew
                + ", files=" + files + "]";
    }

}
