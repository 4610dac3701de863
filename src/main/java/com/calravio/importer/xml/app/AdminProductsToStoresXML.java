package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminProductToStore;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminProductToStore table
 */
@XmlRootElement(name = "AdminProductsToStoresXML")
public class AdminProductsToStoresXML
{
    /**
     * The root element is the plural AdminProductsToStoresXML. Each productsToStores element
     * becomes one entry, and the array is null when there are none.
     */
    private AdminProductToStore[] productsToStores;

    /**
     * @return the productsToStores
     */
    public AdminProductToStore[] getProductsToStores()
    {
        return productsToStores;
    }

    /**
     * @param productsToStores
     *            the productsToStores to set
     */
    public void setProductsToStores(AdminProductToStore[] productsToStores)
    {
        this.productsToStores = productsToStores;
    }

}
