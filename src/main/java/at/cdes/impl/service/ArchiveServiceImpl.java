package at.cdes.impl.service;

import java.io.File;
import java.util.List;

import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.file.CDESDataFile;
import at.cdes.bo.data.order.plott.PlottOrder;
import at.cdes.bo.service.ArchiveServiceJobInfo;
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
        // the job is queued with the files chosen now; the queue packs them into a zip file of the data directory
        final ArchiveServiceJobInfo job = new ArchiveServiceJobInfo();
        job.setMethodName("getArchiveBulkDownload");
        job.setCertificateId(id1);
        job.setProjectId(id0);
        job.setStored(new java.util.Date());
        final ArchiveJobStatus status = archiveJobStatus;
        final List<String[]> files = files(id2, reviewCycleStatusSearch, flag6);
        status.setTotalFiles(files.size());
        job.setStatus(status);
        store.save(job);
        final Integer jobId = job.getId();
        ServiceInvocationQueueImpl.submit(store, () -> {
            final String path = "archives/archive-" + jobId + ".zip";
            File zip = new File(store.getDirectory(), path);
            zip.getParentFile().mkdirs();
            final java.util.List<String> errors = new java.util.ArrayList<String>();
            int packed = 0;
            try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip))) {
                for (String[] file : files) {
                    try {
                        byte[] bytes = java.nio.file.Files.readAllBytes(new File(file[1]).toPath());
                        out.putNextEntry(new java.util.zip.ZipEntry(file[0]));
                        out.write(bytes);
                        out.closeEntry();
                        packed++;
                    } catch (java.io.IOException e) {
                        errors.add(file[0] + ": " + e.getMessage());
                    }
                }
            }
            final int packedFiles = packed;
            final long size = zip.length();
            return () -> {
                ArchiveServiceJobInfo stored = store.get(ArchiveServiceJobInfo.class, jobId);
                if (stored == null) {
                    return;
                }
                CDESDataFile dataFile = new CDESDataFile();
                dataFile.setFileName("Planarchiv-" + jobId + ".zip");
                dataFile.setMimeType("application/zip");
                dataFile.setPath(path);
                store.save(dataFile);
                stored.getStatus().setPackedFiles(packedFiles);
                stored.getStatus().setArchiveFileSize(size);
                stored.getStatus().getErrorMessages().addAll(errors);
                stored.setResult(dataFile);
                stored.setEnded(new java.util.Date());
                store.save(stored);
            };
        });
    }

    public ArchiveEstimation getArchiveSizeEstimate(Integer id0, ReviewCycleStatusSearch reviewCycleStatusSearch, Integer id2, boolean flag3, boolean flag4) {
        ArchiveEstimation estimation = new ArchiveEstimation();
        double size = 0;
        List<String[]> files = files(id0, reviewCycleStatusSearch, flag4);
        for (String[] file : files) {
            size += new File(file[1]).length();
        }
        estimation.setFilesCount(files.size());
        estimation.setEstimatedFilesize(size / 1024.0 / 1024.0);
        estimation.setAvailableDiskSpace(store.getDirectory().getUsableSpace() / 1024.0 / 1024.0);
        return estimation;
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

    /**
     * The files of the document versions the search finds in the sub-project, as pairs of name in the
     * archive and path: the last version of each document, or all its versions.
     */
    private List<String[]> files(Integer subProjectId, ReviewCycleStatusSearch search, boolean allVersions) {
        List<String[]> files = new java.util.ArrayList<String[]>();
        for (DocumentVersion last : new ReviewOperationsImpl(store).getDocumentHighestVersions(subProjectId, search)) {
            for (DocumentVersion version : allVersions ? last.getDocument().getDocumentVersions() : java.util.Collections.singletonList(last)) {
                if (version.getFileName() == null) {
                    continue;
                }
                File file = new File(version.getFileName());
                if (!file.isAbsolute()) {
                    file = new File(store.getDirectory(), version.getFileName());
                }
                String extension = file.getName().contains(".") ? file.getName().substring(file.getName().lastIndexOf('.')) : "";
                String name = version.getDocument().getName() + (version.getName() != null ? "_" + version.getName() : "");
                files.add(new String[] {name.replaceAll("[\\\\/:*?\"<>|]", "_") + extension, file.getPath()});
            }
        }
        return files;
    }
}
