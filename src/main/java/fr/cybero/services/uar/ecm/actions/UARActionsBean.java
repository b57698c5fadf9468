/*
 * Seam conversation-scoped bean behind the print request screens: it provides JSF validators for
 * the refusal comment and uploaded files, reads account numbers from a print folder or its parent,
 * and builds sorted select lists from vocabulary directories. Lists that depend on a printer type
 * read uar:typeImprimante through getPropertyValCurrentDoc and query the directory for entries
 * whose parent equals that value. Every list starts with a prompt entry of order "0", and entries
 * are sorted by SelectEntry's numeric order, then by label.
 */
package fr.cybero.services.uar.ecm.actions;

import fr.cybero.ecm.platform.web.workflows.CyberoRoutingTaskActionsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.ValidatorException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Install;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.nuxeo.ecm.core.api.CoreSession;
import org.nuxeo.ecm.core.api.DocumentModel;
import org.nuxeo.ecm.core.api.DocumentModelList;
import org.nuxeo.ecm.core.api.impl.DocumentModelListImpl;
import org.nuxeo.ecm.directory.Session;
import org.nuxeo.ecm.directory.api.DirectoryService;
import org.nuxeo.ecm.platform.comment.web.CommentManagerActionsBean;
import org.nuxeo.ecm.platform.ui.web.api.NavigationContext;
import org.nuxeo.ecm.platform.ui.web.component.file.InputFileInfo;
import org.nuxeo.ecm.platform.ui.web.directory.DirectoryHelper;
import org.nuxeo.ecm.platform.ui.web.util.ComponentUtils;
import org.nuxeo.ecm.platform.ui.web.util.SeamComponentCallHelper;

/**
 * 
 * UARActions Seam Bean.
 * 
 * 
 */

@Name("uarAction")
@Scope(ScopeType.CONVERSATION)
@Install(precedence = 30)
public class UARActionsBean implements UARActions, Serializable {

    /**
     * One option of a select list: value holds the directory entry id, label the displayed text,
     * and order a numeric string that compareTo parses as a long.
     */
    public static class SelectEntry implements Comparable<SelectEntry> {
        public SelectEntry(String value, String label, String order) {
            this.value = value;
            this.label = label;
            this.order = order;
        }

        public String value;
        public String label;
        public String order;

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

        public String getOrder() {
            return order;
        }

        /**
         * Sorts by order, then by label. Order is compared as a number, so "2" sorts before "10", and
         * the "0" prompt entries come ahead of any positive order.
         */
        public int compareTo(SelectEntry other) {
            // Throws NumberFormatException if either order is not a valid long; directory ordering
            // values arrive through toString, so an ordering of 3 becomes "3".
            int res = Long.valueOf(this.getOrder()).compareTo(Long.valueOf(other.getOrder()));
            if (res == 0) {
                res = this.getLabel().compareTo(other.getLabel());
            }
            return res;
        }
    }

    private static final long serialVersionUID = 7595156889276329779L;

    /**
     * Liste des types mimes interdits.
     */
    private static final String TYPEMIME_INTERDIT = "application/zip, application/x-compressed, application/x-zip-compressed,"
            + " application/x-rar-compressed,application/x-tar,application/x-gzip,"
            + " application/x-7z-compressed, application/x-xz";
    private static final String XPATH_LST_NO_COMPTE = "uarf:noCompte";

    private static final String TYPE_IMPRESSION = "uar-demande-impression";

    private static final String TYPE_DOSSIER_IMPRESSION = "uar-demande-impression-dossier";

    /**
     * Optional injection; only getlstNoCompte uses it, to fetch the parent of a print request.
     */
    @In(create = true, required = false)
    protected transient CoreSession documentManager;


    @In(create = true)
    protected transient NavigationContext navigationContext;


    @In(create = true)
    protected transient CommentManagerActionsBean commentManagerActions;

    private static final Log log = LogFactory.getLog(UARActionsBean.class);

    /**
     * A blank or empty comment is rejected with a translated error only when the routing task's
     * clicked button is "commentOk"; with any other button every value passes.
     */
    public void validateComment(FacesContext context, UIComponent component, Object value) throws ValidatorException {
        String comment = (String) value;
        // The clicked button is read from the routing task bean looked up by its Seam name, so
        // this validator relies on that bean having recorded which button was pressed.
        CyberoRoutingTaskActionsBean taskAction = (CyberoRoutingTaskActionsBean) SeamComponentCallHelper.getSeamComponentByName("routingTaskActions");
        String buttonName = taskAction.getClickedButton();
        try {
            if (StringUtils.isBlank(comment) && "commentOk".equals(buttonName)) {
                String msg = ComponentUtils.translate(context, "label.cybero.uar.justifier.refus.impression");
                FacesMessage message = new FacesMessage(FacesMessage.SEVERITY_ERROR, msg, null);
                throw new ValidatorException(message);
            }
        }
        // Prévient une exception de Pattern
        catch (PatternSyntaxException pse) {
            log.error(pse.getMessage());
        }
    }

