#!/usr/bin/env bash
# Builds the resource table (target/resources.ap_) and R.java for the app and for every AAR
# that carries res, with Debian's aapt. Also puts each AAR's classes in target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r
for a in $T/aars/*.aar; do
  d=$T/aars/$(basename "$a" .aar)
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "../$(basename "$a")"); fi
done
args=()
pkgs=()
for d in $T/aars/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && (cd $T/classes && unzip -qo "../../$j" -x "META-INF/*" >/dev/null)
  done
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
    args+=(-S "$d"res)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
