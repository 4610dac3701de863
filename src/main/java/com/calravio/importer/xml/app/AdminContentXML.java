package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminContent;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminContent table
 */
@XmlRootElement(name = "AdminContentXML")
public class AdminContentXML
{
    /**
     * The property name is singular, so each entry is a repeated content element in the file; null
     * when none appear.
     */
    private AdminContent[] content;

    /**
     * @return the contents
     */
    public AdminContent[] getContent()
    {
        return content;
    }

    /**
     * @param content
     *            the contents to set
     */
    public void setContent(AdminContent[] content)
    {
        this.content = content;
    }

}
