/*
 * Shared base for the application's Tapestry pages: it gives templates and subclasses access to
 * back-end services, error reporting, formatting, JavaScript snippets and navigation. Every
 * service getter goes through getCDESRequestCycle and looks up a named bean, so the page holds no
 * service references between requests. Context values such as network, project, sub-project,
 * locale, page list and the temporary document version come from ImplContextHelper per request
 * rather than from page fields. pageBeginRender copies the "ts" request parameter into the
 * abstract tab session id before rendering, and goBack and goFirst pass that id to PageListHelper.
 */
package at.cdes.tapestry.pages;

import at.cdes.api.sec.SecurityQuestionValidator;
import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.document.DocumentRef;
import at.cdes.bo.data.document.TemporaryDocumentVersion;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.sec.TapestryPasswordValidator;
import at.cdes.bo.service.JobInfo;
import at.cdes.controller.ActionValidator;
import at.cdes.service.ActionOperations;
import at.cdes.service.ArchiveService;
import at.cdes.service.AttachmentOperations;
import at.cdes.service.CertificateOperations;
import at.cdes.service.CommonOperations;
import at.cdes.service.ConsortiumOperations;
import at.cdes.service.LabelOperations;
import at.cdes.service.LoginLessOperations;
import at.cdes.service.LoginManager;
import at.cdes.service.MailOperations;
import at.cdes.service.NetworkOperations;
import at.cdes.service.ObjectOperations;
import at.cdes.service.OrderOperations;
import at.cdes.service.OrganisationOperations;
import at.cdes.service.PersonOperations;
import at.cdes.service.PlanDeliverCatalogueOperations;
import at.cdes.service.PlanningNotificationOperations;
import at.cdes.service.ProjectOperations;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.service.ReviewOperations;
import at.cdes.service.RoleOperations;
import at.cdes.service.ServiceInvocationInformation;
import at.cdes.service.SessionOptimizer;
import at.cdes.service.TaskOperations;
import at.cdes.service.exception.ActionException;
import at.cdes.service.exception.ActionValidationException;
import at.cdes.service.exception.FrontendException;
import at.cdes.service.exception.UncheckedFrontendException;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.bo.number.PDCNumberComponentFactory;
import at.cdes.tapestry.components.i18n.I18NTextRenderer;
import at.cdes.tapestry.services.Log4JSServlet;
import at.cdes.tapestry.util.JavaScriptHelper;
import at.cdes.tapestry.util.PageListHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ConfigurationHelper;
import at.cdes.util.ImplContextHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import org.apache.tapestry.IAsset;
import org.apache.tapestry.IRender;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.asset.ContextAsset;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.html.BasePage;
import org.apache.tapestry.resource.ContextResourceLocation;
import org.apache.tapestry.valid.IValidationDelegate;
import org.apache.tapestry.valid.ValidatorException;
import org.clazzes.ooo.engine.OOoFileEngine;
import org.clazzes.util.aop.ThreadLocalManager;
import org.clazzes.util.comparators.InvalidExpressionSyntaxException;
import org.clazzes.util.osgi.ConfigProperty;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xnap.commons.i18n.I18n;

/**
 * Subclasses must implement the tab session id accessors. Implementing PageRenderListener makes
 * Tapestry call pageBeginRender before each render of the page.
 */
public abstract class CDESBasePage extends BasePage implements PageRenderListener {
	private static final Logger log = LoggerFactory.getLogger(CDESBasePage.class);

	/**
	 * Each page instance owns its own formatter. The pattern gives a zero-padded year-month-day
	 * string, and dateTimeFormat adds 24-hour time with seconds.
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Delegates to the servlet's static flag, so every page reports the same value.
	 */
	public boolean isTraceEnabled() {
		return Log4JSServlet.isJSTraceEnabled();
	}

	/**
	 * Returns null when the request has no "ts" parameter, and pageBeginRender then stores that
	 * null.
	 */
	protected String getTabSessionIdFromPageEvent(PageEvent pageEvent) {
		return pageEvent.getRequestCycle().getRequestContext().getParameter("ts");
	}

	/**
	 * This getter and the ones below re-read the current temporary document version from
	 * ImplContextHelper on each call and return null when none is bound.
	 */
	public String getTemporaryDocumentVersionName() {
		TemporaryDocumentVersion temporaryDocumentVersion = ImplContextHelper.getTemporaryDocumentVersion();
		return temporaryDocumentVersion != null ? temporaryDocumentVersion.getName() : null;
	}
	
