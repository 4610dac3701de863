package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminLanguage;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminLanguage table
 */
@XmlRootElement(name = "AdminLanguageXML")
public class AdminLanguageXML
{
    private AdminLanguage[] languages;

    /**
     * @return the languages
     */
    public AdminLanguage[] getLanguages()
    {
        return languages;
    }

    /**
     * @param languages
     *            the languages to set
     */
    public void setLanguages(AdminLanguage[] languages)
    {
        // Stores the array as given, without copying; passing null means no languages elements are
        // written on marshalling.
        this.languages = languages;
    }

}
