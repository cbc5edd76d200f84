/*
 * Checks the administration of chains, stores, nodes and terminals through the running program:
 * the REST read and write services, the /admin form endpoints and some data source beans directly.
 * The assertions pin down how keys are derived. A chain id is zero-padded to five digits ("7"
 * becomes "00007"), and a store key adds a three-digit store id ("00007001"). A node key adds a
 * three-digit node id ("00007001003"), and a terminal id adds a three-digit pos id
 * ("00007001003005"). They also pin down the refusals: duplicate keys, ids and MACs are rejected,
 * and a chain with stores, a store with nodes or a node used for ecommerce cannot be removed. Some
 * rows are inserted straight into Mongo under company "2", to show which services filter by
 * company and which do not.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bson.Document;
import org.junit.Test;
import org.springframework.dao.DuplicateKeyException;

import uy.com.tornenia.geopos.printer.AvailablePrinterDevicesHolder;
import uy.com.tornenia.geopos3.ecommerce.EcommerceConfiguration;
import uy.com.tornenia.geopos3.ecommerce.EcommerceConfigurationDataSource;
import uy.com.tornenia.geopos3.foodservice.chain.db.ChainDataSource;
import uy.com.tornenia.geopos3.foodservice.local.db.LocalDataSource;

/** Chains, stores, nodes and terminals: read services and the /admin form API, through the running program: issue 8. */
public class StoreAdministrationTest extends StoreTestBase {

	@Test
	public void chainsServiceAddsListsQueriesUpdatesAndDeletes() throws Exception {
		// A chain sent without a key gets its chainId padded to five digits, so "12" becomes
		// "00012".
		assertTrue(send("POST", "/chains", "{\"entityId\":\"c12\",\"chainId\":\"12\",\"chainData\":{\"name\":\"Norte\"}}", 200)
				.contains("\"key\":\"00012\""));
		send("POST", "/chains", "{\"entityId\":\"c7\",\"chainId\":\"7\",\"chainData\":{\"name\":\"Sur\",\"key\":\"K7\"}}", 200);
		assertEquals(Arrays.asList("Norte", "Sur"), all("name", send("GET", "/chains", null, 200)));
		assertEquals(Arrays.asList("Norte"), all("name", send("GET", "/chains/" + query("chainData.key", "00012", ""), null, 200)));
		// The search value "su" finds "Sur" though the case differs, and does not find "Norte".
		assertEquals(Arrays.asList("Sur"), all("name", send("POST", "/chains/search", "{\"filters\":[{\"propName\":\"chainData.name\",\"values\":[\"su\"]}]}", 200)));
		send("GET", "/chains/exists/" + query("chainId", "12", ""), null, 200);
		// An exists query with no match answers 204 rather than 404.
		send("GET", "/chains/exists/" + query("chainId", "99", ""), null, 204);
		send("PUT", "/chains/c12", "{\"entityId\":\"c12\",\"companyId\":\"1\",\"chainId\":\"12\",\"chainData\":{\"name\":\"Este\",\"key\":\"00012\"}}", 200);
		send("DELETE", "/chains/c7", null, 200);
		assertEquals(Arrays.asList("Este"), all("name", send("GET", "/chains", null, 200)));
		assertEquals(200, form("/chains/rut-validate", "rut", "211234560018").status);
	}

