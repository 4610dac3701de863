// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

import java.io.Serializable;

/**
 * Stand-in for the admin engine's AdminTagGroupToTag record: a tag of a tag group, keyed by both
 * ids.
 * A plain JavaBean that JAXB binds and the stand-in engine stores serialized.
 */
public class AdminTagGroupToTag implements Serializable {

    private static final long serialVersionUID = 1L;

    private int tagGroupId;
    private int tagId;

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
     * @return the tagId
     */
    public int getTagId() {
        return tagId;
    }

    /**
     * @param tagId
     *            the tagId to set
     */
    public void setTagId(int tagId) {
        this.tagId = tagId;
    }
}
