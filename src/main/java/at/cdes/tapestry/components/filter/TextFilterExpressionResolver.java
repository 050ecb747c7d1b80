/*
 * Declares one serializable call that maps a given value to another object.
 */
package at.cdes.tapestry.components.filter;

import java.io.Serializable;

public interface TextFilterExpressionResolver extends Serializable {

	public Object getValue(Object valueToEvaluate);

}
