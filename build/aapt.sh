#!/usr/bin/env bash
# Builds the resource table (target/resources.ap_) and R.java for the app and for every AAR
# that carries res, with Debian's aapt2. Also puts each AAR's classes in target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/generated-sources/r
mkdir -p $T/classes $T/aar-classes $T/generated-sources/r $T/aapt2
for a in $T/aars/*.aar; do
  d=$T/aars/$(basename "$a" .aar)
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "../$(basename "$a")"); fi
done
args=()
pkgs=()
for d in $T/aars/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && (cd $T/aar-classes && unzip -qo "../../$j" -x "META-INF/*" >/dev/null)
  done
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
    z=$T/aapt2/$(basename "$d").zip
    if [ ! -f "$z" ] || [ "$d"res -nt "$z" ]; then aapt2 compile --dir "$d"res -o "$z"; fi
    args+=(-R "$z")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
  fi
done
cp -r $T/aar-classes/. $T/classes/
# R classes the code imports under other packages; they take the app's ids. (com.zenvotia.login.R,
# com.zenvotia.sdbridge.R and com.geetest.onelogin.R are first-commit numeric files: no R is generated
# for them; src/main/res/values/public.xml pins their values.)
pkgs+=(com.jph.takephoto com.fendetor.mapapi)
extra=$(IFS=:; echo "${pkgs[*]}")
# aapt2 (same Debian package as aapt): it keeps the ids public.xml gives, including the type ids
# (anim 0x7f01, attr 0x7f04, ...), which aapt 1 cannot (it wants attr as the first type).
# The libraries are overlays in order, the app last, so the app's values win.
# (a scratch dir per run, so that two runs at the same time do not mix their outputs)
W=$(mktemp -d $T/aapt2/run.XXXXXX)
trap 'rm -rf "$W"' EXIT
aapt2 compile --dir src/main/res -o $W/app.zip
aapt2 link --auto-add-overlay --no-version-vectors --manifest src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" -R $W/app.zip \
  -A src/main/assets --extra-packages "$extra" --java $W/r -o $W/resources.ap_
# swap in the new R sources, so that R classes of packages no longer asked for do not linger
mv $W/resources.ap_ $T/resources.ap_
rm -rf $T/generated-sources/r && mv $W/r $T/generated-sources/r
