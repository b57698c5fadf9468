/*
 * Checks each job through the helpers inherited from UarExample, whose static state it shares.
 * Before every test, setUp rebuilds the host for company 0750001A and sets the comment text to vu,
 * so every expected comment reads vu. Each test then drives one job through its branches.
 */
import java.util.Arrays;

import org.jboss.seam.faces.FacesMessages;
import org.junit.Before;
import org.junit.Test;
import org.nuxeo.ecm.core.api.DocumentModel;
import org.nuxeo.ecm.directory.Session;
import org.nuxeo.ecm.platform.ui.web.directory.DirectoryHelper;

import static org.junit.Assert.*;

/** The jobs, started as UarExample starts them, and their branches. */
public class UarJobsTest extends UarExample {
    /**
     * First label of each choice list; only the type-support list shown before a printer type is
     * chosen lacks it.
     */
    private static final String PROMPT = "Sélectionner une valeur";

    @Before
    public void setUpHost() {
        setUp("0750001A");
        comments.setNewContent("vu");
    }

    @Test
    public void prefillsOnlyNewRequestsWithParentPath() {
        DocumentModel doc = prefill("uar-demande-impression", FOLDER);
        assertEquals("Division des examens", doc.getPropertyValue("uar:division"));
        assertEquals("Lycée Voltaire", doc.getPropertyValue("uar:etablissement"));
        // A null parentPath and another document type both leave division unset.
        assertNull(prefill("uar-demande-impression", null).getPropertyValue("uar:division"));
        assertNull(prefill("File", FOLDER).getPropertyValue("uar:division"));
        // A company with no uar-rne-etab entry gets an empty etablissement, not a failure.
        setUp("9999999Z");
        assertEquals("", prefill("uar-demande-impression", FOLDER).getPropertyValue("uar:etablissement"));
    }

    @Test
    public void updateChainRunsOnMutableRequestsAndWarnsOnFailure() {
        save("aboutToCreate", request);
        // aboutToCreate on a request also runs the chain and adds the vu comment.
        assertEquals(Arrays.asList("vu"), commentTexts());
        request.setImmutable();
        save("beforeDocumentModification", request);
        save("beforeDocumentModification", folder);
        // Still one comment, because neither the immutable request nor the folder, of another
        // type, ran the chain.
        assertEquals(1, commentTexts().size());
        // An unknown step makes the chain fail, and the failure reaches the user as one WARN
        // message.
        automation.addOperationChain("uar-maj-demande-impression", "Missing");
        save("aboutToCreate", new DocumentModel("uar-demande-impression", FOLDER + "/autre"));
        assertEquals(Arrays.asList("WARN: No operation or chain Missing"), FacesMessages.instance().getCurrentMessages());
    }

    @Test
    public void addCommentOperationReturnsItsInput() throws Exception {
        // The operation returns its own input, the folder, yet the comment goes under the current
        // document, the request.
        assertSame(folder, addComment(folder));
        assertEquals(Arrays.asList("vu"), commentTexts());
    }

    @Test
    public void printerTypesSortByOrderingAsNumbers() {
        Session types = DirectoryHelper.getDirectoryService().open("uar-type-imprimante");
        // Offset comes before Laser because 2 is less than 10 as a number.
        assertEquals(Arrays.asList(PROMPT, "Offset", "Laser"), labels(uarAction().getPrincipalSelectEntries()));
        assertFalse(types.open);
    }

    @Test
    public void optionListsFollowPrinterType() {
        assertEquals(Arrays.asList(PROMPT, "Couleur laser"), labels(uarAction().getCouleurSupportEntries()));
        DocumentModel changeable = new DocumentModel("uar-demande-impression-dossier", FOLDER);
        // With a changeable document that has no printer type, only the prompt to choose a type is
        // offered.
        navigation.setCurrentDocument(folder);
        navigation.setChangeableDocument(changeable);
        assertEquals(Arrays.asList("Sélectionner un type d'imprimante"), labels(uarAction().getTypeSupportEntries()));
        changeable.setPropertyValue("uar:typeImprimante", "offset");
        assertEquals(Arrays.asList(PROMPT, "A4 offset"), labels(uarAction().getTypeSupportEntries()));
    }

    @Test
    public void accountNumbersComeFromFolder() {
        String[] numbers = { "411001", "411002" };
        assertArrayEquals(numbers, uarAction().getlstNoCompte());
        navigation.setCurrentDocument(folder);
        assertArrayEquals(numbers, uarAction().getlstNoCompte());
    }

    @Test
    public void archivesAreRefused() {
        assertEquals("refused, WARN 1: Les fichiers zip, gzip, tar, 7z et xz ne sont pas autorisés", checkFile("application/x-7z-compressed"));
        assertEquals("passes", checkFile("application/pdf"));
    }

    @Test
    public void refusalNeedsComment() {
        // A blank comment is refused with an ERROR under commentOk, while an empty one passes
        // under valider.
        assertEquals("refused, ERROR 2: Veuillez saisir un commentaire justifiant le refus de la demande d'impression.", refuse("commentOk", " "));
        assertEquals("passes", refuse("valider", ""));
    }
}
