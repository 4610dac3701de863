package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminCustomerTag;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the calravio.customer_tag table
 */
@XmlRootElement(name = "AdminCustomerTagXML")
public class AdminCustomerTagXML
{
    /**
     * Same shape as AdminCustomerTagsPerCustXML, so only the root element name tells the two kinds
     * of file apart.
     */
    private AdminCustomerTag[] customerTags;

    /**
     * @return the customerTags
     */
    public AdminCustomerTag[] getCustomerTags()
    {
        return customerTags;
    }

    /**
     * @param customerTags
     *            the customerTags to set
     */
    public void setCustomerTags(AdminCustomerTag[] customerTags)
    {
        this.customerTags = customerTags;
    }

}
