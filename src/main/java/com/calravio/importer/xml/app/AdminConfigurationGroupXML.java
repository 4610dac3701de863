package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminConfigurationGroup;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the calravio.configuration_group table
 */
@XmlRootElement(name = "AdminConfigurationGroupXML")
public class AdminConfigurationGroupXML
{
    /**
     * Null when the file has no configurationGroups elements. The element name comes from the
     * getter/setter pair, not from this field.
     */
    private AdminConfigurationGroup[] configurationGroups;

    /**
     * @return the configurationGroups
     */
    public AdminConfigurationGroup[] getConfigurationGroups()
    {
        return configurationGroups;
    }

    /**
     * @param configurationGroups
     *            the configurationGroups to set
     */
    public void setConfigurationGroups(AdminConfigurationGroup[] configurationGroups)
    {
        this.configurationGroups = configurationGroups;
    }

}
