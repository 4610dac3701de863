package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminCategoryToTagGroup;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminCategoryToTagGroup table
 */
@XmlRootElement(name = "AdminCategoryToTagGroupXML")
public class AdminCategoryToTagGroupXML
{
    /**
     * Each categoryToTagGroups element in the file becomes one entry. Renaming the getter/setter
     * pair renames the element, and existing files would no longer match.
     */
    private AdminCategoryToTagGroup[] categoryToTagGroups;

    /**
     * @return the categoryToTagGroups
     */
    public AdminCategoryToTagGroup[] getCategoryToTagGroups()
    {
        return categoryToTagGroups;
    }

    /**
     * @param categoryToTagGroups
     *            the categoryToTagGroups to set
     */
    public void setCategoryToTagGroups(AdminCategoryToTagGroup[] categoryToTagGroups)
    {
        this.categoryToTagGroups = categoryToTagGroups;
    }

}
