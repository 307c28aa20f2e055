#!/bin/bash
# Starts the app under Robolectric as a device would (see README):
#   bash tools/start.sh [activity] [key=value,...] [view-id-to-tap,...]
# With no arguments it launches the manifest's launcher activity.
set -e
cd "$(dirname "$0")/.."
if [ -f tools/backend.sh ]; then bash tools/backend.sh start || echo "backend not started: the app runs on its XML defaults"; fi
mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
  -Dlaunch.activity="${1:-}" -Dlaunch.extras="${2:-}" -Dlaunch.click="${3:-}" -Dlaunch.png="$PWD/target/screen.png" \
  -Dsurefire.useFile=false -DtrimStackTrace=true
