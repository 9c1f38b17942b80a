#!/usr/bin/env bash
# Starts the app in Robolectric as a phone would: `bash tools/start.sh [Activity|deep-link URL] [key=value,...]`.
# Prints the texts of the visible views and writes the window to target/start.png.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 tools/prepare.py
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.target="${1:-}" -Dstart.extras="${2:-}" -DtrimStackTrace=false -Dtest.redirect=false
