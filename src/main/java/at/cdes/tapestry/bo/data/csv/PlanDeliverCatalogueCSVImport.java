package at.cdes.tapestry.bo.data.csv;

import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentType;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.service.exception.CsvParsingException;

import au.com.bytecode.opencsv.CSVReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xnap.commons.i18n.I18n;

/**
 * This PlanDeliverCatalogueCSVImport reads a file encoded with CP1252 and tries to import
 * the data into DocumentImpls. The parsed documents will be stored in a temporary field.
 */
public class PlanDeliverCatalogueCSVImport {

	private List<DocumentImpl> parsedDocuments, incompleteDocuments;
	private List<DocumentType> documentTypes, documentTypeGroups;
	private Locale locale;
	private ObjectPlannerImpl objectPlanner;

	private int DTYPE_POS = -1, NUMBER_POS = -1, TITLE_POS = -1, SCALE_POS = -1, START_POS = -1, END_POS = -1, COMM_POS = -1, DTYPEGROUP_POS = -1;

	private static final Logger log = LoggerFactory.getLogger(PlanDeliverCatalogueCSVImport.class);
	
	/**
	 * Constructor
	 * @param docTypes all available DocumentTypes
	 * @param docTypeGroups all available DocumentType groups
	 * @param op corresponding ObjectPlannerImpl. It is set on every created DocumentImpl
	 * @param loc the Users Locale
	 */
	public PlanDeliverCatalogueCSVImport(List docTypes, List docTypeGroups, 
			ObjectPlannerImpl op, Locale loc) {
		this.documentTypes = docTypes;
		this.documentTypeGroups = docTypeGroups;
		this.locale = loc;
		this.parsedDocuments = new ArrayList<DocumentImpl>();
		this.incompleteDocuments = new ArrayList<DocumentImpl>();
		this.objectPlanner = op;
	}

	/**
	 * Parses the .csv file. The result will be stored in the parsedDocuments field.
	 * @throws CsvParsingException
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 */
	public void importCSVData(InputStream is, I18n i18n) throws CsvParsingException, UnsupportedEncodingException, IOException {
		// The separator is ';' and the encoding is fixed to CP1252, whatever the uploader's
		// platform used.
		CSVReader reader = new CSVReader(new InputStreamReader(is,"CP1252"),';'); //always encoded as CP1252
		
		String[] firstLine = reader.readNext();
		
		if (firstLine == null || firstLine.length == 0) {
			throw new CsvParsingException(i18n.tr("Die Datei konnte nicht gelesen werden, da die erste Zeile leer ist!"));
		}
		
		// Must run before any row is read, because every *_POS field stays -1 until the header
		// sets it.
		getColumnPositions(firstLine, i18n);
		
		List parsedLines = reader.readAll(); //a list with all parsed lines. every line is encoded as a String array

		//create DocumentImpls for every parsed line
		for (int i = 0; i < parsedLines.size(); i++) {
			String[] line = (String[]) parsedLines.get(i);
			// Short rows are padded with nulls so every index found in the header is in range;
			// isNotEmpty treats null as empty.
			if (line.length < firstLine.length) {
				line = Arrays.copyOf(line, firstLine.length); //missing fields are treated as empty
			}
			
			DocumentImpl doc = new DocumentImpl();
			// The id is the 0-based index among data rows (the header is not counted);
			// deleteParsedDocument finds documents by it.
			doc.setId(new Integer(i));
			
			//DOCUMENTTYPE
			//check to which DocumentType the line corresponds
			if (DTYPE_POS > -1 && isNotEmpty(line[DTYPE_POS])) {
				//Check the DTYPEGROUP 
				DocumentType chosenType = null;
				
				// With a group value, only the types of the group whose code matches are searched;
				// an unknown group leaves chosenType null and the first type is used.
				if ( DTYPEGROUP_POS > -1 && isNotEmpty(line[DTYPEGROUP_POS]) ) {
					for (DocumentType docTypeGroup : documentTypeGroups) {
						if ( docTypeGroup.getCode().equals(line[DTYPEGROUP_POS]) ) {
							Collection<DocumentType> docTypes = docTypeGroup.getDocumentTypes().values();
							for (DocumentType docType : docTypes) {
								// Numeric codes are compared by value, so "07" in the file matches
								// a type coded "7"; other codes must match exactly.
								if ( ( isANumber( line[DTYPE_POS]) && isANumber(docType.getCode()) && isSameNumber(line[DTYPE_POS], docType.getCode()) ) ||
									docType.getCode().equals(line[DTYPE_POS]) ) {
									chosenType = docType;
									break;
								}
							}
						}
					}
				} else {
					for (DocumentType docType : documentTypes) {
						if ( ( isANumber( line[DTYPE_POS]) && isANumber(docType.getCode()) && isSameNumber(line[DTYPE_POS], docType.getCode()) ) ||
							docType.getCode().equals(line[DTYPE_POS]) ) {
							chosenType = docType;
							break;
						}
					}
				}
	
				if (chosenType != null) {
					doc.setDocumentType( chosenType );
				} else {
					// documentTypes must hold at least one entry, since it supplies the default
					// type.
					doc.setDocumentType(documentTypes.get(0)); //set first documentType as default
				}
			} else {
				doc.setDocumentType(documentTypes.get(0)); //set first documentType as default
			}

			//Number
			if (NUMBER_POS > -1 && isNotEmpty(line[NUMBER_POS]) && isANumber(line[NUMBER_POS])) {
				doc.setNumber( Integer.parseInt(line[NUMBER_POS]) );
			}

			//Title
			if (TITLE_POS > -1 && isNotEmpty(line[TITLE_POS])) {
				doc.setContent(line[TITLE_POS]);
			}

			//Scale
			if (SCALE_POS > -1 && isNotEmpty(line[SCALE_POS])) {
				doc.setScale(line[SCALE_POS]);
			}

			//Start
			if (START_POS > -1 && isNotEmpty(line[START_POS])) {
				// An unparsable date only logs a warning and stores null; the row is still
				// imported.
				doc.setStartDate(getParsedDate(line[START_POS])); 	
			}

			//End
			if (END_POS > -1 && isNotEmpty(line[END_POS])) {
				doc.setEndDate(getParsedDate(line[END_POS]));
			}
			
			//Comment
			if (COMM_POS > -1 && isNotEmpty(line[COMM_POS])) {
				doc.setComment(line[COMM_POS]);
			}
			
			doc.setObjectPlanner(objectPlanner);
			doc.setDocumentList(objectPlanner.getObject().getObjectList().getSubProject().getEditDocumentList());
			
			//last control if there was enough data to create a useful DocumentImpl, if not, add to incompleteDocuments
			if (doc.getContent() != null && doc.getNumber() != null) 
				parsedDocuments.add(doc);
			else
				incompleteDocuments.add(doc);
		}
	}
		
