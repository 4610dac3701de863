// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminTagGroup record: a tag group with the ids of its categories.
 * A plain JavaBean that JAXB binds and the stand-in engine stores serialized.
 */
public class AdminTagGroup extends AdminRecord {

    private static final long serialVersionUID = 1L;

    private int[] categories;

    /**
     * @return the categories
     */
    public int[] getCategories() {
        return categories;
    }

    /**
     * @param categories
     *            the categories to set
     */
    public void setCategories(int[] categories) {
        this.categories = categories;
    }
}
