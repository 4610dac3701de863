package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminTaxRate;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminTaxRate table
 */
@XmlRootElement(name = "AdminTaxRateXML")
public class AdminTaxRateXML
{
    private AdminTaxRate[] taxRates;

    /**
     * @return the taxRates
     */
    public AdminTaxRate[] getTaxRates()
    {
        return taxRates;
    }

    /**
     * @param taxRates
     *            the taxRates to set
     */
    public void setTaxRates(AdminTaxRate[] taxRates)
    {
        // Keeps a reference to the given array, not a copy; null means no taxRates elements are
        // written on output.
        this.taxRates = taxRates;
    }

}
