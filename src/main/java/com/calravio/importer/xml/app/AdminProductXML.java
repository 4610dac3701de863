package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminProduct;
import com.konakartadmin.app.AdminReview;
import com.konakartadmin.app.AdminTag;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminProduct table
 */
@XmlRootElement(name = "AdminProductXML")
public class AdminProductXML
{
    /**
     * The one product this file describes. The arrays below hold products related to it, and each
     * is read independently.
     */
    private AdminProduct product;

    /**
     * Each related array is null when its elements are absent, so an importer must check each one
     * separately.
     */
    private AdminProduct[] bundledProducts;

    private AdminProduct[] upSellProducts;

    private AdminProduct[] crossSellProducts;

    private AdminProduct[] accessoryProducts;

    private AdminProduct[] dependentProducts;

    /**
     * Tags and reviews are bound like the product arrays: each element name comes from its
     * getter/setter pair, not from field order.
     */
    private AdminTag[] productTags;

    private AdminReview[] reviews;

    /**
     * @return the product
     */
    public AdminProduct getProduct()
    {
        // Returns the stored object itself, so changes a caller makes to it are seen by this
        // wrapper.
        return product;
    }

    /**
     * @param product
     *            the product to set
     */
    public void setProduct(AdminProduct product)
    {
        this.product = product;
    }

    /**
     * @return the bundledProducts
     */
    public AdminProduct[] getBundledProducts()
    {
        return bundledProducts;
    }

    /**
     * @param bundledProducts
     *            the bundledProducts to set
     */
    public void setBundledProducts(AdminProduct[] bundledProducts)
    {
        this.bundledProducts = bundledProducts;
    }

    /**
     * @return the upSellProducts
     */
    public AdminProduct[] getUpSellProducts()
    {
        return upSellProducts;
    }

    /**
     * @param upSellProducts
     *            the upSellProducts to set
     */
    public void setUpSellProducts(AdminProduct[] upSellProducts)
    {
        this.upSellProducts = upSellProducts;
    }

    /**
     * @return the crossSellProducts
     */
    public AdminProduct[] getCrossSellProducts()
    {
        return crossSellProducts;
    }

    /**
     * @param crossSellProducts
     *            the crossSellProducts to set
     */
    public void setCrossSellProducts(AdminProduct[] crossSellProducts)
    {
        this.crossSellProducts = crossSellProducts;
    }

    /**
     * @return the accessoryProducts
     */
    public AdminProduct[] getAccessoryProducts()
    {
        return accessoryProducts;
    }

    /**
     * @param accessoryProducts
     *            the accessoryProducts to set
     */
    public void setAccessoryProducts(AdminProduct[] accessoryProducts)
    {
        this.accessoryProducts = accessoryProducts;
    }

    /**
     * @return the dependentProducts
     */
    public AdminProduct[] getDependentProducts()
    {
        return dependentProducts;
    }

    /**
     * @param dependentProducts
     *            the dependentProducts to set
     */
    public void setDependentProducts(AdminProduct[] dependentProducts)
    {
        this.dependentProducts = dependentProducts;
    }

    /**
     * @return the reviews
     */
    public AdminReview[] getReviews()
    {
        return reviews;
    }

    /**
     * @param reviews
     *            the reviews to set
     */
    public void setReviews(AdminReview[] reviews)
    {
        // Stores the array itself with no copy; null means no reviews elements are written for the
        // product.
        this.reviews = reviews;
    }

    /**
     * @return the productTags
     */
    public AdminTag[] getProductTags()
    {
        return productTags;
    }

    /**
     * @param productTags
     *            the productTags to set
     */
    public void setProductTags(AdminTag[] productTags)
    {
        this.productTags = productTags;
    }
}
