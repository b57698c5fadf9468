// Stand-in for the host's EventListener.
package org.nuxeo.ecm.core.event;

import org.nuxeo.ecm.core.api.ClientException;

public interface EventListener {
    void handleEvent(Event event) throws ClientException;
}
