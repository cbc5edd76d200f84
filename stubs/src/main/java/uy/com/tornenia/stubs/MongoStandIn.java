package uy.com.tornenia.stubs;

import java.lang.management.ManagementFactory;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.bson.Document;
import io.netty.channel.Channel;

/**
 * Stand-in for a MongoDB server (mongod), which can't be had on this machine: an in-memory
 * mongo-java-server that speaks the MongoDB wire protocol. It takes mongod's --port and --bind_ip
 * options (defaults 27017 and 127.0.0.1), ignores the others, and prints the lines that a starter
 * waiting for mongod reads. Its data lives only as long as the process, which
 * ends at once on a signal or on the shutdown command.
 */
public class MongoStandIn {

	public static void main(String[] args) throws Exception {
		int port = 27017;
		String host = "127.0.0.1";
		for (int i = 0; i < args.length - 1; i++) {
			if (args[i].equals("--port"))
				port = Integer.parseInt(args[i + 1]);
			else if (args[i].equals("--bind_ip"))
				host = args[i + 1];
		}
		MongoServer server = new MongoServer(new MemoryBackend() {
			@Override
			public Document handleCommand(Channel channel, String database, String command,
					Document query) {
				if (command.equalsIgnoreCase("shutdown"))
					Runtime.getRuntime().halt(0);
				return super.handleCommand(channel, database, command, query);
			}
		});
		server.bind(host, port);
		String pid = ManagementFactory.getRuntimeMXBean().getName().split("@")[0];
		System.out.println("MongoDB starting : pid=" + pid + " port=" + port);
		System.out.println("waiting for connections on port " + port);
		System.out.flush();
		Thread.currentThread().join();
	}
}