	public String getTemporaryDocumentVersionFileName() {
		TemporaryDocumentVersion temporaryDocumentVersion = ImplContextHelper.getTemporaryDocumentVersion();
		return temporaryDocumentVersion != null ? temporaryDocumentVersion.getFileName() : null;
	}

	public String getTemporaryDocumentVersionAlternativeName() {
		TemporaryDocumentVersion temporaryDocumentVersion = ImplContextHelper.getTemporaryDocumentVersion();
		return temporaryDocumentVersion != null ? temporaryDocumentVersion.getAlternativeName() : null;
	}
	
	public String getTemporaryDocumentVersionDefaultComment() {
		TemporaryDocumentVersion temporaryDocumentVersion = ImplContextHelper.getTemporaryDocumentVersion();
		return temporaryDocumentVersion != null ? temporaryDocumentVersion.getDefaultComment() : null;
	}

	public String getTemporaryDocumentVersionComment() {
		TemporaryDocumentVersion temporaryDocumentVersion = ImplContextHelper.getTemporaryDocumentVersion();
		return temporaryDocumentVersion != null ? temporaryDocumentVersion.getComment() : null;
	}
	
	/**
	 * Writes into the same context-bound version object the getters read, so the next
	 * getTemporaryDocumentVersionComment call sees the new value.
	 */
	public void setTemporaryDocumentVersionComment(String comment) {
		TemporaryDocumentVersion temporaryDocumentVersion = ImplContextHelper.getTemporaryDocumentVersion();
		temporaryDocumentVersion.setComment(comment);
	}
	
	public Integer getTemporaryDocumentVersionInvalidationUploadDocumentVersionId() {
		TemporaryDocumentVersion temporaryDocumentVersion = ImplContextHelper.getTemporaryDocumentVersion();		
		return temporaryDocumentVersion != null ? temporaryDocumentVersion.getInvalidationUploadDocumentVersionId() : null;
	}
	
	public Collection<DocumentRef> getTemporaryDocumentVersionDocumentRefs() {
		TemporaryDocumentVersion temporaryDocumentVersion = ImplContextHelper.getTemporaryDocumentVersion();
		return temporaryDocumentVersion != null ? temporaryDocumentVersion.getDocumentRefs() : null;		
	}

	
	/**
	 * Converts the checked syntax exception into ActionException, which must be unchecked because
	 * the method declares no throws clause; a bad expression therefore surfaces as a runtime
	 * error, not a compile-time obligation.
	 */
	public Comparator getPOJOComparator(Class clazz,String expression,boolean ascending) {
		try {
			return ImplContextHelper.getPOJOComparatorFactory().getComparator(clazz, expression, ascending);
		} catch (InvalidExpressionSyntaxException e) {
			throw new ActionException("Invalid comparator parameters",e);			
		}
	}

	/**
	 * For a login person "admin" with id 3 the result is "admin (id=3)"; with no login person it
	 * is "unknown". logCriticalAction uses this text.
	 */
	public String getUserLogin() {
		String login = null;
		
		Person user = TapestryContextHelper.getLoginPerson(this);
		if (user!=null) {
			String loginString=user.getLogin();
			Integer id=user.getId();
			login = loginString+" (id="+id+")";
		}		
		
		return (login != null) ? login : "unknown";
	}

	public I18n getI18n() {
		return getCDESRequestCycle().getI18n();
	}

	public Locale getCDESLocale() {
		return ImplContextHelper.getLocale();
	}

	/**
	 * Fixed-arity overloads for one to five arguments, all formatting with the context locale
	 * rather than the JVM default.
	 */
	public String fmt(String format,Object arg0) {
		return String.format(getCDESLocale(), format, arg0);
	}
	public String fmt(String format,Object arg0,Object arg1) {
		return String.format(getCDESLocale(), format, arg0,arg1);
	}
	public String fmt(String format,Object arg0,Object arg1,Object arg2) {
		return String.format(getCDESLocale(), format, arg0,arg1,arg2);
	}
	public String fmt(String format,Object arg0,Object arg1,Object arg2,Object arg3) {
		return String.format(getCDESLocale(), format, arg0,arg1,arg2,arg3);
	}
	public String fmt(String format,Object arg0,Object arg1,Object arg2,Object arg3,Object arg4) {
		return String.format(getCDESLocale(), format, arg0,arg1,arg2,arg3,arg4);
	}

	
	/**
	 * Thin wrappers so templates can reach JavaScriptHelper through page properties.
	 */
	public String toJS(String s) {
		return JavaScriptHelper.quoteString(s);
	}

