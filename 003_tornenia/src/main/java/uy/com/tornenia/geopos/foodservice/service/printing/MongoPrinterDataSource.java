/*
 * Stores Geopos printers in MongoDB. Updates to POS printers are held in memory and written in
 * batches by a background thread that the constructor starts. A POS printer with an entity id is
 * queued when saved, and any other object is saved straight through the parent data source.
 * Lookups of POS printers check the queue before the store, so a queued update is seen before it
 * is flushed. Store availability queries mark printers that have not been updated within 15
 * minutes as offline and save that change.
 */
package uy.com.tornenia.geopos.foodservice.service.printing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

import uy.com.tornenia.geopos3.CompanyHolder;
import uy.com.tornenia.geopos3.foodservice.db.MongoDBDataSource;
import uy.com.tornenia.geopos3.foodservice.printer.GeoposPrinter;
import uy.com.tornenia.geopos3.foodservice.printer.PosPrinter;
import uy.com.tornenia.geopos3.foodservice.printer.PrinterStatus;
import uy.com.tornenia.geopos3.foodservice.printer.TerminalPrinter;

public class MongoPrinterDataSource extends MongoDBDataSource implements
		PrinterDataSource {

	/**
	 * Injected through setCompanyHolder. If it is never set, every company-scoped query throws a
	 * NullPointerException.
	 */
	private CompanyHolder companyHolder;

	/**
	 * Keyed by entityId, so saving the same printer twice before a flush keeps only its last
	 * state. Saves, writes and reads lock on saveToStoreThread.
	 */
	private Map<String, PosPrinter> printersToSave = new HashMap<String, PosPrinter>();

	/**
	 * Runs the flush loop and also serves as the lock for printersToSave. The constructor creates
	 * it, so the lock exists before any save or read can use it.
	 */
	private Thread saveToStoreThread;

	private static final Logger logger = Logger
			.getLogger(MongoPrinterDataSource.class);

	/**
	 * Each instance starts its own flush thread here, and only destroy stops it.
	 */
	public MongoPrinterDataSource() {
		initQueue();
	}

	private void initQueue() {

		// flushes queued printer updates to the store every 10 seconds
		saveToStoreThread = new Thread(new Runnable() {

			@Override
			public void run() {
				// Loops until interrupted. An interrupt during either sleep ends the thread.
				while (true) {
					try {
						logger.info("PRINTERS TO STORE: "
								+ printersToSave.size());
						// The wait comes before the flush, so an update queued just after a flush
						// takes up to about 10 seconds to reach the store.
						Thread.sleep(1000 * 10);
						Map<String, PosPrinter> tmp = null;
						// The map is written and then swapped under the lock, so saves and reads
						// wait for the store write and always find an update in the map or in the
						// store. A write that throws leaves the map to be written on the next cycle.
						synchronized (saveToStoreThread) {
							tmp = printersToSave;
							if (tmp.size() > 0) {
								// The queued values are copied into a List of Object because that
								// is the type updateMultiplesObjects takes.
								updateMultiplesObjects(new ArrayList<Object>(
										tmp.values()), PosPrinter.class);
							}
							printersToSave = new HashMap<String, PosPrinter>();
						}
					} catch (InterruptedException e) {
						// Reached when destroy interrupts a sleep. Entries still queued at that
						// moment are not flushed by this loop.
						return;
					} catch (Exception e) {
						// After any other failure the loop waits another 10 seconds before the
						// next cycle, so a failing store is retried about every 20 seconds.
						e.printStackTrace();
						try {
							Thread.sleep(1000 * 10);
						} catch (InterruptedException e1) {
							return;
						}
					}
				}
			}
		});
		saveToStoreThread.start();
	}

	/**
	 * Stops the flushing thread; called when the application context closes.
	 */
	public void destroy() {
		saveToStoreThread.interrupt();
	}

	@Override
	public void updateMultiplesObjects(List<Object> objects, Class entityClass) {
		super.updateMultiplesObjects(objects, entityClass);
	}

	@Override
	public <T extends GeoposPrinter> T getPrinterByClientDeviceIdAndDeviceId(
			String clientDeviceId, String deviceId, Class<T> entityClass) {
		// A queued printer wins over the stored copy; the queue holds only PosPrinters. The catch
		// skips queued entries whose ids are null.
		synchronized (saveToStoreThread) {
			for (PosPrinter printer : printersToSave.values()) {
				try {
					// A match needs both ids to be equal and the queued object to be an instance
					// of the requested class. If the class does not match, the lookup falls
					// through to the store.
					if (printer.getClientDeviceId().equals(clientDeviceId)
							&& printer.getDeviceId().equals(deviceId)
							&& entityClass.isInstance(printer)) {
						return (T) printer;
					}
				} catch (Exception e) {

				}
			}
		}
		// This store query has no company filter, unlike get and the store availability queries.
		return mongoTemplate.findOne(
				new Query(Criteria.where("clientDeviceId").is(clientDeviceId)
						.and("deviceId").is(deviceId)), entityClass);
	}

	@Override
	public void saveOrUpdate(Object printer) {
		// Only POS printers with an entityId are queued, because the queue is keyed by that id.
		// Any other object, including a POS printer without an id, is written at once.
		if (printer instanceof PosPrinter
				&& ((PosPrinter) printer).getEntityId() != null) {
			synchronized (saveToStoreThread) {
				printersToSave.put(((PosPrinter) printer).getEntityId(),
						(PosPrinter) printer);
			}
		} else {
			super.saveOrUpdate(printer);
		}
	}

	@Override
	public void saveOrUpdatePrinter(GeoposPrinter printer) {
		// Takes the same path as saveOrUpdate, so POS printers are queued here too.
		saveOrUpdate(printer);
	}

	@Override
	public <T extends GeoposPrinter> List<T> getPrinterByClientDeviceId(
			String clientDeviceId, Class<T> entityClass) {
		List<T> res = new ArrayList<T>();
		// Only a request for exactly PosPrinter reads the queue. A subclass or any other class
		// goes straight to the store.
		if (entityClass == PosPrinter.class) {
			synchronized (saveToStoreThread) {
				for (PosPrinter printer : printersToSave.values()) {
					try {
						if (printer.getClientDeviceId().equals(clientDeviceId)) {
							res.add((T) printer);
						}
					} catch (Exception e) {
					}
				}
			}
		}
		// The device's stored printers follow the queued ones, each unless a queued copy of it
		// (same entityId) is already listed.
		Set<String> queued = new HashSet<String>();
		for (T printer : res) {
			queued.add(printer.getEntityId());
		}
		// For example, if A and B are queued and A and C are stored, the result is queued A,
		// queued B, then stored C.
		for (T stored : mongoTemplate.find(
				new Query(Criteria.where("clientDeviceId").is(
						clientDeviceId)), entityClass)) {
			if (!queued.contains(stored.getEntityId())) {
				res.add(stored);
			}
		}
		return res;
	}

	@Override
	public <T extends GeoposPrinter> List<T> getAvailablePrintersByStore(
			String storeKey, Class<T> entityClass) {
		List<T> res = new ArrayList<T>();
		// Fetches only ONLINE printers of this store under the first company. Each one is then
		// checked for freshness.
		List<T> printers = mongoTemplate
				.find(new Query(Criteria.where("companyId")
						.is(companyHolder.getCompanies().get(0)).and("store")
						.is(storeKey).and("status").is(PrinterStatus.ONLINE)),
						entityClass);
		for (T printer : printers) {
			// A printer stays available only while its updated time plus 15 minutes is still after
			// now. A printer updated at 12:00 is listed at 12:14 and marked OFFLINE at 12:15,
			// because equal times do not compare greater.
			if (new DateTime(printer.getUpdated()).plusMinutes(
					15).compareTo(
					new DateTime(new Date())) > 0) {
				res.add(printer);
			} else {
				// The status change goes through saveOrUpdate, so it is queued or written
				// depending on the printer. Either way the printer is left out of the result.
				printer.setStatus(PrinterStatus.OFFLINE);
				saveOrUpdate(printer);
			}
		}

		return res;
	}

	@Override
	public List<GeoposPrinter> getRegisteredPrinters() {
		// Not filtered by store or status, and sorted in ascending order on the terminal field.
		Query query = new Query(Criteria.where("companyId").is(
				companyHolder.getCompanies().get(0)));
		query.with(Sort.by(Sort.Direction.ASC, "terminal"));
		return mongoTemplate.find(query,
				GeoposPrinter.class);

	}

	@Override
	public TerminalPrinter getTerminalPrinter(String terminalId) {
		// findOne returns null when the first company has no TerminalPrinter with this terminal
		// id.
		return mongoTemplate.findOne(
				new Query(Criteria.where("companyId")
						.is(companyHolder.getCompanies().get(0))
						.and("terminalId").is(terminalId)),
				TerminalPrinter.class);
	}

	/**
	 * Reads the store only, so POS printer updates still waiting in the queue are not reflected.
	 */
	public <T> List<T> loadAll(Class<T> entityClass) {
		return mongoTemplate.find(new Query(Criteria.where("companyId").is(
				companyHolder.getCompanies().get(0))), entityClass);
	}

	@Override
	public <T> T get(Class<T> entityClass, Serializable id) {
		if (entityClass == PosPrinter.class) {
			PosPrinter savedPrinter = null;
			synchronized (saveToStoreThread) {
				// The queue is keyed by entityId, so this hits only when id equals a queued
				// printer's entity id string.
				savedPrinter = printersToSave.get(id);
				if (savedPrinter != null) {
					return (T) savedPrinter;
				}
			}
		}
		return mongoTemplate.findOne(
				new Query(Criteria.where("companyId")
						.is(companyHolder.getCompanies().get(0)).and("entityId")
						.is(id)), entityClass);
	}

	@Override
	public List<TerminalPrinter> getAvailableTerminalPrintersByStore(
			String storeKey) {
		List<TerminalPrinter> res = new ArrayList<TerminalPrinter>();
		// Filters on the store and status fields of the printer embedded in each TerminalPrinter.
		List<TerminalPrinter> printers = mongoTemplate
				.find(new Query(Criteria.where("companyId")
						.is(companyHolder.getCompanies().get(0))
						.and("printer.store").is(storeKey)
						.and("printer.status").is(PrinterStatus.ONLINE)),
						TerminalPrinter.class);
		for (TerminalPrinter printer : printers) {
			// Applies the same 15-minute rule, using the embedded printer's updated time.
			if (new DateTime(printer.getPrinter().getUpdated()).plusMinutes(
					15).compareTo(
					new DateTime(new Date())) > 0) {
				res.add(printer);
			} else {
				printer.getPrinter().setStatus(PrinterStatus.OFFLINE);
				// Only the embedded printer is passed to saveOrUpdate. The TerminalPrinter itself
				// is not saved here.
				saveOrUpdate(printer.getPrinter());
			}
		}

		return res;

	}

	/**
	 * Must be called before any company-scoped query runs.
	 */
	public void setCompanyHolder(CompanyHolder companyHolder) {
		this.companyHolder = companyHolder;
	}
}
