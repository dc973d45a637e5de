#!/bin/bash
# Development aid: compiles, puts every file that fails back out (build/sources.py --out), repeats.
# Use after bringing a folder in, to keep only what compiles.
cd "$(dirname "$0")/.."
for i in $(seq 1 "${1:-20}"); do
  mvn -B -q -o compile > target/prune.log 2>&1 && { echo "compiles after round $i"; exit 0; }
  files=$(grep -oE "$PWD/src/main/java/[^:]+\.(java|kt)" target/prune.log | sort -u | sed "s#$PWD/src/main/java/##")
  [ -z "$files" ] && { echo "fails outside the first-commit files:"; grep ERROR target/prune.log | head -20; exit 1; }
  echo "round $i, out: $files"
  python3 build/sources.py --out $files
done
