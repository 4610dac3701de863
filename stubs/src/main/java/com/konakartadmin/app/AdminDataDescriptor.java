// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminDataDescriptor: the paging of a read. The stand-in engine
 * returns at most limit records from offset on, -1 meaning all.
 */
public class AdminDataDescriptor {

    private int offset = 0;

    private int limit = -1;

    private String orderBy;

    private boolean showInvisible;

    /**
     * @return the offset
     */
    public int getOffset() {
        return offset;
    }

    /**
     * @param offset
     *            the offset to set
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * @return the limit
     */
    public int getLimit() {
        return limit;
    }

    /**
     * @param limit
     *            the limit to set
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * @return the orderBy
     */
    public String getOrderBy() {
        return orderBy;
    }

    /**
     * @param orderBy
     *            the orderBy to set
     */
    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * @return the showInvisible
     */
    public boolean isShowInvisible() {
        return showInvisible;
    }

    /**
     * @param showInvisible
     *            the showInvisible to set
     */
    public void setShowInvisible(boolean showInvisible) {
        this.showInvisible = showInvisible;
    }
}
