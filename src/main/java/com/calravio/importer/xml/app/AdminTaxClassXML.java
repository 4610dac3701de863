package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminTaxClass;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminTaxClass table
 */
@XmlRootElement(name = "AdminTaxClassXML")
public class AdminTaxClassXML
{
    /**
     * The repeated element is taxClasses, named by the getter/setter pair; the field is null when
     * none appear.
     */
    private AdminTaxClass[] taxClasses;

    /**
     * @return the taxClasses
     */
    public AdminTaxClass[] getTaxClasses()
    {
        return taxClasses;
    }

    /**
     * @param taxClasses
     *            the taxClasses to set
     */
    public void setTaxClasses(AdminTaxClass[] taxClasses)
    {
        this.taxClasses = taxClasses;
    }

}