	@Test
	public void localsServiceServesTheFirstCompanyOnly() throws Exception {
		// Inserted straight into Mongo under company "2", bypassing the service.
		mongo().getCollection("store").insertOne(new Document("_id", "s9").append("companyId", "2").append("storeData", new Document("name", "Ajeno")));
		send("POST", "/locals", "{\"entityId\":\"s1\",\"storeData\":{\"storeId\":\"1\",\"chainId\":\"7\",\"name\":\"Centro\"}}", 200);
		send("POST", "/locals", "{\"entityId\":\"s2\",\"storeData\":{\"storeId\":\"2\",\"chainId\":\"7\",\"name\":\"Puerto\"}}", 200);
		assertEquals(Arrays.asList("Centro", "Puerto"), all("name", send("GET", "/locals", null, 200)));
		// The company "2" store is not visible through /locals, so the answer is an empty array.
		assertEquals("[]", send("GET", "/locals/" + query("storeData.name", "Ajeno", ""), null, 200));
		assertEquals(Arrays.asList("Puerto"), all("name", send("POST", "/locals/search", "{\"filters\":[{\"propName\":\"storeData.name\",\"values\":[\"pue\"]}]}", 200)));
		send("GET", "/locals/exists/" + query("storeData.storeId", "2", ""), null, 200);
		send("GET", "/locals/exists/" + query("storeData.name", "Ajeno", ""), null, 204);
		send("PUT", "/locals/s1", "{\"entityId\":\"s1\",\"companyId\":\"1\",\"storeData\":{\"storeId\":\"1\",\"chainId\":\"7\",\"name\":\"Oeste\"}}", 200);
		// the other company's store, and a body of another id than the path's, stay as they are
		send("PUT", "/locals/s9", "{\"entityId\":\"s9\",\"companyId\":\"1\",\"storeData\":{\"name\":\"Mio\"}}", 400);
		send("PUT", "/locals/s1", "{\"entityId\":\"s2\",\"companyId\":\"1\",\"storeData\":{\"storeId\":\"2\",\"name\":\"Otro\"}}", 400);
		// Read from Mongo directly to confirm that the refused update left the other company's
		// store unchanged.
		assertEquals("Ajeno", ((Document) mongo().getCollection("store").find(new Document("_id", "s9")).first().get("storeData")).get("name"));
		send("DELETE", "/locals/s2", null, 200);
		assertEquals(Arrays.asList("Oeste"), all("name", send("GET", "/locals", null, 200)));
	}

	@Test
	public void formChainsAreKeyedAndKeepTheirStores() throws Exception {
		String added = post("/admin/addChain", "chain", "{\"chainId\":\"7\",\"chainData\":{\"name\":\"Sur\"}}");
		assertTrue(added, added.contains("\"success\":true") && added.contains("\"key\":\"00007\""));
		// Refused because key 00007 is already taken, although the chainId differs.
		assertTrue(post("/admin/addChain", "chain", "{\"chainId\":\"8\",\"chainData\":{\"key\":\"00007\"}}").contains("\"errorDesc\":\"Chain already exists\""));
		// The entityId from the add answer is what the update needs.
		String id = all("entityId", added).get(0);
		post("/admin/updateChain", "chain", "{\"entityId\":\"" + id + "\",\"companyId\":\"1\",\"chainId\":\"7\",\"chainData\":{\"name\":\"Oeste\",\"key\":\"00007\"}}");
		assertEquals(Arrays.asList("Oeste"), all("name", post("/admin/listChains")));

		addStore("7", "1", "Centro");
		assertEquals(Arrays.asList("Centro"), all("name", post("/admin/getChainStores", "chainId", "7")));
		// The store under chain 7 blocks the chain's removal until it is deleted by its key.
		assertTrue(post("/admin/deleteChain", "id", "7").contains("\"errorDesc\":\"Need to remove stores first from this chain\""));
		// Key 00007001 is chain key 00007 followed by store id "1" padded to 001.
		assertTrue(post("/admin/deleteLocal", "storeKey", "00007001").contains("\"success\":true"));
		assertTrue(post("/admin/deleteChain", "id", "7").contains("\"success\":true"));
		assertTrue(post("/admin/listChains").contains("\"chains\":[]"));
	}

