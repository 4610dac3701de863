package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminTagGroup;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the calravio.tag_group table
 */
@XmlRootElement(name = "AdminTagGroupXML")
public class AdminTagGroupXML
{
    private AdminTagGroup[] tagGroups;

    /**
     * @return the tagGroups
     */
    public AdminTagGroup[] getTagGroups()
    {
        // Returns the stored array itself, so a caller changing entries changes this wrapper's
        // data too.
        return tagGroups;
    }

    /**
     * @param tagGroups
     *            the tagGroups to set
     */
    public void setTagGroups(AdminTagGroup[] tagGroups)
    {
        this.tagGroups = tagGroups;
    }

}
