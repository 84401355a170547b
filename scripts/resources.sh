#!/usr/bin/env bash
# Makes R.java and the resource APK with Debian's aapt v1 from src/main/res and the AARs' resources,
# unpacks the AARs' classes into target/classes, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd); t=$top/target; x=$t/aar; gen=$t/generated-sources/r; ids=$t/aar-ids/values
rm -rf "$x" "$gen" "$t/aar-ids"; mkdir -p "$x" "$gen" "$ids" "$t/classes/com/android/tools"
pkgs=(); res=()
for aar in "$t"/aars/*.aar; do
    d=$x/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"; done
    [ -f "$d/R.txt" ] && sed -n 's/^int id \([^ ]*\) .*/<item type="id" name="\1"\/>/p' "$d/R.txt" >> "$ids/all"
    [ -d "$d/res" ] || continue
    # aapt v1 wants <item type="id"> and no format on redeclared android: attributes
    find "$d/res" -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# library layouts refer forward to ids, so every id of the AARs is declared up front
{ echo '<resources>'; sort -u "$ids/all"; echo '</resources>'; } > "$ids/ids.xml"; rm "$ids/all"
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$gen" \
    -S src/main/res "${res[@]}" -S "$t/aar-ids" -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.appx.core\n' \
    "$top/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/classes/com/android/tools/test_config.properties"
