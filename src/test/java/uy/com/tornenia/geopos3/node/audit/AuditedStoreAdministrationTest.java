/*
 * Exercises the admin endpoints for chains, stores, nodes and terminals on the running program,
 * and checks the audit event each write puts on the audit queue. Each test empties the queue.
 * After a write it reads the next event and checks that it holds given JSON fragments, and after
 * reads it checks that no event comes. The tests also cover resource cleanup when a chain is
 * deleted, background upload, reference lists and the chain tree, deposit removal on store update,
 * the stamp check, and node and terminal rules. Fixtures come from the StoreTestBase helpers and
 * from direct Mongo inserts.
 */
package uy.com.tornenia.geopos3.node.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bson.Document;
import org.junit.Before;
import org.junit.Test;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.aop.framework.Advised;

import uy.com.tornenia.geopos.foodservice.service.admin.local.AdminLocalServiceImpl;
import uy.com.tornenia.geopos3.audit.interceptors.AuditEventCreator;
import uy.com.tornenia.geopos3.ecommerce.EcommerceConfiguration;
import uy.com.tornenia.geopos3.foodservice.sequencer.LongSequencerDataSourceIf;
import uy.com.tornenia.geopos3.foodservice.terminal.ChainAfipCategory;
import uy.com.tornenia.geopos3.foodservice.terminal.ClientCategory;
import uy.com.tornenia.geopos3.foodservice.terminal.StoreTestBase;
import uy.com.tornenia.geopos3.util.resource.FileResource;
import uy.com.tornenia.geopos3.util.resource.ResourceDataSource;

/** Audited administration of chains, stores, nodes and terminals, through the running program: issue 9. */
public class AuditedStoreAdministrationTest extends StoreTestBase {

	/**
	 * Looked up per test instance from the running program.
	 */
	private final RabbitTemplate rabbit = bean("rabbitTemplate");

	@Before
	public void emptyAuditQueue() {
		// receive without a timeout returns null as soon as the queue is empty, so this loop
		// drains events left by earlier tests.
		while (rabbit.receive(AuditEventCreator.AUDIT_QUEUE) != null)
			;
	}

	private String nextEvent() {
		// Waits up to 5 s; the test fails if no event arrives in that time.
		Message m = rabbit.receive(AuditEventCreator.AUDIT_QUEUE, 5000);
		assertNotNull("no audit event", m);
		return new String(m.getBody(), StandardCharsets.UTF_8);
	}

	private void assertEvent(String... parts) {
		String event = nextEvent();
		// Substring checks, so field order in the event only matters inside each fragment. The
		// whole event is the failure message.
		for (String part : parts)
			assertTrue(event, event.contains(part));
	}

	private void assertNoEvent() {
		// Only shows that no event arrived within half a second.
		assertNull(rabbit.receive(AuditEventCreator.AUDIT_QUEUE, 500));
	}

	private static String json(String text) {
		// Lets the bodies below use single quotes. Any apostrophe inside a value would become a
		// quote as well.
		return text.replace('\'', '"');
	}

	@Test
	public void chainWritesPutOneEventEachAndReadsNone() throws Exception {
		send("POST", "/admin/chains", json("{'entityId':'c42','chainId':'42','chainData':{'name':'Sur'}}"), 200);
		// Chain id 42 shows up padded as 00042 in both the short description and the CHAIN tag.
		assertEvent("\"eventName\":\"SAVE Chain\"", "\"level\":\"INFO\"", "\"shortDescription\":\"00042\"", "\"tags\":[{\"key\":\"CHAIN\",\"value\":\"00042\"}]");
		send("PUT", "/admin/chains/c42", json("{'entityId':'c42','companyId':'1','chainId':'42','chainData':{'name':'Norte','key':'00042'}}"), 200);
		// The before and after objects sit inside the event as an escaped JSON string, which is
		// why the quotes are backslashed. The old name Sur appears in them.
		assertEvent("\"eventName\":\"UPDATE Chain\"", "\"auditObjectType\":\"ADM_JSON\"", "\\\"name\\\":\\\"Sur\\\"", "\\\"beforeObject\\\"", "\\\"afterObject\\\"");
		send("GET", "/admin/chains", null, 200);
		send("GET", "/admin/chains/" + query("chainId", "42", ""), null, 200);
		send("GET", "/admin/chains/exists/" + query("chainId", "42", ""), null, 200);
		// A single check after three reads: none of them may have put an event.
		assertNoEvent();
		send("DELETE", "/admin/chains/c42", null, 200);
		assertEvent("\"eventName\":\"DELETE Chain\"", "\"level\":\"INFO\"", "\"value\":\"00042\"");
		// Deleting the same chain again fails with 400 and still puts an event, at ERROR level.
		send("DELETE", "/admin/chains/c42", null, 400);
		assertEvent("\"eventName\":\"DELETE Chain\"", "\"level\":\"ERROR\"");
	}

