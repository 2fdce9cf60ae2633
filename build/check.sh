#!/usr/bin/env bash
# Developer check, outside Maven: compiles the given source folders or files (with the generated R
# classes) against the build's class path into a scratch folder, and prints javac's errors.
# Run `mvn -q generate-sources` and `mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt` once first.
# Usage: bash build/check.sh DIR_OR_FILE...
set -u
cd "$(dirname "$0")/.."
out=$(mktemp -d)
find "$@" target/generated-sources/r -name '*.java' > "$out/files"
javac -nowarn -encoding UTF-8 --release 17 -proc:none -d "$out" -cp "target/classes:$(cat target/cp.txt)" @"$out/files" 2>&1 | grep -v '^Note:' | head -${MAXLINES:-200}
rm -rf "$out"
