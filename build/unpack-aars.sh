#!/bin/bash
# Unpacks the AARs that dependency:copy-dependencies put in target/aars: classes.jar and libs/*.jar
# into target/classes (test-only AARs into target/test-classes), res/ and the manifest into
# target/aar-res/<name>/ for aapt.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/aar-res
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out=$T/aar-res/$name
  [ -f "$out/.done" ] && continue
  rm -rf "$out"; mkdir -p "$out"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$out" 2>/dev/null || true
  dest=$T/classes
  case "$name" in androidx.test*) dest=$T/test-classes ;; esac
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -q -o "$jar" -x "META-INF/*" -d "$dest" || [ $? -eq 11 ]; }
  done
  touch "$out/.done"
done
