package at.cdes.tapestry.util;

/**
 * detects the used user agent and checks if the said browser is svg capable
 * 
 */
public class UserAgentHelper {
	/**
	 * checks if the browser is svg capable. Old IE instances (MSIE 1 to 8)
	 * are not capable, everything else is
	 */
	public static boolean isSvgCapable(final String userAgentFromHeader) {
		// if firefox, we are fine
		if (userAgentFromHeader.matches(".*Firefox/[2-9][0-9].*")) {
			return true;
		}
		// Trident 7 or later
		if (userAgentFromHeader.matches(".*Trident/[7-9].*")) {
			return true;
		}

		// Checked after the Firefox and Trident tests, so a user agent matching those counts as
		// capable even with an MSIE 1 to 8 token.
		if (!userAgentFromHeader.matches(".*MSIE [1-8][.][0-9].*")) {
			return true;
		}

		return false;
	}
	
	public static boolean isMSI(final String userAgentFromHeader) {
		if (userAgentFromHeader.contains("MSIE")) {
			return true;
		}
		return false;
	}

}
