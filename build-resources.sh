#!/usr/bin/env bash
# Run by Maven (generate-sources). Compiles the app's and the AARs' resources with aapt and puts the AARs' classes on the class path.
set -euo pipefail
T=target; A=$T/aar
sdk=/usr/share/android-framework-res/framework-res.apk
# The pro flavour's bindings and the file picker read their own R classes, built from the same resources.
S=(); P=(pl.sytarix.commonmobilereader.pro pl.solvitro.andrzejewski.filemanager)
for f in "$A"/*.aar; do
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "../$(basename "$f")")
  [ -f "$d/classes.jar" ] && (mkdir -p $T/classes && cd $T/classes && { unzip -qo "../../$d/classes.jar" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]; })
  if [ -d "$d/res" ]; then
    # aapt of Android 10 reads no <id> tag
    grep -rlZ '<id ' "$d/res" 2>/dev/null | xargs -0 -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' || true
    S+=(-S "$d/res")
    P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p $T/generated-sources/r $T/classes/com/android/tools
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I $sdk --extra-packages "$(IFS=:; echo "${P[*]}")" -F $T/resources.ap_
cat > $T/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
P