	@Test
	public void chainDeleteRemovesItsBackgroundImageAndTicketLogo() throws Exception {
		ResourceDataSource resources = bean("resource.data.source");
		resources.saveOrUpdate(new FileResource("bg.png", "chains", new byte[] { 1 }, 1L, "1"));
		resources.saveOrUpdate(new FileResource("7/logo-ticket.png", "ticket-format-resources", new byte[] { 2 }, 1L, "1"));
		resources.saveOrUpdate(new FileResource("8/logo-ticket.png", "ticket-format-resources", new byte[] { 3 }, 1L, "1"));
		// Confirms the chain 7 logo exists before the delete, so its absence afterwards is caused
		// by the delete.
		assertNotNull(resources.getResourceByCollectionId("ticket-format-resources/1/7/logo-ticket.png"));
		// The image URL carries a query string, and the delete still finds bg.png from it.
		send("POST", "/admin/chains", json("{'entityId':'c7','chainId':'7','chainData':{'image':'/company-resources/chains/bg.png?v=2'}}"), 200);
		send("DELETE", "/admin/chains/c7", null, 200);
		assertNull(resources.getResourceByName("bg.png", "chains", "1"));
		assertNull(resources.getResourceByName("7/logo-ticket.png", "ticket-format-resources", "1"));
		// Only the logo under the deleted chain's number goes; chain 8's logo stays.
		assertNotNull(resources.getResourceByName("8/logo-ticket.png", "ticket-format-resources", "1"));
	}

	private static Answer upload(String originator) throws Exception {
		// A hand-built multipart body with boundary b. The CRLF line ends are required by that
		// format, and the file content is the text PNG.
		String body = "--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"bg.png\"\r\nContent-Type: image/png\r\n\r\nPNG\r\n--b--\r\n";
		return call("POST", "/admin/chains/uploadBgImage", body, "Content-Type", "multipart/form-data; boundary=b", "originator", originator);
	}

	@Test
	public void uploadedBackgroundIsServedUnderTheChainKey() throws Exception {
		Answer a = upload("chains_42");
		// Chain id 42 from the originator header becomes key 00042 in the stored path.
		assertTrue(a.text(), a.status == 200 && a.text().contains("\"imageUrl\":\"chains/00042/bg.png\""));
		assertEquals("PNG", get("/company-resources/chains/00042/bg.png").text());
		// An originator containing a slash is refused.
		assertEquals(400, upload("chains/x_42").status);
	}

