/*
 * Keeps rendered SvgContainers in memory between the page request that fills them and later
 * requests that fetch them. Containers are grouped into cycles. Each cycle gets an id from a
 * counter, belongs to one session id, and expires timeToLive seconds after creation. Lookups
 * succeed only for the session that created the cycle. A thread started by startGC drops expired
 * cycles about once a minute, and stopGC interrupts it. Each cycle copies timeToLive when it is
 * created, so later changes affect only new cycles.
 */
package at.cdes.tapestry.components.svg;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Manages SvgContainers and provides thread-safe access to them.
 */
public class SvgContainerCache {

	private static Logger log = Logger.getLogger(SvgContainerCache.class);
	/**
	 * This counter is incremented under the cache lock, so cycle ids start at 1 and are unique per
	 * cache instance.
	 */
	private long currentCycleId;

	/**
	 * time to live in seconds
	 */
	private int timeToLive;
	
	/**
	 * Groups the containers of one page render; its synchronized methods lock the cycle, not the
	 * cache.
	 */
	private static class SvgCycle {
		
		private Long id;
		private String sessionId;
		
		private Long endOfLifetime;
		private long currentIndex;
		
		private Map<Long, SvgContainer> containers; 
		
		public SvgCycle(Long id, String sessionId, int timeToLive) {
			this.id = id;
			this.currentIndex = System.currentTimeMillis();
			// For example, a timeToLive of 300 puts the end of lifetime 300000 ms after creation.
			this.endOfLifetime = this.currentIndex+ timeToLive * 1000L;
			this.sessionId = sessionId;
			
			// Container indexes count up from the creation time in milliseconds, so the first
			// container gets this value plus one.
			this.currentIndex = System.currentTimeMillis();
			this.containers = new HashMap<Long, SvgContainer>();
		}
		
		/**
		 * add SvgContainer and return index number
		 */
		public synchronized Long putContainer(SvgContainer c) {
			Long index = ++currentIndex;
			containers.put(index, c);
			
			return index;
		}
		
		public synchronized SvgContainer getContainer(Long index) {
			return containers.get(index);
		}
		
		public Long getId() { return id; }
		public String getSessionId() { return sessionId; }
		public Long getEndOfLifetime() { return endOfLifetime; }
		public Map<Long, SvgContainer> getContainers() { return containers; }
		
	}
	
	/**
	 * Returns null both for an unknown id and for a cycle owned by another session.
	 */
	private synchronized SvgCycle findCycle(Long cycleId, String sessionId) {
		SvgCycle c = cyclesById.get(cycleId);
		if( c != null && c.getSessionId().equals(sessionId) )
			return c;
		else
			return null;
	}
	
	/**
	 * Relies on cyclesByEndOfLifetime being ordered by end of lifetime, so it can stop at the
	 * first cycle that is still alive.
	 */
	private synchronized void doGC() {
		SvgCycle c;
		long now = System.currentTimeMillis();
		
		while( (c = cyclesByEndOfLifetime.peek() ) != null ) {
			if( c.getEndOfLifetime() <= now ) {
				cyclesById.remove(c.getId());
				cyclesByEndOfLifetime.removeFirst();
				
				if(log.isDebugEnabled())
					log.debug("removed cycle [id=" + c.getId() + "], sizes: [" + 
							cyclesById.size() + "," + cyclesByEndOfLifetime.size() + "]");
			}
			else {
				/*
				 * nothing more has timed out
				 */
				break;
			}
		}
	}
	
	private class GCRunnable implements Runnable {

		@Override
		public void run() {
			try {
				log.info("GC thread has been started.");
				while( true ) {
					synchronized( SvgContainerCache.this ) {
						// Waits up to 60 seconds on the cache monitor, releasing the lock
						// meanwhile; doGC then takes the lock itself.
						SvgContainerCache.this.wait(60000);
					}
					
					if(log.isDebugEnabled())
						log.debug("running GC...");
					doGC();
					if(log.isDebugEnabled())
						log.debug("finished GC.");
				}
			} catch (InterruptedException e) {
				// An interrupt from stopGC ends the thread quietly. Any other throwable ends it
				// with an error log, and after that no collection runs.
				if( log.isDebugEnabled() )
					log.debug("GC thread interrupted", e);
			}
			catch (Throwable t) {
				log.error("SvgContainerCache: GC Runnable terminated unexpected with exception", t);
			}
		}
	}
	
	private Map<Long,SvgCycle> cyclesById = new HashMap<Long,SvgCycle>();
	/**
	 * Cycles are appended in creation order. While timeToLive is unchanged, this is also
	 * end-of-lifetime order, which doGC depends on.
	 */
	private LinkedList<SvgCycle> cyclesByEndOfLifetime = new LinkedList<SvgCycle>();
	
	
	private Thread gcThread;
	
	/**
	 * Registers the new cycle in both the id map and the expiry list under one lock, so the two
	 * stay consistent.
	 */
	public synchronized Long getNextCycleId(String sessionId) {
		Long id = ++currentCycleId;
		SvgCycle c = new SvgCycle(id, sessionId, timeToLive);
		cyclesById.put(id, c);
		cyclesByEndOfLifetime.add(c);
	
		if(log.isDebugEnabled())
			log.debug("Adding svg cycle [id=" + id + ",sessionId=" + sessionId + "].");
		
		return id;
	}
	
	/**
	 * Returns null when the cycle is unknown, already collected, or owned by another session.
	 */
	public Long putContainer(Long cycleId, String sessionId, SvgContainer svg) {
		SvgCycle c = findCycle(cycleId, sessionId);
		if( c == null )
			return null;
		else {
			Long index = c.putContainer(svg);
			if(log.isDebugEnabled())
				log.debug("Putting svg [index=" + index + "] to cycle [id=" + cycleId + ",sessionId=" + sessionId + "].");
			return index;
		}
	}
	
	public Map<Long,SvgContainer> getContainers(Long cycleId, String sessionId) {
		SvgCycle c = findCycle(cycleId, sessionId);
		if( c == null )
			return null;
		else {
			// Returns the cycle's own map, not a copy.
			Map<Long,SvgContainer> containers = c.getContainers();
			if( log.isDebugEnabled() && containers != null )
				log.debug("Fetching [" + containers.size() + "] svgs for cycle [id=" + cycleId + ",sessionId=" + sessionId + "].");
			return containers;
		}
	}
	
	public SvgContainer getContainer(Long cycleId, String sessionId, Long index) {
		SvgCycle c = findCycle(cycleId, sessionId);
		if( c == null )
			return null;
		else {
			if(log.isDebugEnabled())
				log.debug("Fetching svg [index=" + index + "] for cycle [id=" + cycleId + ",sessionId=" + sessionId + "].");
			return c.getContainer(index);
		}
	}

	/**
	 * Start GC as thread;
	 */
	public void startGC() {
		// A second call throws even after stopGC, because gcThread is never reset.
		if( gcThread != null )
			throw new RuntimeException("Cannot call startGC() twice.");
		gcThread = new Thread(new GCRunnable());
		gcThread.start();
	}

	/**
	 * Stop GC.
	 */
	public void stopGC() {
		if( gcThread != null )
			gcThread.interrupt();
		
		if(log.isDebugEnabled())
			log.debug("Requested GC to stop.");
	}
	
	public int getTimeToLive() {
		return timeToLive;
	}

	public void setTimeToLive(int timeToLive) {
		this.timeToLive = timeToLive;
	}
	
}
