#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class paths (runtime ones into
# target/classes, test-only ones into target/test-classes), links the app's and the AARs'
# resources with aapt (R for the app and each library package) and writes Robolectric's config.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # aar, classes dir; prints the res folder and package of an AAR with resources
    local aar=$1 out=$2 dir="$T/aars/$(basename "$1" .aar)"
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        # aapt v1 refuses styleable attrs that redefine an android: attr's format
        find "$dir/res" -path '*values*' -name '*.xml' -exec \
            sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' {} + 2>/dev/null || true
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"; done
    if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
        echo "$dir/res $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
}

libs=()
IFS=: read -ra main <<< "$(cat "$T/aars.txt")"
IFS=: read -ra all <<< "$(cat "$T/test-aars.txt")"
for aar in "${main[@]}"; do
    [ -n "$aar" ] || continue
    line=$(unpack "$aar" "$T/classes")
    [ -n "$line" ] && libs+=("$line")
done
for aar in "${all[@]}"; do
    [[ " ${main[*]} " == *" $aar "* ]] || unpack "$aar" "$T/test-classes" >/dev/null
done

args=() pkgs=()
for l in "${libs[@]}"; do args+=(-S "${l% *}"); pkgs+=("${l#* }"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.ixritro.naturedualphotoframes
EOF
