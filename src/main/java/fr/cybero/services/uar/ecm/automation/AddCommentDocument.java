/*
 * Automation operation that adds a comment by calling addComment on the Seam comment manager bean,
 * which is looked up by name on each run. The document argument is never passed to that bean, so
 * the comment's content and target come from the bean's own state, and the input document is
 * returned unchanged.
 */
package fr.cybero.services.uar.ecm.automation;

import org.nuxeo.ecm.automation.core.annotations.Context;
import org.nuxeo.ecm.automation.core.annotations.Operation;
import org.nuxeo.ecm.automation.core.annotations.OperationMethod;
import org.nuxeo.ecm.core.api.CoreSession;
import org.nuxeo.ecm.core.api.DocumentModel;
import org.nuxeo.ecm.platform.comment.web.CommentManagerActionsBean;
import org.nuxeo.ecm.platform.ui.web.util.SeamComponentCallHelper;

@Operation(
		id = AddCommentDocument.ID, 
		category = "Document",
		label = "Add comment in uar document",
		description = "Add a comment to a uar document")
public class AddCommentDocument {
    public static final String ID = "Document.UarAddCommentDocument";

    public static final String COMMENT_TYPE = "Comment";

	@Context
	protected CoreSession session;


	@OperationMethod
	public DocumentModel run(DocumentModel document) throws Exception {

	    CommentManagerActionsBean bean = (CommentManagerActionsBean) SeamComponentCallHelper.getSeamComponentByName("commentManagerActions");

	    bean.addComment();

	    return document;
	}
}
