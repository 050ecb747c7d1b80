/*
 * Contract for objects that hold a readable and writable error string.
 */
package at.cdes.tapestry.util;

public interface ErrorProperty {
	String getError();
	
	void setError(String message);
}
