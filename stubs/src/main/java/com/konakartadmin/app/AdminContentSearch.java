// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminContentSearch: search parameters.
 * The stand-in engine reads the members of AdminSearch that it needs.
 */
public class AdminContentSearch extends AdminSearch {
    private boolean retrieveDescriptions;

    /**
     * @return the retrieveDescriptions
     */
    public boolean isRetrieveDescriptions() {
        return retrieveDescriptions;
    }

    /**
     * @param retrieveDescriptions
     *            the retrieveDescriptions to set
     */
    public void setRetrieveDescriptions(boolean retrieveDescriptions) {
        this.retrieveDescriptions = retrieveDescriptions;
    }
}