	public String jsConfirm(String s) {
		return JavaScriptHelper.onclickConfirmation(s);
	}

	public String jsPrompt(String s,String s2) {
		return JavaScriptHelper.onclickPrompt(s, s2);
	}
	public String jsAlert(String s) {
		return JavaScriptHelper.onclickAlert(s);
	}

	/**
	 * Empty default that subclasses can override.
	 */
	public void contextSelected(IRequestCycle rcycle) {
	}


	/**
	 * Runs before each render, so the stored tab session id always reflects the current request's
	 * "ts" parameter.
	 */
	public void pageBeginRender(PageEvent ev) {
		setTabSessionId(getTabSessionIdFromPageEvent(ev));
	}
	
	public void setError(String message) {
		// The only difference from setNonRollbackError is this thread-local flag, bound to true
		// under this key for the current thread.
		ThreadLocalManager.bindResource("at.cdes.tapestry.CdesException", true);
						
		IValidationDelegate delegate = getValidationDelegate();
		delegate.record(new ValidatorException(message));
	}

	//No rollback
	public void setNonRollbackError(String message) {
		// Records the message without binding the thread-local flag that setError binds.
		IValidationDelegate delegate = getValidationDelegate();
		delegate.record(new ValidatorException(message));		
	}

	public void setError(FrontendException e) {
		ThreadLocalManager.bindResource("at.cdes.tapestry.CdesException", true);
		IValidationDelegate delegate = getValidationDelegate();
		// Records a renderer built from the exception instead of a plain message string, so the
		// delegate outputs whatever I18NTextRenderer produces for it.
		IRender renderer = new I18NTextRenderer(e);
		delegate.record(renderer, null);
	}

	//No rollback
	public void setNonRollbackError(FrontendException e) {
		IValidationDelegate delegate = getValidationDelegate();
		IRender renderer = new I18NTextRenderer(e);
		delegate.record(renderer, null);
	}
	
	public void setError(UncheckedFrontendException e) {
		ThreadLocalManager.bindResource("at.cdes.tapestry.CdesException", true);
		IValidationDelegate delegate = getValidationDelegate();
		IRender renderer = new I18NTextRenderer(e);
		delegate.record(renderer, null);		
	}

	//No Rollback
	public void setNonRollbackError(UncheckedFrontendException e) {
		IValidationDelegate delegate = getValidationDelegate();
		IRender renderer = new I18NTextRenderer(e);
		delegate.record(renderer, null);		
	}

	/**
	 * Depends on a bean named "delegate" in the page's bean definitions; all setError variants go
	 * through here.
	 */
	protected IValidationDelegate getValidationDelegate() {
		return (IValidationDelegate) getBeans().getBean("delegate");
	}

	protected void validatePageAction(Object destination)
	throws ActionValidationException
	{
		// For batch export using OfflineHttpServletRequest (without roles!), bypass the validation
		if (getCDESRequestCycle().getRequestContext().getRequest().isUserInRole("OfflineHttpServletRequest"))
			return;
		
		// Any ActionValidationException from the request cycle propagates unchanged to the caller.
		getCDESRequestCycle().validateAction(destination);
	}

	/**
	 * Casts the current request cycle; the engine must be creating CDESRequestCycle instances, or
	 * every service getter below fails with ClassCastException.
	 */
	public CDESRequestCycle getCDESRequestCycle() {
		return (CDESRequestCycle) getRequestCycle();
	}

	/**
	 * This getter and the ones that follow each fetch a bean by name on every call and cast it; a
	 * bean of the wrong type throws ClassCastException.
	 */
	public ArchiveService getArchiveService() {
		return (ArchiveService) getCDESRequestCycle().getOperations("queuedArchiveServiceProxy");
	}

