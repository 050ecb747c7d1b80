package at.cdes.impl.service;

import java.io.File;
import java.util.List;

import at.cdes.bo.data.order.plott.PlottOrder;
import at.cdes.bo.data.search.ReviewCycleStatusSearch;
import at.cdes.impl.store.DataStore;
import at.cdes.service.ArchiveService;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.util.ArchiveEstimation;
import at.cdes.util.ArchiveJobStatus;

/**
 * The ArchiveService of the business layer, over the data store.
 */
public class ArchiveServiceImpl implements ArchiveService {

    private final DataStore store;

    public ArchiveServiceImpl(DataStore store) {
        this.store = store;
    }

    public void activateProject(Integer id0, Integer id1, String s) throws WrongPasswordException {
        throw new UnsupportedOperationException("activateProject");
    }

    public void archiveProject(Integer id0, String s1, Integer id2, String s3) throws WrongPasswordException {
        throw new UnsupportedOperationException("archiveProject");
    }

    public File getAllowedBaseDir() {
        throw new UnsupportedOperationException("getAllowedBaseDir");
    }

    public void getArchiveBulkDownload(Integer id0, Integer id1, Integer id2, ReviewCycleStatusSearch reviewCycleStatusSearch, Integer id4, boolean flag5, boolean flag6, ArchiveJobStatus archiveJobStatus, String s) {
        throw new UnsupportedOperationException("getArchiveBulkDownload");
    }

    public ArchiveEstimation getArchiveSizeEstimate(Integer id0, ReviewCycleStatusSearch reviewCycleStatusSearch, Integer id2, boolean flag3, boolean flag4) {
        throw new UnsupportedOperationException("getArchiveSizeEstimate");
    }

    public void getCustomLabelBulkDownload(Integer id, List<String[]> list1, List<String[]> list2, String s) {
        throw new UnsupportedOperationException("getCustomLabelBulkDownload");
    }

    public List<String> getImportableDirectories(Integer id) {
        throw new UnsupportedOperationException("getImportableDirectories");
    }

    public void getPlotOrderDeliveryNoteBulkDownload(Integer id0, Integer id1, long l, ArchiveJobStatus archiveJobStatus, Integer id4, String s) {
        throw new UnsupportedOperationException("getPlotOrderDeliveryNoteBulkDownload");
    }

    public void getPlotStudioBulkDownload(Integer id0, Integer id1, Integer id2, PlottOrder plottOrder, String s) {
        throw new UnsupportedOperationException("getPlotStudioBulkDownload");
    }

    public void removeProjectDataFiles(Integer id0, Integer id1, String s) throws WrongPasswordException {
        throw new UnsupportedOperationException("removeProjectDataFiles");
    }

    public void requestArchiveProject(Integer id0, Integer id1, String s) throws WrongPasswordException {
        throw new UnsupportedOperationException("requestArchiveProject");
    }

    public void requestRestoreProjectFiles(Integer id0, Integer id1, String s) throws WrongPasswordException {
        throw new UnsupportedOperationException("requestRestoreProjectFiles");
    }

    public void restoreProjectFiles(Integer id0, String s1, Integer id2, String s3) throws WrongPasswordException {
        throw new UnsupportedOperationException("restoreProjectFiles");
    }
}