	@Test
	public void referenceListsJurisdictionsAndTheChainTree() throws Exception {
		// Compares the enum list's toString, with spaces removed, against the JSON array with
		// quotes removed, so both the names and their order must match.
		assertEquals(Arrays.asList(ChainAfipCategory.values()).toString().replace(" ", ""),
				send("GET", "/admin/chains/getafipcategory", null, 200).replace("\"", ""));
		assertEquals(Arrays.asList(ClientCategory.values()).toString().replace(" ", ""),
				send("GET", "/admin/chains/getclientcategory", null, 200).replace("\"", ""));
		for (String list : new String[] { "getafipsubcategory", "gettypetaxprayer", "gettaxcollector" })
			assertTrue(send("GET", "/admin/chains/" + list, null, 200).startsWith("["));
		assertEquals("{\"code\":904,\"text\":\"Córdoba\"}", send("GET", "/admin/chains/gettaxcollectorbyid/904", null, 200));
		// A non-numeric id answers 204 with an empty body.
		assertEquals("", send("GET", "/admin/chains/gettaxcollectorbyid/abc", null, 204));

		send("POST", "/admin/chains", json("{'chainId':'7','chainData':{'perceptions':{'jurisdiction':[{'taxCollector':{'code':904},'coefficient':1.5}]}}}"), 200);
		send("POST", "/admin/chains", json("{'chainId':'8'}"), 200);
		// The stored perception held only code 904; the answer adds that collector's text.
		assertTrue(send("GET", "/admin/chains/jurisdcitionbychain/00007", null, 200).startsWith("[{\"taxCollector\":{\"code\":904,\"text\":\"Córdoba\"},\"coefficient\":1.5"));
		// A chain saved without perceptions answers an empty array.
		assertEquals("[]", send("GET", "/admin/chains/jurisdcitionbychain/8", null, 200));

		addStore("7", "1", "Centro");
		addNode("1", "AA", "1", "true");
		String tree = send("GET", "/admin/chains/getNodesAndTerminals", null, 200);
		// Tree keys in order: chain 00007, its store 00007001, node 00007001001, then chain 00008,
		// which has no stores.
		assertEquals(Arrays.asList("00007", "00007001", "00007001001", "00008"), all("key", tree));
		// The terminal id is the node key 00007001001 followed by 001 for posId 1.
		assertEquals(Arrays.asList("00007001001001"), all("terminalId", tree));
	}

	@Test
	public void storeAdminKeysRefusesAndRemovesLostDeposits() throws Exception {
		// Replaces the deposit manager on the object behind the Spring proxy with a lambda that
		// records deposit names, so the test sees which deposits are removed.
		List<String> removed = new ArrayList<>();
		((AdminLocalServiceImpl) ((Advised) bean("adminLocalService")).getTargetSource().getTarget())
				.setStockDepositManager((deposit, storeKey) -> removed.add(deposit.getName()));
		String store = "{'entityId':'s1','storeData':{'storeId':'1','chainId':'7','name':'Centro'},'depositList':[{'name':'A'},{'name':'B'}]}";
		assertTrue(send("POST", "/admin/locals", json(store), 200).contains("\"companyId\":\"1\""));
		assertEvent("\"SAVE Store\"", "\"shortDescription\":\"00007001\"", "[{\"key\":\"CHAIN\",\"value\":\"00007\"},{\"key\":\"STORE\",\"value\":\"1\"}]");
		// This name is 20 characters long and is refused as too long.
		send("POST", "/admin/locals", json("{'storeData':{'storeId':'2','chainId':'7','name':'Un nombre de veinte.'}}"), 400);
		assertEvent("\"SAVE Store\"", "\"level\":\"ERROR\"", "Store name is too long");
		// Posting the same store again answers 304 and puts an ERROR event.
		send("POST", "/admin/locals", json(store), 304);
		assertEvent("\"SAVE Store\"", "\"level\":\"ERROR\"");
		send("PUT", "/admin/locals/s1", json(store.replace("{'name':'A'},", "")), 200);
		// Dropping deposit A from the list on update calls the manager for A alone.
		assertEquals(Arrays.asList("A"), removed);
		assertEvent("\"UPDATE Store\"", "depositList");
		// Updating an entity that does not exist answers 304.
		send("PUT", "/admin/locals/s9", json("{'entityId':'s9','storeData':{'storeId':'9','chainId':'7','name':'Nada'}}"), 304);
		assertEvent("\"UPDATE Store\"", "\"level\":\"ERROR\"");
		// A store of company 2 is inserted directly, so the program sees it as another company's
		// item and refuses to edit it.
		mongo().getCollection("store").insertOne(Document.parse(json("{'_id':'s8','companyId':'2','storeData':{'storeId':'8','chainId':'7','name':'Ajeno'}}")));
		send("PUT", "/admin/locals/s8", json("{'entityId':'s8','storeData':{'storeId':'1','chainId':'7','name':'Mio'}}"), 400);
		assertEvent("\"UPDATE Store\"", "Item not editable");

		send("POST", "/admin/chains", json("{'chainId':'7'}"), 200);
		send("POST", "/admin/chains", json("{'chainId':'8'}"), 200);
		addStore("8", "1", "Puerto");
		assertEquals(Arrays.asList("00007001"), all("key", send("GET", "/admin/locals/stores/" + query("storeData.chainId", "7", ""), null, 200)));
		// With an empty filter value, stores of both chains come back.
		assertEquals(Arrays.asList("00007001", "00008001"), all("key", send("GET", "/admin/locals/stores/" + query("storeData.chainId", "", ""), null, 200)));
		// Drains the events of the setup calls above, so the next event read is the delete's.
		emptyAuditQueue();
		send("DELETE", "/admin/locals/s1", null, 200);
		assertEvent("\"DELETE Store\"", "{\"key\":\"STORE\",\"value\":\"1\"}");
	}

