#!/bin/bash
# Compiles src/main/res with the unpacked AARs' resources into target/resources.ap_ and R.java for the app,
# the own module packages the code names (one res/ tree serves them all) and each AAR's package.
set -e
T=target; rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r $T/classes/com/android/tools
S=(-S src/main/res)
PK=(com.common.android.library_common com.common.android.library_imageloader com.qb.adsdk com.qb.sdk.gromore
    com.library_pinnedsectionlist com.module.libbase com.hw.ycshareelement com.qq.e)
for d in $T/aar/*/; do
  case "$d" in *support-*|*viewmodel-1.1.1*) continue;; esac   # classes only, for Glide 3's support-library checks
  [ -d "$d/res" ] && S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -s "$d/R.txt" ] && PK+=("$p")
done
EXTRA=$(IFS=:; echo "${PK[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/resources.ap_
cat > $T/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.briveno.cxdtbz
P
