// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminWishList record: a wish list with its items.
 * A plain JavaBean that JAXB binds and the stand-in engine stores serialized.
 */
public class AdminWishList extends AdminRecord {

    private static final long serialVersionUID = 1L;

    private String name;
    private AdminWishListItem[] wishListItems;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the wishListItems
     */
    public AdminWishListItem[] getWishListItems() {
        return wishListItems;
    }

    /**
     * @param wishListItems
     *            the wishListItems to set
     */
    public void setWishListItems(AdminWishListItem[] wishListItems) {
        this.wishListItems = wishListItems;
    }
}
