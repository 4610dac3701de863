package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminTagGroupToTag;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the calravio.tag_group_to_tag table
 */
@XmlRootElement(name = "AdminTagGroupToTagXML")
public class AdminTagGroupToTagXML
{
    /**
     * One entry per tagGroupToTags element, in file order; the array is null rather than empty
     * when the file carries none.
     */
    private AdminTagGroupToTag[] tagGroupToTags;

    /**
     * @return the tagGroupToTags
     */
    public AdminTagGroupToTag[] getTagGroupToTags()
    {
        return tagGroupToTags;
    }

    /**
     * @param tagGroupToTags
     *            the tagGroupToTags to set
     */
    public void setTagGroupToTags(AdminTagGroupToTag[] tagGroupToTags)
    {
        this.tagGroupToTags = tagGroupToTags;
    }

}
