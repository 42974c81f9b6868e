#!/bin/sh
# Runs in generate-sources (antrun <exec>, in build/app): aapt-packages the app's res with every AAR's res into
# <build dir>/resources.ap_, writes R.java for the app package, the other R packages the sources import and each AAR
# package, and the test_config.properties through which Robolectric finds them.
# usage: build-res.sh <framework apks or jars, space-separated> <aars dir> <build dir>
set -e
FW=$1; AARS=$2; OUT=$3
SRC=$(cd ../../src/main && pwd)
mkdir -p $OUT/generated-sources/r $OUT/test-classes/com/android/tools
RES=""; [ -d $SRC/res ] && RES="-S $SRC/res"; ASSETS=""; [ -d $SRC/assets ] && ASSETS="-A $SRC/assets"; PKGS="tw.com.v8.twtaxidriver:com.pelvinex:com.brisatec.t2p.sdk:com.weltavan.easycardicer"
for d in "$AARS"/*/; do
  if [ -d "$d/res" ]; then
    # AARs are built by aapt2; aapt1 rejects aapt2-only shorthand like <id name="x"/>, and a format on an
    # android: attribute it already knows
    n=$(basename "$d"); rm -rf $OUT/aar-res/$n; mkdir -p $OUT/aar-res; cp -r "$d/res" $OUT/aar-res/$n
    find $OUT/aar-res/$n -path '*/values*/*.xml' -exec sed -i -E -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[a-z|]+" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    # aapt1 wants an id declared before a layout refers to it
    find $OUT/aar-res/$n -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES="$RES -S $OUT/aar-res/$n"
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$p"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $SRC/AndroidManifest.xml $RES $(for f in $FW; do printf -- "-I %s " "$f"; done) \
  -J $OUT/generated-sources/r -F $OUT/resources.ap_ $ASSETS \
  --extra-packages $PKGS
cat > $OUT/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$SRC/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=tw.com.fenrelio.twtaxidriver
P
