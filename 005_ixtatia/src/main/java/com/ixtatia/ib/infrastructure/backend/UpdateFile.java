package com.ixtatia.ib.infrastructure.backend;

import java.util.List;

/**
 * Simple bean class to hold the file information of the server's update channel response.
 */
public class UpdateFile
{

    /**
     * Simple bean class to hold the file information of the server's update channel response.
     */
    public UpdateFile()
    {
        // Only calls Object's constructor. All fields stay at their defaults until the setters
        // run: null references and a size of 0.
        super();
    }

    /**
     * Full file name of the to be updated software file.
     */
    private String name;

    /**
     * Server reported file size of the to be updated software file.
     */
    private long size;

    /**
     * Server reported (hex string) hash of the to be updated software file.
     */
    private String hash512;

    /**
     * Server reported type of to be updated (flashware) file.
     */
    private String flashwareType;

    /**
     * List of URLs (endpoints) from which the file could be downloaded.
     */
    private List<UpdateDownloadUrl> downloadURLs;

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(final String name)
    {
        this.name = name;
    }

    /**
     * @return the size
     */
    public long getSize()
    {
        // This is 0 when setSize was never called, so 0 cannot be told apart from an unset size.
        return size;
    }

    /**
     * @param size the size to set
     */
    public void setSize(final long size)
    {
        this.size = size;
    }

    /**
     * @return the hash512
     */
    public String getHash512()
    {
        return hash512;
    }

    /**
     * @param hash the hash512 to set
     */
    public void setHash512(final String hash)
    {
        hash512 = hash;
    }

    /**
     * @return the flashwareType
     */
    public String getFlashwareType()
    {
        return flashwareType;
    }

    /**
     * @param flashwareType the flashwareType to set
     */
    public void setFlashwareType(final String flashwareType)
    {
        this.flashwareType = flashwareType;
    }

    /**
     * @return the downloadURLs
     */
    public List<UpdateDownloadUrl> getDownloadURLs()
    {
        return downloadURLs;
    }

    /**
     * @param responseDownloadURLs the downloadURLs to set
     */
    public void setDownloadURLs(final List<UpdateDownloadUrl> responseDownloadURLs)
    {
        // The list is stored as given and not copied. Later changes by the caller show through
        // getDownloadURLs.
        downloadURLs = responseDownloadURLs;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // The label starts with XuiFile, not the class name, so log searches must use that text. A
        // download list that was never set prints as null.
        return "XuiFile [name=" + getName() + ", size=" + getSize() + ", hash512=" + getHash512() + ", flashwareType="
                + getFlashwareType() + ", responseDownloadURLs=" + getDownloadURLs() + "]";
    }

}
