/*
 * Stand-in for org.clazzes.util.xml.XMLSerializerHelper (clazzes.org utilities, not served by any
 * registry): a SAX ContentHandler that writes the events it receives as an XML document (UTF-8).
 */
package org.clazzes.util.xml;

import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public final class XMLSerializerHelper {

    private XMLSerializerHelper() {
    }

    public static ContentHandler newSerializer(OutputStream os) throws SAXException {
        SAXTransformerFactory factory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
        TransformerHandler handler;
        try {
            handler = factory.newTransformerHandler();
        } catch (TransformerConfigurationException e) {
            throw new SAXException(e);
        }
        handler.getTransformer().setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        handler.setResult(new StreamResult(os));
        return handler;
    }
}
