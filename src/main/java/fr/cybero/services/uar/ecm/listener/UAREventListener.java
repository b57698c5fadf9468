/*
 * Runs the operation chain uar-maj-demande-impression, with the event's core session, on each
 * mutable print request document carried by a document event. Events without a document context,
 * other document types and immutable documents are ignored. When the chain fails with
 * CyberoException, the cause's message is logged at info level and also queued as a Seam warning
 * for the user. The exception is not rethrown, so event handling goes on.
 */
package fr.cybero.services.uar.ecm.listener;

import fr.cybero.ecm.platform.core.helper.CyberoOperationHelper;
import fr.cybero.ecm.platform.core.utils.exception.CyberoException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jboss.seam.faces.FacesMessages;
import org.jboss.seam.international.StatusMessage;
import org.nuxeo.ecm.core.api.ClientException;
import org.nuxeo.ecm.core.api.DocumentModel;
import org.nuxeo.ecm.core.event.Event;
import org.nuxeo.ecm.core.event.EventContext;
import org.nuxeo.ecm.core.event.EventListener;
import org.nuxeo.ecm.core.event.impl.DocumentEventContext;

public class UAREventListener implements EventListener {

    /** Nom de la chaîne d'opérations à exécuter */
    private static final String OPERATION_CHAIN_NAME = "uar-maj-demande-impression";
    /** Nom du type de document UAR */
    private static final String UAR_DEMANDE_IMPRESSION_DOC_TYPE = "uar-demande-impression";

    /** Logger */
    private static final Log log = LogFactory.getLog(UAREventListener.class);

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
                    try {
                        CyberoOperationHelper.runOperationChain(eventContext.getCoreSession(), OPERATION_CHAIN_NAME, doc);
                    } catch (CyberoException e) {
                        log.info("Failed to execute the operation chain " + "'" + OPERATION_CHAIN_NAME + "'" + ", error: " + e.getCause().getMessage());
                        FacesMessages.instance().add(StatusMessage.Severity.WARN, e.getCause().getMessage(), new Object());
                    }
                }
            }

        }

    }

}