	/**
	 * Checks if the String is not empty.
	 * @return true if not empty, false if empty
	 */
	private boolean isNotEmpty(String s) {
		if (s == null || s.length() == 0)
			return false;
		return true;
	}
	
	/**
	 * Parses a String to a Date. The format is dd.MM.yyyy. If parsing isn't possible a 
	 * null is returned.
	 * @return the parsed date or null
	 */
	private Date getParsedDate(String s) {
		SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", locale);
		
		Date d = null;
		try {
			// SimpleDateFormat is created per call because instances are not thread-safe.
			d = formatter.parse(s);
		} catch (ParseException e) {
			log.warn("Catched exception, will return null", e);
		}
		return d;
	}
	
	
	
	/**
	 * Compares two Strings if they represent the same number after parsing them with Integer.parseInt
	 * @return true if parsing both to a number results in the same number, false if not or an exception
	 * occurrs
	 */
	private boolean isSameNumber(String text1, String text2) {
		try {
			// Any parse failure, including null or text beyond the int range, yields false instead
			// of throwing.
			Integer n1 = Integer.parseInt(text1);
			Integer n2 = Integer.parseInt(text2);
			
			return n1.equals(n2);
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Checks if the String s represents a number
	 * @return true if s can be parsed as an integer
	 */
	private boolean isANumber(String s) {
		try {
			// parseInt rejects surrounding whitespace and a leading '+' is accepted, so " 5" is
			// not a number but "+5" is.
			Integer.valueOf( Integer.parseInt(s) );
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}

	}

	/**
	 * Checks for every entry in the headline of the file for its column title. Every
	 * column in which a significant title was found, its position is stored in a integer
	 * field like DTYPE_POS.
	 * At least the column position of $NUMBER and $TITLE need to be assigned
	 * @throws CsvParsingException 
	 */
	private void getColumnPositions(String[] headLine, I18n i18n) throws CsvParsingException {
		for (int i = 0; i < headLine.length; i++) {
			// Titles are matched exactly and case-sensitively; when a title repeats, the last
			// column wins.
			if ( "$DTYPE".equals(headLine[i]) ) {
				DTYPE_POS = i;
			} else if ( "$DTYPEGROUP".equals(headLine[i]) ) {
				DTYPEGROUP_POS = i;
			} else if ( "$NUMBER".equals(headLine[i]) ) {
				NUMBER_POS = i;
			} else if ( "$TITLE".equals(headLine[i]) ) {
				TITLE_POS = i;
			} else if ( "$SCALE".equals(headLine[i]) ) {
				SCALE_POS = i;
			} else if ( "$START".equals(headLine[i]) ) {
				START_POS = i;
			} else if ( "$END".equals(headLine[i]) ) {
				END_POS = i;
			} else if ( "$COMM".equals(headLine[i]) ) {
				COMM_POS = i;
			} 
			
		}
		
		// Only $NUMBER and $TITLE are mandatory; every other column may be absent.
		if (NUMBER_POS == -1 || TITLE_POS == -1) 
			throw new CsvParsingException(i18n.tr("Eine oder mehrere Spaltentitel konnten nicht zugeordnet werden!"));
	}

	public List<DocumentImpl> getParsedDocuments() {
		return parsedDocuments;
	}

	public void setParsedDocuments(List<DocumentImpl> parsedDocuments) {
		this.parsedDocuments = parsedDocuments;
	}

	public List<DocumentImpl> getIncompleteDocuments() {
		return incompleteDocuments;
	}

	public void setIncompleteDocuments(List<DocumentImpl> incompleteDocuments) {
		this.incompleteDocuments = incompleteDocuments;
	}
	
	public void deleteParsedDocument(Integer id) {
		if (parsedDocuments != null && !parsedDocuments.isEmpty()) {
			for (DocumentImpl doc : parsedDocuments) {
				if (doc.getId().equals(id)) {
					parsedDocuments.remove(doc);
					// Returning right after remove keeps the for-each from advancing on the
					// changed list, which would throw ConcurrentModificationException.
					return;
				}
			}
		}
	}
	
	
}
