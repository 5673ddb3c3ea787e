#!/bin/sh
# The start command: builds the stand-in host and the plug-in, puts the plug-in's jar into server/plugins/
# and starts the stand-in server in server/. Standard input is its console: one action a line.
set -e
cd "$(dirname "$0")"
mvn -q -B -f stubs/pom.xml install >&2
mvn -q -B package -DskipTests >&2
mkdir -p server/plugins
cp target/zLobby.jar server/plugins/
cd server
exec java -jar ../stubs/target/stubs-1.0.jar