	@Test
	public void formStoresAreKeyedAndRemovedOnlyWithoutNodes() throws Exception {
		String added = post("/admin/addLocal", "local", "{\"storeData\":{\"storeId\":\"1\",\"chainId\":\"7\",\"name\":\"Centro\"}}");
		assertTrue(added, added.contains("\"key\":\"00007001\""));
		// The same storeId within the same chain is refused.
		assertTrue(post("/admin/addLocal", "local", "{\"storeData\":{\"storeId\":\"1\",\"chainId\":\"7\"}}").contains("\"errorDesc\":\"Store already saved\""));
		// Updating a store that was never saved is refused rather than creating it.
		assertTrue(post("/admin/updateLocal", "local", "{\"storeData\":{\"storeId\":\"2\",\"chainId\":\"7\"}}").contains("\"errorDesc\":\"Store not found\""));
		assertEquals(Arrays.asList("00007001"), all("key", post("/admin/listLocals")));
		addNode("1", "AA", "1", "false");
		assertTrue(post("/admin/deleteLocal", "storeKey", "00007001").contains("\"errorDesc\":\"Need to remove nodes from store\""));
	}

	@Test
	public void formNodesGetKeysPortsAndTheirRefusals() throws Exception {
		addStore("7", "1", "Centro");
		String first = addNode("1", "AA", "1", "true");
		// The node key is the store key plus 001, its terminal id adds 001 again, and the first
		// node gets mongoPort 27017.
		assertTrue(first, first.contains("\"key\":\"00007001001\"") && first.contains("\"terminalId\":\"00007001001001\"") && first.contains("\"mongoPort\":27017"));
		// The second node gets the next port, 27018.
		assertTrue(addNode("2", "BB", "2", "false").contains("\"mongoPort\":27018"));
		// The store's mainNodeId is the node that was added with "true" as the last argument.
		assertEquals(Arrays.asList("00007001001"), all("mainNodeId", post("/admin/listLocals")));
		// The MAC "AA" is already in use.
		assertTrue(addNode("3", "AA", "3", "false").contains("\"errorDesc\":\"Node mac must me unique\""));
		// Node id "2" already exists in this store.
		assertTrue(addNode("2", "CC", "3", "false").contains("\"errorDesc\":\"Node already exists with same node id\""));
		assertEquals(Arrays.asList("00007001001", "00007001002"), all("key", post("/admin/listNodes")));

		EcommerceConfiguration ecommerce = new EcommerceConfiguration();
		ecommerce.setCompanyId("1");
		ecommerce.setLocalCreditAccount("00007001");
		ecommerce.setTerminalCreditAccount("00007001002002");
		mongo().save(ecommerce);
		// The ecommerce configuration names this terminal id as its terminal credit account, so
		// the node is kept.
		assertTrue(post("/admin/deleteNode", "id", "00007001002002").contains("\"errorDesc\":\"Node in use for ecommerce\""));
		// Deleting by node 001's terminal id removes node 00007001001 itself, as the listing below
		// shows.
		assertTrue(post("/admin/deleteNode", "id", "00007001001001").contains("\"success\":true"));
		assertEquals(Arrays.asList("00007001002"), all("key", post("/admin/listNodes")));
	}

	@Test
	public void formTerminalsJoinTheirNode() throws Exception {
		addStore("7", "1", "Centro");
		// With null as the third argument, the node starts without a terminal.
		addNode("3", "CC", null, "false");
		String terminal = "{\"terminalData\":{\"posId\":\"5\",\"nodeId\":\"3\",\"localId\":\"1\",\"chainId\":\"7\",\"description\":\"Caja\"}}";
		// 00007 for the chain, 001 for the store, 003 for node "3" and 005 for pos "5".
		assertTrue(post("/admin/addTerminal", "terminal", terminal).contains("\"terminalId\":\"00007001003005\""));
		// Pos id "5" is already used in this store.
		assertTrue(post("/admin/addTerminal", "terminal", terminal).contains("\"errorDesc\":\"Duplicate Pos Id in this store\""));
		post("/admin/updateTerminal", "terminal", terminal.replace("Caja", "Barra"));
		assertEquals(Arrays.asList("Barra"), all("description", post("/admin/terminals")));
		assertEquals(Arrays.asList("00007001003005"), all("terminalId", post("/admin/listNodes")));
		// The store is found from the terminal id alone.
		assertTrue(send("GET", "/admin/getStoreFromTerminal/00007001003005", null, 200).contains("\"key\":\"00007001\""));
		assertTrue(post("/admin/deleteTerminal", "id", "00007001003005").contains("\"success\":true"));
		assertTrue(post("/admin/deleteTerminal", "id", "00007001003005").contains("\"errorDesc\":\"Terminal not found\""));
		assertTrue(post("/admin/terminals").contains("\"terminals\":[]"));
	}

