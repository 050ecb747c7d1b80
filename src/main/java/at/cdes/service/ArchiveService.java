package at.cdes.service;

import java.io.File;
import java.util.List;
import at.cdes.bo.data.order.plott.PlottOrder;
import at.cdes.bo.data.search.ReviewCycleStatusSearch;
import at.cdes.util.ArchiveEstimation;
import at.cdes.util.ArchiveJobStatus;
import at.cdes.service.exception.WrongPasswordException;

public interface ArchiveService {

    void activateProject(Integer id0, Integer id1, String s) throws WrongPasswordException;

    void archiveProject(Integer id0, String s1, Integer id2, String s3) throws WrongPasswordException;

    File getAllowedBaseDir();

    void getArchiveBulkDownload(Integer id0, Integer id1, Integer id2, ReviewCycleStatusSearch reviewCycleStatusSearch, Integer id4, boolean flag5, boolean flag6, ArchiveJobStatus archiveJobStatus, String s);

    ArchiveEstimation getArchiveSizeEstimate(Integer id0, ReviewCycleStatusSearch reviewCycleStatusSearch, Integer id2, boolean flag3, boolean flag4);

    void getCustomLabelBulkDownload(Integer id, List<String[]> list1, List<String[]> list2, String s);

    List<String> getImportableDirectories(Integer id);

    void getPlotOrderDeliveryNoteBulkDownload(Integer id0, Integer id1, long l, ArchiveJobStatus archiveJobStatus, Integer id4, String s);

    void getPlotStudioBulkDownload(Integer id0, Integer id1, Integer id2, PlottOrder plottOrder, String s);

    void removeProjectDataFiles(Integer id0, Integer id1, String s) throws WrongPasswordException;

    void requestArchiveProject(Integer id0, Integer id1, String s) throws WrongPasswordException;

    void requestRestoreProjectFiles(Integer id0, Integer id1, String s) throws WrongPasswordException;

    void restoreProjectFiles(Integer id0, String s1, Integer id2, String s3) throws WrongPasswordException;
}
