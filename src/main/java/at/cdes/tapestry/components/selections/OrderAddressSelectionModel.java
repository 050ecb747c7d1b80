/*
 * Lists order addresses keyed by id, each labelled with one comma-separated line built by the
 * append and join helpers, which leave out missing parts.
 */
package at.cdes.tapestry.components.selections;

import java.util.List;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.order.OrderAddress;

/**
 * The order addresses of a project (e.g. billing addresses), shown as organisation, person and address.
 */
public class OrderAddressSelectionModel extends BusinessObjectSelectionModel<OrderAddress>
{
	static final long serialVersionUID = 1L;

	public OrderAddressSelectionModel(List<OrderAddress> addresses, boolean showEmpty, I18n i18n)
	{
		super(addresses, showEmpty ? i18n.tr("--Auswählen--") : null);
	}

	protected Object getKey(OrderAddress address)
	{
		return address.getId();
	}

	protected String getItemLabel(OrderAddress address)
	{
		// Adds organisation, person name, street, and postal code with locality in that order,
		// e.g. O, Given with no surname, S 1, 1010 and Town give "O, Given, S 1, 1010 Town".
		StringBuilder label = new StringBuilder();
		append(label, address.getOrganisationName());
		append(label, join(address.getGivenName(), address.getSurName()));
		append(label, address.getPostalAddress());
		append(label, join(address.getPostalCode(), address.getLocalityName()));
		return label.toString();
	}

	private static void append(StringBuilder label, String part)
	{
		// Null or empty parts add nothing, so the label never gets doubled or trailing separators.
		if (part == null || part.length() == 0)
		{
			return;
		}
		if (label.length() > 0)
		{
			label.append(", ");
		}
		label.append(part);
	}

	private static String join(String first, String second)
	{
		if (first == null || first.length() == 0)
		{
			// If both parts are missing, the second one (null or empty) comes back, and append
			// then skips it.
			return second;
		}
		if (second == null || second.length() == 0)
		{
			return first;
		}
		return first + " " + second;
	}
}
