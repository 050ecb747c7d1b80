/*
 * Tapestry page that only declares abstract setters for a redirect target, a came-back flag and a
 * Long document id.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.tapestry.pages.CDESBasePage;

public abstract class RedirectPage extends CDESBasePage
{

	public abstract void setRedirectTarget(String redirectTarget);

	public abstract void setCameBack(boolean cameBack);

	public abstract void setDocumentId(Long documentId);

}
