#!/usr/bin/env python3
"""Writes the skeleton of an *OOo export (the page's `odtskel` asset): an OpenDocument text (.odt) or
spreadsheet (.ods) with mimetype, manifest, styles and an empty content.xml, which OOo2PDFService
replaces by the rendered page.  Usage: python3 tools/odtskel.py src/main/resources/WEB-INF/ooo/<area>/<Name>OOo.odt"""
import sys
import zipfile

NS = 'xmlns:office="urn:oasis:names:tc:opendocument:xmlns:office:1.0" office:version="1.2"'


def write(path):
    kind = 'spreadsheet' if path.endswith('.ods') else 'text'
    mime = 'application/vnd.oasis.opendocument.' + kind
    with zipfile.ZipFile(path, 'w', zipfile.ZIP_DEFLATED) as z:
        z.writestr(zipfile.ZipInfo('mimetype'), mime, zipfile.ZIP_STORED)
        z.writestr('META-INF/manifest.xml', '<?xml version="1.0" encoding="UTF-8"?>\n'
                   '<manifest:manifest xmlns:manifest="urn:oasis:names:tc:opendocument:xmlns:manifest:1.0" manifest:version="1.2">\n'
                   ' <manifest:file-entry manifest:full-path="/" manifest:media-type="%s"/>\n'
                   ' <manifest:file-entry manifest:full-path="content.xml" manifest:media-type="text/xml"/>\n'
                   ' <manifest:file-entry manifest:full-path="styles.xml" manifest:media-type="text/xml"/>\n'
                   '</manifest:manifest>\n' % mime)
        z.writestr('styles.xml', '<?xml version="1.0" encoding="UTF-8"?>\n<office:document-styles %s/>\n' % NS)
        z.writestr('content.xml', '<?xml version="1.0" encoding="UTF-8"?>\n<office:document-content %s>'
                   '<office:body><office:%s/></office:body></office:document-content>\n' % (NS, kind))


if __name__ == '__main__':
    for arg in sys.argv[1:]:
        write(arg)
