/*
 * Declares a component class with no Java behaviour of its own.
 */
package at.cdes.tapestry.components.form;

import org.apache.tapestry.BaseComponent;

public class MatrixCheckBox extends BaseComponent {

}
