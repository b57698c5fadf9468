// Does the host's part: sets up the stand-in host of stubs/, then runs every job.
import fr.cybero.ecm.platform.web.workflows.CyberoRoutingTaskActionsBean;
import fr.cybero.services.uar.ecm.actions.UARActionsBean;
import fr.cybero.services.uar.ecm.actions.UARActionsBean.SelectEntry;
import fr.cybero.services.uar.ecm.automation.AddCommentDocument;
import fr.cybero.services.uar.ecm.listener.UAREventListener;
import fr.cybero.services.uar.ecm.listener.UAREventListener_EmptyDocumentCreated;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.faces.validator.ValidatorException;

import org.jboss.seam.faces.FacesMessages;
import org.nuxeo.ecm.automation.AutomationService;
import org.nuxeo.ecm.automation.OperationContext;
import org.nuxeo.ecm.core.api.CoreSession;
import org.nuxeo.ecm.core.api.DocumentModel;
import org.nuxeo.ecm.core.api.NuxeoPrincipal;
import org.nuxeo.ecm.core.event.Event;
import org.nuxeo.ecm.core.event.impl.DocumentEventContext;
import org.nuxeo.ecm.platform.comment.web.CommentManagerActionsBean;
import org.nuxeo.ecm.platform.ui.web.api.NavigationContext;
import org.nuxeo.ecm.platform.ui.web.component.file.InputFileInfo;
import org.nuxeo.ecm.platform.ui.web.directory.DirectoryHelper;
import org.nuxeo.runtime.api.Framework;

import static org.nuxeo.ecm.platform.ui.web.util.SeamComponentCallHelper.getSeamComponentByName;
import static org.nuxeo.ecm.platform.ui.web.util.SeamComponentCallHelper.register;

/**
 * Holds the host's state in static fields that every helper below shares, so setUp must run first;
 * a later setUp replaces the session, documents and comment bean but keeps navigation and
 * automation.
 */
public class UarExample {
    static final String FOLDER = "/ecole/impressions";

    static CoreSession session;
    static NavigationContext navigation = new NavigationContext();
    static DocumentModel folder;
    static DocumentModel request;
    static CommentManagerActionsBean comments;
    /**
     * Fetched once, so each setUp registers the operation and the chain again on this same
     * service.
     */
    static AutomationService automation = Framework.getService(AutomationService.class);

    /**
     * Runs jobs J1 to J8 in order after one setUp. The jobs share the request, so J2's comment is
     * still among its children when J3 prints them.
     */
    public static void main(String[] args) throws Exception {
        setUp("0750001A");
        DocumentModel created = prefill("uar-demande-impression", FOLDER);
        print("J1 division, etablissement", created.getPropertyValue("uar:division"), created.getPropertyValue("uar:etablissement"));
        // The text is set before save because the comment added by the update chain carries it, as
        // the vu comments in UarJobsTest show.
        comments.setNewContent("Demande mise à jour");
        save("beforeDocumentModification", request);
        print("J2 comments, messages", commentTexts(), FacesMessages.instance().getCurrentMessages());
        comments.setNewContent("Commentaire de l'opération");
        // Runs the operation itself, not the chain; it returns its input, so the printed ref is
        // the request's path, FOLDER/demande.
        print("J3 returned, comments", ((DocumentModel) addComment(request)).getRef(), commentTexts());
        UARActionsBean uarAction = uarAction();
        print("J4 printer types", labels(uarAction.getPrincipalSelectEntries()));
        // These lists follow the request's printer type, laser; for colours UarJobsTest expects
        // the prompt, then Couleur laser.
        print("J5 option lists", labels(uarAction.getTypeSupportEntries()), labels(uarAction.getCouleurSupportEntries()),
                labels(uarAction.getCouvertureDebEntries()), labels(uarAction.getCouvertureFinEntries()));
        // The cast makes the String array the varargs array itself, so each account number prints
        // as its own element.
        print("J6 account numbers", (Object[]) uarAction.getlstNoCompte());
        print("J7 zip, pdf", checkFile("application/zip"), checkFile("application/pdf"));
        print("J8 blank under commentOk, valider", refuse("commentOk", " "), refuse("valider", " "));
    }

    static void print(String job, Object... results) {
        System.out.println(job + ": " + Arrays.asList(results));
    }

