// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminContentSearchResult: the AdminContent records that a read
 * returned.
 */
public class AdminContentSearchResult {

    private AdminContent[] contents;

    /**
     * @param contents
     *            the records read, never null
     */
    public AdminContentSearchResult(AdminContent[] contents) {
        this.contents = contents;
    }

    /**
     * @return the contents
     */
    public AdminContent[] getContents() {
        return contents;
    }
}
