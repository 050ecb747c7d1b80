/*
 * Offers the released versions of an object list in ascending version order, keyed by id. The
 * constructor sorts a copy of the lists and fixes the locale; each label joins the zero-padded
 * version, the signature time formatted for that locale and the signer's common name.
 */
package at.cdes.tapestry.components.selections;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.certificate.Signature;
import at.cdes.bo.data.object.ReleasedObjectList;

/**
 * The released versions of an object list, ordered by version; the options are the ids of the lists, the
 * labels show version, release date (in the user's locale) and releaser.
 */
public class ObjectListSelectionModel extends BusinessObjectSelectionModel<ReleasedObjectList>
{
	static final long serialVersionUID = 1L;

	private final String labelPattern;

	private final Locale locale;

	public ObjectListSelectionModel(Collection<ReleasedObjectList> objectLists, I18n i18n, Locale locale)
	{
		super(sortedByVersion(objectLists), null);
		this.useId = true;
		this.labelPattern = i18n.tr("Version %s vom %s (%s)");
		// A null locale falls back to the JVM default, so date formatting never receives a null
		// locale.
		this.locale = locale != null ? locale : Locale.getDefault();
	}

	private static List<ReleasedObjectList> sortedByVersion(Collection<ReleasedObjectList> objectLists)
	{
		List<ReleasedObjectList> sorted = new ArrayList<ReleasedObjectList>();
		// A null collection gives an empty list; the caller's collection is copied, not reordered,
		// and the stable sort keeps equal versions in input order.
		if (objectLists != null)
		{
			sorted.addAll(objectLists);
		}
		Collections.sort(sorted, new Comparator<ReleasedObjectList>()
		{
			public int compare(ReleasedObjectList left, ReleasedObjectList right)
			{
				return Integer.compare(left.getVersion(), right.getVersion());
			}
		});
		return sorted;
	}

	protected Object getKey(ReleasedObjectList objectList)
	{
		return objectList.getId();
	}

	protected String getItemLabel(ReleasedObjectList objectList)
	{
		String released = "";
		String releaser = "";
		Signature signature = objectList.getSignature();
		if (signature != null)
		{
			if (signature.getTime() != null)
			{
				// Medium date style with short time style, so the time part shows hours and
				// minutes.
				released = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale)
						.format(signature.getTime());
			}
			if (signature.getProjectParticipant() != null)
			{
				releaser = signature.getProjectParticipant().getOrganisationPerson().getPerson().getCommonName();
			}
		}
		// Version 7 shows as "07"; missing signature parts leave their slots empty.
		return String.format(labelPattern, String.format("%02d", objectList.getVersion()), released, releaser);
	}
}
