// Stand-in for the host's DocumentModelListImpl.
package org.nuxeo.ecm.core.api.impl;

import java.util.ArrayList;

import org.nuxeo.ecm.core.api.DocumentModel;
import org.nuxeo.ecm.core.api.DocumentModelList;

/**
 * Lacks the total size that Nuxeo's list keeps beside its elements.
 */
public class DocumentModelListImpl extends ArrayList<DocumentModel> implements DocumentModelList {
}