    /**
     * Gets the account numbers (uarf:noCompte) of the current print folder,
     * or of the parent folder when the current document is a print request.
     * 
     * @return list of strings
     */
    public String[] getlstNoCompte() {
        // Variable
        String[] lstNoCompte = new String[2];
        // A print folder supplies its own values and a print request supplies its parent's; for
        // any other type the initial two-slot array, holding nulls, is returned.
        DocumentModel currentDoc = navigationContext.getCurrentDocument();
        // Récupération des numéros de compte rentré par l'utilisateur
        if (currentDoc.getType().equals(TYPE_DOSSIER_IMPRESSION)) {
            lstNoCompte = (String[]) currentDoc.getPropertyValue(XPATH_LST_NO_COMPTE);
        }
        // Se trouve dans un type de document fils
        else if (currentDoc.getType().equals(TYPE_IMPRESSION)) {
            // On va dans le parent
            DocumentModel parent = this.documentManager.getParentDocument(currentDoc.getRef());
            lstNoCompte = (String[]) parent.getPropertyValue(XPATH_LST_NO_COMPTE);
        }
        return lstNoCompte;
    }

    /***
     * verifie que le type mime du fichier sois autoriser sinon retoune une erreur sur ce champ
     * 
     * @param context : contexte de la facelet
     * @param component : composant à valider
     * @param value : valeur à valider
     * @throws ValidatorException
     */
    public void validateFile(FacesContext context, UIComponent component, Object value) throws ValidatorException {
        // The value is cast to InputFileInfo, so this validator only suits file input components.
        InputFileInfo fileInfo = (InputFileInfo) value;
        String mimeType = (String) fileInfo.getMimeType();

        // Matching is a substring search inside TYPEMIME_INTERDIT rather than a split list, so any
        // mime type that appears in that text is rejected, with a warning-level message.
        if (TYPEMIME_INTERDIT.contains(mimeType)) {
            FacesMessage message = new FacesMessage(FacesMessage.SEVERITY_WARN, "Les fichiers zip, gzip, tar, 7z et xz ne sont pas autorisés", null);
            throw new ValidatorException(message);
        }
    }

    /**
     * Récupération des entrées du select principal d'impression
     * 
     * @return valeurs du select
     */
    public List<SelectEntry> getPrincipalSelectEntries() {
        // No parent filter, so the whole printer-type directory is listed even before a printer
        // type is chosen.
        return getFilteredEntries("uar-type-imprimante", false);
    }

    public List<SelectEntry> getTypeSupportEntries() {
        return getFilteredEntries("uar-type-support2", true);
    }

    private String getPropertyValCurrentDoc(String xpath) {

        DocumentModel currentDoc = navigationContext.getCurrentDocument();
        String val = null;

        // On a print folder the value comes from the navigation context's changeable document, on
        // any other document from the current document itself; with no document the result is
        // null.
        if (currentDoc != null && currentDoc.getType().equals(TYPE_DOSSIER_IMPRESSION)) {
            currentDoc = navigationContext.getChangeableDocument();
        }
        if (currentDoc != null) {
            val = (String) currentDoc.getPropertyValue(xpath);
        }
        return val;

    }

    public List<SelectEntry> getCouleurSupportEntries() {
        return getFilteredEntries("uar-child-couleur", true);
    }

    public List<SelectEntry> getCouvertureDebEntries() {
        return getFilteredEntries("uar-child-couverture", true);
    }

    /**
     * Same directory as the start cover, so both lists offer the same entries.
     */
    public List<SelectEntry> getCouvertureFinEntries() {
        return getFilteredEntries("uar-child-couverture", true);
    }

    /**
     * existFilter restricts the query to child entries of the chosen printer type.
     */
    private List<SelectEntry> getFilteredEntries(String directoryName, boolean existFilter) {
        List<SelectEntry> items = new ArrayList<SelectEntry>();
        DocumentModelList entries = new DocumentModelListImpl();
        Session directorySession = null;
        String typeImprimanteId = getPropertyValCurrentDoc("uar:typeImprimante");
        Map<String, Serializable> filter = new HashMap<String, Serializable>();

        // Example: with existFilter true and a blank uar:typeImprimante, the result is only the
        // entry "Sélectionner un type d'imprimante"; with "x" set, the directory is queried with
        // parent = "x". With existFilter false this branch is never taken.
        if (!StringUtils.isNotBlank(typeImprimanteId) && existFilter) {
            items.add(new SelectEntry(" ", "Sélectionner un type d'imprimante", "0"));
        } else {
            try {
                DirectoryService service = DirectoryHelper.getDirectoryService();
                directorySession = service.open(directoryName);
            } catch (Exception e) {
                log.error(String.format("Error when retrieving directory %s", directoryName), e);
            }

            if (existFilter) {
                filter.put("parent", typeImprimanteId);
            }

            try {
                entries = directorySession.query(filter);
            } finally {
                // The directory session is closed whether or not the query throws.
                directorySession.close();
            }
            // Added with order "0", so after sorting it comes before entries with positive
            // ordering.
            items.add(new SelectEntry(" ", "Sélectionner une valeur", "0"));

            /*
             * Gestion normalisée de la construction des labels. On gère l'ordering.
             */
            for (DocumentModel entry : entries) {
                // Field names are built from the entry's first schema: for a schema s, the id,
                // label and ordering come from s:id, s:label and s:ordering, and ordering must be
                // non-null for toString.
                String schema = entry.getSchemas()[0];

                SelectEntry item = new SelectEntry((String) entry.getPropertyValue(schema + ":id"), (String) entry.getPropertyValue(schema + ":label"), entry
                        .getPropertyValue(schema + ":ordering").toString());

                items.add(item);
            }
        }

        Collections.sort(items);
        return items;
    }

}
