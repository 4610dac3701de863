package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminProductOptionValue;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminProductOptionValue table
 */
@XmlRootElement(name = "AdminProductOptionValueXML")
public class AdminProductOptionValueXML
{
    /**
     * Each productOptionValues element becomes one entry, in file order; the field stays null when
     * the file holds none.
     */
    private AdminProductOptionValue[] productOptionValues;

    /**
     * @return the productOptionValues
     */
    public AdminProductOptionValue[] getProductOptionValues()
    {
        return productOptionValues;
    }

    /**
     * @param productOptionValues
     *            the productOptionValues to set
     */
    public void setProductOptionValues(AdminProductOptionValue[] productOptionValues)
    {
        this.productOptionValues = productOptionValues;
    }

}