    /** The deployment: a user of that company, a folder holding a request, vocabularies, components, chain. */
    static void setUp(String company) {
        // The principal's company is the code later looked up in uar-rne-etab; a code with no
        // entry there gives an empty etablissement.
        session = new CoreSession(new NuxeoPrincipal("jdupont", company));
        folder = session.createDocument(new DocumentModel("uar-demande-impression-dossier", FOLDER));
        folder.setPropertyValue("dc:title", "Division des examens");
        folder.setPropertyValue("uarf:noCompte", new String[] { "411001", "411002" });
        // Stored under the folder's path, so the folder is found as its parent and comments are
        // created beneath this request.
        request = session.createDocument(new DocumentModel("uar-demande-impression", FOLDER + "/demande"));
        request.setPropertyValue("uar:typeImprimante", "laser");
        navigation.setCurrentDocument(request);
        entry("uar-rne-etab", "0750001A", "Lycée Voltaire", 1, null);
        // Orderings 10 and 2 check numeric sorting: as numbers Offset (2) comes before Laser (10),
        // while as text "10" would sort first.
        entry("uar-type-imprimante", "laser", "Laser", 10, null);
        entry("uar-type-imprimante", "offset", "Offset", 2, null);
        for (String type : new String[] { "laser", "offset" }) {
            // Each child entry names its printer type as parent, so these lists can be filtered by
            // the chosen type.
            entry("uar-type-support2", type + "-a4", "A4 " + type, 1, type);
            entry("uar-child-couleur", type + "-couleur", "Couleur " + type, 1, type);
            entry("uar-child-couverture", type + "-carton", "Carton " + type, 1, type);
        }
        // Registered under the same names as the @In fields documentManager and navigationContext,
        // so lookups by name inject these.
        register("documentManager", session);
        register("navigationContext", navigation);
        register("commentManagerActions", comments = new CommentManagerActionsBean());
        register("routingTaskActions", new CyberoRoutingTaskActionsBean());
        register("uarAction", new UARActionsBean());
        automation.putOperation(AddCommentDocument.class);
        automation.addOperationChain("uar-maj-demande-impression", AddCommentDocument.ID);
        // Messages live in one shared instance across setUp calls, so they are cleared here and
        // each run starts with none.
        FacesMessages.instance().getCurrentMessages().clear();
    }

    /**
     * Directories outlive setUp, so running it again adds entries with the same ids; parent is
     * null for top-level entries.
     */
    static void entry(String directory, String id, String label, long ordering, String parent) {
        Map<String, Object> fields = new HashMap<String, Object>();
        fields.put("id", id);
        fields.put("label", label);
        fields.put("ordering", ordering);
        fields.put("parent", parent);
        DirectoryHelper.getDirectoryService().open(directory).createEntry(fields);
    }

    static DocumentModel prefill(String type, String parentPath) {
        DocumentModel doc = new DocumentModel(type, FOLDER + "/nouvelle");
        DocumentEventContext ctx = new DocumentEventContext(session, doc);
        // The folder path reaches the listener as an event property; a null parentPath leaves
        // division unset, as UarJobsTest checks.
        ctx.setProperty("parentPath", parentPath);
        new UAREventListener_EmptyDocumentCreated().handleEvent(new Event("emptyDocumentModelCreated", ctx));
        return doc;
    }

    static void save(String event, DocumentModel doc) {
        new UAREventListener().handleEvent(new Event(event, new DocumentEventContext(session, doc)));
    }

    static Object addComment(DocumentModel input) throws Exception {
        OperationContext ctx = new OperationContext(session);
        ctx.setInput(input);
        return automation.run(ctx, AddCommentDocument.ID);
    }

    static UARActionsBean uarAction() {
        return (UARActionsBean) getSeamComponentByName("uarAction");
    }

    static List<Object> commentTexts() {
        // Comments are read as the request's children, in creation order, through their
        // comment:text property.
        return session.getChildren(request.getRef()).stream().map(c -> c.getPropertyValue("comment:text")).collect(Collectors.toList());
    }

    static List<String> labels(List<SelectEntry> entries) {
        return entries.stream().map(SelectEntry::getLabel).collect(Collectors.toList());
    }

    static String checkFile(String mimeType) {
        return validate(() -> uarAction().validateFile(null, null, new InputFileInfo(mimeType)));
    }

    static String refuse(String button, String comment) {
        ((CyberoRoutingTaskActionsBean) getSeamComponentByName("routingTaskActions")).setClickedButton(button);
        // The button is set first because the same comment passes or is refused depending on which
        // button was clicked, as J8 shows.
        return validate(() -> uarAction().validateComment(null, null, comment));
    }

    /**
     * Only ValidatorException is caught, so any other failure propagates. JSF severities print as
     * name and ordinal, so a refusal reads, for example, refused, WARN 1: followed by the summary.
     */
    static String validate(Runnable validator) {
        try {
            validator.run();
            return "passes";
        } catch (ValidatorException e) {
            return "refused, " + e.getFacesMessage().getSeverity() + ": " + e.getFacesMessage().getSummary();
        }
    }
}
