package at.cdes.tapestry.components.selections;

import java.text.SimpleDateFormat;
import java.util.List;

import at.cdes.bo.data.certificate.CDESCertificateAuthority;

/**
 * The certificate authorities a certificate can be issued by; the label shows the authority's
 * distinguished name and the end of its validity.
 */
public class CertificateAuthoritySelectionModel extends BusinessObjectSelectionModel<CDESCertificateAuthority>
{
	static final long serialVersionUID = 1L;

	public CertificateAuthoritySelectionModel(List<CDESCertificateAuthority> authorities)
	{
		super(authorities, null);
	}

	protected Object getKey(CDESCertificateAuthority authority)
	{
		return authority.getId();
	}

	protected String getItemLabel(CDESCertificateAuthority authority)
	{
		String label = authority.getDn();
		if (authority.getValidTo() != null)
		{
			label += " (" + new SimpleDateFormat("yyyy-MM-dd").format(authority.getValidTo()) + ")";
		}
		return label;
	}
}
