/*
 * Holds request-cycle attribute keys and drawing constants shared by the SVG components. The two
 * setters let a component rendered inside an SvgComponent report the actual size or bounding box
 * of its graphic, and SvgComponent reads and clears these after its body has rendered.
 */
package at.cdes.tapestry.components.svg;

import at.cdes.bo.plot.SimpleBoundingBox;

import org.apache.log4j.Logger;
import org.apache.tapestry.IRequestCycle;

public class SvgKit {
	static final Logger logger = Logger.getLogger(SvgKit.class);
    
	public static final String ACTUAL_HEIGHT_ATTR = "at.cdes.tapestry.components.svg::height";
	public static final String ACTUAL_WIDTH_ATTR = "at.cdes.tapestry.components.svg::width";
	public static final String ACTUAL_BOUNDING_BOX = "at.cdes.tapestry.components.svg::boundingbox";
	
	public static final int NOCORNER = 0;
	public static final int CORNER_LINEAR_RIGHT = 1;
	public static final int CORNER_LINEAR_LEFT = 2;
	public static final int CORNER_LINEAR_BOTH = 3;
	public static final int CORNER_ROUND_RIGHT = 4;
	public static final int CORNER_ROUND_LEFT = 5;
	public static final int CORNER_ROUND_BOTH = 6;
	
	public static final int CORNER_LINEAR_RIGHT_INV = -1;
	public static final int CORNER_LINEAR_LEFT_INV = -2;
	public static final int CORNER_LINEAR_BOTH_INV = -3;
	
	/**
	 * Bit flags for the sides of a box, with values 1, 2, 4 and 8. LEFT_OPEN is 2+4+8 = 14,
	 * meaning every side but the left; RIGHT_OPEN is 1+4+8 = 13.
	 */
	public static final int LEFT_LINE = 1;
	public static final int RIGHT_LINE = LEFT_LINE*2;
	public static final int TOP_LINE = RIGHT_LINE*2;
	public static final int BOTTOM_LINE = TOP_LINE*2;
	public static final int LEFT_OPEN = RIGHT_LINE+TOP_LINE+BOTTOM_LINE;
	public static final int RIGHT_OPEN = LEFT_LINE+TOP_LINE+BOTTOM_LINE;
	

	/**
	 * SvgComponent uses each value only if it is positive and below its declared size.
	 */
	public static void setDimensionsToCycle(IRequestCycle cycle, int width, int height) {
    	cycle.setAttribute(ACTUAL_WIDTH_ATTR, Integer.valueOf(width));
    	cycle.setAttribute(ACTUAL_HEIGHT_ATTR, Integer.valueOf(height));
    }
    
	
	
	/**
	 * In SvgComponent, the bounding box takes precedence over dimensions reported here.
	 */
	public static void setBoundingBoxToCycle(IRequestCycle cycle, SimpleBoundingBox boundingBox) {
		cycle.setAttribute(ACTUAL_BOUNDING_BOX, boundingBox);
	}
	
	
}
