/*
 * Backs the page for editing a plot-order template tied to a review cycle, either a new template
 * or a stored one chosen by template id. pageBeginRender builds the plotter, review-cycle, address
 * and chromaticity selection models. For a stored template it also loads the plotter and billing
 * address and fills a ListEditMap with the template's items plus blank rows. During form rewind
 * synchronizeItems hands each row to the templateItem property, and then formListener saves the
 * template with all rows. initInsertMode and initEditMode set the template id that pageBeginRender
 * later reads.
 */
package at.cdes.tapestry.pages.order.plott;

import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.order.OrderAddress;
import at.cdes.bo.data.order.plott.PlottOrderItemTemplate;
import at.cdes.bo.data.order.plott.PlottOrderTemplate;
import at.cdes.bo.data.order.plott.PlottProperties;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.role.RoleType;
import at.cdes.service.OrderOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.OrderAddressSelectionModel;
import at.cdes.tapestry.components.selections.PlotOrderChromaticitySelectionModel;
import at.cdes.tapestry.components.selections.ProjectParticipationSelectionModel;
import at.cdes.tapestry.components.selections.ReviewCycleNodeIdSelectionModel;
import at.cdes.tapestry.components.selections.ReviewCycleSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.order.EditOrderAddress;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.form.ListEditMap;
import org.apache.tapestry.form.StringPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditReviewCyclePlottTemplate extends CDESBasePage
{
    private static final Logger log = LoggerFactory.getLogger( EditReviewCyclePlottTemplate.class );

    public abstract PlottOrderTemplate getTemplate();

    public abstract void setTemplate( PlottOrderTemplate invoiceTemplate );

    public abstract void setTemplateItem( PlottOrderItemTemplate item );

    public abstract PlottOrderItemTemplate getTemplateItem();

    public abstract String getSaveMode();

    public abstract void setTemplateId( Integer id );

    public abstract Integer getTemplateId();

    public abstract void setReviewCycleSelectionModel( IPropertySelectionModel model );

    public abstract void setProjectParticipationSelectionModel( IPropertySelectionModel model );

    public abstract ProjectParticipation getPlotter();

    public abstract void setPlotter( ProjectParticipation plotter );

    public abstract void setListEditMap( ListEditMap layoutCheckerListEditMap );

    public abstract ListEditMap getListEditMap();

    public abstract void setOrderAddressSelectionModel( IPropertySelectionModel model );

    public abstract OrderAddress getBillingAddress();

    public abstract void setBillingAddress( OrderAddress billingAddress );

    /**
     * These static models are shared by every instance of the page and are built once, when the
     * class loads.
     */
    public final static IPropertySelectionModel paperQualityModel = new StringPropertySelectionModel( PlottProperties.paperQualities );
    public final static IPropertySelectionModel marginModel = new StringPropertySelectionModel( PlottProperties.margins );
    public final static IPropertySelectionModel deliveryModel = new StringPropertySelectionModel( PlottProperties.deliveries );
    public final static IPropertySelectionModel scaleModel = new StringPropertySelectionModel( PlottProperties.scales );

    public void pageBeginRender( PageEvent ev )
    {
        log.info( "Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString() );
        super.pageBeginRender( ev );

        setTabSessionId( TapestryContextHelper.getTabSessionId() );

        OrderOperations oo = getOrderOperations();

        // The page fails here, before any project data is read, when no project is set in the
        // context.
        if( ImplContextHelper.getContextProjectId() == null )
            throw new NoIdException( 1 );

        // The project's network supplies the review cycles offered further down.
        Project project = getProjectOperations().getProject( ImplContextHelper.getContextProjectId() );
        Network network = project.getNetwork();

        // The page is validated against the project before it registers itself.
        validatePageAction( project );

        this.registerPage();

        Integer typeId = 8;

        RoleType type = getRoleOperations().getRoleType( typeId );

        List<ProjectParticipation> participations = getReviewCycleOperations().getProjectParticipationsLegacy(
                project.getId(), type.getId(), getCDESRequestCycle().getLocale(), null, false );
        
        // A null or empty result only sets an error, so the page still renders with the selection
        // models built below.
        if( participations == null || participations.size() == 0 )
        {
            setError( getI18n().tr( "Es sind keine Projektbeteiligungen mit der Rolle Plotstudio definiert" ) );
        }

        setProjectParticipationSelectionModel( new ProjectParticipationSelectionModel( participations, getI18n().tr(
                "--Auswählen--" ) ) );

        // Review Cycles Selection....
        setReviewCycleSelectionModel( new ReviewCycleSelectionModel( network.getReviewCycles().values(), getI18n(),
                true ) );

        // The returned addresses fill the billing address selection, which is the same model used
        // for the stored billing address below.
        List<OrderAddress> orderAddresses = getOrderOperations().getOrderAddresses( project.getId(), 1 );
        setOrderAddressSelectionModel( new OrderAddressSelectionModel( orderAddresses, true, getI18n() ) );

        // A template id means edit mode; without one, a fresh unsaved template is shown.
        if( getTemplateId() != null )
        {
            PlottOrderTemplate template = oo.getTemplate( getTemplateId() );

            setTemplate( template );

            // The plotter and billing address are stored on the template only as ids, so they are
            // resolved to objects here for the selections.
            if( template.getPlotterId() != null )
            {
                ProjectParticipation plotter = getProjectOperations().getProjectParticipation( template.getPlotterId() );
                setPlotter( plotter );
            }

            if( template.getBillingAddressId() != null )
            {
                OrderAddress billingAddress = getOrderOperations().getOrderAddress( template.getBillingAddressId() );
                setBillingAddress( billingAddress );
            }

            ListEditMap map = new ListEditMap();

            // The list map and the node selection model are only set up when the template's item
            // map is non-null.
            if( ( template.getOrderItems() != null ) )
            {
                for( Iterator it = template.getOrderItems().values().iterator(); it.hasNext(); )
                {
                    PlottOrderItemTemplate poi = ( PlottOrderItemTemplate ) it.next();
                    // Each valid item is keyed by its own id; invalidated items are left out of
                    // the form.
                    if( !poi.isInvalidated() ) map.add( poi.getId(), poi );
                }
                // three empty rows with negative ids for new items
                for( int i = 1; i < 4; i++ )
                {
                    // For i = 1, 2, 3 the blank rows get ids and keys -1, -2 and -3.
                    PlottOrderItemTemplate itemTempl = new PlottOrderItemTemplate();
                    itemTempl.setId( -1 * i );
                    map.add( -1 * i, itemTempl );
                }
                setListEditMap( map );

                setPropertySelections();
            }
        }
        else
        {
            setTemplate( new PlottOrderTemplate() );
        }

        setChromaticitySelection( new PlotOrderChromaticitySelectionModel( getI18n() ) );
    }

    public abstract void setChromaticitySelection( PlotOrderChromaticitySelectionModel chromaticitySelection );

    /**
     * Reloads the template from the service by id instead of using the template property, so it
     * uses the stored review cycle. Each cell's nodes, ordered by position, are added in the
     * cells' code-and-name order. Without a template id the node model is built from an empty
     * collection.
     */
    public void setPropertySelections()
    {
        Collection<ReviewCycleCell> cells = null;

        OrderOperations oo = getOrderOperations();
        if( getTemplateId() != null )
        {
            PlottOrderTemplate template = oo.getTemplate( getTemplateId() );
            cells = template.getReviewCycle().getReviewCycleCellsSortedByCodeAndName();
        }

        Collection nodes = new ArrayList<>();
        if( cells != null )
        {
            for( ReviewCycleCell cell : cells )
            {
                nodes.addAll( cell.getReviewCycleNodesSortedByPosition() );
            }
        }

        setReviewCycleNodeModel( new ReviewCycleNodeIdSelectionModel( nodes, true, getI18n() ) );
    }

    /**
     * Runs for each ListEditMap row as the form rewinds. The map's value for the current key
     * becomes the templateItem the row's fields bind to.
     */
    public void synchronizeItems( IRequestCycle cycle )
    {
        ListEditMap map = getListEditMap();

        PlottOrderItemTemplate poi = ( PlottOrderItemTemplate ) map.getValue();
        // A key with no value ends the request by re-rendering this page instead of binding fields
        // to a null item.
        if( poi == null ) throw new PageRedirectException( this );

        setTemplateItem( poi );

        // An empty PlottProperties is attached so that row fields bound to the item's plot
        // properties have an object to write into.
        if( poi.getPlottProperties() == null )
        {
            poi.setPlottProperties( new PlottProperties() );
        }
    }

    public abstract void setReviewCycleNodeModel( IPropertySelectionModel reviewCycleNodeModel );

    public void formListener( IRequestCycle cycle )
    {
        OrderOperations oo = getOrderOperations();

        PlottOrderTemplate template = getTemplate();
        // The resolver is set on every submit, whatever the save mode, which marks the template as
        // a review-cycle template.
        template.setTemplateResolver( "ReviewCyclePlotProjectTemplate" );
        // The check uses contains, so it matches any mode with "save" in it, such as "save" and
        // "saveEnd".
        if( getSaveMode() != null && getSaveMode().contains( "save" ) )
        {
            if( template.getReviewCycle() == null )
            {
                setError( getI18n().tr( "Bitte wählen Sie einen Prüflauf aus!" ) );
                // The early return also skips the goBack below, so "saveEnd" stays on the page
                // until a review cycle is chosen.
                return;
            }

            // The plotter and billing ids are only overwritten when a selection exists; an empty
            // selection keeps the previous id.
            if( getPlotter() != null ) template.setPlotterId( getPlotter().getId() );
            if( getBillingAddress() != null ) template.setBillingAddressId( getBillingAddress().getId() );
            if( template.getProject() == null ) template.setProject( getActiveProject() );

            // All rows, including the blank negative-id rows, are passed to the service; a null or
            // empty map saves the template without items.
            if( ( getListEditMap() != null ) && ( !getListEditMap().getAllValues().isEmpty() ) )
            {
                template = oo.saveOrUpdateTemplate( getTemplate(), getListEditMap().getAllValues() );
            }
            else
                template = oo.saveOrUpdateTemplate( getTemplate(), null );

            // Storing the saved id means the next render loads the template in edit mode, even if
            // it was just inserted.
            setTemplateId( template.getId() );
        }

        // Plain "save" stays on the page, while a null mode, "saveEnd" and "cancel" return to the
        // previous page.
        if( getSaveMode() == null || getSaveMode().equals( "saveEnd" ) || getSaveMode().equals( "cancel" ) )
        {
            goBack( cycle );
        }
    }

    /**
     * With an address id as the first service parameter the address page edits that address.
     * Otherwise it inserts a new one for this template's id, which is null for an unsaved
     * template.
     */
    public void editBillingAddress( IRequestCycle cycle )
    {
        Integer id = null;
        if( ( cycle.getServiceParameters() != null ) && ( cycle.getServiceParameters().length > 0 ) )
        {
            id = ( Integer ) cycle.getServiceParameters()[0];
        }

        EditOrderAddress page = ( EditOrderAddress ) cycle.getPage( "EditOrderAddress" );
        if( id != null )
        {
            page.initEdit( id );
        }

        else
        {

            page.initTemplateInsert( getTemplateId() );
        }

        cycle.activate( page );
    }

    /**
     * The first service parameter is the item id. The item is loaded fresh from the service, not
     * taken from the list map.
     */
    public void deleteItem( IRequestCycle cycle )
    {
        Integer id = ( Integer ) cycle.getServiceParameters()[0];
        OrderOperations oo = getOrderOperations();
        PlottOrderItemTemplate templateItem = oo.getTemplateItem( id );
        // When the item's contract has listeners, the last valid item may not be removed. For
        // example, with one valid item and one invalidated item the count is 1, and the deletion
        // is refused. The count includes the item being deleted.
        if( !templateItem.getOrderContract().getListeners().isEmpty() )
        {
            int numberOfValidItems = 0;
            for( PlottOrderItemTemplate poi : templateItem.getOrderContract().getOrderItems().values() )
            {
                if( !poi.isInvalidated() ) numberOfValidItems++;
            }
            if( numberOfValidItems == 1 )
            {
                setError( "Die Position konnte nicht gel\u00f6scht werden, da Referenzen auf diese Plotvorlage bestehen und mindestens eine Position existieren muss." );
                return;
            }
        }
        try
        {
            oo.deleteTemplateItem( templateItem );
        }
        catch( Exception e )
        {
            log.error( "Caught Exception", e );
            // If a hard delete throws, the item is reloaded and invalidated instead, so it drops
            // out of later renders through the isInvalidated checks.
            oo.updateInvalidateTemplateItem( getOrderOperations().getTemplateItem( id ) );
        }
    }

    public void initInsertMode()
    {
        setTemplateId( null );
    }

    public void initEditMode( Integer templateId )
    {
        setTemplateId( templateId );
    }

    /**
     * Builds one script statement per valid item. For example, ids 5 and 7 give
     * "orderItems.push('5');orderItems.push('7');". An unsaved template or an empty item map gives
     * an empty string.
     */
    public String getStoredOrderItemIdForJs()
    {
        if( getTemplate().getId() == null || getTemplate().getOrderItems().isEmpty() ) return "";
        String ret = "";
        for( PlottOrderItemTemplate poi : getTemplate().getOrderItems().values() )
        {
            if( !poi.isInvalidated() )
                ret += "orderItems.push('" + poi.getId() + "');";
        }
        return ret;
    }

    public String getI18n4jsResources()
    {
        // These message keys are handed with the page's I18n to the helper, which exposes them to
        // scripts under the name i18nResources.
        List<String> resources = new ArrayList<String>();
        resources.add( "Es ist ein Fehler aufgetreten." );
        resources.add( "Bei der Validierung der Daten ist ein Fehler aufgetreten, bitte kontaktieren Sie Ihren Systemadministrator." );
        resources.add( "Bei der Validierung der Daten wurden Fehler gefunden:" );
        resources.add( "Fehlerhafte Konfiguration" );
        resources.add( "Bitte \u00e4ndern Sie diese Konfiguration oder l\u00f6schen Sie diese Positionen durch klicken auf das L\u00f6schen-Symbol in der Aktionsleiste!" );
        resources.add( "F\u00fcr ein oder mehrere Positionen wurde kein Empf\u00e4nger angegeben." );
        resources.add( "F\u00fcr ein oder mehrere Positionen wurde als Anzahl '0' eingegeben." );
        resources.add( "F\u00fcr ein oder mehrere Positionen wurde als Anzahl '0' eingegeben sowie kein Empf\u00e4nger ausgew\u00e4hlt." );
        resources.add( "Es wurde kein Rechnungsempf\u00e4nger ausgew\u00e4hlt! F\u00fcr einen g\u00fcltigen Plotauftrag muss ein g\u00fcltiger Rechnungsempf\u00e4nger ausgew\u00e4hlt sein, bitte w\u00e4hlen Sie einen aus der zugeh\u00f6rigen Selectbox aus." );
        resources.add( "Es wurde kein Auftragnehmer ausgew\u00e4hlt! F\u00fcr einen g\u00fcltigen Plotauftrag muss ein g\u00fcltiger Auftragnehmer ausgew\u00e4hlt sein, bitte w\u00e4hlen Sie einen aus der zugeh\u00f6rigen Selectbox aus." );
        resources.add( "Abbrechen" );
        resources.add( "Weiter" );
        return I18n4jsHelper.getI18n4jsResources( resources, getI18n(), "i18nResources" );
    }

}
