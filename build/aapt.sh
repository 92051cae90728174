#!/usr/bin/env bash
# Maven has no AAR support: unpack the AARs that dependency:list wrote to target/aars.txt,
# put their jars on the class path, make R with Debian's aapt and tell Robolectric where it is.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res)
pkgs=()
while read -r line; do
  coords=${line%%:/*}
  file=/${line#*:/}
  file=${file%% *}
  IFS=: read -r group artifact _ _ scope <<< "${coords// /}"
  dir=$t/aar/$group.$artifact
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$file" -d "$dir"
  out=$t/classes
  [ "$scope" = test ] && out=$t/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done < <(grep ':/' $t/aars.txt)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.belvidex.Oxigenio
PROPS
