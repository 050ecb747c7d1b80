/*
 * Runs the project archive lifecycle and the zip downloads over one data store and its data
 * directory. The public project operations begin by unlocking the signer's private key with the
 * password and then set a project status. Where files move, they record an ArchiveServiceJobInfo
 * and hand the copying or deleting to ServiceInvocationQueueImpl through queue. Downloads instead
 * build an ordered map from zip entry names to files, bytes or deferred content and pass it to
 * zipJob, which packs the entries in the queued work and then attaches the zip to the job as a
 * CDESDataFile. An archive is a directory holding archive.properties (the project id and numbered
 * file paths), its SHA256withRSA signature and the files below files/, and restoring and removing
 * read these back.
 */
package at.cdes.impl.service;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.project.Project;
import at.cdes.service.exception.NoCertificateException;
import at.cdes.bo.data.order.OrderAddress;
import at.cdes.bo.data.order.plott.PlottOrderItem;
import at.cdes.bo.data.order.plott.PlottProperties;
import at.cdes.bo.plot.LengthCalculator;
import at.cdes.bo.plot.LengthUnit;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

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

    /**
     * Source of every entity loaded and saved here and of the data directory that holds project
     * files, the archives/ zips and projectArchives; the work handed to the queue also reads and
     * saves through it.
     */
    private final DataStore store;

    public ArchiveServiceImpl(DataStore store) {
        this.store = store;
    }

    public void activateProject(Integer projectId, Integer certificateId, String password) throws WrongPasswordException {
        // Checks the certificate and password before anything changes; the key itself is not used
        // here, only the refusal of a wrong password or of a certificate that may not sign.
        signer(certificateId, password);
        change(projectId, 0, certificateId);
        // Records a job with no files and no first step, so its status shows zero total files and
        // the queued work only stamps the outcome.
        queue("activateProject", projectId, certificateId, null, new ArrayList<File[]>(), null);
    }

    /**
     * Copies the project's files into the directory (below files/) with a manifest of the project and its files,
     * signed with the signer's key; the project is archived.
     */
    public void archiveProject(Integer projectId, String archivePath, Integer certificateId, String password) throws WrongPasswordException {
        // The key is needed below to sign the manifest; a wrong password throws before the status
        // is changed.
        java.security.PrivateKey key = signer(certificateId, password);
        Project project = change(projectId, 2, certificateId);
        final File target = new File(archivePath);
        java.util.Properties manifest = new java.util.Properties();
        manifest.setProperty("projectId", String.valueOf(projectId));
        manifest.setProperty("project", project.getCode() + " " + project.getName());
        List<File[]> copies = new ArrayList<File[]>();
        // Keys are numbered by the list size before each add, so the paths land as file.0, file.1
        // and so on without gaps, which is the sequence restoreProjectFiles walks until the first
        // missing index. Each pair copies from the data directory to the same relative path below
        // files/, e.g. docs/a.pdf to archivePath/files/docs/a.pdf.
        for (String file : projectFiles(project)) {
            manifest.setProperty("file." + copies.size(), file);
            copies.add(new File[] {new File(store.getDirectory(), file), new File(target, "files/" + file)});
        }
        final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        final byte[] signature;
        try {
            // The manifest is serialised once into memory and the signature covers exactly these
            // bytes, which are later written unchanged; verifying therefore needs the file's bytes
            // and not a re-stored Properties, because store also writes a timestamp comment line.
            manifest.store(bytes, "c.des project archive");
            java.security.Signature signer = java.security.Signature.getInstance("SHA256withRSA");
            signer.initSign(key);
            signer.update(bytes.toByteArray());
            signature = signer.sign();
        } catch (java.io.IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // The first step creates the target and writes the manifest and signature before queue
        // copies the files; if that step throws an IOException, the error is recorded and the
        // copies still go ahead.
        queue("archiveProject", projectId, certificateId, archivePath, copies, () -> {
            target.mkdirs();
            Files.write(new File(target, MANIFEST).toPath(), bytes.toByteArray());
            Files.write(new File(target, "archive.sig").toPath(), signature);
        });
    }

    /**
     * Creates projectArchives below the data directory on every call, so callers always get an
     * existing directory; only its direct children are searched for archives.
     */
    public File getAllowedBaseDir() {
        File dir = new File(store.getDirectory(), "projectArchives");
        dir.mkdirs();
        return dir;
    }

    public void getArchiveBulkDownload(Integer projectId, Integer certificateId, Integer subProjectId, ReviewCycleStatusSearch reviewCycleStatusSearch, Integer archiveType, boolean withHistory, boolean allDocumentVersions, ArchiveJobStatus archiveJobStatus, String tabSessionId) {
        // the job is queued with the files chosen now; the queue packs them into a zip file of the data directory
        Map<String, Object> entries = new LinkedHashMap<String, Object>();
        // Entries are keyed by the archive name from file(version); two versions giving the same
        // name share one entry, and the later path replaces the earlier one at the earlier
        // position.
        for (String[] file : files(subProjectId, reviewCycleStatusSearch, allDocumentVersions)) {
            entries.put(file[0], new File(file[1]));
        }
        // Job number 0 and the caller's status object are stored with the job, and the user gets
        // the zip under the name Planarchiv.zip.
        zipJob("getArchiveBulkDownload", projectId, certificateId, 0, archiveJobStatus, entries, new ArrayList<String>(), "Planarchiv.zip");
    }

    public ArchiveEstimation getArchiveSizeEstimate(Integer subProjectId, ReviewCycleStatusSearch reviewCycleStatusSearch, Integer archiveType, boolean withHistory, boolean allDocumentVersions) {
        ArchiveEstimation estimation = new ArchiveEstimation();
        double size = 0;
        // Uses the same file list as getArchiveBulkDownload, so the count and size describe what
        // that download would pack, counting duplicate names separately.
        List<String[]> files = files(subProjectId, reviewCycleStatusSearch, allDocumentVersions);
        for (String[] file : files) {
            // File.length gives 0 for a missing file, so an absent file adds nothing to the size
            // but still counts.
            size += new File(file[1]).length();
        }
        estimation.setFilesCount(files.size());
        // Both sizes are in MiB: 5242880 bytes gives 5.0. The free space is the usable space of
        // the data directory's file system, where the zip is later written.
        estimation.setEstimatedFilesize(size / 1024.0 / 1024.0);
        estimation.setAvailableDiskSpace(store.getDirectory().getUsableSpace() / 1024.0 / 1024.0);
        return estimation;
    }

    /**
     * Queues the zip file of the listed plans of the project, each with the custom label. The rows of labelRows are
     * the label's lines (caption;text), those of documentRows the plans (document number;version name, without the
     * version the last one). The PDF source ("documentVersionCustomLabelPdfMimeSource") stamps the label onto the
     * first page of each plan, which must be a PDF; the original source ("documentVersionCustomLabelMimeSource")
     * stamps PDF files too and puts the label beside files of other formats as a text file.
     */
    public void getCustomLabelBulkDownload(Integer projectId, List<String[]> labelRows, List<String[]> documentRows, String mimeSource) {
        // Any mime source other than the two named ones is refused before anything is looked up.
        final boolean pdfOnly = "documentVersionCustomLabelPdfMimeSource".equals(mimeSource);
        if (!pdfOnly && !"documentVersionCustomLabelMimeSource".equals(mimeSource)) {
            throw new IllegalArgumentException("unknown mime source " + mimeSource);
        }
        final List<String> label = new ArrayList<String>();
        for (String[] row : labelRows) {
            // The cells are joined only to test for an empty row; a row of blank cells is dropped.
            String line = String.join(" ", row).trim();
            if (!line.isEmpty()) {
                // A row with several cells becomes caption: rest, e.g. [" Plan ", "A", "B"] gives
                // "Plan: A B"; a one-cell row is its trimmed text.
                label.add(row.length > 1 ? (row[0].trim() + ": " + String.join(" ", java.util.Arrays.copyOfRange(row, 1, row.length)).trim()) : line);
            }
        }
        // Refused with the message that the label information is empty, since a stamp needs at
        // least one line.
        if (label.isEmpty()) {
            throw new at.cdes.service.exception.DefaultException("Die Planschildinformationen sind leer.");
        }
        final List<String> errors = new ArrayList<String>();
        final Map<String, Object> entries = new LinkedHashMap<String, Object>();
        int versions = 0;
        for (String[] row : documentRows) {
            // Missing cells read as empty; an empty number matches no document and adds no error.
            String number = row.length > 0 ? row[0].trim() : "";
            String versionName = row.length > 1 ? row[1].trim() : "";
            boolean found = false;
            // Every document in the store is scanned for each row, and every document of the
            // project with that number is used, not only the first.
            for (at.cdes.bo.data.document.DocumentImpl document : store.findAll(at.cdes.bo.data.document.DocumentImpl.class)) {
                // Skips documents outside any document list and those whose list's project id
                // differs from projectId.
                if (number.isEmpty() || !number.equals(document.getName()) || document.getDocumentList() == null
                        || !projectId.equals(document.getDocumentList().getSubProject().getProject().getId())) {
                    continue;
                }
                // With no version name the last version is the default. The loop then lets any
                // version whose name equals versionName take over, the last such one winning, so a
                // version name that matches nothing leaves null.
                DocumentVersion version = versionName.isEmpty() ? document.getLastDocumentVersion() : null;
                for (DocumentVersion named : document.getDocumentVersions()) {
                    version = versionName.equals(named.getName()) ? named : version;
                }
                if (version != null && version.getFileName() != null) {
                    // file gives the archive name (document_version.extension) and the full path;
                    // both values and the offsets are final so the lambda below can capture them.
                    final String[] file = file(version);
                    final Double x = version.getLabelXOffset(), y = version.getLabelYOffset();
                    boolean pdf = file[0].toLowerCase().endsWith(".pdf");
                    if (pdf) {
                        // The stamping is deferred as Content: the file is read and stamped only
                        // when the queue packs the entry, using the offsets taken from the version
                        // now.
                        entries.put(file[0], (Content) () -> at.cdes.impl.mime.PdfLabelStamp.stamp(Files.readAllBytes(new File(file[1]).toPath()), label, x, y));
                    } else if (pdfOnly) {
                        errors.add(file[0] + ": keine PDF-Datei");
                    } else {
                        // The file goes in unchanged with a text file of the label lines beside
                        // it, e.g. plan.dwg and plan.dwg.txt, the lines joined by CRLF and encoded
                        // as UTF-8.
                        entries.put(file[0], new File(file[1]));
                        entries.put(file[0] + ".txt", String.join("\r\n", label).getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    }
                    versions++;
                    found = true;
                }
            }
            // Reported once per row when no document of the project with that number had the
            // requested version with a file.
            if (!number.isEmpty() && !found) {
                errors.add((number + " " + versionName).trim() + ": kein Plan im Projekt");
            }
        }
        // Thrown when no row produced a version, even if errors were collected; this happens
        // before any job is recorded.
        if (versions == 0) {
            throw new at.cdes.service.exception.NoIdException(3);
        }
        // The job is credited to the signer certificate of the context's organisation person when
        // there is one, and otherwise carries no certificate id; no password is asked here.
        CDESCertificate cert = new CertificateOperationsImpl(store).getSignerCertificate(at.cdes.util.ImplContextHelper.getContextOrganisationPersonId(), false);
        zipJob("getCustomLabelBulkDownload", projectId, cert == null ? null : cert.getId(), 0, new ArchiveJobStatus(), entries, errors, "Planschild.zip");
    }

    /** The directories below the base directory that hold an archive of the project. */
    public List<String> getImportableDirectories(Integer projectId) {
        List<String> dirs = new ArrayList<String>();
        // listFiles gives null when the base directory cannot be listed, and that case yields an
        // empty list.
        File[] files = getAllowedBaseDir().listFiles();
        for (File dir : files == null ? new File[0] : files) {
            // Plain files and directories without a readable archive.properties give empty
            // properties, so only directories whose manifest names exactly this project id match.
            if (String.valueOf(projectId).equals(manifest(dir).getProperty("projectId"))) {
                dirs.add(dir.getName());
            }
        }
        // Sorted by name, so removeProjectDataFiles can take the last name as its fallback
        // archive.
        java.util.Collections.sort(dirs);
        return dirs;
    }

    /**
     * Queues a zip of the plot order's delivery notes: per delivery address a folder with its delivery note (the
     * ODT skeleton of PlotOrderDeliveryNoteOOo filled with the address's items) and the files ordered for it.
     */
    public void getPlotOrderDeliveryNoteBulkDownload(Integer projectId, Integer orderId, long jobNumber, ArchiveJobStatus archiveJobStatus, Integer certificateId, String tabSessionId) {
        PlottOrder order = store.get(PlottOrder.class, orderId);
        Map<String, List<PlottOrderItem>> notes = new LinkedHashMap<String, List<PlottOrderItem>>();
        for (PlottOrderItem item : plotItems(order)) {
            OrderAddress a = item.getDeliveryAddress();
            // Items are grouped by a key built from the organisation, the names and the postal
            // fields, so items with equal addresses share one note even when the address objects
            // differ; every item without an address falls under the empty key. Groups keep the
            // first-seen order of the sorted items.
            String key = a == null ? "" : a.getOrganisationName() + "|" + a.getGivenName() + a.getSurName() + "|" + a.getPostalAddress()
                    + a.getPostalCode() + a.getLocalityName();
            notes.computeIfAbsent(key, k -> new ArrayList<PlottOrderItem>()).add(item);
        }
        Map<String, Object> entries = new LinkedHashMap<String, Object>();
        List<String> errors = new ArrayList<String>();
        int note = 0;
        for (List<PlottOrderItem> items : notes.values()) {
            // The first item's address stands for the whole group, since all its items share the
            // key.
            OrderAddress a = items.get(0).getDeliveryAddress();
            // Folders are numbered from 01 in group order, e.g. 01_Org, X Y/. Path-unsafe
            // characters in the name become underscores, and a group without an address gets 01_/.
            String folder = String.format("%02d_%s/", ++note, clean(a == null ? "" : join(", ", a.getOrganisationName(),
                    join(" ", a.getGivenName(), a.getSurName()))));
            // The note is built now as bytes, while the plot files stay File entries that are read
            // only at packing time.
            entries.put(folder + "Lieferschein_" + order.getJobNumber() + ".odt", deliveryNote(order, a, items));
            // Files are taken as uploaded, so this download raises no PDF errors.
            plotFiles(entries, errors, folder, items, true);
        }
        // The order's job number is stored with the job and appears in the zip name.
        zipJob("getPlotOrderDeliveryNoteBulkDownload", projectId, certificateId, order.getJobNumber(), archiveJobStatus, entries, errors,
                "Lieferscheine-Plotauftrag-" + order.getJobNumber() + ".zip");
    }

    /**
     * Queues a zip of the files the plot studio plots for the order: each ordered version once, as uploaded
     * ("documentVersionMimeSource") or as PDF ("documentVersionPdfMimeSource").
     */
    public void getPlotStudioBulkDownload(Integer projectId, Integer certificateId, Integer subProjectId, PlottOrder plottOrder, String mimeSource) {
        // Only the id of the passed order is used; the items come from the stored copy.
        PlottOrder order = store.get(PlottOrder.class, plottOrder.getId());
        Map<String, Object> entries = new LinkedHashMap<String, Object>();
        List<String> errors = new ArrayList<String>();
        // Any mime source except the PDF one packs the originals; with the PDF one, a version
        // whose file is not a .pdf is reported instead of packed.
        plotFiles(entries, errors, "", plotItems(order), !"documentVersionPdfMimeSource".equals(mimeSource));
        zipJob("getPlotStudioBulkDownload", projectId, certificateId, order.getJobNumber(), new ArchiveJobStatus(), entries, errors,
                "Plotauftrag-" + order.getJobNumber() + ".zip");
    }

    /** The items of the order, in the order they were made. */
    private static List<PlottOrderItem> plotItems(PlottOrder order) {
        // Copies the map values into a new list, so sorting by id leaves the order's own map
        // untouched.
        List<PlottOrderItem> items = new ArrayList<PlottOrderItem>(order.getOrderItems().values());
        items.sort(java.util.Comparator.comparing(PlottOrderItem::getId));
        return items;
    }

    /** Adds the file of each valid version of the items below the folder; a version without a PDF is an error. */
    private void plotFiles(Map<String, Object> entries, List<String> errors, String folder, List<PlottOrderItem> items, boolean original) {
        for (PlottOrderItem item : items) {
            DocumentVersion version = item.getDocumentVersion();
            // Versions without a file, invalidated, invalidated for all, or deleted are skipped
            // without an error.
            if (version == null || version.getFileName() == null || version.isInvalidated() || version.isInvalidatedAll() || version.isDeleted()) {
                continue;
            }
            File file = new File(version.getFileName());
            // Relative file names resolve against the data directory; absolute ones are used as
            // they are.
            file = file.isAbsolute() ? file : new File(store.getDirectory(), version.getFileName());
            // The extension runs from the last dot and keeps the dot, e.g. plan.v2.PDF gives .PDF;
            // the PDF check below ignores case.
            String extension = file.getName().contains(".") ? file.getName().substring(file.getName().lastIndexOf('.')) : "";
            // Names like P-1 and C give P-1_C; a null or blank version name leaves only the
            // document name.
            String name = clean(join("_", version.getDocument().getName(), version.getName()));
            if (!original && !".pdf".equalsIgnoreCase(extension)) {
                errors.add(name + ": kein PDF");
            } else {
                // Equal keys within a folder replace each other, so a version ordered by two items
                // of the group is packed only once.
                entries.put(folder + name + extension, file);
            }
        }
    }

    /**
     * Trims each part, drops null and blank ones, and puts the separator only between the parts
     * kept: join(" ", " x ", null, "y") gives "x y", and all-blank parts give an empty string.
     */
    private static String join(String separator, String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.trim().isEmpty()) {
                joined.append(joined.length() > 0 ? separator : "").append(part.trim());
            }
        }
        return joined.toString();
    }

    /**
     * Replaces each of \ / : * ? " < > | with an underscore, e.g. A/B:1 gives A_B_1; all other
     * characters, dots included, stay.
     */
    private static String clean(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /** The delivery note of the address: the ODT skeleton of PlotOrderDeliveryNoteOOo with the items as its content. */
    private static byte[] deliveryNote(PlottOrder order, OrderAddress a, List<PlottOrderItem> items) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<office:document-content"
                + " xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\" xmlns:text=\"urn:oasis:names:tc:opendocument:xmlns:text:1.0\""
                + " xmlns:table=\"urn:oasis:names:tc:opendocument:xmlns:table:1.0\" office:version=\"1.2\">\n<office:body><office:text>\n");
        // The heading, comment and address text are escaped through xmlText; the table declares
        // five columns, matching the five cells of every row.
        xml.append("<text:h text:outline-level=\"1\">Lieferschein ").append(order.getJobNumber()).append("</text:h>\n<text:p>Kommentar: ")
                .append(xmlText(order.getComment())).append("</text:p>\n<text:h text:outline-level=\"2\">Lieferschein: ")
                .append(xmlText(a == null ? "" : join(", ", a.getOrganisationName(), join(" ", a.getGivenName(), a.getSurName()),
                        a.getPostalAddress(), join(" ", a.getPostalCode(), a.getLocalityName())))).append("</text:h>\n")
                .append("<table:table table:name=\"Plots\"><table:table-column table:number-columns-repeated=\"5\"/>\n");
        List<String[]> rows = new ArrayList<String[]>();
        // The header row goes through the same cell loop as the item rows.
        rows.add(new String[] {"Plannummer", "Version", "Anzahl", "Papierqualit\u00e4t", "Ma\u00dfstab"});
        double area = 0;
        for (PlottOrderItem item : items) {
            PlottProperties p = item.getPlottProperties();
            DocumentVersion version = item.getDocumentVersion();
            rows.add(new String[] {version.getDocument().getName(), version.getName(), String.valueOf(p.getCount()), p.getPaperQuality(), p.getScale()});
            // Each item's area is the paper-format area of its scale field in square meters, or
            // else the bounding-box area of its plot properties.
            Double size = LengthCalculator.getPaperFormatSquareSize(p.getScale(), LengthUnit.METER);
            size = size != null ? size : LengthCalculator.getBBoxArea(p, LengthUnit.METER);
            // Items without an area, or whose version is invalidated or deleted, add 0 but still
            // get a row; e.g. 0.5 m² with count 3 adds 1.5.
            area += size == null || version.isInvalidatedOrDeleted() ? 0 : size * p.getCount();
        }
        for (String[] row : rows) {
            xml.append("<table:table-row>");
            for (String cell : row) {
                xml.append("<table:table-cell office:value-type=\"string\"><text:p>").append(xmlText(cell)).append("</text:p></table:table-cell>");
            }
            xml.append("</table:table-row>\n");
        }
        // Locale.US keeps a dot as the decimal sign, so 1.5 is written 1.50 whatever the server's
        // default locale.
        xml.append("</table:table>\n<text:p>Gesamtfl\u00e4che: ").append(String.format(java.util.Locale.US, "%.2f", area)).append(" ")
                .append(LengthCalculator.getSquareUnitLabel(LengthUnit.METER)).append("</text:p>\n</office:text></office:body></office:document-content>\n");
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // The template is read from the class path as a zip. Each entry except content.xml is
        // copied under its own name, and the generated content.xml is added last, so the output
        // holds exactly one of it.
        try (ZipInputStream in = new ZipInputStream(ArchiveServiceImpl.class.getResourceAsStream(
                "/WEB-INF/ooo/order/plott/PlotOrderDeliveryNoteOOo.odt")); ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
                if (!entry.getName().equals("content.xml")) {
                    out.putNextEntry(new ZipEntry(entry.getName()));
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the current entry, which ends the copy of that
                    // entry.
                    for (int n; (n = in.read(buffer)) > 0;) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            out.putNextEntry(new ZipEntry("content.xml"));
            out.write(xml.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot write the delivery note", e);
        }
        return bytes.toByteArray();
    }

    private static String xmlText(String text) {
        // & is replaced first so the entities added for < and > are not escaped a second time;
        // null becomes empty text.
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Queues the job that packs the entries (name in the zip to a file or to bytes) into a zip file of the data
     * directory; the job's result is the zip file under the name, its status counts the packed files and errors.
     */
    private void zipJob(String method, Integer projectId, Integer certificateId, long jobNumber, ArchiveJobStatus status,
            final Map<String, Object> entries, final List<String> errors, final String name) {
        ArchiveServiceJobInfo job = new ArchiveServiceJobInfo();
        job.setMethodName(method);
        job.setCertificateId(certificateId);
        job.setProjectId(projectId);
        job.setJobNumber(jobNumber);
        job.setStored(new java.util.Date());
        // The total is set on the caller's status object before the job is saved; it counts
        // entries, not the files that later pack without error.
        status.setTotalFiles(entries.size());
        job.setStatus(status);
        store.save(job);
        // The saved job's id is captured so the final step can reload the job rather than hold
        // this instance.
        final Integer jobId = job.getId();
        ServiceInvocationQueueImpl.submit(store, () -> {
            // The zip is written below archives/ in the data directory under the method name and
            // job id, e.g. archives/getPlotStudioBulkDownload-42.zip, so different jobs never
            // share a file.
            final String path = "archives/" + method + "-" + jobId + ".zip";
            File zip = new File(store.getDirectory(), path);
            zip.getParentFile().mkdirs();
            int packed = 0;
            try (ZipOutputStream out = new ZipOutputStream(new java.io.FileOutputStream(zip))) {
                for (java.util.Map.Entry<String, Object> entry : entries.entrySet()) {
                    try {
                        Object content = entry.getValue();
                        // A File is read whole, a Content is produced at this point, and any other
                        // value must be a byte array.
                        byte[] bytes = content instanceof File ? Files.readAllBytes(((File) content).toPath())
                                : content instanceof Content ? ((Content) content).get() : (byte[]) content;
                        out.putNextEntry(new ZipEntry(entry.getKey()));
                        out.write(bytes);
                        out.closeEntry();
                        packed++;
                    } catch (java.io.IOException e) {
                        errors.add(entry.getKey() + ": " + e.getMessage());
                    }
                }
            }
            final int packedFiles = packed;
            final long size = zip.length();
            // The returned step records the outcome on a freshly loaded job; if the job is gone by
            // then, nothing is recorded and no CDESDataFile is saved.
            return () -> {
                ArchiveServiceJobInfo stored = store.get(ArchiveServiceJobInfo.class, jobId);
                if (stored == null) {
                    return;
                }
                // The data file points to the zip by its path relative to the data directory and
                // carries the name the user sees.
                CDESDataFile dataFile = new CDESDataFile();
                dataFile.setFileName(name);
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

    /** Deletes the project's files from the data directory, each only when the last archive of the project holds it. */
    public void removeProjectDataFiles(Integer projectId, Integer certificateId, String password) throws WrongPasswordException {
        signer(certificateId, password);
        Project project = change(projectId, 3, certificateId);
        // When several archiveProject jobs exist for the project, the server path of the last one
        // in findAll's order is used.
        String archive = null;
        for (ArchiveServiceJobInfo job : store.findAll(ArchiveServiceJobInfo.class)) {
            if ("archiveProject".equals(job.getMethodName()) && projectId.equals(job.getProjectId())) {
                archive = job.getServerPath();
            }
        }
        List<String> dirs = getImportableDirectories(projectId);
        // With neither a recorded archive job nor an importable directory, the method throws and
        // queues nothing.
        if (archive == null && dirs.isEmpty()) {
            throw new IllegalStateException("project " + projectId + " has no archive");
        }
        // A job's path is preferred; otherwise the last directory name, in sorted order, under the
        // base directory is used.
        File dir = archive != null ? new File(archive) : new File(getAllowedBaseDir(), dirs.get(dirs.size() - 1));
        List<File[]> deletions = new ArrayList<File[]>();
        for (String file : projectFiles(project)) {
            // Each triple has no copy target, so queue deletes the data file only when its
            // archived copy exists below files/ in that directory.
            deletions.add(new File[] {new File(store.getDirectory(), file), null, new File(dir, "files/" + file)});
        }
        queue("removeProjectDataFiles", projectId, certificateId, dir.getPath(), deletions, null);
    }

    public void requestArchiveProject(Integer projectId, Integer certificateId, String password) throws WrongPasswordException {
        signer(certificateId, password);
        // Only the project status changes, to 1; no job is recorded.
        change(projectId, 1, certificateId);
    }

    public void requestRestoreProjectFiles(Integer projectId, Integer certificateId, String password) throws WrongPasswordException {
        signer(certificateId, password);
        // Only the project status changes, to 4; no job is recorded.
        change(projectId, 4, certificateId);
    }

    /** Copies the files of the project's archive in the directory (one of getImportableDirectories) back. */
    public void restoreProjectFiles(Integer projectId, String restorePath, Integer certificateId, String password) throws WrongPasswordException {
        signer(certificateId, password);
        // Only a name listed by getImportableDirectories is accepted, so the directory's manifest
        // must name this project; the check runs before the status changes.
        if (!getImportableDirectories(projectId).contains(restorePath)) {
            throw new IllegalArgumentException("no archive of project " + projectId + " in " + restorePath);
        }
        change(projectId, 5, certificateId);
        File dir = new File(getAllowedBaseDir(), restorePath);
        java.util.Properties manifest = manifest(dir);
        List<File[]> copies = new ArrayList<File[]>();
        // Reads file.0, file.1 and so on until the first missing index, the numbering
        // archiveProject writes, and copies each file back to the same relative path in the data
        // directory.
        for (int i = 0; manifest.getProperty("file." + i) != null; i++) {
            String file = manifest.getProperty("file." + i);
            copies.add(new File[] {new File(dir, "files/" + file), new File(store.getDirectory(), file)});
        }
        queue("restoreProjectFiles", projectId, certificateId, dir.getPath(), copies, null);
    }

    /**
     * Name of the manifest in an archive directory, written by archiveProject and read by
     * manifest.
     */
    private static final String MANIFEST = "archive.properties";

    /**
     * An I/O step that queue runs before its list of file entries.
     */
    private interface FileWork {
        void run() throws java.io.IOException;
    }

    /** The content of a zip entry, made when the queue packs it. */
    private interface Content {
        byte[] get() throws java.io.IOException;
    }

    /** The key of the signer certificate; a wrong password is refused. */
    private java.security.PrivateKey signer(Integer certificateId, String password) throws WrongPasswordException {
        CDESCertificate cert = store.get(CDESCertificate.class, certificateId);
        // A missing certificate, or one that may not sign, is refused before the password is
        // tried.
        if (cert == null || !cert.isMaySign()) {
            throw new NoCertificateException();
        }
        // The decrypted key is returned for the callers that sign; the others rely only on the
        // check.
        return CertificateOperationsImpl.decrypt(cert.getPrivateKey(), password);
    }

    /** The project's new status, changed by the certificate's holder. */
    private Project change(Integer projectId, int status, Integer certificateId) {
        // Saves the new status together with the modification time and the certificate's person,
        // and returns what the store's save returns.
        Project project = store.get(Project.class, projectId);
        project.setStatus(status);
        project.setModified(new java.util.Date());
        project.setModifiedBy(store.get(CDESCertificate.class, certificateId).getOrganisationPerson());
        return store.save(project);
    }

    /**
     * The files of the project's document versions with their signatures, references, redlinings, review result
     * attachments and originals, relative to the data directory.
     */
    private List<String> projectFiles(Project project) {
        List<String> names = new ArrayList<String>();
        // Collects the project's versions so the later loops can test whether redlinings, review
        // attachments and order items belong to the project.
        java.util.Set<DocumentVersion> versions = new java.util.HashSet<DocumentVersion>();
        for (DocumentVersion version : store.findAll(DocumentVersion.class)) {
            at.cdes.bo.data.document.Document document = version.getDocument();
            // Keeps only versions that have a file and whose document's list belongs to this
            // project.
            if (version.getFileName() == null || document == null || document.getDocumentList() == null
                    || document.getDocumentList().getSubProject() == null
                    || document.getDocumentList().getSubProject().getProject() != project) {
                continue;
            }
            versions.add(version);
            names.add(version.getFileName());
            // The .sig name is added only when that file exists; otherwise null is added and later
            // dropped by the filter.
            names.add(new File(store.getDirectory(), version.getFileName() + ".sig").isFile() ? version.getFileName() + ".sig" : null);
            for (at.cdes.bo.data.document.DocumentRef reference : ((at.cdes.bo.data.document.DocumentImpl) document).getDocumentRefs().values()) {
                names.add(reference.getAttachmentFilename());
            }
        }
        for (at.cdes.bo.data.attachment.Attachment redlining : store.findAll(at.cdes.bo.data.attachment.Attachment.class)) {
            // Null stands for attachments of other versions and is dropped below; the review and
            // order loops follow the same null pattern.
            names.add(versions.contains(redlining.getDocumentVersion()) ? redlining.getFileName() : null);
        }
        for (at.cdes.bo.data.cycle.cell.ReviewCycleCellResult cell : store.findAll(at.cdes.bo.data.cycle.cell.ReviewCycleCellResult.class)) {
            for (at.cdes.bo.data.cycle.node.ReviewCycleNodeResult node : versions.contains(cell.getDocumentVersion())
                    ? cell.getReviewCycleNodeResults().values() : new ArrayList<at.cdes.bo.data.cycle.node.ReviewCycleNodeResult>()) {
                for (at.cdes.bo.data.cycle.ReviewCyclePositionResult result : node.getReviewCycleNodePositionResults().values()) {
                    for (at.cdes.bo.data.attachment.Attachment attachment : result.getAttachments().values()) {
                        // Review result attachments are named by id and type under attachments/,
                        // e.g. attachments/17.pdf.
                        names.add("attachments/" + attachment.getId() + "." + attachment.getFileType());
                    }
                }
            }
        }
        for (at.cdes.bo.data.order.orig.OriginalDocumentOrder order : store.findAll(at.cdes.bo.data.order.orig.OriginalDocumentOrder.class)) {
            for (at.cdes.bo.data.order.orig.OriginalDocumentOrderItem item : order.getOrderItems().values()) {
                // For each item of a completed order whose version belongs to the project, the
                // completion's comment is added as a name.
                names.add(versions.contains(item.getDocumentVersion()) && order.getCompleted() != null ? order.getCompleted().getComment() : null);
            }
        }
        List<String> files = new ArrayList<String>();
        // Names resolve against the absolute, normalised data directory, and any leading outside
        // it, e.g. ../x, are dropped. The rest are kept relative to it, once each in first-seen
        // order, so a.pdf and ./a.pdf become one entry.
        java.nio.file.Path data = store.getDirectory().toPath().toAbsolutePath().normalize();
        for (String name : names) {
            java.nio.file.Path path = name == null ? null : data.resolve(name).normalize();
            if (path != null && path.startsWith(data) && !files.contains(data.relativize(path).toString())) {
                files.add(data.relativize(path).toString());
            }
        }
        return files;
    }

    private static java.util.Properties manifest(File dir) {
        java.util.Properties manifest = new java.util.Properties();
        File file = new File(dir, MANIFEST);
        // A missing or unreadable file leaves the properties empty or partly loaded, so callers
        // see no project id and treat the directory as no archive.
        if (file.isFile()) {
            try (java.io.InputStream in = new java.io.FileInputStream(file)) {
                manifest.load(in);
            } catch (java.io.IOException e) {
                // not an archive
            }
        }
        return manifest;
    }

    /**
     * Queues the job: first, then for each entry a copy of the first file to the second, or, without a second, a
     * deletion of the first when the third (its archived copy) exists; the job records the outcome.
     */
    private void queue(String method, Integer projectId, Integer certificateId, String path, final List<File[]> files, final FileWork first) {
        ArchiveServiceJobInfo job = new ArchiveServiceJobInfo();
        job.setMethodName(method);
        job.setCertificateId(certificateId);
        job.setProjectId(projectId);
        job.setServerPath(path);
        job.setStored(new java.util.Date());
        job.setStatus(new ArchiveJobStatus());
        // The total counts every entry, including deletions that may later be refused.
        job.getStatus().setTotalFiles(files.size());
        store.save(job);
        final Integer jobId = job.getId();
        ServiceInvocationQueueImpl.submit(store, () -> {
            final List<String> errors = new ArrayList<String>();
            int done = 0;
            long size = 0;
            try {
                // An IOException in the first step is recorded, and the file entries still run.
                if (first != null) {
                    first.run();
                }
            } catch (java.io.IOException e) {
                errors.add(e.toString());
            }
            for (File[] file : files) {
                try {
                    // A copy creates the target's parent directories, replaces any existing target
                    // and adds its size to the byte count.
                    if (file[1] != null) {
                        file[1].getParentFile().mkdirs();
                        Files.copy(file[0].toPath(), file[1].toPath(), StandardCopyOption.REPLACE_EXISTING);
                        size += file[1].length();
                    } else if (file[2].isFile()) {
                        Files.deleteIfExists(file[0].toPath());
                    } else {
                        // An entry whose archived copy is missing is reported by its file name and
                        // not counted as done.
                        errors.add(file[0].getName() + ": not archived");
                        continue;
                    }
                    done++;
                } catch (java.io.IOException e) {
                    // Other I/O errors are recorded with the exception text; the entry is not
                    // counted and the next one runs.
                    errors.add(e.toString());
                }
            }
            final int count = done;
            final long bytes = size;
            // As in zipJob, the outcome is recorded on the reloaded job and skipped if it no
            // longer exists; for deletion jobs the byte count stays 0.
            return () -> {
                ArchiveServiceJobInfo stored = store.get(ArchiveServiceJobInfo.class, jobId);
                if (stored != null) {
                    stored.getStatus().setPackedFiles(count);
                    stored.getStatus().setArchiveFileSize(bytes);
                    stored.getStatus().getErrorMessages().addAll(errors);
                    stored.setEnded(new java.util.Date());
                    store.save(stored);
                }
            };
        });
    }

    /**
     * The files of the document versions the search finds in the sub-project, as pairs of name in the
     * archive and path: the last version of each document, or all its versions.
     */
    private List<String[]> files(Integer subProjectId, ReviewCycleStatusSearch search, boolean allVersions) {
        List<String[]> files = new java.util.ArrayList<String[]>();
        // Starts from the versions ReviewOperationsImpl returns for the sub-project and search;
        // with allVersions each is replaced by every version of its document.
        for (DocumentVersion last : new ReviewOperationsImpl(store).getDocumentHighestVersions(subProjectId, search)) {
            for (DocumentVersion version : allVersions ? last.getDocument().getDocumentVersions() : java.util.Collections.singletonList(last)) {
                // Versions without a file are left out, so the list can be shorter than the number
                // of versions.
                if (version.getFileName() != null) {
                    files.add(file(version));
                }
            }
        }
        return files;
    }

    /** The name of the version's file in an archive and its path. */
    private String[] file(DocumentVersion version) {
        File file = new File(version.getFileName());
        // Relative names resolve against the data directory.
        if (!file.isAbsolute()) {
            file = new File(store.getDirectory(), version.getFileName());
        }
        String extension = file.getName().contains(".") ? file.getName().substring(file.getName().lastIndexOf('.')) : "";
        // The archive name is the document name, an underscore and the version name, e.g. P-100
        // and B with p100.dwg give P-100_B.dwg; without a version name only the document name is
        // used, and path-unsafe characters become underscores.
        String name = version.getDocument().getName() + (version.getName() != null ? "_" + version.getName() : "");
        return new String[] {name.replaceAll("[\\\\/:*?\"<>|]", "_") + extension, file.getPath()};
    }
}