	@Test
	public void nodeAdminAddsUpdatesAndDeletesWithTheirEvents() throws Exception {
		addStore("7", "1", "Centro");
		String node = "{'nodeId':'1','localId':'00007001','mainLocalNode':true,'macs':['AA'],'terminals':[{'terminalData':{'posId':'1','nodeId':'1','localId':'1','chainId':'7'}}]}";
		// The answer starts with the node key and carries mongoPort 27017.
		assertTrue(send("POST", "/admin/nodes", json(node), 200).matches("\\{\"key\":\"00007001001\".*\"mongoPort\":27017.*"));
		assertEvent("\"SAVE ServiceNode\"", "[{\"key\":\"CHAIN\",\"value\":\"00007\"},{\"key\":\"STORE\",\"value\":\"00007001\"},{\"key\":\"NODE\",\"value\":\"1\"}]");
		// A second node reusing mac AA is refused.
		send("POST", "/admin/nodes", json(node.replace("'nodeId':'1'", "'nodeId':'2'")), 400);
		assertEvent("\"SAVE ServiceNode\"", "\"level\":\"ERROR\"", "Node mac must me unique");
		// Adds the node key, a second mac BB and the terminal id, turning the body into an update
		// of the saved node.
		String updated = node.replace("{'nodeId'", "{'key':'00007001001','nodeId'").replace("['AA']", "['AA','BB']").replace("'posId'", "'terminalId':'00007001001001','posId'");
		send("PUT", "/admin/nodes/00007001001", json(updated), 200);
		// The event holds a readable diff of the macs next to the escaped before object.
		assertEvent("\"UPDATE ServiceNode\"", "macs: [\\\"AA\\\"] -> [\\\"AA\\\",\\\"BB\\\"]", "\\\"beforeObject\\\":{\\\"key\\\":\\\"00007001001\\\"");

		// Node 2 with pos 2 gets terminal id 00007001002002, which the ecommerce configuration
		// below names as its terminal credit account.
		addNode("2", "CC", "2", "false");
		EcommerceConfiguration ecommerce = new EcommerceConfiguration();
		ecommerce.setCompanyId("1");
		ecommerce.setLocalCreditAccount("00007001");
		ecommerce.setTerminalCreditAccount("00007001002002");
		mongo().save(ecommerce);
		// Deleting by that id is refused with 400 while the ecommerce configuration refers to it.
		assertEquals("{\"errorDesc\":\"Node in use for ecommerce\"}", send("DELETE", "/admin/nodes/00007001002002", null, 400));
		assertEvent("\"DELETE ServiceNode\"", "\"level\":\"ERROR\"");
		send("DELETE", "/admin/nodes/00007001001001", null, 200);
		assertEvent("\"eventName\":\"DELETE ServiceNode\"", "\"level\":\"INFO\"", "{\"key\":\"CHAIN\",\"value\":\"00007\"}");
		// After the delete by node 1's terminal id, only node 00007001002 is listed.
		assertEquals(Arrays.asList("00007001002"), all("key", send("GET", "/admin/nodes", null, 200)));
	}

