#!/bin/sh
# Compiles under a lock (several people may build at once) and prints javac's errors.
cd "$(dirname "$0")/.." && flock /tmp/rajapindah-mvn.lock mvn -q -o -B compile 2>&1 | grep -E 'ERROR|symbol:|location:|aapt' | sed 's|/work/main/||' 
