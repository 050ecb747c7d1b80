/*
 * Names the page a component activates, its extension and display name.
 */
package at.cdes.tapestry.components;

public interface PageActivationComponent {
	public String getTargetPage();
	public String getTargetExtension();

	public String getTargetPrettyName();
}
