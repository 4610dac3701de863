// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminWishLists: the AdminWishList records that a read returned.
 */
public class AdminWishLists {

    private AdminWishList[] wishListArray;

    /**
     * @param wishListArray
     *            the records read, never null
     */
    public AdminWishLists(AdminWishList[] wishListArray) {
        this.wishListArray = wishListArray;
    }

    /**
     * @return the wishListArray
     */
    public AdminWishList[] getWishListArray() {
        return wishListArray;
    }
}
