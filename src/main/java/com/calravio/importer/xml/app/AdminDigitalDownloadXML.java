package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminDigitalDownload;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminDigitalDownload table
 */
@XmlRootElement(name = "AdminDigitalDownloadXML")
public class AdminDigitalDownloadXML
{
    /**
     * The XML element is digDownloads, taken from the getter/setter pair, so files must use that
     * short form rather than digitalDownloads.
     */
    private AdminDigitalDownload[] digDownloads;

    /**
     * @return the digDownloads
     */
    public AdminDigitalDownload[] getDigDownloads()
    {
        return digDownloads;
    }

    /**
     * @param digDownloads
     *            the digDownloads to set
     */
    public void setDigDownloads(AdminDigitalDownload[] digDownloads)
    {
        this.digDownloads = digDownloads;
    }

}
