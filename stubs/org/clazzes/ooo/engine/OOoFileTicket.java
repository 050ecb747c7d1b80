/*
 * Stand-in for org.clazzes.ooo.engine.OOoFileTicket (clazzes.org OpenOffice engine, not served by any
 * registry): one job queued at the OOoFileEngine, with its status.
 */
package org.clazzes.ooo.engine;

public class OOoFileTicket {

    public enum TicketStatus {
        QUEUED, PROCESSING, CLOSEDOK, CLOSEDFAILED, GARBAGING
    }

    private String uniqueId;
    private TicketStatus status = TicketStatus.QUEUED;
    private long closedAt;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public synchronized TicketStatus getStatus() {
        return status;
    }

    synchronized void setStatus(TicketStatus status) {
        this.status = status;
        if (status == TicketStatus.CLOSEDOK || status == TicketStatus.CLOSEDFAILED) {
            closedAt = System.currentTimeMillis();
        }
        notifyAll();
    }

    synchronized long getClosedAt() {
        return closedAt;
    }

    /** Waits at most timeout milliseconds for the job to finish and returns the status it then has. */
    public synchronized TicketStatus getStatusAndWaitForCompletion(int timeout) {
        long end = System.currentTimeMillis() + timeout;
        while (status == TicketStatus.QUEUED || status == TicketStatus.PROCESSING) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return status;
    }
}
