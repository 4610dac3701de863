package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminProduct;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminProduct table
 */
@XmlRootElement(name = "AdminProductsXML")
public class AdminProductsXML
{
    /**
     * Many products per file, unlike AdminProductXML, which carries one product plus its related
     * arrays.
     */
    private AdminProduct[] products;

    /**
     * @return the products
     */
    public AdminProduct[] getProducts()
    {
        return products;
    }

    /**
     * @param products
     *            the products to set
     */
    public void setProducts(AdminProduct[] products)
    {
        this.products = products;
    }

}
