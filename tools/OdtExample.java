import at.cdes.ext.ooo.OdtTemplate;

import org.apache.log4j.Logger;

/**
 * Turns an annotated .odt (or .ods) into the template of an *OOo page: java OdtExample.java Name.odt Name.xml
 * (see the README, "Export templates").
 */
public class OdtExample {
    public static void main(String[] args) throws Exception {
        OdtTemplate template = new OdtTemplate();
        template.setLogger(Logger.getLogger(OdtExample.class));
        template.readTemplate(args[0]);   // reads content.xml and styles.xml
        template.replaceHints();          // @...@ hints become Tapestry components
        template.writeTemplate(args[1]);  // the page template (content.xml with jwcid spans)
    }
}