	@Test
	public void nodesKeepAllTheirTerminalsAndEmptyNodesDoNotBlockRemovals() throws Exception {
		addStore("7", "1", "Centro");
		addNode("3", "CC", null, "false");
		addNode("2", "BB", null, "false");
		addNode("1", "AA", "1", "false");
		for (String pos : new String[] { "5", "6", "7" })
			post("/admin/addTerminal", "terminal", "{\"terminalData\":{\"posId\":\"" + pos + "\",\"nodeId\":\"3\",\"localId\":\"1\",\"chainId\":\"7\"}}");
		post("/admin/deleteTerminal", "id", "00007001003006");
		// The middle terminal is gone, node 3 keeps the other two in order, and node 1's terminal
		// follows them.
		assertEquals(Arrays.asList("00007001003005", "00007001003007", "00007001001001"), all("terminalId", post("/admin/listNodes")));
		assertTrue(post("/admin/deleteNode", "id", "00007001001001").contains("\"success\":true"));
		// Node 2, which has no terminals, stays in the list after node 1 is removed.
		assertEquals(Arrays.asList("00007001003", "00007001002"), all("key", post("/admin/listNodes")));
	}

	@Test
	public void nodeAndTerminalReadServices() throws Exception {
		addStore("7", "1", "Centro");
		addNode("1", "AA", "1", "true");
		addNode("2", "BB", "2", "false");
		// A company "2" node inserted directly; unlike /locals, /nodes lists it too.
		mongo().getCollection("store").insertOne(new Document("companyId", "2").append("nodes",
				Collections.singletonList(new Document("key", "00009001002").append("nodeId", "2"))));
		assertEquals(Arrays.asList("00007001001", "00007001002", "00009001002"), all("key", send("GET", "/nodes", null, 200)));
		assertEquals(Arrays.asList("00007001002"), all("key", send("GET", "/nodes/" + query("nodeId", "2", ""), null, 200)));
		// With pageSize 1 the answer is a single object rather than an array.
		assertTrue(send("GET", "/nodes/" + query("nodeId", "2", "\"pageSize\":1,"), null, 200).startsWith("{\"key\":\"00007001002\""));
		// A found node is returned in the body, not just as a status.
		assertTrue(send("GET", "/nodes/exists/" + query("nodeId", "1", ""), null, 200).startsWith("{\"key\":\"00007001001\""));
		send("GET", "/nodes/exists/" + query("nodeId", "9", ""), null, 204);

		assertEquals(Arrays.asList("00007001001001", "00007001002002"), all("terminalId", send("GET", "/terminals", null, 200)));
		assertEquals(Arrays.asList("00007001002002"), all("terminalId", send("GET", "/terminals/" + query("entityId", "00007001002002", ""), null, 200)));
		// Unlike /chains, a terminal query with no match answers 404.
		send("GET", "/terminals/" + query("entityId", "00007001002009", ""), null, 404);
		// Filtering terminals by posId is refused with 400.
		send("GET", "/terminals/" + query("posId", "2", ""), null, 400);
		send("GET", "/terminals/exists/" + query("key", "00007001001001", ""), null, 200);
		send("GET", "/terminals/exists/" + query("key", "00007001001009", ""), null, 404);
	}

