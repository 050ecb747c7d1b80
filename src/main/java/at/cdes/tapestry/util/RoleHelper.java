/*
 * Decides whether the current user holds a project role of type 2 in a project whose access value
 * is not 0, looking up each role and project through service proxies obtained from the request
 * cycle.
 */
package at.cdes.tapestry.util;

import at.cdes.bo.data.role.Role;
import at.cdes.bo.role.RoleMap;
import at.cdes.bo.role.RoleMapEntry;
import at.cdes.service.ProjectOperations;
import at.cdes.service.RoleOperations;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.util.ImplContextHelper;

import java.util.List;

import org.apache.tapestry.IRequestCycle;

/**
 * A helper to provide user-specific information for a role
 * 
 * 
 */
public class RoleHelper {

	/**
	 * rcycle must be a CDESRequestCycle because it is cast to reach getOperations; returns at the
	 * first matching entry, and false when the role map has no project roles or none match.
	 */
	public static boolean isUserProjectSurveillant(IRequestCycle rcycle) {
		RoleMap roleMap = ImplContextHelper.getRoleMap();
		List<RoleMapEntry> roleEntries = roleMap.getAllProjectRoles();
		for (RoleMapEntry entry : roleEntries) {
			Role role = ((RoleOperations) (((CDESRequestCycle) rcycle).getOperations("roleOperationsProxy"))).get(entry.getId());

			// ENSURE USER IS PROJECT SURVEILLANT
			if (role.getType().getType() == 2) {

				// ENSURE SURVEILLANT'S PROJECT IS ACTIVE
				if (((ProjectOperations) (((CDESRequestCycle) rcycle).getOperations("projectOperationsProxy"))).getProject(entry.getProjectId()).getAccess() != 0) {
					return true;
				}
			}

		}
		return false;
	}
}
