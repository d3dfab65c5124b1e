#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go to
# target/classes (androidx.test monitor, a test dependency, to target/test-classes), their res/ dirs
# are linked by aapt with the app's own res/ into R.java files (one per package) and target/res.ap_,
# and Robolectric is pointed at that resource apk and the manifest.
set -e
cd "$(dirname "$0")"
T=target; APP=com.zenlavex.hdvideo.mediaplayer; MANIFEST=src/main/AndroidManifest.xml; RESDIR=src/main/res
rm -rf $T/x; mkdir -p $T/x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES=""; PK=""
for f in $T/aar/*.aar; do
  n=$(basename $f .aar); mkdir -p $T/x/$n; unzip -q -o $f -d $T/x/$n
  out=$T/classes; [ "$n" = monitor ] && out=$T/test-classes
  unzip -q -o $T/x/$n/classes.jar -d $out -x 'META-INF/*' 'module-info.class'
  [ "$n" = monitor ] && continue
  [ -d $T/x/$n/res ] && RES="$RES -S $T/x/$n/res"
  PK="$PK:$(grep -o 'package="[^"]*"' $T/x/$n/AndroidManifest.xml | cut -d'"' -f2)"
done
ASSETS=""; [ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M $MANIFEST -S $RESDIR $RES $ASSETS --extra-packages ${PK#:} \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/res.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/$T/res.ap_" "$PWD/$MANIFEST" $APP > $T/test-classes/com/android/tools/test_config.properties
