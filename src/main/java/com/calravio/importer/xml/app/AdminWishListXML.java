package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminWishList;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminWishList table
 */
@XmlRootElement(name = "AdminWishListXML")
public class AdminWishListXML
{
    /**
     * Each wishLists element fills one entry, in file order; the array is null rather than empty
     * when the file lists none.
     */
    private AdminWishList[] wishLists;

    /**
     * @return the wishLists
     */
    public AdminWishList[] getWishLists()
    {
        return wishLists;
    }

    /**
     * @param wishLists
     *            the wishLists to set
     */
    public void setWishLists(AdminWishList[] wishLists)
    {
        this.wishLists = wishLists;
    }

}
