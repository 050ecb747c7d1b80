/*
 * Checks the selection models that turn business objects into form options. The value sent to the
 * browser is the object's id as text. Reading it back searches the list given to a new model, so
 * the match is by id even when the order or the objects differ. An optional empty entry comes
 * first, with option null, value "0" and a localised label. For an organisation list with a single
 * entry it is left out even when asked for.
 */
package at.cdes.tapestry.components.selections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.tapestry.i18n.I18nFactory;

public class BusinessObjectSelectionModelTest
{
	/**
	 * German translations, so the empty entry is labelled --Auswählen--.
	 */
	private final I18n i18n = I18nFactory.getI18n(Locale.GERMAN);

	@Test
	public void valueIsTheIdAndFindsTheObjectInTheListOfTheNextRequest()
	{
		OrganisationSelectionModel rendered = new OrganisationSelectionModel(
				Arrays.asList(organisation(7, "Alpha"), organisation(3, "Beta")), false, i18n);
		assertEquals("3", rendered.getValue(1));
		assertEquals("Beta", rendered.getLabel(1));

		// The second model gets new objects with the same ids in another order. Value "3" resolves
		// to its own object at index 0, and an id missing from the list gives null.
		List<Organisation> reread = Arrays.asList(organisation(3, "Beta"), organisation(7, "Alpha"));
		OrganisationSelectionModel rewound = new OrganisationSelectionModel(reread, false, i18n);
		assertSame(reread.get(0), rewound.translateValue(rendered.getValue(1)));
		assertNull(rewound.translateValue("99"));
	}

	@Test
	public void emptyEntryHasOptionNullAndValueZero()
	{
		OrganisationSelectionModel model = new OrganisationSelectionModel(
				Arrays.asList(organisation(7, "Alpha"), organisation(3, "Beta")), true, i18n);
		assertEquals(3, model.getOptionCount());
		assertNull(model.getOption(0));
		assertEquals("0", model.getValue(0));
		assertEquals("--Auswählen--", model.getLabel(0));
		assertNull(model.translateValue("0"));
		assertEquals("7", model.getValue(1));
	}

	@Test
	public void organisationsOfferTheEmptyEntryOnlyWithAChoice()
	{
		Organisation only = organisation(5, "Gamma");
		OrganisationSelectionModel single = new OrganisationSelectionModel(Collections.singletonList(only), true, i18n);
		assertEquals(1, single.getOptionCount());
		assertSame(only, single.getOption(0));
	}

	@Test
	public void idModelsHaveTheIdsAsOptions()
	{
		// For nodes the option is the Integer id, not the node. Index 2 holds node 12 because the
		// empty entry takes index 0, and value "0" translates to null.
		ReviewCycleNodeIdSelectionModel model = new ReviewCycleNodeIdSelectionModel(
				Arrays.asList(node(11, "Prüfer"), node(12, "Freigabe")), true, i18n);
		assertEquals(Integer.valueOf(12), model.getOption(2));
		assertEquals("Freigabe", model.getLabel(2));
		assertEquals(Integer.valueOf(11), model.translateValue("11"));
		assertNull(model.translateValue("0"));
	}

	private static Organisation organisation(int id, String name)
	{
		Organisation organisation = new Organisation();
		organisation.setId(id);
		organisation.setName(name);
		return organisation;
	}

	private static ReviewCycleNode node(int id, String name)
	{
		ReviewCycleNode node = new ReviewCycleNode();
		node.setId(id);
		node.setName(name);
		return node;
	}
}
