/*
 * Tapestry page for a consortium, which is held as an Organisation. Each render registers the
 * page, loads the consortium by consortiumId through ConsortiumOperations and publishes its
 * members as the organisations property; cancel delegates to the base page's goBack.
 */
package at.cdes.tapestry.pages.organisation;

import at.cdes.bo.data.organisation.Organisation;
import at.cdes.service.ConsortiumOperations;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.Collection;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ShowConsortium extends CDESBasePage implements PageRenderListener {

    static private final Logger log = LoggerFactory.getLogger(ShowConsortium.class);

    public abstract Integer getConsortiumId();

    public abstract void setConsortiumId(Integer consortiumId);

    public abstract Organisation getConsortium();

    public abstract void setConsortium(Organisation consortium);

    public abstract void setOrganisations(Collection organisations);

    public abstract String getCommingFrom();

    public abstract void setCommingFrom(String commingFrom);

    @Override
    public void pageBeginRender(PageEvent event) {
        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
                + getActiveContextString());
        super.pageBeginRender(event);
        setTabSessionId(TapestryContextHelper.getTabSessionId());
        registerPage();

        ConsortiumOperations co = super.getConsortiumOperations();

        // Without an id nothing is loaded, and the consortium and organisations properties keep
        // whatever values they already had. The organisations property receives the values of the
        // consortium's getConsortiumMembers().
        if (getConsortiumId() != null) {
            Organisation cons = co.getConsortium(getConsortiumId());
            setConsortium(cons);

            setOrganisations(cons.getConsortiumMembers().values());
        }
    }

    public void cancelListener(IRequestCycle rcycle) {
        goBack(rcycle);
    }
}
