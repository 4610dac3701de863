// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminTaxClassSearchResult: the AdminTaxClass records that a read
 * returned.
 */
public class AdminTaxClassSearchResult {

    private AdminTaxClass[] taxClasses;

    /**
     * @param taxClasses
     *            the records read, never null
     */
    public AdminTaxClassSearchResult(AdminTaxClass[] taxClasses) {
        this.taxClasses = taxClasses;
    }

    /**
     * @return the taxClasses
     */
    public AdminTaxClass[] getTaxClasses() {
        return taxClasses;
    }
}
