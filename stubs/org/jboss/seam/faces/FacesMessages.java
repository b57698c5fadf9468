// Stand-in for Seam's FacesMessages.
package org.jboss.seam.faces;

import java.util.ArrayList;
import java.util.List;

import org.jboss.seam.international.StatusMessage;

public class FacesMessages {
    private static final FacesMessages INSTANCE = new FacesMessages();

    private final List<String> messages = new ArrayList<String>();

    /**
     * A single static instance, whereas Seam looks FacesMessages up in the conversation context.
     */
    public static FacesMessages instance() {
        return INSTANCE;
    }

    /**
     * Stores severity and message as one string and ignores params, which Seam interpolates into
     * the message.
     */
    public void add(StatusMessage.Severity severity, String message, Object... params) {
        messages.add(severity + ": " + message);
    }

    public List<String> getCurrentMessages() {
        return messages;
    }
}
