#!/bin/sh
# Starts the server again from its root folder, two folders above this script's
# (plugins/ServerPropertiesIGE), from whichever folder it is run.
cd "$(dirname "$0")/../.." || exit 1
exec java -jar server.jar
