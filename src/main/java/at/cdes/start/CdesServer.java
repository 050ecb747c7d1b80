/*
 * Builds and runs the whole server in one process. loadSettings merges the shipped cdes.properties
 * with an optional settings file. The constructor then creates the directories, one data store and
 * the service objects over that store, registers them by id in the bean container, and wires the
 * container, configuration and session objects into CdesMainServlet inside an embedded Jetty
 * context. Nothing listens until start is called; main runs load, construct and start in that
 * order. The mail operations, person operations, session optimizer and session controller are
 * single instances shared between beans and servlets.
 */
package at.cdes.start;

import at.cdes.bo.date.HolidayCalculatorFactory;
import at.cdes.bo.sec.TapestryPasswordValidator;
import at.cdes.api.sec.SecurityQuestionValidator;
import at.cdes.impl.batik.BatikSvgRendererOperationsImpl;
import at.cdes.impl.config.ConfigurationRegistryImpl;
import at.cdes.impl.controller.ActionValidatorImpl;
import at.cdes.impl.controller.ReviewCycleInterpretationHelperImpl;
import at.cdes.impl.dao.TemporaryDocumentDAOImpl;
import at.cdes.impl.mime.MimeSourceFactoryImpl;
import at.cdes.impl.sec.CdesSessionController;
import at.cdes.impl.service.ActionOperationsImpl;
import at.cdes.impl.service.ArchiveServiceImpl;
import at.cdes.impl.service.AttachmentOperationsImpl;
import at.cdes.impl.service.CertificateOperationsImpl;
import at.cdes.impl.service.CommonOperationsImpl;
import at.cdes.impl.service.ConsortiumOperationsImpl;
import at.cdes.impl.service.LabelOperationsImpl;
import at.cdes.impl.service.LoginLessOperationsImpl;
import at.cdes.impl.service.LoginManagerImpl;
import at.cdes.impl.service.MailOperationsImpl;
import at.cdes.impl.service.NetworkOperationsImpl;
import at.cdes.impl.service.ObjectOperationsImpl;
import at.cdes.impl.service.OrderOperationsImpl;
import at.cdes.impl.service.OrganisationOperationsImpl;
import at.cdes.impl.service.PersonOperationsImpl;
import at.cdes.impl.service.PlanDeliverCatalogueOperationsImpl;
import at.cdes.impl.service.PlanningNotificationOperationsImpl;
import at.cdes.impl.service.ProjectOperationsImpl;
import at.cdes.impl.service.ReviewCycleOperationsImpl;
import at.cdes.impl.service.ReviewOperationsImpl;
import at.cdes.impl.service.RoleOperationsImpl;
import at.cdes.impl.service.ServiceInvocationInformationImpl;
import at.cdes.impl.service.ServiceInvocationQueueImpl;
import at.cdes.impl.service.SvgOperationsImpl;
import at.cdes.impl.service.TaskOperationsImpl;
import at.cdes.impl.store.DataStore;
import at.cdes.impl.store.SessionOptimizerImpl;
import at.cdes.service.PersonOperations;
import at.cdes.tapestry.CdesMainServlet;
import at.cdes.tapestry.ReverseProxyApplicationUrlResolver;
import at.cdes.tapestry.bo.number.PDCNumberComponentFactoryImpl;
import at.cdes.tapestry.components.svg.SvgContainerCache;
import at.cdes.tapestry.services.Log4JSServlet;
import at.cdes.tapestry.util.CDESHttpSessionListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.clazzes.ooo.engine.OOoFileEngine;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.DefaultServlet;
import org.mortbay.jetty.servlet.ServletHolder;
import org.mortbay.jetty.servlet.ServletMapping;

import osgi.standin.BlueprintContainerStandIn;
import osgi.standin.BundleStandIn;

/**
 * Starts the program: reads the settings, opens the store, creates every service and registers it under
 * the id the web layer looks it up by, builds CdesMainServlet and serves it, the web root and the login
 * form with an embedded Jetty. In the product an OSGi container did this part.
 *
 * <pre>java at.cdes.start.CdesServer [settings.properties]</pre>
 */
public class CdesServer {

    /**
     * The embedded Jetty server, fully configured by the constructor but not listening yet; start,
     * stop and getPort all act on it.
     */
    private final Server server;