	/**
	 * Reads job state from a separate invocation-information bean, not from the archive service
	 * proxy; getArchiveStatusText builds its counts from this list.
	 */
	public List<JobInfo> getQueuedArchiveServiceJobs() {
		ServiceInvocationInformation information = (ServiceInvocationInformation) getCDESRequestCycle().getOperations("archiveInvocationInformation");
		return information.getJobInfos();
	}

	public PersonOperations getPersonOperations() {
		return (PersonOperations) getCDESRequestCycle().getOperations("personOperationsProxy");
	}

	public ConsortiumOperations getConsortiumOperations() {
		return (ConsortiumOperations) getCDESRequestCycle().getOperations("consortiumOperationsProxy");
	}

	public LoginLessOperations getLoginLessOperations() {
		return (LoginLessOperations) getCDESRequestCycle().getOperations("loginLessOperations");
	}


	public NetworkOperations getNetworkOperations() {
		return (NetworkOperations) getCDESRequestCycle().getOperations("networkOperationsProxy");
	}

	public OrganisationOperations getOrganisationOperations() {
		return (OrganisationOperations) getCDESRequestCycle().getOperations("organisationOperationsProxy");
	}

	public ProjectOperations getProjectOperations() {
		return (ProjectOperations) getCDESRequestCycle().getOperations("projectOperationsProxy");
	}

	public CommonOperations getCommonOperations() {
		return (CommonOperations) getCDESRequestCycle().getOperations("commonOperationsProxy");
	}

	public ReviewCycleOperations getReviewCycleOperations() {
		return (ReviewCycleOperations) getCDESRequestCycle().getOperations("reviewCycleOperationsProxy");
	}

	public ObjectOperations getObjectOperations() {
		return (ObjectOperations) getCDESRequestCycle().getOperations("objectOperationsProxy");
	}

	public PlanningNotificationOperations getPlanningNotificationOperations() {
		return (PlanningNotificationOperations) getCDESRequestCycle().getOperations("planningNotificationOperationsProxy");
	}

	public PlanDeliverCatalogueOperations getPlanDeliverCatalogueOperations() {
		return (PlanDeliverCatalogueOperations) getCDESRequestCycle().getOperations("planDeliverCatalogueOperationsProxy");
	}

	public ReviewOperations getReviewOperations() {
		return (ReviewOperations) getCDESRequestCycle().getOperations("reviewOperationsProxy");
	}

	public ActionOperations getActionOperations() {
		return (ActionOperations) getCDESRequestCycle().getOperations("actionOperationsProxy");
	}
	
	public ActionValidator getActionValidator() {
		return (ActionValidator) getCDESRequestCycle().getOperations("actionValidatorProxy");		
	}	

	public RoleOperations getRoleOperations() {
		return (RoleOperations) getCDESRequestCycle().getOperations("roleOperationsProxy");
	}

	public CertificateOperations getCertificateOperations() {
		return (CertificateOperations) getCDESRequestCycle().getOperations("certificateOperationsProxy");
	}

	public TaskOperations getTaskOperations() {
		return (TaskOperations) getCDESRequestCycle().getOperations("taskOperationsProxy");
	}
	
	public AttachmentOperations getAttachmentOperations() {
		return (AttachmentOperations) getCDESRequestCycle().getOperations("attachmentOperationsProxy");
	}

	public LabelOperations getLabelOperations() {
		return (LabelOperations) getCDESRequestCycle().getOperations("labelOperationsProxy");
	}

	public LoginManager getLoginManager() {
		return (LoginManager) getCDESRequestCycle().getOperations("loginManager");		
	}
	
	/**
	 * Returns the page's shared instance, so a caller that changes it changes it for later callers
	 * on this page.
	 */
	public DateFormat getDateFormat() {
		return dateFormat;
	}

	public MailOperations getMailOperations() {
		return (MailOperations) getCDESRequestCycle().getOperations("mailOperationsProxy");
	}

	public OrderOperations getOrderOperations() {
		return (OrderOperations) getCDESRequestCycle().getOperations("orderOperationsProxy");
	}

	public OOoFileEngine getOOoFileEngine() {
		return (OOoFileEngine) getCDESRequestCycle().getOperations("oooFileEngine");
		
	}
	
	public TapestryPasswordValidator getPasswordValidator() {
		return (TapestryPasswordValidator) getCDESRequestCycle().getOperations("tapestryPasswordValidator");
	}
	
