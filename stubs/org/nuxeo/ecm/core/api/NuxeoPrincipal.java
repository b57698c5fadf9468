// Stand-in for the host's NuxeoPrincipal.
package org.nuxeo.ecm.core.api;

import java.security.Principal;

/**
 * A plain class holding only name and company, whereas Nuxeo's NuxeoPrincipal is an interface.
 */
public class NuxeoPrincipal implements Principal {
    private final String name;
    private final String company;

    public NuxeoPrincipal(String name, String company) {
        this.name = name;
        this.company = company;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }
}