    /**
     * The settings must hold dataDir and tempDir, since new File(null) throws
     * NullPointerException, and the integer keys read through the configuration registry below. A
     * directory that cannot be created is not reported here: mkdirs just returns false, and an
     * existing directory is left as it is.
     */
    public CdesServer(Properties settings) throws IOException {
        File dataDir = new File(settings.getProperty("dataDir"));
        dataDir.mkdirs();
        new File(settings.getProperty("tempDir")).mkdirs();

        ConfigurationRegistryImpl configuration = new ConfigurationRegistryImpl(settings);
        // Every operations object built below works on this one store, kept in the file cdes.data
        // inside dataDir.
        DataStore store = new DataStore(new File(dataDir, "cdes.data"));
        SessionOptimizerImpl sessionOptimizer = new SessionOptimizerImpl(store);
        CdesSessionController sessionController = new CdesSessionController();
        LoginManagerImpl loginManager = new LoginManagerImpl(store);
        // Base data is written only into a store that reports itself empty, so a restart on an
        // existing data file keeps its contents instead of seeding them again.
        if (store.isEmpty()) {
            new BaseData(store, settings).create();
        }

        // The web layer looks services up by these ids, e.g. CDESRequestCycle.validateAction asks
        // for "actionValidatorProxy", so each id here must match the spelling used there exactly.
        BlueprintContainerStandIn beans = new BlueprintContainerStandIn();
        // Kept in a local because the same instance also goes to the password validator and to
        // LoginUiServlet.
        PersonOperations personOperations = new PersonOperationsImpl(store);
        beans.register("personOperationsProxy", personOperations);
        beans.register("actionOperationsProxy", new ActionOperationsImpl(store));
        beans.register("actionValidatorProxy", new ActionValidatorImpl(store));
        beans.register("archiveInvocationInformation", new ServiceInvocationInformationImpl(store));
        // One instance registered under two ids, so both names reach the same object.
        AttachmentOperationsImpl attachmentOperations = new AttachmentOperationsImpl(store);
        beans.register("attachmentOperationsProxy", attachmentOperations);
        beans.register("attachmentOperations", attachmentOperations);
        beans.register("batikSvgRendererOperations", new BatikSvgRendererOperationsImpl());
        beans.register("certificateOperationsProxy", new CertificateOperationsImpl(store));
        // The single mail operations object is handed to the common, login-less, review and task
        // operations and is registered itself, so all of them send through the same instance and
        // configuration.
        MailOperationsImpl mailOperations = new MailOperationsImpl(store, configuration);
        CommonOperationsImpl commonOperations = new CommonOperationsImpl(store);
        // The admin address comes straight from the settings; without an adminEmail key,
        // getProperty passes null.
        commonOperations.setMail(mailOperations, settings.getProperty("adminEmail"));
        beans.register("commonOperationsProxy", commonOperations);
        beans.register("consortiumOperationsProxy", new ConsortiumOperationsImpl(store));
        beans.register("holidayCalculatorFactory", new HolidayCalculatorFactory());
        beans.register("labelOperationsProxy", new LabelOperationsImpl(store));
        LoginLessOperationsImpl loginLessOperations = new LoginLessOperationsImpl(store);
        loginLessOperations.setMailOperations(mailOperations);
        beans.register("loginLessOperations", loginLessOperations);
        beans.register("loginManager", loginManager);
        beans.register("mailOperationsProxy", mailOperations);
        beans.register("mimeSourceFactory", new MimeSourceFactoryImpl(store));
        beans.register("networkOperationsProxy", new NetworkOperationsImpl(store));
        beans.register("objectOperationsProxy", new ObjectOperationsImpl(store));
        beans.register("oooFileEngine", new OOoFileEngine());
        beans.register("orderOperationsProxy", new OrderOperationsImpl(store));
        beans.register("organisationOperationsProxy", new OrganisationOperationsImpl(store));
        beans.register("pdcNumberComponentFactory", new PDCNumberComponentFactoryImpl());
        beans.register("planDeliverCatalogueOperationsProxy", new PlanDeliverCatalogueOperationsImpl(store));
        beans.register("planningNotificationOperationsProxy", new PlanningNotificationOperationsImpl(store));
        beans.register("projectOperationsProxy", new ProjectOperationsImpl(store));
        beans.register("queuedArchiveServiceProxy", new ArchiveServiceImpl(store));
        beans.register("reviewCycleInterpretationHelper", new ReviewCycleInterpretationHelperImpl(store));
        beans.register("reviewCycleOperationsProxy", new ReviewCycleOperationsImpl(store));
        beans.register("reviewOperationsProxy", new ReviewOperationsImpl(store, mailOperations));
        beans.register("roleOperationsProxy", new RoleOperationsImpl(store));
        // The validator receives the minimum answer length read from the configuration at this
        // moment, as a plain int.
        beans.register("securityQuestionValidator",
                new SecurityQuestionValidator(configuration.getIntConfigValue("securityAnswerMinLen")));
        beans.register("serviceInvocationQueueProxy", new ServiceInvocationQueueImpl(store));
        beans.register("sessionOptimizer", sessionOptimizer);
        SvgContainerCache svgContainerCache = new SvgContainerCache();
        svgContainerCache.setTimeToLive(configuration.getIntConfigValue("svgTimeToLive"));
        svgContainerCache.startGC();
        beans.register("svgContainerCache", svgContainerCache);
        beans.register("svgOperationsProxy", new SvgOperationsImpl(store));
        TapestryPasswordValidator passwordValidator = new TapestryPasswordValidator();
        passwordValidator.setPasswordMinLen(configuration.getIntConfigValue("passwordMinLen"));
        // The shared person operations, the same object LoginUiServlet receives below.
        passwordValidator.setPersonOperations(personOperations);
        beans.register("tapestryPasswordValidator", passwordValidator);
        beans.register("taskOperationsProxy", new TaskOperationsImpl(store, mailOperations));
        beans.register("temporaryDocumentDAO", new TemporaryDocumentDAOImpl(store));

        // Built from three settings; a key missing from the settings passes null to its setter.
        ReverseProxyApplicationUrlResolver urlResolver = new ReverseProxyApplicationUrlResolver();
        urlResolver.setInternalUserUrl(settings.getProperty("internalUserUrl"));
        urlResolver.setExternalUserUrl(settings.getProperty("externalUserUrl"));
        urlResolver.setReverseProxyIp(settings.getProperty("reverseProxyIp"));

        CdesMainServlet cdesServlet = new CdesMainServlet();
        cdesServlet.setBlueprintContainer(beans);
        // The bundle uses this class's class loader, the same loader that supplies the
        // OSGI-INF/webapp resource base below.
        cdesServlet.setBundle(BundleStandIn.create(CdesServer.class.getClassLoader()));
        cdesServlet.setHibernateSessionOptimizer(sessionOptimizer);
        cdesServlet.setRequestThreadLocalKey("at.cdes.start.request");
        cdesServlet.setApplicationUrlThreadLocalKey("at.cdes.start.applicationUrl");
        // One registry serves as both the implementation and the Tapestry configuration, so both
        // layers read the same merged settings.
        cdesServlet.setImplConfigurationRegistry(configuration);
        cdesServlet.setTapestryConfigurationRegistry(configuration);
        cdesServlet.setApplicationUrlResolver(urlResolver);
        cdesServlet.setCdesSessionController(sessionController);
        cdesServlet.setAssetTimeout(configuration.getIntConfigValue("assetTimeout"));

        // With port 0 in the settings a free port is chosen when the server starts, and getPort
        // reports it.
        server = new Server(configuration.getIntConfigValue("port"));
        // Context.SESSIONS gives the context a session handler, which the next line needs to add
        // the session listener.
        Context context = new Context(server, "/", Context.SESSIONS);
        context.getSessionHandler().addEventListener(new CDESHttpSessionListener());
        // The web root is the OSGI-INF/webapp directory on the class path; if that resource is
        // absent, getResource returns null and construction fails with a NullPointerException.
        context.setResourceBase(CdesServer.class.getClassLoader().getResource("OSGI-INF/webapp").toExternalForm());

        // first the web root: its mapping /cdes/* also claims the exact path /cdes, which CdesMainServlet takes over
        context.addServlet(new ServletHolder(new DefaultServlet()), "/cdes/*");
        ServletHolder cdes = new ServletHolder(cdesServlet);
        cdes.setName("cdes");
        context.getServletHandler().addServlet(cdes);
        ServletMapping mapping = new ServletMapping();
        mapping.setServletName("cdes");
        mapping.setPathSpecs(new String[] { "/cdes", "/cdes/app" });
        context.getServletHandler().addServletMapping(mapping);
        context.addServlet(new ServletHolder(new Log4JSServlet()), "/log4js");
        // LoginUiServlet gets the same login manager, person operations, session optimizer and
        // session controller instances as the beans and CdesMainServlet, rather than its own.
        context.addServlet(new ServletHolder(new LoginUiServlet(loginManager, personOperations, sessionOptimizer, sessionController)),
                "/cdes-ui/*");
    }

