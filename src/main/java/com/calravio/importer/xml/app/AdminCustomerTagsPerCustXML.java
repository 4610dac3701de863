package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminCustomerTag;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file containing a list of customer tags for one
 * customer into the calravio.customer_tag table
 */
@XmlRootElement(name = "AdminCustomerTagsPerCustXML")
public class AdminCustomerTagsPerCustXML
{
    /**
     * Shares its element layout with AdminCustomerTagXML, so a file is matched to this class by
     * the AdminCustomerTagsPerCustXML root element alone.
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
