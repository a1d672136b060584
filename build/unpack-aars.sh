#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aar (their classes into
# target/classes), then runs Debian's aapt over the app's res/ and each AAR's res/, making the
# R classes (target/generated-sources/r) and the resource apk Robolectric reads (target/resources.ap_).
set -e
AAR=target/aar
mkdir -p target/classes target/generated-sources/r
RES=""
# Files in unnamed and the share dialog use R without an import, so their packages get an R too.
PKGS="com.jalnovia.easemob.chat:com.jalnovia.tatacommunity:unnamed:cn.sharesdk.onekeyshare.dialog"
for f in "$AAR"/*.aar; do
  [ -e "$f" ] || continue
  d="${f%.aar}"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    (cd "$d" && jar xf "../$(basename "$f")")
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    (cd target/classes && jar xf "../../$j")
  done
  rm -rf target/classes/META-INF
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$p"
  fi
done
aapt package -f -m --auto-add-overlay \
  -J target/generated-sources/r \
  -M src/main/AndroidManifest.xml \
  -S src/main/res $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$PKGS" \
  -F target/resources.ap_
