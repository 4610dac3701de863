package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminCurrency;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminCurrency table
 */
@XmlRootElement(name = "AdminCurrencyXML")
public class AdminCurrencyXML
{
    /**
     * Bound through getCurrencies and setCurrencies, so renaming the pair renames the currencies
     * element and existing files stop matching.
     */
    private AdminCurrency[] currencies;

    /**
     * @return the currencies
     */
    public AdminCurrency[] getCurrencies()
    {
        return currencies;
    }

    /**
     * @param currencies
     *            the currencies to set
     */
    public void setCurrencies(AdminCurrency[] currencies)
    {
        this.currencies = currencies;
    }

}
