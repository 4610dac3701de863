// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminKkMsgSearchResult: the AdminKkMsg records that a read
 * returned.
 */
public class AdminKkMsgSearchResult {

    private AdminKkMsg[] messages;

    /**
     * @param messages
     *            the records read, never null
     */
    public AdminKkMsgSearchResult(AdminKkMsg[] messages) {
        this.messages = messages;
    }

    /**
     * @return the messages
     */
    public AdminKkMsg[] getMessages() {
        return messages;
    }
}
