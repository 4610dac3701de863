package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminCustomer;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminCustomer table
 */
@XmlRootElement(name = "AdminCustomerXML")
public class AdminCustomerXML
{
    /**
     * A single customer, not an array: the file carries one customer element, and this stays null
     * if it is missing.
     */
    private AdminCustomer customer;

    /**
     * @return the customer
     */
    public AdminCustomer getCustomer()
    {
        return customer;
    }

    /**
     * @param customer
     *            the customer to set
     */
    public void setCustomer(AdminCustomer customer)
    {
        this.customer = customer;
    }

}
