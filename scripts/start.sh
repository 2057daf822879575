#!/usr/bin/env bash
# The program's start: the local MQTT broker, then the app under Robolectric from its launcher
# activity against the stand-in server (see README). Extra arguments go to Maven, e.g.
# -Dphone=13800000000 -Dpassword=123456
set -e
cd "$(dirname "$0")/.."
bash scripts/broker.sh
mvn -q -B test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false "$@"
