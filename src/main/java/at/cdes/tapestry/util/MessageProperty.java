/*
 * Contract for objects that hold a readable and writable message string.
 */
package at.cdes.tapestry.util;

public interface MessageProperty {
	void setMessage(String message);
	
	String getMessage();
}
