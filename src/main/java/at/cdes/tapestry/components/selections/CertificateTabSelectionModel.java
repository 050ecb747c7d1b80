package at.cdes.tapestry.components.selections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xnap.commons.i18n.I18n;

/**
 * The tabs of the network certificate administration; the options are the tab names
 * ContextCertificatesOverview compares against.
 */
public class CertificateTabSelectionModel extends TabSelectionModel implements Serializable
{
	static final long serialVersionUID = 1L;

	private final List<String> labels = new ArrayList<String>();

	public CertificateTabSelectionModel(I18n i18n)
	{
		this.itemList = new ArrayList<Object>();
		addTab("valid", i18n.tr("Zertifikate"));
		addTab("expired", i18n.tr("abgelaufene Zertifikate"));
		addTab("req", i18n.tr("Anforderungen"));
		addTab("inv", i18n.tr("Einladungen"));
		addTab("certless", i18n.tr("Personen ohne Zertifikat"));
	}

	private void addTab(String tab, String label)
	{
		itemList.add(tab);
		labels.add(label);
	}

	public Object getOption(int index)
	{
		return itemList.get(index);
	}

	public String getLabel(int index)
	{
		return labels.get(index);
	}
}
