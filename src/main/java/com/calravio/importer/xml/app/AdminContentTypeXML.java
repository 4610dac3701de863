package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminContentType;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminContentType table
 */
@XmlRootElement(name = "AdminContentTypeXML")
public class AdminContentTypeXML
{
    /**
     * Null until set, and it stays null when the file carries no contentTypes elements, so callers
     * must check before looping.
     */
    private AdminContentType[] contentTypes;

    /**
     * @return the contentTypes
     */
    public AdminContentType[] getContentTypes()
    {
        return contentTypes;
    }

    /**
     * @param contentTypes
     *            the contentTypes to set
     */
    public void setContentTypes(AdminContentType[] contentTypes)
    {
        this.contentTypes = contentTypes;
    }

}
