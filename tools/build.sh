#!/usr/bin/env bash
# Builds the app and runs Maven: tools/prepare.py (AARs, aapt, the source tree), then `mvn -B <goals>`
# (default: test). Extra arguments go to Maven, e.g. `bash tools/build.sh test -Dtest=AppStartTest`.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 tools/prepare.py
[ $# -gt 0 ] || set -- test
exec mvn -B "$@"
