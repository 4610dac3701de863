package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminIpnHistory;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminIpnHistory table
 */
@XmlRootElement(name = "AdminIpnHistoryXML")
public class AdminIpnHistoryXML
{
    /**
     * The repeated element is ipnHistories, named after the getter/setter pair; the array is null
     * when the file contains no such elements.
     */
    private AdminIpnHistory[] ipnHistories;

    /**
     * @return the ipnHistories
     */
    public AdminIpnHistory[] getIpnHistories()
    {
        return ipnHistories;
    }

    /**
     * @param ipnHistories
     *            the ipnHistories to set
     */
    public void setIpnHistories(AdminIpnHistory[] ipnHistories)
    {
        this.ipnHistories = ipnHistories;
    }

}
