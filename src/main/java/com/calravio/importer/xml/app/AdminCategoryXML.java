package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminCategory;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminCategory table
 */
@XmlRootElement(name = "AdminCategoryXML")
public class AdminCategoryXML
{
    private AdminCategory[] categories;

    /**
     * @return the categories
     */
    public AdminCategory[] getCategories()
    {
        // Returns the stored array itself, so changes a caller makes to it show up in this object
        // too.
        return categories;
    }

    /**
     * @param categories
     *            the categories to set
     */
    public void setCategories(AdminCategory[] categories)
    {
        this.categories = categories;
    }

}
