// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminCategory record: a category, with its parent id and, in a
 * tree, its children.
 * A plain JavaBean that JAXB binds and the stand-in engine stores serialized.
 */
public class AdminCategory extends AdminRecord {

    private static final long serialVersionUID = 1L;

    private int parentId;
    private AdminCategory[] children;

    /**
     * @return the parentId
     */
    public int getParentId() {
        return parentId;
    }

    /**
     * @param parentId
     *            the parentId to set
     */
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * @return the children
     */
    public AdminCategory[] getChildren() {
        return children;
    }

    /**
     * @param children
     *            the children to set
     */
    public void setChildren(AdminCategory[] children) {
        this.children = children;
    }
}
