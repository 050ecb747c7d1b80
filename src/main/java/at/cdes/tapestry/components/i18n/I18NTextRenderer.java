/*
 * Writes the translated message of one frontend exception into the markup. The constructor used
 * decides which of the two exception kinds is held, and render picks the matching translator with
 * the I18n of the request.
 */
package at.cdes.tapestry.components.i18n;

import at.cdes.bo.exception.FrontendExceptionTranslator;
import at.cdes.bo.exception.UncheckedFrontendExceptionTranslator;
import at.cdes.service.exception.FrontendException;
import at.cdes.service.exception.UncheckedFrontendException;
import at.cdes.tapestry.CDESRequestCycle;

import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRender;
import org.apache.tapestry.IRequestCycle;
import org.xnap.commons.i18n.I18n;

/**
 * Renders the message of a frontend exception, translated for the locale of the request.
 */
public class I18NTextRenderer implements IRender {

    /**
     * The constructor used sets one of these two fields and leaves the other null; render tests
     * frontendException first.
     */
    private final FrontendException frontendException;
    private final UncheckedFrontendException uncheckedFrontendException;

    public I18NTextRenderer(FrontendException e) {
        this.frontendException = e;
        this.uncheckedFrontendException = null;
    }

    public I18NTextRenderer(UncheckedFrontendException e) {
        this.frontendException = null;
        this.uncheckedFrontendException = e;
    }

    public void render(IMarkupWriter writer, IRequestCycle cycle) {
        // The cycle must be a CDESRequestCycle, as CDESEngine creates, or the cast fails; its I18n
        // follows the locale ImplContextHelper reports.
        I18n i18n = ((CDESRequestCycle) cycle).getI18n();
        writer.print(frontendException != null ? FrontendExceptionTranslator.getMessage(i18n, frontendException)
                : UncheckedFrontendExceptionTranslator.getMessage(i18n, uncheckedFrontendException));
    }
}
