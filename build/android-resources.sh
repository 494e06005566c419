#!/bin/bash
# Run by exec-maven-plugin in generate-sources, from the project dir; $1 is the build directory.
# 1) explode the AARs that dependency:copy-dependencies put in <build>/aars (names: groupId.artifactId.aar)
# 2) aapt: R.java for the app and for every library package that has resources, plus <build>/resources.ap_
# 3) Robolectric's com/android/tools/test_config.properties
set -euo pipefail
T=${1:-target}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$T/aar" "$T/generated-sources/r" "$T/assets"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/generated-test-resources/com/android/tools"
# the app's assets merged with those of the AARs (e.g. the date picker's font), as Gradle would
cp -r src/main/assets "$T/assets"
res_args=(-S src/main/res)
pkgs=()
for aar in "$T"/aars/*.aar; do
  dir="$T/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  # an AAR without classes.jar still takes its place on the class path
  [ -f "$dir/classes.jar" ] || (cd "$dir" && mkdir -p empty && jar cf classes.jar -C empty .)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then cp -rn "$dir/assets/." "$T/assets/"; fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A "$T/assets" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"
# the project keeps its own Manifest.java (C2D_MESSAGE); aapt would write a second one
rm -f "$T/generated-sources/r/com/torvarex/omivoyage/Manifest.java"
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=com.torvarex.omivoyage
PROPS
