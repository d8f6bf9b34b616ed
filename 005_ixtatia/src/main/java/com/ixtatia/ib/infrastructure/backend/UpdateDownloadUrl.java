/*
 * Mutable bean with a domain and a URL, both null until set, filled through its setters and
 * printed by toString.
 */
package com.ixtatia.ib.infrastructure.backend;

/**
 * Simple bean class to hold one download endpoint of a file of the server's update channel
 * response.
 */
public class UpdateDownloadUrl
{

    /**
     * Domain the file is downloaded from.
     */
    private String domain;

    /**
     * URL of the file within the domain.
     */
    private String url;

    public String getDomain()
    {
        return domain;
    }

    public void setDomain(final String domain)
    {
        this.domain = domain;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(final String url)
    {
        this.url = url;
    }

    @Override
    public String toString()
    {
        // Example: domain d and url /f print as "UpdateDownloadUrl [domain=d, url=/f]"; unset
        // fields print as null.
        return "UpdateDownloadUrl [domain=" + domain + ", url=" + url + "]";
    }
}
