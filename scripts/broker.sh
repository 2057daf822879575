#!/usr/bin/env bash
# Starts Debian's mosquitto on 127.0.0.1:1883 unless something already listens there.
if ! (exec 3<>/dev/tcp/127.0.0.1/1883) 2>/dev/null; then
    mosquitto -d -c "$(dirname "$0")/mosquitto.conf"
    for _ in 1 2 3 4 5 6 7 8 9 10; do
        (exec 3<>/dev/tcp/127.0.0.1/1883) 2>/dev/null && break
        sleep 0.5
    done
fi
