/*
 * Keeps a list of selectable network-person wrappers for one role, plus the wrapper currently
 * being edited. Persons taken from a map are wrapped and appended unless an equal wrapper,
 * compared with isEqual, is already in the list, so loading the same persons twice adds nothing.
 * getSelectedNetworkPersons later gathers the persons whose wrappers are marked selected.
 */
package at.cdes.tapestry.components.form;

import at.cdes.bo.data.network.NetworkPerson;
import at.cdes.bo.data.network.NetworkPersonSelectWrapper;
import at.cdes.bo.data.role.Role;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NetworkPersonEdit implements Serializable {
	
	static final long serialVersionUID = 1L;
	private Collection networkPersons = new ArrayList();
	private NetworkPersonSelectWrapper currentPerson = null;
	private Role role;
	
	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

	public NetworkPersonSelectWrapper getCurrentPerson() {
		return currentPerson;
	}

	public void setCurrentPerson(NetworkPersonSelectWrapper currentPerson) {
		this.currentPerson = currentPerson;
	}

	public Collection getNetworkPersons() {
		return networkPersons;
	}

	public void setNetworkPersons(Collection networkPersons) {
		this.networkPersons = networkPersons;
	}

	public void setExistingNetworkPersons(Map networkPersons) {
		for(Iterator it = networkPersons.values().iterator();it.hasNext();) {
			NetworkPerson np = (NetworkPerson)it.next();
			addNetworkPersonWrapper(new NetworkPersonSelectWrapper(np));
		}
	}
	
	public void addNetworkPersonWrapper(NetworkPersonSelectWrapper n) {
		// Duplicates are detected by a linear scan, so each add costs time proportional to the
		// list length.
		if(!isInMap(n))	{
			networkPersons.add(n);
		}
	}
	
	public boolean isInMap(NetworkPersonSelectWrapper n) {
		// A null collection counts as containing nothing, and null entries in the list are
		// skipped.
		if(getNetworkPersons() == null) 			return false;
		for(Iterator it = getNetworkPersons().iterator();it.hasNext();) {
			NetworkPersonSelectWrapper np = (NetworkPersonSelectWrapper)it.next();
			if(np != null) {
				if(np.isEqual(n))
					return true;
			}
		}
		return false;
	}
	/**
	 * Returns a Map of all SELECTED persons. Key: Integer, 0,1,...
	 */
	public Map getSelectedNetworkPersons() {
		// Unlike isInMap, this assumes a non-null collection without null entries.
		Iterator it = getNetworkPersons().iterator();
		Map selected = new HashMap();
		while(it.hasNext()) {
			NetworkPersonSelectWrapper np = (NetworkPersonSelectWrapper)it.next();
			if(np.isSelected()) {
				// Keys come from the map's current size, so selected persons get consecutive keys
				// in iteration order; selected third and fifth entries become keys 0 and 1.
				selected.put(new Integer(selected.size()), np.getNetworkPerson());
			}
		}
		return selected;
	}
}
