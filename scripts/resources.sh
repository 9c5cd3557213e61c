#!/bin/bash
# Unpacks the support library AARs onto the class path and builds the app's resources with aapt:
# R classes for the app and each AAR package, and the resources file Robolectric loads.
set -e
base="$1"
out="$2"
mkdir -p "$out/classes" "$out/aar-classes/test" "$out/generated-sources/r" "$out/test-classes/com/android/tools"

for aar in "$out"/aar/*/*.aar; do
    dir="${aar%.aar}"
    [ -d "$dir" ] || unzip -o -q "$aar" -d "$dir"
done

res_args=(-S "$base/src/main/res")
packages=()
for aar in "$out"/aar/main/*/; do
    [ -f "$aar/classes.jar" ] && unzip -o -q "$aar/classes.jar" -d "$out/classes"
    for lib in "$aar"/libs/*.jar; do
        [ -f "$lib" ] && unzip -o -q "$lib" -d "$out/classes"
    done
    [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
for aar in "$out"/aar/test/*/; do
    [ -f "$aar/classes.jar" ] && unzip -o -q "$aar/classes.jar" -d "$out/aar-classes/test"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" \
    --extra-packages "$extra"
# the app's own com.zennelio.phonelive.Manifest (src/main/java) is the one compiled
rm -f "$out/generated-sources/r/com/zennelio/phonelive/Manifest.java"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.zennelio.phonelive
PROPS
