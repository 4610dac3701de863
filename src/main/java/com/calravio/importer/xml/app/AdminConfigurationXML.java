package com.calravio.importer.xml.app;

import com.konakartadmin.app.KKConfiguration;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the calravio.configuration table
 */
@XmlRootElement(name = "AdminConfigurationXML")
public class AdminConfigurationXML
{
    /**
     * Holds KKConfiguration entries, each read from a configurations element whose name comes from
     * the public getter/setter pair.
     */
    private KKConfiguration[] configurations;

    /**
     * @return the configurations
     */
    public KKConfiguration[] getConfigurations()
    {
        return configurations;
    }

    /**
     * @param configurations
     *            the configurations to set
     */
    public void setConfigurations(KKConfiguration[] configurations)
    {
        this.configurations = configurations;
    }

}
