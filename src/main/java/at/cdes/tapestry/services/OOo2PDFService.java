/*
 * Converts a rendered page into a document file through an OpenDocument conversion engine and
 * delivers the result over HTTP. getLink packs five context values into the link: stateful flag,
 * page name, target extension, action name and whitespace-free pretty name. service reads them
 * back and then either builds a new conversion ticket or, for a retry, looks up an existing one by
 * id. To build a ticket, getTicketFromPage renders the page into content.xml and copies the page's
 * odtskel template archive around it. It adds inline images and PNGs rendered from SVG data, both
 * taken from request-cycle attributes, then queues the archive. service waits a bounded time on
 * the ticket, then streams the finished file as an attachment or shows a waiting page for the
 * ticket.
 */
package at.cdes.tapestry.services;

import at.cdes.batik.BatikSvgException;
import at.cdes.batik.BatikSvgRendererOperations;
import at.cdes.tapestry.CDESEngine;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.PageActivationComponent;
import at.cdes.tapestry.components.SecureComponent;
import at.cdes.tapestry.components.links.TabSessionAwareLink;
import at.cdes.tapestry.components.ooo.OOoImageContainer;
import at.cdes.tapestry.components.svg.SvgContainer;
import at.cdes.tapestry.components.svg.SvgContainerCache;
import at.cdes.tapestry.pages.IOOoPage;
import at.cdes.tapestry.pages.ooo.OOo2PDFWaiting;
import at.cdes.tapestry.util.ByteArrayHTMLWriter;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.tapestry.ApplicationRuntimeException;
import org.apache.tapestry.IAsset;
import org.apache.tapestry.IComponent;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.AbstractService;
import org.apache.tapestry.engine.IEngineService;
import org.apache.tapestry.engine.IEngineServiceView;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.request.RequestContext;
import org.apache.tapestry.request.ResponseOutputStream;
import org.apache.tapestry.util.io.DataSqueezer;
import org.clazzes.ooo.engine.OOoFileConversionTicket;
import org.clazzes.ooo.engine.OOoFileEngine;
import org.clazzes.ooo.engine.OOoFileTicket;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OOo2PDFService extends AbstractService implements
		IEngineService {

	/**
	 * Identifies the manifest entry and namespace; each PNG rendered from SVG is listed in the
	 * manifest with these.
	 */
	private static final String MANIFEST_NS_PFX="manifest";
	private static final String MANIFEST_ZIP_FILENAME="META-INF/manifest.xml";
	private static final String MANIFEST_NS_URL="urn:oasis:names:tc:opendocument:xmlns:manifest:1.0";
	
	/**
	 * Wraps the zip stream so the XML parser cannot close it, letting the copy loop go on to later
	 * entries after parsing the manifest.
	 */
	private static class NoCloseFilterInputStream extends FilterInputStream {
		protected NoCloseFilterInputStream (InputStream in) {
			super(in);			
		}
		
		@Override
		public void close() throws IOException {
			return; //Don't close!!
		}
		
	}
	
	/**
	 * Holds the values of the first context element. getLink writes STATEFUL_ON or STATEFUL_OFF;
	 * service treats RETRY_TICKET as a ticket lookup and RENDER_OFFLINE as a longer wait.
	 */
	protected final static String STATEFUL_ON = "1";

	protected final static String STATEFUL_OFF = "0";

	protected final static String RETRY_TICKET = "2";

	protected final static String RENDER_OFFLINE = "3";
	
	/**
	 * Shares XML factories across all requests.
	 */
	protected final static TransformerFactory transformerFactory = TransformerFactory.newInstance();
	protected final static DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
	/**
	 * Supplies the random hex suffix that keeps ticket ids from the same page in the same
	 * millisecond distinct.
	 */
	private final static SecureRandom ticketIdRandom = new SecureRandom();

	/**
	 * The component must implement both SecureComponent and PageActivationComponent, and its
	 * pretty name must be non-null. For example, the pretty name "Monthly Report" is sent as
	 * MonthlyReport.
	 */
	public ILink getLink(IRequestCycle cycle, IComponent component,
			Object[] parameters) {
		String[] context = new String[5];
		String stateful = cycle.getEngine().isStateful() ? STATEFUL_ON
				: STATEFUL_OFF;

		String actionName = ((SecureComponent) component).getActionName();
		String pageName = ((PageActivationComponent) component)
				.getTargetPage();
		String targetExtension = ((PageActivationComponent) component)
				.getTargetExtension();
		String prettyName = ((PageActivationComponent) component)
		.getTargetPrettyName();

		context[0] = stateful;
		context[1] = pageName;
		context[2] = targetExtension;
		context[3] = actionName;
		context[4] = prettyName.replaceAll("\\s+", "");

		return constructLink(cycle, getName(), context, parameters, true);
	}

	/**
	 * Builds a link that carries the tab session id.
	 */
	protected ILink constructLink(IRequestCycle cycle, String serviceName,
			String[] serviceContext, Object[] parameters, boolean stateful) {
		// Parameters are encoded with the engine's DataSqueezer, and an IOException becomes an
		// unchecked ApplicationRuntimeException.
		DataSqueezer squeezer = cycle.getEngine().getDataSqueezer();

		String[] squeezed = null;
		try {
			squeezed = squeezer.squeeze(parameters);
		} catch (IOException ex) {
			throw new ApplicationRuntimeException(ex);
		}

		// Prefers the request's ts parameter as tab session id and falls back to
		// TapestryContextHelper when it is absent.
		String tabSessionId = cycle.getRequestContext()
				.getParameter("ts");
		if (tabSessionId == null) {
			tabSessionId = TapestryContextHelper.getTabSessionId();
		}

		return new TabSessionAwareLink(cycle, serviceName, serviceContext,
				squeezed, stateful, tabSessionId);

	}

	@SuppressWarnings("unchecked")
	private OOoFileConversionTicket getTicketFromPage(IRequestCycle cycle,
			String pageName, OOoFileConversionTicket.TargetFileType fileType, String prettyName) throws IOException {
		// Parameters are stored on the cycle before the page is activated, so an external page
		// receives them in activateExternalPage.
		Object[] parameters = getParameters(cycle);
		cycle.setServiceParameters(parameters);

		IPage page = cycle.getPage(pageName);
		if (page instanceof IExternalPage) {
			IExternalPage ip = (IExternalPage) page;
			ip.activateExternalPage(parameters, cycle);
		}
		IOOoPage oooPage = null;
		if (page instanceof IOOoPage) {
			oooPage = (IOOoPage) page;
		}

		CDESEngine cdesEngine = (CDESEngine) cycle.getEngine();
		Global global = (Global) cdesEngine.getGlobal();
		OOoFileEngine oooFileEngine = (OOoFileEngine) global
				.getBean("oooFileEngine");

		/*
		 * Create ticket
		 */
		OOoFileConversionTicket ticket = new OOoFileConversionTicket();
		ticket.setKeepOOoFile(false);
		ticket.setKeepTargetFile(false);
		// Builds ids of the form page.millis.hex, for example Report.<millis>.<hex>. The id also
		// serves as the base name of both temporary files.
		ticket.setUniqueId(pageName + "." + String.valueOf(System.currentTimeMillis())
				+ "." + Long.toHexString(ticketIdRandom.nextLong()));
		IAsset odt_asset = page.getAsset("odtskel");
		String extension;
		// Keeps a .ods template extension and uses .odt for any other template path.
		if (odt_asset.getResourceLocation().getPath().endsWith(".ods")) {
			extension = ".ods";
		} else {
			extension = ".odt";
		}
		// With tempDir /tmp and id X, the template copy is /tmp/X.odt and the target is /tmp/X
		// plus the file type's extension.
		String tempDir = global.getImplStringConfigValue("tempDir");
		String base_name = tempDir + File.separator + ticket.getUniqueId();
		File temp_odtfile = new File(base_name + extension);
		ticket.setOooFileName(temp_odtfile.getAbsolutePath());
		ticket.setTargetFileName(base_name + "." + fileType.toExtension());
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String now = dateFormat.format(new Date(System.currentTimeMillis()));
		// A non-empty pretty name other than the text null, in any case, yields
		// cdes_<name>_<yyyy-MM-dd>.<ext>; otherwise the page name is used, as in Report.<ext>.
		ticket.setTargetPrettyName(
				(prettyName != null && prettyName.length()>0 && !prettyName.equalsIgnoreCase("null") ? "cdes_" + prettyName + "_" + now : pageName) +
				"." + fileType.toExtension());
		ticket.setTargetFileType(fileType);

		/*
		 * render the page to a content.xml string
		 */
		ByteArrayHTMLWriter tmp_writer = new ByteArrayHTMLWriter();
		// The OOo rendering flag is on only while this render runs, and the finally block clears
		// it even if rendering throws.
		if (oooPage != null)
			oooPage.setOOoRendering(true);
		try {
			cycle.activate(page);
			cycle.renderPage(tmp_writer);
			tmp_writer.close();
		} finally {
			if (oooPage != null)
				oooPage.setOOoRendering(false);
		}

		/*
		 * Load the .odt folderstructure, and replace the content.xml with the
		 * rendered xml.
		 * 
		 * If there are images to be embedded, they are added now.
		 */
		InputStream odt_is = odt_asset.getResourceAsStream(cycle);

		// Copies the template archive into the temporary file entry by entry, leaving out the
		// parts that are replaced later.
		ZipInputStream zis = new ZipInputStream(odt_is);
		OutputStream odt_os = new FileOutputStream(temp_odtfile);
		ZipOutputStream zos = new ZipOutputStream(odt_os);
		
		Document manifest = null;
		while (true) {
			/* Copy all relevant Files (still from odt_asset) into temp_odtfile */
			ZipEntry zip_entry = zis.getNextEntry();
			if (zip_entry == null)
				break;
			boolean skip_entry = false;
			// Drops every entry whose name contains content.xml, not only the root one; the
			// rendered content is appended later under the root name.
			if (zip_entry.getName().contains("content.xml")) {
				skip_entry = true;
			} else if (zip_entry.getName().equals(MANIFEST_ZIP_FILENAME)) {
				try {
					DocumentBuilder db = documentBuilderFactory.newDocumentBuilder();
					manifest = db.parse(new NoCloseFilterInputStream(zis));
					skip_entry = true;
				} catch (Exception e) {
					IOException ioe = new IOException("Error parsing META-INF/manifest.xml", e);
					throw ioe;
				}
			}
			if (! skip_entry) {
			   zos.putNextEntry(zip_entry);
			}
			// Directory entries, whose names end in a slash or backslash, carry no data. Other
			// entries are read to the end even when skipped, so the stream reaches the next entry.
			if (!zip_entry.getName().endsWith("/")
					&& !zip_entry.getName().endsWith("\\")) {
				int readBytesNow = 0;
				byte[] kba = new byte[4096];
				while (readBytesNow >= 0) {
					readBytesNow = zis.read(kba, 0, 4096);
					if (! skip_entry && readBytesNow > 0)
						zos.write(kba, 0, readBytesNow);
				}
			}
			zis.closeEntry();
			if (! skip_entry) {
			    zos.closeEntry();
			} 
		}
		zis.close();
		/*
		 * append rendered content under the name "content.xml"
		 */
		ZipEntry content_entry = new ZipEntry("content.xml");
		zos.putNextEntry(content_entry);
		zos.write(tmp_writer.getBytes());
		zos.closeEntry();

		/*
		 * add the special images (Inline-images as well as SVGs) under
		 * different names
		 */

		/* First the inline images */
		List<OOoImageContainer> images = (List<OOoImageContainer>) cycle
				.getAttribute("at.cdes.tapestry.components.ooo::imageContainers");
		if (images != null) {
			byte[] data = new byte[1024];
			for (OOoImageContainer image : images) {
				try {
					ZipEntry image_entry = new ZipEntry(image
							.getInlineFilename());
					zos.putNextEntry(image_entry);
					InputStream imageIn = image.getImageAsset()
							.getResourceAsStream(cycle);
					int count;
					while ((count = imageIn.read(data, 0, 1024)) != -1) {
						zos.write(data, 0, count);
					}
					imageIn.close();
					zos.closeEntry();
				} catch (IOException e) {
					throw e;
				}
			}
			cycle.setAttribute(
					"at.cdes.tapestry.components.ooo::imageContainers", null);
		}

		/* Second, the SVG images */
		Long cycleId = (Long) cycle
				.getAttribute("at.cdes.tapestry.components.svg::cycleId");
		if (cycleId != null) {
			SvgContainerCache svgCache = (SvgContainerCache) global
					.getBean("svgContainerCache");
			String tabSessionId = TapestryContextHelper.getTabSessionId();
			Map<Long, SvgContainer> containers = svgCache.getContainers(
					cycleId, tabSessionId);
			if (containers != null) {
				// The manifest root is taken once; when the template had no manifest, PNGs are
				// still written but not listed.
				Element mf = manifest == null ? null : manifest.getDocumentElement();
				for (Long index : containers.keySet()) {
					SvgContainer container = containers.get(index);
					BatikSvgRendererOperations renderer = (BatikSvgRendererOperations) global
							.getBean("batikSvgRendererOperations");
					try {
						String ifn = SvgContainer.makeInlineFileName(index);
						ZipEntry svg_entry = new ZipEntry(ifn);
						zos.putNextEntry(svg_entry);
						// Each SVG is rendered straight into the zip entry as a PNG; the last
						// argument is 288 times the target scale, for example 576.0 for a scale of
						// 2.
						renderer.renderPng(new ByteArrayInputStream(container.getSvgData()), zos, 
								container.getWidth(), container.getHeight(), 72.0 * 4.0 * (double) container.getTargetScale());
						zos.closeEntry();
						
						// Each listing is a manifest:file-entry with media type image/png and the
						// entry's full path, surrounded by a space and a newline text node.
						if (manifest != null) {
							Element entry = manifest.createElementNS(MANIFEST_NS_URL, "file-entry");
							entry.setPrefix(MANIFEST_NS_PFX);
							Attr type = manifest.createAttributeNS(MANIFEST_NS_URL, "media-type");
							type.setPrefix(MANIFEST_NS_PFX);
							type.setNodeValue("image/png");
							entry.setAttributeNodeNS(type);
							Attr path = manifest.createAttributeNS(MANIFEST_NS_URL, "full-path");
							path.setPrefix(MANIFEST_NS_PFX);
							path.setNodeValue(ifn);
							entry.setAttributeNodeNS(path);
							mf.appendChild(manifest.createTextNode(" "));
							mf.appendChild(entry);
							mf.appendChild(manifest.createTextNode("\n"));
						}
					} catch (BatikSvgException e) {
						IOException ioe = new IOException("Error rendering SVG image:", e);
						throw ioe;
					}
				}
			}
		}
		
		if (manifest != null) {
			try {
				// The identity transformer serializes the updated manifest as the last entry,
				// after every PNG it lists has been written.
				Transformer transformer = transformerFactory.newTransformer();
				ZipEntry manifest_entry = new ZipEntry(MANIFEST_ZIP_FILENAME);
				zos.putNextEntry(manifest_entry);
				DOMSource dsource = new DOMSource(manifest);
				StreamResult sresult = new StreamResult(zos);
				transformer.transform(dsource, sresult);
				zos.closeEntry();
			} catch (Exception e) {
				IOException ioe = new IOException("Error parsing META-INF/manifest.xml", e);
				throw ioe;
			}		
		}
		
		/* close the odt file and make it available for the conversion thread */
		zos.close();

		/*
		 * Put the ticket into the conversionQueue
		 */
		oooFileEngine.queueTicket(ticket);

		// By this point the archive is closed and the ticket queued, so the caller can wait on it.
		return ticket;
	}

	public void service(IEngineServiceView engine, IRequestCycle cycle,
			ResponseOutputStream output) throws ServletException, IOException {
		RequestContext context = cycle.getRequestContext();
		String[] serviceContext = getServiceContext(context);
		// RENDER_OFFLINE waits up to 300000 ms for the conversion, and every other request waits
		// 3000 ms.
		int timeout =  (serviceContext[0].equals(RENDER_OFFLINE)) ? 300000 : 3000;
		OOoFileConversionTicket ticket;

		/*
		 * create new Ticket if we got no ticket yet
		 */
		if (serviceContext[0].equals(RETRY_TICKET)) {
			// A retry reuses the ticket id in context[1] and looks it up in the file engine
			// instead of rendering again.
			String ticketId = serviceContext[1];
			CDESRequestCycle cc = (CDESRequestCycle) cycle;
			OOoFileEngine o2po = (OOoFileEngine) cc.getOperations("oooFileEngine");
			ticket = (OOoFileConversionTicket) o2po.getTicket(ticketId);
		} else {
			String pageName = serviceContext[1];
			String targetExtension = serviceContext[2];
	        String actionName = serviceContext[3];
	        // The pretty name is optional; a context with only four values passes null, which
	        // selects the page name.
	        String prettyName = null;
	        if (serviceContext.length>4) 
	        	prettyName = serviceContext[4];
			((CDESRequestCycle) cycle).setActionName(actionName);
			ticket = getTicketFromPage(cycle, pageName,
					OOoFileConversionTicket.TargetFileType
							.fromExtension(targetExtension),
				    prettyName);
		}

		// The file is delivered when the status is CLOSEDOK, or GARBAGING while the target file is
		// still kept; any other status shows the waiting page.
		OOoFileTicket.TicketStatus finalStatus = ticket
				.getStatusAndWaitForCompletion(timeout);

		/*
		 * deliver the file if finished, otherwise trigger waiting page
		 */
		if (finalStatus == OOoFileTicket.TicketStatus.CLOSEDOK
				|| (finalStatus == OOoFileTicket.TicketStatus.GARBAGING && ticket
						.isKeepTargetFile())) {
			/* finished really fast, yay! */
			File file = new File(ticket.getTargetFileName());
			HttpServletResponse response = cycle.getRequestContext()
					.getResponse();
			OutputStream output2 = response.getOutputStream();
			// Sets the MIME type from the target type and sends the pretty name as the attachment
			// file name.
			response.setContentType(ticket.getTargetFileType().toMimeType());
			response.setHeader("Cache-Control", "private"); 
			response.setHeader("Pragma", "public"); 
			// strip characters that could break out of the header value
			String filename = ticket.getTargetPrettyName().replaceAll("[\\r\\n\"]", "");
			response.setHeader("Content-Disposition", "attachment; filename=" + filename); 
			// Content-Length is the size of the converted file on disk.
			response.setHeader("Content-Length", Long.toString(file.length()));
			
			// Streams the file in 4096-byte blocks until read returns -1.
			FileInputStream fis = new FileInputStream(file);
			int readBytesNow = 0;
			byte[] kba = new byte[4096];
			while (readBytesNow >= 0) {
				readBytesNow = fis.read(kba, 0, 4096);
				if (readBytesNow > 0)
					output2.write(kba, 0, readBytesNow);
			}
			fis.close();
			
			output2.flush();
			output2.close();

		} else {
			// The waiting page receives the ticket and its id, and the engine renders it as this
			// response.
			OOo2PDFWaiting waitPage = (OOo2PDFWaiting) cycle
					.getPage("OOo2PDFWaiting");
			waitPage.setUniqueTicketId(ticket.getUniqueId());
			waitPage.setTicket(ticket);
			cycle.activate(waitPage);
			engine.renderResponse(cycle, output);
		}

	}

	/**
	 * getLink passes this name as the service name of every link it builds.
	 */
	public String getName() {
		return "OOo2PDFService";
	}

}
