package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminAudit;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminAudit table
 */
@XmlRootElement(name = "AdminAuditXML")
public class AdminAuditXML
{
    /**
     * Left null, not empty, when the file has no audits elements, so callers must check before
     * iterating.
     */
    private AdminAudit[] audits;

    /**
     * @return the audits
     */
    public AdminAudit[] getAudits()
    {
        return audits;
    }

    /**
     * @param audits
     *            the audits to set
     */
    public void setAudits(AdminAudit[] audits)
    {
        this.audits = audits;
    }

}
