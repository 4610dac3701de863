// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminTagGroupSearchResult: the AdminTagGroup records that a read
 * returned.
 */
public class AdminTagGroupSearchResult {

    private AdminTagGroup[] tagGroups;

    /**
     * @param tagGroups
     *            the records read, never null
     */
    public AdminTagGroupSearchResult(AdminTagGroup[] tagGroups) {
        this.tagGroups = tagGroups;
    }

    /**
     * @return the tagGroups
     */
    public AdminTagGroup[] getTagGroups() {
        return tagGroups;
    }
}
