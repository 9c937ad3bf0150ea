#!/usr/bin/env bash
# Called by the pom (generate-sources): unzips the AARs that Maven copied to target/aar/{main,test}, puts their
# classes.jar into the class folders, makes R with Debian's aapt from the app's res and the AARs' res, and writes
# Robolectric's test_config.properties. Usage: prepare-android.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
t=$1; framework=$2
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/exploded"
res=(-S src/main/res); pkgs=()
for kind in main test; do
  for a in "$t/aar/$kind"/*.aar; do
    [ -e "$a" ] || continue
    d=$t/exploded/$(basename "$a" .aar)
    if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$a" -d "$d"; fi
    into=$t/classes; [ "$kind" = test ] && into=$t/test-classes
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$into" -x 'META-INF/*'; fi
    if [ "$kind" = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$framework" -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
mkdir -p "$t/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.example.user.poverty2_1\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
