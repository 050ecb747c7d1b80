package at.cdes.tapestry.components.selections;

import java.io.Serializable;

import org.xnap.commons.i18n.I18n;

/**
 * The tabs of the network certificate administration; the options are the tab names
 * ContextCertificatesOverview compares against.
 */
public class CertificateTabSelectionModel extends TabSelectionModel implements Serializable
{
	static final long serialVersionUID = 1L;

	public CertificateTabSelectionModel(I18n i18n)
	{
		addTab("valid", i18n.tr("Zertifikate"));
		addTab("expired", i18n.tr("abgelaufene Zertifikate"));
		addTab("req", i18n.tr("Anforderungen"));
		addTab("inv", i18n.tr("Einladungen"));
		addTab("certless", i18n.tr("Personen ohne Zertifikat"));
	}
}
