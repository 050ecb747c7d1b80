/*
 * Adds nothing to Tapestry's ValidationDelegate; every behaviour is inherited unchanged.
 */
package at.cdes.tapestry.delegates;

import org.apache.tapestry.valid.ValidationDelegate;

public class CDESValidationDelegate extends ValidationDelegate
{
}