	public SecurityQuestionValidator getSecurityQuestionValidator() {
		return (SecurityQuestionValidator) getCDESRequestCycle().getOperations("securityQuestionValidator");
	}
	
	public SessionOptimizer getSessionOptimizer() {
		return (SessionOptimizer) getCDESRequestCycle().getOperations("sessionOptimizer");
	}
	
	/**
	 * Storage is left to subclasses; pageBeginRender writes it, while goBack and goFirst read it.
	 */
	abstract public void setTabSessionId(String tabSessionId);

	abstract public String getTabSessionId();
	
	/**
	 * The bean name must refer to a ConfigProperty. Each call logs the name and value at info
	 * level.
	 */
	public String getConfigValue(String beanName) {
		ConfigProperty configProperty = (ConfigProperty) getCDESRequestCycle().getOperations(beanName);
		String configValue = configProperty.getPropValue();
		log.info("Query for config value named ["+beanName+"], returning ["+configValue+"]");
		
		return configValue;
	}

	public PDCNumberComponentFactory getPDCNumberComponentFactory() {
		return (PDCNumberComponentFactory) getCDESRequestCycle().getOperations("pdcNumberComponentFactory");
	}
	

	/**
	 * Fixed prefix used to build the balloon image path, giving "/cdes/images/tip_balloon/".
	 */
	public String getRealServletName() {
		return "cdes";
	}
	
	/*** the returned string is a bit big, might be transfered to JS...**/
	public String callToolTipBalloon(String id)
	{
		// The id is inserted between single quotes unchanged, so it must not itself contain a
		// quote character.
		return "TagToTip('"+id+"', BALLOON,true, OFFSETX,-15, DELAY,700, FADEIN,400, FADEOUT,400, " +
				"FONTFACE,'Arial, Helvetica, sans-serif', FONTSIZE,'11px', " +
				"CLICKCLOSE,true, BALLOONIMGPATH,'/"+getRealServletName()+"/images/tip_balloon/')";
	}
	
	/**
	 * Example: id "x", balloon false, followMouse true, offsets 10 and 20, delay 0, fades 200 and
	 * 0 gives "TagToTip('x', FOLLOWMOUSE,true, OFFSETX,10, OFFSETY,20, DELAY,0, FADEIN,200,
	 * FADEOUT,0, FONTFACE,..., CLICKCLOSE,true)". With balloon true, "BALLOON,true," comes first
	 * and the image path is appended.
	 */
	public String callToolTip(String id, boolean isBalloon, boolean followMouse,
			int offsetX, int offsetY, int delay, int fadein, int fadeout)
	{
		return "TagToTip('"+id+"', "+(isBalloon?"BALLOON,true,":"")+
		(followMouse?"FOLLOWMOUSE,true,":"FOLLOWMOUSE,false,")+
		" OFFSETX,"+offsetX+", OFFSETY,"+offsetY+", " +
			"DELAY,"+delay+", FADEIN,"+fadein+", FADEOUT,"+fadeout+", " +
			"FONTFACE,'Arial, Helvetica, sans-serif', FONTSIZE,'11px', " +
			"CLICKCLOSE,true" +
			(isBalloon?", BALLOONIMGPATH,'/"+getRealServletName()+"/images/tip_balloon/'":"")+
		")";
	}
	
	/**
	 * Shows the element with the given id with no delay and no balloon, using fixed settings.
	 */
	public String callToolTipDiv(String id) {
		return "TagToTip('"+id+"',DELAY,0,FADEIN,200,FADEOUT,0,BALLOON,false,FONTFACE,'Arial, Helvetica, sans-serif',FONTSIZE,'11px')";
	}
	
	/**
	 * Unlike the id-based variants, this builds the tip from message text, so the text is escaped
	 * first.
	 */
	public String callToolTip(String msg) {
		return "Tip('"+escapeJsString(msg)+"',DELAY,0,FADEIN,200,FADEOUT,0,BALLOON,false,FONTFACE,'Arial, Helvetica, sans-serif',FONTSIZE,'11px')";
	}

