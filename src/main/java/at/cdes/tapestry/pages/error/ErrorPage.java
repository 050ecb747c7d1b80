/*
 * Turns a caught Throwable into the error object this page shows, and builds a reload link that
 * points to another page. initError picks the error: a null throwable gets a generic translated
 * message, and a login-required exception, either thrown directly or as the direct cause, gets a
 * translated re-login message. Frontend exceptions pass through unchanged, and anything else is
 * wrapped in DefaultException. setReloadPageName turns a page name into a page-service URL and
 * stores it. The reload properties are abstract accessors that the framework implements.
 */
package at.cdes.tapestry.pages.error;

import at.cdes.service.exception.DefaultException;
import at.cdes.service.exception.FrontendException;
import at.cdes.service.exception.UncheckedFrontendException;
import at.cdes.tapestry.pages.CDESBasePage;

import org.apache.tapestry.INamespace;
import org.clazzes.util.http.sec.LoginRequiredException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ErrorPage extends CDESBasePage {

  private static final Logger log = LoggerFactory.getLogger(ErrorPage.class);

  /**
   * Values for the reload mode property; this class only defines them and never reads the mode
   * itself.
   */
  public static final int RELOAD_NONE = 0;
  public static final int RELOAD_INLINE = 1;
  public static final int RELOAD_ATTACHMENT = 2;

  public abstract void setReloadURL(String reloadURL);

  public abstract String getReloadURL();

  public abstract void setReloadTimeout(int timeout);

  public abstract int getReloadTimeout();

  /**
   * 0 -> no reload 1 -> inline reload
   *
   */
  public abstract void setReloadMode(int mode);

  public abstract int getReloadMode();

  public void initError(Throwable t) {
    if (t == null) {
      setError(new DefaultException(this.getI18n().tr("Es ist ein unbekannter Fehler aufgetreten")));
    } else {
      // Only the direct cause is inspected, so a LoginRequiredException nested two levels deep
      // falls through to the generic wrapping branch below.
      Throwable rootCause = t.getCause();
      if (t instanceof LoginRequiredException || rootCause instanceof LoginRequiredException) {
        setError(new DefaultException(this.getI18n().tr(
            "Sie sind nicht mehr angemeldet.  M\u00f6glicherweise haben Sie sich in einem anderen Browserfenster abgemeldet, oder wurden aufgrund l\u00e4ngerer Inaktivit\u00e4t automatisch abgemeldet. Bitte laden Sie die Applikation neu, um zur\u00fcck zur Login-Maske zu gelangen.")));
      } else {

        // Both frontend exception kinds are stored as they are, so their own message and type
        // reach the page without wrapping.
        if (t instanceof FrontendException) {
          setError((FrontendException) t);
        } else if (t instanceof UncheckedFrontendException) {
          setError((UncheckedFrontendException) t);
        } else {
          // A null message selects the one-argument constructor, so no null text is passed as the
          // message.
          if (t.getMessage() != null) {
            setError(new DefaultException(t.getMessage(), t));
          } else {
            setError(new DefaultException(t));
          }
        }
      }
    }
    // Runs on every path, including the null and login cases; for a null throwable the entry has
    // no stack trace.
    log.error("Exception set in Errorpage", t);
  }

  public void setReloadPageName(final String targetPage) {
	  final INamespace namespace = this.getNamespace();
	  String parameter = null;
	  // Without a namespace the bare page name is passed; otherwise the name is qualified by the
	  // page's namespace so the page service can resolve it.
	  if (namespace == null) {
		  parameter = targetPage;
	  } else {
		  parameter = namespace.constructQualifiedName(targetPage);
	  }
    // The engine's "page" service builds the link from the single name parameter with no
    // component, and only its URL string is kept.
    setReloadURL(getRequestCycle().getEngine().getService("page")
              .getLink(getRequestCycle(), null, new String[] {parameter}).getURL());

    log.info(getReloadURL());
  }

}
