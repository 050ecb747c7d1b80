/*
 * Declares archiving, restoring and bulk-download operations on projects. Each operation that
 * changes a project's archive state (activate, archive, request archive, restore, request restore,
 * remove data files) takes a certificate id with its password and declares WrongPasswordException.
 * The bulk downloads return void, so their results do not come back as return values. Two of them
 * take an ArchiveJobStatus and a tab session id.
 */
package at.cdes.service;

import java.io.File;
import java.util.List;
import at.cdes.bo.data.order.plott.PlottOrder;
import at.cdes.bo.data.search.ReviewCycleStatusSearch;
import at.cdes.util.ArchiveEstimation;
import at.cdes.util.ArchiveJobStatus;
import at.cdes.service.exception.WrongPasswordException;

public interface ArchiveService {

    void activateProject(Integer projectId, Integer certificateId, String password) throws WrongPasswordException;

    /**
     * Takes the archive path explicitly; requestArchiveProject takes no path.
     */
    void archiveProject(Integer projectId, String archivePath, Integer certificateId, String password) throws WrongPasswordException;

    File getAllowedBaseDir();

    void getArchiveBulkDownload(Integer projectId, Integer certificateId, Integer subProjectId, ReviewCycleStatusSearch reviewCycleStatusSearch, Integer archiveType, boolean withHistory, boolean allDocumentVersions, ArchiveJobStatus archiveJobStatus, String tabSessionId);

    /**
     * Takes the same selection as getArchiveBulkDownload (sub-project, review cycle status search,
     * archive type, history, all versions) without the project, certificate, job status or tab
     * session, so an estimate can be asked for before the download.
     */
    ArchiveEstimation getArchiveSizeEstimate(Integer subProjectId, ReviewCycleStatusSearch reviewCycleStatusSearch, Integer archiveType, boolean withHistory, boolean allDocumentVersions);

    void getCustomLabelBulkDownload(Integer projectId, List<String[]> labelRows, List<String[]> documentRows, String mimeSource);

    List<String> getImportableDirectories(Integer projectId);

    void getPlotOrderDeliveryNoteBulkDownload(Integer projectId, Integer orderId, long jobNumber, ArchiveJobStatus archiveJobStatus, Integer certificateId, String tabSessionId);

    void getPlotStudioBulkDownload(Integer projectId, Integer certificateId, Integer subProjectId, PlottOrder plottOrder, String mimeSource);

    void removeProjectDataFiles(Integer projectId, Integer certificateId, String password) throws WrongPasswordException;

    void requestArchiveProject(Integer projectId, Integer certificateId, String password) throws WrongPasswordException;

    void requestRestoreProjectFiles(Integer projectId, Integer certificateId, String password) throws WrongPasswordException;

    /**
     * Takes the restore path explicitly; requestRestoreProjectFiles takes no path.
     */
    void restoreProjectFiles(Integer projectId, String restorePath, Integer certificateId, String password) throws WrongPasswordException;
}