	private static String escapeJsString(String s) {
		// Backslashes are doubled first so the backslashes added by later replacements are not
		// doubled again; "a'b" becomes "a\'b". Angle brackets become \x3C and \x3E so the text
		// cannot close a script element. A null input becomes the text "null" through
		// String.valueOf.
		return String.valueOf(s).replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r").replace("<", "\\x3C").replace(">", "\\x3E");
	}

	// Registriere die derzeitige Seite in der Liste der Seiten.
	public void registerPage() {
		// Registers this page in the context page stack; the final false argument is the only
		// difference from registerBasePage.
		Stack<String> pageList = ImplContextHelper.getPageList();
		PageListHelper.register(pageList,this,false);
	}

	// Registriere die derzeitige Seite in der Liste der Seiten. Tue das aber nur, wenn die Seite ohnehin schon in der Liste enthalten ist. Sozusagen ein "rekursiter Aufruf".
	// Generell macht es nur IM BASISCODE Sinn, diese Methode zu verwenden, und nicht fuer einzelnen Events.
	public void registerBasePage() {
		// Same stack as registerPage, with the flag set to true.
		Stack<String> pageList = ImplContextHelper.getPageList();
		PageListHelper.register(pageList,this,true);
	}
	
	// Kehre auf die zuletzt besuchte Seite zurueck.
	public void goBack(IRequestCycle requestCycle) {
		// goBack and goFirst both pass the current tab session id along with the shared stack.
		Stack<String> pageList = ImplContextHelper.getPageList();
		PageListHelper.activateLast(requestCycle, pageList, getTabSessionId());
	}
	
	// Gehe auf die erste besuchte Seite zurueck.
	public void goFirst(IRequestCycle requestCycle) {
		Stack<String> pageList = ImplContextHelper.getPageList();
		PageListHelper.activateFirst(requestCycle, pageList, getTabSessionId());
	}
	
	// Reset page list.
	public void resetPageList() {
		// Empties the same stack that goBack and goFirst read.
		Stack<String> pageList = ImplContextHelper.getPageList();
		pageList.clear();
	}
	
