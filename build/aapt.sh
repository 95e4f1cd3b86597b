#!/bin/bash
# Generates R (and ButterKnife's R2, same ids) for the app's packages and every AAR's package with
# Debian's aapt, and target/resources.ap_ (resources and assets) for Robolectric.
set -e
cd "$(dirname "$0")/.."
T=${T:-target}
AARS=${AARS:-$T/aar-res}
GEN=$T/generated-sources/r
rm -rf $GEN; mkdir -p $GEN
# app resources first, then each library before the libraries it depends on
ORDER="design appcompat-v7 recyclerview-v7 cardview-v7 transition constraint-layout bottom-navigation-bar"
RES=(-S src/main/res)
PKGS=$(grep -v '^#' build/r-packages.txt | tr '\n' ':')
add() {
  local d=$1
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  local p
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS$p:"
}
seen=" "
for n in $ORDER; do
  for d in $AARS/*"$n"-*; do [ -d "$d" ] && add "$d" && seen="$seen$d "; done
done
for d in $AARS/*; do
  case "$seen" in *" $d "*) continue ;; esac
  add "$d"
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${PKGS%:}" -J $GEN -F $T/resources.ap_
# R2: the same ids under ButterKnife's name
for r in $(find $GEN -name R.java); do
  sed 's/public final class R {/public final class R2 {/' "$r" > "$(dirname "$r")/R2.java"
done