	private static String stampCheck(String stamped, String number, String endDate) throws Exception {
		Answer a = form("/admin/nodes/checkUseStamped", "terminal", "00007001001001", "stamped", stamped, "minSequencialNumber", number,
				"endStampedDate", endDate);
		// Status and body are joined so that one assertEquals checks both.
		return a.status + " " + a.text();
	}

	@Test
	public void stampIsUsedOnceTheSequencerReachesItsFirstNumber() throws Exception {
		LongSequencerDataSourceIf sequencer = bean("sequencer.data.source");
		// Takes numbers 1, 2 and 3 from the sequence of stamp A on terminal 00007001001001, so
		// that sequence now stands at 3.
		for (int i = 1; i <= 3; i++)
			assertEquals(i, sequencer.getSequencerNextValue("setDocumentNumber-00007001001001-stamped-A"));
		// One end date already past and one far ahead, both in HTTP date format.
		String past = "Mon, 01 Jan 2024 00:00:00 GMT", ahead = "Tue, 01 Jan 2999 00:00:00 GMT";
		// The first number is 4 and the sequence is at 3, so the stamp is not used, and it is not
		// reported defeated even though its end date has passed.
		assertEquals("200 {\"defeated\":false,\"used\":false}", stampCheck("A", "4", past));
		// The sequence has reached 3, so the stamp is used, and with its end date passed it is
		// also defeated.
		assertEquals("200 {\"used\":true,\"defeated\":true}", stampCheck("A", "3", past));
		// Used, but with an end date still ahead it is not defeated.
		assertEquals("200 {\"used\":true,\"defeated\":false}", stampCheck("A", "2", ahead));
		// Stamp B has no sequence, so it counts as not used.
		assertEquals("200 {\"defeated\":false,\"used\":false}", stampCheck("B", "1", past));
		// A non-numeric first number answers 400.
		assertTrue(stampCheck("A", "x1", past).startsWith("400 "));
		// The stamp checks put no audit events.
		assertNoEvent();
	}

	@Test
	public void terminalAdminWritesThroughTheManagerWithTheirEvents() throws Exception {
		addStore("7", "1", "Centro");
		// A node with no terminals, so the terminal is added on its own below.
		addNode("3", "CC", null, "false");
		String terminal = json("{'terminalData':{'posId':'5','nodeId':'3','localId':'1','chainId':'7','description':'Caja'}}");
		// The terminal id is store key 00007001, node 003 and pos 005.
		assertTrue(send("POST", "/admin/terminal", terminal, 200).contains("\"terminalId\":\"00007001003005\""));
		assertEvent("\"SAVE Terminal\"", "[{\"key\":\"CHAIN\",\"value\":\"00007\"},{\"key\":\"STORE\",\"value\":\"1\"},{\"key\":\"NODE\",\"value\":\"00007001003005\"},{\"key\":\"TERMINAL\",\"value\":\"00007001003005\"}]");
		// The same pos in the same store is refused.
		send("POST", "/admin/terminal", terminal, 400);
		assertEvent("\"SAVE Terminal\"", "\"level\":\"ERROR\"", "Duplicate Pos Id in this store");
		send("PUT", "/admin/terminal/00007001003005", terminal.replace("Caja", "Barra"), 200);
		assertEvent("\"UPDATE Terminal\"", "\\\"description\\\":\\\"Caja\\\"", "\\\"description\\\":\\\"Barra\\\"");
		// A form post with no fields lists the terminals, showing the new description.
		assertTrue(post("/admin/terminals").contains("\"description\":\"Barra\""));
		send("DELETE", "/admin/terminal/00007001003005", null, 200);
		assertEvent("\"eventName\":\"DELETE Terminal\"", "\"level\":\"INFO\"", "{\"key\":\"TERMINAL\",\"value\":\"00007001003005\"}");
		// A second delete of the same terminal fails with 400 and an ERROR event.
		send("DELETE", "/admin/terminal/00007001003005", null, 400);
		assertEvent("\"eventName\":\"DELETE Terminal\"", "\"level\":\"ERROR\"", "Terminal not found");
		assertEquals("[]", send("GET", "/admin/terminal", null, 200));
	}
}
