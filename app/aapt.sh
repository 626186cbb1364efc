#!/usr/bin/env bash
# Runs Debian's aapt over the app's resources and every AAR's: writes R for the app, for each
# library package and for com.dravovo.camerasdk (whose code reads the app's resources), the
# resources apk, and the test_config.properties that points Robolectric at the manifest and that apk.
# Usage: aapt.sh <src/main> <libs/target/aar> <target>
set -euo pipefail
main=$(cd "$1" && pwd)
aar=$2
target=$3
mkdir -p "$target/generated-sources/r" "$target/generated-test-resources/aapt/com/android/tools"
res_args=()
while read -r dir; do res_args+=(-S "$dir"); done < "$aar/res-dirs"
aapt package -f -m --auto-add-overlay \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$(cat "$aar/packages"):com.dravovo.camerasdk" \
  -F "$target/resources.ap_"
cat > "$target/generated-test-resources/aapt/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.fenbevia.tq.sll
PROPS
