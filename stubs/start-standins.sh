#!/usr/bin/env bash
# Starts the stand-ins the program needs here, in the background: the MongoDB stand-in
# (MongoStandIn, mongo-java-server) on 127.0.0.1:27017, or the port given as first argument.
# Redis and RabbitMQ are the machine's own services. Needs a build (mvn package -DskipTests).
set -eu
top=$(cd "$(dirname "$0")/.." && pwd)
port=${1:-27017}
nohup java -cp "$top/target/classes:$(cat "$top/target/classpath.txt")" uy.com.tornenia.stubs.MongoStandIn \
	--port "$port" > "$top/target/mongo-standin.log" 2>&1 &
for i in $(seq 1 50); do
	grep -q "waiting for connections" "$top/target/mongo-standin.log" && exit 0
	sleep 0.2
done
echo "MongoDB stand-in did not start, see target/mongo-standin.log" >&2
exit 1
