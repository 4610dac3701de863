// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminContentTypeSearchResult: the AdminContentType records that a
 * read returned.
 */
public class AdminContentTypeSearchResult {

    private AdminContentType[] contentTypes;

    /**
     * @param contentTypes
     *            the records read, never null
     */
    public AdminContentTypeSearchResult(AdminContentType[] contentTypes) {
        this.contentTypes = contentTypes;
    }

    /**
     * @return the contentTypes
     */
    public AdminContentType[] getContentTypes() {
        return contentTypes;
    }
}
