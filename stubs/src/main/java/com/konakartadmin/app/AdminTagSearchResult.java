// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminTagSearchResult: the AdminTag records that a read returned.
 */
public class AdminTagSearchResult {

    private AdminTag[] tags;

    /**
     * @param tags
     *            the records read, never null
     */
    public AdminTagSearchResult(AdminTag[] tags) {
        this.tags = tags;
    }

    /**
     * @return the tags
     */
    public AdminTag[] getTags() {
        return tags;
    }
}
