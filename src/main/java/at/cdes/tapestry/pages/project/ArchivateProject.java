/*
 * Drives a project status change that needs a signer certificate. Rendering loads the project from
 * the stored id and stops without a certificate for the context person. For status change 5 it
 * also offers the importable directories. The sign listener calls one archive-service operation
 * chosen by the status change value, passing the certificate id and entered password. It then
 * returns to the projects overview, shows the queued service invocations page, or stays with an
 * error. Archive paths combine the allowed base directory, a normalized code-name and a user
 * subdirectory, and must resolve inside that base.
 */
package at.cdes.tapestry.pages.project;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.project.ProjectParticipationHelper;
import at.cdes.service.ArchiveService;
import at.cdes.service.ProjectOperations;
import at.cdes.service.exception.NoCertificateException;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.tapestry.components.selections.RestorationPathSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IFormComponent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.valid.IValidationDelegate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ArchivateProject extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(ArchivateProject.class);

    // Accessor
    public abstract void setProjectId(Integer projectId);

    public abstract Integer getProjectId();

    public abstract void setStatusChange(Integer statusChange);

    public abstract Integer getStatusChange();

    public abstract Project getProject();

    public abstract void setProject(Project project);

    /**
     * Set to indicate the action of the validation method.
     *
     * @return sign
     */
    public abstract String getSaveMode();

    public abstract String getPassword();

    /**
     * Subdirectory name
     */
    public abstract String getPathName();

    public abstract void setDirectoryModel(IPropertySelectionModel directoryModel);

    public abstract String getRestorePath();

    // Render Method of real Page
    @Override
    public void pageBeginRender(PageEvent pageEvent) {

        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User ["+ getUserLogin() +"]." + getActiveContextString());

        super.pageBeginRender(pageEvent);
        setTabSessionId(TapestryContextHelper.getTabSessionId());
        ProjectOperations po = getProjectOperations();
        // The project is reloaded from the id on every render, rewinds included.
        setProject(po.getProject(getProjectId()));
        // cdes certificate spec.
        if (!getRequestCycle().isRewinding()) {
            CDESCertificate cert = getCertificateOperations().getSignerCertificate(
                    ImplContextHelper.getContextOrganisationPersonId(), false);
            if (cert == null) {
                throw new NoCertificateException();
            }
        }
        // statusChange must be set before rendering because the comparison unboxes it; only status
        // 5 needs the directory selection model.
        if (getStatusChange() == 5) {
            List<String> subdirs = getArchiveService().getImportableDirectories(getProjectId());
            setDirectoryModel(new RestorationPathSelectionModel(subdirs, getI18n()));
        }
    }

    /**
     * Project status change listener
     */
    public void saveStatusChange(IRequestCycle rcycle) {
        // just calculate new status and set project status
        ProjectOperations po = getProjectOperations();
        // Loads a fresh project and stores the status value as given, with no certificate or
        // password step, unlike sign.
        Project project = po.getProject(getProjectId());
        project.setStatus(getStatusChange());
        po.updateProject(project);
    }

    /**
     * Get Managers
     */
    public List<ProjectParticipation> getProjectManagers() {
        return ProjectParticipationHelper.getProjectManagers(getProject());
    }

    /**
     * Gets List of Subprojects
     *
     * @return List of Subprojects
     */
    public List<SubProject> getSubProjects() {
        ProjectOperations po = getProjectOperations();
        // Copies the values of the project's sub-project map into a new list, so adding or
        // removing entries does not touch the map.
        return new ArrayList<SubProject>(po.getProject(getProjectId()).getSubProjects().values());
    }

    /**
     * Signing listener method
     */
    public void sign(IRequestCycle rcycle) {

        // sign button listener
        IValidationDelegate delegate = getValidationDelegate();

        delegate.setFormComponent((IFormComponent) getComponent("passwordField"));
        delegate.recordFieldInputValue(null);

        // Error situation.
        if (delegate.getHasErrors()) {
            // Returning keeps the page so the recorded field errors are shown with the form.
            return;
        }
        // Any mode containing "sign" proceeds; null or any other mode returns to the projects
        // overview without calling the archive service.
        if ((getSaveMode() == null) || (!getSaveMode().contains("sign"))) {
            getCDESRequestCycle().setActionName("projectsOverview");
            goFirst(rcycle);
            return;
        }

        try {
            ArchiveService as = super.getArchiveService();
            // The certificate is fetched again for the same context person the render check used.
            CDESCertificate cert = getCertificateOperations().getSignerCertificate(
                    ImplContextHelper.getContextOrganisationPersonId(), false);
            // Status values 1 and 4 only place a request and fall through to the projects overview
            // at the end; 3, 2, 0 and 5 show the queued service invocations page, and any other
            // value stays here.
            if (getStatusChange() == 1) {
                as.requestArchiveProject(getProjectId(), cert.getId(), getPassword());
            } else if (getStatusChange() == 4) {
                as.requestRestoreProjectFiles(getProjectId(), cert.getId(), getPassword());
            } else if (getStatusChange() == 3) {
                as.removeProjectDataFiles(getProjectId(), cert.getId(), getPassword());
                // enforce paint of the queue info to interconnect to the removal job
                getCDESRequestCycle().setActionName("projectsOverview");
                getCDESRequestCycle().activate("QueuedServiceInvocations");
                return;
            } else if (getStatusChange() == 2) {
                String pwd = getPathName();
                String archivePath = null;
                if ((pwd != null) && (pwd.length() > 0)) {
                    // Example: base /archive, project part P1-Buero and subdirectory v1 give
                    // /archive/P1-Buero-v1; a null or empty subdirectory leaves the path null and
                    // leads to the error message.
                    archivePath = getPathPrefix() + File.separator + getProjectPathNamePart() + "-" + pwd;
                }
                // A subdirectory such as x/../../etc canonicalizes outside the base, so
                // isInsideBaseDir rejects it and the error is shown.
                if ((archivePath != null) && isInsideBaseDir(archivePath)) {
                    as.archiveProject(getProjectId(),
                            archivePath, cert.getId(), getPassword());
                    // enforce paint of the queue info to interconnect to the archive job
                    getCDESRequestCycle().setActionName("projectsOverview");
                    getCDESRequestCycle().activate("QueuedServiceInvocations");
                    return;
                } else {
                    setError(getI18n().tr("Bitte geben Sie ein korrektes Unterverzeichnis an!"));
                    return;
                }
            } else if (getStatusChange() == 0) {
                as.activateProject(getProjectId(), cert.getId(), getPassword());
                // enforce paint of the queue info to interconnect to the activation job
                getCDESRequestCycle().setActionName("projectsOverview");
                getCDESRequestCycle().activate("QueuedServiceInvocations");
                return;
            } else if (getStatusChange() == 5) {
                String restorePath = getRestorePath();
                // A null or empty restore path shows an error and starts nothing.
                if ((restorePath != null) && (restorePath.length() > 0)) {
                    as.restoreProjectFiles(getProjectId(), restorePath, cert.getId(), getPassword());
                    // enforce paint of the queue info to interconnect to the restore job
                    getCDESRequestCycle().setActionName("projectsOverview");
                    getCDESRequestCycle().activate("QueuedServiceInvocations");
                    return;
                } else {
                    setError(getI18n().tr("Bitte geben Sie das Verzeichnis an, in dem das zu restaurierende Projekt liegt!"));
                    return;
                }
            } else {
                // other status values stay on this page
                return;
            }

        } catch (WrongPasswordException e) {
            // A wrong password is reported on this page and no navigation happens.
            log.error("Caught Exception: ", e);
            setError(e);
            return;
        }

        getCDESRequestCycle().setActionName("projectsOverview");
        goFirst(rcycle);
    }

    public String getPathPrefix() {
        // This is the absolute, not canonical, form of the base directory; isInsideBaseDir
        // canonicalizes both sides before comparing.
        return getArchiveService().getAllowedBaseDir().getAbsolutePath();
    }

    private boolean isInsideBaseDir(String path) {
        try {
            File base = getArchiveService().getAllowedBaseDir().getCanonicalFile();
            File target = new File(path).getCanonicalFile();
            // Path.startsWith compares whole name elements, so /archive-old is not inside
            // /archive; the base itself is excluded, so the path must name something below it.
            return target.toPath().startsWith(base.toPath()) && !target.equals(base);
        } catch (IOException e) {
            log.error("Caught Exception: ", e);
            // Any failure to canonicalize counts as outside the base.
            return false;
        }
    }

    /**
     * Returns the project code - name combination, forced to a file-system save name (just in case
     * )
     */
    public String getProjectPathNamePart() {

        Project p = getProject();
        // Falls back to loading by id when no project is held, e.g. before pageBeginRender has set
        // it.
        if (getProject() == null) {
            p = getProjectOperations().getProject(getProjectId());
        }

        String pathName = p.getCode() + "-" + p.getName();
        // normalize name
        pathName = pathName.trim();
        pathName = pathName.replaceAll("ä", "ae");
        pathName = pathName.replaceAll("ö", "oe");
        pathName = pathName.replaceAll("ü", "ue");
        pathName = pathName.replaceAll("Ä", "AE");
        pathName = pathName.replaceAll("Ö", "OE");
        pathName = pathName.replaceAll("Ü", "UE");
        pathName = pathName.replaceAll("ß", "ss");
        // Without the Unicode flag Java's \w matches only ASCII letters, digits and underscore, so
        // letters other than the umlauts handled above become underscores too.
        pathName = pathName.replaceAll("[^\\w-]", "_");
        pathName = pathName.replaceAll("__", "_");
        // Each pass halves underscore runs, so up to four collapse to one: "P1-Büro & Lager"
        // becomes P1-Buero___Lager, then P1-Buero__Lager, then P1-Buero_Lager.
        pathName = pathName.replaceAll("__", "_"); // 2x, for junks like %\$§§" becoming ____ -> __
        // Drops underscores around a hyphen: code "P1 " and name " Bau" give P1_-_Bau, which
        // becomes P1-Bau.
        pathName = pathName.replaceAll("_-_", "-");

        return pathName;
    }

}
