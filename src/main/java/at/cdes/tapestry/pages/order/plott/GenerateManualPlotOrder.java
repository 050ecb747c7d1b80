/*
 * Backs a page that offers a user the plot-order templates usable for a manual plot order of one
 * document version. pageBeginRender needs an action name, then loads the document version if none
 * is set yet. It validates the page action against the released object planner of that version's
 * document and keeps only the complete manual templates. When a template is chosen,
 * editManualPlotOrder passes its id and the document version id to the EditManualPlotOrder page.
 * The inner convertor lets table rows of plot order items be stored as ids and reloaded.
 */
package at.cdes.tapestry.pages.order.plott;

import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.order.OrderAddress;
import at.cdes.bo.data.order.plott.PlottOrderItem;
import at.cdes.bo.data.order.plott.PlottOrderItemTemplate;
import at.cdes.bo.data.order.plott.PlottOrderTemplate;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.service.exception.ActionValidationException;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class GenerateManualPlotOrder extends CDESBasePage
{
    private static final Logger log = LoggerFactory.getLogger( GenerateManualPlotOrder.class );

    /**
     * Every call returns the same convertor instance, created once per page instance.
     */
    public IPrimaryKeyConvertor getIdConvertor()
    {
        return m_objLocaleConvertor;
    }

    /**
     * An inner, non-static class so it can reach the enclosing page's order operations. Items go
     * out as their id and come back by loading that id from the service, not from a cached object.
     */
    public class PrimaryKeyConvertor implements IPrimaryKeyConvertor
    {
        public Object getPrimaryKey( Object objValue )
        {
            PlottOrderItem objLocale = ( PlottOrderItem ) objValue;
            return objLocale.getId();
        }

        public Object getValue( Object objPrimaryKey )
        {
            return getOrderOperations().getPlottOrderItem( ( Integer ) objPrimaryKey );
        }
    }

    private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();

    public abstract PlottOrderItemTemplate getItem();

    public abstract void setItem( PlottOrderItemTemplate item );

    public abstract Integer getDocumentVersionId();

    public abstract void setDocumentVersionId( Integer dvId );

    public abstract DocumentVersion getDocumentVersion();

    public abstract void setDocumentVersion( DocumentVersion documentVersion );

    public abstract OrganisationPerson getReceiver();

    public abstract void setReceiver( OrganisationPerson receiver );

    public abstract String getSaveMode();

    public abstract List getTemplates();

    public abstract void setTemplates( List templates );

    public abstract PlottOrderTemplate getTemplate();

    public abstract String getActionName();

    public abstract void setActionName( String actionName );

    public void pageBeginRender( PageEvent ev )
    {
        log.info( "Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString() );
        super.pageBeginRender( ev );

        setTabSessionId( TapestryContextHelper.getTabSessionId() );

        String actionName = getActionName();
        getCDESRequestCycle().setActionName( actionName );
        // The action name is handed to the request cycle before the null check, and a null name
        // then stops rendering with a validation exception.
        if( actionName == null ) throw new ActionValidationException( "ActionName was null" );

        // A document version that is already set is reused, and only otherwise is it loaded by its
        // id.
        if( getDocumentVersion() == null ) setDocumentVersion( getReviewOperations().getDocumentVersion( getDocumentVersionId() ) );
        // The planner is looked up through the document's object planner and the sub-project of
        // its document list. That planner, not the project, is what the page action is checked
        // against.
        ReleasedObjectPlanner rop = getObjectOperations().getReleasedObjectPlannerFromActiveObjectList(
                getDocumentVersion().getDocument().getObjectPlanner().getId(),
                getDocumentVersion().getDocument().getDocumentList().getSubProject().getId() );

        validatePageAction( rop );

        List<PlottOrderTemplate> templates = new ArrayList<PlottOrderTemplate>( getOrderOperations().getTemplatesOfProject(
                getActiveProject().getId() ) );
        List<PlottOrderTemplate> validTemplates = new ArrayList<PlottOrderTemplate>();
        // A template is offered only if its resolver is "ManualPlotTemplate", it is not
        // invalidated, it has at least one item, and it has both a plotter id and a billing
        // address id.
        for( PlottOrderTemplate template : templates )
        {
            if( !template.getTemplateResolver().equals( "ManualPlotTemplate" ) ) continue;
            if( template.isInvalidated() ) continue;
            if( template.getOrderItems() == null || template.getOrderItems().size() <= 0 ) continue;
            if( template.getPlotterId() == null ) continue;
            if( template.getBillingAddressId() == null ) continue;
            validTemplates.add( template );
        }
        setTemplates( validTemplates );
        // The receiver is the organisation person from the current context.
        setReceiver( getPersonOperations().getOrganisationPerson( ImplContextHelper.getContextOrganisationPersonId() ) );
    }

    /**
     * Reads the billing address and the plotter below from whatever template the template property
     * currently holds.
     */
    public OrderAddress getBillingAddress()
    {
        return getOrderOperations().getOrderAddress( getTemplate().getBillingAddressId() );
    }

    public Organisation getPlotter()
    {
        return getProjectOperations().getProjectParticipation( getTemplate().getPlotterId() ).getOrganisation();
    }

    public void editManualPlotOrder( IRequestCycle cycle )
    {
        ( ( CDESRequestCycle ) cycle ).setActionName( getActionName() );
        // The first service parameter is the id of the chosen template.
        Integer templateId = ( Integer ) cycle.getServiceParameters()[0];
        EditManualPlotOrder page = ( EditManualPlotOrder ) cycle.getPage( "EditManualPlotOrder" );
        page.setTemplateId( templateId );
        page.setDocumentVersionId( getDocumentVersionId() );
        cycle.activate( page );
    }

    /**
     * Only the "back" mode navigates here; any other mode leaves the page as it is.
     */
    public void formListener( IRequestCycle cycle )
    {
        if( getSaveMode() != null && getSaveMode().equals( "back" ) )
        {
            goBack( cycle );
        }
    }

    /**
     * Repeats the offer checks except invalidation and returns the items as a new list, including
     * invalidated ones. A template that fails a check gives an empty list.
     */
    public List getItems()
    {
        PlottOrderTemplate template = getTemplate();
        if( template.getTemplateResolver().equals( "ManualPlotTemplate" ) && template.getOrderItems()!=null && template.getOrderItems().size()>0 && template.getBillingAddressId()!=null && template.getPlotterId()!=null )
            return new ArrayList<PlottOrderItemTemplate>( template.getOrderItems().values() );
        return new ArrayList<PlottOrderItemTemplate>();
    }

    /**
     * For a DocumentImpl the last released or impl document is shown instead. When that is null,
     * or the document is of another type, the version's own document is returned.
     */
    public Document getDocument()
    {
        Document releasedOrImplDocument = getDocumentVersion().getDocument();
        if(releasedOrImplDocument instanceof DocumentImpl)
        {
            releasedOrImplDocument = ((DocumentImpl) releasedOrImplDocument).getLastReleasedOrImplDocument();
        }
        return (releasedOrImplDocument != null)?releasedOrImplDocument:getDocumentVersion().getDocument();
    }
}
