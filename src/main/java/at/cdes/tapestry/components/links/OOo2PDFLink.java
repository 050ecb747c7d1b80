package at.cdes.tapestry.components.links;

import at.cdes.tapestry.components.PageActivationComponent;
import at.cdes.tapestry.components.SecureComponent;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.link.AbstractLinkComponent;
import org.apache.tapestry.link.DirectLink;

/**
 * The export link of a mother page: OOo2PDFService renders the target page (an *OOo page) into its
 * ODT/ODS template and delivers it as the target extension (odt, ods or pdf).
 */
public abstract class OOo2PDFLink extends AbstractLinkComponent implements SecureComponent, PageActivationComponent {

    public abstract String getActionName();

    public abstract Object getParameters();

    @Override
    public ILink getLink(IRequestCycle cycle) {
        return getLink(cycle, "OOo2PDFService", DirectLink.constructServiceParameters(getParameters()));
    }
}
