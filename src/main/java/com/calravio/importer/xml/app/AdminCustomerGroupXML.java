package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminCustomerGroup;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminCustomerGroup table
 */
@XmlRootElement(name = "AdminCustomerGroupXML")
public class AdminCustomerGroupXML
{
    /**
     * Null when the file lists no customerGroups elements; otherwise there is one entry per
     * element, in the order they appear.
     */
    private AdminCustomerGroup[] customerGroups;

    /**
     * @return the customerGroups
     */
    public AdminCustomerGroup[] getCustomerGroups()
    {
        return customerGroups;
    }

    /**
     * @param customerGroups
     *            the customerGroups to set
     */
    public void setCustomerGroups(AdminCustomerGroup[] customerGroups)
    {
        this.customerGroups = customerGroups;
    }

}
