// Stand-in for the kd.bos host platform.
package kd.bos.servicehelper.permission;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps admin flags and role id sets per user, set by setUser.
 */
public class PermissionServiceHelper {

	private static final Set<Long> ADMINS = new HashSet<>();
	private static final Map<Long, Set<String>> ROLES = new HashMap<>();

	public static void setUser(long userId, boolean admin, String... roleIds) {
		if (admin)
			ADMINS.add(userId);
		else
			ADMINS.remove(userId);
		ROLES.put(userId, new HashSet<>(Arrays.asList(roleIds)));
	}

	public static boolean isAdminUser(long userId) {
		return ADMINS.contains(userId);
	}

	public static Set<String> getRolesByUser(long userId) {
		return ROLES.getOrDefault(userId, Collections.emptySet());
	}
}
