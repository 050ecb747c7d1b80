package at.cdes.tapestry.components.svg;

/**
 * 'Svg Container' contains a SVG document.
 * 
 * In cases where the SVG document has to be created within a page request,
 * the page rendering thread may need to join the creation process for SVG.
 * 
 * The synchronization and thread communication is performed
 * through this class and its {@link #waitForStatus(long)} method.
 */
public class SvgContainer {

	/**
	 * Status starts as PENDING and becomes OK through setSvgData or FAILED through setFailed.
	 * Waiters are woken on either change.
	 */
	public static final int STATUS_PENDING = 0;
	public static final int STATUS_OK = 1;
	public static final int STATUS_FAILED = 2;
	
	private String svgHeader;
	private String closeSvg = "</svg>";
	
	private double lly=0;
	private double llx=0;
	private double height;
	private double width;
	/**
	 * For example, index 5 gives "Pictures/ooo_svg_5.png".
	 */
	public static String makeInlineFileName(long index) {
		return "Pictures/ooo_svg_" + index + ".png";
	}
	private double targetScale=1.0;
	
	private byte[] svgData;
	private String popupData;
	private int status = STATUS_PENDING;
	
	
	public double getHeight() {
		return height;
		
	}
	
	public void setHeight(double heigth) {
		this.height = heigth;
	}
	
	
	public double getWidth() {
		return width;
		
	}
	
	public void setWidth(double width) {
		this.width = width;
	}
	
	
	public byte[] getSvgData() {
		// The result is header, body and closing tag in sequence. setSvgData must have been called
		// first, because svgData is read directly here.
		byte[] tmp = new byte[getByteSizeOfSvgTags() + svgData.length];
		addToArray(tmp, getSvgHeader().getBytes(), 0);
		addToArray(tmp, svgData, getSvgHeader().getBytes().length);
		addToArray(tmp, getCloseSvg().getBytes(), getSvgHeader().getBytes().length + svgData.length);
		return tmp;
	}
	
	public String getPopupData() {
		return this.popupData;
	}
	
	private void addToArray(byte[] container, byte[] addThis, int start) {
		for (int i=0; i<addThis.length; i++) {
			container[start+i] = addThis[i];
		}
	}


	public synchronized void setSvgData(byte[] svgData, String popupData) {
		this.svgData = svgData;
		this.popupData = popupData;
		status = STATUS_OK;
		
		notifyAll();
	}
	
	/**
	 * Set this container to failed state.
	 */
	public synchronized void setFailed() {
		status = STATUS_FAILED;
		
		notifyAll();
	}
	
	/**
	 * Wait until either STATUS_OK or STATUS_FAILED is reached.
	 * Note: <code>timeout</code> may cause return without reaching one of these two states.
	 * @see #STATUS_OK
	 * @see #STATUS_FAILED
	 * @param timeout wait at maximum <code>timeout</code> milli seconds
	 * @return state, one of STATUS_PENDING, STATUS_OK or STATUS_FAILED
	 */
	public synchronized int waitForStatus(long timeout) {
		// This returns at once if a final state is already reached. Otherwise it waits once for up
		// to timeout ms. Interrupts are swallowed, so PENDING can still be returned.
		if( status != STATUS_PENDING )
			return status;
		
		
		try {
			wait(timeout);
		}
		catch (InterruptedException ignored) {
		}
		
		return status;
	}
	
	private String getSvgHeader(){
		// The header is rebuilt on every call, so getByteSizeOfSvgTags matches the written bytes
		// only while width, height, llx and lly stay unchanged. The viewBox adds 10 units of
		// padding. For example, width 200 and height 100 at origin 0,0 give "0 0 210 110".
		svgHeader = "<?xml version='1.0' encoding='utf-8'?><svg width='"+ getWidth() +"' height= '"+ getHeight() + "' "+
        "xmlns='http://www.w3.org/2000/svg' xmlns:xlink='http://www.w3.org/1999/xlink'  "+ 
        "viewBox='" + llx + " " + lly  + " " + (getWidth() + 10)  + " " + (getHeight() + 10)  + "'>"; 
        return svgHeader;
	}
	
	public int getByteSizeOfSvgTags() {
		byte[] b1 = getSvgHeader().getBytes();
		byte[] b2 = closeSvg.getBytes();
		return b1.length + b2.length;
	}
	
	public String getCloseSvg(){
		return closeSvg;
	}
	
	public double getLly() {
		return lly;
	}

	public void setLly(double lly) {
		this.lly = lly;
	}

	public double getLlx() {
		return llx;
	}

	public void setLlx(double llx) {
		this.llx = llx;
	}

	/**
	 * memorizes which Scale size to apply in target rendering process.
	 */
	public double getTargetScale() {
		return targetScale;
	}

	public void setTargetScale(double targetScale) {
		this.targetScale = targetScale;
	}
	
}
