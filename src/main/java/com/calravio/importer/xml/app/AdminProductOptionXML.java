package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminProductOption;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminProductOption table
 */
@XmlRootElement(name = "AdminProductOptionXML")
public class AdminProductOptionXML
{
    /**
     * Null when no productOptions elements appear. The element name follows the getter/setter
     * pair, so renaming them breaks existing files.
     */
    private AdminProductOption[] productOptions;

    /**
     * @return the productOptions
     */
    public AdminProductOption[] getProductOptions()
    {
        return productOptions;
    }

    /**
     * @param productOptions
     *            the productOptions to set
     */
    public void setProductOptions(AdminProductOption[] productOptions)
    {
        this.productOptions = productOptions;
    }

}