	/**
	 * Returns null without calling the service when no network is in context; getActiveProject and
	 * getActiveSubProject follow the same pattern.
	 */
	public Network getActiveNetwork() {
		if (ImplContextHelper.getContextNetworkId()==null) return null;
		return getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId());
	}
	
	public Project getActiveProject() {
		if (ImplContextHelper.getContextProjectId()==null) return null;
		return getProjectOperations().getProject(ImplContextHelper.getContextProjectId());
	}
	
	public SubProject getActiveSubProject() {
		if (ImplContextHelper.getContextSubProjectId()==null) return null;
		return getProjectOperations().getSubProject(ImplContextHelper.getContextSubProjectId());
	}
	
	public boolean isFileTypeSupportedForPreview(String ext) {
		return ConfigurationHelper.isFileTypeSupportedForPreview(ext);
	}
	
	public boolean isFileTypeSupportedForLabelSeeking(String ext) {
		return ConfigurationHelper.isFileTypeSupportedForLabelSeeking(ext);
	}
	
	/**
	 * Builds a new Date on every call, so each template evaluation sees the current time.
	 */
	public Date getCurrentDate() {
		return new Date(System.currentTimeMillis());
	}
	
	public DateFormat getDateTimeFormat() {
		return dateTimeFormat;
	}
	
	public boolean isMSIE() {
		// Matches single-digit versions 1 to 8 followed by a dot: "MSIE 7.0" matches, but "MSIE
		// 10.0" does not, because after the "1" comes "0" rather than a dot. A missing header
		// yields false.
		String useragent = getRequestCycle().getRequestContext().getRequest().getHeader("User-Agent");
		// the version token is embedded in the full user agent string
		if (useragent != null && useragent.matches(".*MSIE [1-8][.][0-9]*.*"))
			return true;
		return false;
	}

	/**
	 * Compares the login person's screen size setting with 0; this reads the login person without
	 * a null check.
	 */
	public boolean isLargeScreen() {
		Person loginPerson = TapestryContextHelper.getLoginPerson(this); 
		return loginPerson.getPersonVariables(false).getScreenSize() == 0;
	}
	
	/**
	 * Creates a new asset on each call, resolved against the servlet context path.
	 */
	public IAsset getOOoLogoAsset() {
		return new ContextAsset(new ContextResourceLocation(getRequestCycle().getRequestContext().getServlet().getServletContext(), "/images/ooo/testlogo.png"),null);
	}
	
	/**
	 * Each level is added only when the level above is set, so a project id alone prints nothing.
	 * Network 5, project 7 and no sub-project give "Net=[5] Prj=[7] ".
	 */
	public String getShortActiveContextString() {
		String ret="";
		if (ImplContextHelper.getContextNetworkId()!=null) {
			ret+="Net=["+ImplContextHelper.getContextNetworkId()+"] ";
			if (ImplContextHelper.getContextProjectId()!=null) {
				ret+="Prj=["+ImplContextHelper.getContextProjectId()+"] ";
				if (ImplContextHelper.getContextSubProjectId()!=null) {
					ret+="SubPrj=["+ImplContextHelper.getContextSubProjectId()+"]";
				}
			}
		}
		return ret;
	}

	/**
	 * Uses the same nesting, with the organisation person added last. The parts are joined with no
	 * separator, for example " Active page context: activeNetworkId=[5]activeProjectId=[7]".
	 */
	public String getActiveContextString() {
		String ret="";
		if (ImplContextHelper.getContextNetworkId()!=null) {
			ret+=" Active page context: activeNetworkId=["+ImplContextHelper.getContextNetworkId()+"]";
			if (ImplContextHelper.getContextProjectId()!=null) {
				ret+="activeProjectId=["+ImplContextHelper.getContextProjectId()+"]";
				if (ImplContextHelper.getContextSubProjectId()!=null) {
					ret+="activeSubProjectId=["+ImplContextHelper.getContextSubProjectId()+"]";
					if (ImplContextHelper.getContextOrganisationPersonId()!=null)
						ret+="activeOrganisationPersonId=["+ImplContextHelper.getContextOrganisationPersonId()+"]";
				}
			}
		}
		return ret;		
	}
		
	
	/**
	 * Writes at info level with the result of getUserLogin, so anonymous calls log "unknown".
	 */
	public void logCriticalAction(String pageName,String action,String context) {
		log.info("Critical action by user=[" + getUserLogin() + "] page=["+pageName+"] action=["+action+"] context=["+context+"]");
	}
	
	public String getArchiveStatusText() {
		String statusString = "";
		List<JobInfo> jobs = getQueuedArchiveServiceJobs();
		int running = 0;
		int finished = 0;
		
		// A job without a certificate counts for every viewer. A job with a certificate counts
		// only when the certificate's organisation person id equals the context organisation
		// person id. A null end time means the job is still running.
		for (JobInfo job: jobs) {
			boolean isValid = false;
			if (job.getCertificateId() == null) {
				isValid=true;
			} else {
				CDESCertificate cert = getCertificateOperations().getCertById(job.getCertificateId());
				if (cert.getOrganisationPerson().getId().equals(ImplContextHelper.getContextOrganisationPersonId()))
					isValid=true;
			}
			if (isValid) {
				if (job.getEnded() == null) running++;
				else finished++;
			}
		}
		
		// With 2 running and 1 finished jobs the result is the translated "Planarchiv-Dateien",
		// then ": ", the "in Vorbereitung" text with 2, ", ", and the "bereit zum Abholen" text
		// with 1. With no counted jobs it stays empty.
		if (running > 0 || finished > 0) {
			statusString = getI18n().tr("Planarchiv-Dateien")+": ";
			if (running > 0) {
				statusString = statusString + String.format(getI18n().tr("%s in Vorbereitung"), running);
				if (finished > 0) statusString += ", ";
			} 
			if (finished > 0)
				statusString = statusString + String.format(getI18n().tr("%s bereit zum Abholen"), finished);
			
		}
		
		return statusString;
	}	
	
	public int getMaximumArchiveDownloadSize() {
		// Read from the engine's Global object rather than from a bean through getOperations.
		Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
		return global.getImplIntConfigValue("maxArchiveDownloadSize");
	}
	
	/**
	 * Plain pass-throughs that expose the context ids to templates without loading the entities.
	 */
	public Integer getContextNetworkId()
	{
		return ImplContextHelper.getContextNetworkId();
	}

	public Integer getContextProjectId() 
	{
		return ImplContextHelper.getContextProjectId();
	}

	public Integer getContextSubProjectId()
	{
		return ImplContextHelper.getContextSubProjectId();
	}
	
}
