package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminOrder;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminOrder table
 */
@XmlRootElement(name = "AdminOrderXML")
public class AdminOrderXML
{
    /**
     * One order per file rather than an array; this stays null if the order element is absent.
     */
    private AdminOrder order;

    /**
     * @return the order
     */
    public AdminOrder getOrder()
    {
        return order;
    }

    /**
     * @param order
     *            the order to set
     */
    public void setOrder(AdminOrder order)
    {
        this.order = order;
    }

}
