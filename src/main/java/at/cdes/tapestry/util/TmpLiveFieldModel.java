/*
 * Serves a fixed in-memory list of four names to a live text field: filter keeps the names that
 * start with the query, case-sensitively, and an empty query keeps all four. getSize and getText
 * read that result, so filter must run before either of them.
 */
package at.cdes.tapestry.util;

import at.cdes.tapestry.components.LiveTextFieldModel;

import java.util.LinkedList;
import java.util.List;

import org.apache.tapestry.IRequestCycle;

/**
 * Tmp Model for Live Text Field
 * 
 * 
 * 
 */
public class TmpLiveFieldModel implements LiveTextFieldModel {

	String[] employeesList = { "dupont", "durand", "dupuis", "martin" };
	
	List filteredEmployeesList = null;
	
	@Override
	public void filter(String query, IRequestCycle cycle) {
		String name = null;
		filteredEmployeesList = new LinkedList();
		for (int i=0 ; i<employeesList.length ; i++ ) {
			name = employeesList[i];
			if (name.startsWith(query)) {
				filteredEmployeesList.add(name);
			}
		}

	}

	@Override
	public String getExtraInfo(int index) {
		// Every entry reports the same extra info value.
		return "0";
	}

	@Override
	public int getSize() {
		return filteredEmployeesList.size();
	}

	@Override
	public String getText(int index) {
		return (String) filteredEmployeesList.get(index);
	}
}
