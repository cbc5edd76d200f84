#!/usr/bin/env bash
# Stand-in for the MongoDB download of flapdoodle's embedded mongo (used by AbstractMongoT): puts
# into flapdoodle's local artifact store an archive whose bin/mongod starts MongoStandIn
# (mongo-java-server) on the port flapdoodle asks for. No mongod is downloaded or run.
# The build runs it before the tests; it needs target/classes and target/classpath.txt.
set -eu
top=$(cd "$(dirname "$0")/.." && pwd)
cp="$top/target/classes:$(cat "$top/target/classpath.txt")"
store="$HOME/.embedmongo/linux"
work=$(mktemp -d)
dir="$work/mongodb-linux-x86_64-4.0.2/bin"
mkdir -p "$dir" "$store"
cat > "$dir/mongod" <<SCRIPT
#!/bin/sh
exec java -cp "$cp" uy.com.tornenia.stubs.MongoStandIn "\$@"
SCRIPT
chmod +x "$dir/mongod"
tar -czf "$store/mongodb-linux-x86_64-4.0.2.tgz" -C "$work" mongodb-linux-x86_64-4.0.2
rm -rf "$work"
