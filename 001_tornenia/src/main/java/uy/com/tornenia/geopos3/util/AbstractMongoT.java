/*
 * Base class for JUnit tests that need MongoDB. Before a test class runs it starts an embedded
 * mongod on a local port and connects a client; after each test it drops the test database; after
 * the class it stops the server and closes the client. The static fields are shared by every test
 * in the class, so a subclass gets one server per class and an empty database for each test.
 */
package uy.com.tornenia.geopos3.util;

import com.mongodb.MongoClient;

import de.flapdoodle.embed.mongo.MongodExecutable;
import de.flapdoodle.embed.mongo.MongodProcess;
import de.flapdoodle.embed.mongo.MongodStarter;
import de.flapdoodle.embed.mongo.config.IMongodConfig;
import de.flapdoodle.embed.mongo.config.MongodConfigBuilder;
import de.flapdoodle.embed.mongo.config.Net;
import de.flapdoodle.embed.mongo.distribution.Version;
import de.flapdoodle.embed.process.runtime.Network;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

public class AbstractMongoT {

	private final static String DATABASE_NAME = "embedded";
    /**
     * The same port is used for the server's bind address and for the client, so the two always
     * match.
     */
    private static int port=1234;
    private static MongodExecutable mongodExecutable = null;
    private static MongodProcess mongod;
    private static MongoClient mongo;

    @BeforeClass
    public static void setUp() throws Exception {
    	MongodStarter starter = MongodStarter.getDefaultInstance();

        IMongodConfig mongodConfig = new MongodConfigBuilder()
                .version(Version.Main.PRODUCTION)
                .net(new Net(port, Network.localhostIsIPv6()))
                .build();

        // prepare has to come before start, and the executable is kept so endTest can stop it.
        mongodExecutable = starter.prepare(mongodConfig);
        mongod = mongodExecutable.start();
        mongo = new MongoClient("localhost", port);
    }
    
    
    @AfterClass
	public static void endTest() throws Exception {
		 if (mongodExecutable != null)
			 mongodExecutable.stop();
		 if (mongod != null)
			 mongod.stop();
		 if(mongo != null)
			 mongo.close();
	}
    
    public AbstractMongoT() {
	}
    
    @Before
    public void beforeEach() throws Exception {

    }
    
    @After
    public void afterEach() throws Exception {
    	// Runs after every test, so the next one starts with no data left in the embedded
    	// database.
    	mongo.dropDatabase(DATABASE_NAME);
    }
}
