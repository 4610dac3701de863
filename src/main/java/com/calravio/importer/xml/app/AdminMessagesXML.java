package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminKkMsg;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminKkMsg table
 */
@XmlRootElement(name = "AdminMessagesXML")
public class AdminMessagesXML
{
    /**
     * Holds AdminKkMsg entries under the messages element name; the array is null when the file
     * carries no messages.
     */
    private AdminKkMsg[] messages;

    /**
     * @return the messages
     */
    public AdminKkMsg[] getMessages()
    {
        return messages;
    }

    /**
     * @param messages
     *            the messages to set
     */
    public void setMessages(AdminKkMsg[] messages)
    {
        this.messages = messages;
    }

}
