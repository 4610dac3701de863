package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminAddressFormat;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminAddressFormat table
 */
@XmlRootElement(name = "AdminAddressFormatXML")
public class AdminAddressFormatXML
{
    /**
     * JAXB binds the public getter/setter pair, so each entry is an addressFormats element; the
     * setter's parameter name plays no part.
     */
    private AdminAddressFormat[] addressFormats;

    /**
     * @return the addressFormats
     */
    public AdminAddressFormat[] getAddressFormats()
    {
        return addressFormats;
    }

    /**
     * @param addressFormat
     *            the addressFormats to set
     */
    public void setAddressFormats(AdminAddressFormat[] addressFormat)
    {
        this.addressFormats = addressFormat;
    }
}
