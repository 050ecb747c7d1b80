/*
 * Offers the released versions of a plan delivery catalogue in ascending version order, keyed by
 * id, labelled with version, signature time and the signer's common name.
 */
package at.cdes.tapestry.components.selections;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.certificate.Signature;
import at.cdes.bo.data.document.ReleasedDocumentList;

/**
 * The released versions of a plan delivery catalogue, ordered by version; the options are the ids of the
 * lists, the labels show version, release date and releaser.
 */
public class DocumentListSelectionModel extends BusinessObjectSelectionModel<ReleasedDocumentList>
{
	static final long serialVersionUID = 1L;

	private final String labelPattern;

	/**
	 * @param documentLists the ReleasedDocumentList objects
	 */
	public DocumentListSelectionModel(Collection documentLists, I18n i18n)
	{
		// The sort sits in a static helper because the super call must come first; null is passed,
		// so there is no empty first entry.
		super(sortedByVersion(documentLists), null);
		this.useId = true;
		this.labelPattern = i18n.tr("Version %s vom %s (%s)");
	}

	@SuppressWarnings("unchecked")
	private static List<ReleasedDocumentList> sortedByVersion(Collection documentLists)
	{
		List<ReleasedDocumentList> sorted = new ArrayList<ReleasedDocumentList>();
		// A null collection yields an empty list, and the caller's collection is copied rather
		// than reordered.
		if (documentLists != null)
		{
			sorted.addAll(documentLists);
		}
		// Collections.sort is stable, so lists with the same version keep their input order.
		Collections.sort(sorted, new Comparator<ReleasedDocumentList>()
		{
			public int compare(ReleasedDocumentList left, ReleasedDocumentList right)
			{
				return Integer.compare(left.getVersion(), right.getVersion());
			}
		});
		return sorted;
	}

	protected Object getKey(ReleasedDocumentList documentList)
	{
		return documentList.getId();
	}

	protected String getItemLabel(ReleasedDocumentList documentList)
	{
		String released = "";
		String releaser = "";
		Signature signature = documentList.getSignature();
		if (signature != null)
		{
			if (signature.getTime() != null)
			{
				released = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(signature.getTime());
			}
			if (signature.getProjectParticipant() != null)
			{
				releaser = signature.getProjectParticipant().getOrganisationPerson().getPerson().getCommonName();
			}
		}
		// The version is zero-padded to two digits, e.g. version 3 shows as "03" and 12 stays
		// "12"; a missing signature, time or participant leaves that slot empty.
		return String.format(labelPattern, String.format("%02d", documentList.getVersion()), released, releaser);
	}
}
