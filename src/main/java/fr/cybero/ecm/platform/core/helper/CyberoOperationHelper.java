package fr.cybero.ecm.platform.core.helper;

import fr.cybero.ecm.platform.core.utils.exception.CyberoException;

import org.nuxeo.ecm.automation.AutomationService;
import org.nuxeo.ecm.automation.OperationContext;
import org.nuxeo.ecm.core.api.CoreSession;
import org.nuxeo.ecm.core.api.DocumentModel;
import org.nuxeo.runtime.api.Framework;

/**
 * Runs automation chains.
 */
public class CyberoOperationHelper {

    /**
     * Runs the chain on the session with the document as input; a failure is the cause of the CyberoException thrown.
     */
    public static void runOperationChain(CoreSession session, String chainId, DocumentModel input) throws CyberoException {
        OperationContext ctx = new OperationContext(session);
        ctx.setInput(input);
        try {
            Framework.getService(AutomationService.class).run(ctx, chainId);
        } catch (Exception e) {
            throw new CyberoException(e);
        }
    }
}
