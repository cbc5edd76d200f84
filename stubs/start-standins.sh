#!/usr/bin/env bash
# Starts the stand-ins the program needs here, in the background, each logging to target/<name>.log:
# the MongoDB stand-in (MongoStandIn, mongo-java-server) on 127.0.0.1:27017, or the port given as
# first argument. Redis and RabbitMQ are the machine's own services. Needs a build
# (mvn package -DskipTests).
set -eu
top=$(cd "$(dirname "$0")/.." && pwd)
cp="$top/target/classes:$(cat "$top/target/classpath.txt")"

# start <name> <line its log shows once it is up> <main class> [arguments...]
start() {
	local name=$1 ready=$2 log="$top/target/$1.log"
	shift 2
	nohup java -cp "$cp" "$@" > "$log" 2>&1 &
	for i in $(seq 1 50); do
		grep -q "$ready" "$log" && return 0
		sleep 0.2
	done
	echo "$name did not start, see $log" >&2
	exit 1
}

start mongo-standin "waiting for connections" uy.com.tornenia.stubs.MongoStandIn --port "${1:-27017}"
start smtp-standin "SMTP stand-in ready" uy.com.tornenia.stubs.SmtpStandIn
start pos2000-standin "Pos2000StandIn listening" -Dlog4j.configuration=file:conf/log4j.properties uy.com.tornenia.stubs.Pos2000StandIn stubs/pos2000-standin.properties
