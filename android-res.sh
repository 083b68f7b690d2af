#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that it copied to target/aars, puts their classes
# into target/classes, and gives their res/ with the app's own to Debian's aapt, which writes R for
# the app and each library (target/gen) and the resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf target/aar target/gen && mkdir -p target/aar target/gen target/classes target/test-classes/com/android/tools
res=() packages=()
for f in target/aars/*.aar; do
  d=target/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d target/classes
  [ -d "$d/res" ] || continue
  # What aapt v1 rejects: API 30+ folders (API 29's framework lacks their colours), <id>, android:
  # attributes redeclared with a format, a dimen in percent, forward "@id/" in layouts.
  rm -rf "$d"/res/*-v3[0-9]*
  find "$d/res" -path '*/values*.xml' -exec sed -i -E \
    -e 's#<id name=("[^"]*")/>#<item type="id" name=\1/>#' \
    -e 's#<attr format="[a-z|]*" name="android:#<attr name="android:#g' \
    -e 's#<dimen name=("[^"]*")>([0-9.]+%)</dimen>#<item name=\1 type="dimen" format="fraction">\2</item>#' {} +
  find "$d/res" -path '*/layout*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$d/res")
  packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J target/gen -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
