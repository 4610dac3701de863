package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminCountry;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminCountry table
 */
@XmlRootElement(name = "AdminCountryXML")
public class AdminCountryXML
{
    /**
     * Each countries element becomes one entry, in file order; the array is null when the file has
     * none.
     */
    private AdminCountry[] countries;

    /**
     * @return the countries
     */
    public AdminCountry[] getCountries()
    {
        return countries;
    }

    /**
     * @param countries
     *            the countries to set
     */
    public void setCountries(AdminCountry[] countries)
    {
        this.countries = countries;
    }

}
