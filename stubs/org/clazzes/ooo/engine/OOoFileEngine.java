/*
 * Stand-in for org.clazzes.ooo.engine.OOoFileEngine (clazzes.org OpenOffice engine, not served by any
 * registry): runs queued conversion tickets one at a time through LibreOffice
 * ("soffice --headless --convert-to <ext>"). Tickets closed for longer than ten minutes are garbaged:
 * their target file is deleted unless it is to be kept.
 */
package org.clazzes.ooo.engine;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.clazzes.ooo.engine.OOoFileTicket.TicketStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OOoFileEngine {

    private static final Logger log = LoggerFactory.getLogger(OOoFileEngine.class);
    private static final long GARBAGE_AFTER_MILLIS = 10 * 60 * 1000L;
    private static final long CONVERSION_TIMEOUT_SECONDS = 300;

    private final Map<String, OOoFileTicket> tickets = new LinkedHashMap<String, OOoFileTicket>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public synchronized OOoFileTicket getTicket(String uniqueId) {
        return tickets.get(uniqueId);
    }

    public void queueTicket(final OOoFileConversionTicket ticket) {
        synchronized (this) {
            collectGarbage();
            tickets.put(ticket.getUniqueId(), ticket);
        }
        worker.execute(new Runnable() {
            public void run() {
                convert(ticket);
            }
        });
    }

    private void collectGarbage() {
        long now = System.currentTimeMillis();
        for (Iterator<OOoFileTicket> it = tickets.values().iterator(); it.hasNext();) {
            OOoFileTicket ticket = it.next();
            if (ticket.getClosedAt() > 0 && now - ticket.getClosedAt() > GARBAGE_AFTER_MILLIS) {
                ticket.setStatus(TicketStatus.GARBAGING);
                if (ticket instanceof OOoFileConversionTicket
                        && !((OOoFileConversionTicket) ticket).isKeepTargetFile()) {
                    new File(((OOoFileConversionTicket) ticket).getTargetFileName()).delete();
                }
                it.remove();
            }
        }
    }

    private void convert(OOoFileConversionTicket ticket) {
        ticket.setStatus(TicketStatus.PROCESSING);
        File source = new File(ticket.getOooFileName());
        File outDir = new File(source.getAbsoluteFile().getParentFile(), "ooo-" + Math.abs(ticket.getUniqueId().hashCode()));
        String extension = ticket.getTargetFileType().toExtension();
        try {
            outDir.mkdirs();
            // a profile of its own, so that a LibreOffice running elsewhere on the machine does not take the job
            String profile = "-env:UserInstallation=" + new File(outDir.getParentFile(), "soffice-profile").toURI();
            Process process = new ProcessBuilder("soffice", profile, "--headless", "--convert-to", extension,
                    "--outdir", outDir.getAbsolutePath(), source.getAbsolutePath())
                    .redirectErrorStream(true).redirectOutput(new File(outDir, "soffice.log")).start();
            if (!process.waitFor(CONVERSION_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                throw new IOException("soffice did not finish in time");
            }
            String baseName = source.getName().replaceFirst("\\.[^.]*$", "");
            File converted = new File(outDir, baseName + "." + extension);
            File target = new File(ticket.getTargetFileName());
            if (process.exitValue() != 0 || !converted.isFile() || !converted.renameTo(target)) {
                throw new IOException("soffice exited with " + process.exitValue() + " and wrote no " + converted);
            }
            ticket.setStatus(TicketStatus.CLOSEDOK);
        } catch (IOException e) {
            log.error("Conversion of [" + source + "] failed", e);
            ticket.setStatus(TicketStatus.CLOSEDFAILED);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            ticket.setStatus(TicketStatus.CLOSEDFAILED);
        } finally {
            new File(outDir, "soffice.log").delete();
            outDir.delete();
            if (!ticket.isKeepOOoFile() && !source.getAbsoluteFile().equals(new File(ticket.getTargetFileName()).getAbsoluteFile())) {
                source.delete();
            }
        }
    }
}
