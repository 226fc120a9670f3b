#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aars, puts their classes on the class path,
# links the app's and their resources with Debian's aapt (R sources and a resource package) and writes
# the test_config.properties that Robolectric's binary resource mode reads.
set -euo pipefail
base=$1 target=$2 framework=$3
out=$target/aar assets=$target/merged-assets
rm -rf "$out" "$assets" "$target/generated-sources/r"
mkdir -p "$out" "$assets" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
cp -r "$base/src/main/assets/." "$assets/"
res=() packages=()
for aar in "$target"/aars/*.aar; do
  dir=$out/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
  done
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$assets/"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Rewrites that aapt v1 needs: <id> items, framework attrs redefined with a format, forward @id references.
    find "$dir/res" -name '*.xml' -exec perl -pi -e 's/<id name=/<item type="id" name=/g; s/(<attr[^>]*?)\s+format="[^"]*"([^>]*name="android:)/$1$2/g; s/(<attr[^>]*name="android:[^"]*")\s+format="[^"]*"/$1/g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    res+=(-S "$dir/res")
    packages+=("$(perl -ne 'print $1 and exit if /package="([^"]+)"/' "$dir/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" -A "$assets" -I "$framework" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.r365.merchantapp
PROPS
