package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminCoupon;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminCoupon table
 */
@XmlRootElement(name = "AdminCouponXML")
public class AdminCouponXML
{
    private AdminCoupon[] coupons;

    /**
     * @return the coupons
     */
    public AdminCoupon[] getCoupons()
    {
        return coupons;
    }

    /**
     * @param coupons
     *            the coupons to set
     */
    public void setCoupons(AdminCoupon[] coupons)
    {
        // Keeps the caller's array as is, with no copy, so later changes to it show through the
        // getter.
        this.coupons = coupons;
    }

}
