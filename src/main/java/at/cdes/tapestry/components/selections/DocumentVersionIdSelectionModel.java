/*
 * Offers the versions of a document keyed by id, labelled with name, upload time and a status name
 * that the constructor translates once per model.
 */
package at.cdes.tapestry.components.selections;

import java.text.SimpleDateFormat;
import java.util.Collection;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.tapestry.i18n.TapestryDocumentTranslator;

/**
 * The versions of a document; the options are the version ids, the labels show version, upload date and
 * status.
 */
public class DocumentVersionIdSelectionModel extends BusinessObjectSelectionModel<DocumentVersion>
{
	static final long serialVersionUID = 1L;

	private final String labelPattern;

	/**
	 * Holds the translated names for statuses 0 to 12, indexed by status number.
	 */
	private final String[] statusNames = new String[13];

	public DocumentVersionIdSelectionModel(Collection<DocumentVersion> versions, boolean showEmpty, I18n i18n)
	{
		super(versions, showEmpty ? i18n.tr("--Auswählen--") : null);
		this.useId = true;
		this.labelPattern = i18n.tr("Version %s vom %s (%s)");
		for (int status = 0; status < statusNames.length; status++)
		{
			statusNames[status] = TapestryDocumentTranslator.getStatusName(i18n, status);
		}
	}

	protected Object getKey(DocumentVersion version)
	{
		return version.getId();
	}

	protected String getItemLabel(DocumentVersion version)
	{
		// A missing upload time leaves that slot of the label empty.
		String uploaded = version.getUploaded() == null ? ""
				: new SimpleDateFormat("yyyy-MM-dd HH:mm").format(version.getUploaded());
		int status = version.getStatus();
		// A status outside 0 to 12 falls back to the name of status 0, e.g. status 13 or -1 both
		// show that name.
		String statusName = status >= 0 && status < statusNames.length ? statusNames[status] : statusNames[0];
		return String.format(labelPattern, version.getName(), uploaded, statusName);
	}
}
