// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

import java.io.Serializable;

/**
 * Stand-in for the admin engine's AdminCategoryToTagGroup record: a tag group of a category, keyed
 * by both ids.
 * A plain JavaBean that JAXB binds and the stand-in engine stores serialized.
 */
public class AdminCategoryToTagGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private int categoryId;
    private int tagGroupId;

    /**
     * @return the categoryId
     */
    public int getCategoryId() {
        return categoryId;
    }

    /**
     * @param categoryId
     *            the categoryId to set
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * @return the tagGroupId
     */
    public int getTagGroupId() {
        return tagGroupId;
    }

    /**
     * @param tagGroupId
     *            the tagGroupId to set
     */
    public void setTagGroupId(int tagGroupId) {
        this.tagGroupId = tagGroupId;
    }

    /**
     * @return a short description naming both ids
     */
    public String toStringBrief() {
        return "AdminCategoryToTagGroup: categoryId=" + categoryId + " tagGroupId=" + tagGroupId;
    }
}
