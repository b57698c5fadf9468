/*
 * Prefills a mutable print request document from a document event: uar:division gets the title of
 * the document at the event's parentPath property, and uar:etablissement gets the label that the
 * uar-rne-etab directory holds for the current user's company value. Nothing is set when the event
 * carries no parentPath. Values are only set on the in-memory model, and no save is done here.
 */
package fr.cybero.services.uar.ecm.listener;

import fr.cybero.ecm.platform.core.helper.CyberoDirectoryMngtHelper;
import fr.cybero.ecm.platform.core.utils.exception.CyberoException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuxeo.ecm.core.api.ClientException;
import org.nuxeo.ecm.core.api.CoreSession;
import org.nuxeo.ecm.core.api.DocumentModel;
import org.nuxeo.ecm.core.api.NuxeoPrincipal;
import org.nuxeo.ecm.core.api.PathRef;
import org.nuxeo.ecm.core.event.Event;
import org.nuxeo.ecm.core.event.EventContext;
import org.nuxeo.ecm.core.event.EventListener;
import org.nuxeo.ecm.core.event.impl.DocumentEventContext;

public class UAREventListener_EmptyDocumentCreated implements EventListener {

    /** Nom du type de document UAR */
    private static final String UAR_DEMANDE_IMPRESSION_DOC_TYPE = "uar-demande-impression";
    private static final String PARENT_PATH = "parentPath";

    /** Logger */
    private static final Log log = LogFactory.getLog(UAREventListener_EmptyDocumentCreated.class);

    @Override
    public void handleEvent(Event event) throws ClientException {
        EventContext ctx = event.getContext();
        if (ctx instanceof DocumentEventContext) {
            DocumentEventContext eventContext = (DocumentEventContext) ctx;
            DocumentModel doc = eventContext.getSourceDocument();
            if (UAR_DEMANDE_IMPRESSION_DOC_TYPE.equals(doc.getType())) {
                if (doc.isImmutable()) {
                    // Do nothing
                } else {
                    // Without parentPath there is no parent to read, so both fields stay as they
                    // were.
                    Object propVal = eventContext.getProperty(PARENT_PATH);
                    if (null == propVal) {
                        return;
                    }
                    String parentPath = (String) propVal;

                    CoreSession session = eventContext.getCoreSession();
                    DocumentModel parent = session.getDocument(new PathRef(parentPath));
                    // initialise le champ division avec le titre du parent
                    doc.setPropertyValue("uar:division", parent.getTitle());

                    // initialise le champ établissement avec le libellé associé au rne
                    NuxeoPrincipal currentUser = (NuxeoPrincipal) session.getPrincipal();
                    // The user's company attribute is used as the key of the uar-rne-etab
                    // directory entry.
                    String rne = currentUser.getCompany();

                    String etablissement;
                    try {
                        etablissement = CyberoDirectoryMngtHelper.instance().getDirectoryEntryLabel("uar-rne-etab", rne);
                    } catch (CyberoException e) {
                        // On a lookup failure the field is still written, as an empty string, and
                        // only a warning is logged.
                        etablissement = "";
                        log.warn(" Impossible de trouver l'établissement de l'utilisateur : " + e.getMessage());
                    }
                    doc.setPropertyValue("uar:etablissement", etablissement);

                }
            }
        }
    }

}
