/*
 * Lists the plot order templates of the current project and sends add, edit and delete requests to
 * one of three template editor pages. pageBeginRender requires a project in the context, validates
 * the page action and fills the template list and the resolver selection model. formListener
 * handles the form's save mode. editTemplate and getTemplateType branch on the resolver name
 * stored on each template. deleteTemplate falls back to invalidating a template that cannot be
 * deleted. If that also fails, it stores the template id, and getTemplateReferences and
 * getI18n4jsResources then feed the conflict dialog.
 */
package at.cdes.tapestry.pages.order.plott;

import at.cdes.bo.data.order.plott.PlottOrderTemplate;
import at.cdes.service.OrderOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.PlottOrderTemplateResolverSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.clazzes.util.lang.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ProjectPlottOrderTemplatesOverview extends CDESBasePage
{
    private static final Logger log = LoggerFactory.getLogger(ProjectPlottOrderTemplatesOverview.class);

	/**
	 * Hands the table this page's convertor, so rows are kept as template ids and reloaded through
	 * the order operations.
	 */
	public IPrimaryKeyConvertor getIdConvertor()
	{
		return m_objLocaleConvertor;
	}
	
	public class PrimaryKeyConvertor implements IPrimaryKeyConvertor
	{
		public Object getPrimaryKey(Object objValue)
		{
			PlottOrderTemplate objLocale = (PlottOrderTemplate) objValue;
			return objLocale.getId();
		}
		
		public Object getValue(Object objPrimaryKey)
		{
			// Expects the Integer produced by getPrimaryKey and loads the template again by that
			// id.
			return getOrderOperations().getTemplate((Integer) objPrimaryKey);
		}
	}
	
	// ///////////////////////////////////////////////////////////////
	// Member
	// ///////////////////////////////////////////////////////////////

	private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();
	
    // ///////////////////////////////////////////////////////////////
	// Methods
	// ///////////////////////////////////////////////////////////////

    @Override
    public void pageBeginRender(PageEvent ev) {
        log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + this.getActiveContextString());
        super.pageBeginRender(ev);
        this.setTabSessionId(TapestryContextHelper.getTabSessionId());
        
        // Check, ob alles korrekt gesetzt ist
        if (ImplContextHelper.getContextProjectId() == null) {
            throw new NoIdException(1);
        }
        
        validatePageAction(getProjectOperations().getProject(ImplContextHelper.getContextProjectId()));
    	
        registerPage();
	    // Only the project's valid templates are listed, as returned by
	    // getValidTemplatesOfProject.
	    Collection templs = getOrderOperations().getValidTemplatesOfProject(ImplContextHelper.getContextProjectId());

        Global global = (Global) getGlobal();
        // The resolver selection model is built from an empty string array plus the i18n helper.
        setTemplateSelectionModel(new PlottOrderTemplateResolverSelectionModel(new String[0], getI18n()));
        
        setTemplates(templs);
    }
	
	/**
	 * Wird von der seitenspezifischen Formulardefinition referenziert
	 * <p/>
	 * 
	 */
	public void formListener(IRequestCycle cycle)
	{		
	    // Delete mode deletes the template together with its references, using the id from the
	    // form parameter. A null or empty parameter does nothing, and a non-numeric one throws
	    // NumberFormatException from Integer.parseInt.
	    if(getSaveMode() != null && getSaveMode().equals("delete")) {
	        if(getTemplateDeleteParameter() != null && getTemplateDeleteParameter().length() > 0) {
	            getOrderOperations().deleteTemplateWithReferences(Integer.parseInt(getTemplateDeleteParameter()));
	        }
	    } else if(getSaveMode() != null && getSaveMode().equals("add")) {

	    	// The names compared here are selection-model keys, which differ from the resolver
	    	// names stored on templates and used in editTemplate. An unmatched name leaves the
	    	// user on this page.
	    	if(getTemplateResolver().equals("projectParticipationPlottTemplateResolver")) {
	    		EditProjectParticipationPlotTemplate page = (EditProjectParticipationPlotTemplate) cycle.getPage("EditProjectParticipationPlotTemplate");
	    		page.initInsertMode();
	    		cycle.activate(page);
	    	} else if(getTemplateResolver().equals("reviewCyclePlottTemplateResolver")) {
	    		EditReviewCyclePlottTemplate page = (EditReviewCyclePlottTemplate) cycle.getPage("EditReviewCyclePlottTemplate");
	    		page.initInsertMode();
	    		cycle.activate(page);
	    	} else if(getTemplateResolver().equals("manualPlottTemplateResolver")) {
	    		EditManualPlotTemplate page = (EditManualPlotTemplate) cycle.getPage("EditManualPlotTemplate");
	    		page.initInsertMode();
	    		cycle.activate(page);
	    	}
	    	
	    }  else if(getSaveMode() != null && getSaveMode().equals("back")) {
	            this.goBack(cycle);
		    }
	}
	
	public void editTemplate(IRequestCycle cycle) {
	    Integer templateId = (Integer) cycle.getServiceParameters()[0];
		PlottOrderTemplate templ = getOrderOperations().getTemplate(templateId);
		log.info(templ.getTemplateResolver());
        // Chooses the editor by the resolver name stored on the template. A template with any
        // other resolver name opens no page.
        if(templ.getTemplateResolver().equals("ProjectParticipationPlotTemplate")) {
    	    EditProjectParticipationPlotTemplate page = (EditProjectParticipationPlotTemplate) cycle.getPage("EditProjectParticipationPlotTemplate");
    		page.initEditMode(templateId);
    		cycle.activate(page);
        } else if(templ.getTemplateResolver().equals("ReviewCyclePlotProjectTemplate")) {
    	    EditReviewCyclePlottTemplate page = (EditReviewCyclePlottTemplate) cycle.getPage("EditReviewCyclePlottTemplate");
    		page.initEditMode(templateId);
    		cycle.activate(page);
        }	else if(templ.getTemplateResolver().equals("ManualPlotTemplate")) {
    	    EditManualPlotTemplate page = (EditManualPlotTemplate) cycle.getPage("EditManualPlotTemplate");
    		page.initEditMode(templateId);
    		cycle.activate(page);
        }	
	}
	
	/**
	 * Tries a plain delete first. If that throws, the template is invalidated instead. Only when
	 * invalidation also returns false is the error dialog shown, with the id kept for
	 * getTemplateReferences.
	 */
	public void deleteTemplate(IRequestCycle cycle) {
	    Integer templateId = (Integer) cycle.getServiceParameters()[0];
	    OrderOperations oo = getOrderOperations();
	    try {
            oo.deleteTemplate(getOrderOperations().getTemplate(templateId));
        } catch (Exception e) {
            log.error("Caught Exception", e);
            if(!oo.updateInvalidateTemplate(getOrderOperations().getTemplate(templateId))) {
                this.setShowErrorMessage(true);
                this.setTemplateToDeleteId(templateId);
            }
        }
        
	}
	
	/**
	 * Runs the acceptance-task check over all plot orders by passing null instead of one order.
	 * The first service parameter must be a Boolean that selects check-only mode, and a null value
	 * fails on unboxing. The results are reported as in the order overview: two counts joined into
	 * one message, and a separate message for -1.
	 */
	public void checkAcceptanceTasks(IRequestCycle cycle) {
	    logCriticalAction(this.getClass().getSimpleName(), "checkAcceptanceTasks", "");
	    boolean checkOnly = (Boolean) cycle.getServiceParameters()[0];
        try {
            Pair<Integer, Integer> result = getTaskOperations().checkAndRepairPlotOrderAcceptanceTasks(null, checkOnly);
            final int generatedTasks = result.getFirst();
            final int deletedTasks = result.getSecond();
            if(generatedTasks >= 0) {
                setNonRollbackError(getI18n().tr(generatedTasks
                        + (generatedTasks == 1
                           ? " Aufgabe wurde wiederhergestellt."
                           : " Aufgaben wurden wiederhergestellt und "))
                        + getI18n().tr(deletedTasks 
                                + (deletedTasks == 1
                                   ? " Aufgabe wurde gelöscht."
                                   : " Aufgaben wurden gelöscht.")));
            } else if(generatedTasks == -1){
                setNonRollbackError(getI18n().tr("Der Plotauftrag ist noch nicht entgegengenommen,\nkann also keine Aufgaben zur Empfangsbestätigung enthalten."));
            }
        } catch (Exception e) {
            log.error("Error", e);
            setError(getI18n().tr("Es ist ein Fehler aufgetreten: " + e.getMessage()));
        }
	}
	
	/**
	 * Maps the current row's stored resolver name to a localized label. Unknown names give an
	 * empty string.
	 */
	public String getTemplateType() {
	    String resolver = getTemplate().getTemplateResolver();
        if (resolver.equals("ProjectParticipationPlotTemplate")) {
            return getI18n().tr("automatischer Plotauftrag - Empfänger Projektteilnehmer");
        } else if (resolver.equals("ReviewCyclePlotProjectTemplate")) {
            return getI18n().tr("automatischer Plotauftrag - Empfänger Prüflaufposition");
        } else if (resolver.equals("ManualPlotTemplate")) {
            return getI18n().tr("manueller Plotauftrag");
        }
        return "";
	}
	
	public List getTemplateReferences() {
	    // Lists the references of the template that deleteTemplate could neither delete nor
	    // invalidate.
	    return getOrderOperations().getTemplateReferences(this.getTemplateToDeleteId());
	}
	
	/**
	 * Collects the dialog texts for the delete conflict and translates them through the helper.
	 * They are exported to the page script under the name "i18nResources".
	 */
	public String getI18n4jsResources() {
        List<String> resources = new ArrayList<String>();
        resources.add("Es ist ein Konflikt aufgetreten:");
        resources.add("Beim Versuch, die Vorlage zu löschen, wurden aktive Referenzen in Prüfblättern gefunden. Damit die Vorlage gelöscht werden kann, müssen diese Referenzen entfernt werden.");
        resources.add("Referenzen entfernen und Vorlage löschen");
        resources.add("Wenn Sie diese Option wählen, werden die Referenzen automatisch entfernt, anschließend wird die Vorlage gelöscht.");
        resources.add("Nicht löschen");
        resources.add("Die Vorlage mit Referenzen wird nicht gelöscht.");
        resources.add("Abbrechen");
        resources.add("Weiter");
        return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
    }
	
	// ///////////////////////////////////////////////////////////////
	// Bean
	// ///////////////////////////////////////////////////////////////

	public abstract void setTemplates(Collection templates);
	
	public abstract void setTemplateSelectionModel(IPropertySelectionModel model);
	
	public abstract String getTemplateResolver();
	
	public abstract PlottOrderTemplate getTemplate();
	
	public abstract void setShowErrorMessage(boolean showErrorMessage);
	
	public abstract Integer getTemplateToDeleteId();
	
	public abstract void setTemplateToDeleteId(Integer templateId);
	
	/**
	 * alternative template delete parameter
	 * 
	 * @return template id (or null)
	 */
	public abstract String getTemplateDeleteParameter();
	
	public abstract String getSaveMode();
	
	public abstract void setShowBackButton(boolean showBackButton);

}
