package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminManufacturer;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminManufacturer table
 */
@XmlRootElement(name = "AdminManufacturerXML")
public class AdminManufacturerXML
{
    /**
     * Each manufacturers element in the file fills one entry. Renaming the getter/setter pair
     * would rename the element this class expects.
     */
    private AdminManufacturer[] manufacturers;

    /**
     * @return the manufacturers
     */
    public AdminManufacturer[] getManufacturers()
    {
        return manufacturers;
    }

    /**
     * @param manufacturers
     *            the manufacturers to set
     */
    public void setManufacturers(AdminManufacturer[] manufacturers)
    {
        this.manufacturers = manufacturers;
    }

}
