/*
 * Turns a column-header link submit into a sort order for a TableView. On form rewind it reads the
 * _linkSubmit request parameter, maps the link name to a column through the table's
 * comma-separated column description, and writes that column's expression into the expression
 * binding. When the same expression was already set, the ascending binding is flipped; otherwise
 * it is reset to ascending. Nothing is rendered.
 */
package at.cdes.tapestry.components.form;

import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.apache.tapestry.IBinding;
import org.apache.tapestry.IForm;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.components.TableView;
import org.apache.tapestry.form.AbstractFormComponent;

public abstract class TableSortingListener extends AbstractFormComponent {
    static final Logger           logger = Logger.getLogger(TableSortingListener.class);
    public abstract IBinding getAscendingBinding();
    public abstract IBinding getExpressionBinding();
    public abstract boolean isDisabled();
    /**
     * 
     * @return Name of the TableView-Component if it is not "tableView".
     */
    public abstract String getTableViewComponentName();
    /**
     * On rewind, sets the sort expression from the submitted column link and
     * toggles the direction if the same column was chosen again.
     */
    protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {
        IForm form = getForm(cycle);
        
        if(form.isRewinding()) {
        	TableView tableView = null;
        	String textValue = cycle.getRequestContext().getParameter("_linkSubmit");
        	String tableViewComponentName = getTableViewComponentName();
        	// The table is the named component when a name is bound, otherwise the page component
        	// called "tableView".
        	if(tableViewComponentName != null) {
        		tableView = (TableView)getPage().getComponent(tableViewComponentName);
        	}else {
	        	
	            tableView =  (TableView)getPage().getComponent("tableView");
        	}
            String columns = (String)tableView.getColumns();
            
            String res;
            try {
                res = parse(columns, textValue);
                if(res == null) {
                    return;
                }
            } catch(NumberFormatException e) {
                	
	            logger.warn("Caught NumberFormatException, will do nothing",e);
	            return;
            }
            
            // The old expression is read before it is overwritten, so the toggle below can tell a
            // repeated click on the same column.
            String oldExp = getExpressionBinding().getString();
            
            getExpressionBinding().setObject(res);
            
            if(oldExp != null && oldExp.equals(res)) {
                getAscendingBinding().setBoolean(!getAscendingBinding().getBoolean());
            } else {
                getAscendingBinding().setBoolean(true);
            }
        }
    }
    
    public String parse(String strDesc,String linkName) {
	if(strDesc == null)
	    return null;
	if(linkName == null) 
	    return null;
	int count = 0;
	int inc = 0;
	// "linkColumn" selects column 0 and "linkColumn$N" column N+1, so "linkColumn$1" selects 2;
	// other names return null and the rewind does nothing, and a non-numeric suffix throws
	// NumberFormatException, which the caller logs.
	if("linkColumn".equals(linkName)) {
	    count = 0; 
	} else if(linkName.startsWith("linkColumn$")) {
	    int pos = linkName.indexOf("$");
	    String num = linkName.substring(pos+1);
	    count = Integer.parseInt(num) + 1; // translational shift
	} else {
	    return null;
	}
	
	StringTokenizer objTokenizer = new StringTokenizer(strDesc, ",");
	while(objTokenizer.hasMoreTokens())	{
	    String strToken = objTokenizer.nextToken().trim();

	    // Tokens starting with "!" are skipped and do not advance the index; for "a, !b,
	    // c:Title:x" and index 1, "a" raises inc to 1, "!b" is skipped and "c:Title:x" is chosen.
	    if(inc > count) {
		break;
	    } else if(inc < count) {
		if(!strToken.startsWith("!")) {
		    inc++;
		}
		continue;
	    }
	    // A separator token beginning with "=" at the chosen position yields no sort expression.
	    if(strToken.startsWith("=")) {
		//Identifier of separator
		return null; 
	    } else if(strToken.startsWith("!")) {
		continue;
	    }
	    //value
	    StringTokenizer objColumnTokenizer = new StringTokenizer(strToken, ":");
	    

	    String strName = "";


	    if(objColumnTokenizer.hasMoreTokens())
		strName = objColumnTokenizer.nextToken();

	    String strExpression = strName;
	    

	    if(objColumnTokenizer.hasMoreTokens())
		strExpression = objColumnTokenizer.nextToken();
	    

	    if(objColumnTokenizer.hasMoreTokens())
		strExpression = objColumnTokenizer.nextToken();
	    

	    return strExpression;
		
	}
	// Reached when the description has fewer counted columns than the requested index.
	return null;
    }

}
