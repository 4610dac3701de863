// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminCouponSearchResult: the AdminCoupon records that a read
 * returned.
 */
public class AdminCouponSearchResult {

    private AdminCoupon[] coupons;

    /**
     * @param coupons
     *            the records read, never null
     */
    public AdminCouponSearchResult(AdminCoupon[] coupons) {
        this.coupons = coupons;
    }

    /**
     * @return the coupons
     */
    public AdminCoupon[] getCoupons() {
        return coupons;
    }
}
