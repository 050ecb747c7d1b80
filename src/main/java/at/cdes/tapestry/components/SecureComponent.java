/*
 * Exposes the action name a component is bound to.
 */
package at.cdes.tapestry.components;

public interface SecureComponent {
	public String getActionName();
}
