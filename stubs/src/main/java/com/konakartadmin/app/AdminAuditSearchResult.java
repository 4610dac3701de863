// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminAuditSearchResult: the AdminAudit records that a read
 * returned.
 */
public class AdminAuditSearchResult {

    private AdminAudit[] auditArray;

    /**
     * @param auditArray
     *            the records read, never null
     */
    public AdminAuditSearchResult(AdminAudit[] auditArray) {
        this.auditArray = auditArray;
    }

    /**
     * @return the auditArray
     */
    public AdminAudit[] getAuditArray() {
        return auditArray;
    }
}