    /**
     * Opens the connector and starts serving; until then the constructor has only configured the
     * server.
     */
    public void start() throws Exception {
        server.start();
    }

    /**
     * Stops only the Jetty server; nothing else the constructor created, such as the store, is
     * closed here.
     */
    public void stop() throws Exception {
        server.stop();
    }

    /** The port the server listens on (the chosen one when the settings ask for port 0). */
    public int getPort() {
        // The first connector is the one the Server(int) constructor created; main reads the port
        // only after start, once a port 0 setting has been replaced by the bound port.
        return server.getConnectors()[0].getLocalPort();
    }

    /** The settings shipped in cdes.properties, with the keys of the given file (if any) over them. */
    public static Properties loadSettings(File file) throws IOException {
        // Properties.load overwrites keys already present, so loading the shipped file first and
        // the given file second lets the given file win. For example, with port set in both files
        // the given file's value is used, while keys only the shipped file sets keep their shipped
        // value.
        Properties settings = new Properties();
        // The shipped cdes.properties must be on the class path of this class's loader.
        InputStream in = CdesServer.class.getClassLoader().getResourceAsStream("cdes.properties");
        try {
            settings.load(in);
        } finally {
            in.close();
        }
        if (file != null) {
            InputStream own = new FileInputStream(file);
            try {
                settings.load(own);
            } finally {
                own.close();
            }
        }
        return settings;
    }

    public static void main(String[] args) throws Exception {
        // Only the first argument is read, as the settings file path; with no arguments the
        // shipped settings alone are used.
        CdesServer server = new CdesServer(loadSettings(args.length > 0 ? new File(args[0]) : null));
        server.start();
        // The printed address names the local machine and the login UI mapped under /cdes-ui/.
        System.out.println("CDES is running: http://localhost:" + server.getPort() + "/cdes-ui/");
    }
}
