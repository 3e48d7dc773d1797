#!/bin/bash
# Compiles the app's resources with those of the support AARs: R classes for each package the code uses, and the resource APK Robolectric loads.
set -e
cd "$(dirname "$0")"
res=(-S src/main/res); pk=(com.tencent.cmocmna.framework com.tencent.mocmna.base.card com.tencent.mocmna.base.navigation com.tencent.onekey com.tencent.mna.ztsdk com.tencent.mna.video unnamed org.opencv)
for d in libs/target/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p target/generated-sources/r target/test-config/com/android/tools
aapt package -f -m --auto-add-overlay --non-constant-id -J target/generated-sources/r -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pk[*]}")" -F target/resources.ap_
cat > target/test-config/com/android/tools/test_config.properties <<EOT
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.tencent.cmocmna
EOT
