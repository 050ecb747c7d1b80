/*
 * Stack of page names; being a Stack<String>, it can be handed to the PageListHelper methods.
 */
package at.cdes.tapestry.util;

import java.util.Stack;

import org.apache.log4j.Logger;

/**
 * Stack to save pages.
 * 
 * 
 */
public class PageList extends Stack<String> {
	protected static final Logger logger = Logger.getLogger(PageList.class);
	private static final long serialVersionUID = 1L;
}