	@Test
	public void terminalDataSourceFindsThePos2000TerminalAndNullForMissingOnes() throws Exception {
		TerminalDataSource terminals = bean("terminal.data.source");
		// Both lookups return null on an empty database instead of throwing.
		assertNull(terminals.getOneTerminalByCompany("1"));
		assertNull(terminals.getByNodeId("00007001001", "00007001001001"));
		addStore("7", "1", "Centro");
		addNode("1", "AA", "1", "true");
		// pos2000TerminalId is given at the top level of the terminal, outside terminalData.
		post("/admin/addTerminal", "terminal", "{\"pos2000TerminalId\":\"P2\",\"terminalData\":{\"posId\":\"2\",\"nodeId\":\"1\",\"localId\":\"1\",\"chainId\":\"7\"}}");
		List<Terminal> found = terminals.getTerminalsByPOS2000Id("P2");
		assertEquals(1, found.size());
		assertEquals("00007001001002", found.get(0).getTerminalData().getTerminalId());
	}

	@Test
	public void usbPrintersAreTheDeviceFilesOfTheConfiguredFolder() throws Exception {
		// A fresh empty folder, so no real devices appear in the answer.
		File dir = Files.createTempDirectory("usb").toFile();
		((AvailablePrinterDevicesHolder) bean("usb.printers")).setUsbDir(dir.getPath());
		assertTrue(send("GET", "/admin/getAvailableUsbPrintersDevices", null, 200).contains("\"printers\":[]"));
		for (String name : new String[] { "lp1", "lp0", "console" })
			new File(dir, name).createNewFile();
		String printers = send("GET", "/admin/getAvailableUsbPrintersDevices", null, 200);
		// Only lp0 and lp1 come back, in name order, and console is left out.
		assertEquals(Arrays.asList("lp0", "lp1"), all("name", printers));
		assertTrue(printers, printers.contains("\"devicePath\":\"" + new File(dir, "lp0").getPath() + "\""));
	}

	@Test
	public void dataSourceLookupsByStoreIdHighestChainAndEcommerceUrl() throws Exception {
		send("POST", "/locals", "{\"storeData\":{\"storeId\":\"4\",\"chainId\":\"7\",\"name\":\"Centro\"}}", 200);
		// The store is found by its storeData.storeId "4".
		assertEquals("Centro", ((LocalDataSource) bean("local.data.source")).getLocal("4").getStoreData().getName());
		send("POST", "/chains", "{\"chainId\":\"10\"}", 200);
		send("POST", "/chains", "{\"chainId\":\"9\"}", 200);
		// A company "2" chain with a higher id, which must be ignored.
		mongo().getCollection("chain").insertOne(new Document("companyId", "2").append("chainId", "99"));
		ChainDataSource chains = bean("chain.data.source");
		Chain highest = chains.getMaxChainId();
		// "10" beats "9", so the ids are compared as numbers; as strings, "9" would be higher.
		assertEquals("10", highest.getChainId());
		// Saving a chain that already exists raises DuplicateKeyException instead of overwriting
		// it.
		assertThrows(DuplicateKeyException.class, () -> chains.save(highest));

		EcommerceConfigurationDataSource ecommerce = bean("ecommerce.config.data.source");
		// Returns null while no configuration is stored.
		assertNull(ecommerce.getConfig());
		EcommerceConfiguration config = new EcommerceConfiguration();
		config.setCompanyId("1");
		config.setEcommerceUrl("shop.example");
		mongo().save(config);
		assertEquals("shop.example", ecommerce.getConfig().getEcommerceUrl());
		assertEquals("1", ecommerce.getCompanyIdForUrl("shop.example"));
		// A URL with no configuration gives null rather than a company id.
		assertNull(ecommerce.getCompanyIdForUrl("other.example"));
	}
}
