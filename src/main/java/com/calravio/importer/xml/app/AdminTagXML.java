package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminTag;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the calravio.tag table
 */
@XmlRootElement(name = "AdminTagXML")
public class AdminTagXML
{
    /**
     * Null when the file has no tags elements, so callers must check before iterating.
     */
    private AdminTag[] tags;

    /**
     * @return the tags
     */
    public AdminTag[] getTags()
    {
        return tags;
    }

    /**
     * @param tags
     *            the tags to set
     */
    public void setTags(AdminTag[] tags)
    {
        this.tags = tags;
    }

}
