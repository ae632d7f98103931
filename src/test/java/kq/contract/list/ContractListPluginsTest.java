/*
 * Checks, for each of the three contract list plugins, that the list is narrowed to the contract
 * types granted to the current user's roles. Each case stores permission records and lets the host
 * fill kq_list with types 11 to 15 and fire the filter hook. It then compares the conditions and
 * the kept types as one string.
 */
package kq.contract.list;

import static host.ContractListHost.entry;
import static host.ContractListHost.open;
import static host.ContractListHost.record;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

class ContractListPluginsTest {

	/**
	 * Each plugin is paired with the type field it is expected to filter on.
	 */
	static Stream<Arguments> lists() {
		return Stream.of(Arguments.of(new ContractApplyPayListPlugin(), "fxyz_biztype"),
				Arguments.of(new ConventionalContractListPlugin(), "fxyz_types"),
				Arguments.of(new ContractParamListPlugin(), "fxyz_businesstypes"));
	}

	@BeforeEach
	void setUp() {
		PermissionServiceHelper.setUser(1, true, "sales");
		PermissionServiceHelper.setUser(2, false, "sales", "finance");
		// User 2 is current by default: not an admin, with roles sales and finance; user 1 is the
		// admin.
		RequestContext.get().setCurrUserId(2);
	}

	/** The condition's text, then the type of each row it lets through from the list's types 11 to 15. */
	private static String filter(AbstractListPlugin plugin, String field, DynamicObject... records) {
		// Storing replaces the entity's rows, so records left by an earlier case do not leak in.
		BusinessDataServiceHelper.store("kq_contracttypeqx", records);
		QFilter[] filters = open(plugin, "kq_list", field);
		return Arrays.toString(filters) + " " + Arrays.toString(Arrays.stream(
				BusinessDataServiceHelper.load("kq_list", field, filters)).map(row -> row.get(field)).toArray());
	}

	@ParameterizedTest
	@MethodSource("lists")
	void grantedTypesLimitTheList(AbstractListPlugin plugin, String field) {
		assertEquals("[" + field + " in [11, 13]] [11, 13]", filter(plugin, field, record("1", entry("sales", 11, 13))));
	}

	@ParameterizedTest
	@MethodSource("lists")
	void adminGetsNoCondition(AbstractListPlugin plugin, String field) {
		RequestContext.get().setCurrUserId(1);
		assertEquals("[] [11, 12, 13, 14, 15]", filter(plugin, field, record("1", entry("sales", 11))));
	}

	@ParameterizedTest
	@MethodSource("lists")
	void disabledRecordEntryWithoutRoleAndOtherRoleGrantNothing(AbstractListPlugin plugin, String field) {
		// The disabled record, the entry with no role and the hr entry each grant nothing, so the
		// condition becomes = -1, which matches no row.
		assertEquals("[" + field + " = -1] []", filter(plugin, field, record("0", entry("sales", 11)),
				record("1", entry(null, 12), entry("hr", 13))));
	}

	@ParameterizedTest
	@MethodSource("lists")
	void typesOfSeveralEntriesAreAllCollected(AbstractListPlugin plugin, String field) {
		assertEquals("[" + field + " in [11, 12, 14]] [11, 12, 14]", filter(plugin, field,
				record("1", entry("sales", 11), entry("finance", 12)), record("1", entry("finance", 14))));
	}
}
