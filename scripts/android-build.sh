#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AAR dependencies onto the class
# paths, compiles the resources with aapt into R classes and a resource apk, and tells Robolectric
# where they are. Argument: the framework-res.apk to compile against.
set -euo pipefail
framework="$1"
t=target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar" src/main/assets
res_args=(-S src/main/res)
packages=()
unpack() { # $1 aar file, $2 class output folder
    local dir="$t/aar/$(basename "$1" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
        # aapt1 rejects the <id name="x"/> shorthand
        [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' \
            -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
    return 0
}
for aar in "$t"/aar-files/*.aar; do
    [ -f "$aar" ] || continue
    unpack "$aar" "$t/classes"
    dir="$t/aar/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # androidx.cardview.R is part of the app's sources
    if [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ]; then packages+=("$pkg"); fi
done
for aar in "$t"/aar-test-files/*.aar; do
    [ -f "$aar" ] && unpack "$aar" "$t/test-classes"
done
extra=$(IFS=:; echo "${packages[*]:-}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    "${res_args[@]}" -A src/main/assets -J "$t/generated-sources/r" \
    ${extra:+--extra-packages "$extra"} -F "$t/topline-res.apk"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$t/topline-res.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=cn.qk.ejkj.com.topline
PROPS
