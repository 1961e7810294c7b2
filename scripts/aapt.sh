#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build dir>/aars, puts their classes into the build's
# classes folder, and runs Debian's aapt on the app's res/ with theirs: R.java (constant ids) goes
# to generated-sources/r, the compiled resources to resources.ap_, and Robolectric learns where
# they are from test_config.properties on the test class path.
set -euo pipefail
out="$1"
top="$(cd "$(dirname "$0")/.." && pwd)"
main="$top/src/main"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res=() packages=()
for aar in "$out"/aars/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${res[@]}" \
    -A "$main/assets" -I "$framework" -J "$out/generated-sources/r" --extra-packages "$extra" \
    -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$main/assets
android_custom_package=com.exemple.editor.videostars
PROPS
