// Stand-in for the host's Event.
package org.nuxeo.ecm.core.event;

public class Event {
    private final EventContext context;

    /**
     * The name is dropped and there is no getName, unlike Nuxeo's Event.
     */
    public Event(String name, EventContext context) {
        this.context = context;
    }

    public EventContext getContext() {
        return context;
    }
}
