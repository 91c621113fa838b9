#!/usr/bin/env bash
# Runs from Maven (exec-maven-plugin, phase generate-sources): links every file of src/main/java into
# target/built-src except those that not-built.txt names (one path pattern a line, relative to src/main/java;
# '*' also matches '/'; '#' starts a comment). Both kotlinc and javac compile target/built-src.
# usage: select-sources.sh <basedir> <output dir>
set -euo pipefail
BASE="$1"; OUT="$2"
SRC="$BASE/src/main/java"
mapfile -t patterns < <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/not-built.txt" | grep -v '^$' || true)
rm -rf "$OUT"; mkdir -p "$OUT"
# classes of files that have since gone onto the list must not linger in target/classes (build/aapt-res.sh, which runs
# next, puts the AAR classes back)
rm -rf "$(dirname "$OUT")/classes"
n=0; skipped=0
while IFS= read -r -d '' f; do
  rel="${f#$SRC/}"
  keep=1
  for p in "${patterns[@]}"; do
    # shellcheck disable=SC2053
    if [[ "$rel" == $p ]]; then keep=0; break; fi
  done
  if [ "$keep" = 1 ]; then
    mkdir -p "$OUT/$(dirname "$rel")"; ln -s "$f" "$OUT/$rel"; n=$((n+1))
  else
    skipped=$((skipped+1))
  fi
done < <(find "$SRC" -type f \( -name '*.kt' -o -name '*.java' \) -print0)
echo "select-sources: $n files built, $skipped on not-built.txt"
