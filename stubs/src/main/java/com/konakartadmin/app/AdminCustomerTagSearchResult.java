// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminCustomerTagSearchResult: the AdminCustomerTag records that a
 * read returned.
 */
public class AdminCustomerTagSearchResult {

    private AdminCustomerTag[] customerTags;

    /**
     * @param customerTags
     *            the records read, never null
     */
    public AdminCustomerTagSearchResult(AdminCustomerTag[] customerTags) {
        this.customerTags = customerTags;
    }

    /**
     * @return the customerTags
     */
    public AdminCustomerTag[] getCustomerTags() {
        return customerTags;
    }
}
