#!/usr/bin/env bash
# Developer check: compiles ALL of src/main/java + stubs + R (ignoring the pom's exclude list)
# and prints the javac errors of the files whose path contains one of the given words.
#   usage: bash tools/check.sh [path-word ...]     e.g. bash tools/check.sh stubs/com/chad ccbs/mine
# Needs one `mvn -q generate-sources` first (target/classes holds the unpacked AARs).
# Re-runs aapt into a private R dir, so resource edits are seen; on an aapt error it says so.
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd); cd "$base"
t=$(mktemp -d /tmp/check.XXXXXX); trap 'rm -rf "$t"' EXIT
cp=$(cat target/cp.txt 2>/dev/null) || { echo "run: mvn -q generate-sources (then target/cp.txt exists)"; exit 2; }
res_args=(-S src/main/res); for d in target/aar/main/*/; do [ -d "$d/res" ] && res_args+=(-S "$d/res"); done
pk=$(ls target/generated-sources/r >/dev/null 2>&1 && cat target/r-packages.txt)
mkdir -p "$t/r"
if ! aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
     "${res_args[@]}" -J "$t/r" --extra-packages "$pk" > "$t/aapt.log" 2>&1; then
  echo "== aapt FAILED (using target/generated-sources/r instead):"; head -20 "$t/aapt.log"
  rm -rf "$t/r"; cp -r target/generated-sources/r "$t/r"
fi
find "$t/r" -name Manifest.java -delete
find src/main/java stubs "$t/r" -name '*.java' ! -path 'stubs/sun/*' > "$t/files"
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -source 17 -target 17 \
  --patch-module jdk.unsupported=target/patch -cp "target/classes:$cp" -d "$t/out" @"$t/files" > "$t/log" 2>&1
grep -E '^[^ ].*\.java:[0-9]+: error:' "$t/log" | sed 's/:[0-9]*: error:.*//' | sort | uniq -c | sort -rn > "$t/byfile"
echo "== files with errors: $(wc -l < "$t/byfile") (errors: $(grep -c ': error:' "$t/log"))"
if [ $# -gt 0 ]; then
  pat=$(printf '%s\n' "$@" | paste -sd'|' -)
  awk -v pat="$pat" '/\.java:[0-9]+: error:/ {show = ($0 ~ pat)} show' "$t/log" | head -400
fi
